package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.graphics.Bitmap;

/**
 * Builds the page with the share QR code for WeChat, then hands over to the share task on the main
 * thread.
 */
public class ThirdPartyShareTask implements Runnable {
    final VipComicBaseReadingActivity activity;
    final int shareType;
    final String path;
    final Runnable next;

    public ThirdPartyShareTask(VipComicBaseReadingActivity activity, int shareType, String path, ShareSaveTask next) {
        this.activity = activity;
        this.shareType = shareType;
        this.path = path;
        this.next = next;
    }

    @Override
    public void run() {
        // Building and saving the bitmap happens on this thread. next is posted to the activity's
        // handler only after both are done.
        Bitmap bitmap = VipComicBaseReadingActivity.buildShareQrBitmapFor(this.activity,
                VipComicBaseReadingActivity.getCurrentPageBitmapFor(this.activity), this.activity.mReadingState, this.shareType);
        // The bitmap is stored on the activity and written to path before next runs, so next finds
        // both ready.
        VipComicBaseReadingActivity.setShareBitmap(this.activity, bitmap);
        VipComicBaseReadingActivity.saveBitmapFor(this.activity, bitmap, this.path);
        this.activity.mHandler.post(this.next);
    }
}
