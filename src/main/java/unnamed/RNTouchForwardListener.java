package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lanrinor.rn.VipComicRNBaseActivity;

/**
 * Hands the title's touches to the activity's gesture detector, which watches for a double tap.
 */
public class RNTouchForwardListener implements View.OnTouchListener {
    final VipComicRNBaseActivity activity;

    public RNTouchForwardListener(VipComicRNBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector may not exist yet; the touches then pass on unwatched.
        if (this.activity.gestureDetector != null) {
            this.activity.gestureDetector.onTouchEvent(event);
        }
        // False leaves the touch to the view itself, so the title's own handling still runs.
        return false;
    }
}
