/*
 * Runs on the UI thread after the player reports it is prepared. It reports a play success with
 * the video id and selected definition key, then either resumes at once, waits for a mobile data
 * confirmation, or only clears the pausing-before-stop flag.
 */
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
        // Any failure while building the report, such as a selectedDefn that is still null, is
        // printed, and the rest of the task still runs.
        try {
            String s = VipComicMediaUiController.getVideoInfo(handler.controller).vid;
            String s1 = VipComicMediaUiController.getVideoInfo(handler.controller).selectedDefn.key;
            VipComicMediaUiController.getPlayActivity(handler.controller).reportPlayEvent("play_success", VipComicMediaUiController.getCurrentEpisodeId(handler.controller), s, s1, 0, 0, "");
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        if (QLog.isColorLevel())
            QLog.d("VipComicMediaUiController", QLog.CLR, "mMediaPlayer onVideoPrepared mIsPausingBeforeStop=" + VipComicMediaUiController.isPausingBeforeStop(handler.controller));
        // If the controller was pausing before a stop, the flag is cleared and playback is not
        // resumed.
        if (VipComicMediaUiController.isPausingBeforeStop(handler.controller))
            VipComicMediaUiController.setPausingBeforeStop(handler.controller, false);
        else
        if (!VipComicMediaUiController.getControllerView(handler.controller).isConfirmedMobileNetPlay() && NetworkUtil.isMobileNetwork(VipComicMediaUiController.getPlayActivity(handler.controller))
                && handler.controller.controllerListener.getClarifyIndex(VipComicMediaUiController.getVideoInfo(handler.controller).sectionId) != 3) {
            // On a mobile network with no prior confirmation and a clarify index other than 3,
            // resuming is deferred to NetworkPlayConfirmListener, which performs the same three
            // steps as the else branch.
            VipComicMediaUiController.getControllerView(handler.controller).refreshButtonStates();
            VipComicMediaUiController.getControllerView(handler.controller).setOnPlayConfirmedListener(new NetworkPlayConfirmListener(this));
        } else {
            VipComicMediaUiController.getControllerView(handler.controller).hideLoading();
            VipComicMediaUiController.getControllerView(handler.controller).resume();
            VipComicMediaUiController.getControllerView(handler.controller).showControls();
        }
    }
}
