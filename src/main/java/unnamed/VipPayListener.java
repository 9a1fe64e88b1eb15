/*
 * Dialog button handler that closes the activity's current dialog, clears the stored reference and
 * then opens an H5 payment page from the activity's outer activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.vas.VasH5PayUtil;

public class VipPayListener implements DialogInterface.OnClickListener
{

	final VipComicDownloadSelectActivity activity;

	public VipPayListener(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity)
	{
		activity = vipcomicdownloadselectactivity;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		VipComicDownloadSelectActivity.getDialog(activity).dismiss();
		VipComicDownloadSelectActivity.setDialog(activity, (QQCustomDialog) null);
		// The outer activity, not this one, is handed to the pay page, and every other argument is
		// a fixed constant.
		VasH5PayUtil.openH5Pay(VipComicDownloadSelectActivity.getOuterActivity(activity),
			"mvip.n.a.dm_dhkt", "CJCLUBT", 3, false, true, 1002);
	}
}
