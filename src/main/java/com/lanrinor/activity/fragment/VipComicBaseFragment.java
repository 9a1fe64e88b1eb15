/*
 * Base fragment that caches the display density and the shared plugin runtime in onCreate and
 * keeps the inflater from onCreateView for subclasses.
 */
package com.lanrinor.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.fragment.Fragment;

public class VipComicBaseFragment extends Fragment {
	protected float density;
	public VipComicPluginRuntime pluginRuntime;
	protected LayoutInflater layoutInflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.density = getResources().getDisplayMetrics().density;
		this.pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.layoutInflater = inflater;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public Context getAppContext() {
		// Needs an attached fragment, since getActivity is otherwise null.
		return getActivity().getApplicationContext();
	}

	/**
	 * False by default; VipComicWebFragmentActivity.finish returns early when its fragment answers
	 * true.
	 */
	public boolean canGoBack() {
		return false;
	}
}
