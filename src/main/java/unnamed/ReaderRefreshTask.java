/*
 * Runnable that calls the activity's hideFavToast when run, so that call can be passed anywhere a
 * Runnable is expected.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

public class ReaderRefreshTask implements Runnable {

    final VipComicBaseReadingActivity activity;

    public ReaderRefreshTask(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.hideFavToast();
    }
}
