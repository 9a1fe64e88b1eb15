/*
 * Shares a web page to WeChat through WXShareHelper, on whatever thread runs it. It first
 * registers the optional listener as an observer. It then compresses the bitmap through
 * VipComicShareUtils and calls shareWebPage with the title, summary, image, jump URL and image
 * URL.
 */
package unnamed;

import android.graphics.Bitmap;

import com.lanrinor.utils.VipComicShareUtils;
import com.tencent.mobileqq.wxapi.WXShareHelper;

public final class WxShareRunnable implements Runnable {
    final Bitmap bitmap;
    final boolean compressBitmap;
    final String imageUrl;
    final WXShareHelper.WXShareListener listener;
    final int scene;
    final String summary;
    final String title;
    final String jumpUrl;

    public WxShareRunnable(WXShareHelper.WXShareListener wXShareListener, Bitmap bitmap, boolean z, String str, String str2, String str3, String str4, int i) {
        this.listener = wXShareListener;
        this.bitmap = bitmap;
        this.compressBitmap = z;
        this.title = str;
        this.summary = str2;
        this.jumpUrl = str3;
        this.imageUrl = str4;
        this.scene = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.listener != null) {
            // The listener is registered before shareWebPage, so it is already in place when the
            // share starts.
            WXShareHelper.getInstance().addObserver(this.listener);
        }
        Bitmap shareBitmap = VipComicShareUtils.compressBitmap(this.bitmap, this.compressBitmap);
        // Scene 2 maps to 0, and any other scene, 0 included, maps to 1.
        WXShareHelper.getInstance().shareWebPage(this.title, this.summary, shareBitmap, this.jumpUrl, this.imageUrl, this.scene == 2 ? 0 : 1);
    }
}
