package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.lanrinor.widget.VipComicHistoryLayout;

/**
 * The layout is busy (no deletes) while an item shrinks away; at the end the item view is
 * removed and recycled.
 */
public class HistoryAnimationListener implements Animation.AnimationListener {
    final VipComicHistoryLayout layout;
    final View view;

    public HistoryAnimationListener(VipComicHistoryLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Busy from the start, so no further delete begins while the item shrinks.
        VipComicHistoryLayout.setBusy(this.layout, true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view stays in the layout until the end, so it stays visible while it narrows.
        VipComicHistoryLayout.setBusy(this.layout, false);
        this.layout.removeView(this.view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
