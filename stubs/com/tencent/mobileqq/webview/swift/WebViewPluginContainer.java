/*
 * Stand-in for the host app's WebViewPluginContainer (com.tencent.mobileqq.webview.swift.WebViewPluginContainer). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.webview.swift;

public interface WebViewPluginContainer {
}
