/*
 * Stand-in for the host app's browser-kernel web view (com.tencent.smtt.sdk.WebView): a plain
 * android.webkit.WebView. Only the members the plug-in calls.
 */
package com.tencent.smtt.sdk;

public class WebView extends android.webkit.WebView {
    public WebView(android.content.Context context) {
        super(context);
    }

    public WebView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
