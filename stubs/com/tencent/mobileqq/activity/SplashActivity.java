/*
 * Stand-in for the host app's main activity (com.tencent.mobileqq.activity.SplashActivity), which
 * the plug-in opens to return to the chats.
 */
package com.tencent.mobileqq.activity;

import android.app.Activity;

public class SplashActivity extends Activity {
}
