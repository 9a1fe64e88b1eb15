/*
 * Turns each animated integer into the repay view's left margin while the view is animating,
 * sliding it horizontally inside its FrameLayout. The slid-in flag, which flips only when the
 * animation ends, chooses the direction.
 */
package unnamed;

import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.lanrinor.widget.reader.VipComicRepayView;
import com.tencent.mobileqq.utils.ValueAnimation;

public class RepayViewAnimationUpdater implements ValueAnimation.AnimationUpdateListener<Integer> {
    final VipComicRepayView view;
    public RepayViewAnimationUpdater(final VipComicRepayView view) { this.view = view; }

    @Override
    public void onAnimationUpdate(ValueAnimation<Integer> animation, float fraction, Integer value, Transformation trasform) {
        // Updates that arrive outside a run are ignored, so they cannot move the view.
        if (VipComicRepayView.isAnimating(view)) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            // When the view has no layout params, there is nothing to change and the update is
            // skipped.
            if (params != null) {
                if (VipComicRepayView.isSlidIn(view)) {
                    // Once slid in, the margin is minus value (sliding out); otherwise value minus the
                    // width (sliding in), e.g. width 200 and value 50 gives -150.
                    params.leftMargin = (-value.intValue());
                } else {
                    params.leftMargin = (value.intValue() - VipComicRepayView.getRepayWidth(view));
                }
                // setLayoutParams requests a new layout; changing the margin field alone would not
                // move the view.
                view.setLayoutParams(params);
            }
        }
    }
}
