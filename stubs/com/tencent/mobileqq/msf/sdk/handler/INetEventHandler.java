/*
 * Stand-in for the host messaging service's network-change callback
 * (com.tencent.mobileqq.msf.sdk.handler.INetEventHandler).
 */
package com.tencent.mobileqq.msf.sdk.handler;

public interface INetEventHandler {
    void onNetChangeEvent(boolean isConnected);
}
