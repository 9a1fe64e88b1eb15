/*
 * Receives install events for the video player plugin and forwards them to the play activity. It
 * holds the activity only through a weak reference, so each event first checks that the activity
 * still exists. Failures are reported as a play event, progress is logged, and success posts
 * PluginInstallSuccessTask to the UI thread.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.tencent.mobileqq.video.VipVideoManager;
import com.tencent.qphone.base.util.QLog;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;

import java.lang.ref.WeakReference;

public class VideoComponentCallback
    implements TVK_SDKMgr.InstallListener {
    private final WeakReference<VipComicMediaPlayActivity> activityRef;

    public VideoComponentCallback(VipComicMediaPlayActivity vipcomicmediaplayactivity) {
        activityRef = new WeakReference<>(vipcomicmediaplayactivity);
    }

    /**
     * errCode goes into the code slot of the report, and 101 fills the slot where onError passes
     * the player's what value.
     */
    public void onInstalledFailed(int i) {
        if (QLog.isColorLevel())
            QLog.i("VipComicMediaPlayActivity", QLog.CLR, "install video plugin failed errCode=" + i);
        VipComicMediaPlayActivity vipcomicmediaplayactivity = activityRef.get();
        if (vipcomicmediaplayactivity != null)
            vipcomicmediaplayactivity.reportPlayEvent("play_initfail", VipComicMediaPlayActivity.accessSectionId(vipcomicmediaplayactivity), VipComicMediaPlayActivity.accessComicId(vipcomicmediaplayactivity), "msd", 101, i, "initsdk error");
    }

    public void onInstallProgress(float f) {
        // f is a fraction, so 0.456 gives 45; the shared installProgress only rises, so a late or
        // repeated lower value is ignored.
        int i = (int) Math.floor(100F * f);
        if (i > VipVideoManager.installProgress) {
            VipVideoManager.installProgress = i;
            if (QLog.isColorLevel())
                QLog.i("VipComicMediaPlayActivity", QLog.CLR, "install video plugin progress=" + i);
        }
    }

    public void onInstalledSuccessed() {
        if (QLog.isColorLevel())
            QLog.i("VipComicMediaPlayActivity", QLog.CLR, "onInstalledSuccessed");
        VipComicMediaPlayActivity vipcomicmediaplayactivity = activityRef.get();
        if (vipcomicmediaplayactivity != null)
            vipcomicmediaplayactivity.runOnUiThread(new PluginInstallSuccessTask(this, vipcomicmediaplayactivity));
    }

}
