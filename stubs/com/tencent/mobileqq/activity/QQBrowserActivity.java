/*
 * Stand-in for the host app's QQBrowserActivity (com.tencent.mobileqq.activity.QQBrowserActivity). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.activity;

public class QQBrowserActivity extends android.app.Activity {
}
