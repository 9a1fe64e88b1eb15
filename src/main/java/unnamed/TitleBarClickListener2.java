package unnamed;

import android.view.View;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;

/**
 * The close button that stands in for the back button: it finishes the page's activity.
 */
public class TitleBarClickListener2 implements View.OnClickListener {
    final VipComicWebViewBaseBuilder builder;

    public TitleBarClickListener2(VipComicWebViewBaseBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        VipComicWebViewBaseBuilder.getOwnerActivity(this.builder).finish();
    }
}
