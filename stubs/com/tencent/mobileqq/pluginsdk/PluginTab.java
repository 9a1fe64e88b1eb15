/*
 * Stand-in for the host app's plug-in tab activity (com.tencent.mobileqq.pluginsdk.PluginTab): a
 * plain Activity.
 */
package com.tencent.mobileqq.pluginsdk;

public class PluginTab extends android.app.Activity {
}
