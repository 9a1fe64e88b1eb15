/*
 * Receives the danmu input's send and cancel results for the playback controller. On send it
 * forwards the text to the player listener and schedules controller message 2 at once. It hides
 * loading, turns danmu display on if it was off, shows the danmu settings button for VIP videos
 * while controls are visible, and reports the event. Cancel restores the same UI but schedules
 * message 2 after 5000.
 */
package unnamed;

import android.view.View;
import com.lanrinor.widget.media.DanmuOperatorHelper$IDanmuListener;
import com.lanrinor.widget.media.MediaControllerView;
import com.lanrinor.widget.media.VideoUiInfo;

import cooperation.comic.VipComicReportUtils;

public class PlaybackDanmuListener implements DanmuOperatorHelper$IDanmuListener {
	final MediaControllerView view;

	public PlaybackDanmuListener(MediaControllerView view) {
		this.view = view;
	}


	@Override
	public void onSend(String text) {
		if (MediaControllerView.getListener(this.view) != null) {
			MediaControllerView.getListener(this.view).sendDanmu(text);
		}
		// Send posts message 2 with no delay, while onCancel posts the same message with a 5000
		// delay.
		MediaControllerView.scheduleMessageFor(this.view,2, 0L);
		this.view.hideLoading();
		// Sending a danmu while display is off switches it to 1 and calls saveDanmuToggleFor to
		// store the new setting.
		if (!MediaControllerView.isDanmuEnabled(this.view)) {
			this.view.setDanmuToggle(1);
			MediaControllerView.saveDanmuToggleFor(this.view);
		}
		// The settings button only comes back when the controls are showing and the current video
		// is VIP; onCancel uses the same test.
		if (MediaControllerView.isControlsVisible(this.view) && MediaControllerView.getListener(this.view) != null && MediaControllerView.getListener(this.view).getVideoInfo() != null && MediaControllerView.getListener(this.view).getVideoInfo().vip) {
			MediaControllerView.getDanmuSettingsButton(this.view).setVisibility(View.VISIBLE);
		}
		if (MediaControllerView.getListener(this.view) != null) {
			VideoUiInfo uiInfo = MediaControllerView.getListener(this.view).getVideoInfo();
			// uiInfo is null-checked here, like the getVideoInfo check above.
			if (uiInfo != null) {
				VipComicReportUtils.report(this.view.pluginRuntime, "3003", "2", "40034", uiInfo.comicId, new String[]{uiInfo.sectionId});
			}
		}
	}

	@Override
	public void onCancel() {
		this.view.hideLoading();
		if (MediaControllerView.isControlsVisible(this.view) && MediaControllerView.getListener(this.view) != null && MediaControllerView.getListener(this.view).getVideoInfo() != null && MediaControllerView.getListener(this.view).getVideoInfo().vip) {
			MediaControllerView.getDanmuSettingsButton(this.view).setVisibility(View.VISIBLE);
		}
		MediaControllerView.scheduleMessageFor(this.view,2, 5000L);
	}
}
