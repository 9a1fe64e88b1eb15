/*
 * Stand-in for the host app's statistics reporter (com.tencent.open.agent.report.ReportCenter):
 * a report is logged, nothing is sent. Only the members the plug-in calls.
 */
package com.tencent.open.agent.report;

import android.util.Log;

public class ReportCenter {
    private static final ReportCenter sInstance = new ReportCenter();

    public static ReportCenter getInstance() {
        return sInstance;
    }

    public void report(String cmd, long reqTime, long reqSize, long respSize, int retCode, long uin, String source, String detail, boolean immediate) {
        Log.d("ReportCenter", cmd + " ret=" + retCode + " uin=" + uin + " source=" + source + " " + detail);
    }

    public static ReportCenter a() {
        return sInstance;
    }

    /** Reports a request to a URL: logged, nothing is sent. */
    public void a(String url, int rate, int code, String uin, int source, String detail, boolean immediate) {
        Log.d("ReportCenter", url + " code=" + code + " uin=" + uin + " source=" + source + " " + detail);
    }

    /** The same report as a(...), under the name the plug-in's reader calls it by. */
    public void report(String url, int rate, int code, String uin, int source, String detail, boolean immediate) {
        a(url, rate, code, uin, source, detail, immediate);
    }
}
