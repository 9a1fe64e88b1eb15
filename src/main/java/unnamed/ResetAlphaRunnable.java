/*
 * Sets the list view's custom alpha value to 0 and invalidates the view so that it redraws with
 * that value on the next drawing pass.
 */
package unnamed;

import com.lanrinor.activity.VipComicDownloadSelectActivity;

public class ResetAlphaRunnable
	implements Runnable
{

	final VipComicDownloadSelectActivity activity;

	public ResetAlphaRunnable(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity)
	{
		activity = vipcomicdownloadselectactivity;
	}

	@Override
	public void run()
	{
		VipComicDownloadSelectActivity.getListView(activity).setAlphaVip(0);
		VipComicDownloadSelectActivity.getListView(activity).invalidate();
	}
}
