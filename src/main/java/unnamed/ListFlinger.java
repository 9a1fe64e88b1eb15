/*
 * Vertical fling driver for the scroll reader list. fling starts an OverScroller and posts this
 * runnable for each animation frame; run turns the scroller's movement into list scrolling through
 * the list's static helpers; stop ends the fling and notifies the list's fling listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.OverScroller;

import com.lanrinor.widget.reader.VipComicScrollReaderListView;

/**
 * Lets the scroll list glide after a fling: each frame scrolls it by the distance the scroller
 * moved, in content units at the current zoom, until the scroller stops or an edge is reached.
 */
public class ListFlinger implements Runnable {
    final VipComicScrollReaderListView listView;
    private final OverScroller scroller;
    /**
     * Scroller position at the previous frame; each frame scrolls by the difference from it.
     */
    private int lastY;
    private int velocity;
    /**
     * True from fling until stop; run, getVelocity and stop check it, so the end callback fires
     * once per fling.
     */
    private boolean running;

    public ListFlinger(VipComicScrollReaderListView listView, Context context, Object unused) {
        this.listView = listView;
        this.scroller = new OverScroller(context);
    }

    public void setFriction(float friction) {
        this.scroller.setFriction(friction);
    }

    public int getVelocity() {
        return this.running ? this.velocity : 0;
    }

    public boolean isFinished() {
        return !this.running;
    }

    public void fling(int velocityX, int velocityY) {
        // Any running fling is ended first, so its onFlingEnd fires before the new onFlingStart.
        stop();
        this.velocity = velocityY;
        this.lastY = 0;
        // Only the vertical velocity is used, starting from 0 with no bounds, so the scroller
        // never clamps; the list's overscroll handlers deal with the edges.
        this.scroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.running = true;
        if (VipComicScrollReaderListView.getFlingListener(this.listView) != null) {
            VipComicScrollReaderListView.getFlingListener(this.listView).onFlingStart();
        }
        this.listView.postOnAnimation(this);
    }

    public void stop() {
        if (this.running) {
            this.running = false;
            this.velocity = 0;
            this.scroller.forceFinished(true);
            // Removes a frame that was already posted, so run does not fire after the fling stops.
            this.listView.removeCallbacks(this);
            if (VipComicScrollReaderListView.getFlingListener(this.listView) != null) {
                VipComicScrollReaderListView.getFlingListener(this.listView).onFlingEnd();
            }
        }
    }

    @Override
    public void run() {
        if (!this.running) {
            return;
        }
        if (!this.scroller.computeScrollOffset()) {
            stop();
            return;
        }
        int y = this.scroller.getCurrY();
        // Screen pixels become content units by dividing by the vertical zoom: 30 px at zoom 1.5
        // scrolls 20.
        float scrollBy = (y - this.lastY) / VipComicScrollReaderListView.getCurrentValues(this.listView)[Matrix.MSCALE_Y];
        this.lastY = y;
        this.velocity = (int) this.scroller.getCurrVelocity();
        VipComicScrollReaderListView.addToScrollY(this.listView, scrollBy);
        VipComicScrollReaderListView.callHandleTopOverScroll(this.listView, scrollBy);
        VipComicScrollReaderListView.callHandleBottomOverScroll(this.listView, scrollBy);
        VipComicScrollReaderListView.callApplyScrollChange(this.listView);
        // If any of the calls above stopped the fling, no move callback or next frame follows.
        if (!this.running) {
            return;
        }
        if (VipComicScrollReaderListView.getFlingListener(this.listView) != null) {
            VipComicScrollReaderListView.getFlingListener(this.listView).onFlingMoved();
        }
        this.listView.postOnAnimation(this);
    }
}
