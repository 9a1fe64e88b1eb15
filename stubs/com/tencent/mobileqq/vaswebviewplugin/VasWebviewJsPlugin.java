/*
 * Stand-in for the host app's value-added web plug-in base
 * (com.tencent.mobileqq.vaswebviewplugin.VasWebviewJsPlugin): nothing beyond WebViewPlugin is
 * called on it.
 */
package com.tencent.mobileqq.vaswebviewplugin;

public class VasWebviewJsPlugin extends com.tencent.mobileqq.webview.swift.WebViewPlugin {
}
