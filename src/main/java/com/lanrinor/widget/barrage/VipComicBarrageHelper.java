/*
 * Decides when bullet comments ("barrage") are drawn over comic pictures in a reading activity,
 * and which pictures' barrage data to request. showBarrage and showBarrageForPic pass through
 * canShowBarrage, set per-picture scale fields, and in page modes set the container matrix before
 * handing the picture to the barrage container. Loading goes through updateBarrageForMode: scroll
 * mode (0) calls the scroll helper's refreshBarrage, and page modes collect the current picture
 * and its neighbours that have not been queried yet for the barrage manager. sendBarrage picks a
 * random, row-aligned vertical position, submits the item locally, bumps a per-picture counter and
 * posts it through the business handler. All state lives in the activity and its reading state,
 * not in this class.
 */
package com.lanrinor.widget.barrage;

import android.graphics.Matrix;
import android.view.View;

import com.lanrinor.Manager.VipComicBarrageManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicPortraitReadingActivity;
import com.lanrinor.activity.reader.VipComicPortraitReadingActivity$PagerReaderHolder;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.widget.barrage.data.VipComicBarrageTaskListener;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper$ScrollReaderHolder;
import com.lanrinor.widget.reader.VipComicTouchImageView;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Holds only static methods and no fields, so every call works directly on the activity it is
 * given.
 */
public class VipComicBarrageHelper {
    /**
     * Does nothing when currentPicInfoList is null, and only logs when currentPicIndex is out of
     * range. In scroll mode every visible list row is handled; other modes set the container
     * matrix first and then show only the current picture.
     */
    public static void showBarrage(VipComicBaseReadingActivity activity) {
        int i = activity.mReadMode;
        VipComicReadingState vipComicReadingState = activity.mReadingState;
        if (vipComicReadingState.currentPicInfoList != null) {
            if (vipComicReadingState.currentPicIndex >= 0 && vipComicReadingState.currentPicIndex < vipComicReadingState.currentPicInfoList.size()) {
                ComicSectionPicInfo comicSectionPicInfo = vipComicReadingState.currentPicInfoList.get(vipComicReadingState.currentPicIndex);
                // The pending-notice visibility dispatch happens before the canShowBarrage check
                // below, which tests the container's visibility.
                if (activity.isNoticeShown) {
                    activity.mBarrageContainer.dispatchVisibility(0);
                    activity.isNoticeShown = false;
                }
                if (canShowBarrage(activity)) {
                    if (i == 0) {
                        showBarrageOnVisibleItems(activity);
                    } else {
                        setBarrageMatrix(activity, i);
                        showBarrageForPic(activity, comicSectionPicInfo);
                    }
                }
            } else if (QLog.isColorLevel()) {
                QLog.i("VipComicBarrageHelper", QLog.CLR, "showBarrage currentPicIndex = " + vipComicReadingState.currentPicIndex + ", comicPicInfoList.size = " + vipComicReadingState.currentPicInfoList.size());
            }
        }
    }

    /**
     * Uses only the child views currently attached to the list. Rows whose tag has no holder,
     * whose holder has no picture, or whose picture is a recommendation page are skipped.
     */
    private static void showBarrageOnVisibleItems(VipComicBaseReadingActivity activity) {
        if (activity.mScrollListView != null) {
            int i = activity.mScrollListView.getChildCount();
            for (int j = 0; j < i; j++) {
                VipComicScrollReaderHelper$ScrollReaderHolder scrollReaderHolder = (VipComicScrollReaderHelper$ScrollReaderHolder) activity.mScrollListView.getChildAt(j).getTag();
                if (scrollReaderHolder != null && scrollReaderHolder.picInfo != null && scrollReaderHolder.picInfo.mComicRecommendPageInfo == null) {
                    showBarrageForPic(activity, scrollReaderHolder.picInfo);
                }
            }
        }
    }

    /**
     * Repeats the gate so public callers such as addBarrageTo cannot show barrage while it is
     * blocked. The scale fields are set before showPager so the container reads current values.
     */
    public static void showBarrageForPic(VipComicBaseReadingActivity activity, ComicSectionPicInfo picInfo) {
        if (canShowBarrage(activity) && picInfo.mComicRecommendPageInfo == null) {
            adjustPicScale(activity, picInfo, activity.mReadMode);
            activity.mBarrageContainer.showPager(picInfo, activity.mReadMode);
        }
    }

    /**
     * Worked example in a page mode: screen width 1080, picture width 720 gives f = 1.5, i =
     * (int)(1.5 * 1080 - 1080) = 540, redundantXSpace = (int)(540 / 1.5) = 360, initScale = 1.5.
     * Scroll mode resets these to 0 and 1.0. Any other mode leaves them unchanged.
     */
    private static void adjustPicScale(VipComicBaseReadingActivity activity, ComicSectionPicInfo picInfo, int readerMode) {
        if (VipComicBaseReadingActivity.isPageMode(readerMode)) {
            picInfo.top = 0;
            float f = (float) activity.mScreenWidth / picInfo.width;
            int i = (int) (f * activity.mScreenWidth - activity.mScreenWidth);
            picInfo.redundantXSpace = (int) (i / f);
            picInfo.initScale = f;
        } else if (readerMode == 0) {
            picInfo.redundantXSpace = 0;
            picInfo.initScale = 1.0F;
        }
    }

    /**
     * Has no side effects. It runs once in showBarrage and again for each picture, so a state
     * change between rows takes effect at once.
     */
    private static boolean canShowBarrage(VipComicBaseReadingActivity activity) {
        boolean canShow;
        // Barrage is shown only when its container is visible (0 is View.VISIBLE), the activity is
        // not paused, its bars are not on screen, the barrage input is not showing, and the page
        // is neither scrolling nor in a ready zoom view. Scroll mode (0) always passes the mode
        // check. Page modes also need loading to be finished and no ad on the current picture. If
        // a scroll helper exists, its list must also be idle.
        if (activity.mBarrageContainer.getVisibility() == View.VISIBLE && !activity.mIsPaused && !activity.isPortraitMode() && !activity.mBottomBar.isEditHelperShowing() && !isPageZoomed(activity) && (activity.mReadMode == 0 || (VipComicBaseReadingActivity.isPageMode(activity.mReadMode) && !activity.mReadingState.isLoading && !activity.mReadingState.currentPicHasAd)) && (activity.mScrollHelper == null || activity.mScrollHelper != null && activity.mScrollHelper.isIdle())) {
            canShow = true;
        } else {
            canShow = false;
        }
        return canShow;
    }

    /**
     * Only portrait reading activities get a matrix; for any other activity the container's extra
     * matrix is left as it was.
     */
    private static void setBarrageMatrix(VipComicBaseReadingActivity activity, int readerMode) {
        if (activity instanceof VipComicPortraitReadingActivity) {
            VipComicPortraitReadingActivity portraitActivity = (VipComicPortraitReadingActivity) activity;
            Matrix matrix = new Matrix();
            if (readerMode == 0) {
                matrix.reset();
            } else {
                VipComicPortraitReadingActivity$PagerReaderHolder pagerReaderHolder;
                // The current page's view is picked by taking currentPage modulo the pageViews
                // count, so pageViews must not be empty or the modulo divides by zero.
                View view = portraitActivity.pageViews.get(portraitActivity.currentPage % portraitActivity.pageViews.size());
                if (view != null && view.getTag() instanceof VipComicPortraitReadingActivity$PagerReaderHolder) {
                    pagerReaderHolder = (VipComicPortraitReadingActivity$PagerReaderHolder) view.getTag();
                    // A missing or non-visible image view has no usable display matrix, so a
                    // fit-to-width matrix is computed from the picture's size instead.
                    if (pagerReaderHolder.imageView == null || pagerReaderHolder.imageView.getVisibility() != View.VISIBLE) {
                        computeFitMatrix(activity, matrix);
                    } else {
                        // This is the matrix object returned by the image view, passed on as is,
                        // so the barrage follows that view's current pan and zoom.
                        matrix = pagerReaderHolder.imageView.getDisplayMatrix();
                    }
                } else {
                    computeFitMatrix(activity, matrix);
                }
            }
            activity.mBarrageContainer.setExtraMatrix(matrix);
        }
    }

    // Scales the current picture to the screen width and centres it vertically when it is shorter than the screen.
    private static void computeFitMatrix(VipComicBaseReadingActivity activity, Matrix matrix) {
        VipComicReadingState vipComicReadingState = activity.mReadingState;
        if (vipComicReadingState.currentPicInfoList != null) {
            // The index is not bounds-checked here. Its only shown caller is reached through
            // showBarrage, which has already checked currentPicIndex against the list size.
            ComicSectionPicInfo comicSectionPicInfo = vipComicReadingState.currentPicInfoList.get(vipComicReadingState.currentPicIndex);
            int i = comicSectionPicInfo.width;
            int j = comicSectionPicInfo.height;
            int k = activity.mScreenWidth;
            int m = activity.mScreenHeight;
            float f1 = (float) k / i;
            matrix.setScale(f1, f1);
            // Worked example: screen 1080x1920, picture 720x960 gives f1 = 1.5, a scaled height of
            // 1440 and f2 = 480, halved to 240. A 720x1600 picture scales to 2400, f2 becomes
            // negative and is clamped to 0, so the picture is top-aligned.
            float f2 = m - j * f1;
            if (f2 > 0.0F) {
                f2 /= 2.0F;
            } else {
                f2 = 0.0F;
            }
            matrix.postTranslate(0.0F, f2);
        }
    }

    /**
     * A null picture is ignored; otherwise this is the same as showBarrageForPic, including its
     * visibility gate.
     */
    public static void addBarrageTo(VipComicBaseReadingActivity activity, ComicSectionPicInfo picInfo) {
        if (picInfo != null) {
            showBarrageForPic(activity, picInfo);
        }
    }

    /**
     * Clears all pagers in the container; a null container is a no-op, as in the two methods
     * below.
     */
    public static void stopBarrage(VipComicBaseReadingActivity activity) {
        if (activity.mBarrageContainer != null) {
            activity.mBarrageContainer.clearPagers();
        }
    }

    /**
     * Despite the method name, the container is only asked to refresh its pagers here.
     */
    public static void pauseBarrage(VipComicBaseReadingActivity activity) {
        if (activity.mBarrageContainer != null) {
            activity.mBarrageContainer.refreshPagers();
        }
    }

    /**
     * Dispatches visibility 0 (View.VISIBLE) to the container and its pagers.
     */
    public static void resumeBarrage(VipComicBaseReadingActivity activity) {
        if (activity.mBarrageContainer != null) {
            activity.mBarrageContainer.dispatchVisibility(0);
        }
    }

    /**
     * In scroll mode this is true while the list is busy; in page modes it is true when the
     * current touch image view reports ready. It is false for a null activity or any other mode.
     */
    public static boolean isPageZoomed(VipComicBaseReadingActivity activity) {
        boolean bool = false;
        if (activity != null) {
            int i = activity.mReadMode;
            if (i == 0) {
                if (activity.mScrollListView != null && activity.mScrollListView.isBusy()) {
                    bool = true;
                }
            } else if (VipComicBaseReadingActivity.isPageMode(i)) {
                VipComicTouchImageView vipComicTouchImageView = null;
                if (activity.mViewPager != null) {
                    vipComicTouchImageView = activity.mViewPager.getCurrentImageView();
                }
                if (vipComicTouchImageView != null && vipComicTouchImageView.isReady()) {
                    bool = true;
                }
            }
        }
        return bool;
    }

    /**
     * Requires currentPicInfoList to be non-null and currentPicIndex to be non-negative; only the
     * upper bound is checked here.
     */
    public static void sendBarrage(VipComicBaseReadingActivity activity, String content, String frontColor) {
        VipComicReadingState vipComicReadingState = activity.mReadingState;
        if (vipComicReadingState.currentPicIndex < vipComicReadingState.currentPicInfoList.size()) {
            String comicId = vipComicReadingState.comicId;
            String sectionId = vipComicReadingState.getCurrentSectionId();
            String picId = vipComicReadingState.currentPicId;
            ComicSectionPicInfo comicSectionPicInfo = vipComicReadingState.currentPicInfoList.get(vipComicReadingState.currentPicIndex);
            ComicBarrageInfo comicBarrageInfo = new ComicBarrageInfo(comicId, sectionId, picId, content, -1, -1);
            comicBarrageInfo.uin = activity.pluginRuntime.getCurrentAccountUin();
            float f = 25.0F * (activity.getResources().getDisplayMetrics()).density;
            int i = (int) f;
            // This call also fills comicSectionPicInfo.dstHeight through computeDisplayHeight when
            // it is unset, and the per-mille value below divides by it, so this order must stay.
            int k = getBarrageCoordinateY(activity, comicSectionPicInfo);
            // snap the coordinate to a 25dp row grid
            i *= k / i;
            // Worked example: at density 3 the row is 75 px; a raw coordinate of 200 gives 200 /
            // 75 = 2 rows, so the stored coordinate is 150.
            comicBarrageInfo.coordinateY = i;
            // The position as a per-mille share of the display height: 150 / 1920 * 1000 gives 78.
            comicBarrageInfo.percentCoordinateY = (int) (i * 1.0F / comicSectionPicInfo.dstHeight * 1000.0F);
            comicBarrageInfo.frontColor = frontColor;
            // The scale fields must be current before the container positions the submitted item.
            adjustPicScale(activity, comicSectionPicInfo, activity.mReadMode);
            activity.mBarrageContainer.submitBarrage(comicSectionPicInfo, comicBarrageInfo);
            countBarrageSent(activity, sectionId, picId);
            ((VipComicBusinessHandler) VipComicPluginManager.getInstance().getRuntime().getBusinessHandler(1)).postDanmu(comicId, sectionId, picId, comicBarrageInfo);
        }
    }

    /**
     * Counts sends per section and picture, keyed by joinWithPipe(sectionId, picId). The first
     * send stores 1 and later sends add one, then the bottom bar reloads from the reading state.
     */
    private static void countBarrageSent(VipComicBaseReadingActivity activity, String sectionId, String picId) {
        String str = activity.joinWithPipe(sectionId, picId);
        VipComicReadingState vipComicReadingState = activity.mReadingState;
        Integer integer = vipComicReadingState.prefetchIndexMap.get(str);
        if (integer == null) {
            integer = Integer.valueOf(1);
        } else {
            integer = Integer.valueOf(integer.intValue() + 1);
        }
        vipComicReadingState.prefetchIndexMap.put(str, integer);
        activity.mBottomBar.updateFromState();
    }

    /**
     * Passes false, so neighbouring pictures are requested as well as the current one.
     */
    public static void updateBarrage(VipComicBaseReadingActivity activity) {
        updateBarrageForMode(activity, false);
    }

    /**
     * Modes that are neither scroll (0) nor a page mode do nothing.
     */
    public static void updateBarrageForMode(VipComicBaseReadingActivity activity, boolean currentOnly) {
        int i = activity.mReadMode;
        if (i == 0) {
            if (activity.mScrollHelper != null) {
                activity.mScrollHelper.refreshBarrage();
            }
        } else if (VipComicBaseReadingActivity.isPageMode(i)) {
            loadBarrageForCurrentPic(activity, currentOnly);
        }
    }

    /**
     * Runs only when the container is visible and the scroll helper exists and is idle.
     * reqItemIndex is where the search starts; the current picture's position in picInfoList must
     * not come before it.
     */
    public static void loadBarrageInScrollMode(VipComicBaseReadingActivity activity, int reqItemIndex, List<ComicSectionPicInfo> picInfoList, VipComicBarrageTaskListener listener, boolean currentOnly) {
        if (activity.mBarrageContainer != null && activity.mBarrageContainer.getVisibility() == View.VISIBLE && activity.mScrollHelper != null && activity.mScrollHelper.isIdle()) {
            int curPicIndex;
            if (picInfoList != null && reqItemIndex >= 0 && reqItemIndex < picInfoList.size()) {
                ArrayList<ComicSectionPicInfo> arrayList = new ArrayList<ComicSectionPicInfo>();
                ComicSectionPicInfo reqPicInfo = picInfoList.get(reqItemIndex);
                VipComicReadingState vipComicReadingState = activity.mReadingState;
                if (vipComicReadingState.currentPicInfoList != null && vipComicReadingState.currentPicIndex >= 0 && vipComicReadingState.currentPicIndex < vipComicReadingState.currentPicInfoList.size()) {
                    ComicSectionPicInfo curPicInfo = activity.mReadingState.currentPicInfoList.get(activity.mReadingState.currentPicIndex);
                    // indexOf returns -1 when the current picture is not in this list, so that
                    // case also takes the logging branch below.
                    curPicIndex = picInfoList.indexOf(curPicInfo);
                    if (curPicIndex < reqItemIndex) {
                        if (QLog.isColorLevel()) {
                            QLog.i("VipComicBarrageHelper", QLog.CLR, "curPicIndex < firstVisibleItemIndex, curPicInfo sectionId = " + curPicInfo.sectionId + ", picIndex = " + curPicInfo.index);
                        }
                    } else {
                        // This loop stops at or before curPicIndex, because indexOf and this loop
                        // both match with equals. That keeps reqItemIndex inside the list.
                        while (!reqPicInfo.equals(curPicInfo)) {
                            reqItemIndex++;
                            reqPicInfo = picInfoList.get(reqItemIndex);
                        }
                        // With currentOnly the current picture is requested even if it was already
                        // queried; otherwise it goes through the same filter as its neighbours.
                        if (currentOnly) {
                            arrayList.add(curPicInfo);
                        } else {
                            addBarrageCandidate(arrayList, curPicInfo);
                        }
                        if (!currentOnly) {
                            // also queue neighbours in both directions up to the first invisible one
                            if (reqItemIndex < picInfoList.size() - 1)
                                for (curPicIndex = reqItemIndex + 1; curPicIndex < picInfoList.size(); curPicIndex++) {
                                    ComicSectionPicInfo comicSectionPicInfo = picInfoList.get(curPicIndex);
                                    addBarrageCandidate(arrayList, comicSectionPicInfo);
                                    if (!comicSectionPicInfo.isVisible)
                                        break;
                                }
                            if (reqItemIndex > 0)
                                for (curPicIndex = reqItemIndex - 1; curPicIndex >= 0; curPicIndex--) {
                                    ComicSectionPicInfo comicSectionPicInfo = picInfoList.get(curPicIndex);
                                    addBarrageCandidate(arrayList, comicSectionPicInfo);
                                    if (!comicSectionPicInfo.isVisible)
                                        break;
                                }
                        }
                        // An empty list means every candidate was already queried or already has
                        // barrage, so no request is made.
                        if (arrayList.size() > 0)
                            ((VipComicBarrageManager) activity.pluginRuntime.getManager(12)).getBarrages(arrayList, listener);
                    }
                }
                else if (QLog.isColorLevel()) {
                    QLog.i("VipComicBarrageHelper", QLog.CLR, new StringBuilder().append("loadBarrageInScrollMode currentPicIndex = ").append(vipComicReadingState.currentPicIndex).append(", currentPicInfoList.size = ").append(vipComicReadingState.currentPicInfoList == null ? "" : Integer.valueOf(vipComicReadingState.currentPicInfoList.size())).toString());
                }
            } else if (QLog.isColorLevel()) {
                String reason;
                if (picInfoList == null) {
                    reason = "picInfoList = nul";
                } else if (reqItemIndex < 0) {
                    reason = "reqItemIndex < 0";
                } else {
                    reason = "reqItemIndex >= picinfoList.size()";
                }
                QLog.i("VipComicBarrageHelper", QLog.CLR, "loadBarrageInScrollMode : " + reason);
            }
        }
    }

    /**
     * An index past the end is clamped to the last picture; a negative index is not handled.
     */
    public static void loadBarrageForCurrentPic(VipComicBaseReadingActivity activity, boolean currentOnly) {
        List<ComicSectionPicInfo> list = activity.mReadingState.currentPicInfoList;
        if (activity.mBarrageContainer != null && activity.mBarrageContainer.getVisibility() == View.VISIBLE && list != null && !list.isEmpty()) {
            ComicSectionPicInfo currentPicInfo;
            if (activity.mReadingState.currentPicIndex >= list.size()) {
                currentPicInfo = activity.mReadingState.currentPicInfoList.get(list.size() - 1);
            } else {
                currentPicInfo = activity.mReadingState.currentPicInfoList.get(activity.mReadingState.currentPicIndex);
            }
            if (currentPicInfo != null) {
                ArrayList<ComicSectionPicInfo> arrayList = new ArrayList<ComicSectionPicInfo>();
                if (currentOnly) {
                    arrayList.add(currentPicInfo);
                } else {
                    addBarrageCandidate(arrayList, currentPicInfo);
                }
                if (!currentOnly) {
                    ComicSectionPicInfo nextPicInfo;
                    ComicSectionPicInfo prevPicInfo;
                    // Neighbours are found by the picture's own index field, not by
                    // currentPicIndex. The code assumes that field matches the picture's position
                    // in the list.
                    int i = currentPicInfo.index;
                    if (i < list.size() - 1) {
                        nextPicInfo = list.get(i + 1);
                    } else if (activity.mReadingState.nextPicInfoList != null && activity.mReadingState.nextPicInfoList.size() > 0) {
                        nextPicInfo = activity.mReadingState.nextPicInfoList.get(0);
                    } else {
                        nextPicInfo = null;
                    }
                    if (nextPicInfo != null)
                        addBarrageCandidate(arrayList, nextPicInfo);
                    if (i > 0) {
                        prevPicInfo = list.get(i - 1);
                    } else if (activity.mReadingState.prevPicInfoList != null && activity.mReadingState.prevPicInfoList.size() > 0) {
                        // At the start of the section, the last picture of the previous list is
                        // used.
                        prevPicInfo = activity.mReadingState.prevPicInfoList.get(activity.mReadingState.prevPicInfoList.size() - 1);
                    } else {
                        prevPicInfo = null;
                    }
                    if (prevPicInfo != null)
                        addBarrageCandidate(arrayList, prevPicInfo);
                }
                // The candidates are sent in this order: current, then next, then previous, with
                // the activity's shared task listener.
                if (arrayList.size() > 0)
                    ((VipComicBarrageManager) activity.pluginRuntime.getManager(12)).getBarrages(arrayList, activity.mBarrageTaskListener);
            }
        }
    }

    /**
     * Adds a picture only if it is non-null, has not been queried yet and has no barrage loaded.
     * It returns whether the picture was added, and the callers shown ignore that result.
     */
    private static boolean addBarrageCandidate(List<ComicSectionPicInfo> picInfoList, ComicSectionPicInfo picInfo) {
        boolean bool = false;
        if (picInfoList != null && picInfo != null && !picInfo.mHasQueriedBarrage && (picInfo.barrageList == null || picInfo.barrageList.isEmpty())) {
            picInfoList.add(picInfo);
            bool = true;
        }
        return bool;
    }

    public static int getBarrageCoordinateY(VipComicBaseReadingActivity activity, ComicSectionPicInfo picInfo) {
        // i starts as the picture's height when scaled to the screen width. It is then cut down to
        // the part visible on screen, which becomes the range for the random pick.
        int i = computeDisplayHeight(activity.mScreenWidth, picInfo);
        int j = AIOUtils.dp2px(10.0F, activity.getResources());
        int n = AIOUtils.dp2px(20.0F, activity.getResources());
        int m;
        // m tells which part of the picture is on screen: 1 whole, 2 top part, 3 bottom part, 4 middle part
        if (activity.mReadMode == 0) {
            // Worked example with screen height 1920 and display height 2400: top -300 gives 2100
            // > 1920, so case 4 with i = 1920. A height of 1800 with top -600 ends at 1200, so
            // case 3 with i = 1200.
            if (picInfo.top >= 0 && picInfo.top + i <= activity.mScreenHeight) {
                m = 1;
            } else if (picInfo.top < 0 && picInfo.top + i <= activity.mScreenHeight) {
                i += picInfo.top;
                m = 3;
            } else if (picInfo.top >= 0 && i + picInfo.top > activity.mScreenHeight) {
                i = activity.mScreenHeight - picInfo.top;
                m = 2;
            } else {
                i = activity.mScreenHeight;
                m = 4;
            }
        } else {
            m = 1;
        }
        if (QLog.isColorLevel()) {
            QLog.i("VipComicBarrageHelper", QLog.CLR, "getSubmitBarrageCoordinateY, randomSeed = " + i);
        }
        // Keeps a 20dp margin off the end of the range when the range is large enough, for example
        // 1800 becomes 1740 at density 3.
        if (i > n) {
            i -= n;
        }
        // nextInt needs a positive bound, so a non-positive range is replaced by at least 1.
        if (i <= 0) {
            i = Math.max(1, n);
            QLog.e("VipComicBarrageHelper", QLog.USR, "Random seed must be positive, fix it to " + i);
        }
        Random random = new Random();
        int retries = 0;
        int k;
        // retry up to three times while the offset falls within the top margin
        while (true) {
            // The pick is in [0, i). Picks below the 10dp top margin are redrawn, but after three
            // retries the last pick is kept even if it is still inside the margin.
            k = random.nextInt(i);
            if (k >= j || retries >= 3)
                break;
            retries++;
        }
        // The pick is measured from the top of the visible area; this converts it to a position
        // within the picture.
        i = adjustCoordinateY(picInfo, m, k);
        if (QLog.isColorLevel()) {
            QLog.i("VipComicBarrageHelper", QLog.CLR, "getSubmitBarrageCoordinateY, coordinateY = " + i);
        }
        return i;
    }

    /**
     * Cases 3 and 4 start at the screen top, which is -top pixels into the picture, so subtracting
     * the negative top moves the offset down the picture. Cases 1 and 2 already start at the
     * picture's top edge.
     */
    private static final int adjustCoordinateY(ComicSectionPicInfo picInfo, int visiblePart, int coordinateY) {
        int i = coordinateY;
        switch (visiblePart) {
            default:
                break;
            case 3:
            case 4:
                i = coordinateY - picInfo.top;
                break;
        }
        return i;
    }

    /**
     * On the first call this computes the height and caches it in dstHeight. Later calls return
     * the cached value even if displayWidth differs. Example: width 1080 and a 720x960 picture
     * give a ratio of 0.75 and a height of 1440.
     */
    public static int computeDisplayHeight(int displayWidth, ComicSectionPicInfo picInfo) {
        if (picInfo.dstHeight <= 0) {
            displayWidth = (int) (displayWidth / ((float) picInfo.width / picInfo.height));
            picInfo.dstHeight = displayWidth;
        } else {
            displayWidth = picInfo.dstHeight;
        }
        return displayWidth;
    }

    /**
     * Keeps the first occurrence of each element in its original order, using equals and hashCode,
     * and rewrites the given list in place, so the list must support clear and addAll.
     */
    public static <T> void removeDuplicates(List<T> list) {
        Set<T> linkedHashSet = new LinkedHashSet<T>();
        linkedHashSet.addAll(list);
        list.clear();
        list.addAll(linkedHashSet);
    }
}
