/*
 * Handles web view scroll events: stores the new vertical offset, updates the title bar for it and
 * forwards both offsets to the page's JavaScript scroll callback.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;
import com.tencent.biz.ui.TouchWebView;

import org.json.JSONObject;

/**
 * Keeps the page's scroll position, lets the title bar follow it, and reports it to the page's
 * scroll callback when one is set.
 */
public class ScrollChangeListener implements TouchWebView.OnScrollChangedListener {
    final VipComicWebViewBaseBuilder builder;

    public ScrollChangeListener(VipComicWebViewBaseBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        VipComicWebViewBaseBuilder.setScrollY(this.builder, t);
        // Whether the title bar animates is read from the builder on each scroll event.
        VipComicWebViewBaseBuilder.updateTitleBarOnScroll(this.builder, t,
                VipComicWebViewBaseBuilder.isTitleBarAnimated(this.builder));
        String callbackId = VipComicWebViewBaseBuilder.getScrollCallbackId(this.builder);
        // The callback runs only when the page registered one and the web view exists; scrolling
        // from 120 to 180 sends {"scrollY":180,"oldScrollY":120}.
        if (!TextUtils.isEmpty(callbackId) && this.builder.mWebview != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("scrollY", t);
                result.put("oldScrollY", oldt);
            } catch (Exception e) {
            }
            this.builder.mWebview.callJs(callbackId, new String[] { result.toString() });
        }
    }
}
