/*
 * Moves the view's goal rectangle between two copied rectangles: undo sends the start rectangle
 * and redo sends the end rectangle.
 */
package com.lanrinor.screenshot.rollback;

import android.graphics.RectF;

import com.lanrinor.screenshot.ui.VipComicDoodleView;

public class ScreenShotCommand implements DoodleCommand {

    VipComicDoodleView view;
    RectF startRect = new RectF(), endRect = new RectF();

    public ScreenShotCommand(VipComicDoodleView view, RectF startRect, RectF endRect) {
        this.view = view;
        // The rectangles are copied, and a null one stays empty at (0, 0, 0, 0). A null view makes
        // undo and redo do nothing.
        if (startRect != null) {
            this.startRect.set(startRect);
        }
        if (endRect != null) {
            this.endRect.set(endRect);
        }
    }

    @Override
    public void undo() {
        if (view != null) {
            view.setGoalRect(startRect);
        }
    }

    @Override
    public void redo() {
        if (view != null) {
            view.setGoalRect(endRect);
        }
    }
}
