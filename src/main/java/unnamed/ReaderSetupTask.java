/*
 * Runnable that calls the activity's hideYouTuLogo when run, so that call can be passed anywhere a
 * Runnable is expected.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

public class ReaderSetupTask implements Runnable {

    final VipComicBaseReadingActivity activity;

    public ReaderSetupTask(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.hideYouTuLogo();
    }
}
