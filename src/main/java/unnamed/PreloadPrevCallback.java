package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.listeners.IRequestSectionsDataListener;

/**
 * Listener for a request of the previous section: reports the section once it is shown.
 */
public class PreloadPrevCallback implements IRequestSectionsDataListener {
    final VipComicBaseReadingActivity activity;

    public PreloadPrevCallback(VipComicBaseReadingActivity activity) {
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
