/*
 * Stand-in for the host app's chat UI helpers (com.tencent.mobileqq.activity.aio.AIOUtils): size
 * conversions. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.activity.aio;

import android.content.res.Resources;
import android.util.TypedValue;

public class AIOUtils {
    /** dp to pixels, rounded. */
    public static int a(float dp, Resources res) {
        return (int) (dp * res.getDisplayMetrics().density + 0.5f);
    }

    /** A value in the given TypedValue unit (2 = sp) to pixels. */
    public static float a(int unit, float value, Resources res) {
        return TypedValue.applyDimension(unit, value, res.getDisplayMetrics());
    }

    /** dp to pixels, rounded. */
    public static int dp2px(float dp, Resources res) {
        return a(dp, res);
    }
}
