/*
 * Shakes the barrage input sideways by scrolling it back and forth as an integer animation steps
 * through its values, with the swing decaying as the animation progresses.
 */
package unnamed;

import android.view.animation.Transformation;

import com.lanrinor.widget.reader.VipComicReaderBottomBar;
import com.tencent.mobileqq.utils.ValueAnimation;
import com.tencent.qphone.base.util.QLog;

public class ShakeAnimationUpdater implements ValueAnimation.AnimationUpdateListener<Integer> {
    final VipComicReaderBottomBar bar;
    private final int shakeDistance;
    private int lastValue;
    private float shakeScale;
    public ShakeAnimationUpdater(final VipComicReaderBottomBar bar) {
        this.bar = bar;
        // About 2 dp rounded to pixels: density 3.0 gives (int)3.5 = 3, times 2 = 6 px.
        shakeDistance = (int)(0.5F + 1.0F * VipComicReaderBottomBar.getBarrageInput(bar).getResources().getDisplayMetrics().density) * 2;
        // Starting at -1 means a first value of 0 still counts as new and scrolls.
        lastValue = -1;
        shakeScale = 1.0F;
    }

    @Override
    public void onAnimationUpdate(ValueAnimation<Integer> animation, float percent, Integer value, Transformation trasform) {
        // Repeated updates for the same step are skipped, so each step scrolls only once.
        if (value.intValue() != lastValue) {
            lastValue = value;
            // The amplitude shrinks with progress; odd steps scroll the other way
            if (value.intValue() % 2 == 0) shakeScale = 1.0F - percent;

            // Example: with a distance of 6, even value 2 at percent 0.25 gives a scale of 0.75
            // and scrollx 5. The next odd value reuses 0.75 and scrolls -5, so an even step and
            // the odd step after it cancel out.
            int scrollx = (int) (0.5F + shakeScale * shakeDistance);
            if (value.intValue() % 2 != 0) scrollx = -scrollx;

            if (QLog.isColorLevel()) {
                QLog.d("VipComicReaderBottomBar", QLog.CLR, "Value: " + value + "; Shake offset: " + scrollx);
            }
            VipComicReaderBottomBar.getBarrageInput(bar).scrollBy(scrollx, 0);
        }
    }
}
