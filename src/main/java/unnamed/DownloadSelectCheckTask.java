/*
 * Decides where the download-selection screen gets the comic's read progress. When the manager
 * reports isReconnectNeeded for the comic, the progress is loaded locally and posted to the
 * activity's handler as message 7. Otherwise the activity's section-permission observer is
 * registered and the progress is queried through the business handler.
 */
package unnamed;

import android.os.Message;

import com.lanrinor.activity.VipComicDownloadSelectActivity;

public class DownloadSelectCheckTask implements Runnable {
	final VipComicDownloadSelectActivity activity;

	public DownloadSelectCheckTask(VipComicDownloadSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean isCached = this.activity.comicManager.isReconnectNeeded(VipComicDownloadSelectActivity.getComicId(this.activity));
		if (isCached) {
			Object progress = this.activity.comicManager.loadComicReadProgress(this.activity.pluginRuntime.getCurrentAccountUin(), VipComicDownloadSelectActivity.getComicId(this.activity));
			Message obtainMessage = VipComicDownloadSelectActivity.getHandler(this.activity).obtainMessage(7, progress);
			obtainMessage.sendToTarget();
		} else {
			this.activity.pluginRuntime.addObserver(this.activity.sectionPermissionObserver, true);
			this.activity.businessHandler.queryReadProgress(VipComicDownloadSelectActivity.getComicId(this.activity), (String) null, 0);
		}
	}
}
