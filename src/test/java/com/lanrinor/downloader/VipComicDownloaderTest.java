/*
 * Downloads comic sections through the VipComicDownloader singleton, on a runtime that
 * MediaTestSupport starts with an SD card and wifi. An observer registered in setUp copies each
 * section callback into a list. Every test polls those lists with MediaTestSupport.await, then
 * checks the download history that manager 8 keeps for the current account. The tests cover three
 * cases: a free section that finishes and is read back offline, a refused section that leaves no
 * files, and the pausing and resuming of a comic's queued sections behind a download held busy on
 * a local socket.
 */
package com.lanrinor.downloader;

import static org.junit.Assert.*;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.DownloadHistory;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Section downloads for offline reading, through the downloader as the download screens start them. */
@RunWith(RobolectricTestRunner.class)
public class VipComicDownloaderTest {
    private VipComicPluginRuntime runtime;
    /**
     * Synchronized lists, so the observer can append from whatever thread the downloader reports
     * on while the test thread polls them.
     */
    private final List<String> started = Collections.synchronizedList(new ArrayList<String>());
    private final List<Integer> progress = Collections.synchronizedList(new ArrayList<Integer>());
    private final List<String> finished = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> paused = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> errors = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        runtime = MediaTestSupport.startRuntime();
        runtime.addObserver(new VipComicDownloaderObserver() {
            @Override public void onComicSectionTaskStart(ComicSection s, int code, String msg) { started.add(s.sectionId); }
            @Override public void onComicSectionTaskProgress(ComicSection s, int p, long size, long total) { progress.add(p); }
            @Override public void onComicSectionTaskFinish(ComicSection s, long size) { finished.add(s.sectionId); }
            // Only pauses reported as successful are kept, so a count of two means both sections
            // really paused.
            @Override public void onComicSectionTaskPause(ComicSection s, boolean ok) { if (ok) paused.add(s.sectionId); }
            // Stored as the section id and the code joined by a colon, so a test can wait for one
            // exact pair.
            @Override public void onComicSectionTaskError(ComicSection s, int code, String msg) { errors.add(s.sectionId + ":" + code); }
        });
    }

    /**
     * Leaves picInfoList unset; only the busy section in the pause test supplies its own picture
     * list.
     */
    private static ComicSection section(String comicId, String sectionId, int index) {
        ComicSection section = new ComicSection();
        section.comicId = comicId;
        section.sectionId = sectionId;
        section.sectionIndex = index;
        return section;
    }

    private DownloadHistory history(String comicId, String sectionId) {
        // Reads the history row the downloader keeps for the section under the runtime's current
        // account.
        return ((VipComicManager) runtime.getManager(8)).loadDownloadHistory(comicId, sectionId, runtime.getCurrentAccountUin());
    }

    @Test
    public void freeSectionIsDownloadedAndThenReadOffline() throws Exception {
        VipComicDownloader.getInstance().startDownload(new LinkedList<ComicSection>(Arrays.asList(section("502", "50201", 1))), false);
        assertTrue(MediaTestSupport.await(() -> finished.contains("50201"), 10000));
        // At least one progress callback must have come before the finish.
        assertFalse(progress.isEmpty());
        DownloadHistory history = history("502", "50201");
        assertEquals(104, history.status);
        assertEquals(100, history.percentage);

        // the reader's picture read finds the downloaded (masked) file without any url
        final List<String> read = Collections.synchronizedList(new ArrayList<String>());
        // The picture is identified only by its picture, comic and section ids; a successful read
        // must also yield a decoded bitmap, whose width the listener records.
        ComicSectionPicInfo pic = new ComicSectionPicInfo("", "50201_1", 0, 0, 0, "502", "50201");
        VipComicDownloader.getInstance().downloadPics(new LinkedList<ComicSectionPicInfo>(Arrays.asList(pic)), new VipComicReadTaskListener() {
            public void onLoadSuccess(ComicSectionPicInfo p, long size, long speed) { read.add("ok " + p.bitmap.getWidth()); }
            public void onLoadFailed(ComicSectionPicInfo p, int code, String msg) { read.add("failed " + code); }
            public void onLoadCancelled(ComicSectionPicInfo p, String msg) { read.add("cancelled"); }
        }, false);
        assertTrue(MediaTestSupport.await(() -> !read.isEmpty(), 5000));
        // The first entry doubles as the failure message, so a failed read shows its code.
        assertTrue(read.get(0), read.get(0).startsWith("ok "));
    }

    @Test
    public void unpaidSectionIsNotDownloaded() throws Exception {
        VipComicDownloader.getInstance().startDownload(new LinkedList<ComicSection>(Arrays.asList(section("501", "50103", 3))), false);
        // Waiting on the exact id and code pair ties the error to this section rather than to any
        // other.
        assertTrue(MediaTestSupport.await(() -> errors.contains("50103:204"), 10000));
        assertEquals(103, history("501", "50103").status);
        // list returns null when the folder was never created, so a missing folder and an empty
        // one both count as nothing written.
        String[] files = new File(VipComicFileUtil.getOfflineDir() + runtime.getCurrentAccountUin() + "/501/50103").list();
        assertTrue(files == null || files.length == 0);
    }

    @Test
    public void waitingSectionsArePausedAndResumedForTheComic() throws Exception {
        // a section whose picture host answers only when released keeps the one download thread busy
        final ServerSocket slow = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        final CountDownLatch release = new CountDownLatch(1);
        final List<Socket> held = Collections.synchronizedList(new ArrayList<Socket>());
        // The thread accepts one connection and holds it until release counts down, then answers
        // 404 and closes the server socket; exceptions are swallowed because the socket may
        // already be gone when the test ends.
        new Thread(() -> {
            try (Socket socket = slow.accept()) {
                held.add(socket);
                release.await();
                socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                slow.close();
            } catch (Exception e) {
            }
        }).start();
        ComicSection busy = section("504", "50401", 1);
        busy.picInfoList = new ArrayList<ComicSectionPicInfo>(Arrays.asList(
                new ComicSectionPicInfo("http://127.0.0.1:" + slow.getLocalPort() + "/p.png", "50401_1", 0, 0, 0, "504", "50401")));
        VipComicDownloader downloader = VipComicDownloader.getInstance();
        downloader.startDownload(new LinkedList<ComicSection>(Arrays.asList(busy)), false);
        // Once the connection is accepted, the busy section's picture request is stuck waiting on
        // it.
        assertTrue(MediaTestSupport.await(() -> !held.isEmpty(), 10000));

        // Both sections of comic 503 start while the busy download still holds the thread, which
        // gives pauseAll two tasks to pause.
        downloader.startDownload(new LinkedList<ComicSection>(Arrays.asList(section("503", "50301", 1), section("503", "50302", 2))), false);
        assertTrue(MediaTestSupport.await(() -> started.contains("50301") && started.contains("50302"), 5000));
        assertEquals(2, downloader.getDownloadTaskCount("503"));
        downloader.pauseAll("503");
        assertTrue(MediaTestSupport.await(() -> paused.size() == 2, 5000));
        assertEquals(102, history("503", "50302").status);
        // Pausing sets status 102 on each section's history and on the comic as a whole.
        assertEquals(102, downloader.getComicStatus("503").status);

        // The overload taking comic ids resumes the paused sections; the task count must be back
        // to two before the release, so they are queued again while the thread is still busy.
        downloader.startDownload(new ArrayList<String>(Arrays.asList("503")));
        assertTrue(MediaTestSupport.await(() -> downloader.getDownloadTaskCount("503") == 2, 5000));
        // Releasing makes the busy request get its 404, which frees the thread for the two queued
        // sections.
        release.countDown();
        assertTrue(MediaTestSupport.await(() -> finished.contains("50301") && finished.contains("50302"), 15000));
        assertEquals(104, history("503", "50301").status);
        assertEquals(104, history("503", "50302").status);
    }
}
