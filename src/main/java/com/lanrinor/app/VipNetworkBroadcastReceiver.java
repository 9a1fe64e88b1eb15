/*
 * Turns network change events into comic observable notifications, downloader updates and a toast
 * when connectivity is lost. The isConnected argument is not read; the state is queried from
 * AppNetConnInfo instead. One static instance and the runtime are shared; the instance is
 * registered once and dropped on unregister.
 */
package com.lanrinor.app;

import android.content.Context;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.downloader.VipComicDownloader;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.mobileqq.msf.sdk.handler.INetEventHandler;

public class VipNetworkBroadcastReceiver implements INetEventHandler {
	private static VipComicPluginRuntime pluginRuntime;
	private static VipNetworkBroadcastReceiver receiverInstance;
	private static boolean registered;
	boolean mobileHandled = false;
	boolean wifiHandled = false;
	/**
	 * Starts true, so the first event with no connection reports the loss. Further such events are
	 * ignored until a mobile or Wi-Fi event sets it back.
	 */
	boolean wasConnected = true;
	public void onNetChangeEvent(boolean isConnected) {
		// Mobile is checked before Wi-Fi. The downloader is told of mobile connects and of the
		// first loss, but not of Wi-Fi connects.
		if (AppNetConnInfo.isMobileConn()) {
			wasConnected = true;
			if (pluginRuntime != null && !mobileHandled) {
				mobileHandled = true;
				pluginRuntime.getComicObservable().notifyMobileConnected();
			}
			VipComicDownloader.getInstance().onNetChange(100);
		}
		else if (AppNetConnInfo.isWifiConn()) {
			wasConnected = true;
			if (pluginRuntime != null && !wifiHandled) {
				wifiHandled = true;
				pluginRuntime.getComicObservable().notifyWifiConnected();
			}
		}
		else {
			if (wasConnected) {
				wasConnected = false;
				// The toast shows only while at least one plugin activity is counted as active.
				if (pluginRuntime != null && pluginRuntime.mActiveActivityCounter.get() > 0) {
					VipComicPluginManager.getInstance().showToast(
							"你已经进入了没有网络的异次元", 1);
				}
				VipComicDownloader.getInstance().onNetChange(100);
			}
		}
		// Reset at the end of every call, so each mobile or Wi-Fi event notifies observers once.
		mobileHandled = false;
		wifiHandled = false;
	}

	public static void register(VipComicPluginRuntime pr) {
		// The runtime that registers last is the one served.
		pluginRuntime = pr;
		if (receiverInstance == null) {
			receiverInstance = new VipNetworkBroadcastReceiver();
		}
		if (!registered) {
			registered = true;
			AppNetConnInfo.registerNetChangeReceiver(pluginRuntime.getApplication(), receiverInstance);
		}
	}

	public static void unregister(Context ctx) {
		if (registered) {
			registered = false;
			pluginRuntime = null;
			AppNetConnInfo.unregisterNetEventHandler(receiverInstance);
		}
	}
}
