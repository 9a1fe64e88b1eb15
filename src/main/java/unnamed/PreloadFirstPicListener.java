/*
 * Listens for the download of a section's first picture while the reader opens. On success it
 * keeps the picture on the state if its bitmap or gif frames are still usable, then posts load
 * messages for the previous and next sections to the state's handler. Success, failure and
 * cancellation all end by running the optional onFinished callback, so it runs once per outcome.
 * Failure and cancellation post no section messages.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.downloader.VipComicReadTaskListener;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.ComicGifImage;
import com.tencent.qphone.base.util.QLog;

public class PreloadFirstPicListener implements VipComicReadTaskListener {
    final VipComicReadingState state;

    final Runnable onFinished;

    public PreloadFirstPicListener(VipComicReadingState vipComicReadingState, Runnable runnable) {
        this.state = vipComicReadingState;
        this.onFinished = runnable;
    }

    @Override // com.lanrinor.downloader.VipComicReadTaskListener
    public void onLoadSuccess(ComicSectionPicInfo comicSectionPicInfo, long loadedSize, long totalSize) {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicReadingState", QLog.CLR, "[open_reader] preload first pic done " + comicSectionPicInfo.picId);
        }
        Bitmap bitmap = comicSectionPicInfo.getBitmap();
        ComicGifImage gif = comicSectionPicInfo.getGif();
        // The picture counts as usable if either a live bitmap or a gif with unrecycled frames
        // exists. When both are missing or recycled, the state's earlier first-pic fields stay as
        // they were.
        if ((bitmap == null || bitmap.isRecycled()) && (gif == null || gif.isFrameRecycled())) {
            QLog.e("VipComicReadingState", QLog.USR, "[open_reader] cache first pic load failed.");
        } else {
            this.state.firstPicId = comicSectionPicInfo.picId;
            this.state.firstPicBitmap = bitmap;
            this.state.firstPicGif = gif;
            if (QLog.isColorLevel()) {
                QLog.d("VipComicReadingState", QLog.CLR, "[open_reader] cached first pic " + this.state.firstPicId);
            }
        }
        if (this.state.prevSection != null) {
            // Message what 0 carries the previous section, 0, and whether the current section is
            // the first one (currentSectionIndex == 0).
            Message.obtain(this.state.handler, 0, new Object[]{this.state.prevSection, Integer.valueOf(0), Boolean.valueOf(this.state.currentSectionIndex == 0)}).sendToTarget();
        }
        if (this.state.nextSection != null) {
            // For the next section the flag marks the last section: with 5 sectionIds,
            // currentSectionIndex 4 gives true and 3 gives false.
            Message.obtain(this.state.handler, 1, new Object[]{this.state.nextSection, Integer.valueOf(1), Boolean.valueOf(this.state.currentSectionIndex == this.state.sectionIds.size() - 1)}).sendToTarget();
        }
        if (this.onFinished != null) {
            this.onFinished.run();
        }
    }

    @Override // com.lanrinor.downloader.VipComicReadTaskListener
    public void onLoadFailed(ComicSectionPicInfo comicSectionPicInfo, int errorCode, String errorMessage) {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicReadingState", QLog.CLR, "[open_reader] preload first pic failed");
        }
        if (this.onFinished != null) {
            this.onFinished.run();
        }
    }

    @Override // com.lanrinor.downloader.VipComicReadTaskListener
    public void onLoadCancelled(ComicSectionPicInfo comicSectionPicInfo, String reason) {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicReadingState", QLog.CLR, "[open_reader] preload first pic cancelled");
        }
        if (this.onFinished != null) {
            this.onFinished.run();
        }
    }
}
