/*
 * An image view that slides in from the left. On its first layout it moves itself off-screen by a
 * negative left margin equal to its own width and builds a 300 ms animation from 0 to that width.
 * show() makes it visible and starts the slide at once if layout has already happened, or
 * otherwise leaves the start to a pre-draw listener. The static accessors give the listener
 * objects, which are each built with this view, access to its width, the slide start and the
 * animating and slidIn flags. slidIn changes only through setSlidIn.
 */
package com.lanrinor.widget.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.mobileqq.utils.ValueAnimation;

import unnamed.RepayViewPreDrawListener;
import unnamed.RepayViewAnimationUpdater;
import unnamed.RepayViewAnimationListener;

public class VipComicRepayView extends ImageView
{
  private int measuredWidth;
  private int measuredHeight;
  private boolean laidOut;
  private ValueAnimation<Integer> slideAnimation;
  ValueAnimation.AnimationUpdateListener<Integer> updateListener = new RepayViewAnimationUpdater(this);

  Animation.AnimationListener animationListener = new RepayViewAnimationListener(this);
  private boolean animating;
  private boolean slidIn;

  public VipComicRepayView(Context paramContext) {this(paramContext, null);}

  public VipComicRepayView(Context paramContext, AttributeSet paramAttributeSet) {this(paramContext, paramAttributeSet, 0);}

  public VipComicRepayView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {super(paramContext, paramAttributeSet, paramInt);}

  public void show()
  {
    // Once slid in, show() does nothing, and replay() is the only path that slides it (out) again.
    if (slidIn) return;
    setVisibility(View.VISIBLE);
    // Before the first layout neither the width nor the animation exists, so starting now would do
    // nothing.
    if (laidOut)
    {
      startSlideIn();
    } else {
      // Wait for the first layout so the width is known before animating
      getViewTreeObserver().addOnPreDrawListener(new RepayViewPreDrawListener(this));
    }

  }

  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
  }

  private void startSlideIn()
  {
    // The animation is created only in the first onLayout, so a call made before that returns
    // without effect.
    if (!laidOut) return;
    if (slideAnimation != null)
    {
      // Cancelling and resetting first makes a slide that is already running start again from 0
      // rather than carry on.
      slideAnimation.cancel();
      slideAnimation.reset();
      startAnimation(slideAnimation);
    }
  }

  public void replay()
  {
    // This acts only on a slid-in view that has been laid out and has its animation built.
    if ((laidOut) && (slidIn) && (slideAnimation != null))
    {
      slideAnimation.cancel();
      slideAnimation.reset();
      startAnimation(slideAnimation);
    }
  }

  protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    // The measured size is refreshed on every layout, but the margin and the animation are set up
    // only once. A later change in width therefore keeps the first width as the end value of the
    // slide.
    measuredWidth = getMeasuredWidth();
    measuredHeight = getMeasuredHeight();
    if (!laidOut)
    {
      laidOut = true;
      FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)getLayoutParams();
      if (localLayoutParams != null)
      {
        // Start fully off-screen to the left; the animation slides it in
        localLayoutParams.leftMargin = (-measuredWidth);
        setLayoutParams(localLayoutParams);
      }
      // The animation steps integer values to the update listener. With a width of 240 it runs
      // from 0 to 240 over 300 ms.
      slideAnimation = new ValueAnimation<Integer>(Integer.valueOf(0), Integer.valueOf(measuredWidth), updateListener);
      slideAnimation.setAnimationListener(animationListener);
      slideAnimation.setDuration(300L);
    }
  }

   /**
    * This returns the width stored at the last layout, or 0 before any layout.
    */
   public static int getRepayWidth(VipComicRepayView paramVipComicRepayView) {
       return paramVipComicRepayView.measuredWidth;
   }

   public static void playSlideIn(VipComicRepayView paramVipComicRepayView) {
       paramVipComicRepayView.startSlideIn();
   }

   public static boolean isAnimating(VipComicRepayView paramVipComicRepayView) {
       return paramVipComicRepayView.animating;
   }

   /**
    * The value that was set is returned, so a caller can assign and test the flag in one
    * expression.
    */
   public static boolean setAnimating(VipComicRepayView paramVipComicRepayView, boolean paramBoolean) {
       paramVipComicRepayView.animating = paramBoolean;
       return paramBoolean;
   }

   public static boolean isSlidIn(VipComicRepayView paramVipComicRepayView) {
       return paramVipComicRepayView.slidIn;
   }

   public static boolean setSlidIn(VipComicRepayView paramVipComicRepayView, boolean paramBoolean) {
       paramVipComicRepayView.slidIn = paramBoolean;
       return paramBoolean;
   }
}
