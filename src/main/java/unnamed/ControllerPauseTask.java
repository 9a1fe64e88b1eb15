package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;

/**
 * Runnable that calls release on the holder's media controller when run.
 */
class ControllerPauseTask implements Runnable {
    final ControllerHolder holder;

    ControllerPauseTask(ControllerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        VipComicMediaUiController.getMediaController(holder.controller).release();
    }
}
