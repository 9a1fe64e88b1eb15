/*
 * Forwards each integer step of the title bar's alpha animation to the builder, so the bar's
 * transparency follows the animation frame by frame.
 */
package unnamed;

import android.view.animation.Transformation;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;
import com.tencent.mobileqq.utils.ValueAnimation;

/**
 * Applies each alpha of the title bar's show and hide animations.
 */
public class TitleAlphaUpdateListener implements ValueAnimation.AnimationUpdateListener<Integer> {
    final VipComicWebViewBaseBuilder builder;

    public TitleAlphaUpdateListener(VipComicWebViewBaseBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimation<Integer> animation, float fraction, Integer value, Transformation transformation) {
        // Only the animated value is used; fraction and transformation are ignored, so the
        // animation's own range sets the alpha.
        this.builder.setTitleBarAlpha(value.intValue());
    }
}
