/*
 * Stand-in for the host app's React Native instance manager (com.tencent.bitapp.manager.BitAppInstanceManager).
 * The host's RN runner is not here and runs no JS: no instance is ever created, so getInstance()
 * answers null. Only the members the plug-in calls.
 */
package com.tencent.bitapp.manager;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.tencent.bitapp.bundle.Bundle;
import com.tencent.bitapp.bundle.IBundleListener;

public class BitAppInstanceManager {
    /** The simple class name of the runtime the running instance belongs to. */
    public static String mAppInterfaceName;
    private static BitAppInstanceManager instance;

    public static BitAppInstanceManager getInstance() {
        return instance;
    }

    public void onPause() {
    }

    public void onResume(DefaultHardwareBackBtnHandler handler) {
    }

    public void onDestroy() {
    }

    /** Hands the back press to JS; with no JS running, back goes straight to the default handling. */
    public void onBackPressed() {
    }

    public ReactContext getCurrentReactContext() {
        return null;
    }

    /** Loads a bundle into the instance; there is no runner to load it, so the listener hears a failure. */
    public void loadBundle(Bundle bundle, IBundleListener listener, boolean reload) {
        if (listener != null) {
            listener.onLoadFailed(bundle == null ? null : String.valueOf(bundle.moduleId), -1, "no RN runner");
        }
    }
}
