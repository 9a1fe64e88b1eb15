/*
 * Stand-in for the host app's messaging SDK helpers (com.tencent.mobileqq.msf.sdk.MsfSdkUtils):
 * insertMtype tags a URL with the business type as its mType query parameter.
 * Only the members the plug-in calls.
 */
package com.tencent.mobileqq.msf.sdk;

public class MsfSdkUtils {
    public static String insertMtype(String mtype, String url) {
        if (url == null || mtype == null || url.contains("mType=")) return url;
        int hash = url.indexOf('#');
        String fragment = hash >= 0 ? url.substring(hash) : "";
        String base = hash >= 0 ? url.substring(0, hash) : url;
        return base + (base.indexOf('?') >= 0 ? "&" : "?") + "mType=" + mtype + fragment;
    }
}
