/*
 * Click handler that dismisses the favourites dialog and reports the click along with the state of
 * the dialog's checkbox, leaving the activity open.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class ReaderDismissClickListener implements View.OnClickListener {

    final VipComicBaseReadingActivity activity;
    /**
     * Selects the event id: "200806" when true, "200807" otherwise.
     */
    final boolean altReport;

    public ReaderDismissClickListener(VipComicBaseReadingActivity activity, boolean altReport) {
        this.activity = activity;
        this.altReport = altReport;
    }

    @Override
    public void onClick(View view) {
        this.activity.favDialog.dismiss();
        String str = this.altReport ? "200806" : "200807";
        // The checkbox is read after dismiss, so the report carries the state it had when the
        // dialog closed; "1" means checked, "2" unchecked.
        String barrageToggleString = this.activity.favDialog.isChecked() ? "1" : "2";
        VipComicReportUtils.reportWithSource(this.activity.pluginRuntime, "3015", "2", str, this.activity.mReadingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, barrageToggleString, new String[]{"", this.activity.mReadingState.getCurrentSectionId(), this.activity.mReadingState.currentPicId, VipComicBaseReadingActivity.buildReportModeString(this.activity.mReadingState, this.activity.mReadMode)});
    }
}
