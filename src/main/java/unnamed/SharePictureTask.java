/*
 * Closes the activity's progress dialog, then shares the image file at path to QQ, using the comic
 * id and the comic name for title and summary. Any nonzero result makes the activity's handler
 * receive message 13.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.utils.VipComicShareUtils;

/**
 * Sends the saved page picture to a QQ friend.
 */
public class SharePictureTask implements Runnable {
    final VipComicBaseReadingActivity activity;
    final String path;

    public SharePictureTask(VipComicBaseReadingActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        // The dialog is closed before sharing, so it is gone whether the share succeeds or fails.
        VipComicBaseReadingActivity.dismissProgressDialogFor(this.activity);
        if (VipComicShareUtils.shareImageToQQ(this.activity, this.path, this.activity.mReadingState.comicId,
                this.activity.mReadingState.getComicInfo().comicName, this.activity.mReadingState.getComicInfo().comicName,
                this.path) != 0) {
            this.activity.mHandler.sendEmptyMessage(13);
        }
    }
}
