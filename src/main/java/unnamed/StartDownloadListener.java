/*
 * Dialog button handler that closes the activity's current dialog, clears the stored reference and
 * then asks the activity to start downloading the sections captured at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

import java.util.LinkedList;

public class StartDownloadListener
	implements android.content.DialogInterface.OnClickListener
{

	final VipComicDownloadSelectActivity activity;
	final boolean autoStart;
	final LinkedList list;

	public StartDownloadListener(
		VipComicDownloadSelectActivity vipcomicdownloadselectactivity,
		LinkedList linkedlist, boolean flag)
	{
		activity = vipcomicdownloadselectactivity;
		list = linkedlist;
		autoStart = flag;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		VipComicDownloadSelectActivity.getDialog(activity).dismiss();
		VipComicDownloadSelectActivity.setDialog(activity, (QQCustomDialog) null);
		// The list and the autoStart flag are passed through unchanged, so any change made to that
		// same list before the click is included.
		VipComicDownloadSelectActivity.accessStartDownload(activity, list,
			autoStart);
	}
}
