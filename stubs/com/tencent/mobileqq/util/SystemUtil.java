/*
 * Stand-in for the host app's system utilities (com.tencent.mobileqq.util.SystemUtil): a plain
 * Android system, neither MIUI nor Flyme. Only the members the plug-in calls; b() is isMIUI(),
 * c() isFlyme() and d() supportsDarkStatusBarIcons().
 */
package com.tencent.mobileqq.util;

import android.os.Build;

public class SystemUtil {
    public static boolean isMIUI() {
        return false;
    }

    public static boolean isFlyme() {
        return false;
    }

    /** Dark status bar through the vendor's own switch (MIUI, Flyme). */
    public static boolean supportsDarkStatusBarMode() {
        return isMIUI() || isFlyme();
    }

    /** Dark status bar icons through Android's light status bar flag (Android 6 on). */
    public static boolean supportsDarkStatusBarIcons() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean b() {
        return isMIUI();
    }

    public static boolean c() {
        return isFlyme();
    }

    public static boolean d() {
        return supportsDarkStatusBarIcons();
    }
}
