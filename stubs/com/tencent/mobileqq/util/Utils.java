/*
 * Stand-in for the host app's general utilities (com.tencent.mobileqq.util.Utils). Only the
 * members the plug-in calls.
 */
package com.tencent.mobileqq.util;

import android.os.Environment;
import android.os.StatFs;

public class Utils {
    /** Free bytes on the external storage, 0 when it cannot be read. */
    public static long getSDCardAvailableSpace() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes();
        } catch (RuntimeException e) {
            return 0L;
        }
    }
}
