/*
 * Stand-in for the host app's value-added-service web helper
 * (com.tencent.mobileqq.vaswebviewplugin.VasWebviewUtil). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.vaswebviewplugin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class VasWebviewUtil {
    /** Logs a status report; nothing is sent. */
    public static void reportVasStatus(String module, String action, String value, int time1, int time2, int time3, int time4, String from, String extra) {
        Log.d("VasWebviewUtil", module + " " + action + " " + value + " " + time1 + "|" + time2 + "|" + time3 + "|" + time4 + " " + from + " " + extra);
    }

    public static void reportVasStatus(String module, String action, String value, int result, int code) {
        Log.d("VasWebviewUtil", module + " " + action + " " + value + " " + result + " " + code);
    }

    /** Opens the url in the browser page the intent names. */
    public static void openQQBrowserWithoutAD(Context context, String url, long businessId, Intent intent, boolean fromAio, int requestCode) {
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /** Logs a drainage report; nothing is sent. */
    public static void reportCommercialDrainage(String uin, String module, String action, String value, int i1, int i2, int i3,
            String s1, String s2, String s3, String s4, String s5, String s6, String s7, int i4, int i5, int i6, int i7) {
        Log.d("VasWebviewUtil", module + " " + action + " " + s1 + " " + s2);
    }
}
