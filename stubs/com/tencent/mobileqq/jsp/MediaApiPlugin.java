/*
 * Stand-in for the host app's MediaApiPlugin (com.tencent.mobileqq.jsp.MediaApiPlugin). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.jsp;

public class MediaApiPlugin extends com.tencent.mobileqq.webview.swift.WebViewPlugin {
}
