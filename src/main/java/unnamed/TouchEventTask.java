package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

/**
 * Hides the system bars again once a touch has shown them.
 */
public class TouchEventTask implements Runnable {
    final VipComicBaseReadingActivity activity;

    public TouchEventTask(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cleared first, so a later touch may post this task again.
        this.activity.mHasPendingCallback = false;
        this.activity.hideBottomView(this.activity.getWindow().getDecorView());
    }
}
