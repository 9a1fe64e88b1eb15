/*
 * Receives plugin push broadcasts and forwards dialog and egg messages to the comic observable of
 * the registered runtime. One receiver instance and the runtime are kept in static fields.
 * register installs the receiver once on the application context, and unregister removes it and
 * drops the runtime. Push message actions are only logged.
 */
package com.lanrinor.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.tencent.qphone.base.util.QLog;

public class VipComicPushReceiver extends BroadcastReceiver {
	static private boolean registered = false;
	private static VipComicPushReceiver receiverInstance;
	private static VipComicPluginRuntime pluginRuntime;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts without an action are ignored.
		if (intent == null || intent.getAction() == null) {
			return;
		}

		if (QLog.isColorLevel()) {
			QLog.d("VipComicPushReceiver", QLog.CLR,
					"VipComicPushReceiver recv push msg broadcast: " + intent.getAction());
		}

		if (intent.getAction().equals("tencent.lanrinor.show.dialog")) {
			String msg = intent.getStringExtra("msg");
			if (pluginRuntime != null) {
				Bundle bundle = new Bundle();
				bundle.putString("msg", msg);
				// Observers get the text in a Bundle under "msg". With no runtime registered, the
				// message is only logged.
				pluginRuntime.getComicObservable().notifyShowDialog(bundle);
			}
			if (QLog.isColorLevel() && msg != null) {
				QLog.d("VipComicPushReceiver", QLog.CLR, "tencent.lanrinor.show.dialog" + "=" + msg);
			}
		}
		else if (intent.getAction().equals("tencent.lanrinor.show.egg")) {
			String msg = intent.getStringExtra("msg");
			if (pluginRuntime != null) {
				// The egg message is stored for the runtime's current account before observers are
				// notified.
				VipComicBaseReadingActivity.saveEggMessage(msg, pluginRuntime.getCurrentAccountUin());
				Bundle bundle = new Bundle();
				bundle.putString("msg", msg);
				pluginRuntime.getComicObservable().notifyShowEgg(bundle);
			}
			if (QLog.isColorLevel() && msg != null) {
				QLog.d("VipComicPushReceiver", QLog.CLR, "tencent.lanrinor.show.egg" + "=" + msg);
			}
		}
	}

	public static void register(VipComicPluginRuntime pr) {
		// The runtime that registers last is the one served, so a runtime created after another
		// was destroyed gets the pushes.
		pluginRuntime = pr;
		if (receiverInstance == null) {
			receiverInstance = new VipComicPushReceiver();
		}
		// The registered flag keeps a second register call from adding the receiver again; such a
		// call only swaps the runtime.
		if (receiverInstance != null && !registered) {
			registered = true;
			try {


				IntentFilter intentfilter = new IntentFilter();
				// The application context is used here and in unregister, so both calls act on the
				// same context.
				Context appContext = pluginRuntime.getApplication().getApplicationContext();
				intentfilter.addAction("tencent.lanrinor.push.msg");
				intentfilter.addAction("tencent.lanrinor.show.dialog");
				intentfilter.addAction("tencent.lanrinor.show.egg");
				// On API 33 and above the receiver is registered as not exported; below, it takes
				// only senders that hold the app's signature permission. Either way only
				// broadcasts from this app reach it.
				if (Build.VERSION.SDK_INT >= 33) {
					appContext.registerReceiver(receiverInstance, intentfilter, Context.RECEIVER_NOT_EXPORTED);
				} else {
					appContext.registerReceiver(receiverInstance, intentfilter, appContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void unregister(Context context) {
		// No-op unless registered, so repeated calls do nothing further.
		if (receiverInstance != null && registered) {
			registered = false;
			try {
				pluginRuntime = null;
				Context appContext = context.getApplicationContext();
				appContext.unregisterReceiver(receiverInstance);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
