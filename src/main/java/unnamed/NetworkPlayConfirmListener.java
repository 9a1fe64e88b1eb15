/*
 * Runs once the user confirms playback on a mobile network after the video was prepared: hides the
 * loading indicator, resumes playback and shows the controls, the same three steps
 * VideoPreparedTask takes when no confirmation is needed.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.activity.media.VipComicMediaUiController$OnPlayConfirmedListener;

class NetworkPlayConfirmListener implements VipComicMediaUiController$OnPlayConfirmedListener {
    final VideoPreparedTask task;

    NetworkPlayConfirmListener(VideoPreparedTask videopreparedtask) {
        task = videopreparedtask;
    }

    @Override
    public void onPlayConfirmed() {
        VipComicMediaUiController.getControllerView(task.handler.controller).hideLoading();
        VipComicMediaUiController.getControllerView(task.handler.controller).resume();
        VipComicMediaUiController.getControllerView(task.handler.controller).showControls();
    }
}
