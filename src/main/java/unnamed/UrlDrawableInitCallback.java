/*
 * Supplies URL drawable parameters for the plugin runtime. Every protocol gets the same
 * HttpDownloader, created lazily; no URL maps to a local file; and no default loading or failure
 * drawables are given.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.image.ProtocolDownloader;
import com.tencent.image.URLDrawableParams;
import com.tencent.mobileqq.transfile.HttpDownloader;

public class UrlDrawableInitCallback extends URLDrawableParams {

    final VipComicPluginRuntime runtime;
    private ProtocolDownloader downloader;

    public UrlDrawableInitCallback(VipComicPluginRuntime runtime, Context context) {
        super(context);
        this.runtime = runtime;
    }

    protected ProtocolDownloader doGetDownloader(String protocol, Object extra) {
        // The downloader is created on the first request and then reused for every protocol and
        // extra.
        if (this.downloader == null) {
            this.downloader = new HttpDownloader();
        }
        return this.downloader;
    }

    /**
     * Returning null means no URL is served from a local file.
     */
    protected String doGetLocalFilePath(String url) {
        return null;
    }

    protected Drawable getDefaultLoadingDrawable() {
        return null;
    }


    protected Drawable getDefualtFailedDrawable() {
        return null;
    }

}
