/*
 * Dialog button handler that dismisses the activity's current dialog and sets the stored reference
 * to null, with no further action; it expects a dialog to be stored when the button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class DownloadDismissListener
	implements android.content.DialogInterface.OnClickListener
{

	final VipComicDownloadSelectActivity activity;

	public DownloadDismissListener(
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
