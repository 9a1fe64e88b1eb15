package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.graphics.Bitmap;

/**
 * Saves the current page with the share QR code, then hands over to the share task on the main
 * thread.
 */
public class SaveBitmapTask implements Runnable {
    final VipComicBaseReadingActivity activity;
    final String path;
    final Runnable next;

    public SaveBitmapTask(VipComicBaseReadingActivity activity, String path, QZoneShareTask next) {
        this.activity = activity;
        this.path = path;
        this.next = next;
    }

    @Override
    public void run() {
        Bitmap bitmap = VipComicBaseReadingActivity.buildShareQrBitmapFor(this.activity,
                VipComicBaseReadingActivity.getCurrentPageBitmapFor(this.activity), this.activity.mReadingState, 3);
        // Kept on the activity as well as saved to a file; ShareSaveTask reads it back through
        // getShareBitmap.
        VipComicBaseReadingActivity.setShareBitmap(this.activity, bitmap);
        VipComicBaseReadingActivity.saveBitmapFor(this.activity, bitmap, this.path);
        // Posted only after the save has returned, so the next task finds the file at path.
        this.activity.mHandler.post(this.next);
    }
}
