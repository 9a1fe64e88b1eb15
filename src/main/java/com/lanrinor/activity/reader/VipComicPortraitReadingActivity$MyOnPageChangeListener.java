/*
 * Keeps the barrage overlay in step with the comic ViewPager. While a page drags, the overlay
 * container moves by the same horizontal pixel change. Once scrolling stops, the previous
 * picture's overlay is hidden and the current picture's barrage is shown and refreshed. Page
 * selection is passed straight to the activity.
 */
package com.lanrinor.activity.reader;

import android.support.v4.view.ViewPager;

import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;

public class VipComicPortraitReadingActivity$MyOnPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  private ComicSectionPicInfo lastSectionInfo;
  final VipComicPortraitReadingActivity activity;
  private int lastScrollX;

  public VipComicPortraitReadingActivity$MyOnPageChangeListener(VipComicPortraitReadingActivity activity)
  {
    this.activity = activity;
    // Seeding from the pager's current scroll keeps the first delta from being a jump from zero.
    this.lastScrollX = this.activity.mViewPager.getScrollX();
  }

  public void setLastSectionInfo(ComicSectionPicInfo sectionInfo)
  {
    this.lastSectionInfo = sectionInfo;
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    int scrollX = this.activity.mViewPager.getScrollX();
    // Example: lastScrollX 1080 and scrollX 1100 give a delta of 20, so the overlay shifts 20
    // pixels with the page.
    int delta = scrollX - this.lastScrollX;
    this.lastScrollX = scrollX;
    this.activity.mBarrageContainer.offsetContent(delta, 1);
  }

  public void onPageSelected(int position)
  {
    this.activity.selectPage(position);
  }

  public void onPageScrollStateChanged(int state)
  {
    // 0 is ViewPager.SCROLL_STATE_IDLE
    if (state == 0)
    {
      ComicSectionPicInfo picInfo = this.activity.mReadingState.currentPicInfoList.get(this.activity.mReadingState.currentPicIndex);
      // The barrage is swapped only when the settled picture differs from the one last shown.
      if (!picInfo.equals(this.lastSectionInfo))
      {
        this.activity.mBarrageContainer.hidePager(this.lastSectionInfo);
        setLastSectionInfo(picInfo);
        VipComicBarrageHelper.showBarrage(this.activity);
      }
      this.activity.scrolling = false;
      // Clears the horizontal offset built up by the drag deltas and keeps the vertical scroll.
      this.activity.mBarrageContainer.scrollTo(0, this.activity.mBarrageContainer.getScrollY());
      VipComicBarrageHelper.updateBarrage(this.activity);
    }
  }
}
