/*
 * A swipe pager for the comic reader that lets touches through only when a scroll flag allows it
 * and, if checkActivityTouch is set, only while the attached activity reports an ad page. It reads
 * the page views, the current page and the neighbour indices from the attached activity, and on a
 * size change writes its own size back there. setAttachedActivity has to be called before any size
 * change, before getCurrentImageView or the scroll methods, and before a touch arrives with
 * checkActivityTouch on, because each of these dereferences the activity.
 */
package com.lanrinor.widget.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanrinor.activity.reader.VipComicPortraitReadingActivity;
import com.tencent.qphone.base.util.QLog;
import com.lanrinor.R;

public class VipComicReaderViewPager extends ViewPager
{
  private VipComicPortraitReadingActivity readingActivity;
  private boolean canScroll = true;

  public boolean checkActivityTouch = false;
  public int currentPage;

  public VipComicReaderViewPager(Context paramContext)
  {
    super(paramContext);
  }

  public VipComicReaderViewPager(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public void setCanScroll(boolean paramBoolean)
  {
    this.canScroll = paramBoolean;
  }

  public void setAttachedActivity(VipComicPortraitReadingActivity activity)
  {
    readingActivity = activity;
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    // The pager handles the event only when scrolling is on and the activity check is either off
    // or reports an ad page; otherwise the event is reported as unhandled. For example, with
    // canScroll true, checkActivityTouch true and isAdPage false, the result is false.
    return (canScroll) && ((!checkActivityTouch) || (readingActivity.isAdPage())) ? super.onTouchEvent(event) : false;
  }

  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // This is the same gate as onTouchEvent, so a blocked pager also leaves gestures to its child
    // views instead of intercepting them.
    return (canScroll) && ((!checkActivityTouch) || (readingActivity.isAdPage()) ) ? super.onInterceptTouchEvent(event) : false;
  }

  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
  }

  public VipComicTouchImageView getCurrentImageView()
  {
    // The activity's page number is wrapped by the count of page views, so the views are reused in
    // a cycle: page 7 with 3 views picks view 1. An empty view list makes the modulo throw.
    View view = readingActivity.pageViews.get(readingActivity.currentPage % readingActivity.pageViews.size());
    // Before the pager has made its pages there is no picture to ask.
    return view == null ? null : (VipComicTouchImageView)view.findViewById(R.id.vip_comics_reading_TouchImageView);
  }

  protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    // Zero-sized passes are skipped, so the activity only ever receives a positive screen size,
    // and the storyboard is then shown over the full new view rectangle.
    if ((paramInt1 > 0) && (paramInt2 > 0))
    {
      readingActivity.mScreenWidth = paramInt1;
      readingActivity.mScreenHeight = paramInt2;
      readingActivity.showStoryboardAt(new RectF(0.0F, 0.0F, paramInt1, paramInt2), 0);
    }
    if (QLog.isColorLevel())
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("new width = ");
      localStringBuilder.append(paramInt1);
      localStringBuilder.append(" , new height = ");
      localStringBuilder.append(paramInt2);
      localStringBuilder.append(" , old width = ");
      localStringBuilder.append(paramInt3);
      localStringBuilder.append(" , old height = ");
      localStringBuilder.append(paramInt4);
      QLog.i("VipComicReaderViewPager", QLog.CLR, localStringBuilder.toString());
    }
  }

  public void scrollToPrevious()
  {
    // The activity alone decides which index counts as previous or next; the pager just moves to
    // it.
    setCurrentItem(readingActivity.getPreviousIndex());
  }

  public void scrollToNext()
  {
    setCurrentItem(readingActivity.getNextIndex());
  }
}
