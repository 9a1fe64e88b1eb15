/*
 * Stand-in for the host app's RN bundle loader (com.tencent.bitapp.bundle.BundleFacade): answers
 * as the host does on a device that holds the page's bundle, handing the listener the bundle the
 * description names; the host's RN runner, which would run it, runs no JS here. Only the members
 * the plug-in uses.
 */
package com.tencent.bitapp.bundle;

import java.lang.ref.WeakReference;

public class BundleFacade {
    public static void loadBundle(BundleStruct struct, WeakReference<IBundleListener> listener) {
        IBundleListener target = listener == null ? null : listener.get();
        if (target != null) {
            Bundle bundle = new Bundle();
            bundle.moduleId = struct.module_id;
            bundle.moduleVersion = struct.module_version;
            bundle.localFile = struct.localFile;
            target.onLoadSuccess(String.valueOf(struct.module_id), bundle);
        }
    }
}
