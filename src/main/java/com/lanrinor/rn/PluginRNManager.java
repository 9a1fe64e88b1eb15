/*
 * Drives React Native root views and the shared BitAppInstanceManager through the plugin
 * lifecycle. Callers pass string bundle ids to initRootView, which parses them and hands loading
 * to PluginRNRootView.initViews. The static pauseRN and resumeRN, and the onDestroy override,
 * forward activity lifecycle to the shared instance manager and notify the current React context.
 */
package com.lanrinor.rn;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.tencent.bitapp.manager.BitAppInstanceManager;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.rn.QQBaseModule;
import com.tencent.mobileqq.rn.RNAppManager;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;

public class PluginRNManager extends RNAppManager {

    /**
     * Static and weak, so one reference is shared by all managers and never keeps the last app
     * interface alive.
     */
    static WeakReference instanceRef;

    public PluginRNManager(AppInterface app) {
        super(app);
        // The reference is replaced only when it was never set, has been cleared, or points to a
        // different app.
        if (instanceRef == null || instanceRef.get() != app) {
            instanceRef = new WeakReference(app);
        }
    }

    /**
     * 入口
     *
     * @param bundleId
     * @param bundleVersion
     * @param root
     * @param callBack
     * @param mainPath
     * @param packageFactory
     */
    public void initRootView(final String bundleId, final String bundleVersion, PluginRNRootView root, PluginRNRootView.IRNRootViewListener callBack, String mainPath, Class packageFactory) {
        if (root != null) {
            // Both strings go through Integer.valueOf, so a non-numeric id or version throws
            // NumberFormatException; a null root does nothing.
            root.initViews(Integer.valueOf(bundleId), Integer.valueOf(bundleVersion), mainPath, callBack, packageFactory);
        }
    }

    /**
     * 入口
     *
     * @param bundleId
     * @param bundleVersion
     * @param root
     * @param callBack
     * @param packageFactory
     */
    public void initRootViewSimple(final String bundleId, final String bundleVersion, PluginRNRootView root, PluginRNRootView.IRNRootViewListener callBack, Class packageFactory) {

        // The empty main path makes initViews keep whatever local file the bundle struct already
        // has.
        this.initRootView(bundleId, bundleVersion, root, callBack, "", packageFactory);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Base cleanup runs first, then the shared instance manager is destroyed as well.
        BitAppInstanceManager instance = BitAppInstanceManager.getInstance();
        if (instance != null) {
            instance.onDestroy();
        }
    }

    public static void pauseRN() {
        BitAppInstanceManager instance = BitAppInstanceManager.getInstance();
        if (instance != null) {
            instance.onPause();
            // The pause event goes to whichever React context is current on the shared instance.
            QQBaseModule.sendActivityPauseEvent(instance.getCurrentReactContext(), null);
        }
        if (QLog.isColorLevel())
            QLog.i("PluginRNManager", QLog.CLR, "pauseRN");
    }

    public static void resumeRN(DefaultHardwareBackBtnHandler activity) {
        BitAppInstanceManager instance = BitAppInstanceManager.getInstance();
        if (instance != null) {
            instance.onResume(activity);
            QQBaseModule.sendActivityResumeEvent(instance.getCurrentReactContext(), null);
        }
        if (QLog.isColorLevel())
            QLog.i("PluginRNManager", QLog.CLR, "resumeRN");
    }
}
