/*
 * Hosts a comic web page inside a fragment. onCreateView stamps timing extras on the intent and
 * builds a VipComicWebViewFragmentBuilder through VipComicWebViewBuilderFactory. It hands the
 * builder to a WebViewDirector, binds the web IPC service if needed, posts a report task and
 * returns the builder's content view. Later lifecycle and visibility calls are forwarded to the
 * builder, and canGoBack returns the builder's invokePendingCallback result, which the host
 * activity checks before finishing.
 */
package com.lanrinor.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinor.webview.VipComicWebViewBuilderFactory;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.emosm.web.WebIPCOperator;
import com.tencent.mobileqq.webprocess.PreloadService;
import com.tencent.mobileqq.webview.WebViewDirector;
import com.tencent.qphone.base.util.QLog;

import unnamed.ReportIntentTask;

public class VipComicWebFragment extends VipComicBaseFragment {
	long createStartTime = 0L;
	long openPageTime = 0L;
	long createDuration = 0L;
	long pageLoadTime = 0L;
	long pageFinishTime = 0L;
	long loadTimeMark =0;
	VipComicWebViewFragmentBuilder webViewBuilder = null;
	private final Intent intent;
	public WebViewDirector webViewDirector = null;
	boolean usedPreload = false;
	long pluginFinishedTime = 0L;

	public VipComicWebFragment(Intent intent) {
		super();
		// A null intent becomes an empty one, so the intent field is never null.
		if (intent == null) {
			intent = new Intent();
		}
		this.intent = intent;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// usedPreload records whether the static PreloadService.d was already set; this method
		// sets it at the end, so the next fragment created here finds it true.
		if (PreloadService.d) {
			usedPreload = true;
		}
		this.createStartTime = System.currentTimeMillis();
		this.intent.putExtra("reportBrowserOnCreateStart",
				this.createStartTime);
		this.openPageTime = this.intent.getLongExtra("startOpenPageTime", -1L);
		
		pluginFinishedTime = intent.getLongExtra("pluginFinished", -1);
		// These extras are written before the factory receives the intent, so the builder sees
		// them.
		this.intent.putExtra("window_no_title", false);
		this.intent.putExtra("webview_hide_progress", true);
		VipComicWebViewBuilderFactory builderFactory = null;
		builderFactory = new VipComicWebViewBuilderFactory(getActivity(), getActivity(), intent,
				pluginRuntime);

		webViewBuilder = (VipComicWebViewFragmentBuilder) builderFactory
				.createBuilder(1002);
		webViewBuilder.onCreate(savedInstanceState);
		this.webViewDirector = new WebViewDirector(webViewBuilder);
		this.webViewDirector.a(savedInstanceState, pluginRuntime, intent);

		if (!WebIPCOperator.a().getClient().isServiceBound()) {
			WebIPCOperator.a().getClient().doBindService(getAppContext());
		}
		// createDuration spans from the start stamp to here, covering builder setup and the bind
		// request.
		this.createDuration = (System.currentTimeMillis() - this.createStartTime);
		this.intent.putExtra("reportBrowserOnCreateEnd",
				System.currentTimeMillis());
		// The task gets the intent holding both the start and end timestamps.
		ThreadManager.postImmediately(new ReportIntentTask(this, this.intent),
				null, false);
		PreloadService.d = true;
		return webViewBuilder.getContentView();
	}

	@Override
	public void onDestroy() {
		if (this.webViewBuilder != null) {
			if (this.webViewBuilder.mWebview != null) {
				if (QLog.isColorLevel()) {
					QLog.d("VipComicWebFragment", QLog.CLR, "Current Step: "
							+ this.webViewBuilder.mStateReporter.b);
				}
				// The URL is read and reported before builder.onDestroy, while the web view is
				// still there.
				String url = this.webViewBuilder.mWebview.getUrl();
				this.webViewBuilder.mStateReporter.b(getActivity(),
						pluginRuntime.getLongAccountUin(), url, false);
			}
			this.webViewBuilder.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// A hidden fragment is not paused here; pausing for visibility changes goes through
		// setUserVisibleHint.
		if ((!isFragmentHidden()) && (this.webViewBuilder != null)) {
			this.webViewBuilder.onPause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		if (this.webViewBuilder != null) {
			this.webViewBuilder.onResume();
		}
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean paramBoolean) {
		if (this.webViewBuilder != null)
			if (paramBoolean) {
				this.webViewBuilder.onVisibilityChanged(0);
				this.webViewBuilder.onResume();
			} else {
				this.webViewBuilder.onPause();
			}
	}

	@Override
	public boolean canGoBack() {
		boolean bool = false;
		if (this.webViewBuilder != null) {
			// False without a builder; VipComicWebFragmentActivity.finish skips finishing when
			// this is true.
			bool = this.webViewBuilder.invokePendingCallback();
		}
		return bool;
	}

	/**
	 * Closes the page: the activity showing this fragment is finished.
	 */
	public void finishPage() {
		// Does nothing once detached; when the host is VipComicWebFragmentActivity, its finish may
		// still return early through canGoBack.
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	public void resumeWebView() {
		if (this.webViewBuilder != null) {
			this.webViewBuilder.onResume();
		}
	}

	public void pauseWebView() {
		if (this.webViewBuilder != null) {
			this.webViewBuilder.onPause();
		}
	}
}
