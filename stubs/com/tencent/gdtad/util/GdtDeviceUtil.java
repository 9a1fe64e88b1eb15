/*
 * Stand-in for the host app's ad device helper (com.tencent.gdtad.util.GdtDeviceUtil): ads are a
 * plain stand-in, so the carrier is unknown (0).
 */
package com.tencent.gdtad.util;

import android.content.Context;

public class GdtDeviceUtil {
    public static int getCarrier(Context context) {
        return 0;
    }
}
