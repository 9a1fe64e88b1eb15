/*
 * Stand-in for the host's browser app launcher (com.tencent.smtt.sdk.stat.MttLoader): the browser
 * app is not installed here, so loadUrl answers 4 (not installed). Only the members the plug-in
 * calls.
 */
package com.tencent.smtt.sdk.stat;

import android.content.Context;

import java.util.HashMap;

public class MttLoader {
    public static String getValidQBUrl(Context context, String url) {
        return url;
    }

    public static int loadUrl(Context context, String url, HashMap<String, String> params, Object callback) {
        return 4;
    }
}
