/*
 * Jumps the reader to a stored chapter. In portrait mode it first calls onPageTurn. It then starts
 * the same activity class with the comic id, the chapter, the chapter's position in sectionIds and
 * the last read picture. Finally it hides the read-progress prompt and reports the jump.
 */
package unnamed;

import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

/**
 * Moves to the given chapter from the reader bar's read-progress prompt. With the bars on screen
 * it first hides them.
 */
public class ReaderBarShowListener implements View.OnClickListener {
   final VipComicBaseReadingActivity activity;
   final String chapterId;

   public ReaderBarShowListener(VipComicBaseReadingActivity activity, String chapterId) {
      this.activity = activity;
      this.chapterId = chapterId;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.isPortraitMode()) {
         this.activity.onPageTurn();
      }

      // indexOf returns -1 when chapterId is not in sectionIds, and that -1 is passed on
      // unchanged. The final argument is a fixed 0.
      this.activity.startActivityForComic(this.activity.getClass(), this.activity.mReadingState.comicId, this.chapterId,
              this.activity.mReadingState.sectionIds.indexOf(this.chapterId), this.activity.mReadingState.getLastReadPicId(), 0);
      if(this.activity.mBottomBar != null) {
         // The prompt is hidden only after the launch is requested. 8 is View.GONE.
         this.activity.mBottomBar.setReadProgressVisibility(8);
      }

      VipComicReportUtils.reportEvent(this.activity.pluginRuntime, "3015", "2", "200984", this.activity.mReadingState.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportTag, "", new String[]{""});
   }
}
