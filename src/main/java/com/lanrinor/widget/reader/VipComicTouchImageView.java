package com.lanrinor.widget.reader;

import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity$OnComicTouchListener;
import com.lanrinor.activity.reader.VipComicPortraitReadingActivity;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.MatrixEvaluator;

import unnamed.DoubleTapZoomAnimator;
import unnamed.ImageFlinger;
import unnamed.ScaleListener;
import unnamed.TouchGestureListener;
import unnamed.TouchListener;

/**
 * The zoomable picture of a pager page. The picture is fitted to the view width at scale 1; a
 * pinch or double tap zooms it between getMinScale and getMaxScale, a drag pans it and a fling
 * lets it glide. Touch modes: 0 none, 1 drag, 2 pinch, 3 fling, 4 zoom animation.
 */
public class VipComicTouchImageView extends ImageView {
    public boolean doubleTapZoom;
    public float lastTouchX;
    public float lastTouchY;
    private VipComicPortraitReadingActivity readingActivity;
    private Matrix drawMatrix = new Matrix();
    private float[] matrixValues = new float[9];
    private int touchMode;
    private float currentScale = 1.0F;
    private float minScale = 1.0F;
    private float maxScale = 3.0F;
    private int viewWidth;
    private int viewHeight;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private View.OnTouchListener userTouchListener;
    private ImageFlinger imageFlinger;
    private long lastDoubleTapTime;
    private boolean singleTapPending;
    private GestureCallback gestureCallback;
    private ZoomListener zoomListener;
    private Interpolator interpolator = new DecelerateInterpolator();
    private MatrixEvaluator matrixEvaluator = new MatrixEvaluator();
    private int pageIndex;

    public VipComicTouchImageView(Context context) {
        super(context);
        init(context);
    }

    public VipComicTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ImageView.ScaleType.MATRIX);
        this.gestureDetector = new GestureDetector(context, new TouchGestureListener(this, null));
        this.scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener(this, null));
        super.setOnTouchListener(new TouchListener(this, null));
    }

    public void setAttachedActivity(VipComicPortraitReadingActivity activity) {
        this.readingActivity = activity;
    }

    /**
     * Touches reach the listener and the activity: a tap in the middle turns the page or toggles
     * the bars, a long press takes a screenshot.
     */
    public void setOnComicTouchListener(VipComicBaseReadingActivity$OnComicTouchListener listener) {
        this.gestureCallback = new GestureCallback(this, listener);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        this.userTouchListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (this.drawMatrix != null) {
            refreshPage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        refreshPage();
    }

    /**
     * Fits the picture to the view width, centred vertically when it is shorter than the view.
     */
    public void refreshPage() {
        Drawable drawable = getDrawable();
        this.currentScale = 1.0F;
        this.touchMode = 0;
        this.drawMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && this.viewWidth > 0) {
            float scale = (float) this.viewWidth / drawable.getIntrinsicWidth();
            this.drawMatrix.setScale(scale, scale);
            float height = drawable.getIntrinsicHeight() * scale;
            if (height < this.viewHeight) {
                this.drawMatrix.postTranslate(0.0F, (this.viewHeight - height) / 2.0F);
            }
        }
        setImageMatrix(this.drawMatrix);
        notifyMatrixChanged(this.drawMatrix);
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }

    /**
     * 1 is the page before and 2 the page after the one shown.
     */
    public int getAdjacentPage(int direction) {
        return direction == 1 ? this.pageIndex - 1 : this.pageIndex + 1;
    }

    /**
     * Whether the picture is zoomed in past its fitted scale; barrage waits while it is.
     */
    public boolean isReady() {
        return getDrawable() != null && this.currentScale > this.minScale;
    }

    public Matrix getDisplayMatrix() {
        return new Matrix(this.drawMatrix);
    }

    public float getContentHeight() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0.0F;
        }
        this.drawMatrix.getValues(this.matrixValues);
        return drawable.getIntrinsicHeight() * this.matrixValues[Matrix.MSCALE_Y];
    }

    public float getDisplayedImageHeight() {
        return getContentHeight();
    }

    public void onMatrixChanged(Matrix matrix) {
        if (this.readingActivity != null && this.readingActivity.mBarrageContainer != null) {
            this.readingActivity.mBarrageContainer.setExtraMatrix(matrix);
        }
    }

    public void notifyMatrixChanged(Matrix matrix) {
        onMatrixChanged(matrix);
    }

    public static VipComicPortraitReadingActivity getReadingActivity(VipComicTouchImageView view) {
        return view.readingActivity;
    }

    public static Context getContext(VipComicTouchImageView view) {
        return view.getContext();
    }

    public static GestureCallback getGestureCallback(VipComicTouchImageView view) {
        return view.gestureCallback;
    }

    public static ZoomListener getZoomListener(VipComicTouchImageView view) {
        return view.zoomListener;
    }

    public static GestureDetector getGestureDetector(VipComicTouchImageView view) {
        return view.gestureDetector;
    }

    public static ScaleGestureDetector getScaleGestureDetector(VipComicTouchImageView view) {
        return view.scaleGestureDetector;
    }

    public static GestureDetector.OnDoubleTapListener getDoubleTapListener(VipComicTouchImageView view) {
        return view.doubleTapListener;
    }

    public static View.OnTouchListener getUserTouchListener(VipComicTouchImageView view) {
        return view.userTouchListener;
    }

    public static ImageFlinger getImageFlinger(VipComicTouchImageView view) {
        return view.imageFlinger;
    }

    public static void setImageFlinger(VipComicTouchImageView view, ImageFlinger flinger) {
        view.imageFlinger = flinger;
    }

    public static int getTouchMode(VipComicTouchImageView view) {
        return view.touchMode;
    }

    public static void setTouchMode(VipComicTouchImageView view, int mode) {
        view.touchMode = mode;
    }

    public static void setState(VipComicTouchImageView view, int mode) {
        view.touchMode = mode;
    }

    public static long getLastDoubleTapTime(VipComicTouchImageView view) {
        return view.lastDoubleTapTime;
    }

    public static void setLastDoubleTapTime(VipComicTouchImageView view, long time) {
        view.lastDoubleTapTime = time;
    }

    public static void setSingleTapPending(VipComicTouchImageView view, boolean pending) {
        view.singleTapPending = pending;
    }

    public static Matrix getDrawMatrix(VipComicTouchImageView view) {
        return view.drawMatrix;
    }

    public static Matrix getCurrentMatrix(VipComicTouchImageView view) {
        return view.drawMatrix;
    }

    public static void setDrawMatrix(VipComicTouchImageView view, Matrix matrix) {
        view.drawMatrix.set(matrix);
    }

    public static float[] getMatrixValues(VipComicTouchImageView view) {
        return view.matrixValues;
    }

    public static Interpolator getInterpolator(VipComicTouchImageView view) {
        return view.interpolator;
    }

    public static TypeEvaluator<Matrix> getMatrixEvaluator(VipComicTouchImageView view) {
        return (TypeEvaluator<Matrix>) view.matrixEvaluator;
    }

    public static float getCurrentScale(VipComicTouchImageView view) {
        return view.currentScale;
    }

    public static float getMinScale(VipComicTouchImageView view) {
        return view.minScale;
    }

    public static float getMaxScale(VipComicTouchImageView view) {
        return view.maxScale;
    }

    public static int getViewWidth(VipComicTouchImageView view) {
        return view.viewWidth;
    }

    public static int getViewHeight(VipComicTouchImageView view) {
        return view.viewHeight;
    }

    public static float getContentWidth(VipComicTouchImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return 0.0F;
        }
        view.drawMatrix.getValues(view.matrixValues);
        return drawable.getIntrinsicWidth() * view.matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Nothing can be zoomed or panned before the picture is there.
     */
    public static boolean isInteractionLocked(VipComicTouchImageView view) {
        return view.getDrawable() == null;
    }

    public static boolean isScaleDisabled(VipComicTouchImageView view) {
        return view.getDrawable() == null;
    }

    /**
     * Content that fits in the view does not move along that axis.
     */
    public static float clampDelta(VipComicTouchImageView view, float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0.0F : delta;
    }

    /**
     * Keeps the content over the view: content larger than the view cannot show a gap at an edge,
     * smaller content cannot leave the view.
     */
    public static void clampTranslation(VipComicTouchImageView view) {
        view.drawMatrix.getValues(view.matrixValues);
        float fixX = fixTranslation(view.matrixValues[Matrix.MTRANS_X], view.viewWidth, getContentWidth(view));
        float fixY = fixTranslation(view.matrixValues[Matrix.MTRANS_Y], view.viewHeight, view.getContentHeight());
        if (fixX != 0.0F || fixY != 0.0F) {
            view.drawMatrix.postTranslate(fixX, fixY);
        }
    }

    private static float fixTranslation(float trans, float viewSize, float contentSize) {
        float min;
        float max;
        if (contentSize <= viewSize) {
            min = 0.0F;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0.0F;
        }
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0.0F;
    }

    /**
     * Brings the scale back into [min, max] about the view centre.
     */
    public static void clampScale(VipComicTouchImageView view) {
        if (view.currentScale > view.maxScale) {
            setScaleAt(view, view.maxScale / view.currentScale, view.viewWidth / 2, view.viewHeight / 2, false);
        } else if (view.currentScale < view.minScale) {
            setScaleAt(view, view.minScale / view.currentScale, view.viewWidth / 2, view.viewHeight / 2, false);
        }
        clampTranslation(view);
    }

    /**
     * Multiplies the scale by deltaScale about the focus point. Without stretch the scale stops at
     * the limits; with it a pinch may go past them and snaps back when it ends.
     */
    public static void setScaleAt(VipComicTouchImageView view, double deltaScale, float focusX, float focusY, boolean stretch) {
        float lower = view.minScale;
        float upper = view.maxScale;
        if (stretch) {
            lower = view.minScale * 0.75F;
            upper = view.maxScale * 1.25F;
        }
        float origScale = view.currentScale;
        view.currentScale = (float) (view.currentScale * deltaScale);
        if (view.currentScale > upper) {
            view.currentScale = upper;
            deltaScale = upper / origScale;
        } else if (view.currentScale < lower) {
            view.currentScale = lower;
            deltaScale = lower / origScale;
        }
        view.drawMatrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        clampTranslation(view);
    }

    public static void scaleImage(VipComicTouchImageView view, float factor, float focusX, float focusY, boolean stretch) {
        setScaleAt(view, factor, focusX, focusY, stretch);
        view.setImageMatrix(view.drawMatrix);
    }

    /**
     * A view point in picture coordinates; clipped to the picture when clip is set.
     */
    public static PointF viewToImage(VipComicTouchImageView view, float x, float y, boolean clip) {
        view.drawMatrix.getValues(view.matrixValues);
        Drawable drawable = view.getDrawable();
        float imageX = (x - view.matrixValues[Matrix.MTRANS_X]) / view.matrixValues[Matrix.MSCALE_X];
        float imageY = (y - view.matrixValues[Matrix.MTRANS_Y]) / view.matrixValues[Matrix.MSCALE_Y];
        if (clip && drawable != null) {
            imageX = Math.min(Math.max(imageX, 0.0F), drawable.getIntrinsicWidth());
            imageY = Math.min(Math.max(imageY, 0.0F), drawable.getIntrinsicHeight());
        }
        return new PointF(imageX, imageY);
    }

    public static PointF imageToView(VipComicTouchImageView view, float x, float y) {
        view.drawMatrix.getValues(view.matrixValues);
        return new PointF(view.matrixValues[Matrix.MTRANS_X] + x * view.matrixValues[Matrix.MSCALE_X],
                view.matrixValues[Matrix.MTRANS_Y] + y * view.matrixValues[Matrix.MSCALE_Y]);
    }

    /**
     * The storyboard panel under the tap; -1 when the picture has no panels there.
     */
    public static int hitTestPicIndex(VipComicTouchImageView view, MotionEvent event) {
        if (!(view.getTag() instanceof ComicSectionPicInfo)) {
            return -1;
        }
        ComicSectionPicInfo picInfo = (ComicSectionPicInfo) view.getTag();
        if (picInfo.scaledStoryboard == null) {
            return -1;
        }
        PointF point = viewToImage(view, event.getX(), event.getY(), false);
        for (int i = 0; i < picInfo.scaledStoryboard.size(); i++) {
            if (picInfo.scaledStoryboard.get(i).contains((int) point.x, (int) point.y)) {
                return i;
            }
        }
        return -1;
    }

    public static void postAnimation(VipComicTouchImageView view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    public static void postMatrixAnimation(VipComicTouchImageView view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    public static void startZoomAnimation(VipComicTouchImageView view, DoubleTapZoomAnimator animator) {
        view.postOnAnimation(animator);
    }

    /**
     * A tap on the left goes to the page before, on the right to the page after.
     */
    public static void handleLeftTap(VipComicTouchImageView view, boolean animated) {
        if (view.readingActivity != null && view.readingActivity.mViewPager != null) {
            view.readingActivity.mViewPager.scrollToPrevious();
        }
    }

    public static void handleRightTap(VipComicTouchImageView view, boolean animated) {
        if (view.readingActivity != null && view.readingActivity.mViewPager != null) {
            view.readingActivity.mViewPager.scrollToNext();
        }
    }

    /**
     * Told when a pinch ends.
     */
    public interface ZoomListener {
        void onZoomEnd();
    }

    /**
     * Hands the touches of the picture to the comic touch listener and the reading activity.
     */
    public static class GestureCallback {
        final VipComicTouchImageView view;
        final VipComicBaseReadingActivity$OnComicTouchListener listener;

        GestureCallback(VipComicTouchImageView view, VipComicBaseReadingActivity$OnComicTouchListener listener) {
            this.view = view;
            this.listener = listener;
        }

        public boolean onTouchDown(MotionEvent event) {
            return this.listener != null && this.listener.onTouchDown(event);
        }

        public void onDrag(int dx, int dy) {
            if (this.listener != null) {
                this.listener.onTouchMove(dx, dy);
            }
        }

        public void onPointerDown(MotionEvent event) {
            if (this.listener != null) {
                this.listener.onTouchEvent(event);
            }
        }

        public void onTouchEnd(float x, float y) {
            if (this.listener != null) {
                this.listener.onTouchEnd();
            }
        }

        public void onTapCenter() {
            if (this.view.readingActivity != null) {
                this.view.readingActivity.onPageTurn();
            }
        }

        public void onLongPress(MotionEvent event) {
            if (this.view.readingActivity != null) {
                this.view.readingActivity.takeScreenShot(event);
            }
        }

        public void onDoubleTapStart() {
        }
    }
}
