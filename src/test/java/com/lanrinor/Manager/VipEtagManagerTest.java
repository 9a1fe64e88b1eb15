/*
 * Both tests start a runtime through MediaTestSupport, fetch manager 9 and work against real cache
 * files on disk. The first checks saving, lookup, freshness and the masked stored form; the second
 * checks expiry and what happens when a cache file disappears.
 */
package com.lanrinor.Manager;

import static org.junit.Assert.*;

import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.MediaTestSupport;
import com.lanrinor.entity.EtagCache;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ETag cache the business handler keeps for comic and section details (manager 9). */
@RunWith(RobolectricTestRunner.class)
public class VipEtagManagerTest {
    private static EtagCache entry(String id, String etag, long maxCacheSec) {
        EtagCache cache = new EtagCache();
        cache.id = id;
        cache.etag = etag;
        cache.maxCacheSec = maxCacheSec;
        // updateTime is set to now, so each entry starts out as just updated.
        cache.updateTime = System.currentTimeMillis();
        return cache;
    }

    @Test
    public void savedBodyIsStoredMaskedAndReadBackWhole() throws Exception {
        VipComicPluginRuntime runtime = MediaTestSupport.startRuntime();
        VipEtagManager manager = (VipEtagManager) runtime.getManager(9);
        byte[] body = "section detail body".getBytes();
        // maxCacheSec is server time plus 300, and right after saving isCanRequest is false, so
        // the entry counts as fresh and no new request is allowed.
        assertTrue(manager.saveEtagCache(entry("key1", "W/\"e1\"", NetConnInfoCenter.getServerTime() + 300), body));

        EtagCache stored = manager.findEtagCacheById("key1");
        assertEquals("W/\"e1\"", stored.etag);
        assertFalse(manager.isCanRequest(stored));
        assertTrue(manager.checkEtagFile(stored));
        assertArrayEquals(body, manager.getEtagCacheBytes("key1"));
        File file = new File(AppConstants.aQ + "lanrinor/etagCache/key1");
        byte[] onDisk = Files.readAllBytes(file.toPath());
        // The file as a whole must differ from the body, yet the byte at index 1 must match, so
        // the stored form leaves at least some bytes unchanged.
        assertFalse(Arrays.equals(body, onDisk));
        assertEquals(body[1], onDisk[1]);
    }

    @Test
    public void missingFileDropsTheEntriesAndExpiredEntriesAskAgain() throws Exception {
        VipComicPluginRuntime runtime = MediaTestSupport.startRuntime();
        VipEtagManager manager = (VipEtagManager) runtime.getManager(9);
        // With maxCacheSec 0 the entry counts as expired at once, so isCanRequest is true; a null
        // entry may also request.
        assertTrue(manager.saveEtagCache(entry("key2", "e2", 0), new byte[] {1, 2, 3}));
        assertTrue(manager.isCanRequest(manager.findEtagCacheById("key2")));
        assertTrue(manager.isCanRequest(null));

        // Once the file is deleted from under the manager, reading the bytes gives null and the
        // entry is gone from lookup too.
        assertTrue(new File(AppConstants.aQ + "lanrinor/etagCache/key2").delete());
        assertNull(manager.getEtagCacheBytes("key2"));
        assertNull(manager.findEtagCacheById("key2"));
    }
}
