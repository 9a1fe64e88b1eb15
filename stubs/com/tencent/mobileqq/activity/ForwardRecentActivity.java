/*
 * Stand-in for the host app's share-to-chat picker (com.tencent.mobileqq.activity.ForwardRecentActivity).
 */
package com.tencent.mobileqq.activity;

import android.app.Activity;

public class ForwardRecentActivity extends Activity {
}
