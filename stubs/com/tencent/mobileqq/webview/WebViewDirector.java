/*
 * Stand-in for the host app's web page director (com.tencent.mobileqq.webview.WebViewDirector):
 * runs a WebViewBaseBuilder's build steps in order and times them. Only the members the plug-in
 * calls; a(Bundle, AppInterface, Intent) builds the page.
 */
package com.tencent.mobileqq.webview;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.webview.build.WebViewBaseBuilder;

public class WebViewDirector {
    private final WebViewBaseBuilder builder;
    public long viewInflateTime;
    public long initBrowserTime;

    public WebViewDirector(WebViewBaseBuilder builder) {
        this.builder = builder;
    }

    public void a(Bundle savedInstanceState, AppInterface appInterface, Intent intent) {
        long start = System.currentTimeMillis();
        this.builder.buildLayout();
        this.viewInflateTime = System.currentTimeMillis() - start;
        this.builder.buildTitleBar();
        this.builder.buildContentView(savedInstanceState);
        this.builder.buildBottomBar();
        this.builder.bindPlugins();
        this.builder.onWebViewReady();
        this.initBrowserTime = System.currentTimeMillis() - start;
        this.builder.buildData();
    }
}
