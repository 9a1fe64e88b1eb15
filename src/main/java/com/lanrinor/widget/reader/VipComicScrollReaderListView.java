/*
 * Shows the adapter's comic pictures as one vertical strip that the user can drag, fling and
 * pinch-zoom. Touch moves an integer target scroll, scrollY. During drags applyScrollChange, and
 * after data or selection changes onLayout, turns the gap between scrollY and the last applied
 * scroll, scrollOffset, into a child shift. Each pass drops children that left the screen into
 * per-type pools, fills both edges from the adapter, and stacks the children while reporting the
 * visible pictures and the active page. Zoom and horizontal pan live only in currentMatrix, which
 * onDraw puts on the canvas. Static accessors at the end give other classes access to private
 * state.
 */
package com.lanrinor.widget.reader;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity$OnComicTouchListener;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import unnamed.EaseOutQuintInterpolator;
import unnamed.ScrollReaderDoubleTapListener;
import unnamed.ScrollReaderGestureListener;
import unnamed.ListFlinger;
import unnamed.ListDataObserver;

/**
 * Children are stacked top to bottom with dividerHeight gaps. Each child's tag must be a
 * VipComicScrollReaderHelper$ScrollReaderHolder, because layoutChildren casts it unchecked and
 * reads its dirty, offset and picInfo fields.
 */
public class VipComicScrollReaderListView extends AdapterView {

    public VipComicScrollReaderListView(Context c, AttributeSet attribs) {
        super(c, attribs);
        setFocusableInTouchMode(true);
        // A ViewGroup skips onDraw unless this flag is cleared, and onDraw is where the zoom
        // matrix is set on the canvas before the children are drawn.
        setWillNotDraw(false);
        setAlwaysDrawnWithCacheEnabled(false);

        initView();
    }

    public VipComicScrollReaderListView(Context context) {
        this(context, null);
    }

    /**
     * Also runs from resetList. It therefore rebuilds the flinger and all four matrices, which
     * drops any zoom, and resets the scroll bookkeeping, while selectedPosition and viewportHeight
     * keep their values.
     */
    private void initView() {
        flinger = new ListFlinger(this, getContext(), null);
        flinger.setFriction(FRICTION);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Slop and fling velocity limits come from the platform, already scaled for screen
        // density.
        touchSlop = vc.getScaledTouchSlop();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();

        // A NO_POSITION first position tells fillBottom that nothing is attached yet, so the first
        // item it adds starts at offset 0.
        firstVisiblePosition = NO_POSITION;
        lastVisiblePosition = NO_POSITION;
        scrollOffset = 0;
        scrollY = 0;
        removedHeight = 0;
        // MAX_VALUE leaves scrolling unbounded until updateMaxScroll sees the last adapter item
        // attached.
        maxScrollY = Integer.MAX_VALUE;

        setBackgroundColor(0xFF000000);

        currentMatrix = new Matrix();
        savedMatrix = new Matrix();
        targetMatrix = new Matrix();
        animMatrix = new Matrix();

        // setDividerHeight also requests a layout and an invalidate.
        setDividerHeight(10);

        pinchCenter = new PointF();
        // Field initializers run before the constructor body, so gestureListener and
        // doubleTapListener are already non-null here.
        gestureDetector = new GestureDetector(null, gestureListener);
        gestureDetector.setOnDoubleTapListener(doubleTapListener);

        setFocusable(true);
        setScrollState(SCROLL_STATE_IDLE);

        // The null guard keeps one observer across resetList calls, so setAdapter unregisters the
        // same instance it registered.
        if (dataSetObserver == null)
            dataSetObserver = new ListDataObserver(this);
    }

    private static final float FRICTION = 0.02f;
    private static final int NO_POSITION = -1;
    /**
     * Adapter position of the active page. layoutChildren picks it from the child crossing
     * viewportHeight, and setSelection and recalculateOffset also set it.
     */
    public int selectedPosition;
    private VipComicScrollReaderListView$RunningOutOfDataListener runningOutOfDataListener;
    /**
     * checkRunningOutOfData fires once fewer than this many adapter items lie beyond the last
     * attached child.
     */
    private int runningOutThreshold;
    private VipComicScrollReaderHelper pageHelper;
    private VipComicScrollReaderListView$OnScrollStateChangedListener scrollStateListener;
    private VipComicScrollReaderListView$OnComicFlingListener flingListener;
    private BaseAdapter listAdapter;
    private Drawable divider;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Latch set when the running-out listener fires. Only setAdapter or setLoadingMore clears it,
     * so the listener fires once per load.
     */
    private boolean isLoadingMore;
    private VipComicScrollReaderListView$OnComicPageChangedListener pageChangedListener;
    /**
     * These three values are what setScrollState hands to the scroll-state listener.
     */
    private static final int SCROLL_STATE_IDLE = 0x1001;
    private static final int SCROLL_STATE_SLIDING = 0x1002;
    private static final int SCROLL_STATE_FLING = 0x1003;
    private VipComicBaseReadingActivity$OnComicTouchListener comicTouchListener;
    private VipComicScrollReaderListView$OnLayoutListener layoutListener;
    private int dividerHeight;
    /**
     * Set through setNeedsRecount. The next onLayout makes maxScrollY unbounded again so it can be
     * recomputed.
     */
    private boolean needsRecount;
    /**
     * Set by setSelection. The next onLayout discards all children and refills them from
     * lastVisiblePosition + 1.
     */
    private boolean needsRelayout;
    private DataSetObserver dataSetObserver;
    /**
     * First and last attached adapter positions. Children are contiguous, so child i shows
     * position firstVisiblePosition + i, as getChildForPosition relies on.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    private boolean firstLayout = true;
    /**
     * While true, the requestLayout override drops requests, so adding and measuring children
     * inside a layout pass does not schedule another pass.
     */
    private boolean layoutSuspended;
    /**
     * scrollY is the requested scroll and scrollOffset the scroll the children already show.
     * scrollOffset - scrollY is the shift still to apply, positive when moving back toward the
     * top.
     */
    private int scrollOffset;
    private int scrollY;
    /**
     * Unzoomed y, below the top padding, where layoutChildren places the first attached child.
     * Dropping a top child adds its height and divider, prepending one subtracts them, and each
     * layout adds that pass's shift.
     */
    private int removedHeight;
    /**
     * When non-null, the next onLayout takes it as scrollY once and then clears it.
     */
    private Integer pendingOffset;
    /**
     * View height captured on the first layout only. layoutChildren treats this line as the place
     * where the active page is decided.
     */
    private int viewportHeight;
    private int maxScrollY = Integer.MAX_VALUE;
    /**
     * Saved from onMeasure because children are measured later, when they are attached.
     */
    private int widthMeasureSpec;
    public int contentOffset;
    /**
     * currentMatrix is the zoom and pan drawn when no animation runs. targetMatrix is an
     * animation's end, animMatrix the per-frame blend, and savedMatrix a snapshot taken at each
     * gesture start.
     */
    private Matrix currentMatrix;
    private Matrix targetMatrix;
    private Matrix animMatrix;
    private Matrix savedMatrix;
    /**
     * Finger spacing at the second finger's down. It is the denominator of every pinch factor in
     * the gesture.
     */
    private float pinchStartDistance;
    /**
     * Only its y is used, as the vertical pivot of the pinch.
     */
    private PointF pinchCenter;
    /**
     * Pixel spacing below which two fingers start no pinch and change no scale.
     */
    private static final float PINCH_SLOP = 10f;
    private GestureDetector gestureDetector;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private boolean hasMoved;
    private static final int TOUCH_UP = 0x0000;
    private static final int TOUCH_DOWN = 0x0001;
    private static final int TOUCH_POINTER_DOWN = 0x0002;
    /**
     * TOUCH_DOWN means a one-finger drag, TOUCH_POINTER_DOWN a pinch, TOUCH_UP no active gesture.
     */
    private int touchMode;
    /**
     * EDGE_REACHED makes notifyTopReached and notifyBottomReached fire once, until the over-scroll
     * handlers reset the state to EDGE_NONE.
     */
    private int topEdgeState;
    private int bottomEdgeState;
    private static final int EDGE_NONE = 0x0000;
    private static final int EDGE_REACHED = 0x0001;
    /**
     * Share of a page that must be above viewportHeight to make it active: 0.66 in reading mode 1,
     * otherwise 0.20.
     */
    private static final double PAGE_RATIO_SINGLE = 0.20;
    private static final double PAGE_RATIO_DOUBLE = 0.66;
    private boolean touchEventDisabled;
    private boolean reachedTop;
    private boolean reachedBottom;
    /**
     * lastTouch holds the previous move's point so drags apply increments. downTouch holds the
     * down point, used for the slop test and onComicScroll.
     */
    private PointF lastTouch = new PointF();
    private PointF downTouch = new PointF();
    public ListFlinger flinger;
    private View pressedView;
    /**
     * Reused nine-value buffers for reading and writing matrices. currentValues is also handed out
     * by getCurrentValues.
     */
    private float[] currentValues = new float[9];
    private float[] targetValues = new float[9];
    private float[] interpolatedValues = new float[9];
    /**
     * Bounds on the total horizontal scale, kept by clampScale.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 2.0f;
    /**
     * Refreshed from the vertical scale on every draw. Drags divide by it so that finger movement
     * maps to content pixels.
     */
    private float currentScale = 1.0f;
    private boolean busy;
    /**
     * Cleared when a down stops a running fling, so readers of isTouchAllowed can tell a
     * fling-stopping tap apart.
     */
    private boolean touchAllowed = true;
    public boolean needsRedraw = true;
    GestureDetector.OnDoubleTapListener doubleTapListener = new ScrollReaderDoubleTapListener(this);
    public GestureDetector.SimpleOnGestureListener gestureListener = new ScrollReaderGestureListener(this);

    /**
     * Click listener of the recommend covers on the last page; none is set unless a reader sets
     * one.
     */
    private View.OnClickListener recommendClickListener;

    public Object getRecommendClickListener() {
        return recommendClickListener;
    }

    /**
     * Returns the flinger's velocity, not the scroll state.
     */
    public int getFlingState() {
        return flinger.getVelocity();
    }

    private int getAvailableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * getChildAt returns null when there is no child, which the loops in recycleOffscreenViews use
     * as their stop.
     */
    private View getTopChild() {
        return getChildAt(0);
    }

    private View getBottomChild() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * Returns 0 with fewer than two children, so the recycle test then only checks the child's own
     * bottom.
     */
    private int getSecondChildHeight() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredHeight() : 0;
    }

    private int getSecondLastChildHeight() {
        return getChildCount() > 1
                ? getChildAt(getChildCount() - 2).getMeasuredHeight() : 0;
    }

    /**
     * Created lazily. It is recycled and nulled on UP, CANCEL and POINTER_UP, so the next event
     * gets a fresh tracker.
     */
    private void ensureVelocityTracker() {
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();
    }

    /**
     * Distance between the first two pointers. Any exception yields 0, which is below PINCH_SLOP,
     * so the pinch step is skipped.
     */
    private float getPointerSpacing(MotionEvent me) {
        try {
            float x = me.getX(0) - me.getX(1);
            float y = me.getY(0) - me.getY(1);
            return FloatMath.sqrt(x * x + y * y);
        } catch (Exception e) {
            return 0f;
        }
    }

    private PointF getPointerMidpoint(MotionEvent me) {
        PointF p = new PointF();
        p.set((me.getX(0) + me.getX(1)) / 2, (me.getY(0) + me.getY(1)) / 2);
        return p;
    }

    /**
     * Pins the scaled content vertically. Its top may not sit below the view's top, and when
     * scaling pulls its bottom up by more than the slack below the padded bottom, it is moved down
     * to meet that bottom. Then it is centered or pinned horizontally.
     */
    private void clampVertical(Matrix matrix, float[] values) {
        matrix.getValues(values);
        RectF rect = new RectF(0, getTopChild().getTop(), getWidth(),
                getBottomChild().getBottom());
        matrix.mapRect(rect);

        // top + transY / scale >= 0 is the same as the mapped top being at or below 0. The new
        // transY of -top * scale maps the top child's top exactly to 0.
        if (getTopChild().getTop() + values[Matrix.MTRANS_Y] / values[Matrix.MSCALE_Y] >= 0)
            values[Matrix.MTRANS_Y] = -getTopChild().getTop() * values[Matrix.MSCALE_Y];

        // Unscaled distance by which the last child's bottom extends past the padded bottom of the
        // view, i.e. how far content may rise before leaving a gap.
        int clip = getBottomChild().getBottom() - getPaddingTop()
                - getAvailableHeight();
        // rect.bottom is the mapped bottom before the top pin. Adding the surplus moves the mapped
        // bottom to bottom - clip, which is the padded bottom of the view.
        if (getBottomChild().getBottom() - rect.bottom >= clip)
            values[Matrix.MTRANS_Y] += (getBottomChild().getBottom() - rect.bottom - clip);

        matrix.setValues(values);
        // Only transY changed above, so rect's x bounds still hold. Example, width 1000: a
        // 500-wide rect at left 0 shifts by 250 to center, and a 2000-wide rect at left 100 shifts
        // by -100.
        matrix.postTranslate(
                rect.width() < getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                        : rect.left > 0 ? -rect.left : rect.right < getWidth()
                                ? getWidth() - rect.right : 0, 0);
    }

    /**
     * Returns the factor that keeps total scale within 0.5 to 2. Example: current scale 1.5 and
     * requested 1.6 would give 2.4, so it returns 2 / 1.5 ≈ 1.333.
     */
    private float clampScale(float scale) {
        currentMatrix.getValues(currentValues);
        float ret = currentValues[Matrix.MSCALE_X] * scale;
        if (ret < MIN_SCALE)
            scale = MIN_SCALE / currentValues[Matrix.MSCALE_X];
        else if (ret > MAX_SCALE)
            scale = MAX_SCALE / currentValues[Matrix.MSCALE_X];
        return scale;
    }

    /**
     * Keeps transX between -width * (scaleX - 1) and 0. At width 1000 and scale 2 that range is
     * -1000 to 0. Below scale 1 the bounds cross and the second check wins, e.g. transX 500 at
     * scale 0.5.
     */
    private void clampHorizontal(Matrix matrix, float[] values) {
        matrix.getValues(values);
        if (values[Matrix.MTRANS_X] > 0)
            values[Matrix.MTRANS_X] = 0;

        if (values[Matrix.MTRANS_X] < -getWidth() * (values[0] - 1))
            values[Matrix.MTRANS_X] = -getWidth() * (values[0] - 1);
        matrix.setValues(values);
    }

    /**
     * -1 means no zoom animation. A positive value is the wall-clock start in milliseconds, which
     * onDraw checks.
     */
    private long animStartTime = -1;
    private final int animationDuration = 200;
    private static final Interpolator INTERPOLATOR = new EaseOutQuintInterpolator();

    /**
     * currentMatrix stays fixed during the animation, so each frame blends linearly from it to
     * targetMatrix by elapsed time. Example: 50 ms into 200 ms gives 0.25, so a scale going from
     * 0.6 to 1 draws at 0.7.
     */
    private void animateMatrix(Canvas canvas) {
        long now = System.currentTimeMillis();
        if (now - animStartTime < animationDuration) {
            currentMatrix.getValues(currentValues);
            targetMatrix.getValues(targetValues);
            float val = (float) (now - animStartTime) / animationDuration;
            if (val < 0)
                val = 0;
            else if (val > 1)
                val = 1;
            for (int i = 0; i < 9; i++)
                interpolatedValues[i] = currentValues[i] + (targetValues[i] - currentValues[i]) * val;
            animMatrix.setValues(interpolatedValues);
            canvas.setMatrix(animMatrix);
            if (layoutListener != null)
                layoutListener.onZoomMatrix(animMatrix);

            // Schedules the next frame. Without it the animation would stop at the last frame
            // drawn.
            invalidate();
        } else {
            // Finishing commits the target into currentMatrix and currentScale so later drags and
            // draws start from it.
            animStartTime = -1;
            if (layoutListener != null)
                layoutListener.onZoomMatrix(targetMatrix);
            canvas.setMatrix(targetMatrix);
            currentMatrix.set(targetMatrix);
            currentMatrix.getValues(currentValues);
            currentScale = currentValues[Matrix.MSCALE_Y];
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false refuses the gesture, so this view receives no further events of it.
        if (touchEventDisabled)
            return false;

        ensureVelocityTracker();
        velocityTracker.addMovement(ev);
        // The gesture detector sees every event before the switch below, including those the touch
        // listener consumes on down.
        gestureDetector.onTouchEvent(ev);
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchAllowed = true;
                // When the touch listener reports itself enabled, the rest of the down handling is
                // skipped: no touch start is recorded and a running fling is not stopped.
                if (comicTouchListener != null && comicTouchListener.isComicTouchEnabled())
                    return true;
                lastTouch.set(ev.getX(), ev.getY());
                downTouch.set(ev.getX(), ev.getY());
                touchMode = TOUCH_DOWN;
                savedMatrix.set(currentMatrix);
                hasMoved = false;
                // A down during a fling only stops it. The parent is asked not to take the
                // gesture, and touchAllowed goes false.
                if (flinger != null && !flinger.isFinished()) {
                    ViewParent parent = getParent();
                    if (parent != null)
                        parent.requestDisallowInterceptTouchEvent(true);
                    touchAllowed = false;
                    flinger.stop();
                }
                setScrollState(SCROLL_STATE_IDLE);
                break;

            case MotionEvent.ACTION_UP:
                // Ending a pinch while zoomed out animates back to the identity matrix. Otherwise
                // the pan is only clamped.
                if (touchMode == TOUCH_POINTER_DOWN) {
                    if (currentScale < 1f) {
                        animStartTime = System.currentTimeMillis();
                        targetMatrix.reset();
                    } else
                        clampHorizontal(currentMatrix, currentValues);
                    invalidate();
                } else {
                    touchMode = TOUCH_UP;
                    // Velocity in pixels per second, capped at the platform maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int xvel = (int) velocityTracker.getXVelocity(),
                            yvel = (int) velocityTracker.getYVelocity();
                    // Only vertical speed decides whether to fling. Both speeds are negated
                    // because a finger moving down scrolls toward the top.
                    if (Math.abs(yvel) > minFlingVelocity) {
                        setScrollState(SCROLL_STATE_FLING);
                        flinger.fling(-xvel, -yvel);
                    } else
                        setScrollState(SCROLL_STATE_IDLE);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // Receives the down y and the up y of the whole gesture.
                if (comicTouchListener != null)
                    comicTouchListener.onComicScroll(downTouch.y, ev.getY());
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one pinch finger ends the gesture, so the remaining finger does not drag
                // until a new down.
                if (touchMode == TOUCH_POINTER_DOWN && currentScale < 1f) {
                    animStartTime = System.currentTimeMillis();
                    targetMatrix.reset();
                    invalidate();
                }
                touchMode = TOUCH_UP;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == TOUCH_DOWN) {
                    // Positive when the finger moves up, which scrolls toward later pictures.
                    int ydiff = (int) (lastTouch.y - ev.getY());
                    int xdiff = (int) (lastTouch.x - ev.getX());
                    float slidy = ev.getY() - downTouch.y;
                    // Scrolling starts only once the total vertical travel since down exceeds the
                    // slop, but horizontal pan applies from the first move.
                    if (Math.abs(slidy) > touchSlop) {
                        // Finger pixels become content pixels: at scale 2 a 100 px move scrolls
                        // 50.
                        float scrollBy = ydiff / currentValues[Matrix.MSCALE_Y];
                        if (ydiff != 0) {
                            setScrollState(SCROLL_STATE_SLIDING);
                            clearPressed();
                            // The int compound assignment truncates, e.g. 10 + 2.7 stores 12.
                            scrollY += scrollBy;
                        }
                        // Both handlers look at the unclamped scrollY, so they must run before
                        // applyScrollChange clamps it.
                        handleTopOverScroll(scrollBy);
                        handleBottomOverScroll(scrollBy);

                        applyScrollChange();
                    }
                    currentMatrix.postTranslate(-xdiff, 0);
                    clampHorizontal(currentMatrix, currentValues);
                    invalidate();
                    lastTouch.set(ev.getX(), ev.getY());
                } else if (touchMode == TOUCH_POINTER_DOWN) {
                    float scale = getPointerSpacing(ev);
                    if (scale > PINCH_SLOP) {
                        // Every move restarts from the gesture's starting matrix, so the factor is
                        // relative to the start and does not compound; clampScale then reads this
                        // restored matrix.
                        currentMatrix.set(savedMatrix);
                        float factor = clampScale(scale / pinchStartDistance);
                        // Zoom pivots on the horizontal center and the y of the initial finger
                        // midpoint.
                        currentMatrix.preScale(factor, factor, getWidth() / 2, pinchCenter.y);
                        clampVertical(currentMatrix, currentValues);
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                velocityTracker.addMovement(ev);
                // Fingers closer than PINCH_SLOP leave touchMode unchanged, so no pinch begins.
                pinchStartDistance = getPointerSpacing(ev);
                if (pinchStartDistance > PINCH_SLOP) {
                    savedMatrix.set(currentMatrix);
                    pinchCenter = getPointerMidpoint(ev);
                    touchMode = TOUCH_POINTER_DOWN;
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // animStartTime is -1 when idle. The matrix set on the canvas here stays in place while
        // the children are drawn afterwards.
        if (animStartTime > 0)
            animateMatrix(canvas);
        else {
            currentMatrix.getValues(currentValues);
            canvas.setMatrix(currentMatrix);
            if (layoutListener != null)
                layoutListener.onZoomMatrix(currentMatrix);
            // Read back every draw, so currentScale follows any change made to currentMatrix
            // outside onTouchEvent too.
            currentScale = currentValues[Matrix.MSCALE_Y];
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
    }

    /**
     * Applies the scroll from scrollY through a full layout pass, used after data changes,
     * setSelection and any requested layout.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Suspending first stops children added below from requesting yet another layout.
        suspendLayout();

        if (firstLayout) {
            viewportHeight = getHeight();
            firstLayout = false;
        }

        if (listAdapter != null) {
            invalidate();

            if (needsRecount) {
                // Recount forgets the old bound, so updateMaxScroll can set a new one once the
                // last item is attached.
                maxScrollY = Integer.MAX_VALUE;
                needsRecount = false;
            }

            if (needsRelayout) {
                // Resetting the first position makes fillBottom treat the next child as the first,
                // placed at removedHeight 0 before this pass's shift.
                firstVisiblePosition = NO_POSITION;
                removedHeight = 0;
                removeAllViewsInLayout();
                needsRelayout = false;
            }

            if (pendingOffset != null) {
                scrollY = pendingOffset;
                pendingOffset = null;
            }

            // Clamping to either end also ends any sliding or flinging state.
            if (scrollY < 0) {
                scrollY = 0;
                setScrollState(SCROLL_STATE_IDLE);
            }
            else if (scrollY >= maxScrollY) {
                scrollY = maxScrollY;
                setScrollState(SCROLL_STATE_IDLE);
            }

            // Example: scrollOffset 2000 and scrollY 2300 give -300, moving children up by 300.
            int offsetDiff = scrollOffset - scrollY;

            // The order matters: dropping, then filling, then stacking. Filling takes its seeds
            // from the surviving edge children, and stacking must see the final child list.
            recycleOffscreenViews(offsetDiff);

            adjustEdges(offsetDiff);

            layoutChildren(offsetDiff);

            if (layoutListener != null)
                layoutListener.onScrolled(offsetDiff);

            // Commits the applied scroll so the next pass shifts only by new movement.
            scrollOffset = scrollY;

            resumeLayout();
            // When the bound changed, the pass is rerun to clamp scrollY against it. The recursion
            // stops once maxScrollY stays the same.
            if (updateMaxScroll())
                onLayout(changed, left, top, right, bottom);
        }
        else
            resumeLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With -1 as the default, the view takes whatever size the parent offers. Children are not
        // measured here.
        setMeasuredDimension(getDefaultSize(-1, widthSpec),
                getDefaultSize(-1, heightSpec));
        widthMeasureSpec = widthSpec;
    }

    private void setScrollState(int state) {
        // Notifies only on a real change, with the new state.
        if (scrollState != state && scrollStateListener != null)
            scrollStateListener.onScrollStateChanged(state);
        scrollState = state;
    }

    public void setTouchEventEnabled(boolean enabled) {
        touchEventDisabled = !enabled;
    }

    public void setRunningOutOfDataListener(VipComicScrollReaderListView$RunningOutOfDataListener l, int numberOfItemsLeft) {
        runningOutOfDataListener = l;
        runningOutThreshold = numberOfItemsLeft;
    }

    private void checkRunningOutOfData() {
        if (runningOutOfDataListener != null && listAdapter != null) {
            // Example: 30 items with position 27 last attached leaves 2; a threshold of 3 fires
            // the listener.
            int itemsLeft = listAdapter.getCount() - (lastVisiblePosition + 1);
            if (itemsLeft < runningOutThreshold && !isLoadingMore) {
                isLoadingMore = true;
                runningOutOfDataListener.onRunningOutOfData();
            }
        }
    }

    /**
     * Keeps one spare child beyond each edge. A top child goes only when its bottom is above the
     * view by at least the next child's height; a bottom child goes only when its top is below by
     * at least the previous child's height.
     */
    private void recycleOffscreenViews(int offsetDiff) {
        View topChild = getTopChild();
        while (topChild != null && topChild.getBottom() + getSecondChildHeight() + offsetDiff <= 0) {
            // The first position's height plus divider is added to removedHeight so the next child
            // keeps its y. The last item has no divider after it.
            removedHeight += isLastItem(firstVisiblePosition) ? topChild
                    .getMeasuredHeight() : topChild.getMeasuredHeight()
                    + dividerHeight;
            if (layoutListener != null)
                layoutListener.onItemDetached(topChild);
            recycleView(firstVisiblePosition, topChild);
            removeViewInLayout(topChild);

            ++firstVisiblePosition;

            topChild = getTopChild();
        }

        View bottomChild = getBottomChild();
        // lastVisiblePosition is decremented after recycling, because recycleView needs the
        // position of the view being removed.
        while (bottomChild != null
                && bottomChild.getTop() + offsetDiff - getSecondLastChildHeight() >= getHeight()) {
            if (layoutListener != null)
                layoutListener.onItemDetached(bottomChild);
            recycleView(lastVisiblePosition, bottomChild);
            removeViewInLayout(bottomChild);
            bottomChild = getBottomChild();
            --lastVisiblePosition;
        }
    }

    /**
     * Bottom is filled first, then top. Each fill starts from its edge child, or from 0 when
     * nothing is attached.
     */
    private void adjustEdges(int offsetDiff) {
        View node = getBottomChild();
        int bottom = node != null ? node.getTop() : 0;
        int nextHeight = node != null ? node.getMeasuredHeight() : 0;
        fillBottom(bottom, nextHeight, offsetDiff);
        node = getTopChild();
        int top = node != null ? node.getBottom() : 0;
        nextHeight = node != null ? node.getMeasuredHeight() : 0;
        fillTop(top, nextHeight, offsetDiff);
    }

    /**
     * bottom tracks the top of the newest bottom child and nextHeight its height. Filling
     * continues while that top, shifted, is above the view's bottom, which leaves one child
     * starting below the screen.
     */
    private void fillBottom(int bottom, int nextHeight, int offsetDiff) {
        while (bottom + offsetDiff < getHeight()
                && lastVisiblePosition + 1 < listAdapter.getCount()) {
            ++lastVisiblePosition;
            View child = listAdapter.getView(lastVisiblePosition,
                    getRecycledView(lastVisiblePosition), this);
            attachView(child, -1);
            // The first child of an empty list takes bottom 0 and sets firstVisiblePosition to its
            // own position.
            if (firstVisiblePosition < 0) {
                firstVisiblePosition = lastVisiblePosition;
                bottom = 0;
            } else
                bottom += nextHeight + (lastVisiblePosition == 0 ? 0 : dividerHeight);

            nextHeight = child.getMeasuredHeight();
            checkRunningOutOfData();
        }
    }

    /**
     * top tracks the bottom of the current top child. Items are prepended while it, shifted, is
     * below the view's top, ending with one child fully above the screen.
     */
    private void fillTop(int top, int nextHeight, int offsetDiff) {
        while (top + offsetDiff > 0 && firstVisiblePosition >= 1) {
            --firstVisiblePosition;
            View child = listAdapter.getView(firstVisiblePosition,
                    getRecycledView(firstVisiblePosition), this);
            attachView(child, 0);
            top -= (firstVisiblePosition == 0 ? nextHeight : nextHeight + dividerHeight);
            nextHeight = child.getMeasuredHeight();
            // Moves the first child's y up by the prepended height plus a divider, so
            // layoutChildren places it above the old first child.
            removedHeight -= child.getMeasuredHeight() + dividerHeight;
        }
    }

    /**
     * Adds without requesting a layout and measures straight away, because fill loops need the new
     * height.
     */
    private void attachView(View child, int index) {
        addViewInLayout(child, index, getLayoutParamsOf(child), true);
        measureChild(child);
    }

    /**
     * Width follows the saved spec less horizontal padding. Height is exact only for a positive
     * layout height; MATCH_PARENT and WRAP_CONTENT are negative, so they measure unspecified.
     */
    private void measureChild(View child) {
        ViewGroup.LayoutParams lp = getLayoutParamsOf(child);
        child.measure(
                ViewGroup.getChildMeasureSpec(
                        widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                        lp.width),
                lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height,
                        MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED));
    }

    private ViewGroup.LayoutParams getLayoutParamsOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null)
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        return lp;
    }

    /**
     * Stacks the children from removedHeight plus top padding with divider gaps. For each child it
     * reports the layout and picture visibility to the listener and helper, and picks the active
     * page.
     */
    private void layoutChildren(int diff) {
        needsRedraw = true;
        int count = getChildCount();
        if (count > 0) {
            // Applying the shift here keeps removedHeight matching the children's y after
            // offsetChildren or a shifted refill.
            removedHeight += diff;
            int nextTop = removedHeight;
            for (int i = 0; i < count; ++i) {
                View child = getChildAt(i);
                measureIfNeeded(child);
                int left = getPaddingLeft();
                int top = nextTop + getPaddingTop();
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();
                VipComicScrollReaderHelper$ScrollReaderHolder h = (VipComicScrollReaderHelper$ScrollReaderHolder) child.getTag();
                // A child that is neither dirty nor layout-requested keeps its frame. In the
                // scroll path offsetChildren has already moved it by diff.
                boolean needsLayout = h.dirty || child.isLayoutRequested();
                int position = h.offset;
                if (layoutListener != null)
                    layoutListener.onItemLayout(child, left, top, right, bottom);

                pageHelper.onPictureVisible(
                        ((VipComicScrollReaderHelper$ScrollReaderHolder) child.getTag()).picInfo,
                        top,
                        bottom,
                        position,
                        diff);

                // update active page indicator
                if (top < viewportHeight && bottom >= viewportHeight) {
                    // Example in a mode other than 1, viewport 1000, child top 900 and height 800:
                    // 800 × 0.2 = 160 fits, so 160 is needed but only 100 shows. The previous page
                    // stays active; at top 800, 200 shows and this page becomes active.
                    double pageRatio = pageHelper.getReadingMode() == 1
                            ? PAGE_RATIO_DOUBLE : PAGE_RATIO_SINGLE;
                    int multiplier = child.getMeasuredHeight() * pageRatio <= viewportHeight
                            ? child.getMeasuredHeight()
                            : viewportHeight;
                    boolean active = (viewportHeight - top) >= pageRatio * multiplier;
                    // An inactive straddling page selects the page before it, or page 0 at the
                    // start.
                    if (!active && position > 0)
                        --position;
                    else if (!active)
                        position = 0;

                    if (position != selectedPosition) {
                        if (pageChangedListener != null)
                            pageChangedListener.onPageChanged(pageHelper.getPicInfo(position));
                        selectedPosition = position;
                    }
                }
                // A layout-requested child has been remeasured above, so layout uses the fresh
                // size.
                if (needsLayout)
                    child.layout(left, top, right, bottom);
                nextTop += child.getMeasuredHeight() + dividerHeight;
            }
            if (layoutListener != null)
                layoutListener.onLayoutFinished();
        }
    }

    /**
     * Measures only children that asked for it, with no padding deducted from the width. Any
     * exception from measure is caught, leaving the earlier measured size in use.
     */
    private void measureIfNeeded(View child) {
        if (child.isLayoutRequested()) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null)
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            int wSpec = ViewGroup.getChildMeasureSpec(widthMeasureSpec, 0, lp.width), hSpec =
                    lp.height > 0
                            ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            try {
                child.measure(wSpec, hSpec);
            } catch (StringIndexOutOfBoundsException e) {

            } catch (Exception e) {
            }
        }
    }

    private void suspendLayout() {
        if (!layoutSuspended)
            layoutSuspended = true;
    }

    private void resumeLayout() {
        if (layoutSuspended)
            layoutSuspended = false;
    }

    /**
     * Runs only while the last item is attached. The bound lets its bottom rise to readingIndex
     * below the padded top. Example: scrollOffset 5000, bottom 1800, padding 0, index 1200 gives
     * 5600. Returns whether the bound changed.
     */
    private boolean updateMaxScroll() {
        boolean changed = false;
        if (isLastItem(lastVisiblePosition)) {
            View child = getBottomChild();
            if (child != null) {
                int oldMax = maxScrollY;
                int tempIndex = child.getBottom() - getPaddingTop()
                        - pageHelper.getReadingIndex();

                maxScrollY = scrollOffset + (tempIndex < 0 ? 0 : tempIndex);
                if (maxScrollY < 0)
                    maxScrollY = 0;
                if (maxScrollY != oldMax)
                    changed = true;
            }
        }
        return changed;
    }

    private boolean isLastItem(int index) {
        return index == listAdapter.getCount() - 1;
    }

    private void offsetChildren(int offset) {
        int count = getChildCount();
        for (int i = 0; i < count; i++)
            getChildAt(i).offsetTopAndBottom(offset);
    }

    /**
     * Drag path: children are moved directly instead of through a layout pass, so recycle and fill
     * get a shift of 0.
     */
    private void applyScrollChange() {
        if (listAdapter == null || getChildCount() == 0)
            return;
        suspendLayout();

        // Run before clamping so that a last item which just came into view already bounds this
        // scroll.
        updateMaxScroll();

        if (scrollY < 0)
            scrollY = 0;
        else if (scrollY >= maxScrollY)
            scrollY = maxScrollY;

        int offsetDiff = scrollOffset - scrollY;

        offsetChildren(offsetDiff);

        recycleOffscreenViews(0);

        adjustEdges(0);

        // Still passes the shift so removedHeight and the picture reports follow the move.
        layoutChildren(offsetDiff);

        if (layoutListener != null)
            layoutListener.onScrolled(offsetDiff);

        scrollOffset = scrollY;

        resumeLayout();

        // A layout is requested only if the bound changed, so onLayout can clamp again.
        if (updateMaxScroll())
            requestLayout();
        invalidate();
    }

    /**
     * Sum of attached child heights with a divider between neighbours only. Example: three 1000 px
     * children with 10 px dividers give 3020.
     */
    private int getTotalContentHeight() {
        int h = 0;
        int cc = getChildCount();
        for (int i = 0; i < cc; i++) {
            View child = getChildAt(i);
            if (i < cc - 1)
                h += child.getMeasuredHeight() + dividerHeight;
            else
                h += child.getMeasuredHeight();
        }
        return h;
    }

    public boolean isReachedTop() {
        return reachedTop;
    }

    public boolean isReachedBottom() {
        return reachedBottom;
    }
    /**
     * Fires the listener once per arrival at the top and stops the flinger.
     */
    private void notifyTopReached() {
        if (topEdgeState != EDGE_REACHED) {
            topEdgeState = EDGE_REACHED;
            if (pageChangedListener != null)
                pageChangedListener.onTopReached();
            flinger.stop();
        }
    }

    private void notifyBottomReached() {
        if (bottomEdgeState != EDGE_REACHED) {
            bottomEdgeState = EDGE_REACHED;
            if (pageChangedListener != null)
                pageChangedListener.onBottomReached();
        }
    }

    /**
     * When zoomed in, scrolling past the top becomes matrix translation until the zoomed top edge
     * reaches the view's top, then the edge is reported. At scale 1 or below the edge is reported
     * at once.
     */
    private void handleTopOverScroll(float scrollBy) {
        if (scrollY < 0) {
            if (currentScale > 1) {
                currentMatrix.preTranslate(0, -scrollBy);
                currentMatrix.getValues(currentValues);
                if (currentValues[Matrix.MTRANS_Y] > 0) {
                    currentValues[Matrix.MTRANS_Y] = 0;
                    currentMatrix.setValues(currentValues);
                    notifyTopReached();
                    reachedTop = true;
                }
                else {
                    topEdgeState = EDGE_NONE;
                    reachedTop = false;
                }
            }
            else {
                notifyTopReached();
                flinger.stop();
                reachedTop = true;
            }
        }
        else if (scrollY != 0) {
            topEdgeState = EDGE_NONE;
            reachedTop = false;
        }
    }

    /**
     * Mirrors handleTopOverScroll at maxScrollY. The zoomed content may move up until its mapped
     * bottom meets the view's bottom.
     */
    private void handleBottomOverScroll(float scrollBy) {
        if (scrollY > maxScrollY) {
            if (currentScale > 1) {
                currentMatrix.preTranslate(0, -scrollBy);
                currentMatrix.getValues(currentValues);
                // Space from the mapped first-child top down to the view's bottom. When it exceeds
                // the mapped content height, the content's bottom is above the view's bottom.
                int bottomReached = getHeight()
                        - (int) (removedHeight * currentValues[Matrix.MSCALE_Y] + currentValues[Matrix.MTRANS_Y]);
                int viewHeight = (int) (getTotalContentHeight() * currentValues[Matrix.MSCALE_Y]);
                if (bottomReached > viewHeight) {
                    // This transY maps removedHeight plus content height exactly to getHeight().
                    currentValues[Matrix.MTRANS_Y] = getHeight()
                            - viewHeight
                            - removedHeight * currentValues[Matrix.MSCALE_Y];
                    currentMatrix.setValues(currentValues);
                    notifyBottomReached();
                    reachedBottom = true;
                }
                else {
                    bottomEdgeState = EDGE_NONE;
                    reachedBottom = false;
                }
            } else {
                notifyBottomReached();
                reachedBottom = true;
            }
        }
        else if (scrollY != maxScrollY) {
            bottomEdgeState = EDGE_NONE;
            reachedBottom = false;
        }
    }

    // Removing views

    @Override
    public void removeAllViewsInLayout() {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            if (layoutListener != null)
                layoutListener.onItemDetached(getChildAt(i));
        }
        super.removeAllViewsInLayout();
    }

    // Recycling views

    private List recycledViews = new ArrayList();

    /**
     * One queue per adapter view type. getRecycledView and recycleView skip types at or beyond
     * this count.
     */
    private void resetRecycler(int typeCount) {
        recycledViews.clear();
        for (int i = 0; i < typeCount; i++)
            recycledViews.add(new LinkedList());
    }

    /**
     * Returns null when the type has no pool or its queue is empty, so the adapter builds a new
     * view.
     */
    private View getRecycledView(int position) {
        int viewType = listAdapter.getItemViewType(position);
        return hasRecycler(viewType) ? (View) (((Queue) recycledViews.get(viewType)).poll())
                : null;
    }

    private void recycleView(int position, View view) {
        int viewType = listAdapter.getItemViewType(position);
        if (hasRecycler(viewType)) {
            ((Queue) recycledViews.get(viewType)).offer(view);
        }
    }

    private boolean hasRecycler(int viewType) {
        return viewType < recycledViews.size();
    }

    // Methods for external components

    public void setOnScrollStateChangedListener(
            VipComicScrollReaderListView$OnScrollStateChangedListener l) {
        scrollStateListener = l;
    }

    public void setOnComicPageChangeListener(
            VipComicScrollReaderListView$OnComicPageChangedListener l) {
        pageChangedListener = l;
    }

    public void setOnComicFlingListener(VipComicScrollReaderListView$OnComicFlingListener l) {
        flingListener = l;
    }

    public void setHelper(VipComicScrollReaderHelper helper) {
        pageHelper = helper;
    }

    public void setOnComicTouchListener(VipComicBaseReadingActivity$OnComicTouchListener l) {
        comicTouchListener = l;
    }

    public void setOnLayoutListener(VipComicScrollReaderListView$OnLayoutListener l) {
        layoutListener = l;
    }

    /**
     * A null drawable sets the gap to 0. Otherwise the gap is the drawable's intrinsic height.
     */
    public void setDivider(Drawable divider) {
        this.divider = divider;
        if (divider != null)
            setDividerHeight(divider.getIntrinsicHeight());
        else
            setDividerHeight(0);
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
        requestLayout();
        invalidate();
    }

    public BaseAdapter getListAdapter() {
        return listAdapter;
    }

    @Override
    public Adapter getAdapter() {
        return getListAdapter();
    }

    /**
     * The Adapter overload casts to ListAdapter and the next one to BaseAdapter, so other adapters
     * fail with ClassCastException.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        ListAdapter a = (ListAdapter) adapter;
        setAdapter(a);
    }

    /**
     * The old adapter is unregistered before the new one is registered, so only one adapter
     * notifies the shared observer.
     */
    public void setAdapter(ListAdapter adapter) {
        if (listAdapter != null)
            listAdapter.unregisterDataSetObserver(dataSetObserver);

        if (adapter != null) {
            isLoadingMore = false;
            listAdapter = (BaseAdapter) adapter;
            listAdapter.registerDataSetObserver(dataSetObserver);
            resetRecycler(listAdapter.getViewTypeCount());
        }
        else
            listAdapter = null;

        // resetList runs initView, clears the children and requests a layout, so the new data
        // starts at scroll 0.
        resetList();
    }

    @Override
    public View getSelectedView() {
        return getChildForPosition(selectedPosition);
    }

    /**
     * Null when the position isn't attached, since children map contiguously from
     * firstVisiblePosition.
     */
    private View getChildForPosition(int position) {
        return position < firstVisiblePosition || position > lastVisiblePosition ? null :
                getChildAt(position - firstVisiblePosition);
    }

    @Override
    public void setSelection(int position) {
        if (listAdapter != null) {
            int itemCount = listAdapter.getCount();

            if (position >= 0 && position < itemCount) {
                int offset = 0;
                // The loop runs to the new position, so the offset is the height of the items
                // before it.
                for (int i = 0; i < position; i++)
                    offset += ((ComicSectionPicInfo) listAdapter.getItem(i)).dstHeight +
                            dividerHeight;

                if (offset >= 0) {
                    selectedPosition = position;
                    // Example, items 1000 high with a 10 divider, position 3: scrollY is 3030 and
                    // scrollOffset 2020, and filling starts at item 2. The layout shift of -1010
                    // puts item 2 just above the top and item 3 at 0.
                    if (selectedPosition != itemCount - 1) {
                        scrollY = scrollOffset = offset;
                        if (selectedPosition > 0) {
                            lastVisiblePosition = position - 2;
                            scrollOffset -= ((ComicSectionPicInfo) listAdapter.getItem(
                                    selectedPosition - 1)).dstHeight + dividerHeight;
                        }
                        else {
                            lastVisiblePosition = position - 1;
                        }
                    }
                    else {
                        // For the last item the page ends at readingIndex. Example: index 1200 and
                        // a last item of 800 at offset 4040 give scrollY 3640; stepping back finds
                        // item 2, scrollOffset 2020, so item 3 sits at -610 and item 4 at 400.
                        int remainder =
                                pageHelper.getReadingIndex()
                                        - ((ComicSectionPicInfo) listAdapter.getItem(position)).dstHeight;
                        scrollY = offset - remainder;
                        while (remainder > 0 && position > 0) {
                            position--;
                            remainder -= ((ComicSectionPicInfo) listAdapter.getItem(position)).dstHeight +
                                    dividerHeight;
                        }
                        if (position > 0)
                            scrollOffset = scrollY
                                    + remainder
                                    - (--position >= 0 ? (((ComicSectionPicInfo) listAdapter.getItem(
                                            position)).dstHeight + dividerHeight) : 0);
                        else
                            scrollOffset = scrollY + remainder;

                        lastVisiblePosition = position - 1;
                    }

                    // Forces onLayout to drop the current children and refill from
                    // lastVisiblePosition + 1.
                    needsRelayout = true;

                    requestLayout();
                    // Stopping the fling keeps it from moving scrollY off the new page.
                    if (!flinger.isFinished())
                        flinger.stop();
                }
            }
        }
    }

    /**
     * When the adapter item at selectedPosition is no longer the picture shown there, the picture
     * is found again by identity. The scroll, the attached range and the holder offsets then move
     * by the change in its index.
     */
    private void recalculateOffset() {
        if (listAdapter == null)
            return;
        int currentPosition = selectedPosition;
        View selectedView = getChildForPosition(selectedPosition);
        if (selectedView == null)
            return;

        ComicSectionPicInfo data = ((ComicSectionPicInfo) listAdapter.getItem(selectedPosition));
        ComicSectionPicInfo currentData =
                ((VipComicScrollReaderHelper$ScrollReaderHolder) selectedView.getTag()).picInfo;

        int topOffset = selectedPosition - firstVisiblePosition;
        int bottomOffset = selectedPosition - lastVisiblePosition;

        // If the shown picture is not in the adapter, selectedPosition stays and diff is 0, so
        // nothing moves.
        if (data != currentData) {
            int count = listAdapter.getCount();
            for (int i = 0; i < count; i++) {
                ComicSectionPicInfo d =
                        ((ComicSectionPicInfo) listAdapter.getItem(i));
                if (d == currentData) {
                    selectedPosition = i;
                    break;
                }
            }

            int diff = selectedPosition - currentPosition;
            // Adds the heights of adapter items 0 through diff - 1. When diff items were added at
            // the front, these are exactly the new items. A negative diff adds nothing.
            for (int i = 0; i < diff; i++) {
                scrollOffset +=
                        ((ComicSectionPicInfo) listAdapter.getItem(i)).dstHeight
                                + dividerHeight;
            }
            scrollY = scrollOffset;

            // The attached range keeps its distances to the selected page.
            firstVisiblePosition = selectedPosition - topOffset;
            lastVisiblePosition = selectedPosition - bottomOffset;

            shiftContentOffset(diff);
        }
    }

    /**
     * Holder offsets serve as adapter positions in layoutChildren, so they must shift with the
     * data for the page indicator to stay right.
     */
    private void shiftContentOffset(int diff) {
        contentOffset += diff;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getTag() != null)
                ((VipComicScrollReaderHelper$ScrollReaderHolder) v.getTag()).offset += diff;
        }
    }

    public boolean isBusy() {
        return busy;
    }

    @Override
    public void requestLayout() {
        // Requests are dropped while a layout or scroll pass runs.
        if (!layoutSuspended)
            super.requestLayout();
    }

    /**
     * Clears the pressed state left from a down once a drag starts scrolling.
     */
    private void clearPressed() {
        if (pressedView != null) {
            pressedView.setPressed(false);
            pressedView = null;
            refreshDrawableState();
        }
        setPressed(false);
    }

    private void resetList() {
        initView();
        removeAllViewsInLayout();
        requestLayout();
    }

    /**
     * Static accessors give other classes, which receive this view as an argument, read or write
     * access to its private state and methods.
     */
    public static float getCurrentScale(VipComicScrollReaderListView vipComicScrollReaderListView) {
        return vipComicScrollReaderListView.currentScale;
    }

    public static int getMaxFlingVelocity(VipComicScrollReaderListView vipComicScrollReaderListView) {
        return vipComicScrollReaderListView.maxFlingVelocity;
    }

    /**
     * The stored value is truncated, e.g. 10 + 2.7 stores 12. The returned value is the new
     * scrollY.
     */
    public static int addToScrollY(VipComicScrollReaderListView vipComicScrollReaderListView, float f) {
        vipComicScrollReaderListView.scrollY += f;
        return vipComicScrollReaderListView.scrollY;
    }

    /**
     * Any positive value starts the zoom animation on the next draw. -1 stops it.
     */
    public static long setAnimStartTime(VipComicScrollReaderListView vipComicScrollReaderListView, long l) {
        vipComicScrollReaderListView.animStartTime = l;
        return vipComicScrollReaderListView.animStartTime;
    }

    public static Matrix getCurrentMatrix(VipComicScrollReaderListView vipComicScrollReaderListView) {
        return vipComicScrollReaderListView.currentMatrix;
    }

    public static Interpolator getInterpolator() {
        return INTERPOLATOR;
    }

    public static VipComicBaseReadingActivity$OnComicTouchListener getComicTouchListener(VipComicScrollReaderListView vipComicScrollReaderListView) {
        return vipComicScrollReaderListView.comicTouchListener;
    }

    public static VipComicScrollReaderListView$OnComicFlingListener getFlingListener(VipComicScrollReaderListView vipComicScrollReaderListView) {
        return vipComicScrollReaderListView.flingListener;
    }

    public static void callRecalculateOffset(VipComicScrollReaderListView vipComicScrollReaderListView) {
        vipComicScrollReaderListView.recalculateOffset();
    }

    public static void callHandleTopOverScroll(VipComicScrollReaderListView vipComicScrollReaderListView, float f) {
        vipComicScrollReaderListView.handleTopOverScroll(f);
    }

    public static void callClampHorizontal(VipComicScrollReaderListView vipComicScrollReaderListView, Matrix m, float[] is) {
        vipComicScrollReaderListView.clampHorizontal(m, is);
    }

    public static boolean isTouchAllowed(VipComicScrollReaderListView vipComicScrollReaderListView) {
        return vipComicScrollReaderListView.touchAllowed;
    }

    /**
     * Setting true makes the next onLayout forget maxScrollY.
     */
    public static boolean setNeedsRecount(VipComicScrollReaderListView vipComicScrollReaderListView, boolean b) {
        vipComicScrollReaderListView.needsRecount = b;
        return vipComicScrollReaderListView.needsRecount;
    }

    public static float[] getCurrentValues(VipComicScrollReaderListView vipComicScrollReaderListView) {
        return vipComicScrollReaderListView.currentValues;
    }

    public static Matrix getTargetMatrix(VipComicScrollReaderListView vipComicScrollReaderListView) {
        return vipComicScrollReaderListView.targetMatrix;
    }

    public static void callClearPressed(VipComicScrollReaderListView vipComicScrollReaderListView) {
        vipComicScrollReaderListView.clearPressed();
    }

    public static void callHandleBottomOverScroll(VipComicScrollReaderListView vipComicScrollReaderListView, float f) {
        vipComicScrollReaderListView.handleBottomOverScroll(f);
    }

    /**
     * Setting false lets checkRunningOutOfData fire the listener again.
     */
    public static boolean setLoadingMore(VipComicScrollReaderListView vipComicScrollReaderListView, boolean b) {
        vipComicScrollReaderListView.isLoadingMore = b;
        return vipComicScrollReaderListView.isLoadingMore;
    }

    public static void callResetList(VipComicScrollReaderListView vipComicScrollReaderListView) {
        vipComicScrollReaderListView.resetList();
    }

    public static boolean setTouchAllowed(VipComicScrollReaderListView vipComicScrollReaderListView, boolean b) {
        vipComicScrollReaderListView.touchAllowed = b;
        return vipComicScrollReaderListView.touchAllowed;
    }

    public static void callApplyScrollChange(VipComicScrollReaderListView vipComicScrollReaderListView) {
        vipComicScrollReaderListView.applyScrollChange();
    }

    /**
     * Only this setter changes busy; isBusy reads it.
     */
    public static boolean setBusy(VipComicScrollReaderListView vipComicScrollReaderListView, boolean b) {
        vipComicScrollReaderListView.busy = b;
        return vipComicScrollReaderListView.busy;
    }
}
