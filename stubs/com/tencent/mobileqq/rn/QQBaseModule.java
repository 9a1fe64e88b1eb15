/*
 * Stand-in for the host app's base RN module (com.tencent.mobileqq.rn.QQBaseModule): tells the
 * page's JS when its activity pauses and resumes. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.rn;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class QQBaseModule extends ReactContextBaseJavaModule {
    public QQBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "QQBaseModule";
    }

    public static void sendActivityPauseEvent(ReactContext context, Object data) {
        emit(context, "activityPause");
    }

    public static void sendActivityResumeEvent(ReactContext context, Object data) {
        emit(context, "activityResume");
    }

    private static void emit(ReactContext context, String event) {
        if (context != null && context.hasActiveCatalystInstance()) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, Arguments.createMap());
        }
    }
}
