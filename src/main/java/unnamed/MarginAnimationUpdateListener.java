/*
 * Per-frame callback of a ValueAnimation that slides a view by one of its margins while fading it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.tencent.mobileqq.utils.ValueAnimation;
import com.lanrinor.R;

public class MarginAnimationUpdateListener
  implements ValueAnimation.AnimationUpdateListener
{
  final VipComicMyDownloadBySectionActivity activity;
  final View view;
  final ViewGroup.MarginLayoutParams layoutParams;
  final float startAlpha;
  final float endAlpha;
  
  public MarginAnimationUpdateListener(VipComicMyDownloadBySectionActivity activity, View view, ViewGroup.MarginLayoutParams layoutParams, float startAlpha, float endAlpha)
  {
    this.activity = activity;
    this.view = view;
    this.layoutParams = layoutParams;
    this.startAlpha = startAlpha;
    this.endAlpha = endAlpha;
  }
  
  public void onAnimationUpdate(ValueAnimation animation, float fraction, Object value, Transformation transformation)
  {
    if ((this.view.getId() != R.id.section_info_seclect) && (this.view.getId() != R.id.chapter_header_select)) {
      // The two selection views move by their left margin and all others by their right margin.
      // The value is read through its string form and rounded: 12.6 gives 13.
      this.layoutParams.rightMargin = Math.round(Float.parseFloat(value.toString()));
    } else {
      this.layoutParams.leftMargin = Math.round(Float.parseFloat(value.toString()));
    }
    // Alpha is linear in the fraction: from 0 to 1 at fraction 0.25 gives 0.25.
    transformation.setAlpha(this.startAlpha + (this.endAlpha - this.startAlpha) * fraction);
    // Setting the params again makes the view lay out with the new margin.
    this.view.setLayoutParams(this.layoutParams);
  }
}
