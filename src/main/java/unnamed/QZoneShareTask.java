/*
 * Runs once the share picture at path is ready. It first closes the progress dialog, then builds
 * the title from the comic name and the description from the section name and page number. It
 * passes path as both image arguments to shareToQZone.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.utils.VipComicShareUtils;

/**
 * Shares the page with its QR code to QZone.
 */
public class QZoneShareTask implements Runnable {
    final VipComicBaseReadingActivity activity;
    final String path;

    public QZoneShareTask(VipComicBaseReadingActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        VipComicBaseReadingActivity.dismissProgressDialogFor(this.activity);
        String title = this.activity.mReadingState.getComicInfo().comicName;
        // currentPicIndex counts from zero, so index 4 becomes "第5页".
        String desc = this.activity.mReadingState.getCurrentSection().name + " 第" + (1 + this.activity.mReadingState.currentPicIndex) + "页";
        // A nonzero return from shareToQZone sends message 13 to the reader's handler; a zero
        // return sends nothing.
        if (VipComicShareUtils.shareToQZone(this.activity.pluginRuntime, this.activity, title, desc, this.path, this.path) != 0) {
            this.activity.mHandler.sendEmptyMessage(13);
        }
    }
}
