package unnamed;

import com.lanrinor.rn.PluginRNRootView;
import com.tencent.bitapp.bundle.Bundle;
import com.tencent.bitapp.bundle.IBundleListener;
import com.tencent.bitapp.manager.BitAppInstanceManager;

/**
 * Result of loading a debug bundle (from the debug server) into the instance: the root view
 * keeps the bundle, and the caller's listener hears ready or the error.
 */
public class DebugBundleCallback implements IBundleListener {
    final PluginRNRootView rootView;
    final String debugServerAddress;
    final PluginRNRootView.IRNRootViewListener callBack;
    final BitAppInstanceManager manager;
    final Bundle bundle;

    public DebugBundleCallback(PluginRNRootView rootView, String debugServerAddress, PluginRNRootView.IRNRootViewListener callBack, BitAppInstanceManager manager, Bundle bundle) {
        this.rootView = rootView;
        this.debugServerAddress = debugServerAddress;
        this.callBack = callBack;
        this.manager = manager;
        this.bundle = bundle;
    }

    @Override
    public void onLoadSuccess(String moduleName, Bundle bundle) {
        // The root view keeps the bundle handed to this callback, not the one given to the
        // constructor.
        this.rootView.mBundle = bundle;
        // When callBack is null, the result is dropped without notice; the same holds for
        // failures.
        if (this.callBack != null) {
            this.callBack.onBundleReady(moduleName);
        }
    }

    @Override
    public void onLoadFailed(String moduleName, int retCode, String errMsg) {
        if (this.callBack != null) {
            this.callBack.onBundleError(moduleName, retCode, errMsg);
        }
    }
}
