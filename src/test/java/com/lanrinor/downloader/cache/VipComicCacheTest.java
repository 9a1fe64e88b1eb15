/*
 * Exercises the picture caches in four JUnit tests under Robolectric: a picture read through the
 * downloader singleton and read again, the offline byte mask applied twice, the on-disk LRU cache
 * with a 10-byte budget, and the bitmap memory cache with a budget of two pictures. The read
 * helper turns the asynchronous listener callbacks into a list of strings, so each result compares
 * as a plain list. Only the first test needs the runtime started and the section's picture list
 * fetched before any picture is read; the others build their own inputs.
 */
package com.lanrinor.downloader.cache;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.MediaTestSupport;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicReadTaskListener;
import com.lanrinor.downloader.disklrucache.DiskLruCache;
import com.lanrinor.downloader.disklrucache.DiskLruCache$Editor;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicVideoInfo;
import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The picture caches the reader goes through: file cache on disk, memory cache, masked offline files. */
@RunWith(RobolectricTestRunner.class)
public class VipComicCacheTest {
    /**
     * JUnit gives each test a fresh directory and deletes it afterwards, so the disk cache journal
     * never carries over between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Starts a download of one picture and blocks for up to 5 s until a callback has recorded an
     * outcome; the list is synchronized because the listener can run on another thread while the
     * test thread polls it.
     */
    private static List<String> read(ComicSectionPicInfo pic) throws Exception {
        final List<String> result = Collections.synchronizedList(new ArrayList<String>());
        VipComicDownloader.getInstance().downloadPics(new LinkedList<ComicSectionPicInfo>(Arrays.asList(pic)), new VipComicReadTaskListener() {
            // Each outcome is recorded with its size or code, so a 1234-byte picture yields ["ok
            // 1234"], and a second callback would lengthen the list and make the caller's equality
            // fail.
            public void onLoadSuccess(ComicSectionPicInfo p, long size, long speed) { result.add("ok " + size); }
            public void onLoadFailed(ComicSectionPicInfo p, int code, String msg) { result.add("failed " + code); }
            public void onLoadCancelled(ComicSectionPicInfo p, String msg) { result.add("cancelled"); }
        }, false);
        // The await result is ignored here; if no callback comes, the list is empty and the
        // caller's assertEquals fails instead.
        MediaTestSupport.await(() -> !result.isEmpty(), 5000);
        return result;
    }

    @Test
    public void downloadedPictureIsReadAgainFromTheFileCache() throws Exception {
        VipComicPluginRuntime runtime = MediaTestSupport.startRuntime();
        final List<ComicSectionPicInfo> pics = Collections.synchronizedList(new ArrayList<ComicSectionPicInfo>());
        ((VipComicManager) runtime.getManager(8)).requestSection("502", "50202", false, false, new VipComicManager.OnComicListener() {
            public void onComicLoaded(Comic comic, int result) { }
            public void onComicSectionLoaded(String c, String s, Comic comic, List<ComicSectionPicInfo> list) { }
            // Only the picture-info callback matters; a null list is skipped, so pics stays empty
            // and the await below fails.
            public void onPicInfoLoaded(List<ComicSectionPicInfo> list, String c, String s) { if (list != null) pics.addAll(list); }
            public void onVideoInfoLoaded(List<VipComicVideoInfo> list, String c, String s) { }
        });
        assertTrue(MediaTestSupport.await(() -> !pics.isEmpty(), 5000));
        ComicSectionPicInfo pic = pics.get(0);
        // the listener hears the picture's size, from the server and then from the file cache
        List<String> ok = Arrays.asList("ok " + new File("stubs/comicserver/pics/cyan.png").length());
        // The expected value is the byte length of the served file, so the listener must report
        // bytes, not picture dimensions.
        assertEquals(ok, read(pic));
        // The cache entry may be written after the success callback, so the test polls for it
        // instead of checking once.
        assertTrue(MediaTestSupport.await(() -> VipComicFileCache.getInstance().getFile(pic) != null, 5000));

        // A new info with the same picture, section and comic ids but an empty url and zero sizes
        // must still yield the same size as the download.
        ComicSectionPicInfo again = new ComicSectionPicInfo("", pic.picId, 0, 0, 0, "502", "50202");
        assertEquals(ok, read(again));
        // The section's second picture was never downloaded, so the same empty-url read ends in
        // failure with code 100.
        assertEquals(Arrays.asList("failed 100"), read(new ComicSectionPicInfo("", "50202_2", 0, 0, 0, "502", "50202")));
    }

    @Test
    public void offlineMaskIsUndoneByApplyingItAgain() {
        ComicSectionPicInfo pic = new ComicSectionPicInfo("", "50101_1", 0, 0, 0, "501", "50101");
        // 1100 bytes reach past index 1024, so the checks cover both the first kilobyte and what
        // follows it.
        byte[] plain = new byte[1100];
        Arrays.fill(plain, (byte) 7);
        // A clone is masked so that plain stays the reference for the comparisons, whatever the
        // call does to its argument.
        byte[] masked = VipComicFileUtil.xorBytesByPic(pic, plain.clone());
        // Bytes 0 and 1024 change while byte 1 does not, so the mask leaves some positions
        // untouched; the test pins exactly these three.
        assertNotEquals(plain[0], masked[0]);
        assertNotEquals(plain[1024], masked[1024]);
        assertEquals(plain[1], masked[1]);
        // Masking the masked bytes again restores the original, so one call both hides and
        // recovers a file.
        assertArrayEquals(plain, VipComicFileUtil.xorBytesByPic(pic, masked));
        // The key is expected as 32 lowercase hex characters, that is 128 bits.
        assertTrue(VipComicFileUtil.getPicCacheKey(pic).matches("[0-9a-f]{32}"));
    }

    @Test
    public void diskCacheEvictsTheLeastRecentlyUsedEntryBeyondItsSize() throws Exception {
        File dir = folder.newFolder();
        // Version 1, one value per entry, 10-byte budget: each put writes 4 bytes, so two entries
        // fit (8 bytes) and a third (12) goes over.
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 10);
        for (String key : new String[] {"a", "b"}) put(cache, key);
        // Reading a makes it the most recently used, which leaves b the oldest when c arrives.
        assertNotNull(cache.get("a", 0));
        put(cache, "c");
        // The cache may trim after commit returns, so the test waits until the size is back within
        // budget.
        assertTrue(MediaTestSupport.await(() -> cache.size() <= 10, 5000));
        assertNull(cache.get("b", 0));
        assertNotNull(cache.get("a", 0));
        assertNotNull(cache.get("c", 0));
        // Only a and c remain: 2 × 4 = 8 bytes.
        assertEquals(8, cache.size());

        // the journal brings the entries back when the cache is opened again
        DiskLruCache reopened = DiskLruCache.open(dir, 1, 1, 10);
        // The eviction of b must also be recorded in the journal, or the reopened cache would
        // bring it back.
        assertNotNull(reopened.get("a", 0));
        assertNull(reopened.get("b", 0));
    }

    /**
     * Writes the bytes 1 to 4 as value 0 of the key; the stream is closed before commit so the
     * written bytes are complete when the entry is published.
     */
    private static void put(DiskLruCache cache, String key) throws Exception {
        DiskLruCache$Editor editor = cache.edit(key);
        OutputStream out = editor.newOutputStream(0);
        out.write(new byte[] {1, 2, 3, 4});
        out.close();
        editor.commit();
    }

    @Test
    public void memoryCacheOverItsBudgetDropsAPictureAndItsBitmap() throws Exception {
        // The budget is two 100×100 ARGB_8888 bitmaps at 4 bytes a pixel, 2 × 100 × 100 × 4 =
        // 80000 bytes, so the third put must push one out.
        VipComicMemCache<VipComicMemCache.ComicMemKey, Bitmap> cache = new VipComicMemCache<VipComicMemCache.ComicMemKey, Bitmap>(2 * 100 * 100 * 4);
        List<ComicSectionPicInfo> pics = new ArrayList<ComicSectionPicInfo>();
        for (int i = 0; i < 3; i++) {
            ComicSectionPicInfo pic = new ComicSectionPicInfo("u" + i, "p" + i, 100, 100, i, "501", "50101");
            Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            pic.setBitmap(bitmap);
            VipComicMemCache.ComicMemKey key = new VipComicMemCache.ComicMemKey("u" + i, 1, 0);
            // The key carries its picture info, which lets eviction reach the picture whose bitmap
            // the test checks below.
            key.setPicInfo(pic);
            cache.putCached(key, bitmap);
            pics.add(pic);
        }
        // Three pictures went in but only two fit the 80000-byte budget.
        assertEquals(2, cache.getCount());
        assertEquals(2 * 100 * 100 * 4, cache.getSize());
        for (ComicSectionPicInfo pic : pics) {
            // For every picture, being found in the cache and still holding a bitmap must agree,
            // so the evicted picture is the one whose bitmap was cleared.
            assertEquals(pic.bitmap != null, cache.getCached(new VipComicMemCache.ComicMemKey(pic.picUrl, 1, 0)) != null);
        }
    }
}
