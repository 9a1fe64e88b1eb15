/*
 * Handles the end of a picture download started for sharing. On success it posts two plugin
 * messages and calls shareImageToQQ with the picture URL and title; otherwise it answers the JS
 * callback with an error object.
 */
package unnamed;

import com.lanrinor.utils.VipComicShareUtils;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;
import com.tencent.mobileqq.vip.DownloadListener;
import com.tencent.mobileqq.vip.DownloadTask;

import java.io.File;

import org.json.JSONObject;

/**
 * 图片下载监听
 */
public class ImageDownloadListener extends DownloadListener {

    final VipComicWebViewPlugin plugin;
    final String callbackId;
    final File outputFile;
    final String picUrl;
    final String shareTitle;

    public ImageDownloadListener(VipComicWebViewPlugin plugin, String callbackId, File file, String url, String shareTitle) {
        this.plugin = plugin;
        this.callbackId = callbackId;
        this.outputFile = file;
        this.picUrl = url;
        this.shareTitle = shareTitle;
    }

    @Override
    public void onCancel(DownloadTask downloadTask) {
        // Cancellation replies with code 1 and "cancelled." and does not send the 10010 message
        // that onDone sends.
        super.onCancel(downloadTask);
        JSONObject result = new JSONObject();
        try {
            result.put("code", 1);
            result.put("message", "cancelled.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        plugin.callJs(callbackId, new String[] { result.toString() });
    }

    @Override
    public void onDone(DownloadTask task) {
        super.onDone(task);
        // Message 10010 is sent before the outcome is checked, so it goes out on success and
        // failure alike.
        plugin.sendEmptyMessage(10010);
        // Success needs all three conditions: task status 3, error code 0 and an existing output
        // file. If any one fails, the callback gets code -4.
        if (task.getStatus() == 3 && task.errCode == 0 && outputFile.exists()) {
            // On success the callback id travels as the object of message 10009 instead of being
            // answered here.
            plugin.sendMessageWithObject(10009, callbackId);
            VipComicShareUtils.shareImageToQQ(VipComicWebViewPlugin.getHostActivityOf(plugin), picUrl, "", "", "",
                    shareTitle);
        } else {
            JSONObject result = new JSONObject();
            try {
                result.put("code", -4);
                result.put("message", "download original picture failed.");
            } catch (Exception e) {
                e.printStackTrace();
            }
            plugin.callJs(callbackId, new String[]{result.toString()});
        }
    }
}
