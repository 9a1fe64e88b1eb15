/*
 * Stand-in for the host app's base of a plug-in's broadcast receiver
 * (com.tencent.mobileqq.pluginsdk.PluginBroadcastReceiver).
 */
package com.tencent.mobileqq.pluginsdk;

import android.content.BroadcastReceiver;

public abstract class PluginBroadcastReceiver extends BroadcastReceiver {
}
