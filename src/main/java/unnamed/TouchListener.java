/*
 * Handles raw touches on the reader image view. Every event first goes to both gesture detectors,
 * then drag deltas and extra-pointer downs are reported to the gesture callback. A drag state
 * machine then runs only in touch modes 0, 1 and 3: a down enters mode 1 and cancels a fling,
 * moves in mode 1 pan the draw matrix, and up or cancel return to mode 0. After each event the
 * matrix is pushed to the view and the event is passed to the user's listener, and the method
 * returns true unless the callback consumed a down.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lanrinor.widget.reader.VipComicTouchImageView;

/**
 * The touch listener.
 *
 */
public class TouchListener implements View.OnTouchListener {

    /** @serial view. */
    final VipComicTouchImageView view;

    /** @serial last point. */
    private PointF lastPoint;

    /** @serial down x. */
    private float downX;

    private TouchListener(VipComicTouchImageView view) {
        this.view = view;
        lastPoint = new PointF();
    }

    public TouchListener(VipComicTouchImageView view, SingleTapListener listener) {
        this(view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors see each event before the mode changes below, so a double tap fired on the
        // second ACTION_DOWN still finds the mode 0 left by the previous ACTION_UP.
        VipComicTouchImageView.getGestureDetector(this.view).onTouchEvent(event);
        VipComicTouchImageView.getScaleGestureDetector(this.view).onTouchEvent(event);

        PointF cur = new PointF(event.getX(), event.getY());
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
            // The delta is measured from lastPoint, which changes only on down and on panning
            // moves; from (100, 200) to (130, 180) reports 30 and -20.
            int dx = (int) (cur.x - lastPoint.x);
            int dy = (int) (cur.y - lastPoint.y);
            if (VipComicTouchImageView.getGestureCallback(this.view) != null)
                VipComicTouchImageView.getGestureCallback(this.view).onDrag(dx, dy);
        } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            if (VipComicTouchImageView.getGestureCallback(this.view) != null)
                VipComicTouchImageView.getGestureCallback(this.view).onPointerDown(event);
        }

        if (VipComicTouchImageView.getTouchMode(this.view) == 0
                || VipComicTouchImageView.getTouchMode(this.view) == 1 || VipComicTouchImageView.getTouchMode(this.view) == 3) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    // A callback that consumes the down returns at once, skipping the fling
                    // cancel, the mode change, the matrix push and the user listener.
                    if (VipComicTouchImageView.getGestureCallback(this.view) != null
                            && VipComicTouchImageView.getGestureCallback(this.view).onTouchDown(event))
                        return true; // consume touch events
                    if (VipComicTouchImageView.getReadingActivity(this.view) != null)
                        VipComicTouchImageView.getReadingActivity(this.view).reportSectionReadStatus(true);
                    lastPoint.set(cur);
                    // Cancelling resets the mode to 0, which is then overwritten with 1 so moves
                    // start panning.
                    if (VipComicTouchImageView.getImageFlinger(this.view) != null)
                        VipComicTouchImageView.getImageFlinger(this.view).cancel();
                    VipComicTouchImageView.setTouchMode(this.view, 1);
                    break;
                case MotionEvent.ACTION_UP:

                    if (VipComicTouchImageView.getReadingActivity(this.view).isPageMode()) {
                        // In page mode a horizontal swipe over 200 pixels turns the page: down at
                        // 500 and up at 760 gives +260 and getAdjacentPage(1); a swipe left over
                        // 200 uses getAdjacentPage(2).
                        if ((event.getX() - downX) > 200.0F)
                            this.view.setPageIndex(this.view.getAdjacentPage(1));
                        if ((event.getX() - downX) < -200.0F)
                            this.view.setPageIndex(this.view.getAdjacentPage(2));
                    }

                    if (VipComicTouchImageView.getGestureCallback(this.view) != null)
                        VipComicTouchImageView.getGestureCallback(this.view).onTouchEnd(0.0F, 0.0F);
                    VipComicTouchImageView.setTouchMode(this.view, 0);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    VipComicTouchImageView.setTouchMode(this.view, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each axis delta is limited by clampDelta from the view and content sizes,
                    // and clampTranslation then bounds the result.
                    if (VipComicTouchImageView.getTouchMode(this.view) == 1) {
                        float deltaX = cur.x - lastPoint.x;
                        float deltaY = cur.y - lastPoint.y;
                        float fixTransX = VipComicTouchImageView.clampDelta(this.view, deltaX, VipComicTouchImageView.getViewWidth(this.view),
                                VipComicTouchImageView.getContentWidth(this.view));
                        float fixTransY = VipComicTouchImageView.clampDelta(this.view, deltaY, VipComicTouchImageView.getViewHeight(this.view),
                                this.view.getContentHeight());
                        VipComicTouchImageView.getDrawMatrix(this.view).postTranslate(fixTransX, fixTransY);
                        VipComicTouchImageView.clampTranslation(this.view);
                        this.view.notifyMatrixChanged(VipComicTouchImageView.getDrawMatrix(this.view));
                        // lastPoint moves only after a pan, so movement made outside mode 1 is
                        // added to the next panning step.
                        lastPoint.set(cur.x, cur.y);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (VipComicTouchImageView.getGestureCallback(this.view) != null)
                        VipComicTouchImageView.getGestureCallback(this.view).onTouchEnd(0.0F, 0.0F);
                    VipComicTouchImageView.setTouchMode(this.view, 0);
                    break;
            }
        }
        // The matrix is pushed on every event, panned or not.
        this.view.setImageMatrix(VipComicTouchImageView.getDrawMatrix(this.view));
        // inform listeners
        if (VipComicTouchImageView.getUserTouchListener(this.view) != null)
            VipComicTouchImageView.getUserTouchListener(this.view).onTouch(v, event);
        return true; // indicate event was handled
    }
}
