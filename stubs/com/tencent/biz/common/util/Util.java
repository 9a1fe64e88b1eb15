/*
 * Stand-in for the host app's log helper (com.tencent.biz.common.util.Util): the URL is logged with
 * its query string cut off.
 */
package com.tencent.biz.common.util;

public class Util {
    public static String sanitizeForLog(String url, String[] keep) {
        if (url == null) {
            return null;
        }
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
