/*
 * Dismisses the prompt and starts the partner-app download with the details captured when the
 * prompt was built.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanrinor.utils.VipComicUtils;
import com.tencent.common.app.AppInterface;

/**
 * Off Wi-Fi, the user agreed to download the partner app: the download starts as on Wi-Fi.
 */
public class DrainageContinueListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String downloadUrl;
    final AppInterface app;
    final String uin;
    final String appName;
    final String cmd;

    public DrainageContinueListener(Activity activity, String downloadUrl, AppInterface app, String uin, String appName, String cmd) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.app = app;
        this.uin = uin;
        this.appName = appName;
        this.cmd = cmd;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The app id, display name and package are fixed literals here; the url, app, uin, app
        // name and command are passed on unchanged from the constructor.
        VipComicUtils.startDownloadTask(this.activity, "YOUR_APP_ID", this.downloadUrl, "波洞", "com.tencent.nijigen", this.app, this.uin, this.appName, this.cmd);
    }
}
