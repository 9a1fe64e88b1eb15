/*
 * Stand-in for the host app's callback of an asynchronous remote call
 * (com.tencent.mobileqq.pluginsdk.ipc.RemoteResultCallback). The plug-in only passes it on.
 */
package com.tencent.mobileqq.pluginsdk.ipc;

public interface RemoteResultCallback {
}
