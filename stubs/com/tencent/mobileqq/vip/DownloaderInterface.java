/*
 * Stand-in for the host app's downloader (com.tencent.mobileqq.vip.DownloaderInterface). Only the
 * members the plug-in calls.
 */
package com.tencent.mobileqq.vip;

import android.os.Bundle;

public interface DownloaderInterface {
    /** Downloads the task's URL into its file in the background and tells the listener when done. */
    void startDownload(DownloadTask task, DownloadListener listener, Bundle params);
}
