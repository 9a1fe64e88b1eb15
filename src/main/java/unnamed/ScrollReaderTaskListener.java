/*
 * Serves both as the download listener and as the runnable it posts to the helper's handler, so
 * success and failure both end in helper.refresh() on that handler's thread. A cancelled load
 * posts nothing.
 */
package unnamed;

import com.lanrinor.downloader.VipComicReadTaskListener;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper;

/**
 * A scroll reader picture arrived or failed: the items are redrawn on the main thread.
 */
public class ScrollReaderTaskListener implements VipComicReadTaskListener, Runnable {
    final VipComicScrollReaderHelper helper;

    public ScrollReaderTaskListener(VipComicScrollReaderHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoadSuccess(ComicSectionPicInfo picInfo, long loadedSize, long speed) {
        this.helper.handler.post(this);
    }

    @Override
    public void onLoadFailed(ComicSectionPicInfo picInfo, int errorCode, String errorMsg) {
        // The state is set to 1 before posting, so the refresh that follows already sees the
        // failed picture.
        picInfo.mState = 1;
        this.helper.handler.post(this);
    }

    @Override
    public void onLoadCancelled(ComicSectionPicInfo picInfo, String reason) {
    }

    @Override
    public void run() {
        this.helper.refresh();
    }
}
