/*
 * Stand-in for the host app's picture-from-URL drawable (com.tencent.image.URLDrawable). Only the
 * members the plug-in calls.
 */
package com.tencent.image;

import android.content.Context;

public class URLDrawable {
    private static Context sContext;
    private static URLDrawableParams sParams;

    /** Sets up URL drawables with the app context and the loader settings. */
    public static void init(Context context, URLDrawableParams params) {
        sContext = context;
        sParams = params;
    }
}
