/*
 * Stand-in for the host app's web view plug-in base (com.tencent.mobileqq.webview.swift.WebViewPlugin):
 * a plug-in answers the JS bridge calls of its namespace, which the WebViewPluginEngine hands it,
 * and calls back into the page through its web view. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.webview.swift;

import android.app.Activity;
import android.content.Intent;

import com.tencent.biz.pubaccount.CustomWebView;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class WebViewPlugin {
    public String mPluginNameSpace;
    public PluginRuntime mRuntime;

    /** What a plug-in can reach of the page that hosts it: its activity and its web view. */
    public static class PluginRuntime {
        private final WeakReference<Activity> activity;
        private final WeakReference<CustomWebView> webView;

        public PluginRuntime(Activity activity, CustomWebView webView) {
            this.activity = new WeakReference<Activity>(activity);
            this.webView = new WeakReference<CustomWebView>(webView);
        }

        public Activity getActivity() {
            return this.activity.get();
        }

        public CustomWebView getWebView() {
            return this.webView.get();
        }
    }

    /** Called by the engine when it takes the plug-in on. */
    public void initRuntime(PluginRuntime runtime) {
        this.mRuntime = runtime;
        onCreate();
    }

    protected void onCreate() {
    }

    protected void onDestroy() {
    }

    protected boolean handleJsRequest(JsBridgeListener listener, String url, String pkgName, String method, String... args) {
        return false;
    }

    protected boolean handleEvent(String url, long type, Map<String, Object> info) {
        return false;
    }

    public void onActivityResult(Intent intent, byte requestCode, int resultCode) {
    }

    /** Calls the page's JS function with the given arguments. */
    public void callJs(String func, String... args) {
        CustomWebView webView = this.mRuntime == null ? null : this.mRuntime.getWebView();
        if (webView != null) {
            webView.callJs(func, args);
        }
    }

    /** Fires a JS event on the page's document; detail carries the data and the source. */
    public void dispatchJsEvent(String event, JSONObject data, JSONObject source) {
        CustomWebView webView = this.mRuntime == null ? null : this.mRuntime.getWebView();
        if (webView == null) {
            return;
        }
        JSONObject detail = new JSONObject();
        try {
            detail.put("data", data);
            detail.put("source", source);
        } catch (Exception e) {
        }
        webView.callJs("(function(n,d){var e=document.createEvent('Events');e.initEvent(n,false,false);e.data=d.data;e.source=d.source;document.dispatchEvent(e);})",
                JSONObject.quote(event), detail.toString());
    }
}
