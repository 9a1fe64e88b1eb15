/*
 * Stand-in for the host app's media web plug-in (com.tencent.mobileqq.jsp.MediaApiPlugin), which
 * the page builder adds to a page; it answers no JS call here.
 */
package com.tencent.mobileqq.jsp;

public class MediaApiPlugin extends com.tencent.mobileqq.webview.swift.WebViewPlugin {
}
