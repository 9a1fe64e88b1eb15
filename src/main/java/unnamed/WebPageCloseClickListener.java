package unnamed;

import android.view.View;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;

/**
 * The close button that stands in for the back button: it finishes the page's activity.
 */
public class WebPageCloseClickListener implements View.OnClickListener {
    final VipComicWebViewBaseBuilder builder;

    public WebPageCloseClickListener(VipComicWebViewBaseBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        // This ends the whole hosting activity at once. It does not first go back through the
        // page's own history.
        VipComicWebViewBaseBuilder.getOwnerActivity(this.builder).finish();
    }
}
