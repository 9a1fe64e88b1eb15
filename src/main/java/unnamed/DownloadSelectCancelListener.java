/*
 * Dialog click handler that closes the download-selection activity, whichever dialog button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.VipComicDownloadSelectActivity;

public class DownloadSelectCancelListener implements DialogInterface.OnClickListener {
	final VipComicDownloadSelectActivity activity;

	public DownloadSelectCancelListener(VipComicDownloadSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
