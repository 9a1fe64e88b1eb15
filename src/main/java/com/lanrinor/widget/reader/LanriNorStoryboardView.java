/*
 * Shows a LanriNorStoryboardDrawable as this view's background, sized to the measured view, and
 * changes its highlight through a StoryboardAnimation. setStoryboard builds a new animation for
 * each changed rect or color and posts it as a frame; the static helpers hand out the drawable and
 * post a runnable on a given view's frame schedule.
 */
package com.lanrinor.widget.reader;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import unnamed.StoryboardAnimation;

public class LanriNorStoryboardView extends View
{
  private StoryboardAnimation animator;
  private LanriNorStoryboardDrawable drawable = new LanriNorStoryboardDrawable();

  public static LanriNorStoryboardDrawable getStoryboardDrawable(LanriNorStoryboardView paramView)
  {
    return paramView.drawable;
  }

  public static void schedule(LanriNorStoryboardView paramView, Runnable paramRunnable)
  {
    paramView.postFrame(paramRunnable);
  }

  public LanriNorStoryboardView(Context paramContext)
  {
    this(paramContext, null);
  }

  public LanriNorStoryboardView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public LanriNorStoryboardView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    setBackgroundDrawable(this.drawable);
  }

  @TargetApi(16)
  private void postFrame(Runnable paramRunnable)
  {
    // API 16 and up runs the runnable on the next animation frame; older versions wait 16 ms
    // instead.
    if (Build.VERSION.SDK_INT >= 16)
      postOnAnimation(paramRunnable);
    else
      postDelayed(paramRunnable, 16L);
  }

  public RectF getRect()
  {
    // Returns the drawable's live RectF; changing it directly bypasses setHighlight and its
    // repaint.
    return this.drawable.rect;
  }

  public boolean hasPendingSizeChange()
  {
    // Compares truncated sizes: a rect 1080.6 wide against width 1080 gives 1080, so width alone
    // reports no pending change.
    return ((int)this.drawable.rect.width() != this.drawable.width) || ((int)this.drawable.rect.height() != this.drawable.height);
  }

  @Override
  protected void onMeasure(int paramInt1, int paramInt2)
  {
    super.onMeasure(paramInt1, paramInt2);
    this.drawable.setSize(getMeasuredWidth(), getMeasuredHeight());
  }

  public void setStoryboard(RectF paramRectF, int paramInt, boolean paramBoolean)
  {
    // A null rect is ignored, and so is a rect and color equal to what the drawable already shows.
    if ((paramRectF != null) && ((!paramRectF.equals(this.drawable.rect)) || (paramInt != this.drawable.color)))
    {
      // An earlier animation not yet in state 3 is moved to state 3 before the new one replaces
      // it.
      if ((this.animator != null) && (StoryboardAnimation.getState(this.animator) != 3))
        StoryboardAnimation.setState(this.animator, 3);
      this.animator = new StoryboardAnimation(this, paramRectF, paramInt);
      StoryboardAnimation.setAnimated(this.animator, paramBoolean);
      postFrame(this.animator);
    }
  }
}
