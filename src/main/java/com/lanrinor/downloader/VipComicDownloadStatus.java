/*
 * Tracks one download's state and estimates its speed from successive readings of
 * snapshot.downloadSize.
 */
package com.lanrinor.downloader;

import com.tencent.qphone.base.util.QLog;

public class VipComicDownloadStatus {
    public String fileName;
    public String filePath;
    private volatile long lastBytes;
    private volatile long lastTimestamp;
    public int retryCount;
    public VipComicStatus snapshot;
    public long startTime;
    public int state;
    public String tag;
    public long totalSize;

    public long computeSpeed(long timestamp) {
        long mSpeed = 0;
        if (this.snapshot != null) {
            // Speed stays 0 on the first reading, or when time does not advance. Otherwise the
            // bytes gained since the last call are scaled per second, treating timestamps as
            // milliseconds: 50,000 bytes over 500 ms gives 100,000.
            if (!(this.lastTimestamp == 0 || this.lastBytes == 0 || this.lastTimestamp >= timestamp)) {
                if (this.lastBytes < this.snapshot.downloadSize) {
                    mSpeed = (long) ((1000.0f * ((float) (this.snapshot.downloadSize - this.lastBytes))) / ((float) (timestamp - this.lastTimestamp)));
                }
            }
            // These are saved even when no speed was computed, so the next call measures from
            // here.
            this.lastTimestamp = timestamp;
            this.lastBytes = this.snapshot.downloadSize;
        }
        if (QLog.isColorLevel()) {
            QLog.d("VipComicDownloadStatus", QLog.CLR, "Download INFO: [" + this.tag + "] timestamp=" + timestamp + ", size=" + this.lastBytes + ", mSpeed=" + mSpeed);
        }
        return mSpeed;
    }
}
