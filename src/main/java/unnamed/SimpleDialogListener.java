/*
 * Dialog button handler that dismisses the dialog held by the activity and then sets that
 * reference to null, so the activity no longer refers to the closed dialog; it expects a dialog to
 * be present.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class SimpleDialogListener
	implements android.content.DialogInterface.OnClickListener
{

	final VipComicDownloadSelectActivity activity;

	public SimpleDialogListener(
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
