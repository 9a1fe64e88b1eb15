/*
 * Stand-in for the host app's device information helper (com.tencent.mobileqq.utils.DeviceInfoUtil).
 * Only the members the plug-in calls.
 */
package com.tencent.mobileqq.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.qphone.base.util.BaseApplication;

public class DeviceInfoUtil {
    /** Total memory in bytes. */
    public static long getSystemTotalMemory() {
        Context context = BaseApplication.getContext();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                if (info.totalMem > 0) {
                    return info.totalMem;
                }
            }
        }
        return Runtime.getRuntime().maxMemory();
    }

    /** The screen's density factor. */
    public static float a() {
        Context context = BaseApplication.getContext();
        return context != null ? context.getResources().getDisplayMetrics().density : 1.0f;
    }
}
