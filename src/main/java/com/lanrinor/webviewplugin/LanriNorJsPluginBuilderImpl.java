/*
 * Builds a fresh JS plugin proxy for each web-view page, pairing that page's runtime and callback
 * with the one comic plugin runtime held since construction.
 */
package com.lanrinor.webviewplugin;

import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.mobileqq.webview.swift.WebViewPlugin;

import cooperation.comic.jsp.QQComicJsCallback;
import cooperation.comic.jsp.QQComicJsPluginBuilder;
import cooperation.comic.jsp.QQComicJsPluginProxy;

public class LanriNorJsPluginBuilderImpl implements QQComicJsPluginBuilder {

	private VipComicPluginRuntime pluginRuntime;
	
	public LanriNorJsPluginBuilderImpl(VipComicPluginRuntime pluginRuntime) {
		super();
		this.pluginRuntime = pluginRuntime;
	}

	@Override
	public QQComicJsPluginProxy createPlugin(WebViewPlugin.PluginRuntime webRuntime, QQComicJsCallback jsCallback) {
		// Nothing is cached; each call returns a new instance.
		return new LanriNorJsPluginImpl(pluginRuntime, webRuntime, jsCallback);
	}

}
