package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

/**
 * Turns the barrage on through the bottom bar (which loads and shows the barrage of the page
 * being read) when the stored barrage toggle is on.
 */
public class BarrageToggleTask implements Runnable {
    final VipComicBaseReadingActivity activity;

    public BarrageToggleTask(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The task can run after the activity has started finishing. Its bottom bar is then left
        // alone.
        if (!this.activity.isFinishing()) {
            this.activity.mBottomBar.setBarrageToggle(1);
        }
    }
}
