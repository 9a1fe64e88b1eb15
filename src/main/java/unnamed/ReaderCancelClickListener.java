package unnamed;

import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class ReaderCancelClickListener implements View.OnClickListener {

    final VipComicBaseReadingActivity activity;
    final boolean altReport;

    public ReaderCancelClickListener(VipComicBaseReadingActivity activity, boolean altReport) {
        this.activity = activity;
        this.altReport = altReport;
    }

    @Override
    public void onClick(View view) {
        String str = this.altReport ? "200797" : "200692";
        VipComicReportUtils.reportWithSource(this.activity.appRuntime, "3015", "2", str, this.activity.readingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, "", new String[]{"", this.activity.readingState.getSectionId(), this.activity.readingState.picId, VipComicBaseReadingActivity.buildReportModeString(this.activity.readingState, this.activity.readerModeType)});
        this.activity.favDialog.dismiss();
        this.activity.finish();
    }
}
