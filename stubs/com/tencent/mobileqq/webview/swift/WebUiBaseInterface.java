/*
 * Stand-in for the host app's base interface of a web page activity
 * (com.tencent.mobileqq.webview.swift.WebUiBaseInterface). The plug-in only implements it.
 */
package com.tencent.mobileqq.webview.swift;

public interface WebUiBaseInterface {
}
