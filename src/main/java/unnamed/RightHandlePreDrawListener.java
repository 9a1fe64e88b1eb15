package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanrinor.widget.barrage.VipComicBarrageEditDialog;

/**
 * At the first layout, records where the right handle sits, which is its offset from the
 * movable view; the handle snaps back to that offset after a drag.
 */
public class RightHandlePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VipComicBarrageEditDialog dialog;

    public RightHandlePreDrawListener(VipComicBarrageEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onPreDraw() {
        View view = VipComicBarrageEditDialog.getRightHandleView(this.dialog);
        Point offset = VipComicBarrageEditDialog.getRightHandleOffset(this.dialog);
        // Read at the first pre-draw, when layout has placed the handle, so left and top hold its
        // real position.
        offset.set(view.getLeft(), view.getTop());
        // Removed after one pass, so the offset stays as first laid out and a later layout cannot
        // overwrite it.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
