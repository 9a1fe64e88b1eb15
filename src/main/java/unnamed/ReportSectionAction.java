/*
 * Turns each value the Rx stream emits into a reading report for the current section, carrying the
 * emitted string as the action together with the reader's mode string.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

import rx.functions.Action1;

public class ReportSectionAction implements Action1 {

    final VipComicBaseReadingActivity activity;

    public ReportSectionAction(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object t) {
        // Each emitted item must be a String; any other type fails the cast.
        reportReadingEvent((String) t);
    }

    public void reportReadingEvent(String action) {
        VipComicReportUtils.reportWithSource(this.activity.pluginRuntime, "3015", "1", "30017", this.activity.mReadingState.comicId, VipComicHelper.sourceId, VipComicHelper.sourceType, VipComicHelper.sourceModule, VipComicHelper.sourcePage, VipComicHelper.sourceExtra, "", new String[]{this.activity.mReadingState.getCurrentSectionId(), action, VipComicBaseReadingActivity.buildReportModeString(this.activity.mReadingState, this.activity.mReadMode)});
    }
}
