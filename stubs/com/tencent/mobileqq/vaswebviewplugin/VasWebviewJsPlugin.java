/*
 * Stand-in for the host app's VasWebviewJsPlugin (com.tencent.mobileqq.vaswebviewplugin.VasWebviewJsPlugin). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.vaswebviewplugin;

public class VasWebviewJsPlugin extends com.tencent.mobileqq.webview.swift.WebViewPlugin {
}
