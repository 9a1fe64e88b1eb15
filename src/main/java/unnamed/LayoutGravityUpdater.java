/*
 * Runnable that sets the share container's horizontal gravity inside its FrameLayout parent by
 * comparing the share bar's width with the scroll view's width.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.biz.widgets.ElasticHorScrView;

/**
 * Centres the share items when they fit in the scroll view, otherwise lets them scroll from the
 * left.
 */
public class LayoutGravityUpdater implements Runnable {
    final VipComicBaseReadingActivity activity;
    final LinearLayout container;
    final ElasticHorScrView scrollView;
    final ViewGroup.LayoutParams shareBarLayoutParam;

    public LayoutGravityUpdater(VipComicBaseReadingActivity activity, LinearLayout container, ElasticHorScrView scrollView,
            ViewGroup.LayoutParams shareBarLayoutParam) {
        this.activity = activity;
        this.container = container;
        this.scrollView = scrollView;
        this.shareBarLayoutParam = shareBarLayoutParam;
    }

    @Override
    public void run() {
        // The container's layout params must be FrameLayout params, or this cast throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.container.getLayoutParams();
        // The bar's layout-param width is compared with the scroll view's laid-out width: 600
        // against 720 centres the items, while 800, or 720 itself, aligns them left. A negative
        // MATCH_PARENT or WRAP_CONTENT value counts as fitting.
        if (this.shareBarLayoutParam.width < this.scrollView.getWidth()) {
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            params.gravity = Gravity.LEFT;
        }
        // Setting the params again is what applies the changed gravity.
        this.container.setLayoutParams(params);
    }
}
