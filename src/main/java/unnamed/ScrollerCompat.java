package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

import com.lanrinor.widget.reader.VipComicTouchImageView;

/**
 * Uses {@link android.widget.Scroller} before Gingerbread (API 9) and
 * {@link android.widget.OverScroller} from then on.
 *
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ScrollerCompat {
    /** @serial view. */
    final VipComicTouchImageView view;

    /** @serial use Scroller or OverScroller. */
    boolean useLegacyScroller;
    /** @serial the old Scroller. */
    Scroller legacyScroller;
    /** @serial the OverScroller. */
    OverScroller overScroller;

    /**
     * Instantiates a new scroller-compat instance.
     *
     * @param view the view
     * @param context the context
     */
    public ScrollerCompat(VipComicTouchImageView view, Context context) {
        this.view = view;
        // OverScroller exists from API 9. Exactly one scroller is created here and every method
        // picks it by useLegacyScroller, so the other field stays null.
        if (Build.VERSION.SDK_INT < 9) {
            useLegacyScroller = true;
            legacyScroller = new Scroller(context);
        } else {
            useLegacyScroller = false;
            overScroller = new OverScroller(context);
        }
    }

    /**
     * @param startX
     *            Starting point of the scroll (X)
     * @param startY
     *            Starting point of the scroll (Y)
     * @param velocityX
     *            Initial velocity of the fling (X) measured in pixels per
     *            second.
     * @param velocityY
     *            Initial velocity of the fling (Y) measured in pixels per
     *            second
     * @param minX
     *            Minimum X value. The scroller will not scroll past this point.
     * @param maxX
     *            Maximum X value. The scroller will not scroll past this point.
     * @param minY
     *            Minimum Y value. The scroller will not scroll past this point.
     * @param maxY
     *            Maximum Y value. The scroller will not scroll past this point.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Both scrollers take the same arguments in the same order. The fling stays within [minX,
        // maxX] and [minY, maxY]; equal min and max pin that axis.
        if (useLegacyScroller) {
            this.legacyScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            this.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
    }

    /**
     * Force the finished field to a particular value.
     *
     * @param finished
     *            The new finished value.
     */
    public void forceFinished(boolean finished) {
        // After forceFinished(true), isFinished reports true, which ends ImageFlinger's frame loop
        // on its next run.
        if (useLegacyScroller) {
            this.legacyScroller.forceFinished(finished);
        } else {
            this.overScroller.forceFinished(finished);
        }
    }

    /**
     * Returns whether the scroller has finished scrolling.
     *
     * @return True if the scroller has finished scrolling, false otherwise.
     */
    public boolean isFinished() {
        if (useLegacyScroller) {
            return this.legacyScroller.isFinished();
        } else {
            return this.overScroller.isFinished();
        }
    }

    /**
     * Call this when you want to know the new location. If it returns true, the
     * animation is not yet finished.
     */
    public boolean computeScrollOffset() {
        // Returns true while the animation is still running. The current position must be read
        // after this call.
        if (useLegacyScroller) {
            return this.legacyScroller.computeScrollOffset();
        } else {
            overScroller.computeScrollOffset();
            return overScroller.computeScrollOffset();
        }
    }

    /**
     * Returns the current X offset in the scroll.
     *
     * @return The new X offset as an absolute distance from the origin.
     */
    public int getCurrX() {
        if (useLegacyScroller) {
            return this.legacyScroller.getCurrX();
        } else {
            return this.overScroller.getCurrX();
        }
    }

    /**
     * Returns the current Y offset in the scroll.
     *
     * @return The new Y offset as an absolute distance from the origin.
     */
    public int getCurrY() {
        if (useLegacyScroller) {
            return this.legacyScroller.getCurrY();
        } else {
            return this.overScroller.getCurrY();
        }
    }
}
