/*
 * Stand-in for the host app's springy horizontal scroll view (com.tencent.biz.widgets.ElasticHorScrView):
 * a HorizontalScrollView that scrolls only when allowed (setMove).
 */
package com.tencent.biz.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ElasticHorScrView extends HorizontalScrollView {
    private boolean move = true;

    public ElasticHorScrView(Context context) {
        super(context);
    }

    public ElasticHorScrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMove(boolean canMove) {
        this.move = canMove;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return move && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return move && super.onTouchEvent(ev);
    }
}
