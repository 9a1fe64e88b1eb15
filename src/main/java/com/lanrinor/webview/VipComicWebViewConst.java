/*
 * Declares an empty public class in the webview package, with no members.
 */
package com.lanrinor.webview;

public class VipComicWebViewConst {
}
