/*
 * Stand-in for the host app's PluginTab (com.tencent.mobileqq.pluginsdk.PluginTab). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.pluginsdk;

public class PluginTab extends android.app.Activity {
}
