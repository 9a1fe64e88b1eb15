/*
 * Stand-in for the host app's plug-in web view (com.tencent.biz.pubaccount.CustomWebView): a web
 * view whose page reaches its plug-ins through the JS interface "comicJsBridge"
 * (comicJsBridge.invoke(namespace, method, argsJson)), handed to the WebViewPluginEngine on the UI
 * thread. Only the members the plug-in calls.
 */
package com.tencent.biz.pubaccount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.smtt.sdk.WebView;

public class CustomWebView extends WebView {
    private WebViewPluginEngine pluginEngine;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewPluginEngine getPluginEngine() {
        return this.pluginEngine;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void setPluginEngine(WebViewPluginEngine engine) {
        this.pluginEngine = engine;
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "comicJsBridge");
    }

    /** Runs func(args...) in the page; each argument is put in as written (JSON or a JS literal). */
    public void callJs(String func, String... args) {
        if (func == null || func.length() == 0) {
            return;
        }
        StringBuilder script = new StringBuilder(func).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    script.append(',');
                }
                script.append(args[i] == null ? "null" : args[i]);
            }
        }
        script.append(')');
        final String js = script.toString();
        post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }

    private final class Bridge {
        @JavascriptInterface
        public void invoke(final String pkgName, final String method, final String args) {
            post(new Runnable() {
                @Override
                public void run() {
                    WebViewPluginEngine engine = CustomWebView.this.pluginEngine;
                    if (engine != null) {
                        engine.handleJsRequest(getUrl(), pkgName, method,
                                args == null ? new String[0] : new String[] { args });
                    }
                }
            });
        }
    }
}
