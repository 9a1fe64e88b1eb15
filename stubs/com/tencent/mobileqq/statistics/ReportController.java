/*
 * Stand-in for the host app's report controller (com.tencent.mobileqq.statistics.ReportController):
 * the host's report channel is not here, so each report is dropped. Only the members the plug-in
 * calls.
 */
package com.tencent.mobileqq.statistics;

import mqq.app.AppRuntime;

public class ReportController {
    public static void reportClickEvent(AppRuntime app, String tag, String mainAction, String toUin, String subAction, String actionName,
            int fromType, int result, int count, String r2, String r3, String r4, String r5) {
    }
}
