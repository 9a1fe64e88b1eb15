/*
 * Stand-in for the host app's web page progress controller (com.tencent.mobileqq.widget.WebViewProgressBarController):
 * keeps the load status (0 started, 1 loading, 2 finished) and shows it on its progress bar. Only
 * the members the plug-in calls.
 */
package com.tencent.mobileqq.widget;

import android.view.View;

public class WebViewProgressBarController {
    private byte status = 2;
    WebViewProgressBar bar;

    public byte getStatus() {
        return this.status;
    }

    public void enterStatus(byte status) {
        this.status = status;
        if (this.bar != null) {
            this.bar.setVisibility(status == 2 ? View.GONE : View.VISIBLE);
        }
    }
}
