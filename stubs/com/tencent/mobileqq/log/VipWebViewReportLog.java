/*
 * Stand-in for the host app's VipWebViewReportLog (com.tencent.mobileqq.log.VipWebViewReportLog). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.log;

public class VipWebViewReportLog {
}
