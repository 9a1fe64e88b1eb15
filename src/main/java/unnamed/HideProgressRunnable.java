/*
 * Ends the activity's loading state, lets the activity show its empty view if it finds one is
 * needed, and logs that the progress bar was cancelled.
 */
package unnamed;

import com.lanrinor.activity.VipComicDownloadSelectActivity;

public class HideProgressRunnable
	implements Runnable
{

	final VipComicDownloadSelectActivity activity;

	public HideProgressRunnable(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity)
	{
		activity = vipcomicdownloadselectactivity;
	}

	@Override
	public void run()
	{
		VipComicDownloadSelectActivity.accessSetLoading(activity, false);
		VipComicDownloadSelectActivity.accessShowEmptyIfNeeded(activity);
		VipComicDownloadSelectActivity.accessLogInfo(activity, "cancelProgressBar");
	}
}
