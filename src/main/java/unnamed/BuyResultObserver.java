/*
 * Waits for comic detail data that matches the inherited key and the range values arg1 and arg2,
 * then hands the comic to the download selection activity. A matching, complete comic is stored,
 * handler message 1 is posted and the observer removes itself. An incomplete one posts message 2
 * and the observer stays registered. Error replies post message 2 only when the comic id, the code
 * and the end value all match.
 */
package unnamed;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.entity.Comic;
import com.lanrinor.sso.VipComicBusinessHandler.ComicDetailError;
import com.lanrinor.sso.VipComicBusinessObserver;

public class BuyResultObserver extends VipComicBusinessObserver
{

	final VipComicDownloadSelectActivity activity;

	public BuyResultObserver(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity,
		String s, int i, int j)
	{
		super(s, i, j);
		activity = vipcomicdownloadselectactivity;
	}

	@Override
	public void onCmd1(Object obj)
	{
		if (obj instanceof Comic)
		{
			// Replies with a different comic id, start or end are logged as foreign data and
			// otherwise ignored.
			if (key.equals(((Comic)obj).comicId)
				&& ((Comic)obj).start == arg1
				&& ((Comic)obj).end == arg2)
			{
				if (VipComicDownloadSelectActivity.accessIsSectionListComplete(activity, (Comic)obj))
				{
					VipComicDownloadSelectActivity.setComic(activity, (Comic)obj);
					VipComicDownloadSelectActivity.getHandler(activity).sendEmptyMessage(1);
					activity.pluginRuntime.removeObserver(this);
				} else
				{
					VipComicDownloadSelectActivity.accessLogInfo(activity, "error,comic is not full");
					VipComicDownloadSelectActivity.getHandler(activity).sendEmptyMessage(2);
					return;
				}
			} else
			{
				VipComicDownloadSelectActivity.accessLogInfo(activity, "not my data");
				return;
			}
		} else
		{
			VipComicDownloadSelectActivity.accessLogInfo(activity, "error, data is not Comic");
			return;
		}
	}

	@Override
	public void onCmd2(Object obj)
	{
		if (obj instanceof ComicDetailError)
		{
			obj = (ComicDetailError)obj;
			if (key.equals(((ComicDetailError) (obj)).comicId) && arg1 == ((ComicDetailError) (obj)).code && arg2 == ((ComicDetailError) (obj)).end)
			{
				VipComicDownloadSelectActivity.getHandler(activity).sendEmptyMessage(2);
				return;
			}
		}
	}
}
