/*
 * Ties each comic activity to the shared plugin runtime: every instance counts itself into
 * mActiveActivityCounter while alive, marks itself as mTopActivity on resume, and passes saved
 * state to VipComicHelper on create, restore and save.
 */
package com.lanrinor.activity;

import android.os.Bundle;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.pluginsdk.PluginInterface;

import cooperation.comic.VipComicHelper;

public class VipComicBaseActivity extends IphoneTitleBarActivity {
	
	public float density2;
	public VipComicPluginRuntime pluginRuntime;
	public PluginInterface pluginInterface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.density2 = getResources().getDisplayMetrics().density;
		this.pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
		// Paired with the decrement in onDestroy; VipComicBaseFragmentActivity uses the same
		// counter.
		this.pluginRuntime.mActiveActivityCounter.incrementAndGet();
		VipComicHelper.b(savedInstanceState);
		VipComicHelper.a(this.pluginRuntime);
		if (getIntent() == null)
			return;
		// Added only after the helper calls, and skipped when there is no intent.
		getIntent().putExtra("big_brother_source_key", "biz_src_zz_bodong");
	}

	@Override
	public void onPluginInterfaceReady(PluginInterface pluginInterface) {
		super.onPluginInterfaceReady(pluginInterface);
		this.pluginInterface = pluginInterface;
		VipComicPluginManager.getInstance().initPlugin(pluginInterface);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.pluginRuntime.mActiveActivityCounter.decrementAndGet();
		// Only the destroy that brings the count to 0 writes the restore flag: with two open it
		// falls from 2 to 1 with no write, then from 1 to 0 with a write.
		if (this.pluginRuntime.mActiveActivityCounter.get() == 0) {
			this.pluginRuntime.writeRestoreFlag();
		}
		// Cleared only if it still points here, so a newer activity that has already resumed stays
		// on top.
		if (this.pluginRuntime.mTopActivity == this)
			this.pluginRuntime.mTopActivity = null;
	}

	@Override
	public void onResume() {
		if (this.pluginRuntime != null) {
			this.pluginRuntime.mTopActivity = this;
		}
		super.onResume();
	}

	@Override
	public void IOnRestoreInstanceState(Bundle savedInstanceState) {
		super.IOnRestoreInstanceState(savedInstanceState);
		VipComicHelper.b(savedInstanceState);
	}

	@Override
	public void IOnSaveInstanceState(Bundle outState) {
		super.IOnSaveInstanceState(outState);
		VipComicHelper.a(outState);
	}

	protected void onConfig(BasePluginActivity.PluginConfig config) {
		// Turns off plugin night mode for these activities.
		config.enableNight = false;
	}
}
