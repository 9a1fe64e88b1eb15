/*
 * Stand-in for the host app's web page progress bar (com.tencent.mobileqq.widget.WebViewProgressBar):
 * a plain view shown while its controller reports a page loading. Only the members the plug-in
 * calls.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WebViewProgressBar extends View {
    private WebViewProgressBarController controller;

    public WebViewProgressBar(Context context) {
        super(context);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(WebViewProgressBarController controller) {
        this.controller = controller;
        if (controller != null) {
            controller.bar = this;
            controller.enterStatus(controller.getStatus());
        }
    }
}
