/*
 * Stand-in for the host app's downloader manager (com.tencent.mobileqq.vip.DownloaderFactory), the
 * plug-in runtime's manager 14. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.vip;

import com.tencent.common.app.AppInterface;

import mqq.manager.Manager;

public class DownloaderFactory implements Manager {
    private final AppInterface app;

    public DownloaderFactory(AppInterface app) {
        this.app = app;
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Downloads the task on the calling thread, tells the task's listeners, and returns its error
     * code (0 when done).
     */
    public static int a(DownloadTask task, android.os.Bundle params, android.content.Context context) {
        new HttpDownloader().download(task);
        for (DownloadListener listener : task.listeners) {
            listener.onDone(task);
        }
        return task.errCode;
    }

    private HttpDownloader downloader;

    /** The downloader of the given type; one downloader over java.net serves every type here. */
    public synchronized DownloaderInterface getDownloader(int type) {
        if (this.downloader == null) {
            this.downloader = new HttpDownloader();
        }
        return this.downloader;
    }

    /**
     * Downloads each task on a worker thread with java.net, trying retryCount more times on a
     * failure; a file already there is kept unless the task asks to overwrite or force it.
     */
    static final class HttpDownloader implements DownloaderInterface {
        private final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newFixedThreadPool(2);

        @Override
        public void startDownload(final DownloadTask task, final DownloadListener listener, android.os.Bundle params) {
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    download(task);
                    if (listener != null) {
                        listener.onDone(task);
                    }
                }
            });
        }

        private void download(DownloadTask task) {
            if (task.file.exists() && !task.overwrite && !task.forceDownload && !task.b_3) {
                task.errCode = 0;
                task.status = DownloadTask.STATUS_DONE;
                return;
            }
            for (int attempt = 0; attempt <= Math.max(task.retryCount, 0); attempt++) {
                java.net.HttpURLConnection connection = null;
                try {
                    connection = (java.net.HttpURLConnection) new java.net.URL(task.url).openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    int code = connection.getResponseCode();
                    if (code != 200) {
                        task.errCode = code;
                        continue;
                    }
                    java.io.File parent = task.file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    java.io.File temp = new java.io.File(task.file.getPath() + ".tmp");
                    java.io.InputStream in = connection.getInputStream();
                    java.io.OutputStream out = new java.io.FileOutputStream(temp);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    task.file.delete();
                    if (temp.renameTo(task.file)) {
                        task.errCode = 0;
                        task.status = DownloadTask.STATUS_DONE;
                        return;
                    }
                    task.errCode = -2;
                } catch (java.io.IOException e) {
                    task.errCode = -1;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
            task.status = -1;
        }
    }
}
