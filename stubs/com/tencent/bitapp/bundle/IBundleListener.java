/*
 * Stand-in for the host app's RN bundle load listener (com.tencent.bitapp.bundle.IBundleListener).
 * Only the members the plug-in uses.
 */
package com.tencent.bitapp.bundle;

public interface IBundleListener {
    void onLoadSuccess(String moduleName, Bundle bundle);

    void onLoadFailed(String moduleName, int retCode, String errMsg);
}
