/*
 * Stand-in for the host app's pooled output stream (com.tencent.mobileqq.utils.PoolingByteArrayOutputStream):
 * a ByteArrayOutputStream whose buffers come from a ByteArrayPool and go back to it on close.
 * Only the members the plug-in calls.
 */
package com.tencent.mobileqq.utils;

import com.tencent.commonsdk.pool.ByteArrayPool;

import java.io.ByteArrayOutputStream;

public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private final ByteArrayPool pool;

    public PoolingByteArrayOutputStream(ByteArrayPool byteArrayPool, int size) {
        this.pool = byteArrayPool;
        this.buf = pool.getBuf(Math.max(size, 256));
    }

    private void ensure(int more) {
        if (count + more <= buf.length) return;
        byte[] bigger = pool.getBuf((count + more) * 2);
        System.arraycopy(buf, 0, bigger, 0, count);
        pool.returnBuf(buf);
        buf = bigger;
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        ensure(len);
        super.write(b, off, len);
    }

    @Override
    public synchronized void write(int b) {
        ensure(1);
        super.write(b);
    }

    /** The backing buffer; only the first size() bytes are data. */
    public byte[] getBuf() {
        return buf;
    }

    @Override
    public void close() {
        if (buf != null && buf.length > 0) pool.returnBuf(buf);
        buf = new byte[0];
        count = 0;
    }
}
