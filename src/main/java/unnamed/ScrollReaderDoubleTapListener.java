package unnamed;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrinor.widget.reader.VipComicScrollReaderListView;

/**
 * A double tap on the scroll list zooms in twice about the tap, or back to the normal size when
 * already zoomed in; the change is animated by the list's onDraw.
 */
public class ScrollReaderDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    final VipComicScrollReaderListView listView;

    public ScrollReaderDoubleTapListener(VipComicScrollReaderListView listView) {
        this.listView = listView;
    }

    /**
     * The detector tells single taps to this listener only; they go on to the list's gesture
     * listener, which hands them to the comic touch listener.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return this.listView.gestureListener.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Matrix target = VipComicScrollReaderListView.getTargetMatrix(this.listView);
        // Any scale above 1 resets to identity, so a double tap while zoomed always returns to
        // normal size.
        if (VipComicScrollReaderListView.getCurrentScale(this.listView) > 1.0F) {
            target.reset();
        } else {
            target.set(VipComicScrollReaderListView.getCurrentMatrix(this.listView));
            // Starts from the matrix now shown, so the tapped point stays under the finger.
            target.postScale(2.0F, 2.0F, e.getX(), e.getY());
            VipComicScrollReaderListView.callClampHorizontal(this.listView, target, VipComicScrollReaderListView.getCurrentValues(this.listView));
        }
        // A new start time makes onDraw animate afresh toward the target matrix.
        VipComicScrollReaderListView.setAnimStartTime(this.listView, System.currentTimeMillis());
        this.listView.invalidate();
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // False leaves the events within the second tap to other handlers.
        return false;
    }
}
