/*
 * Stand-in for the host app's Base64 utilities (com.tencent.mobileqq.utils.Base64Util), on
 * android.util.Base64. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.utils;

import android.util.Base64;

public class Base64Util {
    public static byte[] decode(String data, int flags) {
        return Base64.decode(data, flags);
    }
}
