/*
 * A clickable span for the borrow tip text. A tap hides the tip, stores today's date as the
 * dismissal day in a static field of the reading activity and in the account's shared preferences,
 * logs the date and reports the click. The span is drawn in the selected colour and without an
 * underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.app.VipComicConst;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.lanrinor.R;

public class BorrowTipClickableSpan extends ClickableSpan {
   final VipComicBaseReadingActivity activity;

   public BorrowTipClickableSpan(VipComicBaseReadingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      VipComicBaseReadingActivity.invokeHideBorrowTip(this.activity);
      // The date is formatted as yyyy-MM-dd in the default locale. It must be stored in the static
      // field first, because the next step reads it back through the getter to persist it.
      VipComicBaseReadingActivity.setBorrowTipNotShowTime((new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date()));
      // Mode 0 is Context.MODE_PRIVATE. apply() updates the in-memory preferences at once and
      // writes to disk in the background.
      this.activity.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 0).edit().putString("comic_reader_borrow_tip_not_show_time", VipComicBaseReadingActivity.getBorrowTipNotShowTime()).apply();
      if(QLog.isColorLevel()) {
         QLog.i(VipComicBaseReadingActivity.getLogTag(), QLog.CLR, "borrowTipClickableSpan: click: borrowTipNotShowTime=" + VipComicBaseReadingActivity.getBorrowTipNotShowTime());
      }

      // The extra fields are the current section, the current picture and a mode string built from
      // the reading state and the read mode.
      VipComicReportUtils.reportEvent(this.activity.pluginRuntime, "3015", "2", "201313", this.activity.mReadingState.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportTag, "", new String[]{this.activity.mReadingState.getCurrentSectionId(), this.activity.mReadingState.currentPicId, VipComicBaseReadingActivity.buildReportModeString(this.activity.mReadingState, this.activity.mReadMode)});
   }

   @Override
   public void updateDrawState(TextPaint paint) {
      // super sets the link colour and turns the underline on. The next two lines then override
      // both.
      super.updateDrawState(paint);
      paint.setUnderlineText(false);
      paint.setColor(this.activity.getResources().getColor(R.color.vip_comic_selected_color));
   }
}
