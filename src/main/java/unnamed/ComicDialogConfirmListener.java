/*
 * Handles the confirm button of the egg dialog. It opens the pending URL as a web page with the
 * pay type and report source, dismisses the activity's eggDialog and reports the confirm.
 * eggDialog must already exist on the activity when the button is tapped.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class ComicDialogConfirmListener implements View.OnClickListener {
   final VipComicBaseReadingActivity activity;
   final String chapterId;
   final String pendingUrl;
   final int payType;
   final String reportSource;


   public ComicDialogConfirmListener(VipComicBaseReadingActivity activity, String pendingUrl, int payType, String reportSource, String chapterId) {
      this.activity = activity;
      this.pendingUrl = pendingUrl;
      this.payType = payType;
      this.reportSource = reportSource;
      this.chapterId = chapterId;
   }

   @Override
   public void onClick(View view) {
      this.activity.openEggWebPage(this.pendingUrl, this.payType, this.reportSource);
      this.activity.eggDialog.dismiss();
      // Here the id prefix is taken from the chapter id, whereas the buy listener takes it from
      // the pay token.
      VipComicReportUtils.reportEvent(this.activity.pluginRuntime, "3015", "2", "200769", this.activity.mReadingState.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportTag, "", new String[]{"", this.activity.getComicIdPrefix(this.chapterId)});
   }
}
