package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrinor.widget.reader.VipComicPagerLoading;

/**
 * Forwards confirmed single taps on the loading page to its tap handler, if one is set.
 */
public class LoadingTapListener extends GestureDetector.SimpleOnGestureListener {
    final VipComicPagerLoading loading;
    public LoadingTapListener(final VipComicPagerLoading loading) { super(); this.loading = loading; }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (loading.tapHandler != null){
            loading.tapHandler.handleTapAction();
        }
        // The tap is always reported as consumed, even with no handler.
        return true;
    }
}
