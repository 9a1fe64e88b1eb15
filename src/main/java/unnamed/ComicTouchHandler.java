package unnamed;

import android.view.MotionEvent;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity$OnComicTouchListener;

/**
 * Touches on the comic list: a tap turns the page or toggles the bars.
 */
public class ComicTouchHandler implements VipComicBaseReadingActivity$OnComicTouchListener {
    final VipComicBaseReadingActivity activity;

    public ComicTouchHandler(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isComicTouchEnabled() {
        return false;
    }

    @Override
    public void onComicScroll(float downY, float upY) {
    }

    @Override
    public void onScrollTo(int x, int y) {
    }

    @Override
    public void onTouchCancel() {
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onTouchEnd() {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    @Override
    public void onTouchMove(float dx, float dy) {
    }

    @Override
    public void onTouchStart() {
    }

    @Override
    public void onTouchUp(MotionEvent event) {
        this.activity.onPageTurn();
    }
}
