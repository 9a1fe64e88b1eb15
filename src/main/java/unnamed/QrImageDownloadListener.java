/*
 * Handles the end of the share picture's download. Cancel and done both send message 10010 to the
 * plugin first. A successful download is decoded, combined with the QR code, title and description
 * by composeShareImage, and saved at sharePath. Message 10009 then carries the callback, and
 * postShareResult passes on type, share path, QR url, title and callback. Every other outcome
 * answers the page through reply.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanrinor.screenshot.utils.BitmapUtil;
import com.lanrinor.utils.VipComicQRCodeUtils;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;
import com.tencent.mobileqq.vip.DownloadListener;
import com.tencent.mobileqq.vip.DownloadTask;

import org.json.JSONObject;

/**
 * When the share picture is downloaded, draws the QR code onto it, saves it at the share path and
 * shares it; a cancel (code -104) or a failed download (code -105) goes to the page's callback.
 */
public class QrImageDownloadListener extends DownloadListener {
    final VipComicWebViewPlugin plugin;
    final String callback;
    final String imagePath;
    final String qrUrl;
    final String title;
    final String desc;
    final String sharePath;
    final int type;

    public QrImageDownloadListener(VipComicWebViewPlugin plugin, String callback, String imagePath, String qrUrl, String title, String desc, String sharePath, int type) {
        this.plugin = plugin;
        this.callback = callback;
        this.imagePath = imagePath;
        this.qrUrl = qrUrl;
        this.title = title;
        this.desc = desc;
        this.sharePath = sharePath;
        this.type = type;
    }

    @Override
    public void onCancel(DownloadTask task) {
        super.onCancel(task);
        this.plugin.sendEmptyMessage(10010);
        reply(-104, "cancelled.");
    }

    @Override
    public void onDone(DownloadTask task) {
        super.onDone(task);
        this.plugin.sendEmptyMessage(10010);
        // Success needs both status 3 and errCode 0. Any other combination, including status 3
        // with a nonzero errCode, takes the -105 path.
        if (task.getStatus() == 3 && task.errCode == 0) {
            Resources resources = this.plugin.pluginRuntime.getApp().getResources();
            Bitmap bitmap = null;
            // An OutOfMemoryError while decoding is only printed, and bitmap stays null when it
            // reaches composeShareImage.
            try {
                bitmap = BitmapFactory.decodeFile(this.imagePath);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // The saved image is written at quality 100 to sharePath, the same path later given to
            // postShareResult.
            BitmapUtil.saveBitmap(VipComicQRCodeUtils.composeShareImage(bitmap, this.qrUrl, resources, this.title, this.desc, false), this.sharePath, 100);
            this.plugin.sendMessageWithObject(10009, this.callback);
            VipComicWebViewPlugin.postShareResult(this.plugin, this.type, this.sharePath, this.qrUrl, this.title, this.callback);
        } else {
            reply(-105, "download original picture failed.");
        }
    }

    /**
     * reply builds a JSON object such as {"code":-104,"message":"cancelled."} and passes its text
     * as the only argument to callJs under the page's callback name. A failed put is only printed,
     * and whatever was added is still sent.
     */
    private void reply(int code, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("message", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.plugin.callJs(this.callback, new String[] { result.toString() });
    }
}
