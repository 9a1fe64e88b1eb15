/*
 * Restores the screenshot crop rectangle saved in the account's preferences and loads the saved
 * original screenshot. Both go into the shared screenShotInfo and then to the activity's screen
 * view. It ends with postInvalidate, which Android allows from any thread, so this runnable need
 * not run on the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lanrinor.activity.screenshot.VipComicScreenShotActivity;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.screenshot.ui.VipComicScreenView;
import com.lanrinor.screenshot.utils.BitmapUtil;
import com.lanrinor.utils.VipComicScreenShotUtils;
import com.tencent.mobileqq.activity.aio.AIOUtils;

public class LoadScreenShotRectRunnable implements Runnable {

    final VipComicScreenShotActivity activity;

    public LoadScreenShotRectRunnable(VipComicScreenShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Mode 4 is Context.MODE_MULTI_PROCESS, so the file is reread to pick up values written by
        // other processes.
        SharedPreferences shareP = activity.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
        // Each edge is stored under SCREEN_SHOT_KEY plus a side suffix; a missing left or top
        // defaults to 0.
        VipComicScreenShotUtils.screenShotInfo.cropRect.left = shareP.getFloat(VipComicScreenView.SCREEN_SHOT_KEY + "_LEFT", 0);
        VipComicScreenShotUtils.screenShotInfo.cropRect.top = shareP.getFloat(VipComicScreenView.SCREEN_SHOT_KEY + "_TOP", 0);
        // A missing right or bottom defaults to what AIOUtils.a returns for CORNER_SIZE_DP, so an
        // unsaved rectangle starts at the origin with that width and height.
        VipComicScreenShotUtils.screenShotInfo.cropRect.right = shareP.getFloat(VipComicScreenView.SCREEN_SHOT_KEY + "_RIGHT", AIOUtils.a(VipComicScreenView.CORNER_SIZE_DP, activity.getResources()));
        VipComicScreenShotUtils.screenShotInfo.cropRect.bottom = shareP.getFloat(VipComicScreenView.SCREEN_SHOT_KEY + "_BOTTOM", AIOUtils.a(VipComicScreenView.CORNER_SIZE_DP, activity.getResources()));
        String screenshotFilePath = BitmapUtil.getScreenshotDir(VipComicScreenView.ORIGINAL_IMAGE_NAME);
        VipComicScreenShotUtils.screenShotInfo.image = BitmapUtil.loadBitmapFromFile(screenshotFilePath);
        activity.screenView.setBitmapAndRect(VipComicScreenShotUtils.screenShotInfo.image, VipComicScreenShotUtils.screenShotInfo.cropRect);
        activity.screenView.postInvalidate();
    }
}
