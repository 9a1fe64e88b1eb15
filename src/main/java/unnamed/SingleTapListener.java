/*
 * Marks a single tap as pending on the view whenever a tap lifts, returning false so the tap is
 * not reported as consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrinor.widget.reader.VipComicTouchImageView;

/**
 * The touch gesture listener.
 *
 */
public class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

    final VipComicTouchImageView view;

    public SingleTapListener(VipComicTouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        VipComicTouchImageView.setSingleTapPending(view, true);
        return false;
    }

}
