/*
 * Stand-in for the host app's launcher shortcut lookup (com.tencent.mobileqq.utils.ShortcutUtils):
 * the host's launcher query is not here, so no shortcut is found. Only the members the plug-in
 * calls.
 */
package com.tencent.mobileqq.utils;

import android.content.Context;

public class ShortcutUtils {
    /** The first of the names that has a launcher shortcut, or null. */
    public static String findShortcut(Context context, String[] names) {
        return null;
    }
}
