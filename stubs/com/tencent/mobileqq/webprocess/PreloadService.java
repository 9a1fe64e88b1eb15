/*
 * Stand-in for the host app's web process preload service (com.tencent.mobileqq.webprocess.PreloadService).
 * Only the members the plug-in calls; d tells whether a web page was already created in this
 * process.
 */
package com.tencent.mobileqq.webprocess;

public class PreloadService {
    public static volatile boolean d;
}
