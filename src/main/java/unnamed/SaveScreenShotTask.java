package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.screenshot.ui.VipComicScreenView;
import com.lanrinor.screenshot.utils.BitmapUtil;
import com.lanrinor.utils.VipComicScreenShotUtils$ScreenShotInfo;

public class SaveScreenShotTask implements Runnable {

    final VipComicBaseReadingActivity activity;
    final VipComicScreenShotUtils$ScreenShotInfo screenShotInfo;

    public SaveScreenShotTask(VipComicBaseReadingActivity activity, VipComicScreenShotUtils$ScreenShotInfo screenShotInfo) {
        this.activity = activity;
        this.screenShotInfo = screenShotInfo;
    }

    @Override
    public void run() {
        this.activity.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).edit().putFloat(VipComicScreenView.prefKeyPrefix + "_LEFT", this.screenShotInfo.rect.left).putFloat(VipComicScreenView.prefKeyPrefix + "_TOP", this.screenShotInfo.rect.top).putFloat(VipComicScreenView.prefKeyPrefix + "_RIGHT", this.screenShotInfo.rect.right).putFloat(VipComicScreenView.prefKeyPrefix + "_BOTTOM", this.screenShotInfo.rect.bottom).apply();
        BitmapUtil.saveBitmap(this.screenShotInfo.bitmap, BitmapUtil.getScreenshotDir(VipComicScreenView.screenshotDir), 100);
    }
}
