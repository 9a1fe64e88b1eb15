/*
 * Runnable that starts downloading the drawable for url and, when fallbackUrl is non-empty, the
 * one for fallbackUrl too. The returned drawables are not kept.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.image.URLDrawable;

public final class DrawablePreloadTask implements Runnable {

    final String url;
    final String fallbackUrl;
    public DrawablePreloadTask(final String url, final String fallbackUrl) {
        this.url = url;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void run() {
        URLDrawable.getDrawable(url).startDownload(false);
        // A null or empty fallbackUrl skips the second download; url has no such check.
        if (TextUtils.isEmpty(fallbackUrl)) return;
        URLDrawable.getDrawable(fallbackUrl).startDownload(false);
    }
}
