/*
 * Dialog button handler that only dismisses the activity's current dialog and clears the stored
 * reference, leaving the activity with no dialog; it does no retry or other follow-up work.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class RetryDialogListener
	implements android.content.DialogInterface.OnClickListener
{

	final VipComicDownloadSelectActivity activity;

	public RetryDialogListener(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity)
	{
		activity = vipcomicdownloadselectactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		VipComicDownloadSelectActivity.getDialog(activity).dismiss();
		VipComicDownloadSelectActivity.setDialog(activity, (QQCustomDialog) null);
	}
}
