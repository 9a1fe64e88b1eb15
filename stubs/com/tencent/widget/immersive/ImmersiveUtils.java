/*
 * Stand-in for the host app's immersive status bar utilities (com.tencent.widget.immersive.ImmersiveUtils).
 * Only the members the plug-in calls, obfuscated ones as called (a(Context) is the status bar height).
 */
package com.tencent.widget.immersive;

import android.content.Context;
import android.os.Build;

public class ImmersiveUtils {
    /** 1 when the window can draw under a translucent status bar (Android 4.4 on), else 0. */
    public static int isSupporImmersive() {
        return Build.VERSION.SDK_INT >= 19 ? 1 : 0;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int a(Context context) {
        return getStatusBarHeight(context);
    }
}
