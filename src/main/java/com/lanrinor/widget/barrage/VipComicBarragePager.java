/*
 * Drives the barrage overlay for one comic picture. It copies the picture's barrage list, keeps a
 * list iterator over it and hands dispatch to a BarrageDispatchRunnable, collecting the views it
 * creates in barrageViews. Flag bits record the initialised, started, paused and
 * hidden-while-scrolling (DIRTY) states, and pause, resume, computeState and release move between
 * them. The pager observes the reading state: startBarrages registers it, and messages 9 (content
 * ready) and 13 (new barrage list) for its own picture trigger a start or a background merge.
 * release stops dispatch, recycles and removes every view, sends a count report and clears all
 * picture-bound fields.
 */
package com.lanrinor.widget.barrage;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.BarrageDispatchRunnable;
import unnamed.BarrageListMergeTask;
import unnamed.BarragePagerStartTask;
import unnamed.BarrageViewAnimEndListener;

/**
 * PicInfo弹幕管理中心
 */
public class VipComicBarragePager implements Observer {

    /**
     * Bit set of STARTED, PAUSED, DIRTY and INITED; each bit is tested and changed on its own.
     */
    private int flags;
    private static final int STARTED = 0x0001;
    private static final int PAUSED = 0x0002;
    private static final int INITED = 0x0008;
    private static final int DIRTY = 0x0004;//非可见pics的轮询状态
    /**
     * Values returned by computeState: distinct ints 1 to 4 that nothing in this class changes.
     */
    private static int stateHidden = 1;
    private static int stateIdle = 2;
    private static int stateShowing = 3;
    private static int stateEmpty = 4;
    private Runnable runnable = new BarragePagerStartTask(this);

    public VipComicBarrageView$IBarrageAnimListener animListener = new BarrageViewAnimEndListener(this);
    /**
     * Shaped like the row tables placeInRow takes: the last attached view per row, the waiting
     * views per row, and a count of waiting views.
     */
    public SparseArray<VipComicBarrageView> viewsByRow = new SparseArray<>();
    public SparseArray<List<VipComicBarrageView>> viewListsByRow = new SparseArray<>();
    public AtomicInteger pendingCount = new AtomicInteger(0);


    private ArrayList<VipComicBarrageView> barrageViews;
    private List<ComicBarrageInfo> barrageInfos;
    private BarrageDispatchRunnable animator;
    private VipComicBarrageContainer container;
    private ComicSectionPicInfo picInfo;
    private ListIterator<ComicBarrageInfo> barrageIterator;
    public VipComicReadingState readingState;
    private int barrageIndex;
    private int reportCount;
    public static final ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public static int getStateHidden() {
        return stateHidden;
    }

    /**
     * These static accessors read or write private state of the pager passed in, for code outside
     * the instance.
     */
    public static int getFlags(VipComicBarragePager self) {
        return self.flags;
    }

    public static BarrageDispatchRunnable getAnimator(VipComicBarragePager self) {
        return self.animator;
    }

    public static ComicSectionPicInfo getPicInfo(VipComicBarragePager self) {
        return self.picInfo;
    }

    public static VipComicBarrageContainer getContainer(VipComicBarragePager self) {
        return self.container;
    }

    public static Runnable getRunnable(VipComicBarragePager self) {
        return self.runnable;
    }
    public static ArrayList getBarrageViews(VipComicBarragePager self) {
        return self.barrageViews;
    }

    public static ArrayList setBarrageViews(VipComicBarragePager self, ArrayList barrageView) {
        return self.barrageViews = barrageView;
    }

    public static List getBarrageInfos(VipComicBarragePager self) {
        return self.barrageInfos;
    }

    public static ListIterator getBarrageIterator(VipComicBarragePager self) {
        return self.barrageIterator;
    }

    public static ListIterator setBarrageIterator(VipComicBarragePager self, ListIterator barrageIterator) {
        return self.barrageIterator = barrageIterator;
    }

    public static int getStateEmpty() {
        return stateEmpty;
    }
    /**
     * Pre-increments, so the first call after startBarrages resets the index returns 1.
     */
    public static int nextBarrageIndex(VipComicBarragePager self) {
        return ++self.barrageIndex;
    }

    /**
     * Post-increments: after startBarrages sets 1, the first call returns 1 and leaves 2.
     */
    public static int getAndIncrementReportCount(VipComicBarragePager self) {
        return self.reportCount++;
    }

    public static int computeStateOf(VipComicBarragePager self) {
        return self.computeState();
    }

    /**
     * The reading state is taken once from the container's activity, so registering and removing
     * the observer always work on that same object.
     */
    public VipComicBarragePager(VipComicBarrageContainer view) {
        container = view;
        readingState = container.getReadingActivity().mReadingState;
    }

    /**
     * Copies the list so later edits do not go straight into picInfo.barrageList. A null or empty
     * list leaves barrageInfos as it was, so an earlier copy survives.
     */
    public void setDataSource(ComicSectionPicInfo picInfo) {
        this.picInfo = picInfo;
        if (picInfo.barrageList != null && picInfo.barrageList.size() > 0) {
            if (QLog.isColorLevel()) {
                QLog.i("VipComicBarragePager", QLog.CLR, "setDataSource mBarrageInfos != null, picIndex=" + picInfo.index);
            }
            barrageInfos = new ArrayList<>();
            barrageInfos.addAll(picInfo.barrageList);
        }
    }


    /**
     * Views already laid out are skipped by updateLayout, so only new views get a position.
     */
    protected void refreshViews(boolean changed, int left, int top,
                                int right, int bottom) {
        if (barrageViews != null) {
            for (VipComicBarrageView barrageView : barrageViews) {
                barrageView.updateLayout(picInfo);
            }
        }
    }

    /**
     * The observer is registered first, so if the method returns early because the content is not
     * ready or no barrages exist, messages 9 and 13 can still start it later. picInfo must already
     * be set, since it is read without a null check.
     */
    public void startBarrages() {
        readingState.addObserver(this);
        flags &= ~PAUSED;
        if (barrageInfos == null) {
            setDataSource(picInfo);
        }
        if (!picInfo.isContentReady() || barrageInfos == null || barrageInfos.size() <= 0) return;
        // Each start rewinds the iterator to the head of the list, so dispatch begins again from
        // the first barrage.
        reportCount = 1;
        barrageIndex = 0;
        barrageIterator = barrageInfos.listIterator();
        if (barrageViews == null) {
            barrageViews = new ArrayList<>();
        }
        // The dispatcher is created once and reused across restarts.
        if (animator == null) {
            animator = new BarrageDispatchRunnable(this, null);
        }
        animator.start();
        flags |= INITED;
        flags |= STARTED;
    }

    /**
     * Stops the dispatcher first; then each view is recycled and removed from the container before
     * the list is emptied.
     */
    public void release() {
        pauseAnimator();
        if (barrageViews != null) {
            for (VipComicBarrageView view : barrageViews) {
                view.recycle();
                container.removeView(view);
            }
            barrageViews.clear();
        }
        readingState.deleteObserver(this);
        barrageInfos = null;
        picInfo = null;
        barrageIterator = null;
        barrageIndex = 0;
        flags &= ~PAUSED;
        flags &= ~STARTED;
        flags &= ~INITED;
        flags &= ~DIRTY;
        // reportCount is 1 after any successful start, so a picture that started is reported once
        // on release with its running count. A picture that never started (count 0) sends nothing.
        if (reportCount > 0) {
VipComicReportUtils.report(container.getReadingActivity().pluginRuntime, "3015", "1", "30013", readingState.comicId,
        new String[]{
                readingState.getCurrentSectionId(),
                readingState.currentPicId,
                String.valueOf(reportCount), "",
VipComicBaseReadingActivity.buildReportModeString(readingState, container.getReadingActivity().mReadMode)});
        }
        reportCount = 0;
    }

    /** The container was laid out: each barrage view not placed yet goes to its spot on the picture. */
    public void onLayoutChanged(boolean changed, int l, int t, int r, int b) {
        if (barrageViews == null || picInfo == null) {
            return;
        }
        for (VipComicBarrageView view : barrageViews) {
            view.updateLayout(picInfo);
        }
    }

    /**
     * Only stops dispatching new barrages; views already moving and the flags are left unchanged.
     */
    public void pauseAnimator() {
        if (animator != null) {
            animator.stop();
        }
    }

    public void pauseViews() {
        if (barrageViews == null
                || barrageViews.size() <= 0) {
            return;
        }
        for (VipComicBarrageView view : barrageViews) {
            view.restoreAnimationTime();
        }
    }

    public void resumeViews() {
        if (barrageViews == null
                || barrageViews.size() <= 0) {
            return;
        }
        for (VipComicBarrageView view : barrageViews) {
            view.saveAnimationTime();
        }
    }

    /**
     * True only when INITED and PAUSED are both set. isStarted tests INITED, not STARTED, so it
     * stays true after pause until release.
     */
    public boolean isPaused() {
        return this.isStarted() && (flags & PAUSED) == PAUSED;
    }

    public boolean isStarted() {
        return (flags & INITED) == INITED;
    }

    @Override
    public void update(Observable observable, Object data) {
        // data is expected as Object[]{Integer type, Object[] args}; any other shape throws
        // ClassCastException. Messages are dropped while the container is not visible, and only
        // those whose first argument equals this pager's picture are handled.
        if (data == null) return;
        Object[] params = (Object[]) data;
        Integer msgTye = (Integer) params[0];
        Object[] obj = (Object[]) params[1];
        if (container.getVisibility() != View.VISIBLE) return;
        if (obj.length > 0 && obj[0] != null && obj[0] instanceof ComicSectionPicInfo) {
            ComicSectionPicInfo info = (ComicSectionPicInfo) obj[0];
            if (info.equals(picInfo)) {
                // picture content loaded
if (msgTye == 9) {
                    if (!info.isContentReady()) return;//加载出错不配置
                    picInfo.setBitmap(info.getBitmap());
                    picInfo.setGif(info.getGif());

                    // Unregisters once the content has arrived. It starts only if neither PAUSED
                    // nor STARTED is set, so a paused or running pager is left alone.
                    readingState.deleteObserver(this);
                    if ((flags & PAUSED) != PAUSED && (flags & STARTED) != STARTED) {
                        startBarrages();
                    }
                }
                // barrage list updated
                if (msgTye == 13) {
                    // An empty update list is ignored and the observer stays registered.
                    if (info.barrageList == null || info.barrageList.size() <= 0) return;
                    readingState.deleteObserver(this);
                    // With no barrages yet, the new list is adopted whole and shared back into
                    // picInfo, then started unless paused.
                    if (barrageInfos == null || barrageInfos.size() == 0) {
                        barrageInfos = new ArrayList<>();
                        barrageInfos.addAll(info.barrageList);
                        picInfo.barrageList = barrageInfos;
                        if ((flags & PAUSED) != PAUSED) {
                            startBarrages();
                        }
                        return;
                    }
                    if (animator == null) {
                        animator = new BarrageDispatchRunnable(this, null);
                    }
                    // With barrages already present, dispatch stops and the merge with info's list
                    // runs as a background task through ThreadManager; values starts empty.
                    animator.stop();
                    final ArrayList<ComicBarrageInfo> values = new ArrayList<>();
                    ThreadManager.post(new BarrageListMergeTask(this, values, info), 5, null, true);
                }
            }
        }
    }

    /**
     * Only mode 0 tracks visibility; other modes always yield stateIdle. Going hidden pauses once
     * and sets DIRTY. Becoming visible again resumes the views, clears DIRTY and returns showing
     * or empty. A visible picture that was never DIRTY stays idle.
     */
    private int computeState() {
        int newState = stateIdle;
        if (container.mode == 0) {
            if (!picInfo.isVisible) {
                if ((flags & DIRTY) != DIRTY) {
                    pause();
                    flags |= DIRTY;
                }
                newState = stateHidden;
            } else {
                if ((flags & DIRTY) == DIRTY) {
                    dispatchState(1);
                    flags &= ~DIRTY;
                    newState = barrageViews != null && barrageViews.size() != 0 ? stateShowing : stateEmpty;
                }
            }
        }
        return newState;
    }

    /**
     * Stops dispatch and pauses every view; PAUSED replaces STARTED.
     */
    public void pause() {
        if (animator != null) {
            animator.stop();
        }
        dispatchState(0);
        flags |= PAUSED;
        flags &= ~STARTED;
    }

    public void resume() {
        int mode = container.mode;
        // Views resume in page modes, or in mode 0 only when the picture is not DIRTY. A DIRTY
        // picture waits for computeState to resume its views once visible. The dispatcher restarts
        // with a delay either way.
        if (VipComicBaseReadingActivity.isPageMode(mode) || (mode == 0 && (flags & DIRTY) != DIRTY)) {
            dispatchState(1);
        }
        if (animator != null) {
            animator.startDelayed();
        }
        flags &= ~PAUSED;
        flags |= STARTED;
    }

    /**
     * 0 pauses and 1 resumes each view; any other value does nothing.
     */
    private void dispatchState(int state) {
        if (barrageViews != null && barrageViews.size() > 0) {
            for (VipComicBarrageView view : barrageViews) {
                if (state == 0) {
                    view.pause();
                } else if (state == 1) {
                    view.resume();
                }
            }
        }
    }

    /**
     * After a start, ListIterator.add inserts just before the cursor and previous steps back over
     * it, so the next call to next returns the new barrage first. Going through the iterator keeps
     * it valid for later dispatch. Before a start, the barrage goes to the head of the list and
     * the pager is started.
     */
    public void submitBarrage(ComicBarrageInfo barrageInfo) {
        if (barrageInfo == null) {
            throw new IllegalArgumentException("submitBarrage barrageInfo=null");
        }
        if ((flags & INITED) == INITED) {
            barrageIterator.add(barrageInfo);
            barrageIterator.previous();
            picInfo.barrageList = barrageInfos;
        } else {
            if (barrageInfos == null) {
                barrageInfos = new ArrayList<>();
            }
            barrageInfos.add(0, barrageInfo);
            picInfo.barrageList = barrageInfos;
            startBarrages();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Two pagers are equal when their pictures are equal; picInfo must not be null here.
        return this == o || o instanceof VipComicBarragePager && picInfo.equals(((VipComicBarragePager) o).picInfo);
    }
}
