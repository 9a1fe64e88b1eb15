/*
 * Stand-in for the host app's weak-reference handler (com.tencent.util.WeakReferenceHandler): a
 * Handler that hands its messages to a callback it holds only weakly. Only the members the
 * plug-in calls.
 */
package com.tencent.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakReferenceHandler extends Handler {
    private final WeakReference<Handler.Callback> callback;

    public WeakReferenceHandler(Handler.Callback callback) {
        this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper(), callback);
    }

    public WeakReferenceHandler(Looper looper, Handler.Callback callback) {
        super(looper);
        this.callback = new WeakReference<Handler.Callback>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback target = this.callback.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
