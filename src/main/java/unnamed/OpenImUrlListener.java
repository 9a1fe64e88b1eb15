/*
 * Dialog button handler that closes the activity's current dialog, clears the stored reference and
 * then asks the helper to open a fixed web address.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

import cooperation.comic.VipComicHelper;

public class OpenImUrlListener
	implements android.content.DialogInterface.OnClickListener
{

	final VipComicDownloadSelectActivity activity;

	public OpenImUrlListener(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity)
	{
		activity = vipcomicdownloadselectactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		VipComicDownloadSelectActivity.getDialog(activity).dismiss();
		VipComicDownloadSelectActivity.setDialog(activity, (QQCustomDialog) null);
		Intent intent = new Intent();
		// The address goes in the intent's url extra, and the helper is called with -1 as its last
		// argument after the dialog is already cleared.
		intent.putExtra("url", "http://im.qq.com");
		VipComicHelper.openUrl(activity, intent, -1);
	}
}
