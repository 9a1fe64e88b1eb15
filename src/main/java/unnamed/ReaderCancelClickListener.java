/*
 * Click handler for the favourites dialog's cancel choice: it reports the click, dismisses the
 * dialog and finishes the activity without adding anything to the collection.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class ReaderCancelClickListener implements View.OnClickListener {

    final VipComicBaseReadingActivity activity;
    /**
     * Chooses which of two event ids the report uses: "200797" when true, "200692" otherwise.
     */
    final boolean altReport;

    public ReaderCancelClickListener(VipComicBaseReadingActivity activity, boolean altReport) {
        this.activity = activity;
        this.altReport = altReport;
    }

    @Override
    public void onClick(View view) {
        String str = this.altReport ? "200797" : "200692";
        VipComicReportUtils.reportWithSource(this.activity.pluginRuntime, "3015", "2", str, this.activity.mReadingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, "", new String[]{"", this.activity.mReadingState.getCurrentSectionId(), this.activity.mReadingState.currentPicId, VipComicBaseReadingActivity.buildReportModeString(this.activity.mReadingState, this.activity.mReadMode)});
        // The report reads the reading state first; the dialog is then dismissed before the
        // activity is finished.
        this.activity.favDialog.dismiss();
        this.activity.finish();
    }
}
