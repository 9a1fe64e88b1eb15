/*
 * Gives the image an inertial fling by moving the translation of the view's draw matrix. The
 * constructor reads the current translation, works out per-axis bounds and starts a ScrollerCompat
 * fling, marking the view with touch mode 3. Each run turns the scroller's absolute position into
 * a step since the last frame, applies and clamps it, pushes the matrix to the view and posts
 * itself again while the scroller is still moving. cancel stops the scroller and puts the view
 * back in touch mode 0.
 */
package unnamed;

import android.graphics.Matrix;

import com.lanrinor.widget.reader.VipComicTouchImageView;

/**
 * 惯性滑动图像.
 *
 */
public class ImageFlinger implements Runnable {
    /** @serial target image view. */
    final VipComicTouchImageView view;

    /** @serial scroller. */
    ScrollerCompat scroller;

    /** @serial last X. */
    int lastX;

    /** @serial last Y */
    int lastY;

    /**
     * Instantiates a new drawable image flinger.
     *
     * @param view
     *            the view
     * @param velocityX
     *            x velocity
     * @param velocityY
     *            y velocity
     */
    ImageFlinger(VipComicTouchImageView view, int velocityX, int velocityY) {
        this.view = view;
        VipComicTouchImageView.setTouchMode(view, 3);
        scroller = new ScrollerCompat(view, VipComicTouchImageView.getContext(view));
        // Copies the draw matrix into the view's shared values array, which must be refreshed
        // before the MTRANS_X and MTRANS_Y entries are read.
        VipComicTouchImageView.getDrawMatrix(view).getValues(VipComicTouchImageView.getMatrixValues(view));
        int startX = (int) VipComicTouchImageView.getMatrixValues(view)[Matrix.MTRANS_X];

        int minX, maxX, minY, maxY;

        // When the content is wider than the view, translation may run from view width minus
        // content width up to 0, e.g. 1080 and 1600 give -520 to 0; otherwise both bounds equal
        // the start, so that axis stays put.
        if (VipComicTouchImageView.getContentWidth(view) > VipComicTouchImageView.getViewWidth(view)) {
            minX = VipComicTouchImageView.getViewWidth(view) - (int) VipComicTouchImageView.getContentWidth(view);
            maxX = 0;
        } else
            maxX = minX = startX;

        int startY = (int) VipComicTouchImageView.getMatrixValues(view)[Matrix.MTRANS_Y];
        if (view.getContentHeight() > VipComicTouchImageView.getViewHeight(view)) {
            minY = VipComicTouchImageView.getViewHeight(view) - (int) view.getContentHeight();
            maxY = 0;
        } else
            maxY = minY = startY;

        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        // Starting from the fling origin makes the first frame's step relative to the current
        // translation.
        lastX = startX;
        lastY = startY;
    }

    /**
     * Cancel flinging.
     */
    public void cancel() {
        // Does nothing once run has seen the scroller finish and set it to null.
        if (scroller != null) {
            VipComicTouchImageView.setTouchMode(view, 0);
            scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        if (scroller.isFinished()) {
            scroller = null;
            return;
        }
        // The scroller reports absolute positions, so the step is the change since the previous
        // frame; e.g. last 100 and current 130 move by 30.
        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            VipComicTouchImageView.getDrawMatrix(view).postTranslate(transX, transY);
            // The step is clamped again because the translation may have been changed by other
            // code since the bounds were computed.
            VipComicTouchImageView.clampTranslation(view);
            view.setImageMatrix(VipComicTouchImageView.getDrawMatrix(view));
            view.notifyMatrixChanged(VipComicTouchImageView.getDrawMatrix(view));
            VipComicTouchImageView.postAnimation(view, this);
        }
    }

}
