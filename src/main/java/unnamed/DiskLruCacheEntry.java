/*
 * Holds the bookkeeping for one key of a disk LRU cache. It stores one recorded length per value
 * slot, a readable flag, the editor currently writing the key, and a size. The cache and its
 * editor reach these fields through the static accessors. Lengths go to and from journal text
 * through joinLengths and parseLengths. The key names the files each slot uses on disk.
 */
package unnamed;

import com.lanrinor.downloader.disklrucache.DiskLruCache;
import com.lanrinor.downloader.disklrucache.DiskLruCache$Editor;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class DiskLruCacheEntry {

    final DiskLruCache cache;
    private final String key;
    /**
     * Sized once from the cache's value count; parseLengths requires input of exactly this many
     * entries.
     */
    private final long[] lengths;
    private boolean readable;
    private DiskLruCache$Editor currentEditor;
    private long size;

    /**
     * The marker argument is never read; it only selects this constructor.
     */
    public DiskLruCacheEntry(DiskLruCache lanrinorDiskLruCache, String str, JournalTrimTask marker) {
        this(lanrinorDiskLruCache, str);
    }

    private DiskLruCacheEntry(DiskLruCache lanrinorDiskLruCache, String str) {
        this.cache = lanrinorDiskLruCache;
        this.key = str;
        this.lengths = new long[DiskLruCache.getValueCount(lanrinorDiskLruCache)];
    }

    public static long getSize(DiskLruCacheEntry lanrinorDiskLruCacheEntry) {
        return lanrinorDiskLruCacheEntry.size;
    }

    public static long setSize(DiskLruCacheEntry lanrinorDiskLruCacheEntry, long j) {
        lanrinorDiskLruCacheEntry.size = j;
        return j;
    }

    public static DiskLruCache$Editor getCurrentEditor(DiskLruCacheEntry lanrinorDiskLruCacheEntry) {
        return lanrinorDiskLruCacheEntry.currentEditor;
    }

    public static DiskLruCache$Editor setCurrentEditor(DiskLruCacheEntry lanrinorDiskLruCacheEntry, DiskLruCache$Editor lanrinorDiskLruCacheEditor) {
        lanrinorDiskLruCacheEntry.currentEditor = lanrinorDiskLruCacheEditor;
        return lanrinorDiskLruCacheEditor;
    }

    public static String getKey(DiskLruCacheEntry lanrinorDiskLruCacheEntry) {
        return lanrinorDiskLruCacheEntry.key;
    }

    public static void setLengths(DiskLruCacheEntry lanrinorDiskLruCacheEntry, String[] strArr) throws IOException {
        lanrinorDiskLruCacheEntry.parseLengths(strArr);
    }

    public static boolean isReadable(DiskLruCacheEntry lanrinorDiskLruCacheEntry) {
        return lanrinorDiskLruCacheEntry.readable;
    }

    public static boolean setReadable(DiskLruCacheEntry lanrinorDiskLruCacheEntry, boolean z) {
        lanrinorDiskLruCacheEntry.readable = z;
        return z;
    }

    public static long[] getLengths(DiskLruCacheEntry lanrinorDiskLruCacheEntry) {
        return lanrinorDiskLruCacheEntry.lengths;
    }

    /**
     * Each length gets a leading space, so lengths {12, 3} give " 12 3", ready to append after the
     * key on a journal line.
     */
    public String joinLengths() {
        StringBuilder builder = new StringBuilder();
        for (long append : this.lengths) {
            builder.append(' ').append(append);
        }
        return builder.toString();
    }

    /**
     * A wrong field count fails before anything is written. A bad number fails partway, so the
     * slots before it are already overwritten: for {"5","x"}, lengths[0] becomes 5 before the
     * failure.
     */
    private void parseLengths(String[] strings) throws IOException {
        if (strings.length != DiskLruCache.getValueCount(this.cache)) {
            throw unexpectedJournalLine(strings);
        }
        try {
            int i = 0;
            while (i < strings.length) {
                lengths[i] = Long.parseLong(strings[i]);
                i++;
            }
        } catch (NumberFormatException e) {
            throw unexpectedJournalLine(strings);
        }
    }

    /**
     * This helper throws itself and never returns normally, so the throw statements at its call
     * sites are never reached.
     */
    private IOException unexpectedJournalLine(String[] strings) throws IOException{
        throw new IOException("unexpected journal line: " + Arrays.toString(strings));
    }

    /**
     * For key "abc", slot 0 maps to "abc.0" in the cache directory.
     */
    public File getCleanFile(int i) {
        return new File(DiskLruCache.getDirectory(this.cache), key + "." + i);
    }

    /**
     * For key "abc", slot 0 maps to "abc.0.tmp" in the cache directory, which is kept apart from
     * the clean file.
     */
    public File getDirtyFile(int i) {
        return new File(DiskLruCache.getDirectory(this.cache), key + "." + i + ".tmp");
    }
}
