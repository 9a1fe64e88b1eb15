package com.lanrinor.widget.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.downloader.VipComicReadTaskListener;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PagerPicLoadRunnable;
import unnamed.PagerPicTaskListener;
import unnamed.PagerTapListener;
import unnamed.ScrollFlinger;
import com.lanrinor.R;

@Deprecated
public class VipComicScrollReaderPager extends View implements Handler.Callback {

    /**
     * Constants from different groups share values (both inactive edge states are 0; MODE_SCROLL,
     * TASK_TYPE_REQUEST and the active edge states are 1), so each is only meaningful against the
     * field it is compared with.
     */
    public static final int BOTTOM_EDGE_INACTIVE_STATE = 0;
    public static final int TOP_EDGE_INACTIVE_STATE = 0;
    public static final int TOP_EDGE_ACTIVE_STATE = 1;
    public static final int BOTTOM_EDGE_ACTIVE_STATE = 1;
    public static final int MODE_ZOOM = 2;
    public static final int MODE_SCROLL = 1;
    /**
     * Values returned by getScaleState: 0 when the X scale is within 0.001 of 1, 1 when it is
     * below that, 2 when it is above.
     */
    public static final int SCALE_RATIO_STATE_MIN = 0;
    /**
     * Passed with each load request; sendPageLoad picks 2 when the newly current page lies after
     * the previous one or their order is unknown, and 1 otherwise.
     */
    public static final int TASK_TYPE_SCROLL_REQUEST = 2;
    public static final int TASK_TYPE_REQUEST = 1;
    /**
     * The only message code handleMessage acts on; its obj is an Object[] of picInfo, list index
     * and task type.
     */
    public static final int MSG_TYPE_SHOW = 0;
    public static final int SCALE_RATIO_STATE_MAX = 2;
    public static final int SCALE_RATIO_STATE_NORMAL = 1;
    /**
     * Vertical gap in pixels above every page, used both by measurePictures and by the per-frame
     * layout in onDraw.
     */
    private static final int PAGE_MARGIN = 10;
    private int payTextSize;
    /**
     * Content-space y of the viewport's top edge; a page's canvas y is its content y minus
     * scrollY, before the matrix applies.
     */
    private int scrollY;
    private GestureDetector gestureDetector;
    /**
     * 0 between gestures, MODE_SCROLL during a one-finger drag and MODE_ZOOM once two pointers are
     * more than 10 px apart; onTouchEvent compares it against the literals 1 and 2.
     */
    private int touchMode = 0;
    /**
     * Edge states latch, so onTopReached and onBottomReached fire once per arrival at an edge and
     * re-arm only after scrollY moves off it.
     */
    private int topEdgeState;
    private int bottomEdgeState;
    private VipComicScrollReaderPager$ReaderPageStateChangedListener stateListener;
    /**
     * Last page reported through onPageChanged, kept so the same section and index are not
     * reported twice in a row.
     */
    private String lastSectionId;
    private int lastPageIndexHint;
    /**
     * Top clamp bound in content space; scrollY may reach firstPageOffset - 1. setList resets it
     * to 0.
     */
    private int firstPageOffset;
    /**
     * Total content height from measurePictures: one PAGE_MARGIN plus dstHeight per picture.
     */
    private int contentHeight;
    /**
     * Cached in onLayout and 0 before it; picture heights and both clamp bounds depend on them.
     */
    private int viewHeight;
    private int viewWidth;
    private float textSpacing;
    private int textColor;
    private int hintColor;
    /**
     * Set by clampScrollOffset each frame and read by onSwipeRelease to decide whether a release
     * at an edge looks for a section.
     */
    private boolean atTop;
    private boolean atBottom;
    private int hintTextSize;
    private String emptyText;
    /**
     * Set by every scroll-mode move; ACTION_UP consults it only when no pinch took place.
     */
    private boolean flingPending;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    private int placeholderColor;
    private ScrollFlinger flinger;
    /**
     * Pinch pivot: the midpoint of the two pointers taken at ACTION_POINTER_DOWN and kept for the
     * whole pinch.
     */
    private float[] pinchFocus;
    private PointF currentTouch;
    /**
     * Where the finger went down; the slop-adjusted horizontal pan and the edge-swipe test on
     * release both measure from it.
     */
    private PointF downTouch;
    /**
     * Previous move position, Integer.MIN_VALUE until the first move after ACTION_DOWN; the
     * sentinel makes that first move scroll by the distance from the down point instead of a
     * per-move delta.
     */
    private int lastTouchY;
    private int lastTouchX;
    /**
     * Fixed 6-pixel slop, set in each constructor and subtracted from drag distances in scroll
     * mode.
     */
    private int touchSlop;
    /**
     * Start time in ms of the matrix transition, or -1 when none runs; while it is positive onDraw
     * interpolates and onTouchEvent refuses input.
     */
    private long animStartTime;
    /**
     * currentMatrix is the working matrix gestures edit, committedMatrix the one the last frame
     * drew, savedMatrix the snapshot a gesture starts from, and the three anim matrices carry a
     * 200 ms transition.
     */
    private Matrix committedMatrix;
    private Matrix currentMatrix;
    private Matrix savedMatrix;
    private Matrix animStartMatrix;
    private Matrix animEndMatrix;
    private Matrix animCurrentMatrix;
    /**
     * Reset to true on each ACTION_DOWN and cleared when that touch stops a running fling; other
     * classes read and write it through the static accessors.
     */
    private boolean autoScrollAllowed;
    private VipComicSectionPreloadManager preloadManager;
    /**
     * laidOut and touchEnabled must both be true for onTouchEvent to handle anything.
     */
    private boolean touchEnabled;
    private boolean pinching;
    /**
     * scaleSpacing is the current distance between two pointers and initialSpacing the distance at
     * ACTION_POINTER_DOWN; their ratio is the pinch factor.
     */
    private float scaleSpacing;
    private float initialSpacing;
    private boolean laidOut;
    /**
     * Change in scrollY since the previous frame, recomputed in onDraw together with lastScrollY;
     * package-visible.
     */
    int scrollDelta;
    /**
     * Bound to the main Looper with this view as callback, so requests queued by sendPageLoad
     * reach handleMessage on the main thread.
     */
    public Handler pageHandler;
    public VipComicReadTaskListener readTaskListener;
    private Paint paint;
    /**
     * Reused for every page in onDraw, so no rectangles are allocated while drawing.
     */
    private Rect srcRect;
    private Rect dstRect;
    /**
     * Section ids handed to setList, each mapped to true; only the first picture's section of each
     * list is recorded.
     */
    private Map<String, Boolean> loadedSections;
    /**
     * Copy of the list given to setList; measuring and onDraw write layout fields into the shared
     * ComicSectionPicInfo objects.
     */
    private List<ComicSectionPicInfo> pictures;
    /**
     * Section and in-section index of the current page; they change even when a fast scroll
     * suppresses the load request.
     */
    private int currentPageIndex;
    /**
     * Position in pictures of the first overlapping page in the last frame.
     */
    private int currentPicIndex;
    private String currentSectionId;
    private int lastScrollY;
    /**
     * Reset to true before each frame's page loop so only the first overlapping page updates the
     * current page.
     */
    private boolean needsScrollCheck;
    /**
     * Loop counter over pictures in onDraw, starting at -1 so the first increment yields 0.
     */
    private int visibleIndex;
    /**
     * Density-scaled fling thresholds from ViewConfiguration; ACTION_UP caps velocity with the
     * maximum and flings only above the minimum.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Scratch reference to the bitmap being drawn, valid within one loop iteration.
     */
    private Bitmap pageBitmap;
    private String loadingText;
    private VipComicBaseReadingActivity attachedActivity;
    private int normalTextSize;
    /**
     * Nine-value scratch buffers; currentValues is shared by many methods, so each one refills it
     * with getValues before reading.
     */
    private float[] currentValues;
    private float[] targetValues;
    private float[] animValues;

    /**
     * All three constructors do the same setup before initView, which needs doubleTapListener
     * already set: touch positions start at the Integer.MIN_VALUE sentinel, animStartTime at -1
     * meaning no transition, and the handler and listeners take this view.
     */
    public VipComicScrollReaderPager(Context context) {
        super(context);
        this.lastTouchY = Integer.MIN_VALUE;
        this.lastTouchX = Integer.MIN_VALUE;
        this.touchSlop = 6;
        this.animStartTime = -1L;
        this.committedMatrix = new Matrix();
        this.currentMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.animStartMatrix = new Matrix();
        this.animCurrentMatrix = new Matrix();
        this.animEndMatrix = new Matrix();
        this.autoScrollAllowed = true;
        this.touchEnabled = true;
        this.scrollDelta = 0;
        this.pageHandler = new Handler(Looper.getMainLooper(), this);
        this.readTaskListener = new PagerPicTaskListener(this);
        this.doubleTapListener = new PagerTapListener(this);
        this.initView();
    }

    /**
     * Same setup as the one-argument constructor, for inflation with layout attributes.
     */
    public VipComicScrollReaderPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lastTouchY = Integer.MIN_VALUE;
        this.lastTouchX = Integer.MIN_VALUE;
        this.touchSlop = 6;
        this.animStartTime = -1L;
        this.committedMatrix = new Matrix();
        this.currentMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.animStartMatrix = new Matrix();
        this.animCurrentMatrix = new Matrix();
        this.animEndMatrix = new Matrix();
        this.autoScrollAllowed = true;
        this.touchEnabled = true;
        this.scrollDelta = 0;
        this.pageHandler = new Handler(Looper.getMainLooper(), this);
        this.readTaskListener = new PagerPicTaskListener(this);
        this.doubleTapListener = new PagerTapListener(this);
        this.initView();
    }

    /**
     * Same setup again, with a default style as well.
     */
    public VipComicScrollReaderPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.lastTouchY = Integer.MIN_VALUE;
        this.lastTouchX = Integer.MIN_VALUE;
        this.touchSlop = 6;
        this.animStartTime = -1L;
        this.committedMatrix = new Matrix();
        this.currentMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.animStartMatrix = new Matrix();
        this.animCurrentMatrix = new Matrix();
        this.animEndMatrix = new Matrix();
        this.autoScrollAllowed = true;
        this.touchEnabled = true;
        this.scrollDelta = 0;
        this.pageHandler = new Handler(Looper.getMainLooper(), this);
        this.readTaskListener = new PagerPicTaskListener(this);
        this.doubleTapListener = new PagerTapListener(this);
        this.initView();
    }

    /**
     * Unpacks the picture, list index and task type queued by sendPageLoad and posts a
     * PagerPicLoadRunnable through ThreadManager. Returns true for every message; unknown codes
     * are ignored.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TYPE_SHOW: {
                // Messages whose obj is not an Object[] are dropped without effect.
                if (msg.obj instanceof Object[]) {
                    Object[] params = (Object[]) msg.obj;
                    ComicSectionPicInfo picInfo = (ComicSectionPicInfo) params[0];
                    int index = (Integer) params[1];
                    int taskType = (Integer) params[2];
                    PagerPicLoadRunnable task = new PagerPicLoadRunnable(this, picInfo, index, taskType);
                    ThreadManager.post(task, 5, null, true);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * Holds one listener; a later call replaces it, and null silences callbacks because every call
     * site checks for null.
     */
    public void setReaderPagerStateChangedListener(VipComicScrollReaderPager$ReaderPageStateChangedListener listener) {
        this.stateListener = listener;
    }

    /**
     * Loads colors, text sizes and strings from resources, creates scratch buffers, the flinger
     * and the gesture detector, and fetches the preload manager from the plugin runtime.
     */
    private void initView() {
        ViewConfiguration config = ViewConfiguration.get(this.getContext());
        this.scrollY = 0;
        this.currentValues = new float[9];
        this.targetValues = new float[9];
        this.animValues = new float[9];
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        this.loadedSections = new HashMap<>();
        this.placeholderColor = this.getResources().getColor(R.color.reading_loading_color_bg);
        this.textColor = this.getResources().getColor(R.color.reading_loading_color_text_main);
        this.hintColor = this.getResources().getColor(R.color.reading_loading_color_text_sub);
        this.normalTextSize = this.getResources().getDimensionPixelSize(R.dimen.scroll_reader_normal_text_size);
        this.payTextSize = this.getResources().getDimensionPixelSize(R.dimen.scroll_reader_pay_text_size);
        this.hintTextSize = this.getResources().getDimensionPixelSize(R.dimen.scroll_reader_hint_text_size);
        this.emptyText = this.getResources().getString(R.string.current_pic_txt);
        this.textSpacing = (this.getResources().getDimension(R.dimen.scroll_reader_text_spacing));
        this.loadingText = "图片加载中";
        this.pinchFocus = new float[2];
        this.currentTouch = new PointF();
        this.downTouch = new PointF();
        this.paint = new Paint();
        this.flinger = new ScrollFlinger(this);
        // The detector's own listener does nothing, so it serves only the double taps routed to
        // doubleTapListener.
        this.gestureDetector = new GestureDetector(null, new GestureDetector.SimpleOnGestureListener());
        this.gestureDetector.setOnDoubleTapListener(this.doubleTapListener);
        this.minFlingVelocity = config.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = config.getScaledMaximumFlingVelocity();
        this.preloadManager = (VipComicSectionPreloadManager) VipComicPluginManager.getInstance().getRuntime().getManager(10);
    }

    /**
     * Each frame applies the view matrix, clamps scrollY, then walks every picture once from the
     * top of content, drawing those near the viewport and updating current-page and page-change
     * state on the way. Any exception or OutOfMemoryError ends the frame early.
     */
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            canvas.drawColor(-16777216);
            // Without a list only the background is drawn.
            if (this.pictures != null) {
                // 如果有矩阵动画，绘制过渡效果
                if (this.animStartTime > 0) {
                    this.drawTransition(canvas);
                }
                // 否则，直接绘制
                else {
                    canvas.setMatrix(currentMatrix);
                    // Recording what this frame drew lets the next ACTION_DOWN snapshot it into
                    // savedMatrix and lets scrolling read its scale and translation.
                    this.committedMatrix.set(currentMatrix);
                }
                // Clamping needs the scale and translation actually on screen, which during a
                // transition is the interpolated matrix.
                if (this.animStartTime > 0) {
                    this.animCurrentMatrix.getValues(this.currentValues);
                } else {
                    this.currentMatrix.getValues(this.currentValues);
                }

                // Clamping before layout keeps a zoom change or a shorter list from leaving
                // scrollY outside the content.
                this.clampScrollOffset(this.currentValues);
                // preBottom is the canvas y of the previous page's bottom; starting at -scrollY
                // makes every drawTop equal the page's content top minus scrollY.
                int preBottom = -this.scrollY;
                this.scrollDelta = this.scrollY - this.lastScrollY;
                this.lastScrollY = this.scrollY;
                // scrollTop and scrollBottom bound the viewport in content coordinates.
                int scrollTop = this.scrollY;
                int scrollBottom = scrollTop + this.getHeight();
                // bottom/top are content coordinates, drawTop is the canvas coordinate of the page
                int bottom = 0;
                // visibleIndex starts at -1 so the loop's first increment gives 0.
                this.needsScrollCheck = true;
                this.visibleIndex = -1;
                for (ComicSectionPicInfo picInfo : this.pictures) {
                    ++this.visibleIndex;
                    int drawTop = preBottom + PAGE_MARGIN;
                    int pageHeight = picInfo.dstHeight;
                    int width = this.viewWidth;
                    // Example with scrollY 0, view height 1000 and two 1000-px pages: page 0 gets
                    // bottom 1010, top 10, drawTop 10; page 1 gets bottom 2020, top 1020, drawTop
                    // 1020, so it does not overlap while scrollBottom is 1000.
                    int fullHeight = pageHeight + PAGE_MARGIN;
                    bottom += fullHeight;
                    int top = bottom - pageHeight;
                    // True when any part of the page lies between scrollTop and scrollBottom, not
                    // only when all of it does.
                    boolean completelyVisible = bottom >= scrollTop && top <= scrollBottom;
                    // pages next to the visible area are still handled so they can be preloaded
                    boolean isVisible = completelyVisible || (bottom + pageHeight + PAGE_MARGIN >= scrollTop && bottom + PAGE_MARGIN <= scrollBottom);
                    // A page is skipped only when it fails both the overlap and the widened test
                    // and its previous page's bottom lies above scrollTop or more than this page's
                    // height below scrollBottom; other pages reach the draw branch.
                    if (!isVisible && (bottom - fullHeight < scrollTop || bottom - fullHeight - pageHeight > scrollBottom)) {
                        picInfo.needDraw = false;
                        picInfo.isVisible = false;
                    } else {
                        // Only overlapping pages record their canvas position in top and left.
                        if (completelyVisible) {
                            picInfo.isVisible = true;
                            picInfo.top = drawTop;
                            picInfo.left = 0;
                        } else {
                            picInfo.isVisible = false;
                        }
                        picInfo.needDraw = true;
                        // Both hooks run for every page reaching here but act only on overlapping
                        // ones: the first sets the current page, the second handles the page
                        // straddling scrollBottom.
                        this.updateCurrentSection(completelyVisible, picInfo, this.visibleIndex);
                        this.notifyVisiblePage(completelyVisible, picInfo, top, bottom, scrollBottom, this.visibleIndex);
                        if (picInfo.isBitmapReady()) {
                            this.pageBitmap = picInfo.getBitmap();
                            // A page measured without a height got 1000 px from calcPictureHeight,
                            // so its real size is taken from the first bitmap and everything is
                            // remeasured.
                            if (picInfo.width == 0 || picInfo.height == 0) {
                                picInfo.width = this.pageBitmap.getWidth();
                                picInfo.height = this.pageBitmap.getHeight();
                                // A page wholly above the viewport pushes scrollY by its height
                                // change so the pages on screen stay put. Example: viewWidth 1080
                                // and an 800x1600 bitmap give 1600*1080/800 = 2160, so scrollY
                                // rises by 1160.
                                if (bottom <= this.scrollY) {
                                    this.scrollY += picInfo.height * this.viewWidth / picInfo.width - 1000;
                                }
                                // The rest of this frame still uses the old heights; invalidate
                                // schedules a frame with the new ones.
                                this.remeasurePictures();
                                this.invalidate();
                            }
                            // The whole bitmap is scaled into a view-wide rectangle dstHeight
                            // tall, with bitmap filtering on.
                            this.srcRect.set(0, 0, picInfo.width, picInfo.height);
                            this.dstRect.set(0, drawTop, width, pageHeight + drawTop);
                            this.paint.setFilterBitmap(true);
                            canvas.drawBitmap(this.pageBitmap, this.srcRect, this.dstRect, this.paint);
                        } else {
                            // No bitmap yet: fill the page area with the placeholder color and
                            // draw centred text.
                            this.paint.reset();
                            this.paint.setColor(this.placeholderColor);
                            this.dstRect.set(0, drawTop, width, pageHeight + drawTop);
                            canvas.drawRect(this.dstRect, this.paint);
                            int cx = width / 2;
                            int cy = drawTop + pageHeight / 2;
                            this.paint.reset();
                            this.paint.setColor(this.textColor);
                            this.paint.setTextAlign(Paint.Align.CENTER);
                            // findSection may return null, in which case the plain page label at
                            // normal size is used.
                            ComicSection s = attachedActivity.mReadingState.findSection(picInfo.sectionId);
                            // Default label shows the 1-based page number (index + 1), with the
                            // loading text as subtext.
                            String text = "" + "第" + (picInfo.index + 1) + "页";
                            String subtext = this.loadingText;
                            if (s != null) {
                                // Pay sections use payTextSize, others normalTextSize; both grow
                                // by 20 px outside reading mode 1.
                                if (s.payFlag != 0) {
                                    this.paint.setTextSize(attachedActivity.mReadingState.mode == 1 ? (float) this.payTextSize : (float) (this.payTextSize + 20));
                                } else {
                                    this.paint.setTextSize(this.attachedActivity.mReadingState.mode == 1 ? (float) this.normalTextSize : (float) (this.normalTextSize + 20));
                                }

                                // payFlag 1, 2 and 3 replace the label with a purchase in
                                // progress, failed or cancelled message built from the section
                                // name; 2 and 3 also drop the subtext.
                                if (s.payFlag == 1) {
                                    text = "正在购买" + s.name;
                                } else if (s.payFlag == 2) {
                                    text = s.name + "购买失败";
                                    subtext = "";
                                } else if (s.payFlag == 3) {
                                    text = s.name + "购买已取消";
                                    subtext = "";
                                }
                            } else {
                                this.paint.setTextSize(this.attachedActivity.mReadingState.mode == 1 ? (float) this.normalTextSize : (float) (this.normalTextSize + 20));
                            }
                            canvas.drawText(text, cx, cy, this.paint);
                            // Subtext sits 2 * textSpacing below the label (plus 10 px outside
                            // mode 1), in the hint color and hint size.
                            if (!TextUtils.isEmpty(subtext)) {
                                this.paint.setTextSize(this.attachedActivity.mReadingState.mode == 1 ? (float) this.hintTextSize : (float) (this.hintTextSize + 10));
                                this.paint.setColor(this.hintColor);
                                canvas.drawText(subtext, cx, (int) ((float) (cy + (attachedActivity.mReadingState.mode == 1 ? 0 : 10)) + this.textSpacing * 2), this.paint);
                            }
                        }
                    }
                    // Advance by the page height only; the next iteration adds the margin.
                    preBottom = drawTop + pageHeight;
                }
            }
        } catch (OutOfMemoryError error) {
            if (QLog.isColorLevel()) {
                QLog.i("VipComicScrollReaderPager", QLog.CLR, "VipComicScrollReaderPager ondraw OOM");
            }
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pins scrollY between firstPageOffset - 1 + ty/scale and contentHeight + 1 - viewHeight +
     * ((scale - 1) * viewHeight + ty)/scale, using the matrix on screen, and sets atTop or
     * atBottom. Example at scale 1, ty 0, firstPageOffset 0, contentHeight 5000 and viewHeight
     * 1000: scrollY stays within -1 to 4001.
     */
    private void clampScrollOffset(float[] values) {
        float ty = values[Matrix.MTRANS_Y];
        float scale = values[Matrix.MSCALE_Y];
        int first = this.firstPageOffset - 1;
        int last = this.contentHeight + 1;
        if (this.scrollY <= (int) ((float) first + ty / scale)) {
            if (this.topEdgeState != TOP_EDGE_ACTIVE_STATE) {
                this.topEdgeState = TOP_EDGE_ACTIVE_STATE;
                if (this.stateListener != null) {
                    this.stateListener.onTopReached();
                }
            }
            this.atTop = true;
            this.scrollY = (int) ((float) first + ty / scale);
        } else {
            this.atTop = false;
            this.topEdgeState = TOP_EDGE_INACTIVE_STATE;
        }

        // When content is shorter than the view the bottom bound lies below the top one, and since
        // this check runs second it decides scrollY, leaving both atTop and atBottom true.
        float bottomBase = (float) (last - this.viewHeight);
        if (this.scrollY >= (int) (bottomBase + ((scale - 1.0F) * (float) this.viewHeight + ty) / scale)) {
            if (this.bottomEdgeState != BOTTOM_EDGE_ACTIVE_STATE) {
                this.bottomEdgeState = BOTTOM_EDGE_ACTIVE_STATE;
                if (this.stateListener != null) {
                    this.stateListener.onBottomReached();
                }
            }

            this.atBottom = true;
            this.scrollY = (int) (bottomBase + (ty + (float) this.viewHeight * (scale - 1.0F)) / scale);
        } else {
            this.atBottom = false;
            this.bottomEdgeState = BOTTOM_EDGE_INACTIVE_STATE;
        }
    }

    /**
     * Settled means a speed below 4 in either direction, in whatever units ScrollFlinger reports.
     */
    private boolean isScrollerSettled() {
        return Math.abs(this.flinger.getVelocity()) < 4;
    }

    /**
     * Only the first overlapping page of a frame passes the needsScrollCheck gate. A load request
     * goes out only when that page differs from the previous current one and the flinger is
     * settled, but the current section and index change either way, so pages crossed during a fast
     * fling are not requested here.
     */
    private void updateCurrentSection(boolean completelyVisible, ComicSectionPicInfo picInfo, int pageIndex) {
        if (completelyVisible && this.needsScrollCheck) {
            this.needsScrollCheck = false;
            this.currentPicIndex = pageIndex;
            if (!TextUtils.equals(this.currentSectionId, picInfo.sectionId) || this.currentPageIndex != picInfo.index) {
                if (this.isScrollerSettled()) {
                    // Passes the old current page so sendPageLoad can compare positions; the
                    // fields are overwritten only afterwards.
                    this.sendPageLoad(picInfo, pageIndex, this.currentPageIndex, this.currentSectionId);
                }

                this.currentSectionId = picInfo.sectionId;
                this.currentPageIndex = picInfo.index;
            }

        }
    }

    /**
     * Handles the overlapping page whose bottom reaches scrollBottom (within 1 px) and decides
     * whether it or the page before it is being read. Mode 1 needs 66% and mode 2 needs 20% of the
     * page showing, measured against its height or, when that share exceeds the view, the view
     * height; other modes report nothing.
     */
    private void notifyVisiblePage(boolean completelyVisible, ComicSectionPicInfo picInfo, int top, int bottom, int scrollBottom, int pageIndex) {
        if (completelyVisible && top < scrollBottom && bottom + 1 >= scrollBottom) {
            double ratio;
            if (this.attachedActivity.mReadingState.mode == 1) {
                ratio = 0.66;
            } else {
                if (this.attachedActivity.mReadingState.mode != 2) {
                    return;
                }

                ratio = 0.2;
            }

            int visibleHeight = scrollBottom - top;
            int viewHeight = this.getHeight();
            // Example in mode 1 with a 1000-px view: a 1200-px page needs 792 visible pixels,
            // while a 2000-px page exceeds the view at 66% and needs 660.
            int tileSize = picInfo.dstHeight * ratio <= viewHeight ? picInfo.dstHeight : viewHeight;
            // the last page is not shown enough yet, so the previous one still counts as current
            if (!(visibleHeight >= ratio * tileSize) && pageIndex > 0) {
                picInfo = this.pictures.get(pageIndex - 1);
            }

            // Compared with the last report rather than the current-page fields, so each change is
            // reported once across frames.
            if (!TextUtils.equals(this.lastSectionId, picInfo.sectionId) || this.lastPageIndexHint != picInfo.index) {
                if (this.stateListener != null) {
                    this.stateListener.onPageChanged(picInfo);
                }

                this.lastPageIndexHint = picInfo.index;
                this.lastSectionId = picInfo.sectionId;
            }

        }
    }

    /**
     * Chooses the task type by comparing the new page with the previous current one: within one
     * section a higher index gives 2; across sections the positions in sectionIndexMap decide the
     * same way; a null map or a missing section gives 2. The request is queued on pageHandler
     * instead of being handled here.
     */
    private void sendPageLoad(ComicSectionPicInfo picInfo, int pageIndex, int index, String sectionId) {
        int taskType;
        if (picInfo.sectionId.equals(sectionId)) {
            // Example: previous page 3, new page 4 of the same section gives 2; new page 2 gives
            // 1.
            if (picInfo.index > index) {
                taskType = TASK_TYPE_SCROLL_REQUEST;
            } else {
                taskType = TASK_TYPE_REQUEST;
            }
        } else if (this.attachedActivity.mReadingState.sectionIndexMap != null && this.attachedActivity.mReadingState.sectionIndexMap.get(sectionId) != null && this.attachedActivity.mReadingState.sectionIndexMap.get(picInfo.sectionId) != null) {
            int currentIdx = (int) (Integer) this.attachedActivity.mReadingState.sectionIndexMap.get(sectionId);
            int nextIdx = (int) (Integer) this.attachedActivity.mReadingState.sectionIndexMap.get(picInfo.sectionId);
            if (nextIdx > currentIdx) {
                taskType = TASK_TYPE_SCROLL_REQUEST;
            } else {
                taskType = TASK_TYPE_REQUEST;
            }
        } else {
            taskType = TASK_TYPE_SCROLL_REQUEST;
        }

        // Message.obtain takes a pooled message targeted at pageHandler; sendToTarget queues it
        // for handleMessage.
        Message message = Message.obtain(this.pageHandler);
        message.obj = new Object[]{picInfo, pageIndex, taskType};
        message.what = MSG_TYPE_SHOW;
        message.sendToTarget();
    }

    /**
     * Interpolates all nine values from animStartMatrix to animEndMatrix over 200 ms, invalidating
     * until done. Example: 50 ms in, fDuration is 0.25, so a scale going from 2 to 1 is drawn at
     * 1.75. Past 200 ms it applies the end matrix, makes it committed and saved so the next
     * gesture starts from it, and clears animStartTime.
     */
    private void drawTransition(Canvas canvas) {
        long getTime = System.currentTimeMillis();
        if (getTime - this.animStartTime < 200L) {
            this.animStartMatrix.getValues(this.currentValues);
            this.animEndMatrix.getValues(this.targetValues);
            // Clamped to 0 through 1; a negative value can only come from the wall clock moving
            // backwards.
            float fDuration = (float) (getTime - this.animStartTime) / 200.0F;
            if (fDuration < 0.0F) {
                fDuration = 0;
            } else if (fDuration > 1.0F) {
                fDuration = 1.0F;
            }
            for (int i = 0; i < 9; ++i) {
                this.animValues[i] = this.currentValues[i] + (this.targetValues[i] - this.currentValues[i]) * fDuration;
            }
            this.animCurrentMatrix.setValues(this.animValues);
            canvas.setMatrix(this.animCurrentMatrix);
            this.invalidate();
        } else {
            this.animStartTime = -1L;
            canvas.setMatrix(this.animEndMatrix);
            this.committedMatrix.set(this.animEndMatrix);
            this.savedMatrix.set(this.animEndMatrix);
            this.invalidate();
        }
    }

    public boolean isFlinging() {
        return ScrollFlinger.isRunning(flinger);
    }

    public void setAttachedActivity(VipComicBaseReadingActivity activity) {
        this.attachedActivity = activity;
    }

    /**
     * Refuses input before the first layout and during a matrix transition; otherwise feeds the
     * gesture detector and velocity tracker, then handles scroll, pinch and release by action,
     * returning true except when the listener claims ACTION_DOWN.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (!this.laidOut || !this.touchEnabled) {
            return false;
        }
        if (this.animStartTime > 0) {
            // touchMode is reset so no scroll or pinch state survives the transition.
            this.touchMode = 0;
            return false;
        }
        this.gestureDetector.onTouchEvent(ev);
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.autoScrollAllowed = true;
                // Returning false on ACTION_DOWN means, under Android's dispatch rules, this view
                // does not get the rest of the gesture.
                if (this.stateListener != null && this.stateListener.shouldInterceptTouch()) {
                    return false;
                }
                this.downTouch.set(ev.getX(), ev.getY());
                // The drag starts from what was last drawn, not from the working matrix.
                this.savedMatrix.set(this.committedMatrix);
                this.touchMode = MODE_SCROLL;
                // Touching a running fling stops it and clears autoScrollAllowed for this gesture.
                if (this.flinger != null && ScrollFlinger.isRunning(flinger)) {
                    this.autoScrollAllowed = false;
                    ScrollFlinger.stop(flinger);
                }
                this.lastTouchY = Integer.MIN_VALUE;
                this.lastTouchX = Integer.MIN_VALUE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only with the pointers more than 10 px apart, which also keeps
                // initialSpacing, the later divisor, above 10.
                this.scaleSpacing = getPointerSpacing(ev);
                this.initialSpacing = this.scaleSpacing;
                if (this.scaleSpacing > 10.0F) {
                    this.touchMode = MODE_ZOOM;
                    setFocusMidpoint(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance from the down point, minus touchSlop on each axis that exceeded it,
                // pans the working matrix horizontally; alignMatrix discards that pan at scale 1
                // or below. Example with touchSlop 6: a drag of -20 px becomes -14.
                if (this.touchMode == 1) {
                    this.currentTouch.set(ev.getX(), ev.getY());
                    int deltaX = (int) (this.currentTouch.x - this.downTouch.x);
                    int deltaY = (int) (this.currentTouch.y - this.downTouch.y);
                    if ((Math.abs(deltaX) > this.touchSlop) || (Math.abs(deltaY) > this.touchSlop)) {
                        if (Math.abs(deltaX) > this.touchSlop) {
                            deltaX = deltaX > this.touchSlop ? deltaX - this.touchSlop : deltaX + this.touchSlop;
                        }

                        if (Math.abs(deltaY) > this.touchSlop) {
                            deltaY = deltaY > this.touchSlop ? deltaY - this.touchSlop : deltaY + this.touchSlop;
                        }

                        this.currentMatrix.set(savedMatrix);
                        this.currentMatrix.postTranslate(deltaX, 0.0F);
                        alignMatrix();
                    }

                    // Vertical scrolling uses per-event deltas; on the first move after
                    // ACTION_DOWN the sentinels leave deltaX and deltaY as the distances computed
                    // above, whether or not they passed the slop.
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    if (x != this.lastTouchX || y != this.lastTouchY) {
                        if (this.lastTouchY != Integer.MIN_VALUE) {
                            deltaY = y - this.lastTouchY;
                        }

                        if (this.lastTouchX != Integer.MIN_VALUE) {
                            deltaX = x - this.lastTouchX;
                        }

                        if (deltaX != 0 || deltaY != 0) {
                            // Negated so moving the finger up raises scrollY and moves content up;
                            // the edge result is not used here.
                            this.scrollWithEdgeCheck(-deltaX, -deltaY, 0, 1.0F);
                        }

                        this.lastTouchX = x;
                        this.lastTouchY = y;
                    }

                    // Set even for moves inside the slop.
                    this.flingPending = true;
                } else if (this.touchMode == 2) {
                    // The scale is rebuilt from savedMatrix on every move, so it follows the ratio
                    // of current to initial spacing instead of accumulating. It is cut so the X
                    // scale stays within 0.5 to 2: with a saved scale of 1.5 and the spacing
                    // doubled, 3 becomes 2/1.5, about 1.33.
                    this.scaleSpacing = getPointerSpacing(ev);
                    if (this.scaleSpacing > 10.0F) {
                        this.currentMatrix.set(this.savedMatrix);
                        float scale = this.scaleSpacing / this.initialSpacing;
                        this.currentMatrix.getValues(this.currentValues);
                        float newScale = this.currentValues[0] * scale;
                        if (newScale < 0.5F) {
                            scale = 0.5F / this.currentValues[0];
                        } else if (newScale > 2.0F) {
                            scale = 2.0F / this.currentValues[0];
                        }

                        // Scales about the midpoint recorded at pointer down.
                        this.currentMatrix.preScale(scale, scale, this.pinchFocus[0], this.pinchFocus[1]);
                        this.invalidate();
                        this.pinching = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // pinching survives ACTION_POINTER_UP, so lifting the second finger first still
                // ends with alignMatrix on the final ACTION_UP.
                if (this.pinching) {
                    this.pinching = false;
                    this.alignMatrix();
                } else if (this.flingPending) {
                    this.flingPending = false;
                    // Velocity in pixels per second, capped at maxFlingVelocity; only vertical
                    // speed decides whether to fling, and both axes are negated like the scroll
                    // deltas.
                    this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                    int xVelocity = (int) this.velocityTracker.getXVelocity();
                    int yVelocity = (int) this.velocityTracker.getYVelocity();
                    if (Math.abs(yVelocity) > this.minFlingVelocity) {
                        if (this.flinger == null) {
                            this.flinger = new ScrollFlinger(this);
                        }
                        this.flinger.fling(-xVelocity, -yVelocity);
                    }
                }
                this.touchMode = 0;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                // Runs after every ACTION_UP, pinch endings included.
                this.onSwipeRelease(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            // Cancel and a lifted pointer both end the mode and drop the tracker without flinging.
            case MotionEvent.ACTION_POINTER_UP:
                this.touchMode = 0;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
        }
        return true;
    }

    /**
     * Needs two pointers down, which holds at ACTION_POINTER_DOWN and in zoom-mode moves since
     * ACTION_POINTER_UP leaves zoom mode.
     */
    private float getPointerSpacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private void setFocusMidpoint(MotionEvent event) {
        float midX = (event.getX(0) + event.getX(1)) / 2.0F;
        float midY = (event.getY(0) + event.getY(1)) / 2.0F;
        this.pinchFocus[0] = midX;
        this.pinchFocus[1] = midY;
    }

    /**
     * Compares the release with the down point: at the top edge a drag down of more than 10 px
     * takes mReadingState.nextSection, at the bottom edge a drag up of more than 10 px takes
     * prevSection. If that section is not unlocked, the pay dialog opens with 1 when atTop is set
     * and 2 otherwise; isSwipeLocked blocks all of this.
     */
    private void onSwipeRelease(MotionEvent event) {
        float dy = this.downTouch.y - event.getY();
        if (!this.attachedActivity.mReadingState.isSwipeLocked) {
            ComicSection section = null;
            if (this.atTop && dy < -10.0F) {
                section = this.attachedActivity.mReadingState.nextSection;
            } else if (this.atBottom && dy > 10.0F) {
                section = this.attachedActivity.mReadingState.prevSection;
            }
            if (section != null && !this.attachedActivity.mReadingState.isSectionUnlocked(section)) {
                this.attachedActivity.showPayDialog(section, this.atTop ? 1 : 2);
            }
        }
    }

    /**
     * Scrolls vertically, then horizontally, using the committed matrix's scale and translation,
     * and reports hit limits as 1 vertical, 2 horizontal, 3 both, 0 neither. opt 1 forces the
     * vertical flag; opt 2 forces the horizontal flag and skips the horizontal move; factor scales
     * the applied distance.
     */
    public int scrollWithEdgeCheck(int deltaX, int deltaY, int opt, float factor) {
        this.committedMatrix.getValues(this.currentValues);
        boolean atVerticalEdge = this.scrollVerticalClamped(deltaY, opt, this.currentValues, factor);
        boolean atHorizontalEdge = this.scrollHorizontalClamped(deltaX, opt, this.currentValues, factor);
        return atHorizontalEdge && atVerticalEdge ? 3 : (atHorizontalEdge ? 2 : (atVerticalEdge ? 1 : 0));
    }

    /**
     * Caps the step to under one view height, divides it by the Y scale when that exceeds 0.01,
     * then pins scrollY to the bound clampScrollOffset uses or adds delta times factor. Example: a
     * 1001-px view and dy 1500 cap at 1000, which is 500 content px at scale 2. Returns true when
     * a bound was hit or opt is 1.
     */
    private boolean scrollVerticalClamped(int dy, int opt, float[] values, float factor) {
        int firstTop = this.firstPageOffset - 1;
        int lastBottom = this.contentHeight + 1;
        boolean result = opt == 1;
        int viewH = this.getHeight() - 1;
        if (dy < 0) {
            viewH = Math.max(-viewH, dy);
        } else {
            viewH = Math.min(viewH, dy);
        }

        float ty = values[Matrix.MTRANS_Y];
        float scale = values[Matrix.MSCALE_Y];
        float delta = (float) viewH;
        if (scale > 0.01D) {
            delta /= scale;
        }

        // A zero delta falls through to the last branch and leaves scrollY unchanged.
        if (delta < 0.0F && (float) this.scrollY + delta <= (float) firstTop + ty / scale) {
            viewH = (int) ((float) firstTop + ty / scale);
            this.scrollY = viewH;
            result = true;
        } else if (delta > 0.0F && (float) this.scrollY + delta >= (float) lastBottom - (float) this.viewHeight + ((float) this.viewHeight * (scale - 1.0F) + ty) / scale) {
            viewH = (int) ((float) lastBottom - (float) this.viewHeight + ((float) this.viewHeight * (scale - 1.0F) + ty) / scale);
            this.scrollY = viewH;
            result = true;
        } else {
            this.scrollY = (int) (delta * factor + (float) this.scrollY);
        }

        return result;
    }

    /**
     * Pans only while committed content covers the view horizontally (left edge at or left of 0,
     * right edge at or past the view width), so zoomed-out content never moves sideways here. The
     * pan restarts from committedMatrix, is capped under one view width, scaled by factor and
     * aligned. Returns false when it moved, true when blocked or opt is 2.
     */
    private boolean scrollHorizontalClamped(int dx, int opt, float[] values, float factor) {
        boolean result;
        if (opt == 2) {
            result = true;
        } else {
            int viewW = this.viewWidth;
            int offset = dx < 0 ? Math.max(-(viewW - 1), dx) : Math.min(viewW - 1, dx);
            float tx = values[Matrix.MTRANS_X];
            float scale = values[Matrix.MSCALE_X];
            if (!(tx > 0.0F) && !(tx + (float) viewW * scale < (float) viewW)) {
                this.currentMatrix.set(this.committedMatrix);
                this.currentMatrix.postTranslate(-offset * factor, 0.0F);
                this.alignMatrix();
                result = false;
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * At scale 1 the working matrix resets to identity at once; below 1 it resets and animates
     * from committedMatrix to identity; above 1 it keeps the zoom and shifts the content to close
     * gaps at the view edges, or centres it when it is no larger than the view.
     */
    private void alignMatrix() {
        switch (this.getScaleState()) {
            case SCALE_RATIO_STATE_MIN:
                this.currentMatrix.reset();
                this.invalidate();
                break;
            case SCALE_RATIO_STATE_NORMAL:
                this.currentMatrix.reset();
                this.startMatrixAnimation(this.committedMatrix, this.currentMatrix);
                break;
            case SCALE_RATIO_STATE_MAX:
                float dx = this.computeHorizontalCorrection();
                float dy = this.computeVerticalCorrection();
                this.currentMatrix.postTranslate(dx, dy);
                this.invalidate();
        }

    }

    /**
     * Reads only MSCALE_X of the working matrix and overwrites currentValues.
     */
    private int getScaleState() {
        this.currentMatrix.getValues(this.currentValues);
        int scaleState = Math.abs(1.0F - this.currentValues[Matrix.MSCALE_X]) < 0.001F ? SCALE_RATIO_STATE_MIN : (1.0F - this.currentValues[Matrix.MSCALE_X] >= 0.001F ? SCALE_RATIO_STATE_NORMAL : SCALE_RATIO_STATE_MAX);
        return scaleState;
    }

    /**
     * Starts only if more than 200 ms passed since the last start, so a call during a running
     * transition is ignored; with animStartTime at -1 any call starts one. Both matrices are
     * copied, so callers may reuse theirs.
     */
    private void startMatrixAnimation(Matrix previous, Matrix current) {
        if (System.currentTimeMillis() - this.animStartTime > 200L) {
            this.animStartMatrix.set(previous);
            this.animEndMatrix.set(current);
            this.animStartTime = System.currentTimeMillis();
            this.invalidate();
        }
    }

    /**
     * Returns the x shift for the scaled content: centred if not wider than the view, left edge
     * pulled to 0 if there is a gap on the left, right edge pushed to the view width if there is a
     * gap on the right. Example with a 1000-px view at scale 2: tx 100 gives -100; tx -1200 puts
     * the right edge at 800 and gives 200.
     */
    private float computeHorizontalCorrection() {
        this.currentMatrix.getValues(this.currentValues);
        float dx = 0.0F;
        int viewW = this.viewWidth;
        float scaleX = this.currentValues[Matrix.MSCALE_X];
        float translateX = this.currentValues[Matrix.MTRANS_X];
        float matrixWidth = (float) viewW * scaleX + translateX;
        if ((float) viewW * scaleX - (float) viewW < 0.01F) {
            dx = ((float) viewW - matrixWidth + translateX) / 2.0F - translateX;
        } else if (translateX > 0.01F) {
            dx = -translateX;
        } else if (matrixWidth - (float) viewW < 0.01F) {
            dx = (float) viewW - matrixWidth;
        }

        return dx;
    }

    /**
     * Same rules vertically, with viewHeight and the Y scale and translation.
     */
    private float computeVerticalCorrection() {
        this.currentMatrix.getValues(this.currentValues);
        float dy = 0.0F;
        int viewH = this.viewHeight;
        float scaleY = this.currentValues[Matrix.MSCALE_Y];
        float translateY = this.currentValues[Matrix.MTRANS_Y];
        float matrixHeight = (float) viewH * scaleY + translateY;
        if ((float) viewH * scaleY - (float) viewH < 0.01F) {
            dy = ((float) viewH - matrixHeight + translateY) / 2.0F - translateY;
        } else if (translateY > 0.01F) {
            dy = -translateY;
        } else if (matrixHeight - (float) viewH < 0.01F) {
            dy = (float) viewH - matrixHeight;
        }

        return dy;
    }

    /**
     * Ignores null or empty lists, keeping the current pages. Otherwise records the first
     * picture's section, replaces pictures, resets firstPageOffset and remeasures; scrollY is left
     * as is and no redraw is requested here.
     */
    public void setList(List<ComicSectionPicInfo> newList) {
        if (newList != null && newList.size() > 0) {
            if (this.loadedSections != null) {
                Boolean existing = (Boolean) this.loadedSections.get(newList.get(0).sectionId);
                if (existing == null) {
                    this.loadedSections.put(newList.get(0).sectionId, true);
                }
            }

            // Copies references only; the picture objects stay shared with the caller.
            this.pictures = new ArrayList<>();
            for (ComicSectionPicInfo p : newList) {
                this.pictures.add(p);
            }

            this.firstPageOffset = 0;
            this.contentHeight = this.measurePictures(this.pictures);
        }
    }

    /**
     * Writes each picture's dstHeight and sums one PAGE_MARGIN plus dstHeight per picture.
     * Example: width 1080, one 720x1440 picture and one of unknown height give 10 + 2160 + 10 +
     * 1000 = 3180.
     */
    protected int measurePictures(List<ComicSectionPicInfo> pics) {
        int totalHeight = 0;
        for (ComicSectionPicInfo p : pics) {
            totalHeight += PAGE_MARGIN;
            int h = this.calcPictureHeight(p.width, p.height);
            p.dstHeight = h;
            totalHeight += h;
        }

        return totalHeight;
    }

    /**
     * Scales the height to the view width with truncating integer division; a non-positive height
     * gives a 1000-px placeholder that onDraw corrects once the bitmap size is known. Example:
     * width 1080 and a 1000x1500 picture give 1620.
     */
    public int calcPictureHeight(int width, int height) {
        if (height > 0) {
            return this.viewWidth * height / width;
        }
        return 1000;
    }

    protected void remeasurePictures() {
        this.contentHeight = this.measurePictures(this.pictures);
    }

    /**
     * Width and height are cached here; measuring before the first layout uses width 0, so known
     * heights are measured again here whenever the width changes.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int oldWidth = this.viewWidth;
        this.viewWidth = this.getWidth();
        this.viewHeight = this.getHeight();
        // Remeasuring only on width changes suffices because page heights depend on width and
        // picture size alone.
        if (this.pictures != null && oldWidth != this.viewWidth) {
            this.remeasurePictures();
            this.invalidate();
        }
        // Touch handling starts only after this first layout.
        this.laidOut = true;
    }

    /**
     * Static accessors give other classes reach into private state; this one also overwrites
     * currentValues.
     */
    public static int scaleStateOf(VipComicScrollReaderPager pager) {
        return pager.getScaleState();
    }

    /**
     * Hands out the live working matrix, so changes through it affect the next frame.
     */
    public static Matrix getCurrentMatrix(VipComicScrollReaderPager pager) {
        return pager.currentMatrix;
    }

    public static VipComicSectionPreloadManager getPreloadManager(VipComicScrollReaderPager pager) {
        return pager.preloadManager;
    }

    public static VipComicBaseReadingActivity getAttachedActivity(VipComicScrollReaderPager pager) {
        return pager.attachedActivity;
    }

    public static VipComicScrollReaderPager$ReaderPageStateChangedListener getStateListener(VipComicScrollReaderPager pager) {
        return pager.stateListener;
    }

    public static String getCurrentSectionId(VipComicScrollReaderPager pager) {
        return pager.currentSectionId;
    }

    /**
     * Returns the internal list itself, untyped; it is null before the first non-empty setList.
     */
    public static List getPictures(VipComicScrollReaderPager pager) {
        return pager.pictures;
    }

    public static void animateMatrixOf(VipComicScrollReaderPager pager, Matrix from, Matrix to) {
        pager.startMatrixAnimation(from, to);
    }

    /**
     * Queues a load request exactly as a frame does; currentIndex and sectionId are the page to
     * compare against.
     */
    public static void requestPictureOf(VipComicScrollReaderPager pager, ComicSectionPicInfo picInfo, int pageIndex, int currentIndex, String sectionId) {
        pager.sendPageLoad(picInfo, pageIndex, currentIndex, sectionId);
    }

    public static boolean isAutoScrollAllowed(VipComicScrollReaderPager pager) {
        return pager.autoScrollAllowed;
    }

    /**
     * Returns the value just assigned.
     */
    public static boolean setAutoScrollAllowed(VipComicScrollReaderPager pager, boolean allowed) {
        return pager.autoScrollAllowed = allowed;
    }

    /**
     * currentPageIndex is the index within its section, whereas getPictureIndex gives the position
     * in the whole list.
     */
    public static int getCurrentPageIndex(VipComicScrollReaderPager pager) {
        return pager.currentPageIndex;
    }

    public static Matrix getSavedMatrix(VipComicScrollReaderPager pager) {
        return pager.savedMatrix;
    }

    public static int getPictureIndex(VipComicScrollReaderPager pager) {
        return pager.currentPicIndex;
    }
}
