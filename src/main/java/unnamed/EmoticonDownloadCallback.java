/*
 * Watches the download of a picture the page asked to share. A completed download with the file
 * present is shared to QQ, and no callback follows. A cancel, or any other outcome, answers the
 * page's callback with a JSON code and message.
 */
package unnamed;

import com.lanrinor.utils.VipComicShareUtils;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;
import com.tencent.mobileqq.vip.DownloadListener;
import com.tencent.mobileqq.vip.DownloadTask;

import java.io.File;

import org.json.JSONObject;

/**
 * Shares the picture once its download is done; a cancel (code 1) or a failed download (code -4)
 * goes to the page's callback.
 */
public class EmoticonDownloadCallback extends DownloadListener {
    final LanriNorJsPluginImpl plugin;
    final String callbackId;
    final File outputFile;
    final String path;
    final String sharePlatformData;

    public EmoticonDownloadCallback(LanriNorJsPluginImpl plugin, String callbackId, File file, String path, String sharePlatformData) {
        this.plugin = plugin;
        this.callbackId = callbackId;
        this.outputFile = file;
        this.path = path;
        this.sharePlatformData = sharePlatformData;
    }

    @Override
    public void onCancel(DownloadTask task) {
        // The base listener's handling runs before the reply in both callbacks.
        super.onCancel(task);
        reply(1, "cancelled.");
    }

    @Override
    public void onDone(DownloadTask task) {
        super.onDone(task);
        // Sharing needs all three checks: status 3, an errCode of 0 and the output file on disk.
        // For example, a done task with errCode 0 whose file was removed still gets code -4.
        if (task.getStatus() == 3 && task.errCode == 0 && this.outputFile.exists()) {
            VipComicShareUtils.shareImageToQQ(LanriNorJsPluginImpl.getOuterActivity(this.plugin), this.path, "", "", "", this.sharePlatformData);
        } else {
            reply(-4, "download original picture failed.");
        }
    }

    /**
     * Builds {"code": ..., "message": ...}; a failed put is only printed, and whatever JSON was
     * built is still sent.
     */
    private void reply(int code, String message) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("message", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LanriNorJsPluginImpl.invokeSendCallback(this.plugin, this.callbackId, result.toString());
    }
}
