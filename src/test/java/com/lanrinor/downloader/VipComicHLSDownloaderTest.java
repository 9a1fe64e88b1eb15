/*
 * Checks offline HLS video against a local com.sun HttpServer that serves a master playlist, two
 * variant playlists and a key. The first test runs VipComicHLSDownloader.start on the master URL
 * and waits for three results: the key saved through the manager under a local key name, the
 * segment infos passed to the listener, and a playlist file rewritten to local paths. The second
 * test drives VipComicM3U8Parser directly on strings and needs no runtime or server.
 */
package com.lanrinor.downloader;

import static org.junit.Assert.*;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicVideoInfo;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.M3u8Playlist;
import unnamed.StreamVariant;
import unnamed.VideoSegment;

/** Offline video: an HLS playlist is fetched, its variant chosen, the playlist stored and its keys saved. */
@RunWith(RobolectricTestRunner.class)
public class VipComicHLSDownloaderTest {
    /**
     * Playlist lines are joined with the platform line separator.
     */
    private static final String NL = System.getProperty("line.separator");
    private HttpServer server;

    /**
     * Registers a handler that answers every request on the path with the fixed body and returns
     * its URL; the server must already exist, and the port is read from the bound address because
     * the server was opened on port 0.
     */
    private String serve(String path, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes();
            // The exact body length is declared, so the client gets a fixed-length response rather
            // than a chunked one.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @After
    public void tearDown() {
        // The parser test never creates a server, so it may still be null here.
        if (server != null) server.stop(0);
    }

    @Test
    public void playlistIsStoredWithLocalPathsAndItsKeyIsSaved() throws Exception {
        VipComicPluginRuntime runtime = MediaTestSupport.startRuntime();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        String key = serve("/v/key1", "0123456789abcdef");
        // The low variant has a key line and two segments whose query strings carry the byte
        // ranges 0 to 1023 and 1024 to 2047.
        serve("/v/low/index.m3u8", "#EXTM3U" + NL + "#EXT-X-TARGETDURATION:10" + NL + "#EXT-X-KEY:METHOD=AES-128,URI=\"" + key + "\"" + NL
                + "#EXTINF:10.0," + NL + "seg0.ts?start=0&end=1023" + NL + "#EXTINF:8.5," + NL + "seg1.ts?start=1024&end=2047" + NL + "#EXT-X-ENDLIST");
        serve("/v/high.m3u8", "#EXTM3U" + NL + "#EXT-X-ENDLIST");
        // The master lists the variant with bandwidth 900000 first and the one with 300000 second;
        // the assertions below expect segments from the second, low/index.m3u8.
        String master = serve("/v/master.m3u8", "#EXTM3U" + NL + "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=900000,RESOLUTION=1920x1080" + NL
                + "high.m3u8" + NL + "#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=300000,RESOLUTION=640x360" + NL + "low/index.m3u8");

        final List<VipComicVideoInfo> parsed = Collections.synchronizedList(new ArrayList<VipComicVideoInfo>());
        new VipComicHLSDownloader().start("501", "50101", master, 3, new VipComicManager.OnComicListener() {
            public void onComicLoaded(Comic comic, int result) { }
            public void onComicSectionLoaded(String c, String s, Comic comic, List<ComicSectionPicInfo> pics) { }
            public void onPicInfoLoaded(List<ComicSectionPicInfo> pics, String c, String s) { }
            public void onVideoInfoLoaded(List<VipComicVideoInfo> infos, String c, String s) { parsed.addAll(infos); }
        });
        VipComicManager manager = (VipComicManager) runtime.getManager(8);
        String localKey = VipComicFileUtil.getLocalKey(key);
        assertTrue(MediaTestSupport.await(() -> manager.getVideoEncryptInfo(localKey) != null, 10000));
        assertEquals("0123456789abcdef", new String(manager.getVideoEncryptInfo(localKey).encrypt));
        // Two infos match the two segments of low/index.m3u8, not the empty high playlist, and a
        // segment URL under /v/low/ shows relative URIs resolve against the variant's folder, not
        // the master's /v/.
        assertEquals(2, parsed.size());
        // the chosen variant's segments are in its own folder
        assertTrue(parsed.get(0).segmentUrl.endsWith("/v/low/seg0.ts?start=0&end=1023"));

        // The rewritten playlist lands in the video folder for the first segment's info and must
        // list the second segment's local path.
        File playlist = new File(VipComicFileUtil.getVideoDir(runtime.getCurrentAccountUin(), parsed.get(0)), "playList.m3u8");
        assertTrue(MediaTestSupport.await(playlist::exists, 5000));
        String saved = new String(Files.readAllBytes(playlist.toPath()));
        assertTrue(saved, saved.contains(VipComicFileUtil.getLocalSegmentPath(parsed.get(1))));
        // Its key line must point at the local key name and no longer contain the remote key URL.
        assertTrue(saved, saved.contains("URI=\"" + localKey + "\"") && !saved.contains(key));
    }

    @Test
    public void parserReadsVariantsAndSegmentByteRanges() {
        VipComicM3U8Parser parser = new VipComicM3U8Parser();
        // Text without the #EXTM3U header is rejected.
        assertFalse(parser.parse("http://h/v/a.m3u8", "not a playlist"));
        assertTrue(parser.parse("http://h/v/a.m3u8", "#EXTM3U" + NL + "#EXT-X-STREAM-INF:BANDWIDTH=1,RESOLUTION=1280x720" + NL + "b.m3u8"));
        M3u8Playlist master = parser.getPlaylist();
        assertTrue(master.isMaster);
        assertEquals("http://h/v/b.m3u8", ((StreamVariant) master.variants.get(0)).url);
        assertEquals(3, ((StreamVariant) master.variants.get(0)).bandwidth);

        assertTrue(parser.parse("http://h/v/b.m3u8", "#EXTM3U" + NL + "#EXT-X-KEY:METHOD=AES-128,URI=\"http://h/k?a=b\"" + NL
                + "#EXTINF:4.0," + NL + "s.ts?start=100&end=199" + NL + "#EXT-X-ENDLIST"));
        // The cast is needed to read VideoSegment fields from the playlist's segment list.
        VideoSegment segment = (VideoSegment) parser.getPlaylist().segments.get(0);
        // The size comes from the byte range: 199 - 100 + 1 = 100 bytes.
        assertEquals(100, segment.size);
        assertEquals(4.0f, segment.duration, 0f);
        // The key URL keeps its own query string, a=b, intact.
        assertEquals("http://h/k?a=b", segment.keyUrl);
    }
}
