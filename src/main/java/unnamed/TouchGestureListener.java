/*
 * Turns gestures from the reader image view into reader actions: tap zones turn pages or scroll,
 * double taps zoom or switch mode, flings start an ImageFlinger. State is shared with the view: a
 * pending-tap flag set on tap up and cleared when a tap is confirmed or a double tap starts; a
 * last double-tap time that onDoubleTap and onDoubleTapEvent both use as a 500 ms debounce; and
 * the doubleTapZoom flag with lastTouchX and lastTouchY, which carry one double tap's focus into
 * the next.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.widget.reader.VipComicTouchImageView;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

/**
 * The touch gesture listener.
 *
 */
public class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    final VipComicTouchImageView view;

    private TouchGestureListener(VipComicTouchImageView view) {
        this.view = view;
    }

    public TouchGestureListener(VipComicTouchImageView view, SingleTapListener listener) {
        this(view);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // Tap zones are measured against the activity's screen size, not the view's.
        final int screenHeight = VipComicTouchImageView.getReadingActivity(this.view).mScreenHeight;
        final int screenWidth = VipComicTouchImageView.getReadingActivity(this.view).mScreenWidth;
        // For a 1080 by 1920 screen the margins are (int) 224.64 = 224 pixels high and (int) 226.8
        // = 226 pixels wide.
        final int forwardMarginH = (int) (screenHeight * 0.117F);
        final int forwardMarginW = (int) (screenWidth * 0.21F);

        // no current section yet
        if (VipComicTouchImageView.getReadingActivity(this.view).mReadingState.getCurrentSection() == null)
            return this.view.performClick();

        // left backward
        if (!VipComicTouchImageView.getReadingActivity(this.view).isPortraitMode()
                && (event.getX() < forwardMarginW || (screenWidth - event.getX()) > forwardMarginW
                && event.getY() < forwardMarginH)) {
            // Side zones only apply while the bars are hidden; while they show every tap goes to
            // the center callback. Page mode turns with getAdjacentPage(1) here and 2 on the right.
            if (VipComicTouchImageView.getReadingActivity(this.view).isPageMode()) {
                // Reached outside portrait mode for a tap within forwardMarginW of the left edge
                // or, since && binds before ||, a tap in the top forwardMarginH band lying more
                // than forwardMarginW from the right edge; page mode also pauses the barrage.
                this.view.setPageIndex(this.view.getAdjacentPage(1));
                VipComicBarrageHelper.pauseBarrage(VipComicTouchImageView.getReadingActivity(this.view));
            }
            else
                VipComicTouchImageView.handleLeftTap(this.view, true);
            // The strip index passed to reportTap tells which zone was hit, 1 here and 2 for the
            // right zone.
            reportTap("1");
        } // right forward
        else if (!VipComicTouchImageView.getReadingActivity(this.view).isPortraitMode()
                && ((screenWidth - event.getX()) < forwardMarginW || (event.getX() > forwardMarginW
                && (screenHeight - event.getY()) < forwardMarginH))) {
            // Tested only when the left zone did not match; it matches a tap within forwardMarginW
            // of the right edge, or one past forwardMarginW from the left that lies within
            // forwardMarginH of the bottom. With the margins above, a tap at (540, 1800) fails the
            // left test and matches here because 1920 - 1800 = 120 < 224.
            if (VipComicTouchImageView.getReadingActivity(this.view).isPageMode()) {
                this.view.setPageIndex(this.view.getAdjacentPage(2));
                VipComicBarrageHelper.pauseBarrage(VipComicTouchImageView.getReadingActivity(this.view));
            }
            else
                VipComicTouchImageView.handleRightTap(this.view, true);
            reportTap("2");
        } else {
            // call back
            if (VipComicTouchImageView.getGestureCallback(this.view) != null)
                VipComicTouchImageView.getGestureCallback(this.view).onTapCenter();
        }
        // The early return for a missing section exits before this line, so only the three zone
        // paths clear the flag.
        VipComicTouchImageView.setSingleTapPending(this.view, false);
        return this.view.performClick();
    }

    /**
     * Sends one report event with fixed event codes, the comic id and the static report fields
     * from VipComicHelper, plus the current section id, the tapped zone and the mode string built
     * from the reading state.
     */
    private void reportTap(String stripIndex) {
        // report event below:
        VipComicReadingState state = VipComicTouchImageView.getReadingActivity(this.view).mReadingState;
        String modeArg2 = VipComicBaseReadingActivity.buildReportModeString(
                state, VipComicTouchImageView.getReadingActivity(this.view).mReadMode);
        VipComicReportUtils.report(VipComicTouchImageView.getReadingActivity(this.view).pluginRuntime, "3015", "2", "200218",
                state.comicId,
                VipComicHelper.reportFrom,
                VipComicHelper.reportChannel,
                VipComicHelper.reportSource,
                VipComicHelper.reportEntry,
                VipComicHelper.reportTag,
                "", new String[] {
                        state.getCurrentSectionId(), stripIndex, modeArg2
                });
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The callback is optional; performClick runs whether or not it exists.
        if (VipComicTouchImageView.getGestureCallback(this.view) != null)
            VipComicTouchImageView.getGestureCallback(this.view).onLongPress(e);
        this.view.performClick();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A drag of more than 120 pixels on either axis from the down point clears doubleTapZoom,
        // so the next double tap toward the maximum scale focuses on the view center instead of
        // the stored point.
        if (this.view.doubleTapZoom && (Math.abs(e1.getX() - e2.getX()) > 120.0F
                || Math.abs(e1.getY() - e2.getY()) > 120.0F)) {
            this.view.doubleTapZoom = false;
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // If a previous fling is still active, it should be cancelled so that two flings
        // are not run simultaneously.
        if (VipComicTouchImageView.getImageFlinger(this.view) != null)
            VipComicTouchImageView.getImageFlinger(this.view).cancel();

        // The ImageFlinger constructor already sets touch mode 3 and starts the scroller; posting
        // it draws the first frame.
        VipComicTouchImageView.setImageFlinger(this.view, new ImageFlinger(this.view, (int) velocityX, (int) velocityY));
        VipComicTouchImageView.postAnimation(this.view, (Runnable) VipComicTouchImageView.getImageFlinger(this.view));
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Clears the flag that onSingleTapUp set for the first tap.
        VipComicTouchImageView.setSingleTapPending(this.view, false);
        boolean consumed = true;
        // 当视图锁定时不能缩放
        if (VipComicTouchImageView.isInteractionLocked(this.view))
            return consumed;
        // The callback fires before the debounce check below, so it also fires for double taps
        // that are then ignored.
        if (VipComicTouchImageView.getGestureCallback(this.view) != null)
            VipComicTouchImageView.getGestureCallback(this.view).onDoubleTapStart();
        // Stamping the time here also makes any onDoubleTapEvent call within the next 500 ms
        // return true without reaching the user listener.
        if (System.currentTimeMillis() - VipComicTouchImageView.getLastDoubleTapTime(this.view) < 500L)
            return consumed;
        VipComicTouchImageView.setLastDoubleTapTime(this.view, System.currentTimeMillis());
        //  double tapping listener
        if (VipComicTouchImageView.getDoubleTapListener(this.view) != null)
            consumed = VipComicTouchImageView.getDoubleTapListener(this.view).onDoubleTap(e);
        else
            consumed = false;
        // Only touch mode 0 acts; the zoom animators hold mode 4 until their last frame and
        // ImageFlinger holds mode 3.
        if (VipComicTouchImageView.getTouchMode(this.view) == 0) {
            // In page mode a double tap unlocks and saves the orientation and refreshes the page
            // instead of zooming.
            if (VipComicTouchImageView.getReadingActivity(this.view).isPageMode()) {
                VipComicTouchImageView.getReadingActivity(this.view).setOrientationLocked(false);
                VipComicTouchImageView.getReadingActivity(this.view).saveOrientationPreference();
                this.view.refreshPage();
                consumed = true;
                return consumed;
            }
            // Any scale other than exactly the maximum targets the maximum, and the maximum
            // targets the minimum; with scales 1 to 3, 1.5 goes to 3 and 3 goes to 1.
            float targetScale = VipComicTouchImageView.getCurrentScale(this.view) != VipComicTouchImageView.getMaxScale(this.view) ? VipComicTouchImageView.getMaxScale(this.view)
                    : VipComicTouchImageView.getMinScale(this.view);
            if (targetScale == VipComicTouchImageView.getMinScale(this.view)) {
                // A hit index of -1 or below means no picture was hit, which falls through to the
                // zoom below.
                int i = VipComicTouchImageView.hitTestPicIndex(this.view, e);
                if (VipComicTouchImageView.getReadingActivity(this.view).isStoryboardSupported() && i > -1) {
                    VipComicTouchImageView.getReadingActivity(this.view).setOrientationLocked(true);
                    VipComicTouchImageView.getReadingActivity(this.view).setCurrentPageIndex(i);
                    this.view.setPageIndex(0);
                } else {
                    // Stores the tap point so a later double tap aimed at the maximum scale can
                    // reuse it as its focus.
                    this.view.lastTouchX = e.getX();
                    this.view.lastTouchY = e.getY();
                    ZoomAnimator animatedZoom = new ZoomAnimator(this.view, targetScale, view.lastTouchX, view.lastTouchY,
                            false);
                    VipComicTouchImageView.postAnimation(this.view, animatedZoom);
                    this.view.doubleTapZoom = true;
                }
            } else if (this.view.doubleTapZoom) {
                ZoomAnimator animatedZoom = new ZoomAnimator(this.view, targetScale, this.view.lastTouchX, this.view.lastTouchY,
                        false);
                VipComicTouchImageView.postAnimation(this.view, animatedZoom);
            } else {
                // Without a stored focus the zoom centers on the view.
                ZoomAnimator animatedZoom = new ZoomAnimator(this.view, targetScale, VipComicTouchImageView.getViewWidth(this.view) / 2,
                        VipComicTouchImageView.getViewHeight(this.view) / 2, false);
                VipComicTouchImageView.postAnimation(this.view, animatedZoom);
            }
            // Once an animation starts or the picture switches, the event counts as consumed
            // whatever the double-tap listener returned.
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        boolean consumed;
        // Shares the 500 ms window with onDoubleTap, so the user listener gets at most one event
        // per window.
        if (System.currentTimeMillis() - VipComicTouchImageView.getLastDoubleTapTime(this.view) < 500L) {
            consumed = true;
        } else {
            VipComicTouchImageView.setLastDoubleTapTime(this.view, System.currentTimeMillis());
            if (VipComicTouchImageView.getDoubleTapListener(this.view) != null)
                consumed = VipComicTouchImageView.getDoubleTapListener(this.view).onDoubleTapEvent(e);
            else
                consumed = false;
        }
        return consumed;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Sets the same pending flag as SingleTapListener; the superclass returns false.
        VipComicTouchImageView.setSingleTapPending(this.view, true);
        return super.onSingleTapUp(event);
    }

}
