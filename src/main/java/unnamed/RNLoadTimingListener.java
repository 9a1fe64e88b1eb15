/*
 * Records timestamps on the activity as the RN page moves through its load steps. Loading start,
 * bundle ready and view ready each store System.currentTimeMillis in an activity field. At view
 * ready, reportTimeCost receives the phase differences. A bundle error switches the activity to
 * the web fallback. View destruction is ignored.
 */
package unnamed;

import com.lanrinor.rn.PluginRNRootView;
import com.lanrinor.rn.PluginRNUtils;
import com.lanrinor.rn.VipComicRNBaseActivity;

/**
 * Stamps the RN page's load steps on the activity and reports them once the view is ready. A
 * bundle that fails to load opens the page's web version instead.
 */
public class RNLoadTimingListener implements PluginRNRootView.IRNRootViewListener {
    final VipComicRNBaseActivity activity;

    public RNLoadTimingListener(VipComicRNBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBundleLoading(String moduleId) {
        this.activity.initRNLoadStartTime = System.currentTimeMillis();
    }

    @Override
    public void onBundleError(String moduleId, int retCode, String errMsg) {
        // The fallback is posted with runOnUiThread, so openH5Fallback runs on the UI thread
        // whatever thread reports the error.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RNLoadTimingListener.this.activity.openH5Fallback(VipComicRNBaseActivity.ERROR_NOT_READY);
            }
        });
    }

    @Override
    public void onBundleReady(String moduleId) {
        this.activity.getBundleEndTime = System.currentTimeMillis();
    }

    @Override
    public void onViewReady(String moduleId) {
        VipComicRNBaseActivity a = this.activity;
        // A loadBundleCtxEndTime already set is kept. If it is still 0, it becomes now, so that
        // phase ends at view ready and the following phase comes out near 0.
        a.loadBundleCtxEndTime = a.loadBundleCtxEndTime == 0L ? System.currentTimeMillis() : a.loadBundleCtxEndTime;
        a.initRNLoadEndTime = System.currentTimeMillis();
        // The phases reported are onCreate to RN init end, init end to load start, load start to
        // bundle ready, bundle ready to context end, context end to view ready, and the total from
        // onCreate. Each difference assumes its stamps were set earlier in the flow; a stamp still
        // 0 gives a value off by the whole epoch time.
        PluginRNUtils.reportTimeCost(a.pluginRuntime, 0, 1, a.form, a.initRNEndTime - a.onCreateStartTime,
                a.initRNLoadStartTime - a.initRNEndTime, a.getBundleEndTime - a.initRNLoadStartTime,
                a.loadBundleCtxEndTime - a.getBundleEndTime, a.initRNLoadEndTime - a.loadBundleCtxEndTime,
                a.initRNLoadEndTime - a.onCreateStartTime, a.rnActive, 0L, "" + a.launchDelay);
    }

    @Override
    public void onViewDestroyed(String moduleId) {
    }
}
