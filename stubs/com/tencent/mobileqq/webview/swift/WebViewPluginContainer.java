/*
 * Stand-in for the host app's interface of an activity holding web plug-ins
 * (com.tencent.mobileqq.webview.swift.WebViewPluginContainer). The plug-in only implements it.
 */
package com.tencent.mobileqq.webview.swift;

public interface WebViewPluginContainer {
}
