/*
 * Stand-in for the host app's package helper (com.tencent.mobileqq.cooperation.ApkUtils): asks the
 * package manager whether a package is installed.
 */
package com.tencent.mobileqq.cooperation;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtils {
    public static boolean isAppInstalled(String packageName, Context context) {
        if (packageName == null || context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
