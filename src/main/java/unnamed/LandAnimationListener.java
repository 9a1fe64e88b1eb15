package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.lanrinor.activity.reader.VipComicLandReadingActivity;
import com.tencent.mobileqq.utils.ValueAnimation;

/**
 * Slides the landscape bars: each animation runs from 0 to its bar's size and moves that bar's
 * outer margin, out of the screen while the bars are shown, into it while they are hidden.
 */
public class LandAnimationListener implements ValueAnimation.AnimationUpdateListener<Integer> {
    final VipComicLandReadingActivity activity;

    public LandAnimationListener(VipComicLandReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimation<Integer> animation, float fraction, Integer value, Transformation transformation) {
        // The direction is set when the slide starts; mIsFullScreen flips when the top bar's fade
        // ends, which may come before the other bars' last frames.
        boolean hiding = this.activity.isToolbarHidden;
        View bar;
        int size;
        // The animator's identity picks the bar: the fade animator drives the top bar, the slide
        // animator the side bar, and any other animator the bottom bar.
        if (animation == this.activity.mFadeAnimator) {
            bar = VipComicLandReadingActivity.getTopBar(this.activity);
            size = this.activity.topBarHeight;
        } else if (animation == this.activity.mSlideAnimator) {
            bar = VipComicLandReadingActivity.getSideBar(this.activity);
            size = this.activity.sideBarWidth;
        } else {
            bar = this.activity.mBottomBar;
            size = this.activity.bottomBarHeight;
        }
        // Margins can only be set through FrameLayout params, so a missing bar or other params
        // skips the frame.
        if (bar == null || !(bar.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        // The value runs from 0 to size. With size 120 and value 30, hiding gives -30 and
        // otherwise -90; at value 120 they end at -120 and 0.
        int margin = hiding ? -value.intValue() : value.intValue() - size;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bar.getLayoutParams();
        if (animation == this.activity.mFadeAnimator) {
            params.topMargin = margin;
        } else if (animation == this.activity.mSlideAnimator) {
            params.rightMargin = margin;
        } else {
            params.bottomMargin = margin;
        }
        bar.setLayoutParams((ViewGroup.LayoutParams) params);
    }
}
