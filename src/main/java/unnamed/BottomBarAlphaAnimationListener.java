/*
 * Sets the bottom bar's storyboard flag to true when an Animation starts and to false when it
 * ends; BottomBarAlphaUpdater checks that flag before changing the barrage layout's background
 * alpha. Repeats leave the flag untouched.
 */
package unnamed;

import android.view.animation.Animation;

import com.lanrinor.widget.reader.VipComicReaderBottomBar;

public class BottomBarAlphaAnimationListener implements Animation.AnimationListener {
    final VipComicReaderBottomBar bar;
    public BottomBarAlphaAnimationListener(final VipComicReaderBottomBar bar) { this.bar = bar; }

    @Override
    public void onAnimationEnd(Animation animation) {
        VipComicReaderBottomBar.setStoryBoardOn(bar, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {
        VipComicReaderBottomBar.setStoryBoardOn(bar, true);
    }
}
