package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

/**
 * Redraws the portrait page after the purchase prompt opened.
 */
public class PortraitRefreshRunnable implements Runnable {
    final VipComicBaseReadingActivity activity;

    public PortraitRefreshRunnable(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Holds only the activity, so any listener needing a redraw can post the same kind of
        // runnable.
        VipComicBaseReadingActivity.refreshPicViewFor(this.activity);
    }
}
