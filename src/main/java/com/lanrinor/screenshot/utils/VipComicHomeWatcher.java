/*
 * Listens for the close-system-dialogs broadcast through a HomeKeyReceiver built around this
 * watcher, which reads the listener through getListener. Call setListener before register, because
 * only setListener creates the receiver; until then, register and unregister do nothing.
 */
package com.lanrinor.screenshot.utils;

import android.content.Context;
import android.content.IntentFilter;

import unnamed.HomeKeyReceiver;

public class VipComicHomeWatcher {

    public interface OnHomePressedListener {
        void onHomePressed();
    }

    private Context context;
    private IntentFilter filter;
    private OnHomePressedListener listener;
    private HomeKeyReceiver receiver;

    public static OnHomePressedListener getListener(VipComicHomeWatcher watcher) {
        return watcher.listener;
    }

    public VipComicHomeWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    public void register() {
        if (receiver != null)
            context.registerReceiver(receiver, filter);
    }

    public void setListener(OnHomePressedListener listener) {
        this.listener = listener;
        this.receiver = new HomeKeyReceiver(this);
    }

    public void unregister() {
        if (receiver != null)
            context.unregisterReceiver(receiver);
    }
}
