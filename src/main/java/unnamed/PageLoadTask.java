package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.graphics.Bitmap;

/**
 * Saves the current page as a picture, then hands over to the share task on the main thread.
 */
public class PageLoadTask implements Runnable {
    final VipComicBaseReadingActivity activity;
    final String path;
    final Runnable next;

    public PageLoadTask(VipComicBaseReadingActivity activity, String path, SharePictureTask next) {
        this.activity = activity;
        this.path = path;
        this.next = next;
    }

    @Override
    public void run() {
        Bitmap bitmap = VipComicBaseReadingActivity.getCurrentPageBitmapFor(this.activity);
        VipComicBaseReadingActivity.setShareBitmap(this.activity, bitmap);
        VipComicBaseReadingActivity.saveBitmapFor(this.activity, bitmap, this.path);
        // The share task is posted only after saveBitmapFor returns, and it runs on the handler's
        // thread.
        this.activity.mHandler.post(this.next);
    }
}
