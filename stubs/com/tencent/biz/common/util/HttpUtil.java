/*
 * Stand-in for the host app's HTTP utilities (com.tencent.biz.common.util.HttpUtil). Only the
 * members the plug-in calls. The host's URL shortening and parameter signing are host services
 * that are not here: each returns the URLs as given.
 */
package com.tencent.biz.common.util;

import java.util.HashMap;
import java.util.Map;

public class HttpUtil {
    public static Map<String, String> addUrlParams(HashMap<String, String> urls) {
        return urls;
    }

    public static Map<String, String> encodeUrlParams(HashMap<String, String> urls) {
        return urls;
    }

    public static Map<String, String> shortenUrls(HashMap<String, String> urls) {
        return urls;
    }

    /** The network type: 1 wifi, 2 mobile, 0 none. */
    public static int getNetType() {
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) com.tencent.common.app.BaseApplicationImpl.getApplication()
                    .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) return 0;
            return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? 1 : 2;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** getNetType under the host's obfuscated name. */
    public static int a() {
        return getNetType();
    }
}
