/*
 * Click handler for the favourites dialog's add-and-exit choice: it closes the dialog, adds the
 * comic to the collection, shows a confirmation toast, may queue a background ComicShareRunnable,
 * reports the click and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.entity.Comic;
import com.tencent.mobileqq.app.ThreadManager;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;
import com.lanrinor.R;

public class ReaderExitClickListener implements View.OnClickListener {

    final VipComicBaseReadingActivity activity;
    /**
     * Picks the event id: "200798" when true, "200693" otherwise.
     */
    final boolean altReport;

    public ReaderExitClickListener(VipComicBaseReadingActivity activity, boolean altReport) {
        this.activity = activity;
        this.altReport = altReport;
    }

    @Override
    public void onClick(View view) {
        this.activity.favDialog.dismiss();
        this.activity.addToCollection();
        VipComicPluginManager.getInstance().showToast(this.activity.getString(R.string.reader_add_to_fav_tips), 2, this.activity.buildPluginExtras(25));
        // ComicShareRunnable is queued on the file thread only when the checkbox is checked and
        // the reading state has comic info; it gets the application context, which outlives the
        // activity finished at the end of this method.
        if (this.activity.favDialog.isChecked()) {
            Comic comic = this.activity.mReadingState.getComicInfo();
            if (comic != null) {
                ThreadManager.executeOnFileThread(new ComicShareRunnable(this.activity.getApplicationContext(), comic));
            }
        }
        String str = this.altReport ? "200798" : "200693";
        // The checkbox is read again for the report; "1" means checked, "2" unchecked.
        String barrageToggleString = this.activity.favDialog.isChecked() ? "1" : "2";
        VipComicReportUtils.reportWithSource(this.activity.pluginRuntime, "3015", "2", str, this.activity.mReadingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, barrageToggleString, new String[]{"", this.activity.mReadingState.getCurrentSectionId(), this.activity.mReadingState.currentPicId, VipComicBaseReadingActivity.buildReportModeString(this.activity.mReadingState, this.activity.mReadMode)});
        this.activity.finish();
    }
}
