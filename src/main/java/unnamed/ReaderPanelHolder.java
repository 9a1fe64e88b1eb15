package unnamed;

import com.lanrinor.activity.reader.VipComicLandReadingActivity;

/**
 * Holds the landscape reader whose collect menu a ReaderVisibilityTask updates.
 */
class ReaderPanelHolder {
    final VipComicLandReadingActivity activity;

    /**
     * Built on a worker thread in ReaderViewHolder, then posted to the UI thread inside a
     * ReaderVisibilityTask.
     */
    ReaderPanelHolder(VipComicLandReadingActivity activity) {
        this.activity = activity;
    }
}
