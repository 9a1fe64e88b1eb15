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

public class ReaderMenuClickListener implements View.OnClickListener {

    final VipComicBaseReadingActivity activity;

    public ReaderMenuClickListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Comic comic = this.activity.readingState.getComic();
        ComicSection section = this.activity.readingState.getCurrentSection();
        switch (view.getId()) {
            case R.id.reader_collection /*2114584958*/:
                if (!(comic == null || comic.comicId == null)) {
                    VipComicManager.openComic(this.activity, comic.comicId, "3015", comic.type, false, null, VipComicBaseReadingActivity.isShouldBackToDetail(this.activity), VipComicHelper.buildSourceInfo("3015", "40083", "NULL", "NULL"), 3015);
                    if (section != null) {
                        VipComicReportUtils.report(this.activity.appRuntime, "3015", "2", "40083", this.activity.readingState.comicId, new String[]{section.sectionId, VipComicBaseReadingActivity.buildReportModeString(this.activity.readingState, this.activity.readerModeType)});
                    }
                    VipComicBaseReadingActivity.invokeTriggerCheckPay(this.activity);
                }
                break;
            case R.id.reader_download /*2114584959*/:
                if (!(comic == null || comic.comicId == null || section == null)) {
                    VipComicDownloadSelectActivity.openWithSectionIndex(this.activity, comic.comicId, section.sectionIndex, 2, comic.type);
                    if (this.activity.appRuntime != null) {
                        VipComicReportUtils.reportWithSource(this.activity.appRuntime, "3015", "2", "40084", this.activity.readingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, "", new String[]{section.sectionId, VipComicBaseReadingActivity.buildReportModeString(this.activity.readingState, this.activity.readerModeType)});
                    }
                }
                break;
            case R.id.reader_share /*2114584960*/:
                if (this.activity.readingState.isLoading || this.activity.readingState.isSwitching) {
                    VipComicPluginManager.getInstance().showToast(this.activity.getResources().getString(2114519243), 1, this.activity.getPluginExtras());
                    break;
                }
                if (section != null) {
                    VipComicReportUtils.reportWithSource(this.activity.appRuntime, "3015", "2", "40085", this.activity.readingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, "", new String[]{section.sectionId, VipComicBaseReadingActivity.buildReportModeString(this.activity.readingState, this.activity.readerModeType)});
                }
                if (this.activity.readingState.readingMode == 1) {
                    this.activity.showShareSheet();
                } else if (section != null) {
                    this.activity.openShareReaderForResult(VipComicPortraitReadingActivity.class, this.activity.readingState.comicId, section.sectionId, this.activity.readingState.sectionIndex, this.activity.readingState.picId, section.payFlag);
                }
                VipComicReportUtils.report(this.activity.appRuntime, "3006", "2", "40023", comic.comicId, new String[]{"1"});
                break;
        }
        VipComicBaseReadingActivity.getMoreMenuPopup(this.activity).dismiss();
    }
}
