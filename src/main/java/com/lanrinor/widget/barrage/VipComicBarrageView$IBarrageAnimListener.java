package com.lanrinor.widget.barrage;

/**
 * Told when a barrage view has crossed the screen.
 */
public interface VipComicBarrageView$IBarrageAnimListener {
    void onAnimEnd(VipComicBarrageView view);
}
