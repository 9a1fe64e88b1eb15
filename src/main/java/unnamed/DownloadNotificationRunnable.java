package unnamed;

import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.webviewplugin.LanriNorDownloadObserverImpl;

/**
 * Reloads the download list, so the counts the download notification shows follow the host's
 * state update.
 */
public class DownloadNotificationRunnable implements Runnable {
    final LanriNorDownloadObserverImpl observerImpl;

    public DownloadNotificationRunnable(LanriNorDownloadObserverImpl observerImpl) {
        this.observerImpl = observerImpl;
    }

    @Override
    public void run() {
        // The query goes through the shared downloader instance, not the held observer.
        VipComicDownloader.getInstance().queryDownloads();
    }
}
