/*
 * Keeps the single flat list of comic pictures behind a scrolling list view and keeps it in step
 * with that view. The list starts from one section's pictures, and neighbouring sections are added
 * at the end or the front as they arrive. Each picture's display height is scaled to the screen
 * width. Layout and fling callbacks from the list view update which picture is current. When the
 * list is idle, a message goes through a main-looper handler, and that hands a page-load task to a
 * background thread pool. The same callbacks resume, refresh and position the activity's barrage
 * overlay. showSections or scrollToPicture must run before any layout or fling callback, because
 * those callbacks index into picInfos, and the adapter is only created on the first
 * scrollToPicture that finds its target.
 */
package com.lanrinor.widget.reader;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.downloader.VipComicReadTaskListener;
import com.lanrinor.entity.ComicRecommendPageInfo;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.tencent.mobileqq.app.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ScrollReaderAdapter;
import unnamed.ScrollReaderPageLoadTask;
import unnamed.ScrollReaderTaskListener;

/**
 * 管理ScrollReaderListView的数据/展示逻辑
 * 
 * 用法: 初始化时 {@link #VipComicScrollReaderHelper(VipComicScrollReaderListView, VipComicBaseReadingActivity)} 切换阅读模式时 {@link #showSections(List, String, int)}
 * / {@link #scrollToPicture(String, int)} 每次接口返回时 {@link #appendSection(List)} / {@link #prependSection(List)}
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class VipComicScrollReaderHelper implements Handler.Callback, VipComicScrollReaderListView$OnComicFlingListener,
        VipComicScrollReaderListView$OnLayoutListener
{
    public static final String TAG = "VipComicScrollReaderHelper";

    /**
     * 当前选中章节的漫画图片信息
     */
    private List<ComicSectionPicInfo> picInfos;
    /**
     * 已经加载章节map
     */
    private Map             loadedSections;
    private VipComicScrollReaderListView     listView;
    private VipComicBaseReadingActivity      activity;
    // Screen width in pixels, read once in the constructor; computeDstHeight uses it, so heights
    // already stored in picInfos do not follow a later width change.
    private int             screenWidth;
    private VipComicSectionPreloadManager    preloadManager;

    /**
     * 当前显示的图片所属的章节id
     */
    private String          currentSectionId;
    /**
     * 当前显示的图片在所属章节的index
     */
    private int             currentIndex;
    /**
     * Idle状态切换/弹幕内弹幕预览切换时需要刷新弹幕列表
     */
    private boolean         needsBarrageRefresh;
    /**
     * for ListView fling
     */
    private String          settledSectionId;
    // Together with settledSectionId, this holds a snapshot of the current picture taken by
    // onFlingStart, which onFlingEnd compares against to detect a picture change across the fling.
    private int             settledIndex;
    // Set once onFlingMoved has resumed the barrage during the current fling, so later moves skip
    // it; onFlingEnd clears it at the end of every fling.
    private boolean         barragePaused;

    /**
     * 表示向前加载
     */
    public static final int DIRECTION_FORWARD  = 1;
    /**
     * 表示向后加载
     */
    public static final int DIRECTION_BACKWARD = 2;
    /**
     * ListView fling idle状态临界值
     */
    private static final int IDLE_THRESHOLD = 4;

    /**
     * {@link VipComicScrollReaderHelper#handleMessage(Message)} 中调度Preload
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * 加载对应handler msg
     */
    private static final int    MSG_LOAD_SECTION = 0;

    // Accessors for the adapter, task and listener classes outside this package
    public static int getScreenWidth(VipComicScrollReaderHelper helper)
    {
        return helper.screenWidth;
    }

    public static VipComicSectionPreloadManager getPreloadManager(VipComicScrollReaderHelper helper)
    {
        return helper.preloadManager;
    }

    public static VipComicBaseReadingActivity getActivity(VipComicScrollReaderHelper helper)
    {
        return helper.activity;
    }

    public static VipComicScrollReaderListView getListView(VipComicScrollReaderHelper helper)
    {
        return helper.listView;
    }

    public static List getPicInfos(VipComicScrollReaderHelper helper)
    {
        // Returns the live list itself, so callers see every later append and prepend.
        return helper.picInfos;
    }

    public VipComicScrollReaderHelper(VipComicScrollReaderListView listView, VipComicBaseReadingActivity activity)
    {
        this.listView = listView;
        // Registering as helper, fling listener and layout listener routes the list view's
        // callbacks to the methods below.
        this.listView.setHelper(this);
        this.listView.setOnComicFlingListener(this);
        this.listView.setOnLayoutListener(this);

        this.activity = activity;
        this.loadedSections = new ArrayMap();
        this.screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        // The preload manager is looked up from the plugin runtime by a numeric manager id and
        // cast.
        this.preloadManager = (VipComicSectionPreloadManager) VipComicPluginManager.getInstance().getRuntime()
                .getManager(10);
    }

    /**
     * 切换阅读模式时, 展示章节内容 将前后章节的图片列表插入对应位置
     * 
     * @param pics
     * @param sectionId
     * @param index
     */
    public void showSections(List<ComicSectionPicInfo> pics, String sectionId, int index)
    {
        // If pics is null or empty, setPicList changes nothing, and the previous picture list and
        // loaded-section map stay in use.
        setPicList(pics);
        VipComicReadingState state = activity.mReadingState;

        // The next section is appended only when it is readable and its picture list has already
        // been loaded into the reading state.
        if (state.nextSection != null && state.canReadSection(state.nextSection) && state.nextPicInfoList != null)
        {
            appendSection(activity.mReadingState.nextPicInfoList);
        }
        if (state.prevSection != null && state.canReadSection(state.prevSection) && state.prevPicInfoList != null)
        {
            prependSection(activity.mReadingState.prevPicInfoList);
        }
        // Prepending shifts positions, so the target is found afterwards by section id and index
        // rather than by position.
        scrollToPicture(sectionId, index);
    }

    /**
     * 切换图片列表
     * 
     * @param pics
     */
    public void setPicList(List<ComicSectionPicInfo> pics)
    {
        if (pics != null && pics.size() > 0)
        {
            // Clearing the map lets sections from an earlier list be appended or prepended again.
            this.loadedSections.clear();
            this.picInfos = new ArrayList<ComicSectionPicInfo>();
            // Only the first picture's section id is recorded; appendSection and prependSection
            // use that same key to skip a section already present.
            loadedSections.put(pics.get(0).sectionId, true);
            for (ComicSectionPicInfo info : pics)
            {
                info.dstHeight = computeDstHeight(info);
                picInfos.add(info);
            }
        }
    }

    /**
     * 打开阅读器或切换阅读模式时, 定位到指定图片
     * 
     * @param sectionId
     * @param index
     */
    public void scrollToPicture(String sectionId, int index)
    {
        if (picInfos != null)
        {
            // Linear search for the first picture matching both section id and index; with
            // pictures [A0, A1, B0], target (B, 0) gives desPos 2.
            int desPos = -1, len = picInfos.size();
            ComicSectionPicInfo info;
            for (int i = 0; i < len; i++)
            {
                info = picInfos.get(i);
                if (info.sectionId.equals(sectionId) && info.index == index)
                {
                    desPos = i;
                    listView.contentOffset = i;
                    currentSectionId = info.sectionId;
                    currentIndex = info.index;
                    break;
                }
            }
            // If no picture matches, nothing scrolls and the current picture stays unchanged.
            if (desPos >= 0)
            {
                listView.selectedPosition = desPos;
                ScrollReaderAdapter adapter;
                // The adapter is created once, on the first successful call; later calls only move
                // the selection.
                if (listView.getListAdapter() == null)
                {
                    adapter = new ScrollReaderAdapter(this, picInfos, activity);
                    this.listView.setAdapter(adapter);
                }
                int position = listView.selectedPosition;
                listView.setSelection(position);
                // Asks the preload manager to fetch pictures around the selected position,
                // reporting results to preloadListener.
                preloadManager.preloadNearbyPics(activity.mReadingState, picInfos.get(position), position, picInfos,
                        preloadListener, 2);
            }
        }
    }

    /**
     * called when a picture is visiable -> on layout change
     * 
     * @param info
     * @param top
     * @param bottom
     * @param index
     * @param offset
     */
    public void onPictureVisible(ComicSectionPicInfo info, int top, int bottom, int index, int offset)
    {
        // needsRedraw gates handling, so only the first visible picture reported after the flag is
        // set is processed before the flag is cleared.
        if (listView.needsRedraw)
        {
            // A picture counts as visible when it overlaps the range 0 to list height; with height
            // 1000, top -50 and bottom 200 qualify.
            if (bottom >= 0 && top <= listView.getHeight())
            {
                listView.needsRedraw = false;
                listView.contentOffset = index;
                // update current picture when current section changed
                if (!info.sectionId.equals(currentSectionId) || info.index != currentIndex)
                {
                    // The direction comes from the sign of offset: positive gives
                    // DIRECTION_FORWARD, while zero or negative gives DIRECTION_BACKWARD.
                    postPreload(picInfos.get(index), index, offset > 0 ? DIRECTION_FORWARD : DIRECTION_BACKWARD);

                    currentSectionId = info.sectionId;
                    currentIndex = info.index;
                    // 下个周期刷新弹幕列表
                    this.needsBarrageRefresh = true;
                }
            }
        }
    }

    /**
     * 切换阅读模式, 浏览动后直接立即加载的方法
     * 
     * @param info
     * @param index
     * @param offset
     */
    private void postPreload(ComicSectionPicInfo info, int index, int offset)
    {
        // Nothing is posted while the list is flinging fast; onFlingEnd checks for a picture
        // change again once the fling stops.
        if (isIdle())
        {
            Message msg = Message.obtain(handler);
            // index and direction are boxed to Integer inside the array; handleMessage unpacks
            // them in this same order.
            msg.obj = new Object[] { info, index, offset };
            msg.what = MSG_LOAD_SECTION;
            msg.sendToTarget();
        }
    }

    /**
     * 加载当前章节
     */
    public void preloadCurrent()
    {
        // Requires picInfos to be set and contentOffset to be a valid position in it.
        this.postPreload(picInfos.get(listView.contentOffset), listView.contentOffset, DIRECTION_BACKWARD);
    }

    public int getReadingIndex()
    {
        // Returns the activity's screen height field, not a position in picInfos.
        return this.activity.mScreenHeight;
    }

    /**
     * 向currentSection尾部插入新的Section信息
     * 
     * @param pics
     */
    public void appendSection(List<ComicSectionPicInfo> pics)
    {
        if (pics != null && pics.size() > 0 && loadedSections != null)
        {
            // A second call with the same section's list adds nothing, because the first picture's
            // section id is already a key.
            if (loadedSections.get(pics.get(0).sectionId) == null)
            {
                loadedSections.put(pics.get(0).sectionId, true);
                for (ComicSectionPicInfo info : pics)
                {
                    info.dstHeight = computeDstHeight(info);
                    // Appending at the end leaves existing positions unchanged, so contentOffset
                    // still points at the same picture.
                    picInfos.add(info);
                }
                if (listView.getListAdapter() != null)
                {
                    listView.getListAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 向currentSection头部插入新的Section信息
     * 
     * @param pics
     */
    public void prependSection(List<ComicSectionPicInfo> pics)
    {
        if (pics != null && pics.size() > 0 && loadedSections != null)
        {
            if (loadedSections.get(pics.get(0).sectionId) == null)
            {
                loadedSections.put(pics.get(0).sectionId, true);
                // Inserting at index i keeps the section's own order: pics [X0, X1] into [A0]
                // gives [X0, A0], then [X0, X1, A0].
                for (int i = 0; i < pics.size(); i++)
                {
                    ComicSectionPicInfo info = pics.get(i);
                    info.dstHeight = computeDstHeight(info);
                    picInfos.add(i, info);
                }
                // Existing pictures move up by pics.size() positions; this method does not change
                // listView.contentOffset or selectedPosition.
                if (listView.getListAdapter() != null)
                {
                    listView.getListAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Binds the recommended comics of the last page to the cover images and titles of its view,
     * in order.
     */
    public void bindRecommendPage(View view, ComicRecommendPageInfo info, View.OnClickListener listener)
    {
        if (view == null || info == null || info.recommendComics == null)
        {
            return;
        }
        // Views are gathered in depth-first order, so the n-th image and the n-th title in the
        // layout form a pair.
        List<ImageView> images = new ArrayList<ImageView>();
        List<TextView> titles = new ArrayList<TextView>();
        collectViews(view, images, titles);
        // Binding stops at the shortest of the three lists; for example, 5 comics, 4 images and 3
        // titles bind 3 items.
        for (int i = 0; i < info.recommendComics.size() && i < images.size() && i < titles.size(); i++)
        {
            activity.bindRecommendItem(titles.get(i), images.get(i), info.recommendComics.get(i), i);
            images.get(i).setOnClickListener(listener);
        }
    }

    private void collectViews(View view, List<ImageView> images, List<TextView> titles)
    {
        // Only views that are not images or text are searched for children; any other leaf view is
        // ignored.
        if (view instanceof ImageView)
        {
            images.add((ImageView) view);
        }
        else if (view instanceof TextView)
        {
            titles.add((TextView) view);
        }
        else if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                collectViews(((ViewGroup) view).getChildAt(i), images, titles);
            }
        }
    }

    /**
     * Redraws the pages shown, after a section changed its pay state.
     */
    public void refresh()
    {
        if (listView.getListAdapter() != null)
        {
            listView.getListAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 获取阅读模式
     */
    public int getReadingMode()
    {
        return activity.mReadingState.readMode;
    }

    /**
     * 获取指定position的图片信息
     * 
     * @param position
     */
    public ComicSectionPicInfo getPicInfo(int position)
    {
        // Returns null for a negative or too-large position, or before any list is set.
        if (picInfos != null && position >= 0 && position < picInfos.size())
        {
            return picInfos.get(position);
        }
        return null;
    }

    /**
     * 判断list的滚动状态是否空闲
     */
    public boolean isIdle()
    {
        // The sign of the fling state is ignored; for example, -3 counts as idle while 4 or -4
        // does not.
        return Math.abs(listView.getFlingState()) < IDLE_THRESHOLD;
    }

    /**
     * Update barrage list for ScrollReader.
     */
    public void refreshBarrage()
    {
        // Skipped while flinging; onScrollIdle and onFlingEnd update the barrage later.
        if (isIdle())
        {
            VipComicBarrageHelper.loadBarrageInScrollMode(activity, listView.contentOffset, picInfos,
                    activity.mBarrageTaskListener, false);
        }
    }

    /**
     * 根据屏幕宽度和图片信息, 计算出Item高度(竖版阅读显示等比例高度)
     * 
     * @param info
     */
    public int computeDstHeight(ComicSectionPicInfo info)
    {
        // height = screenWidth / (width / height); a 720x1440 image on a 1080-pixel screen gives
        // 1080 / 0.5 = 2160. A zero width makes the ratio 0, and the cast yields
        // Integer.MAX_VALUE; a zero height yields 0.
        return (int) (screenWidth / ((float) info.width / (float) info.height));
    }

    public void onItemAttached(View view)
    {
        if (view.getTag() != null)
        {
            // Only views tagged with a scroll-reader holder carry a barrage picture to attach.
            if (view.getTag() instanceof VipComicScrollReaderHelper$ScrollReaderHolder)
            {
                VipComicScrollReaderHelper$ScrollReaderHolder holder = (VipComicScrollReaderHelper$ScrollReaderHolder) view.getTag();
                VipComicBarrageHelper.addBarrageTo(activity, holder.barragePic);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case MSG_LOAD_SECTION:
        {
            // Runs on the main looper; the page-load task itself is handed to ThreadManager so it
            // runs off the main thread.
            if (msg.obj instanceof Object[])
            {
                Object[] params = (Object[]) msg.obj;
                ComicSectionPicInfo info = (ComicSectionPicInfo) params[0];
                int index = (Integer) params[1];
                int offset = (Integer) params[2];
                ThreadManager.post(new ScrollReaderPageLoadTask(this, info, index, offset), 8, null, false);
            }
        }
            break;
        }
        // Returning true for every message means the Handler's own handleMessage is never called.
        return true;
    }

    @Override
    public void onItemLayout(View view, int l, int t, int r, int b)
    {
        if (view.getTag() != null)
        {
            if (view.getTag() instanceof VipComicScrollReaderHelper$ScrollReaderHolder)
            {
                VipComicScrollReaderHelper$ScrollReaderHolder holder = (VipComicScrollReaderHelper$ScrollReaderHolder) view.getTag();
                if (holder != null && holder.barragePic != null)
                {
                    // Uses the same overlap test as onPictureVisible to mark the holder's barrage
                    // picture visible or hidden.
                    if (t <= this.listView.getHeight() && b >= 0)
                    {
                        holder.barragePic.isVisible = true;
                    }
                    else
                    {
                        holder.barragePic.isVisible = false;
                    }
                    // The item's top edge is stored on each layout so the barrage for that picture
                    // follows the item's position.
                    holder.barragePic.top = t;
                    if (holder.needsPrepare)
                    {
                        // The flag is cleared first, so the barrage is shown once per prepared
                        // holder and not on every layout pass.
                        holder.needsPrepare = false;
                        VipComicBarrageHelper.showBarrageForPic(activity, holder.barragePic);
                    }
                }
            }
        }
    }

    @Override
    public void onItemDetached(View view)
    {
    }

    @Override
    public void onLayoutFinished()
    {
    }

    /**
     * preload task listener
     */
    public VipComicReadTaskListener preloadListener = new ScrollReaderTaskListener(this);

    @Override
    public void onFlingStart()
    {
        // Snapshot of the current picture at fling start; onFlingEnd compares against it.
        settledIndex = currentIndex;
        settledSectionId = currentSectionId;
    }

    @Override
    public void onFlingMoved()
    {
        if (!barragePaused)
        {
            if (activity.mBarrageContainer.getVisibility() == View.VISIBLE)
            {
                if (isIdle())
                {
                    // Setting the flag before resuming limits the resume to one call per fling.
                    barragePaused = true;
                    VipComicBarrageHelper.resumeBarrage(activity);
                }
            }
        }
    }

    @Override
    public void onFlingEnd()
    {
        // Runs only if onFlingMoved did not already resume the barrage during this fling.
        if (!barragePaused)
        {
            // 页面处于隐藏状态或不可见, 自动刷新弹幕
            if (!activity.mIsVisible)
            {
                if (activity.mBarrageContainer.getVisibility() == View.VISIBLE)
                {
                    if (isIdle())
                    {
                        VipComicBarrageHelper.resumeBarrage(activity);
                    }
                }
            }
        }
        // Reset on every fling end so the next fling can resume the barrage again.
        barragePaused = false;
        // settledSectionId is null until onFlingStart has run, so the comparison below relies on
        // the list view calling onFlingStart first.
        ComicSectionPicInfo info = picInfos.get(listView.contentOffset);
        // fling 停止, 检测picture是否切换
        if (!settledSectionId.equals(info.sectionId) || settledIndex != info.index)
        {
            postPreload(info, listView.contentOffset, DIRECTION_BACKWARD);
            // The settled values are updated even when postPreload skips a non-idle list, so the
            // same picture does not trigger again at the next fling end.
            settledIndex = info.index;
            settledSectionId = info.sectionId;
            VipComicBarrageHelper.updateBarrage(activity);
        }
    }

    @Override
    public void onScrollIdle()
    {
        if (activity.mTopView != null && activity.mTopView.getVisibility() == View.VISIBLE && !activity.mReadingState.isLoading)
        {
            // The page switch is reported only when the top view is showing and no load is in
            // progress.
            activity.onSwitchPage();
        }
        if (this.needsBarrageRefresh)
        {
            // The flag is set by onPictureVisible when the current picture changes; the barrage
            // update is deferred to here, once scrolling is idle.
            this.needsBarrageRefresh = false;
            VipComicBarrageHelper.updateBarrage(activity);
        }
    }

    @Override
    public void onZoomMatrix(Matrix matrix)
    {
        // The same zoom matrix is applied to the barrage container so the overlay scales with the
        // pictures.
        activity.mBarrageContainer.setExtraMatrix(matrix);
    }

    @Override
    public void onScrolled(int offset)
    {
        // Each scroll step is forwarded to the barrage container so its content shifts with the
        // list.
        activity.mBarrageContainer.offsetContent(offset, 0);
    }
}
