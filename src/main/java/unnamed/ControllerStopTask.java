/*
 * Runnable that calls resume() on the controller view of the VideoPlayerEventHandler's controller
 * and holds no other state.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;

class ControllerStopTask implements Runnable {
    final VideoPlayerEventHandler holder;

    ControllerStopTask(VideoPlayerEventHandler holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        VipComicMediaUiController.getControllerView(holder.controller).resume();
    }
}
