/*
 * Handles a click that hides the bottom bar's read-progress prompt, when the bar exists. It then
 * triggers the activity's pay check and reports the click.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class ReaderBarHideListener implements View.OnClickListener {
   final VipComicBaseReadingActivity activity;

   public ReaderBarHideListener(VipComicBaseReadingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.mBottomBar != null) {
         // 8 is View.GONE, so the prompt also gives up its layout space.
         this.activity.mBottomBar.setReadProgressVisibility(8);
      }

      // The pay check runs even when mBottomBar is null.
      VipComicBaseReadingActivity.invokeTriggerCheckPay(this.activity);
      VipComicReportUtils.reportEvent(this.activity.pluginRuntime, "3015", "2", "200983", this.activity.mReadingState.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportTag, "", new String[]{""});
   }
}
