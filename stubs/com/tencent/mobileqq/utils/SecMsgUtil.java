/*
 * Stand-in for the host app's shared-preferences mode helper (com.tencent.mobileqq.utils.SecMsgUtil).
 */
package com.tencent.mobileqq.utils;

import android.content.Context;

public class SecMsgUtil {
    public static int getSharedPrefMode() {
        return Context.MODE_MULTI_PROCESS;
    }
}
