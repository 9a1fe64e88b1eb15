package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;

class VideoPreparedTask implements Runnable {
    final VideoPlayerEventHandler handler;

    VideoPreparedTask(VideoPlayerEventHandler videoplayereventhandler) {
        handler = videoplayereventhandler;
    }

    @Override
    public void run() {
        try {
            String s = VipComicMediaUiController.getVideoInfo(handler.controller).videoId;
            String s1 = VipComicMediaUiController.getVideoInfo(handler.controller).defaultDefinition.key;
            VipComicMediaUiController.getActivity(handler.controller).reportPlayEvent("play_success", VipComicMediaUiController.getCurrentId(handler.controller), s, s1, 0, 0, "");
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        if (QLog.isColorLevel())
            QLog.d("VipComicMediaUiController", 2, "mMediaPlayer onVideoPrepared mIsPausingBeforeStop=" + VipComicMediaUiController.isPausingBeforeStop(handler.controller));
        if (VipComicMediaUiController.isPausingBeforeStop(handler.controller))
            VipComicMediaUiController.setPausingBeforeStop(handler.controller, false);
        else
        if (!VipComicMediaUiController.getPlayerView(handler.controller).isConfirmedMobileNetPlay() && NetworkUtil.isMobileNetwork(VipComicMediaUiController.getActivity(handler.controller))) {
            VipComicMediaUiController.getPlayerView(handler.controller).refreshControls();
            VipComicMediaUiController.getPlayerView(handler.controller).showMobileNetConfirm(new NetworkPlayConfirmListener(this));
        } else {
            VipComicMediaUiController.getLoadingView(handler.controller).hide();
            VipComicMediaUiController.getPlayerView(handler.controller).play();
            VipComicMediaUiController.getPlayerView(handler.controller).refreshControls();
        }
    }
}
