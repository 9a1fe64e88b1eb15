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
        if (!activity.doodleView.getScreenRect().isEmpty()) { // 恢复上一次截图的rect
            activity.screenshotView.setRects(activity.doodleView.getOriginRect(),
                    activity.doodleView.getScreenRect());
        }
        activity.screenshotTabButton
                .setSelected(true);
        activity.screenshotView
                .setVisibility(View.VISIBLE);
        activity.doodleView.setVisibility(View.GONE);
    }

    @Override
    public void onHide() {
        activity.screenshotTabButton
                .setSelected(false);

        activity.screenChanged = true;

        if (activity.screenChanged) {
            RectF newRect = activity.screenshotView.getCropRect();
            if (!DoodleUtil.isSameRect(activity.doodleView.getScreenRect(), newRect)) {
                if (!activity.doodleView.getScreenRect().isEmpty()) {
                    activity.doodleView.addCommand(DoodleCommandFactory.getInstance()
                            .createScreenShotCommand(activity.doodleView,
                                    activity.doodleView.getScreenRect(),
                                    newRect));
                }
                activity.doodleView.setOriginBitmapAndRect(VipComicScreenShotUtils.screenshotData.bitmap,
                        newRect);
            }
        }

        activity.screenshotView
                .setVisibility(View.GONE);
        activity.doodleView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBack() {
        activity.screenChanged = false;

        if (activity.doodleView.getScreenRect().isEmpty()) {
            activity.updateTag("");
            return false;
        }

        activity.setMode(0);
        activity.updateTag("");
        return true;
    }

}
