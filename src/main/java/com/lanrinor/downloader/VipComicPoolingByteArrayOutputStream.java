/*
 * Keeps the stream's backing array owned by the pool: each buffer is taken from the pool, and a
 * replaced or closed buffer is handed back.
 */
package com.lanrinor.downloader;

import java.io.ByteArrayOutputStream;

/**
 * A ByteArrayOutputStream whose buffers come from, and on close go back to, a VipComicByteArrayPool.
 */
public class VipComicPoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private final VipComicByteArrayPool pool;

    public VipComicPoolingByteArrayOutputStream(VipComicByteArrayPool byteArrayPool, int size) {
        this.pool = byteArrayPool;
        // At least 256 bytes are requested, even when size is 0 or negative.
        this.buf = this.pool.getBuffer(Math.max(size, 256));
    }

    private void expand(int needed) {
        // Growing here before super.write means the base class finds room and does not allocate
        // its own array; for example, count 300 plus 100 needed asks the pool for 800.
        if (this.count + needed <= this.buf.length) return;
        byte[] newBuf = this.pool.getBuffer((this.count + needed) * 2);
        System.arraycopy(this.buf, 0, newBuf, 0, this.count);
        this.pool.returnBuffer(this.buf);
        this.buf = newBuf;
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        expand(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }

    @Override
    public void close() {
        this.pool.returnBuffer(this.buf);
        this.buf = null;
    }
}
