package com.lanrinor.downloader.cache;

/**
 * A memory cache keyed by ComicMemKey; entries are looked up by the key's cacheKey.
 */
public interface VipComicCache {
    Object getCached(VipComicMemCache.ComicMemKey key);

    boolean putCached(VipComicMemCache.ComicMemKey key, Object value);

    /**
     * VipComicMemCache.evictAll passes -1 here, which empties that cache.
     */
    void trimToCount(int trimNum);

    /**
     * VipComicMemCache calls this for each evicted entry after the eviction, outside its lock.
     */
    void onEntryRemoved(VipComicMemCache.ComicMemKey key, Object object);

    void evictAll();
}
