/*
 * Stand-in for the host app's web page builder factory (com.tencent.mobileqq.webview.IWebViewBuilderFactory).
 * Only the members the plug-in calls.
 */
package com.tencent.mobileqq.webview;

import com.tencent.mobileqq.webview.build.WebViewBaseBuilder;

public interface IWebViewBuilderFactory {
    WebViewBaseBuilder createBuilder(int type);
}
