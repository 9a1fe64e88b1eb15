/*
 * Stand-in for the host app's RN bundle listener base (com.tencent.bitapp.bundle.BundleListener):
 * subclasses override the outcomes they need. Only the members the plug-in uses.
 */
package com.tencent.bitapp.bundle;

public class BundleListener implements IBundleListener {
    @Override
    public void onLoadSuccess(String moduleName, Bundle bundle) {
    }

    @Override
    public void onLoadFailed(String moduleName, int retCode, String errMsg) {
    }
}
