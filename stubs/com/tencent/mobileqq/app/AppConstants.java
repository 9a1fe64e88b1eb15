/*
 * Stand-in for the host app's constants (com.tencent.mobileqq.app.AppConstants): storage paths on
 * this device's external storage. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.app;

import android.os.Environment;

public class AppConstants {
    public static final String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public static final String SDCARD_CACHE_PATH = SDCARD_PATH + "cache/";
    /** The host's data directory on external storage. */
    public static final String aQ = SDCARD_PATH;
}
