/*
 * Closes the activity's progress dialog, then sends the activity's share bitmap to WeChat with the
 * comic name as the title; the image comes from getShareBitmap, not from the stored path.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.utils.VipComicShareUtils;

/**
 * Shares the page with its QR code to WeChat (9) or to the WeChat moments (10).
 */
public class ShareSaveTask implements Runnable {
    final VipComicBaseReadingActivity activity;
    final int shareType;
    final String path;

    public ShareSaveTask(VipComicBaseReadingActivity activity, int shareType, String path) {
        this.activity = activity;
        this.shareType = shareType;
        this.path = path;
    }

    @Override
    public void run() {
        VipComicBaseReadingActivity.dismissProgressDialogFor(this.activity);
        // shareType 10 maps to scene 1 and any other value, 9 included, maps to 0. The current
        // time in milliseconds is passed as the last argument.
        int result = VipComicShareUtils.shareImageToWeChat(this.shareType == 10 ? 1 : 0,
                this.activity.mReadingState.getComicInfo().comicName,
                VipComicBaseReadingActivity.getShareBitmap(this.activity), String.valueOf(System.currentTimeMillis()));
        // A failure is reported with message 13, as in the QQ share.
        if (result != 0) {
            this.activity.mHandler.sendEmptyMessage(13);
        }
    }
}
