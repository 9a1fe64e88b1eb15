package com.lanrinor.utils;

import static org.junit.Assert.*;

import com.lanrinor.downloader.MediaTestSupport;
import comicserver.ComicServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading time per picture, as the reader reports it (page shown, reader resumed, reader paused). */
@RunWith(RobolectricTestRunner.class)
public class VipComicReadTimeRptHelperTest {
    @Test
    public void timeReadUntilTheReaderPausesIsReportedOnce() throws Exception {
        MediaTestSupport.startRuntime();
        // The server's total may already hold time from earlier reads of this picture, so only the
        // growth from here is checked.
        final long before = ComicServer.readTime("50401_2");
        VipComicReadTimeRptHelper.reportSectionSwitch("504", "50401", "50401_2");
        VipComicReadTimeRptHelper.reportPageStart();
        Thread.sleep(300);
        VipComicReadTimeRptHelper.reportPageEnd();
        // Waits up to 5 s for the server to hear at least the 300 ms slept between page start and
        // page end.
        assertTrue(MediaTestSupport.await(() -> ComicServer.readTime("50401_2") - before >= 300, 5000));
        long reported = ComicServer.readTime("50401_2");
        // The upper bound keeps out time spent after the page ended, such as the wait above.
        assertTrue(reported - before < 3000);

        // an answered report is not sent again
        Thread.sleep(1000);
        assertEquals(reported, ComicServer.readTime("50401_2"));
    }
}
