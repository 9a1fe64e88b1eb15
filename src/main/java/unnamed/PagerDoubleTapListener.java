/*
 * Gesture listener for the pager loading view: a confirmed single tap asks the view's activity to
 * turn the page, and the tap is consumed even when there is no activity.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrinor.widget.reader.VipComicPagerLoading;

public class PagerDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final VipComicPagerLoading loading;
    public PagerDoubleTapListener(final VipComicPagerLoading loading) { super(); this.loading = loading; }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (loading.activity != null){
            loading.activity.onPageTurn();
        }
        return true;
    }
}
