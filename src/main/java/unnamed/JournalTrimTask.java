/*
 * Does journal maintenance for the disk cache as a Callable: under the cache's lock it drops dirty
 * entries and, when needed, rebuilds the journal.
 */
package unnamed;

import com.lanrinor.downloader.disklrucache.DiskLruCache;

import java.io.IOException;
import java.util.concurrent.Callable;

public class JournalTrimTask implements Callable {
    final DiskLruCache cache;

    public JournalTrimTask(DiskLruCache cache2) {
        this.cache = cache2;
    }

    public Object call() throws IOException {
        return rebuildIfNeeded();
    }

    public Void rebuildIfNeeded() throws IOException {
        // Locking on the cache keeps this from interleaving with other code that also synchronizes
        // on it.
        synchronized (this.cache) {
            // A null journal writer skips all the work, so a task that runs late does nothing.
            if (DiskLruCache.getJournalWriter(this.cache) != null) {
                DiskLruCache.trimDirtyEntries(this.cache);
                if (DiskLruCache.isRebuildRequired(this.cache)) {
                    DiskLruCache.rebuildJournal(this.cache);
                    // The counter goes back to zero only after a rebuild, so the next rebuild
                    // check starts fresh.
                    DiskLruCache.setRedundantOpCount(this.cache, 0);
                }
            }
        }
        return null;
    }
}
