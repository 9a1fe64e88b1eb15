/*
 * Runnable that, when run, moves the selection of the download-selection activity's list view to
 * the stored position through setSelection.
 */
package unnamed;

import com.lanrinor.activity.VipComicDownloadSelectActivity;

public class SelectPositionTask implements Runnable {
	final VipComicDownloadSelectActivity activity;
	final int position;

	public SelectPositionTask(VipComicDownloadSelectActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		VipComicDownloadSelectActivity.getListView(this.activity).setSelection(this.position);
	}
}
