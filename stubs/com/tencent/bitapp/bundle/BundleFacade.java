/*
 * Stand-in for the host app's RN bundle loader (com.tencent.bitapp.bundle.BundleFacade). No
 * bundle can be fetched or run here: each load reports a failure to its listener. Only the
 * members the plug-in uses.
 */
package com.tencent.bitapp.bundle;

import java.lang.ref.WeakReference;

public class BundleFacade {
    public static void loadBundle(BundleStruct struct, WeakReference<IBundleListener> listener) {
        IBundleListener target = listener == null ? null : listener.get();
        if (target != null) {
            target.onLoadFailed(String.valueOf(struct.module_id), -1, "no RN bundle");
        }
    }
}
