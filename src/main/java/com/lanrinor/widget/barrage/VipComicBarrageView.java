/*
 * A text view that shows one barrage and slides it across the screen over a comic picture.
 * setDataSource binds the barrage and its style, layoutToPic places the view at the picture's
 * right side on the barrage's row, and the first onLayout builds a linear ValueAnimation whose
 * duration follows from distance, picture scale and a randomly picked speed. placeInRow decides
 * whether the view may run now or must wait behind the previous barrage in its row, and
 * attachToRow starts the animation. pause and resume freeze and continue it, shifting startTime by
 * the paused span, and recycle resets the view for reuse.
 */
package com.lanrinor.widget.barrage;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.ValueAnimation;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.SimpleTextView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BarrageViewAnimListener;
import unnamed.BarrageViewAnimUpdateListener;
import unnamed.BarrageViewLayoutListener;
import com.lanrinor.R;

/**
 * TextView的弹幕View
 */
public class VipComicBarrageView extends SimpleTextView {

    /**
     * Travel speeds in distance units per second at picture scale 1; each view picks one at random
     * on first use.
     */
    private static final int[] speedOptions = new int[]{200, 230, 260, 290, 320};
    private static final SecureRandom random = new SecureRandom();
    /**
     * Set once the animator exists; updateLayout positions only views where this is false.
     */
    public boolean laidOut;
    public boolean recycled = false;
    private float baseTextSize;
    private int speed;
    private boolean paused;
    private Drawable normalBackground;
    private GradientDrawable selfBackground;
    private int screenWidth;
    private int offset;
    /**
     * Wall-clock time the view was attached to a row, moved forward by each paused span.
     * placeInRow uses it to estimate how far the view has travelled.
     */
    private long startTime;
    private ComicBarrageInfo info;
    private float scale;
    /**
     * Copied from the picture's redundantXSpace during layout and subtracted from the travel
     * distance.
     */
    private int redundantX;
    private ValueAnimation<Integer> valueAnimator;
    private VipComicBarrageView$IBarrageAnimListener barrageAnimListener;
    /**
     * Time of the first pause call in a paused span; 0 means no pause is pending.
     */
    private long pauseTime;

    ValueAnimation.AnimationUpdateListener<Integer> updateListener = new BarrageViewAnimUpdateListener(this);
    Animation.AnimationListener animationListener = new BarrageViewAnimListener(this);

    public static int getOffset(VipComicBarrageView self) {
        return self.offset;
    }

    public static int setOffset(VipComicBarrageView self, int offset) {
        return self.offset = offset;
    }

    public static long setStartTime(VipComicBarrageView self, long currentTimeMillis) {
        return self.startTime = currentTimeMillis;
    }

    public static VipComicBarrageView$IBarrageAnimListener getBarrageAnimListener(VipComicBarrageView self) {
        return self.barrageAnimListener;
    }
    public static ValueAnimation getValueAnimator(VipComicBarrageView self) {
        return self.valueAnimator;
    }

    public static boolean isPaused(VipComicBarrageView self) {
        return self.paused;
    }

    public VipComicBarrageView(Context context) {
        this(context, null);
    }

    public VipComicBarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipComicBarrageView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * setScale later divides the text size by the picture scale. screenWidth comes from the
     * application display, not from the view's parent.
     */
    public void initView() {
        setGravity(Gravity.CENTER);
        baseTextSize = getResources().getDimension(R.dimen.barrage_text_size);
        normalBackground = getResources().getDrawable(R.drawable.complain_bubble);
        selfBackground = (GradientDrawable) getResources().getDrawable(R.drawable.complain_bubble_mime);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
        getTextPaint().setShadowLayer(10, 0, 0, 0xff000000);
        getTextPaint().setStrokeWidth(1f);
        getTextPaint().setFakeBoldText(true);
        getTextPaint().setStyle(Paint.Style.FILL);
        screenWidth = BaseApplicationImpl.getContext().getResources().getDisplayMetrics().widthPixels;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!laidOut) {
            laidOut = true;
            int fromX = 0;
            // Travel runs from 0 to the screen width plus the view's own width, less the picture's
            // redundant space. Example: 1080 + 100 - 80 = 1100; at scale 1 and speed 200 the
            // duration is 1100 * 1 / 200 * 1000 = 5500 ms. Only the first layout after
            // markNotLaidOut builds the animator.
            int toX = screenWidth + getMeasuredWidth() - redundantX;
            valueAnimator = new ValueAnimation<>(fromX, toX, updateListener);
            int duration = (int) (toX * scale / getSpeed() * 1000);
            Interpolator interpolator = new LinearInterpolator();
            valueAnimator.setInterpolator(interpolator);
            valueAnimator.setDuration(duration);
            valueAnimator.setAnimationListener(animationListener);
        }
    }

    /**
     * Speed is picked lazily and then fixed; recycle does not reset it.
     */
    private int getSpeed() {
        if (speed <= 0) {
            speed = speedOptions[random.nextInt(speedOptions.length)];
        }
        return speed;
    }

    public void setDataSource(ComicBarrageInfo barrageInfo) {
        info = barrageInfo;
        setText(barrageInfo.content);
        setStyle(1);
    }

    /**
     * Divides the text size by scale so the text keeps its on-screen size on a scaled picture.
     * Only the current account's own barrage gets scaled padding and a white stroke. Example:
     * density 3 at scale 2 gives (3 + 0.5) / 2 = 1.75, cast to 1, and the width never drops below
     * 1. A scale of 0 changes nothing. setDataSource must come first, since info is read.
     */
    public void setScale(float scale) {
        float textSize = baseTextSize;
        if (scale != 0) {
            float fontScale = textSize / scale;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale);
            Rect rect = new Rect();
            if (VipComicPluginManager.getInstance().getRuntime().getCurrentAccountUin().equals(info.uin)) {
                selfBackground.getPadding(rect);
                int left = (int) (rect.left / scale);
                int top = (int) (rect.top / scale);
                int right = (int) (rect.right / scale);
                int bottom = (int) (rect.bottom / scale);
                setPadding(left, top, right, bottom);
                int radius = (int) ((getResources().getDisplayMetrics().density + 0.5f) / scale);
                radius = radius >= 1 ? radius : 1;
                selfBackground.setStroke(radius, 0xffffffff);
            }
        }
    }

    public void markNotLaidOut() {
        laidOut = false;
    }

    public String getContentText() {
        return getText().toString();
    }

    public void setBarrageAnimListener(VipComicBarrageView$IBarrageAnimListener animListener) {
        barrageAnimListener = animListener;
    }

    /**
     * pauseTime keeps the time of the first call, so repeated pauses do not shorten the span added
     * back on resume. Style 0 dims text and background to alpha 213.
     */
    public void pause() {
        paused = true;
        if (valueAnimator != null) {
            valueAnimator.pause();
        }
        if (pauseTime == 0) {
            pauseTime = System.currentTimeMillis();
        }
        setStyle(0);
    }

    public void resume() {
        paused = false;
        // Logs a view that sits past the screen's right edge.
        if (getLeft() > screenWidth) {
            QLog.i("VipComicBarrageView", QLog.CLR, "current left :" + getLeft() + ", content:" + getContentText());
        }
        if (valueAnimator != null) {
            if (getAnimation() != null) {
                valueAnimator.resume();
                // A paused animation draws no frames; this one starts them again.
                invalidate();
                // Shifts startTime by the paused span so placeInRow's distance estimate ignores
                // time spent paused. It is left alone if the view was never paused or never
                // started.
                if (pauseTime != 0 && startTime != 0) {
                    startTime = startTime + (System.currentTimeMillis() - pauseTime);
                }
            } else {
                // With no running animation, the animator is started from its beginning.
                startAnimation(valueAnimator);
            }
        }
        pauseTime = 0;
        setStyle(1);
    }

    /**
     * Treats the value returned by valueAnimator.pause() as elapsed time and rebases the start
     * time so that much has passed by now. A value of 0 or less leaves the start time alone.
     */
    public void restoreAnimationTime() {
        if (valueAnimator != null) {
            if (valueAnimator.pause() > 0) {
                valueAnimator.setStartTime(AnimationUtils.currentAnimationTimeMillis() - valueAnimator.pause());
            }
        }
    }

    /**
     * Stores the time elapsed since the animator's start as its paused time.
     */
    public void saveAnimationTime() {
        if (valueAnimator != null) {
            valueAnimator.setPausedTime(AnimationUtils.currentAnimationTimeMillis() - valueAnimator.getStartTime());
        }
    }

    public void setStyle(int style) {
        // Only the current account's barrage shows a background; other barrages show none, though
        // the filter and alpha are still applied to the normal drawable. Multiplying by black
        // zeroes the drawable's own colour, so it takes on the barrage's font colour.
        boolean self = VipComicPluginManager.getInstance().getRuntime().getCurrentAccountUin().equals(info.uin);
        Drawable drawable = self ? selfBackground : normalBackground;
        setBackgroundDrawable(self ? drawable : null);
        LightingColorFilter filter = new LightingColorFilter(0xff000000, info.getFontColor(255));
        if (style == 0) {
            drawable.setColorFilter(filter);
            drawable.setAlpha(213);
            setTextColor(info.getFontColor(213));
        } else if (style == 1) {
            drawable.setColorFilter(filter);
            drawable.setAlpha(255);
            setTextColor(info.getFontColor(255));
        }
    }

    public boolean placeInRow(SparseArray<VipComicBarrageView> viewsByRow,
                              SparseArray<List<VipComicBarrageView>> pendingViewsByRow, AtomicInteger pendingBarrageCount,
                              ComicSectionPicInfo picInfo) {
        // The row key is the barrage's Y coordinate divided by the initial picture scale, cast to
        // int.
        int row = (int) (info.coordinateY / picInfo.initScale);//(0-1)
        VipComicBarrageView prevView = viewsByRow.get(row);
        List<VipComicBarrageView> prevList = pendingViewsByRow.get(row);
        boolean delay = false;
        // If the row has a waiting queue headed by another view, this one waits too, which keeps
        // the order within a row.
        if (prevList != null && !prevList.isEmpty() && prevList.get(0) != this) {
            delay = true;
        }
        // Example: previous width 100, screen 1080, redundant 80 gives 1100; at scale 1 and speed
        // 200 that is 5500 ms. The current view needs 1000 / 200 * 1000 = 5000 ms. If the previous
        // view started 1000 ms ago, it leaves at now + 4500 and the current one at now + 5000, and
        // it has passed 200 >= 100, so there is no delay.
        if (!delay && prevView != null) {
            int prevFlowLeft = prevView.getMeasuredWidth() + screenWidth - picInfo.redundantXSpace;
            int prevSpeed = prevView.getSpeed();
            int currentSpeed = getSpeed();
            int needTimePrev = (int) (prevFlowLeft * picInfo.initScale / prevSpeed * 1000f);
            long leaveTimePrev = prevView.startTime + needTimePrev;
            int needTimeCurrent = (int) ((screenWidth - picInfo.redundantXSpace) * picInfo.initScale / currentSpeed * 1000f);
            long leaveTimeCurrent = System.currentTimeMillis() + needTimeCurrent;
            long prevPassedDistance = (long) (prevSpeed * (System.currentTimeMillis() - prevView.startTime) / (1000f * prevView.scale));
            // Runs now only if the previous view has already moved its own width and leaves no
            // later than this one, so this one cannot catch it up.
            delay = prevPassedDistance >= prevView.getWidth() && leaveTimeCurrent >= leaveTimePrev ? false : true;
        }
        if (delay) {
            // A view is queued and counted once; repeat calls leave the list and counter
            // unchanged. Queued views are hidden.
            if (prevList == null) {
                prevList = new ArrayList<>();
                pendingViewsByRow.put(row, prevList);
            }
            if (!prevList.contains(this)) {
                prevList.add(this);
                pendingBarrageCount.incrementAndGet();
                setVisibility(View.GONE);
            }
            return false;
        } else {
            attachToRow(viewsByRow, row);
            setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * If the view is not laid out yet, the animation is started from the layout listener instead.
     * The row entry and startTime are set at once either way.
     */
    public void attachToRow(SparseArray<VipComicBarrageView> viewsByRow,
                            int row) {
        if (laidOut) {
            startAnimation(valueAnimator);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new BarrageViewLayoutListener(this));
        }
        startTime = System.currentTimeMillis();
        viewsByRow.put(row, this);
    }

    /**
     * Clears animation and timing so the next layout builds a new animator; speed, text and info
     * are kept.
     */
    public void recycle() {
        recycled = false;
        clearAnimation();
        markNotLaidOut();
        paused = false;
        offset = 0;
        redundantX = 0;
        valueAnimator = null;
        startTime = 0;
        pauseTime = 0;
    }

    public void updateLayout(ComicSectionPicInfo picInfo) {
        if (!laidOut) {
            layoutToPic(picInfo);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Places the view at screenWidth minus redundantXSpace and at the picture's top plus the row
     * offset. The size comes from the last measure, so the view must already have been measured.
     */
    private void layoutToPic(ComicSectionPicInfo picInfo) {
        int scaleWidth = getMeasuredWidth();
        int scaleHeight = getMeasuredHeight();
        int left = screenWidth - picInfo.redundantXSpace;
        int top = picInfo.top + (int) (info.coordinateY / picInfo.initScale);
        redundantX = picInfo.redundantXSpace;
        scale = picInfo.initScale;
        layout(left, top, left + scaleWidth, top + scaleHeight);
    }
}
