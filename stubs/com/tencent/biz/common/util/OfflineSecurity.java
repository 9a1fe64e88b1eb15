/*
 * Stand-in for the host app's offline-package helper (com.tencent.biz.common.util.OfflineSecurity).
 * Only the members the plug-in calls.
 */
package com.tencent.biz.common.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OfflineSecurity {
    /** Reads the whole stream as UTF-8 text. */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
