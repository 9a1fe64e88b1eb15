/*
 * Stand-in for the host app's ad network helper (com.tencent.gdtad.net.GdtNetUtil): ads are a plain
 * stand-in, so the connection type is unknown (0).
 */
package com.tencent.gdtad.net;

import android.content.Context;

public class GdtNetUtil {
    public static int getConnectionType(Context context) {
        return 0;
    }
}
