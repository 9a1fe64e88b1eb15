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
}
