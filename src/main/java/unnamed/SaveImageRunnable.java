/*
 * Writes base64 picture data to outputFile unless that file already exists, then posts two plugin
 * messages and calls shareImageToQQ with the share URL and title. Decode and write times are
 * logged at color level.
 */
package unnamed;

import com.lanrinor.utils.VipComicShareUtils;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;
import com.tencent.mobileqq.utils.Base64Util;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存图片文件
 */
public class SaveImageRunnable implements Runnable {

    final VipComicWebViewPlugin plugin;
    final File outputFile;
    final String base64Data;
    final String eventParam;
    final String shareUrl;
    final String shareTitle;

    public SaveImageRunnable(VipComicWebViewPlugin plugin, File file, String base64Data, String eventParam,
                             String shareUrl, String shareTitle) {
        this.plugin = plugin;
        this.outputFile = file;
        this.base64Data = base64Data;
        this.eventParam = eventParam;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
    }

    @Override
    public void run() {
        // An existing file is reused as it stands, skipping decode and write, and the share still
        // runs.
        if (!outputFile.exists()) {
            long startTime = System.currentTimeMillis();
            byte[] pictureDecode = Base64Util.decode(base64Data, 0);
            long endTime = System.currentTimeMillis();

            FileOutputStream fos = null;

            // A write failure is only printed, and the steps below still send the messages and
            // start the share even if the file is missing or partial.
            try {
                fos = new FileOutputStream(outputFile);
                fos.write(pictureDecode);
                fos.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // close runs in finally so the stream is released even when write or flush throws.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            long endTime2 = System.currentTimeMillis();

            if (QLog.isColorLevel()) {
                QLog.d("VipComicWebViewPlugin", QLog.CLR, "decode cost: " + (endTime - startTime) + "ms, write file cost: " + (endTime2 - endTime) + "ms");
            }
        }

        // The message order matches the download path: 10010 with no object, then 10009 carrying
        // eventParam.
        plugin.sendEmptyMessage(10010);
        plugin.sendMessageWithObject(10009, eventParam);
        VipComicShareUtils.shareImageToQQ(VipComicWebViewPlugin.getHostActivityOf(plugin), shareUrl, "", "", "", shareTitle);
    }
}
