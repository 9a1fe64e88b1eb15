/*
 * Stand-in for the host app's application base (com.tencent.qphone.base.util.BaseApplication).
 * Only the members the plug-in calls.
 */
package com.tencent.qphone.base.util;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static BaseApplication sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
