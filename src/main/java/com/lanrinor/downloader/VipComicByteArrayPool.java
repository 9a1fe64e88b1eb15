/*
 * Recycles byte arrays under a byte budget. getBuffer hands out the smallest pooled array that
 * fits, or a new one. returnBuffer files arrays into two lists, one ordered by length for lookup
 * and one by return order for eviction, and trim then drops the oldest returns until the total
 * fits. Two shared 1 MiB pools are created statically.
 */
package com.lanrinor.downloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import unnamed.ByteArrayLengthComparator;

public class VipComicByteArrayPool {
    private static int largePoolSize;
    protected static final Comparator<byte[]> sizeComparator;
    private static int smallPoolSize;
    public static VipComicByteArrayPool smallPool;
    public static VipComicByteArrayPool largePool;
    // Pooled buffers kept sorted by length
    private List<byte[]> bySize;
    private int currentSize;
    private final int maxSize;
    // Pooled buffers in the order they were returned; oldest are evicted first
    private List<byte[]> usageOrder;

    static {
        smallPoolSize = 1024 * 1024;
        largePoolSize = 1024 * 1024;
        smallPool = new VipComicByteArrayPool(smallPoolSize);
        largePool = new VipComicByteArrayPool(largePoolSize);
        sizeComparator = new ByteArrayLengthComparator();
    }

    public VipComicByteArrayPool(int maxSizeBytes) {
        this.usageOrder = new LinkedList();
        this.bySize = new ArrayList(64);
        this.maxSize = maxSizeBytes;
    }

    public synchronized byte[] getBuffer(int len) {
        for (int i = 0; i < this.bySize.size(); i++) {
            byte[] buf = this.bySize.get(i);
            // Because bySize ascends by length, the first match is the smallest fit, and it may be
            // longer than len: asking for 100 when 64 and 256 are pooled returns the 256 array.
            if (buf.length >= len) {
                this.currentSize -= buf.length;
                this.bySize.remove(i);
                this.usageOrder.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    public synchronized void returnBuffer(byte[] buffer) {
        if (buffer != null) {
            // Arrays larger than the whole budget are dropped rather than pooled.
            if (buffer.length <= this.maxSize) {
                this.usageOrder.add(buffer);
                int pos = Collections.binarySearch(this.bySize, buffer, sizeComparator);
                if (pos < 0) {
                    // A miss returns -(insertion point)-1, so -3 maps to index 2, which keeps
                    // bySize ordered.
                    pos = (-pos) - 1;
                }
                this.bySize.add(pos, buffer);
                this.currentSize += buffer.length;
                trim();
            }
        }
    }

    private synchronized void trim() {
        while (this.currentSize > this.maxSize) {
            byte[] buf = this.usageOrder.remove(0);
            this.bySize.remove(buf);
            this.currentSize -= buf.length;
        }
    }
}
