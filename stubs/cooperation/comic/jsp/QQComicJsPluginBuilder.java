/*
 * Stand-in for the host app's comic JS plug-in builder (cooperation.comic.jsp.QQComicJsPluginBuilder),
 * which the plug-in installs in QQComicPluginBridge. Only the members the plug-in implements.
 */
package cooperation.comic.jsp;

import com.tencent.mobileqq.webview.swift.WebViewPlugin;

public interface QQComicJsPluginBuilder {
    QQComicJsPluginProxy createPlugin(WebViewPlugin.PluginRuntime runtime, QQComicJsCallback callback);
}
