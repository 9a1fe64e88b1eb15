/*
 * Supplies ViewPager pages over an effectively endless count and picks each page's picture from
 * the activity's reading state. A position below the activity's currentIndex shows the previous
 * picture, and one above it shows the next. Any other position shows the current picture. At a
 * section edge the adjacent section's list is used, but only when it is ready and non-empty. Page
 * views are recycled through a scrap bin, each holding its holder as its tag, and a destroyed page
 * hides its barrage.
 */
package com.lanrinor.activity.reader;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.widget.reader.VipComicPagerLoading;
import com.lanrinor.widget.reader.VipComicTouchImageView;
import com.tencent.mobileqq.emoticonview.PanelRecycleBin;
import com.lanrinor.R;

public class VipComicPortraitReadingActivity$ViewPagerAdapter extends PagerAdapter
{
  final VipComicPortraitReadingActivity activity;
  private PanelRecycleBin recycleBin = new PanelRecycleBin();

  public VipComicPortraitReadingActivity$ViewPagerAdapter(VipComicPortraitReadingActivity activity)
  {
    this.activity = activity;
  }

  public int getCount()
  {
    // Integer.MAX_VALUE means the pager never reaches an end. Pictures come from the reading-state
    // lists rather than from the position itself.
    return 2147483647;
  }

  // -2 is PagerAdapter.POSITION_NONE, so pages are always re-instantiated
  public int getItemPosition(Object object)
  {
    return -2;
  }

  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  public Object instantiateItem(ViewGroup container, int position)
  {
    // A null result here makes the code below inflate a new view.
    View view = this.recycleBin.getScrapView();
    ComicSectionPicInfo picInfo;
    // Example: currentIndex 5 and position 4 take this branch and show the previous picture.
    if ((this.activity.currentIndex > position) && (this.activity.mReadingState.currentPicInfoList != null))
    {
      if (this.activity.mReadingState.currentPicIndex - 1 >= 0)
      {
        picInfo = this.activity.mReadingState.currentPicInfoList.get((this.activity.mReadingState.currentPicIndex - 1) % this.activity.mReadingState.currentPicInfoList.size());
      }
      else if ((this.activity.mReadingState.prevPicInfoList != null) && (this.activity.mReadingState.isAdjacentSectionReady(0)) && (this.activity.mReadingState.prevPicInfoList.size() > 0))
      {
        picInfo = this.activity.mReadingState.prevPicInfoList.get(this.activity.mReadingState.prevPicInfoList.size() - 1);
      }
      else
      {
        // A null picInfo leaves the page unbound further down.
        picInfo = null;
      }
    }
    else if ((this.activity.currentIndex < position) && (this.activity.mReadingState.currentPicInfoList != null))
    {
      // Example: with 10 pictures and currentPicIndex 9, the index 10 fails this test, so the next
      // section's first picture is used.
      if (this.activity.mReadingState.currentPicIndex + 1 < this.activity.mReadingState.currentPicInfoList.size())
      {
        picInfo = this.activity.mReadingState.currentPicInfoList.get((this.activity.mReadingState.currentPicIndex + 1) % this.activity.mReadingState.currentPicInfoList.size());
      }
      else if ((this.activity.mReadingState.nextPicInfoList != null) && (this.activity.mReadingState.isAdjacentSectionReady(1)) && (this.activity.mReadingState.nextPicInfoList.size() > 0))
      {
        picInfo = this.activity.mReadingState.nextPicInfoList.get(0);
      }
      else
      {
        picInfo = null;
      }
    }
    else if (this.activity.mReadingState.currentPicInfoList != null)
    {
      // The modulo keeps the index in range. For example, index 12 with 10 pictures reads item 2.
      picInfo = this.activity.mReadingState.currentPicInfoList.get(this.activity.mReadingState.currentPicIndex % this.activity.mReadingState.currentPicInfoList.size());
    }
    else
    {
      picInfo = null;
    }
    VipComicPortraitReadingActivity$PagerReaderHolder holder;
    if (view == null)
    {
      holder = new VipComicPortraitReadingActivity$PagerReaderHolder();
      view = this.activity.getLayoutInflater().inflate(R.layout.vip_comic_reader_item, null);
      holder.imageView = ((VipComicTouchImageView)view.findViewById(R.id.vip_comics_reading_TouchImageView));
      holder.imageView.setAttachedActivity(this.activity);
      holder.imageView.setOnComicTouchListener(this.activity.comicTouchListener);
      holder.loading = ((VipComicPagerLoading)view.findViewById(R.id.loading_view));
      holder.loading.setAttachedActivity(this.activity);
      // The tag lets later reuse and destroyItem get back to this holder.
      view.setTag(holder);
    }
    else
    {
      holder = (VipComicPortraitReadingActivity$PagerReaderHolder)view.getTag();
    }
    VipComicPortraitReadingActivity.access$200(this.activity, holder);
    this.activity.refreshPages();
    // A recycled view may still be attached, and adding it a second time to the same container
    // would fail.
    if ((view.getParent() != container) && (position < getCount())) {
      container.addView(view);
    }
    // Example: with 3 slots, position 7 is stored in slot 1.
    this.activity.pageViews.set(position % this.activity.pageViews.size(), view);
    if (picInfo != null) {
      VipComicPortraitReadingActivity.bindPage(this.activity, holder, picInfo);
    }
    return view;
  }

  public void destroyItem(ViewGroup container, int position, Object object)
  {
    View view = (View)object;
    container.removeView(view);
    // Parked here so the next instantiateItem can reuse this view instead of inflating a new one.
    this.recycleBin.addScrapView((View)object);
    if ((view.getTag() != null) && ((view.getTag() instanceof VipComicPortraitReadingActivity$PagerReaderHolder)))
    {
      VipComicPortraitReadingActivity$PagerReaderHolder holder = (VipComicPortraitReadingActivity$PagerReaderHolder)view.getTag();
      // Hides the overlay of the picture this page last showed.
      this.activity.mBarrageContainer.hidePager(holder.info);
    }
  }
}
