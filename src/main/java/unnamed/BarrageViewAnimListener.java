/*
 * Tracks the view's animation lifecycle. onAnimationStart sets the view's recycled flag, and
 * onAnimationEnd recycles the view and forwards the end to the view's barrage listener.
 */
package unnamed;

import android.view.animation.Animation;

import com.lanrinor.widget.barrage.VipComicBarrageView;

public class BarrageViewAnimListener implements Animation.AnimationListener
{
    final VipComicBarrageView view;

    public BarrageViewAnimListener(VipComicBarrageView paramVipComicBarrageView)
    {
        this.view = paramVipComicBarrageView;
    }

    @Override
    public void onAnimationEnd(Animation paramAnimation)
    {
        // An end with no value animator, or without a preceding start that set the flag, is
        // ignored.
        if ((VipComicBarrageView.getValueAnimator(this.view) == null) || (!this.view.recycled)) {
            return;
        }
        // The view is recycled before the listener is told, so a listener such as
        // BarrageViewAnimEndListener receives it already recycled.
        this.view.recycle();
        if (VipComicBarrageView.getBarrageAnimListener(this.view) != null) {
            VipComicBarrageView.getBarrageAnimListener(this.view).onAnimEnd(this.view);
        }
    }

    @Override
    public void onAnimationRepeat(Animation paramAnimation)
    {
    }

    @Override
    public void onAnimationStart(Animation paramAnimation)
    {
        this.view.recycled = true;
    }
}
