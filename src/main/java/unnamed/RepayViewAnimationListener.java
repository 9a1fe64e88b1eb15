/*
 * Tracks the repay view's slide state across one Animation run and works with
 * RepayViewAnimationUpdater, which moves the view only while the animating flag is set.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.lanrinor.widget.reader.VipComicRepayView;

/**
 * Flags the animation while it runs and flips the slid-in state at its end.
 */
public class RepayViewAnimationListener implements Animation.AnimationListener {
    final VipComicRepayView view;
    public RepayViewAnimationListener(final VipComicRepayView view) { this.view = view; }

    @Override
    public void onAnimationStart(Animation animation)
    {
        VipComicRepayView.setAnimating(view, true);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // The slid-in flag flips only at the end, so during the run it still holds the starting
        // state, which the updater reads to pick the direction.
        VipComicRepayView.setSlidIn(view, !VipComicRepayView.isSlidIn(view));
        // After sliding out, the view is set GONE so it is no longer laid out or drawn.
        if (!VipComicRepayView.isSlidIn(view)) view.setVisibility(View.GONE);
        VipComicRepayView.setAnimating(view, false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
