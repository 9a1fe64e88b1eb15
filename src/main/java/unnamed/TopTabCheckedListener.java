/*
 * Bridges the native sub-tab radio group to the web page: each checked change becomes a child
 * position that is passed to the page's JS callback.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.RadioGroup;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;

/**
 * Tells the page which sub tab was chosen, through the tab callback it set.
 */
public class TopTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final VipComicWebViewBaseBuilder builder;

    public TopTabCheckedListener(VipComicWebViewBaseBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The position is the checked button's index among the group's children; the third button
        // gives "2", sent as a one-element string array.
        int index = group.indexOfChild(group.findViewById(checkedId));
        // Nothing is sent unless the helper, a non-empty callback name and the web view all exist.
        if (this.builder.topTabHelper != null && !TextUtils.isEmpty(this.builder.topTabHelper.tabCallback)
                && this.builder.mWebview != null) {
            this.builder.mWebview.callJs(this.builder.topTabHelper.tabCallback, new String[] { String.valueOf(index) });
        }
    }
}
