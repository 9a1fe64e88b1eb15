package com.lanrinor.downloader;

import com.lanrinor.entity.ComicSection;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Live download state of one section: status (100-104 as in DownloadHistory), progress and the
 * last error.
 */
public class VipComicSectionStatus {
    public final ComicSection section;
    public volatile int status;
    public volatile int percentage;
    public volatile long downloadedSize;
    /**
     * The section task sets this to the same value as downloadedSize, as an atomic copy.
     */
    public final AtomicLong downloadedBytes = new AtomicLong();
    /**
     * successNum counts pictures or segments stored so far. errorCode and errorMsg hold the last
     * failure (201, 203 or 204 from the section task).
     */
    public int successNum;
    public int errorCode;
    public String errorMsg;

    public VipComicSectionStatus(ComicSection comicSection) {
        this.section = comicSection;
    }
}
