/*
 * Stand-in for the host app's shared byte buffer pool (com.tencent.commonsdk.pool.ByteArrayPool):
 * hands out buffers of at least the asked length and keeps returned ones for reuse, up to a byte
 * budget. Only the members the plug-in calls.
 */
package com.tencent.commonsdk.pool;

import java.util.ArrayList;

public class ByteArrayPool {
    private static final ByteArrayPool maxBufInstance = new ByteArrayPool(4 * 1024 * 1024);
    private final ArrayList<byte[]> buffers = new ArrayList<byte[]>();
    private final int maxSize;
    private int currentSize;

    public ByteArrayPool(int maxSizeBytes) {
        this.maxSize = maxSizeBytes;
    }

    public static ByteArrayPool getMaxBufInstance() {
        return maxBufInstance;
    }

    public synchronized byte[] getBuf(int len) {
        for (int i = 0; i < buffers.size(); i++) {
            byte[] buf = buffers.get(i);
            if (buf.length >= len) {
                buffers.remove(i);
                currentSize -= buf.length;
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        if (buf == null || buf.length > maxSize) return;
        buffers.add(buf);
        currentSize += buf.length;
        while (currentSize > maxSize) {
            currentSize -= buffers.remove(0).length;
        }
    }
}
