/*
 * Stand-in for the host messaging service's network state (com.tencent.mobileqq.msf.sdk.AppNetConnInfo):
 * reads Android's ConnectivityManager; registered handlers hear each connectivity broadcast.
 * Only the members the plug-in calls.
 */
package com.tencent.mobileqq.msf.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.mobileqq.msf.sdk.handler.INetEventHandler;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppNetConnInfo {
    private static final List<INetEventHandler> sHandlers = new CopyOnWriteArrayList<INetEventHandler>();
    private static Context sContext;
    private static BroadcastReceiver sReceiver;

    private static NetworkInfo activeInfo() {
        Context context = sContext != null ? sContext : BaseApplication.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    public static boolean isNetSupport() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConn() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConn() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static synchronized void registerNetChangeReceiver(Context context, INetEventHandler handler) {
        sContext = context.getApplicationContext();
        if (!sHandlers.contains(handler)) {
            sHandlers.add(handler);
        }
        if (sReceiver == null) {
            sReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    boolean connected = isNetSupport();
                    for (INetEventHandler h : sHandlers) {
                        h.onNetChangeEvent(connected);
                    }
                }
            };
            sContext.registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized boolean unregisterNetEventHandler(INetEventHandler handler) {
        boolean removed = sHandlers.remove(handler);
        if (sHandlers.isEmpty() && sReceiver != null && sContext != null) {
            try {
                sContext.unregisterReceiver(sReceiver);
            } catch (IllegalArgumentException e) {
                // registered with an earlier application object of this process
            }
            sReceiver = null;
        }
        return removed;
    }
}
