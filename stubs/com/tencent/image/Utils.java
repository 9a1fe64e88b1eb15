/*
 * Stand-in for the host app's image helpers (com.tencent.image.Utils). Only the members the
 * plug-in calls.
 */
package com.tencent.image;

import android.content.Context;

import java.io.File;

public class Utils {
    /** The app's cache directory on external storage, or its internal one without. */
    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
