/*
 * Stand-in for the host app's database value codec (com.tencent.mobileqq.utils.SecurityUtile): the
 * host codes the strings it stores; here a stored string is the string itself. a(String) gives the
 * coded value as an SQL string literal, for SQL built by hand. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.utils;

import android.database.DatabaseUtils;

public class SecurityUtile {
    public static String encode(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String a(String value) {
        return DatabaseUtils.sqlEscapeString(encode(value));
    }
}
