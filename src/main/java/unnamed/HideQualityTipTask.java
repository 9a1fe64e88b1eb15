/*
 * Hides the definition tip view when run; as a Runnable it can be posted or delayed so the tip
 * disappears after a pause.
 */
package unnamed;

import android.view.View;
import com.lanrinor.activity.media.VipComicMediaPlayActivity;

public class HideQualityTipTask implements Runnable {
    final VipComicMediaPlayActivity activity;

    public HideQualityTipTask(VipComicMediaPlayActivity vipcomicmediaplayactivity) {
        activity = vipcomicmediaplayactivity;
    }

    @Override
    public void run() {
        activity.definitionTip.setVisibility(View.GONE);
    }
}
