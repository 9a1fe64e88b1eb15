/*
 * Stand-in for the host app's application (com.tencent.common.app.BaseApplicationImpl); the
 * manifest names it, so Robolectric and the launcher create it. Only the members the plug-in calls.
 */
package com.tencent.common.app;

import android.content.Context;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;

public class BaseApplicationImpl extends MobileQQ {
    private static BaseApplicationImpl sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static BaseApplicationImpl getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    public AppRuntime getRuntime() {
        return waitAppRuntime(null);
    }
}
