package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicLandReadingActivity;
import com.lanrinor.Manager.VipComicPluginManager;

/**
 * Loads the current account's collection record for the reader's comic off the main thread, so
 * isComicCollected reads it; the landscape reader's collect bar then follows it.
 */
public class ReaderViewHolder implements Runnable {
    final VipComicBaseReadingActivity activity;
    final String comicId;

    public ReaderViewHolder(VipComicBaseReadingActivity activity, String comicId) {
        this.activity = activity;
        this.comicId = comicId;
    }

    @Override
    public void run() {
        // Runs off the UI thread; the account uin is turned into a string to key the record, and
        // the field is written here.
        this.activity.mComicCollection = this.activity.mComicManager
                .loadComicCollection(String.valueOf(VipComicPluginManager.getInstance().getRuntime().getLongAccountUin()), this.comicId);
        // Only the landscape reader refreshes its collect bar, posted to the UI thread because
        // views may only be touched there.
        if (this.activity instanceof VipComicLandReadingActivity) {
            this.activity.runOnUiThread(new ReaderVisibilityTask(new ReaderPanelHolder((VipComicLandReadingActivity) this.activity)));
        }
    }
}
