package unnamed;

import android.view.View;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.entity.Comic;
import com.tencent.mobileqq.app.ThreadManager;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class ReaderExitClickListener implements View.OnClickListener {

    final VipComicBaseReadingActivity activity;
    final boolean altReport;

    public ReaderExitClickListener(VipComicBaseReadingActivity activity, boolean altReport) {
        this.activity = activity;
        this.altReport = altReport;
    }

    @Override
    public void onClick(View view) {
        this.activity.favDialog.dismiss();
        this.activity.addToCollection();
        VipComicPluginManager.getInstance().showToast(this.activity.getString(2114519169), 2, this.activity.buildPluginExtras(25));
        if (this.activity.favDialog.isChecked()) {
            Comic comic = this.activity.readingState.getComic();
            if (comic != null) {
                ThreadManager.executeOnFileThread(new ComicShareRunnable(this.activity.getApplicationContext(), comic));
            }
        }
        String str = this.altReport ? "200798" : "200693";
        String barrageToggleString = this.activity.favDialog.isChecked() ? "1" : "2";
        VipComicReportUtils.reportWithSource(this.activity.appRuntime, "3015", "2", str, this.activity.readingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, barrageToggleString, new String[]{"", this.activity.readingState.getSectionId(), this.activity.readingState.picId, VipComicBaseReadingActivity.buildReportModeString(this.activity.readingState, this.activity.readerModeType)});
        this.activity.finish();
    }
}
