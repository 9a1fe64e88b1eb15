/*
 * Handles the cancel button of the egg dialog. It closes the dialog and reports the cancel with a
 * prefix of the chapter id, and opens no page.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class ComicDialogDismissListener implements View.OnClickListener {
  final VipComicBaseReadingActivity activity;
  final String chapterId;

  public ComicDialogDismissListener(VipComicBaseReadingActivity activity, String chapterId) {
     this.activity = activity;
     this.chapterId = chapterId;
  }

  @Override
  public void onClick(View view) {
     this.activity.eggDialog.dismiss();
     // Event 200770 differs from the confirm event 200769, which keeps the two dialog choices
     // apart in reports.
     VipComicReportUtils.reportEvent(this.activity.pluginRuntime, "3015", "2", "200770", this.activity.mReadingState.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportTag, "", new String[]{"", this.activity.getComicIdPrefix(this.chapterId)});
  }
}
