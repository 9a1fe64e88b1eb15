/*
 * Auto-pay callbacks read the activity's reading state, and each UI update is posted to the
 * activity's handler rather than run inside the callback.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.listeners.IBuySectionListener;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.VipBuyComicSectionResult;
import com.lanrinor.sso.VipComicBusinessHandler;

/**
 * Auto-pay results. A bought section is unlocked on the main thread; a failure marks the current
 * locked section as failed.
 */
public class BuySectionListener implements IBuySectionListener {
    final VipComicBaseReadingActivity activity;

    public BuySectionListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBuySuccess(final VipBuyComicSectionResult result) {
        // A null result, success list or reading state ends the callback silently.
        if (result == null || result.sectionIdListSuccess == null || this.activity.mReadingState == null) {
            return;
        }
        // Each bought id is looked up on its own. Ids unknown to the reading state are skipped,
        // and each section found gets its own posted task.
        for (String sectionId : result.sectionIdListSuccess) {
            final ComicSection section = this.activity.mReadingState.getSectionById(sectionId);
            if (section != null) {
                this.activity.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BuySectionListener.this.activity.handleSectionPayedSuccess(section, 0);
                    }
                });
            }
        }
    }

    @Override
    public void onBuyError(VipComicBusinessHandler.BuyComicSectionError error) {
        if (this.activity.mReadingState == null) {
            return;
        }
        // The section is taken as the current one when the error arrives. It gets the failure
        // result 1 only if its payFlag is nonzero.
        final ComicSection section = this.activity.mReadingState.getCurrentSection();
        if (section != null && section.payFlag != 0) {
            this.activity.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    BuySectionListener.this.activity.onSectionPayResult(section, 1);
                }
            });
        }
    }
}
