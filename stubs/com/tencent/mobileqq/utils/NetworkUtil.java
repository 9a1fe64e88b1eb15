/*
 * Stand-in for the host app's network helper (com.tencent.mobileqq.utils.NetworkUtil): reads
 * Android's ConnectivityManager. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiNetwork(Context context) {
        return isWifiConnected(context);
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The network type: 0 with no network (the plug-in's test), 1 on wifi, 2 on any other. */
    public static int getNetworkType(Context context) {
        return a(context);
    }

    /** The network class: 0 with no network, 1 on wifi, 2 on any other connected network. */
    public static int a(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** Whether the active network is a mobile one. */
    public static boolean c(Context context) {
        return isMobileNetwork(context);
    }

    /** Whether a network is available. */
    public static boolean g(Context context) {
        return isNetworkAvailable(context);
    }

    /** Whether a network is available. */
    public static boolean h(Context context) {
        return isNetworkAvailable(context);
    }
}
