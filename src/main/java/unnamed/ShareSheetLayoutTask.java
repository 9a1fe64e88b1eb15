/*
 * Adjusts the share sheet's layout once sizes are known. When the scroll view is narrower than the
 * required width, scrolling is enabled and the row is centred vertically; otherwise scrolling is
 * disabled and the row is fully centred.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.tencent.biz.widgets.ElasticHorScrView;

public class ShareSheetLayoutTask implements Runnable {
    final ViewGroup.LayoutParams params;
    final ElasticHorScrView scrollView;
    final LinearLayout layout;
    final VipComicMediaPlayActivity activity;

    public ShareSheetLayoutTask(VipComicMediaPlayActivity vipcomicmediaplayactivity, LinearLayout linearlayout, ElasticHorScrView elastichorscrview, ViewGroup.LayoutParams layoutparams) {
        activity = vipcomicmediaplayactivity;
        layout = linearlayout;
        scrollView = elastichorscrview;
        params = layoutparams;
    }

    @Override
    public void run() {
        FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        // params.width is compared as a pixel size, and getWidth() is 0 until the view has been
        // laid out.
        if (scrollView.getWidth() < params.width) {
            scrollView.setMove(true);
            // 16 is Gravity.CENTER_VERTICAL and the 17 below is Gravity.CENTER.
            layoutparams.gravity = 16;
        } else {
            scrollView.setMove(false);
            layoutparams.gravity = 17;
        }
        // Setting the params again makes the view apply the changed gravity.
        layout.setLayoutParams(layoutparams);
    }
}
