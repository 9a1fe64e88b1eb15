package com.lanrinor.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Marks an exit of the plug-in's pages as pending when the exit broadcast arrives; resuming any
 * page clears the mark.
 */
public class VipExitBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static and atomic, so every page and thread reads one flag without locking.
     */
    public static final AtomicBoolean exitPending = new AtomicBoolean(false);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only sets the flag; resuming a page clears it.
        exitPending.set(true);
    }
}
