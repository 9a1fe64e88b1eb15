/*
 * Stand-in for the host app's settings (com.tencent.common.config.AppSetting). Only the members
 * the plug-in calls: accessibility is off, and i (the host's debug build switch) is off.
 */
package com.tencent.common.config;

public class AppSetting {
    public static boolean accessibilityEnabled = false;
    public static boolean i = false;
}
