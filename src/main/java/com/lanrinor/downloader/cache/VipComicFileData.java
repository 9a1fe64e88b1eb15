package com.lanrinor.downloader.cache;

import com.lanrinor.downloader.VipComicByteArrayPool;

/**
 * Bytes of one cached picture in a pooled buffer; bytes may be longer than length, and release
 * hands the buffer back to the pool.
 */
public class VipComicFileData {
    public byte[] bytes;
    public int length;

    public VipComicFileData(int size) {
        // The pooled buffer may be longer than size. length starts at 0 and counts the valid
        // bytes.
        this.bytes = VipComicByteArrayPool.largePool.getBuffer(size);
    }

    /**
     * Appends at length. The caller must keep length + count within bytes, or arraycopy throws.
     */
    public void write(byte[] buffer, int offset, int count) {
        if (this.bytes == null) return;
        System.arraycopy(buffer, offset, this.bytes, this.length, count);
        this.length += count;
    }

    /**
     * Calling this again does nothing. After it, write ignores its input.
     */
    public void release() {
        if (this.bytes != null) {
            VipComicByteArrayPool.largePool.returnBuffer(this.bytes);
            this.bytes = null;
            this.length = 0;
        }
    }
}
