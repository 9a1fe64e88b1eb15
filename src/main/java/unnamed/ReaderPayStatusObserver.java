/*
 * Adds each broadcast id to the reading state's paid list, skipping ids already there. It then
 * checks the section on screen: if it needs payment (payFlag nonzero) and appears in the ids, it
 * calls handleSectionPayedSuccess with 0.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicPayStatusObserver;
import com.lanrinor.entity.ComicSection;

import java.util.List;

/**
 * Paid-section broadcasts: each id joins the paid list, and a paid current section is unlocked.
 */
public class ReaderPayStatusObserver extends VipComicPayStatusObserver {
    final VipComicBaseReadingActivity activity;

    public ReaderPayStatusObserver(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSectionsPaid(List<String> sectionIds) {
        // A null id list, or a reader whose state is not yet set, records nothing.
        if (sectionIds == null || this.activity.mReadingState == null) {
            return;
        }
        for (String sectionId : sectionIds) {
            // The contains check keeps the paid list free of duplicates when the same id is
            // broadcast twice.
            if (!this.activity.mReadingState.paidSectionIds.contains(sectionId)) {
                this.activity.mReadingState.paidSectionIds.add(sectionId);
            }
        }
        ComicSection section = this.activity.mReadingState.getCurrentSection();
        // A section with payFlag 0 is not unlocked again, even when its id is listed.
        if (section != null && section.payFlag != 0 && sectionIds.contains(section.sectionId)) {
            this.activity.handleSectionPayedSuccess(section, 0);
        }
    }
}
