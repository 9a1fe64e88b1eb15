/*
 * Stand-in for the host app's main screen tabs (com.tencent.mobileqq.activity.MainFragment): the
 * tab index values the plug-in passes back to it.
 */
package com.tencent.mobileqq.activity;

public class MainFragment {
    public static final int TAB_INDEX = 0;
    public static final int DEFAULT_TAB_INDEX = 0;
}
