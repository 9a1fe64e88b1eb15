package unnamed;

import com.lanrinor.webview.VipComicWebViewBaseBuilder;

/**
 * Follows the download URL's redirects on a worker thread, starting at hop 0.
 */
public class RedirectResolveTask implements Runnable {
    final VipComicWebViewBaseBuilder builder;
    final String downloadUrl;

    public RedirectResolveTask(VipComicWebViewBaseBuilder builder, String downloadUrl) {
        this.builder = builder;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        // Kept off the calling thread; the hop count of the redirect chain starts at 0 here.
        VipComicWebViewBaseBuilder.resolveDownload(this.builder, this.downloadUrl, 0);
    }
}
