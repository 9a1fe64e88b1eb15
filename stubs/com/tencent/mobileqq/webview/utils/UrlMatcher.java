/*
 * Stand-in for the host app's URL matcher (com.tencent.mobileqq.webview.utils.UrlMatcher). Only
 * the members the plug-in calls.
 */
package com.tencent.mobileqq.webview.utils;

import android.util.Patterns;

public class UrlMatcher {
    /** Whether the text looks like a web address (as a page title that only repeats the URL). */
    public static boolean isUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://")
                || Patterns.WEB_URL.matcher(text.trim()).matches());
    }

    public static boolean isValidUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"));
    }
}
