package unnamed;

import android.view.View;

import com.lanrinor.widget.barrage.VipComicBarrageEditDialog;

/**
 * Slides one handle of the barrage editor by a distance over a duration.
 */
public class HandleAnimator {
    final VipComicBarrageEditDialog dialog;
    final View view;

    public HandleAnimator(VipComicBarrageEditDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    /**
     * The start point is where the handle is now; dx and dy are the distance to move.
     */
    public void animate(int startX, int startY, int dx, int dy, int duration) {
        // Cancelling first stops a running slide, so dx adds to where it stopped. For example,
        // stopped at 30 with dx 20, it ends at 50.
        this.view.animate().cancel();
        this.view.animate().translationX(this.view.getTranslationX() + dx).translationY(this.view.getTranslationY() + dy).setDuration(duration).start();
    }
}
