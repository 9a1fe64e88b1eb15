package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.listeners.IRequestSectionsDataListener;

/**
 * Default listener for section requests: the loading view goes away once the request ends.
 */
public class SectionsDataListener implements IRequestSectionsDataListener {
    final VipComicBaseReadingActivity activity;

    public SectionsDataListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    /**
     * Success, failure and a required payment all only hide the loading view here.
     */
    @Override
    public void onLoaded() {
        this.activity.hideLoadingView();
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
