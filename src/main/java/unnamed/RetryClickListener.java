/*
 * Closes the play activity when the retry view is clicked; finishing is the only action taken.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;

public class RetryClickListener implements android.view.View.OnClickListener {
    final VipComicMediaPlayActivity activity;

    public RetryClickListener(VipComicMediaPlayActivity vipcomicmediaplayactivity) {
        activity = vipcomicmediaplayactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
