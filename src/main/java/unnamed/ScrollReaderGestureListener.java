package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrinor.widget.reader.VipComicScrollReaderListView;

/**
 * A single tap on the scroll list goes to the comic touch listener, unless the tap only stopped a
 * fling.
 */
public class ScrollReaderGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VipComicScrollReaderListView listView;

    public ScrollReaderGestureListener(VipComicScrollReaderListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The tap is dropped when touches are not allowed or no touch listener is set. It is
        // consumed in either case.
        if (VipComicScrollReaderListView.isTouchAllowed(this.listView)
                && VipComicScrollReaderListView.getComicTouchListener(this.listView) != null) {
            VipComicScrollReaderListView.getComicTouchListener(this.listView).onTouchUp(e);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // onDown must return true. Otherwise the detector drops the rest of the gesture and no
        // single tap is ever confirmed.
        return true;
    }
}
