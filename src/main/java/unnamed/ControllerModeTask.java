/*
 * Runnable that calls setProgress(1) on the controller view of the VideoPlayerEventHandler's
 * controller and holds no other state.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;

class ControllerModeTask implements Runnable {
    final VideoPlayerEventHandler holder;

    ControllerModeTask(VideoPlayerEventHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        VipComicMediaUiController.getControllerView(holder.controller).setProgress(1);
    }
}
