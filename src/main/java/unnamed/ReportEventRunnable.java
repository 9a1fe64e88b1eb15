/*
 * Holds a reading or share event's fields, captured at construction. When run, it sends them to
 * the activity's comic manager in one call, together with the current account uin and the server
 * time. The time is read at run time, not at creation, so a delayed run reports when it actually
 * ran.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

public class ReportEventRunnable implements Runnable {
   final VipComicBaseReadingActivity activity;
   final String comicId;
   final String extra1;
   final String extra2;
   final boolean isFromBarrage;
   final int pageIndex;
   final String picId;
   final int readType;
   final String sectionId;
   final String shareTitle;
   final String shareUrl;
   final int totalPages;


   public ReportEventRunnable(VipComicBaseReadingActivity activity, String comicId, String sectionId, String picId, int readType, String shareUrl, String shareTitle, int pageIndex, int totalPages, boolean isFromBarrage, String extra1, String extra2) {
      this.activity = activity;
      this.comicId = comicId;
      this.sectionId = sectionId;
      this.picId = picId;
      this.readType = readType;
      this.shareUrl = shareUrl;
      this.shareTitle = shareTitle;
      this.pageIndex = pageIndex;
      this.totalPages = totalPages;
      this.isFromBarrage = isFromBarrage;
      this.extra1 = extra1;
      this.extra2 = extra2;
   }

   @Override
   public void run() {
      // The argument order differs from the constructor. Fixed 0 values fill two slots: one after
      // the share title and one after isFromBarrage. pageIndex and totalPages follow the server
      // time, and the two extras come last.
      this.activity.mComicManager.sendReport(this.activity.pluginRuntime.getCurrentAccountUin(), this.comicId, this.sectionId, this.picId, this.readType, this.shareUrl, this.shareTitle, 0, NetConnInfoCenter.getServerTime(), this.pageIndex, this.totalPages, this.isFromBarrage, 0, this.extra1, this.extra2);
   }
}
