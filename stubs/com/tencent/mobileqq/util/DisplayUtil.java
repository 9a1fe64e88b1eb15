/*
 * Stand-in for the host app's display utilities (com.tencent.mobileqq.util.DisplayUtil). Only the
 * members the plug-in calls; a(Context, float) is dpToPx.
 */
package com.tencent.mobileqq.util;

import android.content.Context;

public class DisplayUtil {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int a(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
