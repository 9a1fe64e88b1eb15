/*
 * Moves the barrage view horizontally on each animation frame by the change in the animated offset
 * since the previous frame. The last offset is kept in the view.
 */
package unnamed;

import android.view.animation.Transformation;

import com.lanrinor.widget.barrage.VipComicBarrageView;
import com.tencent.mobileqq.utils.ValueAnimation;

public class BarrageViewAnimUpdateListener implements ValueAnimation.AnimationUpdateListener<Integer>
{
    final VipComicBarrageView view;

    public BarrageViewAnimUpdateListener(VipComicBarrageView paramVipComicBarrageView)
    {
        this.view = paramVipComicBarrageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimation<Integer> paramValueAnimation, float paramFloat, Integer curViewXOffset, Transformation paramTransformation)
    {
        if (this.view.recycled)
        {
            // Only the delta is applied: if the previous offset was 100 and the new one is 130,
            // the view moves 30 px left and 130 is stored.
            this.view.offsetLeftAndRight(-(curViewXOffset.intValue() - VipComicBarrageView.getOffset(this.view)));
            VipComicBarrageView.setOffset(this.view, curViewXOffset.intValue());
            return;
        }
        // When the flag is false, the view is not moved and the stored offset returns to 0, so the
        // next delta is measured from 0.
        VipComicBarrageView.setOffset(this.view, 0);
    }
}
