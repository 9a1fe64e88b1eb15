/*
 * Stand-in for the host messaging service's clock (com.tencent.mobileqq.msf.core.NetConnInfoCenter):
 * the server time is this machine's time.
 */
package com.tencent.mobileqq.msf.core;

public class NetConnInfoCenter {
    /** Server time in seconds. */
    public static long getServerTime() {
        return System.currentTimeMillis() / 1000L;
    }

    public static long getServerTimeMillis() {
        return System.currentTimeMillis();
    }
}
