/*
 * Keeps a disk LRU cache. open replays the journal to rebuild entries, sizes and access order, or
 * starts an empty cache if the journal cannot be read. edit marks a key DIRTY and hands out an
 * editor; completeEdit then either moves the temporary files into place and logs CLEAN, or drops
 * them and logs REMOVE. get logs READ, and each logged operation raises redundantOpCount, so
 * cleanupTask is queued on a one-thread executor once the journal grows too long or the size
 * passes maxSize. The entries map and the journal writer are shared state guarded by the cache's
 * lock.
 */
package com.lanrinor.downloader.disklrucache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.DiskLruCacheEntry;
import unnamed.JournalTrimTask;

/**
 * A bounded cache of files in one directory. Each key holds valueCount files (key.0, key.1, ...);
 * a file is written as key.N.tmp through an editor and renamed on commit. A journal of CLEAN,
 * DIRTY, REMOVE and READ lines keeps the entries and their access order across restarts; the
 * least recently used entries are removed once the files exceed maxSize.
 */
public final class DiskLruCache {
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TMP = "journal.tmp";
    static final String MAGIC = "lanrinor.downloader.disklrucache";
    static final String VERSION = "1";
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";

    private final File directory;
    private final File journalFile;
    private final File journalFileTmp;
    private final int appVersion;
    private final int valueCount;
    private final long maxSize;
    private long size;
    private Writer journalWriter;
    private int redundantOpCount;
    /**
     * The map is access-ordered: each get or put moves the key to the end, so iteration starts at
     * the least recently used entry.
     */
    private final LinkedHashMap<String, DiskLruCacheEntry> entries = new LinkedHashMap<String, DiskLruCacheEntry>(0, 0.75f, true);
    /**
     * Has no core threads, at most one worker that ends after 60 idle seconds, and an unbounded
     * queue, so queued cleanups run one at a time.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final JournalTrimTask cleanupTask = new JournalTrimTask(this);

    private DiskLruCache(File dir, int version, int count, long max) {
        this.directory = dir;
        this.appVersion = version;
        this.valueCount = count;
        this.maxSize = max;
        this.journalFile = new File(dir, JOURNAL_FILE);
        this.journalFileTmp = new File(dir, JOURNAL_FILE_TMP);
    }

    public static DiskLruCache open(File dir, int version, int count, long max) throws IOException {
        // Rejects a non-positive size limit or value count before it touches the disk.
        if (max <= 0 || count <= 0) throw new IllegalArgumentException("maxSize <= 0 || valueCount <= 0");
        DiskLruCache cache = new DiskLruCache(dir, version, count, max);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                // Reopens the journal for appending, so new operations follow the replayed ones.
                cache.journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), "US-ASCII"));
                return cache;
            } catch (IOException e) {
                // A broken journal: start again with an empty cache.
                deleteContents(dir);
            }
        }
        // Reached when there is no journal or a broken one was deleted. A fresh instance is built
        // so no partly read entries survive, and writeJournal writes just the header.
        dir.mkdirs();
        cache = new DiskLruCache(dir, version, count, max);
        cache.writeJournal();
        return cache;
    }

    /**
     * These static accessors expose private state and operations to code outside this class.
     */
    public static int getValueCount(DiskLruCache cache) {
        return cache.valueCount;
    }

    public static File getDirectory(DiskLruCache cache) {
        return cache.directory;
    }

    public static Writer getJournalWriter(DiskLruCache cache) {
        return cache.journalWriter;
    }

    public static void trimDirtyEntries(DiskLruCache cache) throws IOException {
        cache.trimToSize();
    }

    public static boolean isRebuildRequired(DiskLruCache cache) {
        return cache.journalRebuildRequired();
    }

    public static void rebuildJournal(DiskLruCache cache) throws IOException {
        cache.writeJournal();
    }

    public static int setRedundantOpCount(DiskLruCache cache, int count) {
        cache.redundantOpCount = count;
        return count;
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }

    private void readJournal() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(this.journalFile), "US-ASCII"));
        try {
            String magic = reader.readLine();
            String version = reader.readLine();
            String appVersionString = reader.readLine();
            String valueCountString = reader.readLine();
            String blank = reader.readLine();
            // Any header mismatch, including a different appVersion or valueCount, makes open
            // discard the whole cache.
            if (!MAGIC.equals(magic) || !VERSION.equals(version) || !Integer.toString(this.appVersion).equals(appVersionString)
                    || !Integer.toString(this.valueCount).equals(valueCountString) || !"".equals(blank)) {
                throw new IOException("unexpected journal header: [" + magic + ", " + version + ", " + valueCountString + ", " + blank + "]");
            }
            int lineCount = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                readJournalLine(line);
                lineCount++;
            }
            // Any line beyond one per live entry is redundant: 7 journal lines for 4 surviving
            // entries give 3.
            this.redundantOpCount = lineCount - this.entries.size();
        } finally {
            reader.close();
        }
    }

    private void readJournalLine(String line) throws IOException {
        String[] parts = line.split(" ");
        if (parts.length < 2) throw new IOException("unexpected journal line: " + line);
        String key = parts[1];
        if (parts[0].equals(REMOVE) && parts.length == 2) {
            this.entries.remove(key);
            return;
        }
        // For an existing key, this get also moves it to the end of the access order, which is how
        // READ lines replay recency.
        DiskLruCacheEntry entry = this.entries.get(key);
        if (entry == null) {
            entry = new DiskLruCacheEntry(this, key, null);
            this.entries.put(key, entry);
        }
        if (parts[0].equals(CLEAN) && parts.length == 2 + this.valueCount) {
            DiskLruCacheEntry.setReadable(entry, true);
            DiskLruCacheEntry.setCurrentEditor(entry, null);
            // The lengths come from the fields after the key, and a CLEAN line ends any edit
            // started by an earlier DIRTY line.
            DiskLruCacheEntry.setLengths(entry, Arrays.copyOfRange(parts, 2, parts.length));
        } else if (parts[0].equals(DIRTY) && parts.length == 2) {
            // A DIRTY line with no later CLEAN or REMOVE leaves this editor in place, and
            // processJournal treats that as an interrupted edit.
            DiskLruCacheEntry.setCurrentEditor(entry, new DiskLruCache$Editor(this, entry));
        } else if (!(parts[0].equals(READ) && parts.length == 2)) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /**
     * Sums the sizes of the clean entries; an entry left in edit by a crash is dropped with its
     * files.
     */
    private void processJournal() {
        // Deletes a temporary journal left behind by an interrupted rewrite.
        new File(this.directory, JOURNAL_FILE_TMP).delete();
        for (java.util.Iterator<DiskLruCacheEntry> i = this.entries.values().iterator(); i.hasNext(); ) {
            DiskLruCacheEntry entry = i.next();
            if (DiskLruCacheEntry.getCurrentEditor(entry) == null) {
                for (int t = 0; t < this.valueCount; t++) {
                    this.size += DiskLruCacheEntry.getLengths(entry)[t];
                }
            } else {
                DiskLruCacheEntry.setCurrentEditor(entry, null);
                for (int t = 0; t < this.valueCount; t++) {
                    entry.getCleanFile(t).delete();
                    entry.getDirtyFile(t).delete();
                }
                i.remove();
            }
        }
    }

    /**
     * Writes the full journal to journal.tmp and only then renames it over journal, so a crash
     * while writing leaves the old journal.
     */
    private synchronized void writeJournal() throws IOException {
        if (this.journalWriter != null) this.journalWriter.close();
        Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.journalFileTmp), "US-ASCII"));
        try {
            // The header is magic, version, appVersion, valueCount and a blank line, which is
            // exactly what readJournal checks.
            writer.write(MAGIC + "\n" + VERSION + "\n" + this.appVersion + "\n" + this.valueCount + "\n\n");
            for (DiskLruCacheEntry entry : this.entries.values()) {
                // Entries under edit are written as DIRTY, so a later open drops them unless the
                // edit completes.
                if (DiskLruCacheEntry.getCurrentEditor(entry) != null) {
                    writer.write(DIRTY + ' ' + DiskLruCacheEntry.getKey(entry) + '\n');
                } else {
                    writer.write(CLEAN + ' ' + DiskLruCacheEntry.getKey(entry) + entry.joinLengths() + '\n');
                }
            }
        } finally {
            writer.close();
        }
        this.journalFile.delete();
        this.journalFileTmp.renameTo(this.journalFile);
        this.journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.journalFile, true), "US-ASCII"));
    }

    /**
     * The committed file of index for key, or null when the key has no readable entry.
     */
    public synchronized File get(String key, int index) {
        DiskLruCacheEntry entry = this.entries.get(key);
        // Returns null when the key was never committed or there is no journal writer.
        if (entry == null || !DiskLruCacheEntry.isReadable(entry) || this.journalWriter == null) return null;
        File file = entry.getCleanFile(index);
        if (!file.exists()) return null;
        // Each read adds a READ line, which only changes the order, so it counts as redundant.
        this.redundantOpCount++;
        try {
            // A failed journal append is ignored, and the file is still returned.
            this.journalWriter.append(READ + ' ' + key + '\n');
            this.journalWriter.flush();
        } catch (IOException e) {
        }
        if (journalRebuildRequired()) this.executor.submit(this.cleanupTask);
        return file;
    }

    /**
     * An editor for key, or null when another edit of key is in progress.
     */
    public synchronized DiskLruCache$Editor edit(String key) throws IOException {
        if (this.journalWriter == null) throw new IllegalStateException("cache is closed");
        DiskLruCacheEntry entry = this.entries.get(key);
        if (entry == null) {
            entry = new DiskLruCacheEntry(this, key, null);
            this.entries.put(key, entry);
        } else if (DiskLruCacheEntry.getCurrentEditor(entry) != null) {
            // A second edit of the same key is refused rather than made to wait.
            return null;
        }
        DiskLruCache$Editor editor = new DiskLruCache$Editor(this, entry);
        DiskLruCacheEntry.setCurrentEditor(entry, editor);
        // DIRTY is flushed before the editor is returned, so replaying the journal detects a crash
        // during the write.
        this.journalWriter.write(DIRTY + ' ' + key + '\n');
        this.journalWriter.flush();
        return editor;
    }

    synchronized void completeEdit(DiskLruCache$Editor editor, boolean success) throws IOException {
        DiskLruCacheEntry entry = editor.entry;
        // Only the entry's current editor may complete it; a stale editor throws.
        if (DiskLruCacheEntry.getCurrentEditor(entry) != editor) throw new IllegalStateException();
        // A first write must bring every value file.
        if (success && !DiskLruCacheEntry.isReadable(entry)) {
            for (int i = 0; i < this.valueCount; i++) {
                if (!entry.getDirtyFile(i).exists()) {
                    success = false;
                    break;
                }
            }
        }
        long[] lengths = DiskLruCacheEntry.getLengths(entry);
        for (int i = 0; i < this.valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.getCleanFile(i);
                    clean.delete();
                    dirty.renameTo(clean);
                    // size follows the change in length: a value that grows from 300 to 500 bytes
                    // adds 200.
                    long newLength = clean.length();
                    this.size += newLength - lengths[i];
                    lengths[i] = newLength;
                }
            } else {
                // On failure only the temporary files go, so a value committed earlier stays
                // readable.
                dirty.delete();
            }
        }
        this.redundantOpCount++;
        DiskLruCacheEntry.setCurrentEditor(entry, null);
        // The entry stays if it was readable before or the edit succeeded; a failed first write
        // removes the key.
        if (DiskLruCacheEntry.isReadable(entry) | success) {
            DiskLruCacheEntry.setReadable(entry, true);
            this.journalWriter.write(CLEAN + ' ' + DiskLruCacheEntry.getKey(entry) + entry.joinLengths() + '\n');
        } else {
            this.entries.remove(DiskLruCacheEntry.getKey(entry));
            this.journalWriter.write(REMOVE + ' ' + DiskLruCacheEntry.getKey(entry) + '\n');
        }
        this.journalWriter.flush();
        // Cleanup is queued when the cache is over maxSize or the journal is due for a rewrite.
        if (this.size > this.maxSize || journalRebuildRequired()) this.executor.submit(this.cleanupTask);
    }

    public synchronized boolean remove(String key) throws IOException {
        DiskLruCacheEntry entry = this.entries.get(key);
        // An entry under edit is not removed, and remove returns false.
        if (entry == null || DiskLruCacheEntry.getCurrentEditor(entry) != null) return false;
        long[] lengths = DiskLruCacheEntry.getLengths(entry);
        for (int i = 0; i < this.valueCount; i++) {
            File file = entry.getCleanFile(i);
            // A file that cannot be deleted throws before the key leaves the map.
            if (file.exists() && !file.delete()) throw new IOException("failed to delete " + file);
            this.size -= lengths[i];
            lengths[i] = 0;
        }
        this.redundantOpCount++;
        this.journalWriter.append(REMOVE + ' ' + key + '\n');
        this.entries.remove(key);
        if (journalRebuildRequired()) this.executor.submit(this.cleanupTask);
        return true;
    }

    public synchronized long size() {
        return this.size;
    }

    /**
     * The journal is rewritten once it holds at least 2000 lines more than entries.
     */
    private boolean journalRebuildRequired() {
        // Both bounds must hold: 2500 redundant lines with 1000 entries trigger a rewrite, but
        // 2500 with 3000 entries do not.
        return this.redundantOpCount >= 2000 && this.redundantOpCount >= this.entries.size();
    }

    private void trimToSize() throws IOException {
        while (this.size > this.maxSize) {
            // Each pass copies the keys in access order and removes the least recently used entry
            // that is not being edited.
            ArrayList<String> keys = new ArrayList<String>(this.entries.keySet());
            boolean removed = false;
            for (String key : keys) {
                if (remove(key)) {
                    removed = true;
                    break;
                }
            }
            // Stops when every remaining entry is under edit, so size can stay above maxSize.
            if (!removed) break;
        }
    }
}
