/*
 * Stand-in for the host app's memory helper (com.tencent.mobileqq.app.MemoryManager).
 */
package com.tencent.mobileqq.app;

public class MemoryManager {
    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }
}
