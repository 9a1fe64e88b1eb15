/*
 * Per-frame listener for a history item's removal animation, bound to one layout and one item
 * view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Transformation;

import com.lanrinor.widget.VipComicHistoryLayout;
import com.tencent.mobileqq.utils.ValueAnimation;

/**
 * Each step of a removal animation sets the removed item's width.
 */
public class HistoryAnimationUpdateListener implements ValueAnimation.AnimationUpdateListener<Integer> {
    final VipComicHistoryLayout layout;
    final View view;

    public HistoryAnimationUpdateListener(VipComicHistoryLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimation<Integer> animation, float fraction, Integer value, Transformation transformation) {
        // Each frame's integer value is passed to the layout as this item's width; the value is
        // unboxed, so a null value would throw.
        VipComicHistoryLayout.applyItemWidth(this.layout, this.view, value.intValue());
    }
}
