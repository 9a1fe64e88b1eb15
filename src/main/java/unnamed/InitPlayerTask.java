/*
 * Wraps the activity's player initialisation in a Runnable so it can be posted to a handler or the
 * UI thread instead of being called inline.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;

public final class InitPlayerTask implements Runnable {
    final VipComicMediaPlayActivity activity;

    public InitPlayerTask(VipComicMediaPlayActivity vipcomicmediaplayactivity) {
        activity = vipcomicmediaplayactivity;
    }

    @Override
    public void run() {
        VipComicMediaPlayActivity.accessInitPlayer(activity);
    }
}
