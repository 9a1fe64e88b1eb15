/*
 * Stand-in for the host app's monitoring reporter (com.tencent.mobileqq.vas.VasMonitorHandler):
 * a report is logged, nothing is sent. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.vas;

import android.util.Log;

import mqq.app.AppRuntime;

public class VasMonitorHandler {
    public static void report(AppRuntime app, String key, String code, String desc, String ext, float value) {
        Log.d("VasMonitorHandler", key + " code=" + code + " " + desc + " " + ext);
    }

    public static void a(AppRuntime app, String key, String code, String desc, String ext, float value) {
        report(app, key, code, desc, ext, value);
    }
}
