/*
 * Stand-in for the host app's download task (com.tencent.mobileqq.vip.DownloadTask): one URL to
 * download into one file. Status 3 is done; errCode 0 is success. Only the members the plug-in
 * uses.
 */
package com.tencent.mobileqq.vip;

import java.io.File;

public class DownloadTask {
    public static final int STATUS_DONE = 3;
    public final String url;
    public final File file;
    public final String key;
    public final String taskKey;
    public String businessTag;
    public boolean forceDownload;
    /** forceDownload under the host's obfuscated name. */
    public boolean b_3;
    public boolean overwrite;
    public int priority;
    public int retryCount;
    public volatile int errCode;
    volatile int status;

    public DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
        this.key = url;
        this.taskKey = url + "|" + (file == null ? "" : file.getPath());
    }

    public int getStatus() {
        return this.status;
    }

    final java.util.List<DownloadListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<DownloadListener>();

    /** Told when the task is done (DownloaderFactory.a). */
    public void addListener(DownloadListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }
}
