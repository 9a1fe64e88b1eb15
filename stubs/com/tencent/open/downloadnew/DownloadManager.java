/*
 * Stand-in for the host app store's download manager (com.tencent.open.downloadnew.DownloadManager):
 * keeps the registered listeners. There is no app store here, so no download ever ends.
 */
package com.tencent.open.downloadnew;

import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();

    public static DownloadManager a() {
        return instance;
    }

    public void a(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /** There is no app store here: the download is not started. */
    public void startDownload(DownloadInfo info) {
    }
}
