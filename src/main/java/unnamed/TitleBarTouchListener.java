package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;

/**
 * Feeds the title bar's touches to its gesture detector. With click-through on, the touches go on
 * to the page under the bar.
 */
public class TitleBarTouchListener implements View.OnTouchListener {
    final VipComicWebViewBaseBuilder builder;

    public TitleBarTouchListener(VipComicWebViewBaseBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        GestureDetector detector = VipComicWebViewBaseBuilder.getGestureDetector(this.builder);
        if (detector != null) {
            // The detector sees every event first, so double taps work whether click-through is on
            // or off.
            detector.onTouchEvent(event);
        }
        if (VipComicWebViewBaseBuilder.isClickThroughEnabled(this.builder) && this.builder.mWebview != null) {
            this.builder.mWebview.dispatchTouchEvent(event);
            // With click-through on, the touch is consumed after forwarding. Otherwise false lets
            // the bar handle it as usual.
            return true;
        }
        return false;
    }
}
