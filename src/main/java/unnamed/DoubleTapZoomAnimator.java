package unnamed;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lanrinor.widget.reader.VipComicTouchImageView;

/**
 * 平滑缩放并移动图像.
 *
 */
public class DoubleTapZoomAnimator implements Runnable {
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

    /** @serial pivot X. */
    private float pivotX;

    /** @serial pivot Y. */
    private float pivotY;

    /** @serial start point. */
    private PointF startPoint;

    /** @serial target point. */
    private PointF targetPoint;

    /**
     * Instantiates a new double tap zoom animation.
     *
     * @param view the view
     * @param targetScale the target scale
     * @param focusX the focus X
     * @param focusY the focus Y
     * @param animateFocus whether animate its focus
     */
    DoubleTapZoomAnimator(VipComicTouchImageView view, float targetScale, float focusX, float focusY, boolean animateFocus) {
        this.view = view;
        interpolator = new AccelerateDecelerateInterpolator();
        // Same touch mode handling as ZoomAnimator: 4 while running, 0 after the last frame.
        VipComicTouchImageView.setTouchMode(view, 4);
        startTime = System.currentTimeMillis();
        startScale = VipComicTouchImageView.getCurrentScale(view);

        this.targetScale = targetScale;
        this.animateFocus = animateFocus;

        // The focus is kept in image coordinates so the same image point can be followed as the
        // scale changes.
        PointF lastTouch = VipComicTouchImageView.viewToImage(view, focusX, focusY, false);
        pivotX = lastTouch.x;
        pivotY = lastTouch.y;

        startPoint = VipComicTouchImageView.imageToView(view, this.pivotX, this.pivotY);
        // The pivot slides from where it was tapped to the view center over the animation.
        targetPoint = new PointF(VipComicTouchImageView.getViewWidth(view) / 2, VipComicTouchImageView.getViewHeight(view) / 2);
    }

    @Override
    public void run() {
        float progress = getProgress();
        double deltaScale = scaleForProgress(progress);
        // Scale first, then translate, because applyTranslation reads the pivot's position after
        // this frame's scale.
        VipComicTouchImageView.setScaleAt(view, deltaScale, pivotX, pivotY, animateFocus);

        applyTranslation(progress);

        // Unlike ZoomAnimator, the scale is clamped on every frame.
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
     * Moves the pivot from its start point towards the view center.
     *
     * @param progress the interpolated progress
     */
    private void applyTranslation(float progress) {
        // Interpolated pivot target. From (100, 200) towards (540, 960) at progress 0.5 this gives
        // (320, 580).
        float x = this.startPoint.x + ((this.targetPoint.x - this.startPoint.x) * progress);
        float y = this.startPoint.y + ((this.targetPoint.y - this.startPoint.y) * progress);
        PointF lastPos = VipComicTouchImageView.imageToView(view, this.pivotX, this.pivotY);
        // Shifts the matrix by however far the pivot is from that point, so offsets from earlier
        // frames do not build up.
        VipComicTouchImageView.getDrawMatrix(view).postTranslate(x - lastPos.x, y - lastPos.y);
    }

    /**
     * @return the interpolated progress of the animation, from 0 to 1
     */
    private float getProgress() {
        // compute completed proportion (times acceleration)
        float progress = Math.min(1f, ((System.currentTimeMillis() - startTime) / 500.0F));
        // The animation lasts 500 ms, with elapsed time capped at 1 before easing.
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
