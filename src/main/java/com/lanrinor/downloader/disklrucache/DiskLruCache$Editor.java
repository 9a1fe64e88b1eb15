package com.lanrinor.downloader.disklrucache;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import unnamed.DiskLruCacheEntry;
import unnamed.EditorOutputStream;

/**
 * Writes the values of one entry; commit publishes them, abort drops them. Write errors are only
 * flagged by the stream, and a flagged edit is dropped on commit.
 */
public final class DiskLruCache$Editor {
    final DiskLruCache cache;
    final DiskLruCacheEntry entry;
    private boolean hasErrors;

    DiskLruCache$Editor(DiskLruCache diskLruCache, DiskLruCacheEntry cacheEntry) {
        this.cache = diskLruCache;
        this.entry = cacheEntry;
    }

    /**
     * Static so that the editor's output stream can flag a write error. commit reads the flag.
     */
    public static boolean setHasErrors(DiskLruCache$Editor editor, boolean errors) {
        editor.hasErrors = errors;
        return errors;
    }

    public OutputStream newOutputStream(int index) throws IOException {
        synchronized (this.cache) {
            // Only the editor currently set on the entry may write. After commit or abort, this
            // editor is stale and throws.
            if (DiskLruCacheEntry.getCurrentEditor(this.entry) != this) throw new IllegalStateException();
            // Values are written to the dirty (.tmp) file. Nothing is visible to readers until
            // commit renames it.
            return new EditorOutputStream(this, new FileOutputStream(this.entry.getDirtyFile(index)), null);
        }
    }

    public void commit() throws IOException {
        if (this.hasErrors) {
            this.cache.completeEdit(this, false);
            // The key is removed after completeEdit, because remove refuses an entry that still
            // has an editor. This also drops values committed earlier.
            this.cache.remove(DiskLruCacheEntry.getKey(this.entry));
        } else {
            this.cache.completeEdit(this, true);
        }
    }

    /**
     * Dirty files are deleted. A readable entry keeps its old values, and a new entry is removed.
     */
    public void abort() throws IOException {
        this.cache.completeEdit(this, false);
    }
}
