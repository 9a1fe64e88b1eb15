/*
 * Runnable for a VideoPlayerEventHandler: after logging completion at color level, it hides the
 * controller view's controls and calls isLoading() on that view.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;
import com.tencent.qphone.base.util.QLog;

class PlayerCompletionTask implements Runnable {
    final VideoPlayerEventHandler holder;

    PlayerCompletionTask(VideoPlayerEventHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicMediaUiController", QLog.CLR,
                    "mMediaPlayer onCompletion");
        }
        VipComicMediaUiController.getControllerView(holder.controller).hideControls();
        VipComicMediaUiController.getControllerView(holder.controller).isLoading();
    }
}
