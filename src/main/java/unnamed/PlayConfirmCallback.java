/*
 * Listener installed by PlaybackReportCallback when mobile data pauses a playing online video; on
 * confirmation it hides the view's loading state and resumes the player.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.activity.media.VipComicMediaUiController$OnPlayConfirmedListener;

class PlayConfirmCallback implements VipComicMediaUiController$OnPlayConfirmedListener {
    final PlaybackReportCallback owner;

    PlayConfirmCallback(PlaybackReportCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPlayConfirmed() {
        VipComicMediaUiController.getControllerView(this.owner.controller).hideLoading();
        VipComicMediaUiController.getVideoPlayer(this.owner.controller).resume();
    }
}
