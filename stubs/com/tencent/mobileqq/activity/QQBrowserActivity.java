/*
 * Stand-in for the host app's browser screen (com.tencent.mobileqq.activity.QQBrowserActivity): a
 * plain web view showing the intent's "url".
 */
package com.tencent.mobileqq.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class QQBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
