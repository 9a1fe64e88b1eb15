/*
 * Runs the crop mode, in which the activity's screenView replaces the doodle view. onShow restores
 * the previously applied crop rectangle, if any. onHide compares the newly selected rectangle with
 * the doodle view's current one, and only when they differ does it record an undoable screenshot
 * command and apply the new rectangle with the captured image. onBack clears screenChanged so that
 * hiding after a back press keeps the old crop.
 */
package com.lanrinor.screenshot.tab;

import android.graphics.RectF;
import android.view.View;

import com.lanrinor.activity.screenshot.VipComicScreenShotActivity;
import com.lanrinor.screenshot.rollback.DoodleCommandFactory;
import com.lanrinor.screenshot.utils.DoodleUtil;
import com.lanrinor.utils.VipComicScreenShotUtils;

public class ScreenshotTab implements Tab {

    VipComicScreenShotActivity activity;

    @Override
    public void init(VipComicScreenShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // Marks the crop as editable; onHide applies the selection only while this is still true.
        activity.screenChanged = true;
        if (!activity.doodleView.getScreenRect().isEmpty()) { // 恢复上一次截图的rect
            activity.screenView.setBitmapAndRect(activity.screenView.bitmap,
                    activity.doodleView.getScreenRect());
        }
        activity.screenshotButton
                .setSelected(true);
        activity.screenView
                .setVisibility(View.VISIBLE);
        activity.doodleView.setVisibility(View.GONE);
    }

    @Override
    public void onHide() {
        activity.screenshotButton
                .setSelected(false);

        if (activity.screenChanged) {
            RectF newRect = activity.screenView.getSelectRect();
            if (!DoodleUtil.isSameRect(activity.doodleView.getScreenRect(), newRect)) {
                // The first crop, with no earlier rectangle, records no command, so there is
                // nothing to undo back to.
                if (!activity.doodleView.getScreenRect().isEmpty()) {
                    activity.doodleView.addCommand(DoodleCommandFactory.getInstance()
                            .createScreenShotCommand(activity.doodleView,
                                    activity.doodleView.getScreenRect(),
                                    newRect));
                }
                // The new rectangle is applied together with the captured image held by the
                // screenshot utilities.
                activity.doodleView.setOriginBitmapAndRect(VipComicScreenShotUtils.screenShotInfo.image,
                        newRect);
            }
        }

        activity.screenView
                .setVisibility(View.GONE);
        activity.doodleView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBack() {
        activity.screenChanged = false;

        // While no crop has been applied yet, the back press is reported as not handled and no tab
        // switch happens.
        if (activity.doodleView.getScreenRect().isEmpty()) {
            activity.updateTag("");
            return false;
        }

        activity.switchTab(0);
        activity.updateTag("");
        return true;
    }

}
