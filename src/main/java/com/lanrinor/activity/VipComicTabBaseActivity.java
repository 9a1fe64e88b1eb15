/*
 * Base for comic plugin activities. It caches the screen density and keeps a count of live
 * activities on the shared plugin runtime, raising it in onCreate and lowering it in onDestroy. On
 * resume it records itself as the top activity and clears the pending-exit flag. Night mode is
 * turned off through onConfig.
 */
package com.lanrinor.activity;

import android.os.Bundle;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.app.VipExitBroadcastReceiver;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.pluginsdk.PluginInterface;

public class VipComicTabBaseActivity extends BasePluginActivity {
	public float density;
	public VipComicPluginRuntime pluginRuntime;
	protected PluginInterface pluginInterface;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		density = getResources().getDisplayMetrics().density;
		pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
		pluginRuntime.mActiveActivityCounter.incrementAndGet();
	}

	public void onPluginInterfaceReady(PluginInterface plugin) {
		this.pluginInterface = plugin;
	}

	protected void onDestroy() {
		super.onDestroy();
		pluginRuntime.mActiveActivityCounter.decrementAndGet();
	}

	protected void onResume() {
		if (pluginRuntime != null) {
			pluginRuntime.mTopActivity = this;
		}
		// Clearing the flag on every resume means a pending exit stays set only while no plugin
		// activity is in the foreground.
		VipExitBroadcastReceiver.exitPending.set(false);
		super.onResume();
	}
	
	protected void onConfig(PluginConfig config) {
		config.enableNight = false;
	}
}
