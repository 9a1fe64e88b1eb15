/*
 * Fans events out to observers. Each notify method wraps an event code and an optional Bundle in a
 * Message and posts one runnable per registered callback to a main-looper Handler, so callbacks
 * run on the UI thread whatever thread raised the event. ObCallback.dispatch turns the Message
 * back into a call on one of its do-nothing hooks, which subclasses override. Events posted but
 * not yet run can be dropped all at once with clearCallbacks.
 */
package com.lanrinor.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ObservableEventRunnable;

/**
 * Hands the plug-in's events (pushed messages, network, app and screen state) to the registered
 * callbacks on the main thread.
 */
public class VipComicObservable {
    /**
     * Event codes carried in Message.what. dispatch switches on them, and codes 8, 10 and 11 have
     * no case there, so those events reach no hook.
     */
    private static final int MSG_SHOW_DIALOG = 1;
    private static final int MSG_SHOW_EGG = 2;
    private static final int MSG_PUSH_MSG = 3;
    private static final int MSG_MOBILE_CONNECTED = 4;
    private static final int MSG_WIFI_CONNECTED = 5;
    private static final int MSG_BACKGROUND = 6;
    private static final int MSG_FOREGROUND = 7;
    private static final int MSG_MESSAGE_CONNECT = 8;
    private static final int MSG_CONN_CLOSE = 9;
    private static final int MSG_RECV_FIRST_RESP = 10;
    private static final int MSG_SCREEN_ON = 11;
    private static final int MSG_SCREEN_OFF = 12;

    private final VipComicPluginRuntime runtime;
    /**
     * Copy-on-write, so notify can iterate while another thread adds or deletes a callback. A
     * callback deleted after its event was posted still receives that event.
     */
    private final List<ObCallback> callbacks = new CopyOnWriteArrayList<ObCallback>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public VipComicObservable(VipComicPluginRuntime runtime) {
        this.runtime = runtime;
    }

    /**
     * Null and a callback already registered (by equals) are ignored, so one callback gets each
     * event once.
     */
    public void addObserver(ObCallback callback) {
        if (callback != null && !this.callbacks.contains(callback)) {
            this.callbacks.add(callback);
        }
    }

    public void deleteObserver(ObCallback callback) {
        this.callbacks.remove(callback);
    }

    /** Drops the events not yet handed to the callbacks. */
    public void clearCallbacks() {
        // Removes every runnable still pending on this handler. An event whose runnable is already
        // running still finishes.
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each callback gets its own Message, but all of them share the same Bundle, so a callback
     * that changes the Bundle changes what later callbacks see. With no callbacks, nothing is
     * posted.
     */
    private void notify(int what, Bundle data) {
        for (ObCallback callback : this.callbacks) {
            this.uiHandler.post(new ObservableEventRunnable(callback, Message.obtain(null, what, data)));
        }
    }

    public void notifyShowDialog(Bundle data) {
        notify(MSG_SHOW_DIALOG, data);
    }

    public void notifyShowEgg(Bundle data) {
        notify(MSG_SHOW_EGG, data);
    }

    public void notifyPushMsg(Bundle data) {
        notify(MSG_PUSH_MSG, data);
    }

    public void notifyMobileConnected() {
        notify(MSG_MOBILE_CONNECTED, null);
    }

    public void notifyWifiConnected() {
        notify(MSG_WIFI_CONNECTED, null);
    }

    public void notifyBackground() {
        notify(MSG_BACKGROUND, null);
    }

    public void notifyForeground() {
        notify(MSG_FOREGROUND, null);
    }

    public void notifyMessageConnect() {
        notify(MSG_MESSAGE_CONNECT, null);
    }

    public void notifyConnClose() {
        notify(MSG_CONN_CLOSE, null);
    }

    public void notifyRecvFirstResp() {
        notify(MSG_RECV_FIRST_RESP, null);
    }

    public void notifyScreenOn() {
        notify(MSG_SCREEN_ON, null);
    }

    public void notifyScreenOff() {
        notify(MSG_SCREEN_OFF, null);
    }

    /**
     * A callback overrides the events it wants; the others do nothing.
     */
    public static class ObCallback {
        /**
         * payload must be a Message whose obj is a Bundle or null; any other obj type throws
         * ClassCastException before the switch. The no-argument events carry a null Bundle.
         */
        public static void dispatch(ObCallback callback, Object payload) {
            Message msg = (Message) payload;
            Bundle data = (Bundle) msg.obj;
            switch (msg.what) {
                case MSG_SHOW_DIALOG:
                    callback.onReceivePushMsg(data);
                    break;
                case MSG_PUSH_MSG:
                    callback.onUpdate(data);
                    break;
                case MSG_SHOW_EGG:
                    callback.onMessage(data);
                    break;
                case MSG_MOBILE_CONNECTED:
                    callback.onMobileNetConnected();
                    break;
                case MSG_WIFI_CONNECTED:
                    callback.onWifiConnected();
                    break;
                case MSG_BACKGROUND:
                    callback.onAppBackground();
                    break;
                case MSG_FOREGROUND:
                    callback.onAppForeground();
                    break;
                case MSG_CONN_CLOSE:
                    callback.onNetworkClosed();
                    break;
                case MSG_SCREEN_OFF:
                    callback.onPlayInterrupted();
                    break;
                default:
                    break;
            }
        }

        protected void onReceivePushMsg(Bundle data) {
        }

        protected void onMessage(Bundle data) {
        }

        protected void onUpdate(Bundle data) {
        }

        protected void onMobileNetConnected() {
        }

        protected void onWifiConnected() {
        }

        protected void onAppBackground() {
        }

        protected void onAppForeground() {
        }

        protected void onNetworkClosed() {
        }

        protected void onPlayInterrupted() {
        }
    }
}
