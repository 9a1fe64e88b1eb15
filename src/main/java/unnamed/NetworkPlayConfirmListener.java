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
        VipComicMediaUiController.getLoadingView(task.handler.controller).hide();
        VipComicMediaUiController.getPlayerView(task.handler.controller).play();
        VipComicMediaUiController.getPlayerView(task.handler.controller).refreshControls();
    }
}
