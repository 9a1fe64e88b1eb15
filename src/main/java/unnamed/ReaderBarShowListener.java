package unnamed;

import android.view.View;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

/**
 * Moves to the given chapter from the reader bar. In portrait mode it first advances the section.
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
         // Runs before the jump, so the jump sees the advanced section state.
         this.activity.handleNextSection();
      }

      VipComicBaseReadingActivity.invokeJumpToSection(this.activity, this.chapterId, this.activity.mReadingState.getCurrentSectionId());
      // The bottom bar may not exist yet, so it is null-checked before hiding the progress.
      if(this.activity.mBottomBar != null) {
         this.activity.mBottomBar.setReadProgressVisibility(8);
      }

      VipComicReportUtils.reportEvent(this.activity.pluginRuntime, "3015", "2", "200984", this.activity.mReadingState.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportTag, "", new String[]{""});
   }
}
