/*
 * Starts the download of the given sections through the shared downloader, passing false as the
 * second argument, and then sends two click reports. Both reports carry the comic id and the
 * number of queued sections, so the list size at the moment of running is the one reported.
 */
package unnamed;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.downloader.VipComicDownloader;
import com.tencent.mobileqq.utils.VipUtils;

import cooperation.comic.VipComicReportUtils;

import java.util.LinkedList;

public class DownloadReportRunnable
	implements Runnable
{

	final VipComicDownloadSelectActivity activity;
	final LinkedList list;

	public DownloadReportRunnable(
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
		// In both reports the selection mode is sent as 1 when isSelectAll is false and as 2 when
		// it is true.
		VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005554", "0X8005554", 0,
			!VipComicDownloadSelectActivity.isSelectAll(activity) ?
				1 : 2, new String[]
				{
					VipComicDownloadSelectActivity.getComicId(activity), String.valueOf(list.size())
				});
		VipComicReportUtils.report(activity.pluginRuntime, "3004", "2",
			"40020", VipComicDownloadSelectActivity.getComicId(activity),
			new String[]
			{
				String.valueOf(!VipComicDownloadSelectActivity.isSelectAll(activity) ?
					1 : 2), String.valueOf(list.size())
			});
	}
}
