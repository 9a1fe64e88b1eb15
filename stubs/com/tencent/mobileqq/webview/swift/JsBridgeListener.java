/*
 * Stand-in for the host app's JS bridge reply handle (com.tencent.mobileqq.webview.swift.JsBridgeListener).
 * The plug-in only receives it.
 */
package com.tencent.mobileqq.webview.swift;

public class JsBridgeListener {
}
