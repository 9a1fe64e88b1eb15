/*
 * Orders memory-cache keys: keys with more hits come first, and equal hit counts fall back to
 * last-access time, earliest first.
 */
package unnamed;

import com.lanrinor.downloader.cache.VipComicMemCache;

import java.util.Comparator;

public class MemKeyComparator implements Comparator {
    final VipComicMemCache cache;

    public MemKeyComparator(VipComicMemCache cache2) {
        this.cache = cache2;
    }

    public int compare(Object o1, Object o2) {
        return compareKeys((VipComicMemCache.ComicMemKey) o1, (VipComicMemCache.ComicMemKey) o2);
    }

    public int compareKeys(VipComicMemCache.ComicMemKey key1, VipComicMemCache.ComicMemKey key2) {
        if (key1.hitCount != key2.hitCount) {
            // Descending by hits: hit counts of 5 and 2 return -1, so the key with 5 hits sorts
            // first.
            return key1.hitCount < key2.hitCount ? 1 : -1;
        }
        // Returns 0 only when both hit count and last-access time are equal.
        if (key1.lastAccess == key2.lastAccess) {
            return 0;
        }
        // Ascending by time: lastAccess values of 200 and 100 return 1, so the earlier access
        // sorts first.
        if (key1.lastAccess > key2.lastAccess) {
            return 1;
        }
        return -1;
    }
}
