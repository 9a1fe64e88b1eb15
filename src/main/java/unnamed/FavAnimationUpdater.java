/*
 * Sets both filter tab groups to the animation's current height on every step.
 */
package unnamed;

import android.view.animation.Transformation;
import android.widget.RadioGroup;

import com.lanrinor.activity.fragment.VipComicFavFragment;
import com.tencent.mobileqq.utils.ValueAnimation;

/**
 * Each step of the filter tabs' animation sets the height of both tab groups.
 */
public class FavAnimationUpdater implements ValueAnimation.AnimationUpdateListener<Integer> {
    final VipComicFavFragment fragment;

    public FavAnimationUpdater(VipComicFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimation<Integer> animation, float fraction, Integer value, Transformation transformation) {
        RadioGroup header = VipComicFavFragment.getHeaderTabGroup(this.fragment);
        if (header != null) {
            // Both groups get the same value, so the header and the sticky copy stay the same
            // height; a null group is skipped.
            VipComicFavFragment.accessSetViewHeight(this.fragment, header, value.intValue());
        }
        RadioGroup sticky = VipComicFavFragment.getStickyTabGroup(this.fragment);
        if (sticky != null) {
            VipComicFavFragment.accessSetViewHeight(this.fragment, sticky, value.intValue());
        }
    }
}
