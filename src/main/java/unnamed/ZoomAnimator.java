package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

import com.lanrinor.widget.reader.VipComicTouchImageView;

/**
 * 平滑缩放图像.
 *
 */
public class ZoomAnimator implements Runnable {

    /** @serial target image view. */
    final VipComicTouchImageView view;

    /** @serial start time. */
    private long startTime;

    /** @serial interpolator. */
    private AccelerateDecelerateInterpolator interpolator;

    /** @serial start scale. */
    private float startScale;

    /** @serial target scale. */
    private float targetScale;

    /** @serial animate focus. */
    private boolean animateFocus;

    /** @serial focus x. */
    private float focusX;

    /** @serial focus y. */
    private float focusY;

    ZoomAnimator(VipComicTouchImageView view, float targetScale, float focusX, float focusY, boolean animateFocus) {
        this.view = view;
        interpolator = new AccelerateDecelerateInterpolator();
        // Mode 4 lasts until the last frame resets it to 0. TouchListener only pans in modes 0, 1
        // and 3, so drags are ignored while zooming.
        VipComicTouchImageView.setTouchMode(view, 4);
        startTime = System.currentTimeMillis();
        startScale = VipComicTouchImageView.getCurrentScale(view);
        this.targetScale = targetScale;
        this.animateFocus = animateFocus;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public void run() {
        float progress = getProgress();
        // The scale is applied as a ratio to the current one. Start 1, target 2 and progress 0.5
        // give 1.5; at a current scale of 1.2 the ratio is 1.25.
        double deltaScale = scaleForProgress(progress);
        VipComicTouchImageView.setScaleAt(view, deltaScale, focusX, focusY, animateFocus);
        // Clamps only when zooming to the maximum scale outside a double-tap zoom.
        if (targetScale == VipComicTouchImageView.getMaxScale(view) && !this.view.doubleTapZoom)
            VipComicTouchImageView.clampScale(view);
        view.setImageMatrix(VipComicTouchImageView.getDrawMatrix(view));
        view.notifyMatrixChanged(VipComicTouchImageView.getDrawMatrix(view));

        if (progress < 1f) {
            // animate the next frame
            VipComicTouchImageView.postAnimation(view, this);
        } else
            VipComicTouchImageView.setTouchMode(view, 0);
    }

    /**
     * @return the interpolated progress of the animation, from 0 to 1
     */
    private float getProgress() {
        // compute completed proportion (times acceleration)
        float progress = Math.min(1f, ((System.currentTimeMillis() - startTime) / 350.0F));
        // The animation lasts 350 ms. Elapsed time is capped at 1 before easing, so late frames
        // land exactly on the target.
        return interpolator.getInterpolation(progress);
    }

    /**
     * @param progress the interpolated progress
     * @return the scale to apply relative to the current scale
     */
    private double scaleForProgress(float progress) {
        // calculate the target scale for this frame
        float targetZoomWithoutDelta = startScale + ((targetScale - startScale) * progress);
        // get the delta required from the current zoom level to this frame's zoom level
        return (double) targetZoomWithoutDelta / VipComicTouchImageView.getCurrentScale(view);
    }
}
