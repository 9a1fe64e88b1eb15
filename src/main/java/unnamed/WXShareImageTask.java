package unnamed;

import android.graphics.Bitmap;

import com.tencent.mobileqq.wxapi.WXShareHelper;

/**
 * Shares one picture to WeChat: share type 2 goes to a chat (scene 0), any other to the moments
 * (scene 1), as for web pages.
 */
public class WXShareImageTask implements Runnable {
    final String title;
    final Bitmap bitmap;
    final int shareType;
    final String shareKey;

    public WXShareImageTask(String title, Bitmap bitmap, int shareType, String shareKey) {
        this.title = title;
        this.bitmap = bitmap;
        this.shareType = shareType;
        this.shareKey = shareKey;
    }

    @Override
    public void run() {
        // Only shareType 2 gives scene 0. Every other value, including 0 and any unknown type,
        // gives scene 1.
        WXShareHelper.getInstance().shareImage(this.title, this.bitmap, this.shareType == 2 ? 0 : 1, this.shareKey);
    }
}
