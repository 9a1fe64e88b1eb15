package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.listeners.IRequestSectionsDataListener;

/**
 * Listener for a request of the next section: reports the section once it is shown.
 */
public class PreloadNextCallback implements IRequestSectionsDataListener {
    final VipComicBaseReadingActivity activity;

    public PreloadNextCallback(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        this.activity.hideLoadingView();
        VipComicBaseReadingActivity.reportSectionReadOnceFor(this.activity);
    }

    @Override
    public void onFailed() {
        this.activity.hideLoadingView();
    }

    @Override
    public void onNeedPay() {
        this.activity.hideLoadingView();
    }
}
