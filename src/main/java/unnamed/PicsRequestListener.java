/*
 * Load callbacks for the pictures queued by preloadPics. Success, failure and cancel each go to
 * onPicDone, which increments the manager's loadedCount and checks it against pendingCount. The
 * counters are shared on the manager, so all listeners of one batch add to a single total. The
 * manager's pending count has to be in place before the loads finish, or the match can be missed.
 * currentPic serves only the log line.
 */
package unnamed;

import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.reader.listeners.IRequestPicsListener;
import com.lanrinor.downloader.VipComicReadTaskListener;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.qphone.base.util.QLog;

/**
 * Counts the finished loads of preloadPics (success, failure or cancel alike) and tells the
 * listener once when all queued pictures are done.
 */
public class PicsRequestListener implements VipComicReadTaskListener {
    final VipComicSectionPreloadManager manager;
    final IRequestPicsListener listener;
    final ComicSectionPicInfo currentPic;

    public PicsRequestListener(VipComicSectionPreloadManager manager, IRequestPicsListener listener, ComicSectionPicInfo currentPic) {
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
        // This is loadedCount, not the sectionLoadedCount used by PicsChangedRequestListener; each
        // preload path keeps its own pair of counters.
        this.manager.loadedCount++;
        if (QLog.isColorLevel()) {
            QLog.d("VipComicSectionPreloadManager", QLog.CLR, "preloadPics done " + comicSectionPicInfo.picId + ", current " + this.currentPic.picId + ", " + this.manager.loadedCount + "/" + this.manager.pendingCount);
        }
        // Equality means only one callback triggers. With a pending count of 3, the third done
        // load calls onPicsLoaded, and an earlier or later one does not. A null listener still
        // lets the count advance.
        if (this.manager.loadedCount == this.manager.pendingCount && this.listener != null) {
            this.listener.onPicsLoaded();
        }
    }
}
