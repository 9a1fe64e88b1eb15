package unnamed;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;

/**
 * Loads the loading spinner drawable off the main thread; getLoadingDrawable keeps the result.
 */
public class ProgressDrawableLoader implements Runnable {
    final VipComicWebViewBaseBuilder builder;

    public ProgressDrawableLoader(VipComicWebViewBaseBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        // The return value is discarded; the call only makes getLoadingDrawable keep the drawable,
        // so a later call on the main thread finds it ready.
        this.builder.getLoadingDrawable();
    }
}
