/*
 * Stand-in for the host app's device adapter (com.tencent.mobileqq.utils.kapalaiadapter.KapalaiAdapterUtil):
 * shortcut icons are scaled to the launcher size; shortcut intents need no device change here.
 */
package com.tencent.mobileqq.utils.kapalaiadapter;

import android.content.Intent;
import android.graphics.Bitmap;

public class KapalaiAdapterUtil {
    private static final KapalaiAdapterUtil instance = new KapalaiAdapterUtil();

    public static KapalaiAdapterUtil a() {
        return instance;
    }

    public void a(Intent shortcutIntent) {
    }

    public Bitmap a(Bitmap bitmap, int size) {
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
