/*
 * Stand-in for the host app's display helpers (com.tencent.mobileqq.utils.DisplayUtils): a(context)
 * is the launcher icon size, 48dp in pixels.
 */
package com.tencent.mobileqq.utils;

import android.content.Context;

public class DisplayUtils {
    public static int a(Context context) {
        return (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
