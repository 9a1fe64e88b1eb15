/*
 * Gesture listener for the title bar: a double tap sends the builder's web view to its top-left
 * corner.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;

/**
 * Double-tapping the title bar scrolls the page back to the top.
 */
public class TitleBarGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VipComicWebViewBaseBuilder builder;

    public TitleBarGestureListener(VipComicWebViewBaseBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (this.builder.mWebview != null) {
            this.builder.mWebview.scrollTo(0, 0);
        }
        // Returns true even when there is no web view, so the double tap counts as handled either
        // way.
        return true;
    }
}
