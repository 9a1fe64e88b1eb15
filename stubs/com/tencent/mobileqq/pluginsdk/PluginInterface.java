/*
 * Stand-in for the host app's interface handed to a plug-in (com.tencent.mobileqq.pluginsdk.PluginInterface):
 * the plug-in's remote calls into the host process. Only the members the plug-in calls; no host
 * hands one over here.
 */
package com.tencent.mobileqq.pluginsdk;

import com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback;

import android.os.Bundle;

public interface PluginInterface {
    /** Sends a remote call (cmd and its arguments) to the host; the reply, or null. */
    Bundle transfer(String cmd, Bundle args);

    /** Sends a remote call to the host; the reply comes to the callback. */
    void transferAsync(String cmd, Bundle args, RemoteResultCallback callback);
}
