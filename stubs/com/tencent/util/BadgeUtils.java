/*
 * Stand-in for the host app's launcher badge helper (com.tencent.util.BadgeUtils).
 * Only the members the plug-in calls; there is no launcher badge here.
 */
package com.tencent.util;

import android.app.Notification;
import android.content.Context;

public class BadgeUtils {
    public static void updateBadge(Context context, int count, Notification notification) {
    }
}
