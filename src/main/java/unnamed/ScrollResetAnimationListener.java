/*
 * Scrolls the bar's barrage input back to the origin when an Animation ends, clearing any
 * horizontal scroll built up during the run; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.lanrinor.widget.reader.VipComicReaderBottomBar;

public class ScrollResetAnimationListener implements Animation.AnimationListener {
    final VipComicReaderBottomBar bar;
    public ScrollResetAnimationListener(final VipComicReaderBottomBar bar) { this.bar = bar; }

    @Override
    public void onAnimationEnd(Animation animation) {
        VipComicReaderBottomBar.getBarrageInput(bar).scrollTo(0, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
