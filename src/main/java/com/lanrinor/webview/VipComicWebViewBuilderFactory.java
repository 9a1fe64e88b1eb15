/*
 * Picks the web-view builder for a requested framework type, handing every builder the same
 * context, activity, intent and app interface captured at construction.
 */
package com.lanrinor.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrinor.activity.fragment.VipComicWebViewFragmentBuilder;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.webview.IWebViewBuilderFactory;
import com.tencent.mobileqq.webview.build.WebViewBaseBuilder;

public class VipComicWebViewBuilderFactory implements IWebViewBuilderFactory{

	private Context context;
	private Activity activity;
	private Intent intent;
	private AppInterface appInterface;
	
	
	
	public VipComicWebViewBuilderFactory(Context context, Activity activity,
			Intent intent, AppInterface appInterface) {
		super();
		this.context = context;
		this.activity = activity;
		this.intent = intent;
		this.appInterface = appInterface;
	}



	public WebViewBaseBuilder createBuilder(int fwType) {
		VipComicWebViewBaseBuilder builder;
		// Type 1002 yields the fragment builder; 1000 and any other value fall back to the base
		// builder, so every call returns a new, non-null builder.
		switch (fwType) {
		case 1000:
			builder = new VipComicWebViewBaseBuilder(context, activity, intent, appInterface);
			break;
		case 1002:
			builder =  new VipComicWebViewFragmentBuilder(context, activity, intent, appInterface);
			break;
		default:
			builder = new VipComicWebViewBaseBuilder(context, activity, intent, appInterface);
			break;
		}
		return builder;
	}

	
}
