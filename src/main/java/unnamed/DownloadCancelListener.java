/*
 * Dialog button handler that closes the activity's current dialog, clears the stored reference and
 * then asks the activity to request the download sections.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class DownloadCancelListener implements DialogInterface.OnClickListener
{

	final VipComicDownloadSelectActivity activity;

	public DownloadCancelListener(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity)
	{
		activity = vipcomicdownloadselectactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		VipComicDownloadSelectActivity.getDialog(activity).dismiss();
		VipComicDownloadSelectActivity.setDialog(activity, (QQCustomDialog) null);
		// Dismissing and clearing come first, so the request starts with no dialog stored in the
		// activity.
		VipComicDownloadSelectActivity.accessRequestDownloadSections(activity);
	}
}
