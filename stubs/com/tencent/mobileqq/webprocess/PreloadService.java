/*
 * Stand-in for the host app's PreloadService (com.tencent.mobileqq.webprocess.PreloadService). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.webprocess;

public class PreloadService {
}
