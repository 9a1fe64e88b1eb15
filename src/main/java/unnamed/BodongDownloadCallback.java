package unnamed;

import com.tencent.common.app.AppInterface;
import com.tencent.open.downloadnew.DownloadListener;
import com.tencent.qphone.base.util.QLog;

/**
 * Follows the download of the partner app started from the player's guide bar and logs its end.
 */
public class BodongDownloadCallback implements DownloadListener {
    final AppInterface app;
    final String uin;
    final String cmd;
    final String category;

    public BodongDownloadCallback(AppInterface app, String uin, String cmd, String category) {
        this.app = app;
        this.uin = uin;
        this.cmd = cmd;
        this.category = category;
    }

    /**
     * Finishing only writes a log line with the package name, command and category.
     */
    @Override
    public void onDownloadFinish(String packageName) {
        // The guard skips building the log string when color-level logging is off.
        if (QLog.isColorLevel()) {
            QLog.d("VipComicUtils", QLog.CLR, "app download finished " + packageName + ", cmd=" + this.cmd + ", category=" + this.category);
        }
    }
}
