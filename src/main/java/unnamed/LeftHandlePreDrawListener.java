package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanrinor.widget.barrage.VipComicBarrageEditDialog;

/**
 * At the first layout, records where the left handle sits, which is its offset from the
 * movable view; the handle snaps back to that offset after a drag.
 */
public class LeftHandlePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VipComicBarrageEditDialog dialog;

    public LeftHandlePreDrawListener(VipComicBarrageEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onPreDraw() {
        View view = VipComicBarrageEditDialog.getLeftHandleView(this.dialog);
        Point offset = VipComicBarrageEditDialog.getLeftHandleOffset(this.dialog);
        // Left and top are relative to the parent and valid only after layout, which is why this
        // waits for the first pre-draw.
        offset.set(view.getLeft(), view.getTop());
        // The listener is removed at once, so the offset is taken only at the first draw.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
