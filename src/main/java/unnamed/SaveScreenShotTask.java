/*
 * Saves a reader screenshot. The crop rectangle goes into the account's shared preferences under
 * four keys built from SCREEN_SHOT_KEY, then the image is written as the original screenshot at
 * quality 100.
 */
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
        // Mode 4 is Context.MODE_MULTI_PROCESS; apply() queues the write, so the four values are
        // committed together without blocking this thread.
        this.activity.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).edit().putFloat(VipComicScreenView.SCREEN_SHOT_KEY + "_LEFT", this.screenShotInfo.cropRect.left).putFloat(VipComicScreenView.SCREEN_SHOT_KEY + "_TOP", this.screenShotInfo.cropRect.top).putFloat(VipComicScreenView.SCREEN_SHOT_KEY + "_RIGHT", this.screenShotInfo.cropRect.right).putFloat(VipComicScreenView.SCREEN_SHOT_KEY + "_BOTTOM", this.screenShotInfo.cropRect.bottom).apply();
        BitmapUtil.saveBitmap(this.screenShotInfo.image, BitmapUtil.getScreenshotDir(VipComicScreenView.ORIGINAL_IMAGE_NAME), 100);
    }
}
