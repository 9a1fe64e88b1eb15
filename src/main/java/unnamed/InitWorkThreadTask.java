/*
 * Runs the plugin runtime's startup work in a fixed order: a favorites sync done once, memory
 * cache setup, etag cache trimming, a restore-flag reset and preloading. It then restores the
 * volume-button setting and, when configured, initializes the ac SDK.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lanrinor.Manager.VipEtagManager;
import com.lanrinor.acsdk.AcSdkHelper;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicConfigHelper;

public class InitWorkThreadTask implements Runnable {

    final VipComicPluginRuntime runtime;

    public InitWorkThreadTask(VipComicPluginRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public void run() {
        // The static flag limits the collections query to the first run in the process; later runs
        // skip it.
        if (!VipComicPluginRuntime.sFavSyncFlag) {
            runtime.sendQueryCollectionsRequest(false);
            VipComicPluginRuntime.sFavSyncFlag = true;
        }
        runtime.initMemCache();
        VipEtagManager etagManager = (VipEtagManager) runtime.getManager(9);
        etagManager.trimEtagCache();
        runtime.resetRestoreFlag();

        runtime.doPreload();

        SharedPreferences sharedPreferences = runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 0);
        // A stored value wins; when the key is absent, the runtime's current mVolBtnCtrl is kept
        // as the default.
        runtime.mVolBtnCtrl = sharedPreferences.getBoolean("comic_volume_btn_ctrl", runtime.mVolBtnCtrl);

        // The SDK is set up only when "use_ac_data" is 1, which is also the default when the key
        // is absent.
        int useAcData = VipComicConfigHelper.a("use_ac_data", 1);
        if (useAcData == 1) {
            if (QLog.isColorLevel()) {
                QLog.d("AcSdk", QLog.CLR, "init ac sdk.");
            }
            // Any Throwable from SDK init is caught and logged, so a failing SDK never propagates
            // out of run().
            try {
                AcSdkHelper.initSdk(runtime.getApp().getApplicationContext(), runtime.getAccount());
                if (QLog.isColorLevel()) {
                    QLog.d("AcSdk", QLog.CLR, "init ac sdk done.");
                }
            } catch (Throwable th) {
                QLog.e("AcSdk", QLog.USR, "init ac sdk failed. caused-by:" + QLog.getStackTraceString(th));
            }
        }
    }
}
