package com.lanrinor.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.fragment.Fragment;

/**
 * Base fragment that caches density, the plugin runtime and the inflater last passed to a(...).
 */
public class VipComicBaseFragment extends Fragment {
	protected float density;
	public VipComicPluginRuntime pluginRuntime;
	protected LayoutInflater layoutInflater;

	@Override
	public void a_5(Bundle savedInstanceState) {
		super.a_5(savedInstanceState);
		this.density = a_4().getDisplayMetrics().density;
		this.pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.layoutInflater = inflater;
		return super.a(inflater, container, savedInstanceState);
	}

	public Context getAppContext() {
		return a().getApplicationContext();
	}

	/**
	 * Returning true tells the host that back was consumed. VipComicWebFragmentActivity.finish
	 * then stays open.
	 */
	public boolean canGoBack() {
		return false;
	}
}
