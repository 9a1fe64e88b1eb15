package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController$OnPlayConfirmedListener;
import com.lanrinor.widget.media.MediaControllerView;

public class PlayConfirmListener implements VipComicMediaUiController$OnPlayConfirmedListener {
	final MediaControllerView view;

	public PlayConfirmListener(MediaControllerView view) {
		this.view = view;
	}

	@Override
	public void onPlayConfirmed() {
		boolean retry = true;
		if (this.view.playState == 1 || this.view.playState == 2) {
			this.view.hideLoading();
		} else {
			// The first play starts offline only when getClarifyIndex returns 3 (downloaded) for the
			// current title; any other result passes false.
			MediaControllerView.getListener(this.view).onLoadingChanged(MediaControllerView.getListener(this.view).getClarifyIndex(MediaControllerView.getListener(this.view).getVideoInfo().sectionId) != 3 ? false : retry);
		}
	}
}
