/*
 * Turns pinch gestures into zoom changes on the image view, and does nothing of its own while the
 * view reports scaling disabled. Gesture begin sets the view state to 2. Each scale step rescales
 * around the pinch focus and reports the new matrix. Gesture end resets the state to 0 and
 * animates back inside the allowed range if the pinch went past it.
 */
package unnamed;

import android.view.ScaleGestureDetector;

import com.lanrinor.widget.reader.VipComicTouchImageView;

public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final VipComicTouchImageView imageView;

    private ScaleListener(VipComicTouchImageView view) {
        this.imageView = view;
    }

    /**
     * The marker argument is ignored and only selects this public constructor.
     */
    public ScaleListener(VipComicTouchImageView view, Object marker) {
        this(view);
    }

    public boolean onScale(ScaleGestureDetector detector) {
        if (!VipComicTouchImageView.isScaleDisabled(this.imageView)) {
            VipComicTouchImageView.scaleImage(this.imageView, detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
            this.imageView.onMatrixChanged(VipComicTouchImageView.getCurrentMatrix(this.imageView));
        }

        // Returning true marks the step as consumed, so the detector measures the next scale
        // factor from here.
        return true;

    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (!VipComicTouchImageView.isScaleDisabled(this.imageView)) {
            VipComicTouchImageView.setState(this.imageView, 2);
        }

        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
        if (!VipComicTouchImageView.isScaleDisabled(this.imageView)) {
            super.onScaleEnd(detector);
            VipComicTouchImageView.setState(this.imageView, 0);
            float f = VipComicTouchImageView.getCurrentScale(this.imageView);
            int animate = 0;
            // For example, a current scale of 4 with a maximum of 3 targets 3, while a scale
            // already in range leaves animate at 0 and starts no animation.
            if (VipComicTouchImageView.getCurrentScale(this.imageView) > VipComicTouchImageView.getMaxScale(this.imageView)) {
                f = VipComicTouchImageView.getMaxScale(this.imageView);
                animate = 1;
            } else if (VipComicTouchImageView.getCurrentScale(this.imageView) < VipComicTouchImageView.getMinScale(this.imageView)) {
                f = VipComicTouchImageView.getMinScale(this.imageView);
                animate = 1;
            }

            // Snap back into the allowed scale range around the view centre
            if (animate != 0) {
                DoubleTapZoomAnimator zoomAnimator = new DoubleTapZoomAnimator(this.imageView, f, VipComicTouchImageView.getViewWidth(this.imageView) / 2, VipComicTouchImageView.getViewHeight(this.imageView) / 2, true);
                VipComicTouchImageView.startZoomAnimation(this.imageView, zoomAnimator);
            }

            // The zoom listener hears the end of the zoom even when no snap-back animation starts.
            if (VipComicTouchImageView.getZoomListener(this.imageView) != null)
                VipComicTouchImageView.getZoomListener(this.imageView).onZoomEnd();
        }
    }
}
