/*
 * Stand-in for the host app's VIP report utilities (com.tencent.mobileqq.utils.VipUtils): the
 * host's report channel is not here, so each report is dropped. Only the members the plug-in
 * calls, under each name it calls them by.
 */
package com.tencent.mobileqq.utils;

import com.tencent.common.app.AppInterface;

public class VipUtils {
    public static void a(AppInterface app, String type, String opName, String opId, int from, int result, String... extras) {
    }

    public static void report(AppInterface app, String type, String opName, String opId, int from, int result, String... extras) {
    }

    public static void reportClickEvent(AppInterface app, String type, String opName, String opId, int from, int result, String... extras) {
    }

    public static void reportEvent(AppInterface app, String type, String opName, String opId, int from, int result, String... extras) {
    }

    public static void reportVipEvent(AppInterface app, String type, String opName, String opId, int from, int result, String... extras) {
    }
}
