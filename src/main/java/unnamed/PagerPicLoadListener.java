/*
 * Picture-load listener for the portrait reader that redraws on success, logs failures and ignores
 * cancellations.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicPortraitReadingActivity;
import com.lanrinor.downloader.VipComicReadTaskListener;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.qphone.base.util.QLog;

/**
 * A pager picture arrived: its page is redrawn on the main thread.
 */
public class PagerPicLoadListener implements VipComicReadTaskListener {
    final VipComicPortraitReadingActivity activity;

    public PagerPicLoadListener(VipComicPortraitReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSuccess(ComicSectionPicInfo picInfo, long loadedSize, long speed) {
        // Every success posts a new refresh runnable to the activity's handler, so the redraw runs
        // on the handler's thread rather than on the calling thread.
        this.activity.mHandler.post(new PortraitRefreshRunnable(this.activity));
    }

    @Override
    public void onLoadFailed(ComicSectionPicInfo picInfo, int errorCode, String errorMsg) {
        // A failure only logs the picture id and error code, and only when colour-level logging is
        // on; nothing is redrawn or retried.
        if (QLog.isColorLevel()) {
            QLog.i("VipComicPortraitReadingActivity", QLog.CLR, "pager pic load failed: " + picInfo.picId + ", code=" + errorCode);
        }
    }

    @Override
    public void onLoadCancelled(ComicSectionPicInfo picInfo, String reason) {
    }
}
