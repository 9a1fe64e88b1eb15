package com.lanrinor.downloader;

/**
 * Download state of one comic: the overall status (100 waiting, 101 downloading, 102 paused, 103
 * failed, 104 done), its sections counted per status, and bytes downloaded.
 */
public class VipComicStatus {
    /**
     * The status is one of the codes 100 to 104 above. The five counts below split the comic's
     * sections by their own status.
     */
    public String comicId;
    public int status;
    public long downloadSize;
    public long updateTime;
    public long speed;
    public int sectionCount;
    public int waitingCount;
    public int downloadingCount;
    public int pausedCount;
    public int failedCount;
    public int finishedCount;
}
