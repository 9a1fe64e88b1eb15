/*
 * Keeps raw picture bytes on disk in one DiskLruCache capped at 100 MiB, which getInstance creates
 * lazily. get turns a picture's cache key into its committed file and reads that file into a
 * pooled VipComicFileData through readFile, which VipComicOfflineFile also uses. put streams the
 * bytes into the entry's only value file and commits it.
 */
package com.lanrinor.downloader.cache;

import android.text.TextUtils;

import com.lanrinor.downloader.disklrucache.DiskLruCache;
import com.lanrinor.downloader.disklrucache.DiskLruCache$Editor;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Disk cache of read pictures under the cache root dir, one file per picture named by its cache
 * key with the ".0" suffix.
 */
public class VipComicFileCache<K, V> {
    private static final String TAG = "lanrinor.downloader.cache.VipComicFileCache";
    /**
     * 100 * 1024 * 1024 = 104857600 bytes; past this the disk cache removes its least recently
     * used pictures.
     */
    private static final long MAX_SIZE = 100L * 1024 * 1024;
    private static VipComicFileCache<ComicSectionPicInfo, VipComicFileData> instance;
    private final DiskLruCache diskCache;

    private VipComicFileCache(DiskLruCache cache) {
        this.diskCache = cache;
    }

    /**
     * Null when the cache directory cannot be opened.
     */
    public static synchronized VipComicFileCache<ComicSectionPicInfo, VipComicFileData> getInstance() {
        // If opening fails, instance stays null, so the next call tries again; callers must handle
        // a null result.
        if (instance == null) {
            String dir = VipComicFileUtil.getCacheRootDir();
            if (TextUtils.isEmpty(dir)) return null;
            try {
                // Uses version 1 and one value per key, so every picture lives at index 0.
                instance = new VipComicFileCache<ComicSectionPicInfo, VipComicFileData>(DiskLruCache.open(new File(dir), 1, 1, MAX_SIZE));
            } catch (IOException e) {
                if (QLog.isColorLevel()) QLog.e(TAG, QLog.CLR, "open disk cache error " + e.getMessage());
                return null;
            }
        }
        return instance;
    }

    public File getFile(ComicSectionPicInfo picInfo) {
        String key = VipComicFileUtil.getPicCacheKey(picInfo);
        if (TextUtils.isEmpty(key)) return null;
        // A hit also logs a READ line, which makes this picture the most recently used one.
        return this.diskCache.get(key, 0);
    }

    public VipComicFileData get(ComicSectionPicInfo picInfo) {
        File file = getFile(picInfo);
        return file != null ? readFile(file) : null;
    }

    public boolean put(ComicSectionPicInfo picInfo, VipComicFileData data) {
        String key = VipComicFileUtil.getPicCacheKey(picInfo);
        if (TextUtils.isEmpty(key) || data == null || data.bytes == null) return false;
        try {
            DiskLruCache$Editor editor = this.diskCache.edit(key);
            // Another thread is writing this picture already.
            if (editor == null) return false;
            OutputStream out = editor.newOutputStream(0);
            // Writes only the first length bytes, because the pooled buffer can be longer than the
            // data.
            out.write(data.bytes, 0, data.length);
            out.close();
            // get cannot see the file until commit renames it from its temporary name.
            editor.commit();
            return true;
        } catch (IOException e) {
            if (QLog.isColorLevel()) QLog.e(TAG, QLog.CLR, "put error " + e.getMessage());
            return false;
        }
    }

    static VipComicFileData readFile(File file) {
        FileInputStream in = null;
        VipComicFileData data = null;
        try {
            int length = (int) file.length();
            // An empty file gives null, and so does any file whose length reads as 0.
            if (length <= 0) return null;
            in = new FileInputStream(file);
            data = new VipComicFileData(length);
            int read;
            // Loops because one read may fill only part of the buffer; if the file ends early, the
            // data comes back with length below the file size.
            while (data.length < length && (read = in.read(data.bytes, data.length, length - data.length)) != -1) {
                data.length += read;
            }
            return data;
        } catch (IOException e) {
            // Returns the pooled buffer, so a failed read does not keep it.
            if (data != null) data.release();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
