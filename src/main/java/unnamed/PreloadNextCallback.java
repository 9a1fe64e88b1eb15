package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.listeners.IRequestSectionsDataListener;

/**
 * Listener for a request of the next section: shows the section once it is loaded.
 */
public class PreloadNextCallback implements IRequestSectionsDataListener {
    final VipComicBaseReadingActivity activity;

    public PreloadNextCallback(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        // Every outcome hides the loading view, so it does not stay up after the request ends.
        this.activity.hideLoadingView();
        // Message 1 shows the new section as on first load, and reports it read.
        this.activity.mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onFailed() {
        // A failure only hides the loading view; no message is sent.
        this.activity.hideLoadingView();
    }

    @Override
    public void onNeedPay() {
        // No payment prompt is opened here; only the loading view goes.
        this.activity.hideLoadingView();
    }
}
