/*
 * Clicking the button dismisses the dialog, clears the activity's section-dialog flag and turns
 * touch back on for the scroll list.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.content.DialogInterface;

import com.lanrinor.entity.ComicSection;

/**
 * "取消" of the landscape purchase prompt: closes it and lets the list take touches again.
 */
public class SectionUnlockConfirmListener implements DialogInterface.OnClickListener {
    final VipComicBaseReadingActivity activity;
    final ComicSection section;

    public SectionUnlockConfirmListener(VipComicBaseReadingActivity activity, ComicSection section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is cleared even when no scroll list exists, because only the touch step below
        // is guarded.
        this.activity.mSectionDialogShowing = false;
        if (this.activity.mScrollListView != null) {
            this.activity.mScrollListView.setTouchEventEnabled(true);
        }
    }
}
