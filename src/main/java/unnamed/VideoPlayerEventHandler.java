/*
 * Receives player callbacks for the media UI controller. Most events become small tasks run on the
 * play activity's UI thread. Definition data is written straight into the controller's shared
 * video info, which VideoPreparedTask later reads for its success report.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.widget.media.DefnUiInfo;
import com.lanrinor.widget.media.VideoPlayerCallback;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class VideoPlayerEventHandler implements VideoPlayerCallback {
    final VipComicMediaUiController controller;

    public VideoPlayerEventHandler(VipComicMediaUiController vipcomicmediauicontroller) {
        controller = vipcomicmediauicontroller;
    }

    @Override
    public void onCompletion() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        VipComicMediaUiController.getPlayActivity(controller).runOnUiThread(new PlayerCompletionTask(this));
    }

    @Override
    public void onDefinitionsReady(String s, DefnUiInfo defnuiinfo, List list, boolean flag) {
        // vid, definitions and vip are replaced on every call, while a null defnuiinfo keeps the
        // previously selected definition.
        VipComicMediaUiController.getVideoInfo(controller).vid = s;
        VipComicMediaUiController.getVideoInfo(controller).definitions = list;
        VipComicMediaUiController.getVideoInfo(controller).vip = flag;
        if (defnuiinfo != null)
            VipComicMediaUiController.getVideoInfo(controller).selectedDefn = defnuiinfo;
    }

    @Override
    public void onError(int i, int j, String s) {
        String videoId = VipComicMediaUiController.getVideoInfo(controller).vid;
        VipComicMediaUiController.getPlayActivity(controller).reportPlayEvent("play_error", VipComicMediaUiController.getCurrentEpisodeId(controller), videoId, "msd", i, j, s);
        // Every error is reported first, but only code 204 pauses the controller.
        if (j == 204)
            VipComicMediaUiController.getPlayActivity(controller).runOnUiThread(new ControllerPauseTask(this));
        if (QLog.isColorLevel())
            QLog.i("VipComicMediaUiController", QLog.CLR, "play error becauseof network, what = " + i + ", code = " + j + ", msg = " + s);
    }

    @Override
    public void onInfo() {
        // Unlike the other callbacks, this one calls the activity directly, on whatever thread
        // delivers it.
        VipComicMediaUiController.getPlayActivity(controller).showQualitySwitched();
    }

    @Override
    public void onPause() {
        VipComicMediaUiController.getPlayActivity(controller).runOnUiThread(new ControllerStopTask(this));
    }

    @Override
    public void onPrepared() {
        VipComicMediaUiController.getPlayActivity(controller).runOnUiThread(new VideoPreparedTask(this));
    }

    @Override
    public void onStart() {
        VipComicMediaUiController.getPlayActivity(controller).runOnUiThread(new ControllerModeTask(this));
    }
}
