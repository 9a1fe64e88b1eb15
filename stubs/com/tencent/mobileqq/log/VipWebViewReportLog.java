/*
 * Stand-in for the host app's web view report log (com.tencent.mobileqq.log.VipWebViewReportLog):
 * set up once per process; the host's report log is not here. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.log;

import android.content.Context;

import mqq.app.AppRuntime;

public class VipWebViewReportLog {
    private static volatile boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, AppRuntime app) {
        initialized = true;
    }
}
