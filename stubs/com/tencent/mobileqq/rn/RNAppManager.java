/*
 * Stand-in for the host app's RN manager of a runtime (com.tencent.mobileqq.rn.RNAppManager). The
 * host's RN runner is not here: no instance manager is created. Only the members the plug-in
 * calls.
 */
package com.tencent.mobileqq.rn;

import com.tencent.bitapp.manager.BitAppInstanceManager;
import com.tencent.common.app.AppInterface;

import mqq.manager.Manager;

public class RNAppManager implements Manager {
    protected AppInterface app;

    public RNAppManager(AppInterface app) {
        this.app = app;
    }

    public static BitAppInstanceManager getInstanceManager(AppInterface app, boolean debug, Class packageFactory) {
        return BitAppInstanceManager.getInstance();
    }

    public BitAppInstanceManager createInstanceManager(AppInterface app, boolean debug, Class packageFactory) {
        return getInstanceManager(app, debug, packageFactory);
    }

    @Override
    public void onDestroy() {
    }
}
