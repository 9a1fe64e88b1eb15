package unnamed;

import android.view.animation.Interpolator;

/**
 * Fast start, long gentle stop: 1 - (1 - t)^5.
 */
public class EaseOutQuintInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        float f = 1.0F - t;
        // For example, t 0.5 gives 1 - 0.5^5 = 0.96875; t 0 gives 0 and t 1 gives 1.
        return 1.0F - f * f * f * f * f;
    }
}
