/*
 * Writes a base64 picture from the page to its target file unless the file already exists, then
 * shares the file's path to QQ. Encoding and writing happen on whatever thread runs this task.
 */
package unnamed;

import com.lanrinor.utils.VipComicShareUtils;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;
import com.tencent.mobileqq.utils.Base64Util;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the picture the page sent inline (base64) to its file, then shares the file.
 */
public class EmoticonFetchTask implements Runnable {
    final LanriNorJsPluginImpl plugin;
    final File outputFile;
    final String base64Data;
    final String path;
    final String sharePlatformData;

    public EmoticonFetchTask(LanriNorJsPluginImpl plugin, File file, String base64Data, String path, String sharePlatformData) {
        this.plugin = plugin;
        this.outputFile = file;
        this.base64Data = base64Data;
        this.path = path;
        this.sharePlatformData = sharePlatformData;
    }

    @Override
    public void run() {
        // An existing file is reused as it is, not rewritten.
        if (!this.outputFile.exists()) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(this.outputFile);
                // The decode flags are 0.
                fos.write(Base64Util.decode(this.base64Data, 0));
                fos.flush();
            } catch (Exception e) {
                if (QLog.isColorLevel()) {
                    QLog.d("LanriNorJsPluginImpl", QLog.CLR, "write share picture failed: " + e);
                }
            } finally {
                // The stream is closed in every case; a close failure is only printed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The share runs after the write attempt whether or not it succeeded.
        VipComicShareUtils.shareImageToQQ(LanriNorJsPluginImpl.getOuterActivity(this.plugin), this.path, "", "", "", this.sharePlatformData);
    }
}
