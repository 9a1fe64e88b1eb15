/*
 * Runs on the UI thread after the video plugin installs. If the activity's view fails to
 * initialise, the activity finishes; otherwise the player is initialised and then started, in that
 * order.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;

class PluginInstallSuccessTask implements Runnable {
    final VideoComponentCallback callback;
    final VipComicMediaPlayActivity activity;

    PluginInstallSuccessTask(VideoComponentCallback videocomponentcallback, VipComicMediaPlayActivity vipcomicmediaplayactivity) {
        callback = videocomponentcallback;
        activity = vipcomicmediaplayactivity;
    }

    @Override
    public void run() {
        if (!VipComicMediaPlayActivity.accessInitView(activity)) {
            activity.finish();
            return;
        }
        VipComicMediaPlayActivity.accessInitPlayer(activity);
        VipComicMediaPlayActivity.accessStartPlay(activity);
    }
}
