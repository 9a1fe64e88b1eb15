/*
 * Stand-in for the host app's open-platform helpers (com.tencent.open.appcommon.Common): a() tells
 * whether external storage is mounted. Only the members the plug-in calls.
 */
package com.tencent.open.appcommon;

import android.os.Environment;

public class Common {
    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
