/*
 * Reacts to app and network events from VipComicObservable for the media controller. Going to the
 * background reports the time since the controller view's lastActionTime along with the current
 * section, and coming to the foreground resets lastActionTime to now. Each network change sets the
 * controller's network flag and refreshes the view's buttons and error state. A restored
 * connection also requests the episode list if it has not arrived, and mobile data pauses online
 * playback until the user confirms. An interruption while playing is ended through the view's
 * onPlayFinished.
 */
package unnamed;

import android.os.SystemClock;

import com.lanrinor.activity.media.VipComicMediaUiController;
import com.lanrinor.app.VipComicObservable;
import com.lanrinor.widget.media.MediaControllerView;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;

public class PlaybackReportCallback extends VipComicObservable.ObCallback {
    final VipComicMediaUiController controller;

    public PlaybackReportCallback(VipComicMediaUiController controller) {
        this.controller = controller;
    }

    @Override
    protected void onAppBackground() {
        // The report needs a MediaControllerView, because lastActionTime belongs to that type, and
        // a current section to supply comicId and sectionId.
        if ((VipComicMediaUiController.getControllerView(controller) instanceof MediaControllerView)
                && (VipComicMediaUiController.getSectionOf(controller) != null)
                && (VipComicMediaUiController.getControllerView(controller) != null)) {
            // watched time in whole seconds
            double seconds = Math.ceil((SystemClock.elapsedRealtime()
                    - ((MediaControllerView) VipComicMediaUiController.getControllerView(controller)).lastActionTime) / 1000L);
            // The report is sent with page id 3003 and fixed codes, with comicId as its subject
            // and sectionId plus the elapsed seconds as extra fields. The seconds are formatted
            // from a double, so 12 seconds is sent as "12.0".
            VipComicReportUtils.report(VipComicMediaUiController.getPluginRuntime(controller), "3003", "2", "40043",
                    VipComicMediaUiController.getSectionOf(controller).comicId,
                    new String[]{VipComicMediaUiController.getSectionOf(controller).sectionId, String.valueOf(seconds)});
        }
    }

    @Override
    protected void onAppForeground() {
        // Resetting the time here keeps background time out of the next background report.
        if ((VipComicMediaUiController.getControllerView(controller) instanceof MediaControllerView)) {
            ((MediaControllerView) VipComicMediaUiController.getControllerView(controller)).lastActionTime = SystemClock
                    .elapsedRealtime();
        }
    }

    @Override
    protected void onMobileNetConnected() {
        if (QLog.isColorLevel()) {
            QLog.i("VipComicMediaUiController", QLog.CLR, "network switch to MobileNet");
        }
        // Episodes are requested only when none are stored, so a reconnect fills in an episode
        // list that has not yet arrived.
        if ((VipComicMediaUiController.getEpisodeInfo(controller) == null)
                || (VipComicMediaUiController.getEpisodeInfo(controller).sections == null)) {
            controller.requestEpisodes(VipComicMediaUiController.getVideoInfo(controller).comicId);
        }
        VipComicMediaUiController.setNetworkAvailable(controller, true);
        if (VipComicMediaUiController.getControllerView(controller) != null) {
            VipComicMediaUiController.getControllerView(controller).refreshButtonStates();
            // onError(true) is called on every network change, including the network closing.
            VipComicMediaUiController.getControllerView(controller).onError(true);
            VipComicMediaUiController.getControllerView(controller).showControls();
        }
        // On mobile data, any earlier confirmation is cleared. If playing a video that is not
        // downloaded, the player pauses until the user confirms, and PlayConfirmCallback then
        // resumes it.
        if (VipComicMediaUiController.getControllerView(controller) != null) {
            VipComicMediaUiController.getControllerView(controller).setConfirmedMobileNetPlay(false);
            // getClarifyIndex also updates the controller's video type as a side effect of this
            // check.
            if (VipComicMediaUiController.getVideoPlayer(controller).isPlaying()
                    && controller.controllerListener.getClarifyIndex(VipComicMediaUiController.getVideoInfo(controller).sectionId) != 3) {
                VipComicMediaUiController.getVideoPlayer(controller).pause();
                VipComicMediaUiController.getControllerView(controller)
                        .setOnPlayConfirmedListener(new PlayConfirmCallback(this));
            }
        }
    }

    @Override
    protected void onWifiConnected() {
        if (QLog.isColorLevel()) {
            QLog.i("VipComicMediaUiController", QLog.CLR, "network switch to Wifi");
        }
        if ((VipComicMediaUiController.getEpisodeInfo(controller) == null)
                || (VipComicMediaUiController.getEpisodeInfo(controller).sections == null)) {
            // Unlike the mobile-data path, Wi-Fi clears no confirmation and never pauses playback.
            controller.requestEpisodes(VipComicMediaUiController.getVideoInfo(controller).comicId);
        }
        VipComicMediaUiController.setNetworkAvailable(controller, true);
        if (VipComicMediaUiController.getControllerView(controller) != null) {
            VipComicMediaUiController.getControllerView(controller).refreshButtonStates();
            VipComicMediaUiController.getControllerView(controller).onError(true);
            VipComicMediaUiController.getControllerView(controller).showControls();
        }
    }

    @Override
    protected void onNetworkClosed() {
        if (QLog.isColorLevel()) {
            QLog.i("VipComicMediaUiController", QLog.CLR, "network close");
        }
        // Closing the network hides the controls, while both reconnect paths show them.
        VipComicMediaUiController.setNetworkAvailable(controller, false);
        if (VipComicMediaUiController.getControllerView(controller) != null) {
            VipComicMediaUiController.getControllerView(controller).refreshButtonStates();
            VipComicMediaUiController.getControllerView(controller).onError(true);
            VipComicMediaUiController.getControllerView(controller).hideControls();
        }
    }

    @Override
    protected void onPlayInterrupted() {
        // Only a player that is still playing gets onPlayFinished; a paused or missing player is
        // left alone.
        if ((VipComicMediaUiController.getVideoPlayer(controller) != null)
                && (VipComicMediaUiController.getControllerView(controller) != null)
                && (VipComicMediaUiController.getVideoPlayer(controller).isPlaying())) {
            VipComicMediaUiController.getControllerView(controller).onPlayFinished();
        }
    }
}
