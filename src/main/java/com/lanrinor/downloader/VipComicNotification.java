package com.lanrinor.downloader;

/**
 * What the download notification shows: comics downloading, comics left unfinished, and whether
 * there is news the favourites tab has not shown yet.
 */
public class VipComicNotification {
    /**
     * Each field is visible across threads, but updates to several fields are not atomic together.
     */
    public volatile int downloadCount;
    public volatile int unfinished;
    public volatile boolean hasPending;
    public volatile boolean isShowing;
}
