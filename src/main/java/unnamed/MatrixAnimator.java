/*
 * Animates the view's image matrix from a start matrix to an end matrix over 200 ms. Each run
 * turns the time since construction into eased progress and asks the view's matrix evaluator for
 * the in-between matrix. It stores that as the draw matrix and applies it. It then either passes
 * itself to postMatrixAnimation for another step, or finishes by copying the end matrix into the
 * view's current matrix.
 */
package unnamed;

import android.graphics.Matrix;

import com.lanrinor.widget.reader.VipComicTouchImageView;

public class MatrixAnimator implements Runnable {
    private Matrix endMatrix;
    // 1 = started, 2 = running, 3 = finished
    private int state;
    private Matrix startMatrix;
    private final long startTime;
    final VipComicTouchImageView view;

    public static int getState(MatrixAnimator animator) {
        return animator.state;
    }

    public static int setState(MatrixAnimator animator, int state) {
        animator.state = state;
        return state;
    }

    public MatrixAnimator(VipComicTouchImageView view, Matrix matrix1, Matrix matrix2) {
        this.view = view;
        this.state = 0;
        this.startTime = System.currentTimeMillis();
        this.state = 1;
        this.startMatrix = matrix1;
        this.endMatrix = matrix2;
    }

    private float computeProgress() {
        // Linear progress is the elapsed milliseconds divided by 200 and capped at 1, so 100 ms
        // gives 0.5 and 250 ms gives 1.0, before the interpolator reshapes it.
        float progress = Math.min(1.0F, (System.currentTimeMillis() - this.startTime) * 1.0F / 200.0F);
        return VipComicTouchImageView.getInterpolator(view).getInterpolation(progress);
    }

    public void run() {
        // Once finished, running this animator again changes nothing.
        if (this.state != 3) {
            float progress = computeProgress();
            VipComicTouchImageView.setDrawMatrix(this.view, VipComicTouchImageView.getMatrixEvaluator(view).evaluate(progress, startMatrix, endMatrix));
            this.view.setImageMatrix(VipComicTouchImageView.getDrawMatrix(this.view));
            this.view.onMatrixChanged(VipComicTouchImageView.getDrawMatrix(this.view));
            if (progress < 1.0F) {
                VipComicTouchImageView.postMatrixAnimation(this.view, this);
                this.state = 2;
            } else {
                this.state = 3;
                VipComicTouchImageView.getCurrentMatrix(this.view).set(endMatrix);
            }
        }
    }
}
