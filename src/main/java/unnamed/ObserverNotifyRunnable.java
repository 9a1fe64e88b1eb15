/*
 * Delivers one stored result to a business observer when run, passing the error code, success flag
 * and data unchanged to onUpdate; because it is a Runnable, the delivery can be posted to run
 * later.
 */
package unnamed;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.tencent.mobileqq.app.BusinessObserver;

public class ObserverNotifyRunnable
	implements Runnable
{

	final Object data;
	final int errorCode;
	final BusinessObserver observer;
	final boolean success;
	final VipComicDownloadSelectActivity activity;

	public ObserverNotifyRunnable(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity,
		BusinessObserver businessobserver, int i, boolean flag, Object obj)
	{
		activity = vipcomicdownloadselectactivity;
		observer = businessobserver;
		errorCode = i;
		success = flag;
		data = obj;
	}

	@Override
	public void run()
	{
		observer.onUpdate(errorCode, success, data);
	}
}
