/*
 * Stand-in for the host app's browser cookie store (com.tencent.mobileqq.webview.swift.component.SwiftBrowserCookieMonster):
 * the cookie Android's CookieManager holds for the URL, or "".
 */
package com.tencent.mobileqq.webview.swift.component;

import android.webkit.CookieManager;

public class SwiftBrowserCookieMonster {
    public static String getCookie(String url) {
        try {
            String cookie = CookieManager.getInstance().getCookie(url);
            return cookie != null ? cookie : "";
        } catch (Throwable t) {
            return "";
        }
    }
}
