package unnamed;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.downloader.VipComicDownloader;

import java.util.LinkedList;

/**
 * Queues the given sections with the downloader when the runnable is run, for example when posted
 * to a background thread.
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
		VipComicDownloader.getInstance().startDownload(list, false);
	}
}
