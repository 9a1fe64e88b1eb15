/*
 * Listens to the downloader and forwards its current download count to a host observer. Both
 * status callbacks ignore their arguments and read the count fresh from the downloader singleton's
 * notification, so every change, successful or not, triggers a report.
 */
package unnamed;

import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.VipComicNotification;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.webviewplugin.LanriNorDownloadObserverImpl;

import cooperation.comic.jsp.QQComicDownloadCountObserver;

import java.util.HashMap;

/**
 * Tells the host's observer the number of comics downloading whenever a comic's download status
 * changes.
 */
public class DownloadCountBusinessObserver extends VipComicDownloaderObserver {
    final LanriNorDownloadObserverImpl observerImpl;
    final QQComicDownloadCountObserver observer;

    public DownloadCountBusinessObserver(LanriNorDownloadObserverImpl observerImpl, QQComicDownloadCountObserver observer) {
        this.observerImpl = observerImpl;
        this.observer = observer;
    }

    @Override
    public void onComicStatusChanged(HashMap<String, String> map, boolean success, VipComicStatus status) {
        notifyCount();
    }

    @Override
    public void onComicStatusUpdate(VipComicStatus status, boolean success) {
        notifyCount();
    }

    private void notifyCount() {
        // Without a notification object the count reported is 0.
        VipComicNotification notification = VipComicDownloader.getInstance().notification;
        this.observer.onDownloadCountChanged(notification == null ? 0 : notification.downloadCount);
    }
}
