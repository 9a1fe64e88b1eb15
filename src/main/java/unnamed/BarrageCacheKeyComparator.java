/*
 * Sorts cache keys so that a higher priority comes first and, among keys of equal priority, a
 * smaller index comes first.
 */
package unnamed;

import com.lanrinor.downloader.cache.VipComicMemCache;
import com.lanrinor.widget.barrage.data.VipComicBarrageCache;

import java.util.Comparator;

public class BarrageCacheKeyComparator implements Comparator
{
    final VipComicBarrageCache cache;

    public BarrageCacheKeyComparator(VipComicBarrageCache paramVipComicBarrageCache)
    {
        this.cache = paramVipComicBarrageCache;
    }

    @Override
    public int compare(Object paramObject1, Object paramObject2)
    {
        // Both arguments are cast to ComicMemKey, so passing any other type throws
        // ClassCastException.
        return compareKeys((VipComicMemCache.ComicMemKey)paramObject1, (VipComicMemCache.ComicMemKey)paramObject2);
    }

    public int compareKeys(VipComicMemCache.ComicMemKey paramComicMemKey1, VipComicMemCache.ComicMemKey paramComicMemKey2)
    {
        // Returns 0 only when both priority and index are equal.
        int i = -1;
        if (paramComicMemKey1.priority == paramComicMemKey2.priority) {
            if (paramComicMemKey1.index == paramComicMemKey2.index) {
                return 0;
            }
            if (paramComicMemKey1.index < paramComicMemKey2.index) {
                return i;
            }
        }
        else if (paramComicMemKey1.priority > paramComicMemKey2.priority) {
            return i;
        }
        // This is reached when the priority is lower, or when priorities match and the index is
        // larger: index 7 against 4 returns 1.
        i = 1;
        return i;
    }
}
