/*
 * Stand-in for the host app's WebUiBaseInterface (com.tencent.mobileqq.webview.swift.WebUiBaseInterface). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.webview.swift;

public interface WebUiBaseInterface {
}
