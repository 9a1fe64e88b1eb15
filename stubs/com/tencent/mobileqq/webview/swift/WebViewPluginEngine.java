/*
 * Stand-in for the host app's web view plug-in engine (com.tencent.mobileqq.webview.swift.WebViewPluginEngine):
 * holds a page's plug-ins and hands each JS bridge call to the plug-in of its namespace, and each
 * page event to all of them. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.webview.swift;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebViewPluginEngine {
    private final ArrayList<WebViewPlugin> plugins = new ArrayList<WebViewPlugin>();

    public WebViewPluginEngine(List<WebViewPlugin> plugins, WebViewPlugin.PluginRuntime runtime) {
        if (plugins != null) {
            for (WebViewPlugin plugin : plugins) {
                if (plugin != null) {
                    this.plugins.add(plugin);
                    plugin.initRuntime(runtime);
                }
            }
        }
    }

    /** The plug-in at the index, or null; the second argument asks for a created plug-in, as all are here. */
    public WebViewPlugin getPlugin(int index, boolean create) {
        return (index >= 0) && (index < this.plugins.size()) ? this.plugins.get(index) : null;
    }

    /** The index of the plug-in in its engine's list, or -1. */
    public static int getPluginIndex(WebViewPlugin plugin) {
        if ((plugin == null) || (plugin.mRuntime == null) || (plugin.mRuntime.getWebView() == null)) {
            return -1;
        }
        WebViewPluginEngine engine = plugin.mRuntime.getWebView().getPluginEngine();
        return engine == null ? -1 : engine.plugins.indexOf(plugin);
    }

    /** Hands a JS bridge call to the plug-ins of its namespace until one handles it. */
    public boolean handleJsRequest(String url, String pkgName, String method, String... args) {
        JsBridgeListener listener = new JsBridgeListener();
        for (WebViewPlugin plugin : new ArrayList<WebViewPlugin>(this.plugins)) {
            if ((pkgName != null) && pkgName.equals(plugin.mPluginNameSpace)
                    && plugin.handleJsRequest(listener, url, pkgName, method, args)) {
                return true;
            }
        }
        return false;
    }

    public boolean handleEvent(String url, long type, Map<String, Object> info) {
        boolean handled = false;
        for (WebViewPlugin plugin : new ArrayList<WebViewPlugin>(this.plugins)) {
            handled |= plugin.handleEvent(url, type, info);
        }
        return handled;
    }

    public void onDestroy() {
        for (WebViewPlugin plugin : this.plugins) {
            plugin.onDestroy();
        }
        this.plugins.clear();
    }
}
