/*
 * Handles a tap on the egg/buy prompt. With no pending URL it shows the egg dialog using the
 * stored pay data. Otherwise it opens that URL as a web page, clears the stored egg message for
 * the current account and reports the open. In both cases it then stops and hides the borrow tip
 * icon, reports how long ago the egg was received, and resets the activity's receive time and last
 * tip key.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

public class ComicBuyClickListener implements View.OnClickListener {
   final VipComicBaseReadingActivity activity;
   final String chapterId;
   final String comicId;
   final String pendingUrl;
   final String payToken;
   final int payType;
   final String reportSource;


   public ComicBuyClickListener(VipComicBaseReadingActivity activity, String pendingUrl, String payToken, int payType, String chapterId, String comicId, String reportSource) {
      this.activity = activity;
      this.pendingUrl = pendingUrl;
      this.payToken = payToken;
      this.payType = payType;
      this.chapterId = chapterId;
      this.comicId = comicId;
      this.reportSource = reportSource;
   }

   @Override
   public void onClick(View view) {
      // TextUtils.isEmpty treats null and "" alike, so either one takes the dialog branch.
      if(TextUtils.isEmpty(this.pendingUrl)) {
         this.activity.showEggDialog(this.payToken, this.payType, this.chapterId, this.comicId, this.reportSource);
      } else {
         this.activity.openEggWebPage(this.pendingUrl, this.payType, this.reportSource);
         VipComicBaseReadingActivity.clearEggMessage(this.payToken, this.activity.pluginRuntime.getCurrentAccountUin());
         VipComicReportUtils.reportEvent(this.activity.pluginRuntime, "3015", "2", "200768", this.activity.mReadingState.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportTag, "", new String[]{"", this.activity.getComicIdPrefix(this.payToken)});
      }

      // The animation is cleared first because a view with a running animation is still drawn
      // after it is made invisible.
      this.activity.borrowTipIcon.clearAnimation();
      this.activity.borrowTipIcon.setVisibility(View.INVISIBLE);
      // The elapsed time is read from eggRecvTimeMillis before that field is zeroed below. If it
      // was already 0, the value sent is the raw current epoch milliseconds.
      VipComicReportUtils.reportEvent(this.activity.pluginRuntime, "3015", "4", "400025", this.activity.mReadingState.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportTag, "", new String[]{"", this.activity.getComicIdPrefix(this.payToken), "1", String.valueOf(System.currentTimeMillis() - this.activity.eggRecvTimeMillis)});
      this.activity.eggRecvTimeMillis = 0L;
      this.activity.lastBorrowTipKey = null;
   }
}
