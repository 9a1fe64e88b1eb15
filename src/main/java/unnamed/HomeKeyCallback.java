/*
 * Home-key listener for a reading activity: a home press sets the activity's mExitType to 4, and a
 * long press does nothing.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.screenshot.utils.VipComicHomeWatcher;

public class HomeKeyCallback implements VipComicHomeWatcher.OnHomePressedListener {

    final VipComicBaseReadingActivity activity;

    public HomeKeyCallback(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomePressed() {
        this.activity.mExitType = 4L;
    }

    public void onHomeLongPressed() {
    }
}
