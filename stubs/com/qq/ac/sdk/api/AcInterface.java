/*
 * Stand-in for the comic SDK's entry point (com.qq.ac.sdk.api.AcInterface): a plain stand-in that
 * keeps the settings it is given and talks to no service.
 */
package com.qq.ac.sdk.api;

import android.content.Context;

public class AcInterface {
    private static Context sContext;
    private static String sAppId;
    private static String sAppKey;
    private static String sUid;

    public static void init(Context context) {
        sContext = context;
    }

    public static void setAppID(String appId) {
        sAppId = appId;
    }

    public static void setAppKey(String appKey) {
        sAppKey = appKey;
    }

    public static void setUid(String uid, AcType.UidType uidType, AcType.Gender gender) {
        sUid = uid;
    }
}
