/*
 * Runnable that calls release() on the controller view of the VideoPlayerEventHandler's controller
 * and holds no other state.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;

class ControllerPauseTask implements Runnable {
    final VideoPlayerEventHandler holder;

    ControllerPauseTask(VideoPlayerEventHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        VipComicMediaUiController.getControllerView(holder.controller).release();
    }
}
