package unnamed;

import com.lanrinor.activity.VipComicDownloadSelectActivity;

import java.util.LinkedList;

/**
 * Defers a section purchase request for the given list until the runnable is run, for example when
 * posted to a handler.
 */
public class AddDownloadRunnable
	implements Runnable
{

	final VipComicDownloadSelectActivity activity;
	final LinkedList list;

	public AddDownloadRunnable(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity,
		LinkedList linkedlist)
	{
		activity = vipcomicdownloadselectactivity;
		list = linkedlist;
	}

	@Override
	public void run()
	{
		VipComicDownloadSelectActivity.requestSectionBuy(activity, list);
	}
}
