/*
 * Handles taps in the reader's menu popup: the detail, download and share entries each check the
 * current comic and section taken from the activity's reading state, open the matching screen and
 * send a report event. Every tap ends by dismissing the menu popup, whichever entry it was and
 * even when a check fails.
 */
package unnamed;

import android.view.View;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicPortraitReadingActivity;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;
import com.lanrinor.R;

public class ReadingMenuClickListener implements View.OnClickListener {

    final VipComicBaseReadingActivity activity;

    public ReadingMenuClickListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both values are read once before the switch and either may be null, so each branch
        // checks only what it needs.
        Comic comic = this.activity.mReadingState.getComicInfo();
        ComicSection section = this.activity.mReadingState.getCurrentSection();
        switch (view.getId()) {
            case R.id.reader_detail /*2114584958*/:
                // The detail page needs only the comic id; the section is optional and only
                // decides whether the report is sent.
                if (!(comic == null || comic.comicId == null)) {
                    VipComicManager.openComicDetail(this.activity, comic.comicId, "3015", comic.type, false, null, VipComicBaseReadingActivity.isReturnToDetail(this.activity));
                    if (section != null) {
                        VipComicReportUtils.report(this.activity.pluginRuntime, "3015", "2", "40083", this.activity.mReadingState.comicId, new String[]{section.sectionId, VipComicBaseReadingActivity.buildReportModeString(this.activity.mReadingState, this.activity.mReadMode)});
                    }
                    VipComicBaseReadingActivity.invokeTriggerCheckPay(this.activity);
                }
                break;
            case R.id.reader_download /*2114584959*/:
                // Download selection starts at the current section's index, so all three values
                // must be present; otherwise the tap does nothing but close the menu.
                if (!(comic == null || comic.comicId == null || section == null)) {
                    VipComicDownloadSelectActivity.openWithSectionIndex(this.activity, comic.comicId, section.sectionIndex, 2, comic.type);
                    if (this.activity.pluginRuntime != null) {
                        VipComicReportUtils.reportWithSource(this.activity.pluginRuntime, "3015", "2", "40084", this.activity.mReadingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, "", new String[]{section.sectionId, VipComicBaseReadingActivity.buildReportModeString(this.activity.mReadingState, this.activity.mReadMode)});
                    }
                }
                break;
            case R.id.reader_share /*2114584960*/:
                // Sharing is refused with a toast while a section loads or the reader switches;
                // the break still reaches the popup dismissal below.
                if (this.activity.mReadingState.isLoading || this.activity.mIsSwitching) {
                    VipComicPluginManager.getInstance().showToast(this.activity.getResources().getString(R.string.not_allow_share), 1);
                    break;
                }
                if (section != null) {
                    VipComicReportUtils.reportWithSource(this.activity.pluginRuntime, "3015", "2", "40085", this.activity.mReadingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, "", new String[]{section.sectionId, VipComicBaseReadingActivity.buildReportModeString(this.activity.mReadingState, this.activity.mReadMode)});
                }
                // Read mode 1 shows the share sheet directly; any other mode opens the portrait
                // reader for sharing, seeded with the current section, its index, the current
                // picture and the pay flag, and that path needs a section.
                if (this.activity.mReadMode == 1) {
                    this.activity.showShareSheet();
                } else if (section != null) {
                    this.activity.startShareReadingForResult(VipComicPortraitReadingActivity.class, this.activity.mReadingState.comicId, section.sectionId, this.activity.mReadingState.currentSectionIndex, this.activity.mReadingState.currentPicId, section.payFlag);
                }
                // This second report runs whichever share path was taken, even when no section was
                // found.
                if (comic != null) {
                    VipComicReportUtils.report(this.activity.pluginRuntime, "3006", "2", "40023", comic.comicId, new String[]{"1"});
                }
                break;
        }
        // Reached after every case, including ids not listed and the blocked-share break.
        VipComicBaseReadingActivity.getMenuPopup(this.activity).dismiss();
    }
}
