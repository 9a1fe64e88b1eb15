/*
 * Stand-in for the host app's logger (com.tencent.qphone.base.util.QLog): writes to android.util.Log.
 * Only the members the plug-in calls. Colour level is on unless the system property
 * "comic.log.quiet" is set.
 */
package com.tencent.qphone.base.util;

import android.util.Log;

public class QLog {
    public static final int DEV = 4;
    public static final int CLR = 2;
    public static final int USR = 1;

    public static boolean isColorLevel() {
        return !Boolean.getBoolean("comic.log.quiet");
    }

    public static boolean isDevelopLevel() {
        return isColorLevel();
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static void d(String tag, int level, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, int level, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, int level, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, int level, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void w(String tag, int level, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, int level, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, int level, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, int level, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
