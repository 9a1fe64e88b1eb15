/*
 * Handles the scroll reader's page events for one reading activity, keeping only a reference to
 * it, so all state read and written here lives on the activity. Reaching the top asks the reading
 * state for the previous section and reaching the bottom for the next one. A recommendation page
 * marks the current picture as carrying an ad, refreshes the bottom bar and sends exposure
 * reports, plus ad reports when ad data is attached. A normal picture increments the read page
 * count and finds its section index, first in the cached map and then in the section id list. If
 * the section changed, the adjacent section is loaded; otherwise the picture index and the bottom
 * bar are updated.
 */
package unnamed;

import com.lanrinor.activity.reader.RequestConfig;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicPortraitReadingActivity;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.reader.VipComicAdHelper;
import com.lanrinor.widget.reader.VipComicScrollReaderListView$OnComicPageChangedListener;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

import java.util.List;

public class ScrollReaderPageListener implements VipComicScrollReaderListView$OnComicPageChangedListener {
   final VipComicBaseReadingActivity activity;

   public ScrollReaderPageListener(VipComicBaseReadingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onTopReached() {
      RequestConfig config = RequestConfig.builder().setFlagA().build();
      // The top uses the same flag-A config as the bottom, and both pass null as the second
      // argument.
      this.activity.mReadingState.getPreSectionData(config, null);
   }

   @Override
   public void onPageChanged(ComicSectionPicInfo info) {
      if(info != null) {
         if(info.mComicRecommendPageInfo != null) {
            this.activity.mReadingState.currentPicHasAd = true;
            this.activity.mBottomBar.updateFromState();
            // The page code is "2" in the portrait activity and "3" in any other; the report below
            // uses the same value.
            info.mComicRecommendPageInfo.reportExposure(this.activity.pluginRuntime, this.activity.mReadingState.comicId, this.activity instanceof VipComicPortraitReadingActivity?"2":"3");
            VipComicReportUtils.report(this.activity.pluginRuntime, "3025", "1", "30019", this.activity.mReadingState.comicId, new String[]{info.mComicRecommendPageInfo.getRecommendIds(), this.activity instanceof VipComicPortraitReadingActivity?"2":"3", info.mComicRecommendPageInfo.getPageTypeCode()});
            if(info.mAdData != null) {
               // The second extra field is "1" when the picture's section is among the paid
               // section ids and "0" otherwise.
               VipComicReportUtils.reportEvent(this.activity.pluginRuntime, "3056", "3", "300044", info.comicId, VipComicHelper.reportFrom, VipComicHelper.reportChannel, VipComicHelper.reportSource, VipComicHelper.reportEntry, VipComicHelper.reportTag, "", new String[]{info.sectionId, this.activity.mReadingState.paidSectionIds.contains(info.sectionId)?"1":"0", VipComicAdHelper.getAdQueryStepString(), "", "", info.mAdData.getContentId(), info.mAdData.getAdId()});
               info.mAdData.reportApUrl();
            }
         } else {
            this.activity.mReadingState.currentPicHasAd = false;
            this.activity.readPageCount = 1 + this.activity.readPageCount;
            this.activity.mReadingState.currentPicId = info.picId;
            // A cache hit gives the index directly; on a miss the current section index is the
            // fallback until the list search below.
            Integer cachedIndex = this.activity.mReadingState.sectionIdToIndex.get(info.sectionId);
            int sectionIndex;
            if(cachedIndex != null) {
               sectionIndex = cachedIndex.intValue();
            } else {
               sectionIndex = this.activity.mReadingState.currentSectionIndex;
            }

            List<String> sectionIds = this.activity.mReadingState.sectionIds;
            // The list is searched only on a cache miss. A section id missing from the list
            // (indexOf gives -1) keeps the fallback and is not cached, so that picture counts as
            // being in the current section.
            if(cachedIndex == null && sectionIds != null) {
               int foundIndex = sectionIds.indexOf(info.sectionId);
               if(foundIndex >= 0) {
                  this.activity.mReadingState.sectionIdToIndex.put(info.sectionId, foundIndex);
                  sectionIndex = foundIndex;
               }
            }

            // Example: with the current index 3, a picture from index 4 gives direction 1 and one
            // from index 2 gives 0. The picture index and the bottom bar are updated only when the
            // section is unchanged.
            if(sectionIndex != this.activity.mReadingState.currentSectionIndex) {
               int direction;
               if(sectionIndex > this.activity.mReadingState.currentSectionIndex) {
                  direction = 1;
               } else {
                  direction = 0;
               }

               VipComicBaseReadingActivity.loadAdjacentSectionFor(this.activity, direction);
            } else {
               if(this.activity.mScrollHelper != null) {
                  this.activity.mReadingState.setCurrentPicIndex(info.index);
               }

               this.activity.mBottomBar.updateFromState();
            }

            // An exit type of 7 is kept; any other value becomes 6.
            if(7L != this.activity.mExitType) {
               this.activity.mExitType = 6L;
            }

            this.activity.switchReadTimeRecord(this.activity.mReadingState.comicId, info.sectionId);
         }
      }

   }

   @Override
   public void onBottomReached() {
      // On the last section in scroll mode, the helper refreshes before the next section is
      // requested.
      if(this.activity.isScrollModeLastSection() && this.activity.mScrollHelper != null) {
         this.activity.mScrollHelper.refresh();
      }

      RequestConfig config = RequestConfig.builder().setFlagA().build();
      this.activity.mReadingState.getNextSectionData(config, null);
   }
}
