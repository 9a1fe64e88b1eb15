package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.Manager.VipComicPluginManager;

/**
 * Shows a tip as a toast on the main thread.
 */
public class ReaderViewHolder implements Runnable {
    final VipComicBaseReadingActivity activity;
    final String tip;

    public ReaderViewHolder(VipComicBaseReadingActivity activity, String tip) {
        this.activity = activity;
        this.tip = tip;
    }

    @Override
    public void run() {
        VipComicPluginManager.getInstance().showToast(this.tip, 1);
    }
}
