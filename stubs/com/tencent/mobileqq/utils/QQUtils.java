/*
 * Stand-in for the host app's utilities (com.tencent.mobileqq.utils.QQUtils): the host's launcher
 * query is not here, so no shortcut is found. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.utils;

import android.content.Context;

public class QQUtils {
    public static boolean hasShortcut(Context context, String[] names) {
        return false;
    }
}
