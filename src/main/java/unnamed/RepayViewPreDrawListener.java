/*
 * One-shot pre-draw hook that starts the repay view's slide-in just before the view is first
 * drawn, when its size is known.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.lanrinor.widget.reader.VipComicRepayView;

public class RepayViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VipComicRepayView view;
    public RepayViewPreDrawListener(final VipComicRepayView view) { this.view = view; }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes it fire only once; returning true lets the pending draw go
        // ahead.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        VipComicRepayView.playSlideIn(view);
        return true;
    }
}
