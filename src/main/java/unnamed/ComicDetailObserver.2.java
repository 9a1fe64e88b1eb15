package unnamed;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.entity.Comic;
import com.lanrinor.sso.VipComicBusinessHandler.ComicDetailError;
import com.lanrinor.sso.VipComicBusinessObserver;

/**
 * Accepts a loaded comic only when its id, start and end all match this request; other responses
 * are ignored.
 */
public class ComicDetailObserver extends VipComicBusinessObserver
{

	final VipComicDownloadSelectActivity activity;

	public ComicDetailObserver(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity,
		String s, int i, int j)
	{
		super(s, i, j);
		activity = vipcomicdownloadselectactivity;
	}

	@Override
	public void onComicLoaded(Object obj)
	{
		if (obj instanceof Comic)
		{
			if (comicId.equals(((Comic)obj).comicId)
				&& ((Comic)obj).start == start
				&& ((Comic)obj).end == end)
			{
				// Only a complete comic is stored and reported with message 1; an incomplete one
				// sends 2 and keeps the observer registered.
				if (VipComicDownloadSelectActivity.isComicComplete(activity, (Comic)obj))
				{
					VipComicDownloadSelectActivity.setComic(activity, (Comic)obj);
					VipComicDownloadSelectActivity.getHandler(activity).sendEmptyMessage(1);
					activity.app.removeObserver(this);
				} else
				{
					VipComicDownloadSelectActivity.logInfo(activity, "error,comic is not full");
					VipComicDownloadSelectActivity.getHandler(activity).sendEmptyMessage(2);
					return;
				}
			} else
			{
				VipComicDownloadSelectActivity.logInfo(activity, "not my data");
				return;
			}
		} else
		{
			VipComicDownloadSelectActivity.logInfo(activity, "error, data is not Comic");
			return;
		}
	}

	@Override
	public void onComicDetailError(Object obj)
	{
		if (obj instanceof ComicDetailError)
		{
			obj = (ComicDetailError)obj;
			// Errors for other requests are ignored; only a matching id and range post message 2.
			if (comicId.equals(((ComicDetailError) (obj)).comicId) && start == ((ComicDetailError) (obj)).start && end == ((ComicDetailError) (obj)).end)
			{
				VipComicDownloadSelectActivity.getHandler(activity).sendEmptyMessage(2);
				return;
			}
		}
	}
}
