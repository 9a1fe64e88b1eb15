package unnamed;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;

/**
 * Runs the base class's onWebViewReady shortly after the comic builder has set up the web view.
 */
public class DelayedLayerTask implements Runnable {
    final VipComicWebViewBaseBuilder builder;

    public DelayedLayerTask(VipComicWebViewBaseBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        // Calls the base onWebViewReady through the builder's static helper rather than through
        // the builder's own override.
        VipComicWebViewBaseBuilder.callSuperOnWebViewReady(this.builder);
    }
}
