/*
 * Listener for a slide animation that shows or hides a view. A rise from startValue to endValue
 * shows it and a fall hides it. The margin side follows the same rule as
 * MarginAnimationUpdateListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.R;

public class ViewSlideAnimationListener
  implements Animation.AnimationListener
{
  final VipComicMyDownloadBySectionActivity activity;
  final float startValue;
  final float endValue;
  final View view;
  final ViewGroup.MarginLayoutParams layoutParams;
  final float targetMargin;
  
  public ViewSlideAnimationListener(VipComicMyDownloadBySectionActivity activity, float startValue, float endValue, View view, ViewGroup.MarginLayoutParams layoutParams, float targetMargin)
  {
    this.activity = activity;
    this.startValue = startValue;
    this.endValue = endValue;
    this.view = view;
    this.layoutParams = layoutParams;
    this.targetMargin = targetMargin;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // After a hiding slide the view is gone and its margin is set to targetMargin, rounded: 40.4
    // gives 40.
    if (this.startValue > this.endValue)
    {
      this.view.setVisibility(View.GONE);
      if ((this.view.getId() != R.id.section_info_seclect) && (this.view.getId() != R.id.chapter_header_select)) {
        this.layoutParams.rightMargin = Math.round(this.targetMargin);
      } else {
        this.layoutParams.leftMargin = Math.round(this.targetMargin);
      }
      this.view.setLayoutParams(this.layoutParams);
    }
    // The animation is cleared whichever way it ran.
    this.view.clearAnimation();
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation)
  {
    // A showing slide makes the view visible before it starts, so the slide can be seen; with
    // equal values neither branch acts.
    if (this.startValue < this.endValue) {
      this.view.setVisibility(View.VISIBLE);
    }
  }
}
