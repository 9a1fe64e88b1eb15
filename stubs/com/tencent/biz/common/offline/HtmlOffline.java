/*
 * Stand-in for the host app's offline page package helper (com.tencent.biz.common.offline.HtmlOffline).
 * Only the members the plug-in calls; each of the names below adds query parameters to a URL.
 */
package com.tencent.biz.common.offline;

public class HtmlOffline {
    /** Adds the params ("a=1&b=2") to the URL's query, before any #fragment. */
    public static String addUrlParams(String url, String params) {
        if (url == null || params == null || params.length() == 0) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String separator = url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
        return url + separator + params + fragment;
    }

    public static String addUrlParam(String url, String params) {
        return addUrlParams(url, params);
    }

    public static String addParams(String url, String params) {
        return addUrlParams(url, params);
    }

    public static String appendParams(String url, String params) {
        return addUrlParams(url, params);
    }

    /** The host's offline page packages: none are kept here. */
    public static void initialize() {
    }

    /** Checks the offline package of the business id for an update: there is none, so the callback hears code 0 at once. */
    public static void checkUpdate(String bid, mqq.app.AppRuntime runtime, boolean autoDownload, AsyncBack callback) {
        if (callback != null) {
            callback.loaded(null, 0);
        }
    }

    public static void a() {
        initialize();
    }

    public static void b(String bid, mqq.app.AppRuntime runtime, boolean autoDownload, AsyncBack callback) {
        checkUpdate(bid, runtime, autoDownload, callback);
    }
}
