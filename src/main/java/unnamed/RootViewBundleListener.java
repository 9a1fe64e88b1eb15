package unnamed;

import com.lanrinor.rn.PluginRNRootView;
import com.tencent.bitapp.bundle.Bundle;
import com.tencent.bitapp.bundle.IBundleListener;

/**
 * Keeps the loaded bundle on the root view and tells the root view's listener whether its bundle
 * is ready or failed.
 */
public class RootViewBundleListener implements IBundleListener {
    final PluginRNRootView rootView;

    public RootViewBundleListener(PluginRNRootView rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onLoadSuccess(String moduleName, Bundle bundle) {
        // The bundle is stored before the listener is told, so onBundleReady can already use
        // mBundle.
        this.rootView.mBundle = bundle;
        if (this.rootView.mListener != null) {
            this.rootView.mListener.onBundleReady(this.rootView.mKey);
        }
    }

    @Override
    public void onLoadFailed(String moduleName, int retCode, String errMsg) {
        // A failure leaves mBundle as it was; with no listener set, the failure goes unreported.
        if (this.rootView.mListener != null) {
            this.rootView.mListener.onBundleError(this.rootView.mKey, retCode, errMsg);
        }
    }
}
