/*
 * Stand-in for the host app's red dot web plug-in (com.tencent.mobileqq.redtouch.RedTouchWebviewHandler),
 * which the page builder adds to a page; it answers no JS call here.
 */
package com.tencent.mobileqq.redtouch;

public class RedTouchWebviewHandler extends com.tencent.mobileqq.webview.swift.WebViewPlugin {
}
