package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;

/**
 * Runnable that calls resume on the holder's media controller when run.
 */
class ControllerStopTask implements Runnable {
    final ControllerHolder holder;

    ControllerStopTask(ControllerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        VipComicMediaUiController.getMediaController(holder.controller).resume();
    }
}
