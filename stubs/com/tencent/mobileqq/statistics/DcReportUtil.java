/*
 * Stand-in for the host app's data-centre report utilities (com.tencent.mobileqq.statistics.DcReportUtil):
 * the host's report channel is not here, so each report is dropped. Only the members the plug-in
 * calls, under each name it calls them by.
 */
package com.tencent.mobileqq.statistics;

import mqq.app.AppRuntime;

public class DcReportUtil {
    public static void report(AppRuntime app, String tag, String content, boolean realTime) {
    }

    public static void reportDc(AppRuntime app, String tag, String content, boolean realTime) {
    }

    public static void a(AppRuntime app, String tag, String content, boolean realTime) {
    }
}
