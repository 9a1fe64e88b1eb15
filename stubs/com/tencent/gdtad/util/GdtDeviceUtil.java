/*
 * Stand-in for the host app's ad device helper (com.tencent.gdtad.util.GdtDeviceUtil): ads are a
 * plain stand-in, so the carrier is unknown (0) and there is no IMEI; the Android id is the
 * device's own.
 */
package com.tencent.gdtad.util;

import android.content.Context;

public class GdtDeviceUtil {
    public static int getCarrier(Context context) {
        return 0;
    }

    public static String getAndroidId(Context context) {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    public static String getImei(Context context) {
        return null;
    }
}
