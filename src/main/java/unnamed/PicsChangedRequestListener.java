/*
 * Load callbacks for the pictures queued when the section changes. Success, failure and cancel all
 * go to onPicDone, which increments the shared manager's sectionLoadedCount and compares it with
 * sectionPendingCount. Because the counters live on the manager, every instance made for one batch
 * adds to the same total. The manager therefore has to set the pending count before the loads
 * report back. currentPic appears only in the log line.
 */
package unnamed;

import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.reader.listeners.IRequestPicsListener;
import com.lanrinor.downloader.VipComicReadTaskListener;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.qphone.base.util.QLog;

/**
 * Counts the finished loads of preloadPicsAtSectionChanged (success, failure or cancel alike)
 * and tells the listener once when all queued pictures are done.
 */
public class PicsChangedRequestListener implements VipComicReadTaskListener {
    final VipComicSectionPreloadManager manager;
    final IRequestPicsListener listener;
    final ComicSectionPicInfo currentPic;

    /**
     * The constructor takes (manager, currentPic, listener), an order that differs from
     * PicsRequestListener's (manager, listener, currentPic).
     */
    public PicsChangedRequestListener(VipComicSectionPreloadManager manager, ComicSectionPicInfo currentPic, IRequestPicsListener listener) {
        this.manager = manager;
        this.listener = listener;
        this.currentPic = currentPic;
    }

    @Override // com.lanrinor.downloader.VipComicReadTaskListener
    public void onLoadSuccess(ComicSectionPicInfo comicSectionPicInfo, long loadedSize, long totalSize) {
        onPicDone(comicSectionPicInfo);
    }

    @Override // com.lanrinor.downloader.VipComicReadTaskListener
    public void onLoadFailed(ComicSectionPicInfo comicSectionPicInfo, int errorCode, String errorMessage) {
        onPicDone(comicSectionPicInfo);
    }

    @Override // com.lanrinor.downloader.VipComicReadTaskListener
    public void onLoadCancelled(ComicSectionPicInfo comicSectionPicInfo, String reason) {
        onPicDone(comicSectionPicInfo);
    }

    private void onPicDone(ComicSectionPicInfo comicSectionPicInfo) {
        // These are the section-change counters, kept apart from the loadedCount/pendingCount pair
        // used by PicsRequestListener, so the two preload paths do not mix their totals.
        this.manager.sectionLoadedCount++;
        if (QLog.isColorLevel()) {
            QLog.d("VipComicSectionPreloadManager", QLog.CLR, "preloadPicsAtSectionChanged done " + comicSectionPicInfo.picId + ", current " + this.currentPic.picId + ", " + this.manager.sectionLoadedCount + "/" + this.manager.sectionPendingCount);
        }
        // The test is equality, so only the callback that makes the counts level notifies. With a
        // pending count of 4, the fourth finished load calls onPicsLoaded, while the third and a
        // fifth do not. Without a listener the loads are still counted.
        if (this.manager.sectionLoadedCount == this.manager.sectionPendingCount && this.listener != null) {
            this.listener.onPicsLoaded();
        }
    }
}
