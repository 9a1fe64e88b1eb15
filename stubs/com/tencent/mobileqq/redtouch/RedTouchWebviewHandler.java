/*
 * Stand-in for the host app's RedTouchWebviewHandler (com.tencent.mobileqq.redtouch.RedTouchWebviewHandler). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.redtouch;

public class RedTouchWebviewHandler extends com.tencent.mobileqq.webview.swift.WebViewPlugin {
}
