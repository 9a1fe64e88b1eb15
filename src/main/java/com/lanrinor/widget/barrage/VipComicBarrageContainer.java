/*
 * Hosts the barrage pagers for a comic reader, one pager per picture, keyed by comic id and
 * picture id. showPager and submitBarrage look up the pager for a picture, or take one from the
 * recycled queue or build a new one, and start it; hidePager releases a pager and queues it for
 * reuse. Layout and visibility changes are passed on to every active pager, and onDraw applies an
 * extra matrix on top of the canvas transform. setReadingActivity must be called before showPager,
 * which reads the activity.
 */
package com.lanrinor.widget.barrage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.ComicSectionPicInfo;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class VipComicBarrageContainer extends ViewGroup {

    private static final String TAG = VipComicBarrageContainer.class.getSimpleName();
    public int currentPosition = -1;
    // The reader mode of the last offsetContent; 0 is continuous scrolling
    public int mode;

    /**
     * Active pagers keyed by pagerKey, so a picture has at most one pager at a time.
     */
    private ArrayMap<String, VipComicBarragePager> pagers;
    /**
     * Pagers released by hidePager; showPager and submitBarrage poll from here before building a
     * new one.
     */
    private Queue<VipComicBarragePager> recycledPagers;

    public Queue<ComicBarrageInfo> barrageQueue;
    // Barrage views that crossed the screen, reused for the next barrages
    public final Queue<VipComicBarrageView> recycledViews = new java.util.concurrent.ConcurrentLinkedQueue<VipComicBarrageView>();

    /**
     * Set through setExtraMatrix and concatenated onto the canvas matrix in onDraw.
     */
    private Matrix extraMatrix;
    /**
     * Scratch matrix reused on each draw so onDraw does not allocate.
     */
    private Matrix tempMatrix;

    private VipComicBaseReadingActivity readingActivity;

    public VipComicBarrageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipComicBarrageContainer(Context context) {
        this(context, null);
    }

    private void init() {
        // Children may draw outside the container's bounds, and onDraw is called even though this
        // is a ViewGroup.
        setClipChildren(false);
        setWillNotDraw(false);
        barrageQueue = new LinkedList<ComicBarrageInfo>();
        pagers = new ArrayMap<String, VipComicBarragePager>();
        recycledPagers = new LinkedList<VipComicBarragePager>();
        extraMatrix = new Matrix();
        tempMatrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.getMatrix(tempMatrix);
        // preConcat applies extraMatrix first, in the view's own coordinates, before the canvas's
        // current transform.
        tempMatrix.preConcat(extraMatrix);
        canvas.setMatrix(tempMatrix);
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // An exception thrown while drawing the children is printed instead of being thrown out of
        // the draw pass.
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container places no children itself; each pager gets the layout bounds and positions
        // its own views.
        if (pagers == null) {
            return;
        }

        for (int i = 0; i < pagers.size(); ++i) {
            VipComicBarragePager pager = pagers.valueAt(i);
            pager.onLayoutChanged(changed, l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only VISIBLE and GONE affect the pagers; INVISIBLE leaves their views running. Pagers
        // that have not started are skipped.
        dispatchVisibility(visibility);
        super.setVisibility(visibility);
    }

    public void dispatchVisibility(int visibility) {
        if (pagers == null) {
            return;
        }

        for (int i = 0; i < pagers.size(); ++i) {
            VipComicBarragePager pager = pagers.valueAt(i);
            if (pager.isStarted()) {
                if (visibility == VISIBLE) {
                    pager.resumeViews();
                } else if (visibility == GONE) {
                    pager.pauseViews();
                }
            }
        }
    }

    public VipComicBaseReadingActivity getReadingActivity() {
        return readingActivity;
    }

    public void setReadingActivity(VipComicBaseReadingActivity readingActivity) {
        this.readingActivity = readingActivity;
    }

    public void offsetContent(int offset, int mode) {
        this.mode = mode;
        // Mode 0 moves every child vertically, so an offset of -30 shifts each barrage 30 px up;
        // any other mode scrolls the container's content horizontally.
        if (mode == 0) {
            for (int i = 0; i < getChildCount(); ++i) {
                View child = getChildAt(i);
                child.offsetTopAndBottom(offset);
            }
        } else {
            scrollBy(offset, 0);
        }
    }

    public void setExtraMatrix(Matrix matrix) {
        // The values are copied, so later changes to the caller's matrix have no effect until this
        // is called again.
        extraMatrix.set(matrix);
        invalidate();
    }


    /**
     * 显示弹幕页
     */
    public void showPager(ComicSectionPicInfo picInfo, int position) {
        // Nothing happens while hidden, in landscape mode or on a recommendation page, and
        // currentPosition keeps its old value in those cases.
        if (getVisibility() != VISIBLE) {
            return;
        }

        if (readingActivity.isLandscapeMode()) {
            return;
        }

        if (picInfo.mComicRecommendPageInfo != null) {
            return;
        }

        this.currentPosition = position;

        if (pagers == null) {
            return;
        }

        String key = pagerKey(picInfo);
        VipComicBarragePager pager = pagers.get(key);
        // A pager already running is left alone; a stopped one is started and a paused one
        // resumed.
        if (pager != null) {
            if (!pager.isStarted()) {
                pager.startBarrages();
            } else if (pager.isPaused()) {
                pager.resume();
            }
        } else {
            pager = recycledPagers.poll();
            if (pager == null) {
                pager = new VipComicBarragePager(this);
            }

            pager.setDataSource(picInfo);
            pagers.put(key, pager);
            pager.startBarrages();
        }
    }


    /**
     * 隐藏弹幕页
     */
    public void hidePager(ComicSectionPicInfo picInfo) {
        // A released pager leaves the map and goes to the recycled queue for the next picture.
        if (picInfo == null || pagers == null || pagers.size() <= 0) {
            return;
        }

        String key = pagerKey(picInfo);
        VipComicBarragePager pager = pagers.get(key);
        if (pager!=null) {
            pager.release();
            pagers.remove(key);
            recycledPagers.offer(pager);
        }

    }

    private String pagerKey(ComicSectionPicInfo picInfo) {
        // For comicId 12 and picId 7 the key is "12-7".
        return picInfo.comicId + "-" + picInfo.picId;
    }

    /**
     * Active pagers are released and dropped together with queued barrages and recycled pagers, so
     * the next showPager builds new pagers; recycledViews is kept.
     */
    public void clearPagers() {

        if (pagers != null) {
            for (int i = 0; i < pagers.size(); ++i) {
                VipComicBarragePager pager = pagers.valueAt(i);
                pager.release();
            }
            pagers.clear();
        }

        if (barrageQueue != null) {
            barrageQueue.clear();
        }

        if (recycledPagers != null) {
            recycledPagers.clear();
        }
    }

    public void refreshPagers() {

        // Pauses every active pager; a later showPager for the same picture resumes its pager.
        if (getVisibility() != VISIBLE) {
            return;
        }

        if (pagers != null) {
            for (int i = 0; i < pagers.size(); ++i) {
                VipComicBarragePager pager = pagers.valueAt(i);
                pager.pause();
            }
        }
    }

    public void submitBarrage(ComicSectionPicInfo picInfo, ComicBarrageInfo barrageInfo) {
        // If both arguments are null, the message names picInfo.
        if (picInfo == null || barrageInfo == null) {
            throw new IllegalArgumentException(
                    "submitBarrage : " + (picInfo == null ? "picInfo = null" : "barrageInfo = null"));
        }

        if (pagers == null) {
            return;
        }

        String key = pagerKey(picInfo);
        VipComicBarragePager pager = pagers.get(key);
        // A new pager gets a barrage list holding only the submitted barrage, which replaces
        // picInfo.barrageList, and is started at once.
        if (pager != null) {
            pager.submitBarrage(barrageInfo);
        } else {
            pager = recycledPagers.poll();
            if (pager == null) {
                pager = new VipComicBarragePager(this);
            }

            List<ComicBarrageInfo> barrages = new ArrayList<ComicBarrageInfo>();
            barrages.add(barrageInfo);
            picInfo.barrageList = barrages;

            pager.setDataSource(picInfo);
            pagers.put(key, pager);
            pager.startBarrages();
        }
    }
}
