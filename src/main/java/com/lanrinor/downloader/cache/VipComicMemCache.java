/*
 * Holds decoded pictures in memory and stays within maxSize bytes, counting a Bitmap by its byte
 * count and a ComicGifImage by its current frame. Values and keys live in two maps under the same
 * cacheKey and are changed together under the object lock. putCached adds an entry and then trims,
 * and trim evicts from the end of a MemKeyComparator ordering. Evicted entries go to
 * onEntryRemoved after the lock is released, and that method clears the picture's own reference.
 */
package com.lanrinor.downloader.cache;

import android.graphics.Bitmap;

import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.ComicGifImage;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.MemKeyComparator;

/**
 * Memory cache of decoded pictures (bitmaps or gifs) bounded by their byte size; when it is full
 * the keys that sort last by MemKeyComparator are evicted first.
 */
public class VipComicMemCache<K, V> implements VipComicCache {
    private static final String TAG = "lanrinor.downloader.cache.VipComicMemCache";
    /**
     * valueMap and keyMap always hold the same cacheKeys; getCount reads valueMap alone.
     */
    private final HashMap<String, Object> valueMap = new HashMap<String, Object>();
    private final HashMap<String, ComicMemKey> keyMap = new HashMap<String, ComicMemKey>();
    private long maxSize;
    /**
     * Sum of sizeOf over the stored values, updated on every put and trim.
     */
    private long size;

    public VipComicMemCache(int maxBytes) {
        this.maxSize = maxBytes;
    }

    public long getMaxSize() {
        return this.maxSize;
    }

    public synchronized long getSize() {
        return this.size;
    }

    public synchronized int getCount() {
        return this.valueMap.size();
    }

    private static long sizeOf(Object value) {
        if (value instanceof Bitmap) {
            return ((Bitmap) value).getByteCount();
        }
        if (value instanceof ComicGifImage) {
            Bitmap frame = ((ComicGifImage) value).getCurrentFrame();
            // A gif with no current frame counts as 0 bytes.
            return frame != null ? frame.getByteCount() : 0;
        }
        return 0;
    }

    @Override
    public synchronized Object getCached(ComicMemKey key) {
        if (key == null) throw new NullPointerException("key == null");
        Object value = this.valueMap.get(key.cacheKey);
        if (value != null) {
            // The hit count and access time are updated on the stored key, which may be a
            // different object from the caller's key.
            ComicMemKey stored = this.keyMap.get(key.cacheKey);
            if (stored != null) {
                stored.hitCount++;
                stored.lastAccess = System.currentTimeMillis();
            }
        }
        return value;
    }

    @Override
    public boolean putCached(ComicMemKey key, Object value) {
        if (key == null || value == null) throw new NullPointerException("key == null || value == null");
        synchronized (this) {
            key.lastAccess = System.currentTimeMillis();
            Object previous = this.valueMap.put(key.cacheKey, value);
            // A later put under the same cacheKey replaces the stored key, so hitCount starts
            // again from the new key's value.
            this.keyMap.put(key.cacheKey, key);
            this.size += sizeOf(value);
            // Replacing a value swaps its size: a 4000-byte bitmap over a 1000-byte one adds 4000
            // and takes away 1000, a net of 3000.
            if (previous != null) this.size -= sizeOf(previous);
        }
        // Trimming runs outside the lock, and trim takes the lock again.
        trimToSize(this.maxSize);
        return true;
    }

    /**
     * Evicts entries until the cached bytes fit size.
     */
    public void trimToSize(long trimSize) {
        synchronized (this) {
            // A quick check under the lock; trim repeats the size test itself.
            if (this.size <= trimSize || this.keyMap.isEmpty()) return;
            if (QLog.isColorLevel()) QLog.i(TAG, QLog.CLR, "memcache trimToSize " + trimSize + ",size=" + this.size + ",count=" + this.valueMap.size());
        }
        trim(trimSize, false);
    }

    @Override
    public void trimToCount(int trimNum) {
        trim(trimNum, true);
    }

    /**
     * Evicts entries, last in the keys' order first, until the count (byCount) or the cached bytes
     * fit the limit.
     */
    private void trim(long limit, boolean byCount) {
        ArrayList<Object[]> removed = new ArrayList<Object[]>();
        synchronized (this) {
            // Sorts a snapshot of the keys and walks it from the end, so the keys the comparator
            // puts last are evicted first.
            List<ComicMemKey> sortedKeys = new ArrayList<ComicMemKey>(this.keyMap.values());
            Collections.sort(sortedKeys, new MemKeyComparator(this));
            int index = sortedKeys.size();
            // Compares either the entry count or the byte size with limit. With limit -1 by count,
            // every entry goes, because the count is never below 0.
            while ((byCount ? this.keyMap.size() : this.size) > limit && index > 0) {
                index--;
                ComicMemKey key = sortedKeys.get(index);
                Object value = this.valueMap.remove(key.cacheKey);
                this.keyMap.remove(key.cacheKey);
                if (value != null) {
                    this.size -= sizeOf(value);
                    removed.add(new Object[] { key, value });
                }
            }
        }
        // The callbacks run outside the lock.
        for (Object[] entry : removed) onEntryRemoved((ComicMemKey) entry[0], entry[1]);
    }

    /**
     * Drops the picture's reference too, so the evicted memory can be reclaimed.
     */
    @Override
    public void onEntryRemoved(ComicMemKey key, Object object) {
        if (key.picInfo == null) return;
        if (object instanceof Bitmap) key.picInfo.setBitmap(null);
        else if (object instanceof ComicGifImage) key.picInfo.setGif((ComicGifImage) null);
    }

    @Override
    public void evictAll() {
        // A count limit of -1 empties the cache.
        trimToCount(-1);
    }

    /**
     * Key of one cached picture: cacheKey names the entry, priority is the reading queue sequence
     * and index the group id.
     */
    public static class ComicMemKey {
        public String cacheKey;
        public ComicSectionPicInfo picInfo;
        public int hitCount;
        public long lastAccess;
        public long priority;
        public long index;

        public ComicMemKey(String key, long queueSeq, long groupId) {
            this.cacheKey = key;
            this.priority = queueSeq;
            this.index = groupId;
        }

        public void setPicInfo(ComicSectionPicInfo info) {
            this.picInfo = info;
        }
    }
}
