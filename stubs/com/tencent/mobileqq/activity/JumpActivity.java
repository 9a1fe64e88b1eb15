/*
 * Stand-in for the host app's scheme-link activity (com.tencent.mobileqq.activity.JumpActivity).
 * The plug-in only names it as the target of a notification intent.
 */
package com.tencent.mobileqq.activity;

import android.app.Activity;

public class JumpActivity extends Activity {
}
