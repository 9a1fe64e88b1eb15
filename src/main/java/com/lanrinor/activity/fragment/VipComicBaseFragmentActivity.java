/*
 * Fragment-based counterpart of VipComicBaseActivity: it counts itself into the runtime's
 * mActiveActivityCounter, marks itself as mTopActivity on resume, and writes the restore flag when
 * the last counted activity is destroyed. It also hands saved state to VipComicHelper. Unlike the
 * plain activity it can turn on hardware acceleration, and its onCreate neither calls
 * VipComicHelper.a with the runtime nor tags the intent.
 */
package com.lanrinor.activity.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.fragment.FragmentActivity;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;

public class VipComicBaseFragmentActivity extends FragmentActivity {
	
	public VipComicPluginRuntime pluginRuntime;
	public PluginInterface pluginInterface;
	public float density;

	@Override
	@TargetApi(11)
	public void onCreate(Bundle savedInstanceState) {
		// Only when the runtime's static isCloseHardAcc is false, and only on API 11 or later,
		// where the flag exists.
		if ((!VipComicPluginRuntime.isCloseHardAcc) && (Build.VERSION.SDK_INT >= 11)) {
			// 16777216 is 0x01000000, FLAG_HARDWARE_ACCELERATED, set before super.onCreate so it
			// is in place before the window gets content.
			getWindow().setFlags(16777216, 16777216);
			if (QLog.isColorLevel())
				QLog.d("VipComicBaseFragmentActivity", QLog.CLR, "FLAG_HARDWARE_ACCELERATED");
		}
		super.onCreate(savedInstanceState);
		this.density = getResources().getDisplayMetrics().density;
		this.pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
		this.pluginRuntime.mActiveActivityCounter.incrementAndGet();
		VipComicHelper.b(savedInstanceState);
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
		// The counter is shared with VipComicBaseActivity, so only the destroy that brings it to 0
		// writes the flag.
		if (this.pluginRuntime.mActiveActivityCounter.get() == 0) {
			this.pluginRuntime.writeRestoreFlag();
		}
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
		config.enableNight = false;
	}
}
