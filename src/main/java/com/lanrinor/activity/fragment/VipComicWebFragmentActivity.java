/*
 * Shows one VipComicWebFragment, built from this activity's intent, in the
 * comic_webview_main_layout container. When the intent carries a non-zero reportSourceFrom,
 * onCreate copies the page name, source and action into VipComicHelper's static fields and calls
 * VipComicHelper.a. finish defers to the fragment, and with back2Home set it calls
 * VipComicJumpActivity.a before finishing.
 */
package com.lanrinor.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanrinor.fragment.FragmentTransaction;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicJumpActivity;

import java.net.URL;
import com.lanrinor.R;

public class VipComicWebFragmentActivity extends
		VipComicWebFragmentBaseActivity {
	private boolean abnormalStartChecked;

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// False when the extra is absent.
		this.abnormalStartChecked = getIntent().getBooleanExtra(
				"back2Home", false);
		setContentView(R.layout.lanrinor_web_pageday);
		FragmentTransaction localFragmentTransaction = getComicFragmentManager()
				.beginTransaction();
		this.webFragment = new VipComicWebFragment(getIntent());
		localFragmentTransaction.add(R.id.comic_webview_main_layout,
				this.webFragment);
		localFragmentTransaction.show(this.webFragment);
		localFragmentTransaction.commit();
		// jump directly front native to webview should get the value of from
		// from intent.
		int i = getIntent().getIntExtra("reportSourceFrom", 0);
		if (i != 0) {
			String url = getIntent().getStringExtra("url");
			// A missing or malformed url throws before any helper field is set, and the whole step
			// is skipped silently.
			try {
				URL url2 = new URL(url);
				// Takes the last path segment: for the path /a/b/page.html, lastIndexOf gives 4
				// and the substring from 5 is page.html; a trailing slash yields an empty string.
				VipComicHelper.c = url2.getPath().substring(
						1 + url2.getPath().lastIndexOf("/"));
				VipComicHelper.a_3 = i + "";
				if (TextUtils.isEmpty(VipComicHelper.a_3)) {
					QLog.e("VipComicWebFragmentActivity", QLog.USR,
							"[comicFragment] from is null");
				} else if ("NULL".equalsIgnoreCase(VipComicHelper.a_3)) {
					QLog.e("VipComicWebFragmentActivity", QLog.USR,
							"[comicFragment] from is null");
				} else {
					if (QLog.isColorLevel()) {
						QLog.d("VipComicWebFragmentActivity", QLog.CLR,
								"[comicFragment] from is "
										+ VipComicHelper.a_3);
					}
				}
				VipComicHelper.b = getIntent().getStringExtra(
						"reportActionFrom");
				VipComicHelper.a();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void finish() {
		// A true canGoBack returns without finishing, so the activity stays open.
		if ((this.webFragment != null) && (this.webFragment.canGoBack())) {
			return;
		}
		if (this.abnormalStartChecked) {
			// With back2Home set, VipComicJumpActivity.a is called with a default ComicParam and a
			// slide transition before this activity finishes.
			VipComicJumpActivity.a(pluginRuntime, this,
					new VipComicJumpActivity.ComicParam());
			overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
		super.finish();
		// overrideExitTransition runs only after super.finish.
		if ((webFragment != null)&&(webFragment.webViewBuilder!=null)) {
			webFragment.webViewBuilder.overrideExitTransition();
		}
	}
}
