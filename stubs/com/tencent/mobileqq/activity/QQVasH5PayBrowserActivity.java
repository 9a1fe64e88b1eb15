/*
 * Stand-in for the host app's pay page browser (com.tencent.mobileqq.activity.QQVasH5PayBrowserActivity):
 * a plain stand-in; pay pages are not shown here and report nothing paid.
 */
package com.tencent.mobileqq.activity;

import android.app.Activity;

public class QQVasH5PayBrowserActivity extends Activity {
}
