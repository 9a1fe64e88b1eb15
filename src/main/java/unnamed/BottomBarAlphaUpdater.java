/*
 * Applies each animated integer value as the alpha of the barrage layout's background. It does so
 * only while the storyboard flag set by BottomBarAlphaAnimationListener is on and the layout and
 * its background both exist.
 */
package unnamed;

import android.view.animation.Transformation;

import com.lanrinor.widget.reader.VipComicReaderBottomBar;
import com.tencent.mobileqq.utils.ValueAnimation;

public class BottomBarAlphaUpdater implements ValueAnimation.AnimationUpdateListener<Integer> {
    final VipComicReaderBottomBar bar;
    public BottomBarAlphaUpdater(final VipComicReaderBottomBar bar) { this.bar = bar; }

    @Override
    public void onAnimationUpdate(ValueAnimation<Integer> animation, float fraction, Integer value, Transformation transformation) {
        if ((VipComicReaderBottomBar.getStoryBoardOn(bar)) && (VipComicReaderBottomBar.getBarrageLayout(bar) != null) && (VipComicReaderBottomBar.getBarrageLayout(bar).getBackground() != null)) {
            // mutate() gives the drawable its own state, so the alpha change does not spill onto
            // other drawables loaded from the same resource.
            VipComicReaderBottomBar.getBarrageLayout(bar).getBackground().mutate().setAlpha(value.intValue());
        }
    }
}
