package unnamed;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity$OnComicTouchListener;

/**
 * Touches on the comic list and pictures: a tap turns the page or toggles the bars, a scroll hides
 * the bars, and while the bars animate a touch neither scrolls nor pans.
 */
public class ComicTouchHandler implements VipComicBaseReadingActivity$OnComicTouchListener {
    final VipComicBaseReadingActivity activity;

    public ComicTouchHandler(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isComicTouchEnabled() {
        // Reports mIsSwitching as it is; onTouchDown returns the same flag.
        return this.activity.mIsSwitching;
    }

    @Override
    public void onComicScroll(float downY, float upY) {
        // Only portrait mode counts, and only movement beyond the system touch slop, so small
        // jitters do not turn the page.
        if (this.activity.isPortraitMode() && Math.abs(upY - downY) > ViewConfiguration.get(this.activity).getScaledTouchSlop()) {
            this.activity.onPageTurn();
        }
    }

    @Override
    public void onScrollTo(int x, int y) {
    }

    @Override
    public void onTouchCancel() {
    }

    @Override
    public boolean onTouchDown(MotionEvent event) {
        return this.activity.mIsSwitching;
    }

    /**
     * With the bars hidden, a touch that brought the system bars back hides them again shortly.
     */
    @Override
    public void onTouchEnd() {
        // mHasPendingCallback keeps at most one auto-hide task queued. The flag is set before
        // posting, and the delay is 3000 ms.
        if (!this.activity.isPortraitMode() && !this.activity.mHasPendingCallback) {
            this.activity.mHasPendingCallback = true;
            this.activity.mHandler.postDelayed(VipComicBaseReadingActivity.getAutoHideTask(this.activity), 3000L);
        }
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
        // Every touch up calls onPageTurn, in any mode.
        this.activity.onPageTurn();
    }
}
