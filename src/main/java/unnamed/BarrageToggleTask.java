package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;

/**
 * Shows the barrage of the page being read when the barrage toggle is on.
 */
public class BarrageToggleTask implements Runnable {
    final VipComicBaseReadingActivity activity;

    public BarrageToggleTask(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            VipComicBarrageHelper.showBarrage(this.activity);
        }
    }
}
