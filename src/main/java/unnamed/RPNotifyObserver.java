/*
 * Waits for read-progress notifications about the comic whose id is the inherited key and forwards
 * the locally loaded read progress to the activity's handler. Both callbacks work the same way,
 * but one posts message 8 and the other message 7, each with the progress loaded for the current
 * account as the message object.
 */
package unnamed;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.sso.VipComicBusinessHandler.QueryRPNotifyPac;
import com.lanrinor.sso.VipComicBusinessObserver;

public class RPNotifyObserver extends VipComicBusinessObserver
{

	final VipComicDownloadSelectActivity activity;

	public RPNotifyObserver(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity,
		String s)
	{
		super(s);
		activity = vipcomicdownloadselectactivity;
	}

	@Override
	public void onCmd8(Object obj)
	{
		// A matching reply sends the progress and unregisters the observer, while a reply for
		// another comic does nothing. Data of any other type also sends the progress but leaves
		// the observer registered.
		if (obj instanceof QueryRPNotifyPac)
		{
			obj = (QueryRPNotifyPac)obj;
			if (key.equals(((QueryRPNotifyPac) (obj)).comicId))
			{
				VipComicDownloadSelectActivity.getHandler(activity).obtainMessage(8,
					activity.comicManager.loadComicReadProgress(activity.pluginRuntime.getCurrentAccountUin(), key)).sendToTarget();
				activity.pluginRuntime.removeObserver(this);
				return;
			}
		} else
		{
			VipComicDownloadSelectActivity.getHandler(activity).obtainMessage(8,
				activity.comicManager.loadComicReadProgress(activity.pluginRuntime.getCurrentAccountUin(), key)).sendToTarget();
		}
	}

	@Override
	public void onCmd7(Object obj)
	{
		if (obj instanceof QueryRPNotifyPac)
		{
			obj = (QueryRPNotifyPac)obj;
			if (key.equals(((QueryRPNotifyPac) (obj)).comicId))
			{
				VipComicDownloadSelectActivity.getHandler(activity).obtainMessage(7,
					activity.comicManager.loadComicReadProgress(activity.pluginRuntime.getCurrentAccountUin(), key)).sendToTarget();
				activity.pluginRuntime.removeObserver(this);
				return;
			}
		} else
		{
			VipComicDownloadSelectActivity.getHandler(activity).obtainMessage(7,
				activity.comicManager.loadComicReadProgress(activity.pluginRuntime.getCurrentAccountUin(), key)).sendToTarget();
		}
	}
}
