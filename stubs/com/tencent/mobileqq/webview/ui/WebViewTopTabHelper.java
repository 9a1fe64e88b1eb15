/*
 * Stand-in for the host app's sub tab helper (com.tencent.mobileqq.webview.ui.WebViewTopTabHelper):
 * keeps the page's callback for tab changes. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.webview.ui;

public class WebViewTopTabHelper {
    public String tabCallback;
    public boolean notifyPage;

    public void setTabCallback(String callback, boolean notifyPage) {
        this.tabCallback = callback;
        this.notifyPage = notifyPage;
    }
}
