/*
 * Shows one of three comic lists (collection, downloads or reading history) in a swipeable list
 * with edit, select and delete support; the list type comes from an intent extra that initViews
 * clamps to 0..2. Each time the fragment becomes visible, onVisible registers the business and
 * downloader observers, and resetEditState forces browse mode and posts the single load runnable.
 * queryData pages data from the server or the local downloader, while setRefreshing drives the
 * loading footer, the title indicator and a 30 second timer. Edit mode is a short slide:
 * enterEditMode or exitEditMode start mScroller, and handleMessage re-sends message 0 or 1 until
 * the slide ends, with the title buttons and list touches locked meanwhile. The collection list
 * adds a header with download and picture entries, a recent history strip and filter tabs, plus a
 * sticky copy that onScroll shows once the header slides under the title.
 */
package com.lanrinor.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.downloader.VipComicDownloadStatus;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.VipComicNotification;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicHistory;
import com.lanrinor.entity.ComicInfoWrapper;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.widget.VipComicHistoryLayout;
import com.lanrinor.widget.VipComicHistoryLayout$OnHistorySizeChangedListener;
import com.lanrinor.widget.VipComicHistoryLayout$OnItemClickListener;
import com.lanrinor.widget.VipComicMyComicItemAdapter;
import com.lanrinor.widget.VipComicMyComicItemAdapter$OnDataChangedListener;
import com.lanrinor.widget.VipComicMyComicItemAdapter$OnItemMenuClickListener;
import com.lanrinor.widget.VipComicMyComicItemAdapter$ViewHolder;
import com.lanrinor.widget.VipComicSwipeListView;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.ValueAnimation;
import com.tencent.mobileqq.utils.VipUtils;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.qphone.base.util.QLog;
import android.widget.AbsListView;
import com.tencent.widget.AdapterView;
import com.tencent.widget.SwipListView;
import com.tencent.widget.immersive.ImmersiveUtils;

import cooperation.comic.VipComicReportUtils;

import java.util.ArrayList;
import java.util.List;

import mqq.os.MqqHandler;

import unnamed.FavLoadTask;
import unnamed.FavAnimationListener;
import unnamed.FavEditModeTask;
import unnamed.FavRefreshTask;
import unnamed.FavDeleteDialogListener;
import unnamed.FavRefreshTimeoutTask;
import unnamed.FavLoadingIconTask;
import unnamed.FavBusinessObserver;
import unnamed.FavDownloaderObserver;
import unnamed.FavLocalCollectionTask;
import unnamed.FavLocalDataTask;
import unnamed.FavAnimationUpdater;
import unnamed.FavGestureListener;
import unnamed.FavUiHandler;
import com.lanrinor.R;

/**
 * One instance fills every listener role it implements, so onClick, onTouch and onCheckedChanged
 * tell their sources apart by comparing the view argument with fields set in initViews or
 * showEditBar. The collection header fields stay null for the download and history lists, and the
 * edit bar fields stay null for the collection list.
 */
public class VipComicFavFragment extends VipComicIphoneTitleBarFragment implements Handler.Callback,
        View.OnClickListener, View.OnTouchListener, RadioGroup.OnCheckedChangeListener,
        VipComicHistoryLayout$OnHistorySizeChangedListener, VipComicHistoryLayout$OnItemClickListener,
        VipComicMyComicItemAdapter$OnDataChangedListener, VipComicMyComicItemAdapter$OnItemMenuClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * 我的收藏
     */
    private static final int TAB_COLLECTION = 0;
    /**
     * 我的下载
     */
    private static final int TAB_DOWNLOAD = 1;
    /**
     * 浏览历史
     */
    private static final int TAB_HISTORY = 2;

    /**
     * 显示收藏
     */
    public static final int FAV_TYPE_COLLECTION = 0;
    /**
     * 显示下载
     */
    public static final int FAV_TYPE_DOWNLOAD = 1;
    /**
     * 显示历史
     */
    public static final int FAV_TYPE_HISTORY = 2;
    /**
     * 用于控制显示何种列表， 取值如{@link #FAV_TYPE_COLLECTION}、
     * {@link #FAV_TYPE_DOWNLOAD}、 {@link #FAV_TYPE_HISTORY}。
     */
    public static final String KEY_FAV_TYPE = "key_fav_type";
    public static final String KEY_SUBTAB = "key_subtab";
    /**
     * Every QLog call in this class is guarded by QLog.isColorLevel, so nothing is written unless
     * that level is on.
     */
    public static final String LOG_TAG = "VipComicFavFragment";

    /**
     * Delay before mAutoRefreshRunnable runs. setRefreshing removes any pending copy and posts a
     * new one each time refreshing starts, and removes it when refreshing stops, so at most one is
     * queued.
     */
    private static final long AUTO_REFRESH_INTERVAL_MS = 30 * 1000;
    /**
     * Delay before mLoadingRunnable runs in setRefreshing. The first reload of the collection list
     * is the exception and posts it at once. If refreshing ends within this second, the runnable
     * is removed before it ever runs.
     */
    private static final long RETRY_DELAY_MS = 1000;
    /**
     * Number of valid list types. initViews turns any other value into 0, and openFavList refuses
     * to start a screen with one.
     */
    private static final int FAV_TYPE_COUNT = 3;
    /**
     * Length of the row slide that enterEditMode and exitEditMode start on mScroller and that
     * handleMessage steps through.
     */
    private static final int SCROLL_DURATION_MS = 300;
    /**
     * Duration of the filter tab expand or collapse started in animateFilterTabs.
     */
    private static final int ANIMATION_DURATION_MS = 200;
    /**
     * Delay between passes of the TAB_HISTORY message loop in handleMessage.
     */
    private static final int HIDE_DELAY_MS = 100;

    /**
     * Right title button text while editing, chosen in resetEditState: the done string for the
     * collection list, the clear string for the other two.
     */
    private int mDoneTextResId;
    /**
     * Title bar height in pixels from initViews. Together with statusBarHeight it sets the list's
     * top margin and the line below which onScroll shows the sticky header.
     */
    private int mTitleBarHeight;
    private int statusBarHeight;
    /**
     * Start index of the next history page. It is reset to 0 on a reload, set to the strip count
     * in onHistorySizeChanged, and set to the adapter total after a history deletion.
     */
    private int mQueryOffset;
    /**
     * Rows per history page. queryData sends start mQueryOffset and end mQueryOffset + 30, and
     * onHistorySizeChanged keeps asking for more while the strip holds fewer rows than this.
     */
    private int mPageSize = 30;

    /**
     * Stays -1 until initViews sets it to 0, 1 or 2. Switches on it do nothing type-specific
     * before then.
     */
    private int mFavType = -1;
    /**
     * Title-side loading drawable. When set it must be Animatable, because setRefreshing and
     * onHiddenChanged cast it to stop it, null it and clear the title's compound drawables.
     */
    private Drawable mLoadingDrawable2;
    /**
     * X coordinate left of which touches on the filter header row are consumed. It is -1 until
     * onTouch computes and caches it on the first touch.
     */
    private int mEditTouchLimit = -1;
    /**
     * Receives the edit slide messages 0 and 1, the TAB_HISTORY message, and the loading, timer
     * and UI runnables posted in this class. It is built from this fragment, which implements
     * Handler.Callback.
     */
    private Handler mHandler = new FavUiHandler(this);
    private GestureDetector mGestureDetector;
    private ImageView mHeaderBadgeIcon;
    private VipComicHistoryLayout mHistoryLayout;
    private VipComicMyComicItemAdapter mItemAdapter;
    private VipComicSwipeListView mListView;
    private QQCustomDialog mDeleteDialog;
    private RelativeLayout mDownloadEntryLayout;
    private TextView mDownloadCount;
    private TextView mDownloadStatus;
    /**
     * Latest download status snapshots. The list is created empty only for the collection list and
     * is replaced wholesale by accessUpdateDownloadStatus.
     */
    private ArrayList mDownloadStatusList;
    private RelativeLayout mFavEntryLayout;
    private TextView mFavStatus;
    private View footerView;
    private ImageView mHeaderDropIcon;
    private ImageView mStickyDropIcon;
    private ImageView mHeaderEditIcon;
    private ImageView mStickyToggleIcon;
    private RelativeLayout mEmptyContainer;
    private RelativeLayout mHeaderPanel;
    private RadioGroup mHeaderTabGroup;
    private View mHeaderView;
    private ViewStub mEmptyStub;
    private View mNoNetView;
    private View mHistoryEmptyView;
    private View mEmptyFooterView;
    private View mStickyHeaderView;
    private Button mBottomActionButton;
    /**
     * One load runnable, reused by every initAdapterAndLoad call. Any pending copy is removed
     * before it is posted again.
     */
    private Runnable mInitDataRunnable = new FavLoadTask(this);
    /**
     * Both buttons of the delete dialog report to this one listener.
     */
    private DialogInterface.OnClickListener mOnButtonOnClickListener = new FavDeleteDialogListener(this);
    private Scroller mScroller;
    private Button mDeleteButton;
    private TextView mEmptyHistoryTitle;
    private TextView mFavEditHint;
    private TextView mFilter;
    private TextView mStickyFilter;
    private View mSwitchView;
    private RadioGroup mStickyTabGroup;
    private View mStickyTouchView;
    private View selectAllBar;
    private TextView selectAllText;
    /**
     * True between URLDrawable.pause and the matching resume in onScrollStateChanged, so the two
     * calls stay paired.
     */
    private boolean mUrldrawablePauseTag;
    private boolean isAllSelected;
    /**
     * True while the edit slide runs. onTouch returns it for the list view, so list touches are
     * consumed until handleMessage clears it.
     */
    private boolean isAnimating;
    private boolean mUseCustomTitle;
    private View mFavRedPoint;

    /**
     * Last list scroll state. The edit toggle in onClick only acts when this is 0, the idle state.
     */
    private int mScrollState = 0;
    /**
     * Changed only through setRefreshing. queryData returns early while it is true, and the
     * history paging checks in onScroll and onHistorySizeChanged test it too.
     */
    boolean mRefreshing = false;
    /**
     * Public flag read before requesting more history. Nothing in this class sets it.
     */
    public boolean mNoMore = false;
    /**
     * Copied from queryData's argument. setRefreshing reads it to decide whether paging restarts
     * at offset 0.
     */
    public boolean mNeedReload = false;
    /**
     * Cleared after the first reload of the collection list. That reload is the only case in which
     * the loading runnable is posted without the one second delay.
     */
    private boolean mIsFirstLoad = true;

    /**
     * Armed and cancelled only inside setRefreshing, using AUTO_REFRESH_INTERVAL_MS.
     */
    private Runnable mAutoRefreshRunnable = new FavRefreshTimeoutTask(this);
    private Runnable mLoadingRunnable = new FavLoadingIconTask(this);
    /**
     * Registered in onVisible and removed in onPause and when the fragment is hidden, so it
     * listens only while the fragment is resumed and shown.
     */
    private VipComicBusinessObserver mBusinessObserver = new FavBusinessObserver(this);
    private VipComicDownloaderObserver mDownloaderObserver = new FavDownloaderObserver(this);

    /**
     * 获取收藏最后更新的时间(毫秒)
     */
    private long mLatestFavTime;

    // The static accessors below give the helpers in package unnamed access to private state.
    public static void accessLoadLocalData(VipComicFavFragment fragment) {
        fragment.loadLocalData();
    }

    public static void accessQueryData(VipComicFavFragment fragment, boolean reload) {
        fragment.queryData(reload);
    }

    public static void accessSetRefreshing(VipComicFavFragment fragment, boolean refreshing) {
        fragment.setRefreshing(refreshing);
    }

    public static void accessUpdateEmptyView(VipComicFavFragment fragment) {
        fragment.updateEmptyView();
    }

    public static void accessUpdateDownloadCount(VipComicFavFragment fragment, int size) {
        fragment.updateDownloadCount(size);
    }

    public static void accessUpdateDownloadStatus(VipComicFavFragment fragment, ArrayList statusList) {
        // Replaces the whole list instead of merging into it, then recounts the header's download
        // status text from the new list.
        fragment.mDownloadStatusList = statusList;
        fragment.updateDownloadStatus();
    }

    public static void accessDeleteSelected(VipComicFavFragment fragment, boolean isDelMenu) {
        // isDelMenu is passed through to the FavEditModeTask that deleteSelected posts when it
        // finishes.
        fragment.deleteSelected(isDelMenu);
    }

    public static void accessExitEditMode(VipComicFavFragment fragment) {
        fragment.exitEditMode();
    }

    public static boolean accessIsEditMode(VipComicFavFragment fragment) {
        return fragment.isEditMode();
    }

    public static void accessSetViewHeight(VipComicFavFragment fragment, View view, int height) {
        fragment.setViewHeight(view, height);
    }

    public static RadioGroup getHeaderTabGroup(VipComicFavFragment fragment) {
        return fragment.mHeaderTabGroup;
    }

    public static RadioGroup getStickyTabGroup(VipComicFavFragment fragment) {
        return fragment.mStickyTabGroup;
    }

    public static VipComicMyComicItemAdapter getItemAdapter(VipComicFavFragment fragment) {
        return fragment.mItemAdapter;
    }

    public static VipComicHistoryLayout getHistoryLayout(VipComicFavFragment fragment) {
        return fragment.mHistoryLayout;
    }

    public static VipComicSwipeListView getListView(VipComicFavFragment fragment) {
        return fragment.mListView;
    }

    public static int getFavType(VipComicFavFragment fragment) {
        return fragment.mFavType;
    }

    public static int getPageSize(VipComicFavFragment fragment) {
        return fragment.mPageSize;
    }

    public static Drawable getLoadingDrawable(VipComicFavFragment fragment) {
        return fragment.mLoadingDrawable2;
    }

    public static void setLoadingDrawable(VipComicFavFragment fragment, Drawable drawable) {
        fragment.mLoadingDrawable2 = drawable;
    }

    public VipComicFavFragment(int resId, Intent intent, boolean useCustomTitle) {
        super(resId, intent);
        PreciseLogCat_raven.a()
                .a("d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/jrVh7xeg72P+LUwv+pyTYpFRKQBtU3bXDwd4UGzbASMb5fdd2HOsN");
        // transparentStyleEnabled follows the custom title flag. When it is set, initViews gives
        // the list a top margin of 0, so the list starts under the title bar.
        mUseCustomTitle = useCustomTitle;
        transparentStyleEnabled = useCustomTitle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle data) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/Bt8uBxX0zuM6TFQkfwUpmLTHefMqOSVFZ8025tO/xSChxsyr2wi9udxzCx9lgjeo=");
        // The time around base view creation and initViews is measured here, and the cost is
        // logged only when color-level logging is on.
        long start = System.currentTimeMillis();
        View view = super.onCreateView(inflater, container, data);
        // initViews runs after the base class has built the view, because it looks up its views
        // with findViewById.
        initViews();
        long end = System.currentTimeMillis();
        if (QLog.isColorLevel()) {
            QLog.d(LOG_TAG, QLog.CLR, "create fav view cost: " + (end - start) + "ms");
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/sxiVIPiZwxVn+BEBVpRmO");
        // A dialog still showing is dismissed before the view goes away. The cached instance stays
        // in mDeleteDialog and is reused if the view is built again.
        if (mDeleteDialog != null) {
            if (mDeleteDialog.isShowing()) {
                mDeleteDialog.dismiss();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU+GmT+fn8v/LcxRscquykUN");
        // Only a shown fragment runs onVisible here. A hidden one gets it later from
        // onHiddenChanged(false), so the observers are not registered while hidden.
        if (!isFragmentHidden()) {
            onVisible();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/j6lddVeqAcZ4rwPz+MVS9");
        // Unregisters both observers. onVisible registers them again on the next resume or
        // un-hide.
        pluginRuntime.removeObserver(mBusinessObserver);
        pluginRuntime.removeObserver(mDownloaderObserver);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU+NjCnZFrHtMrI/qvLv/7GCn0bHFkrrk4IuwhqtYI6VRw==");
        // Hiding removes the observers, as onPause does, and also stops and clears any title
        // loading drawable, so no indicator keeps animating while hidden.
        if (hidden) {
            if (systemBarCompact != null) {
                systemBarCompact.a(false, 0);
            }
            pluginRuntime.removeObserver(mBusinessObserver);
            pluginRuntime.removeObserver(mDownloaderObserver);
            if (mLoadingDrawable2 != null) {
                ((Animatable) mLoadingDrawable2).stop();
                mLoadingDrawable2 = null;
                titleView.setCompoundDrawablePadding(0);
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            onVisible();
        }
    }

    /**
     * Runs on resume and on un-hide. It registers the observers, sets the download badge from the
     * downloader's notification, resets edit state (which also restarts the data load) and, for
     * the collection list, asks for fresh collection info. It then makes a per-list call with
     * fixed codes and, on immersive devices, passes the current title style to systemBarCompact.
     */
    private void onVisible() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU9XyKpCAzMAwCS62D2gMOgJ");
        pluginRuntime.addObserver(mBusinessObserver);
        pluginRuntime.addObserver(mDownloaderObserver);
        if (QLog.isColorLevel()) {
            QLog.d(LOG_TAG, QLog.CLR, "onResume and titleBarStyle=" + titleBarStyle);
        }

        VipComicNotification n = VipComicDownloader.getInstance().notification;
        // A missing notification counts as 0 downloads, which hides the badge.
        updateDownloadCount(n == null ? 0 : n.downloadCount);

        resetEditState();
        requestCollectionInfo();

        switch (mFavType) {
            case FAV_TYPE_COLLECTION:
                VipComicReportUtils.a(pluginRuntime, "3001", "1", "30001", "");
                break;
            case FAV_TYPE_DOWNLOAD:
                VipComicReportUtils.a(pluginRuntime, "3007", "1", "30007", "");
                break;
            case FAV_TYPE_HISTORY:
                VipComicReportUtils.a(pluginRuntime, "3002", "1", "30002", "");
                break;
        }

        if (ImmersiveUtils.isSupporImmersive() == 1) {//启用沉浸式
            if (systemBarCompact != null) {
                // 101 is the style value that onScroll checks before calling setTransparentStyle.
                // Both calls here receive the opposite of whether that style is active.
                systemBarCompact.a(101 != titleBarStyle, 0);
                systemBarCompact.a(101 == titleBarStyle ? false : true);
            }
        }
    }

    /**
     * Enters or leaves the refreshing state and drives the indicators. On start, a reload resets
     * paging to 0 and schedules mLoadingRunnable; a paging load schedules it with the delay for
     * collections, or shows the footer spinner for the other lists. Both cases re-arm the 30 s
     * timer. On stop, the pending runnable is cancelled, the title drawable is stopped and
     * cleared, and the footer is removed. It is synchronized on the fragment, and queryData calls
     * it while already holding that lock.
     */
    private synchronized void setRefreshing(boolean isReloading) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/mnQwu9Mx3rqLuXiOLPb4QJEDZJ+8tolu3uJSfpr1mvQ==");
        // The flag is stored before the footer check, so queryData still blocks repeat queries
        // even when the footer has not been created yet.
        mRefreshing = isReloading;

        if (footerView == null) {
            return;
        }
        if (isReloading) { //开始刷新
            if (mNeedReload) { //重新加载数据

                //从头开始查询
                mQueryOffset = 0;

                // Only the very first reload of the collection list posts the loading runnable
                // immediately; every later start waits RETRY_DELAY_MS.
                if (mIsFirstLoad && mFavType == FAV_TYPE_COLLECTION) {
                    //首次加载时立即显示加载状态
                    mHandler.post(mLoadingRunnable);
                    mIsFirstLoad = false;
                } else {
                    mHandler.postDelayed(mLoadingRunnable, RETRY_DELAY_MS);
                }

            } else {
                if (mFavType == FAV_TYPE_COLLECTION) {
                    mHandler.postDelayed(mLoadingRunnable, RETRY_DELAY_MS);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    // A footer is added only when none is attached, so the loading footer never
                    // stacks on the collection's empty footer or on itself.
                    if (mListView.getFooterViewsCount() == 0) {
                        mListView.addFooterView(footerView);
                    }
                }
            }
            // Removing before posting restarts the countdown on each start. Starts at 0 s and
            // again at 20 s leave a single callback, due at 50 s.
            mHandler.removeCallbacks(mAutoRefreshRunnable);
            mHandler.postDelayed(mAutoRefreshRunnable, AUTO_REFRESH_INTERVAL_MS);
        } else {
            mHandler.removeCallbacks(mLoadingRunnable);
            if (mLoadingDrawable2 != null) {
                ((Animatable) mLoadingDrawable2).stop();
                mLoadingDrawable2 = null;
                titleView.setCompoundDrawablePadding(0);
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            footerView.setVisibility(View.GONE);
            // removeFooterView returns false when the footer is not attached, so stopping twice
            // leaves the list unchanged.
            mListView.removeFooterView(footerView);
            mHandler.removeCallbacks(mAutoRefreshRunnable);
        }
    }

    /**
     * Starts one load unless one is already running. The collection list asks the runtime to query
     * all collections and requests a history page; the download list queries the downloader; the
     * history list requests a page from the server. The page bounds are mQueryOffset and
     * mQueryOffset + mPageSize, and the third argument is true only at offset 0. For example,
     * offset 0 gives (0, 30, true) and offset 30 gives (30, 60, false).
     */
    private synchronized void queryData(boolean reload) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU//adUm7l/Foysw7N6zfqMWxvl913Yc6w0=");
        if (mRefreshing) {
            return;
        }
        mNeedReload = reload;
        log("Query mType  =" + mFavType + " mNeedReload = " + mNeedReload);

        // setRefreshing runs before the requests, so a reload has already reset mQueryOffset to 0
        // when the calls below read it.
        setRefreshing(true);
        // When business handler 1 is absent, no server request is sent, but mRefreshing stays true
        // until something calls setRefreshing(false).
        VipComicBusinessHandler businessHandler = (VipComicBusinessHandler) pluginRuntime.getBusinessHandler(1);
        switch (mFavType) {
            case FAV_TYPE_COLLECTION:
                //历史和收藏都要从服务器获取数据
                if (businessHandler != null) {
                    log("Try query all collections from server");

                    pluginRuntime.sendQueryCollectionsRequest(false);

                    log("Query history from server");
                    businessHandler.queryRecentReadComic(
                            mQueryOffset,
                            mQueryOffset + mPageSize,
                            mQueryOffset == 0);
                }
                break;
            case FAV_TYPE_DOWNLOAD:
                // 我的下载从本地数据库查询
                log("Query download from db.");
                VipComicDownloader.getInstance().queryDownloads();
                break;
            case FAV_TYPE_HISTORY:
                if (businessHandler != null) {
                    log("Query history from server");
                    businessHandler.queryRecentReadComic(
                            mQueryOffset,
                            mQueryOffset + mPageSize,
                            mQueryOffset == 0);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only the collection list refreshes collection info. Other lists, or a missing business
     * handler, make this a no-op.
     */
    private void requestCollectionInfo() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU90q5Gtd5YqD+yeEbVVzrKUnivA/P4xVL0=");
        if (mFavType == FAV_TYPE_COLLECTION) {
            VipComicBusinessHandler businessHandler = (VipComicBusinessHandler) pluginRuntime.getBusinessHandler(1);
            if (businessHandler != null) {
                businessHandler.refreshCollectionInfo();
            }
        }
    }

    /**
     * Loads cached rows from manager 8 for the current account and hands them to the UI thread.
     * The download list returns at once. A null adapter or a null manager skips all work.
     * Collections load with option 1 and true, also start a download query, and pass the stored
     * histories to FavLocalCollectionTask. History wraps the stored histories. The result,
     * possibly null, goes to FavLocalDataTask through runOnUiThread.
     */
    private synchronized void loadLocalData() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/oLHl3pfUVADm4dhkgcB1OFzPbrmRh81Q=");
        if (mFavType == FAV_TYPE_DOWNLOAD) {
            return;
        }

        log("Load  local info!");

        if (mItemAdapter != null) {
            VipComicManager manager = (VipComicManager) pluginRuntime.getManager(8);
            if (manager != null) {
                List<ComicInfoWrapper> newDatas = null;
                switch (mFavType) {
                    case FAV_TYPE_COLLECTION:
                        newDatas = ComicInfoWrapper.wrapCollections(
                                manager.loadCollectionsByOpt(pluginRuntime.getCurrentAccountUin(), 1, true));
                        VipComicDownloader.getInstance().queryDownloads();
                        // The histories are read on the calling thread; only the finished list is
                        // handed over through runOnUiThread.
                        final List<ComicHistory> tempHistories = manager.loadHistories(pluginRuntime.getCurrentAccountUin());
                        getHostActivity().runOnUiThread(new FavLocalCollectionTask(this, tempHistories));
                        break;
                    case FAV_TYPE_HISTORY:
                        newDatas = ComicInfoWrapper.wrapHistories(manager.loadHistories(
                                pluginRuntime.getCurrentAccountUin()));

                        break;
                    default:
                        break;
                }
                if (newDatas != null) {
                    log(
                            "Local list size is "
                                    + newDatas.size());
                }
                // Copied into a final local so the task gets a fixed reference. It is null only
                // when mFavType matched neither case.
                final List<ComicInfoWrapper> results = newDatas;
                getHostActivity().runOnUiThread(new FavLocalDataTask(this, results));
            }
        }
    }

    private void log(String logContent) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU8Pyqh3GitXAta3acHAAHg2");
        if (QLog.isColorLevel()) {
            QLog.d(LOG_TAG, QLog.CLR, logContent);
        }
    }

    /**
     * Builds the view once per onCreateView. It reads the list type, sets the title and left text,
     * wires the title-bar gestures, inflates the hidden loading footer, and configures the swipe
     * list and its top margin. For the collection list only, it adds the header with its entries,
     * history strip and filter tabs, the empty footer and the sticky header copy.
     */
    private void initViews() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU+e1QFBy1hRKZZulc3HBoi3");
        //左侧标题文字设置
        int type = intent.getIntExtra(KEY_FAV_TYPE, FAV_TYPE_COLLECTION);
        // Out-of-range values fall back to the collection list: both 5 and -1 become 0.
        mFavType = type < 0 || type >= FAV_TYPE_COUNT ? FAV_TYPE_COLLECTION : type;

        if (!mUseCustomTitle) {
            switch (mFavType) {
                case FAV_TYPE_COLLECTION:
                    setTitleRes(R.string.vipcomic_my_collection);
                    break;
                case FAV_TYPE_DOWNLOAD:
                    setTitleRes(R.string.vipcomic_my_download);
                    break;
                case FAV_TYPE_HISTORY:
                    setTitleRes(R.string.vipcomic_fav_history_title);
                    break;
            }
            String t1 = intent.getStringExtra("leftViewText");

            // leftViewText is the extra that openFavList adds when it is given a non-null label.
            if (t1 != null) {
                leftTextView.setText(t1);
            }
        }

        // Touches on the title bar and the title text go to mGestureDetector through onTouch.
        // Without a title bar container no detector is made, and onTouch returns false for those
        // views.
        if (titleBarContainer != null) {
            mGestureDetector = new GestureDetector(getHostActivity(), new FavGestureListener(this));
            titleBarContainer.setClickable(true);
            titleBarContainer.setOnTouchListener(this);
            titleView.setOnTouchListener(this);
        }
        setRightText(R.string.vipcomic_fav_edit_common, this);

        //底部加载条
        footerView = layoutInflater.inflate(R.layout.lanrinor_list_footer, null);
        // The footer starts hidden and detached. setRefreshing attaches and shows it only while
        // the download or history list is paging.
        footerView.setVisibility(View.GONE);

        mListView = (VipComicSwipeListView) findViewById(R.id.comic_list);
        mListView.setOnScrollListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setOnTouchListener(this);
        mListView.setCacheColorHint(0);
        //禁用滚动缓存
        mListView.setScrollingCacheEnabled(false);
        // Rows can be swiped open in browse mode; handleMessage turns dragging off for edit mode.
        mListView.setDragable(true);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        int topMargin = 0;

        // 50 times the value DeviceInfoUtil returns, rounded: a value of 3.0 gives 150 px.
        mTitleBarHeight = Math.round(50.0f * DeviceInfoUtil.a());
        statusBarHeight = ImmersiveUtils.a(getHostActivity());
        //沉浸式标题栏高度
        int immerseTitleHeight = mTitleBarHeight;
        // On immersive devices the title area also covers the status bar, for example 150 + 72 =
        // 222 px of top margin.
        if (ImmersiveUtils.isSupporImmersive() == 1) {
            immerseTitleHeight += statusBarHeight;
        }
        topMargin = immerseTitleHeight;
        if (transparentStyleEnabled) {//启用透明效果
            topMargin = 0;
        }
        RelativeLayout.LayoutParams l_params = (RelativeLayout.LayoutParams) mListView.getLayoutParams();
        l_params.topMargin = topMargin;
        mListView.setLayoutParams(l_params);

        mEmptyContainer = (RelativeLayout) findViewById(R.id.empty_container);

        // 设置收藏分类列表切换和编辑时的滑动动画
        mScroller = new Scroller(getHostActivity(), new SwipListView.SmoothInterpolator());

        // The header-count check stops a second initViews from adding another header or inflating
        // the sticky ViewStub again, which a ViewStub cannot do twice.
        if (mFavType == FAV_TYPE_COLLECTION && mListView.getHeaderViewsCount() == 0) {
            mHeaderView = layoutInflater.inflate(R.layout.lanrinor_fix_collection_list_header, null);
            mSwitchView = mHeaderView.findViewById(R.id.fav_header);
            mSwitchView.setOnTouchListener(this);
            mSwitchView.setOnClickListener(this);

            mFilter = (TextView) mHeaderView.findViewById(R.id.fav_title);
            mFilter.setOnClickListener(this);

            mHeaderEditIcon = (ImageView) mHeaderView.findViewById(R.id.fav_edit_icon);
            mHeaderEditIcon.setOnClickListener(this);

            mHeaderTabGroup = (RadioGroup) mHeaderView.findViewById(R.id.fav_tabs);
            // Both tab groups start on the all tab and collapsed. Only the header group has a
            // listener at first; onScroll moves it to whichever copy is on screen.
            mHeaderTabGroup.check(R.id.fav_tab_all);

            mHeaderTabGroup.setOnCheckedChangeListener(this);
            mHeaderTabGroup.setVisibility(View.GONE);

            mHeaderDropIcon = (ImageView) mHeaderView.findViewById(R.id.fav_drop_icon);
            mHeaderDropIcon.setVisibility(View.GONE);

            mHeaderPanel = (RelativeLayout) mHeaderView.findViewById(R.id.fav_row0);
            mHeaderBadgeIcon = (ImageView) mHeaderView.findViewById(R.id.fav_checked_icon);

            mDownloadEntryLayout = (RelativeLayout) mHeaderPanel.findViewById(R.id.vip_download_entry);
            mDownloadEntryLayout.setOnClickListener(this);
            mDownloadCount = (TextView) mHeaderPanel.findViewById(R.id.vip_download_cnt);
            mDownloadStatus = (TextView) mHeaderPanel.findViewById(R.id.vip_download_status);

            mFavEntryLayout = (RelativeLayout) mHeaderPanel.findViewById(R.id.fav_picture_entry);
            mFavEntryLayout.setOnClickListener(this);
            mFavStatus = (TextView) mHeaderPanel.findViewById(R.id.fav_picture_status);
            mFavRedPoint = mHeaderPanel.findViewById(R.id.fav_red_point);

            mHistoryEmptyView = mHeaderView.findViewById(R.id.comic_fav_empty);
            mEmptyHistoryTitle = (TextView) mHistoryEmptyView.findViewById(R.id.comic_empty_history_title);
            mFavEditHint = (TextView) mHistoryEmptyView.findViewById(R.id.comic_edit_hint);
            mFavEditHint.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            mHistoryLayout = (VipComicHistoryLayout) mHeaderView.findViewById(R.id.history_layout);
            mHistoryLayout.setOnItemClickListener(this);
            mHistoryLayout.setOnHistorySizeChangedListener(this);

            // Stub for the no-network view. onHistorySizeChanged inflates it on demand.
            mEmptyStub = (ViewStub) mHeaderView.findViewById(R.id.loading_container_stub);

            mListView.addHeaderView(mHeaderView);

            // updateEmptyView attaches this footer when the collection list is empty. onTouch
            // consumes touches that reach the footer view itself; its button keeps its own click
            // listener.
            mEmptyFooterView = layoutInflater.inflate(R.layout.lanrinor_empty_list_bottom, null);
            mEmptyFooterView.setOnTouchListener(this);

            mBottomActionButton = (Button) mEmptyFooterView.findViewById(R.id.fav_button);
            mBottomActionButton.setOnClickListener(this);

            // The sticky copy sits outside the list and carries the same controls. onScroll shows
            // it once the in-list header scrolls under the title area.
            mStickyHeaderView = ((ViewStub) findViewById(R.id.sticky_header)).inflate();
            mStickyHeaderView.setOnClickListener(this);

            mStickyTouchView = mStickyHeaderView.findViewById(R.id.fav_header);
            mStickyTouchView.setOnTouchListener(this);
            mStickyTouchView.setOnClickListener(this);

            mStickyFilter = (TextView) mStickyHeaderView.findViewById(R.id.fav_title);
            mStickyFilter.setOnClickListener(this);

            mStickyToggleIcon = (ImageView) mStickyHeaderView.findViewById(R.id.fav_edit_icon);
            mStickyToggleIcon.setOnClickListener(this);

            mStickyTabGroup = (RadioGroup) mStickyHeaderView.findViewById(R.id.fav_tabs);
            mStickyTabGroup.check(R.id.fav_tab_all);
            mStickyTabGroup.setVisibility(View.GONE);

            mStickyDropIcon = (ImageView) mStickyHeaderView.findViewById(R.id.fav_drop_icon);
            mStickyDropIcon.setVisibility(View.GONE);

            // Created only for the collection list. For the other lists it stays null until
            // accessUpdateDownloadStatus sets it, and updateDownloadStatus returns early while it
            // is null.
            mDownloadStatusList = new ArrayList();
        }
    }

    @Override
    public boolean onBackPressed() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU8Ojpd8Bj3xy4jZYOCFQ2Vp");
        log("onBackEvent");
        // interceptFinish decides whether back is handled here or passed to the base class.
        if (interceptFinish()) {
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * Returns true to keep the screen open. While the title buttons are unclickable (the edit
     * slide is running), every back press is swallowed. Otherwise back leaves edit mode if active,
     * and only in browse mode is the press passed on.
     */
    public boolean interceptFinish() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU9Yd8cwd6QTb2X/x/SBJIyXnivA/P4xVL0=");
        if (leftTextView.isClickable()) {
            if (isEditMode()) {
                exitEditMode();
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/bS1whWPeulyJQfx/oAfyL");
        // Dispatches on identity against known fields. Fields that are null for the current list
        // type can never equal the clicked view, so their branches are skipped there.
        if (view == rightTextView) {
            // 编辑按钮
            if (mScrollState == 0) {
                if (isEditMode()) {
                    exitEditMode();
                } else {
                    // Clears any old selection before entering edit mode, so the delete button
                    // starts disabled.
                    setAllSelected(false);
                    enterEditMode();
                    switch (mFavType) {
                        case FAV_TYPE_COLLECTION:
                            VipUtils.a(null, "VIPCOMIC", "0X8005CD5", "0X8005CD5", 1, 0);
                            VipComicReportUtils.a(pluginRuntime, "3001", "2", "40026", "");
                            break;
                        case FAV_TYPE_DOWNLOAD:
                            VipUtils.a(null, "VIPCOMIC", "0X8005CD5", "0X8005CD5", 3, 0);
                            VipComicReportUtils.a(pluginRuntime, "3007", "2", "40029", "");
                            break;
                        case FAV_TYPE_HISTORY:
                            VipUtils.a(null, "VIPCOMIC", "0X8005CD5", "0X8005CD5", 2, 0);
                            VipComicReportUtils.a(pluginRuntime, "3002", "2", "40027", "");
                            break;
                    }
                }
            }
        } else if (view == selectAllText) {
            //全选和全不选
            setAllSelected(!isAllSelected);
        } else if (view == mDeleteButton) {
            showDeleteDialog();
        } else if (view == mBottomActionButton) {
            if (mFavType == FAV_TYPE_COLLECTION) {
                // Filter mode 0 is the all tab. Only there does the empty-state button set the
                // host to level 2 (TAB_HISTORY), and only when the host activity is Configurable;
                // modes 1 to 3 just make their call.
                switch (mItemAdapter.getFilterMode()) {
                    case 0:
                        if (getHostActivity() instanceof Configurable) {
                            ((Configurable) getHostActivity()).setLevel(TAB_HISTORY);
                        }
                        VipUtils.a(null, "VIPCOMIC", "0X8005CD1", "0X8005CD1", 8, 0);
                        VipComicReportUtils.a(pluginRuntime, "3001", "2", "40002", "", "7");
                        break;
                    case 1:
                        VipUtils.a(null, "VIPCOMIC", "0X8005CD1", "0X8005CD1", 9, 0);
                        break;
                    case 2:
                        VipUtils.a(null, "VIPCOMIC", "0X8005CD1", "0X8005CD1", 10, 0);
                        break;
                    case 3:
                        VipUtils.a(null, "VIPCOMIC", "0X8005CD1", "0X8005CD1", 11, 0);
                        break;
                }
            }
        } else if (view == mFilter || view == mHeaderEditIcon
                || view == mStickyFilter || view == mStickyToggleIcon || view == mStickyTouchView || view == mSwitchView) {
            //切换分类
            toggleFilterTabs();
            VipUtils.a(null, "VIPCOMIC", "0X8005CD1", "0X8005CD1", 3, 0);
            VipComicReportUtils.a(pluginRuntime, "3001", "2", "40002", "", "2");
        } else if (view == mDownloadEntryLayout) {
            // Opens a new screen with the download list and passes the back label in as its left
            // text.
            openFavList(getHostActivity(), FAV_TYPE_DOWNLOAD, getResString(R.string.vipcomic_fav_entry_back));
            VipUtils.a(null, "VIPCOMIC", "0X8005CD1", "0X8005CD1", 1, 0);
            VipComicReportUtils.a(pluginRuntime, "3001", "2", "40002", "", "1");
        } else if (view == mFavEntryLayout) {
            VipComicManager.openFavPictures(getHostActivity(), "fav", "收藏");
            // The red point is considered only when mLatestFavTime is positive. Once the shared
            // flag is written, later taps leave the preference and the view alone. The file is
            // opened with MODE_MULTI_PROCESS.
            if (mLatestFavTime > 0) {
                SharedPreferences preferences = pluginRuntime.getApplication()
                        .getSharedPreferences(VipComicConst.getAccountFileName(), Context.MODE_MULTI_PROCESS);
                if (!preferences.getBoolean("comic_fav_pic_entry_red_shown", false)) {
                    preferences.edit().putBoolean("comic_fav_pic_entry_red_shown", true).apply();
                    mFavRedPoint.setVisibility(View.GONE);
                }
            }
            VipComicReportUtils.a(pluginRuntime, "3023", "2", "40071", "");
        }
    }

    /**
     * Expands or collapses the filter tabs based on the header group's visibility, keeping the
     * selected state of both edit icons in step. Collapsing animates from 50*scale to 0 px, and
     * expanding from 0 to 50*scale (150 px at scale 3). A group that is INVISIBLE matches neither
     * branch and nothing happens.
     */
    private void toggleFilterTabs() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/fv+TGdM+DuTJnkZPGNJaUzFGxyq7KRQ0=");
        if (mHeaderTabGroup.getVisibility() == View.VISIBLE) {
            mHeaderEditIcon.setSelected(false);
            if (mStickyHeaderView != null) {
                mStickyToggleIcon.setSelected(false);
            }
            animateFilterTabs((int) (50 * scale), 0);
        } else if (mHeaderTabGroup.getVisibility() == View.GONE) {
            mHeaderEditIcon.setSelected(true);
            if (mStickyHeaderView != null) {
                mStickyToggleIcon.setSelected(true);
            }
            animateFilterTabs(0, (int) (50 * scale));
        }
    }

    private void animateFilterTabs(int from, int to) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU8VWl3+4amxysYXtVaLWCFOM0eDdqljTm03pPQlANlvQw==");
        // One animation object is started on the header group and, when present, on the sticky
        // group. Its updater and listener are built with this fragment, and the listener also gets
        // the from and to values.
        ValueAnimation animation = new ValueAnimation(from, to, new FavAnimationUpdater(this));
        animation.setDuration(ANIMATION_DURATION_MS);
        animation.setAnimationListener(new FavAnimationListener(this, from, to));
        mHeaderTabGroup.startAnimation(animation);
        if (mStickyTabGroup != null) {
            mStickyTabGroup.startAnimation(animation);

        }
    }

    /**
     * Writes the height into the view's current layout params and sets them again so the next
     * layout uses it. The view must already have layout params.
     */
    private void setViewHeight(View view, int height) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/t9BzzOSdSycT/+VfNZlrkDQtpHzRcvIE=");
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * Called on entering edit mode. It collapses and hides every filter control on both headers,
     * and does nothing unless the collection header exists.
     */
    private void hideFilterViews() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/cEvoR8lU4PJIk4+nf5qIOtWT6uoi/aJCikWDdB610sv3SHEijS2nJ");
        if (mSwitchView != null) {
            mHeaderEditIcon.setSelected(false);
            mHeaderTabGroup.setVisibility(View.GONE);
            mHeaderDropIcon.setVisibility(View.GONE);
            mFilter.setVisibility(View.GONE);
            mHeaderEditIcon.setVisibility(View.GONE);

            if (mStickyHeaderView != null) {
                mStickyToggleIcon.setSelected(false);
                mStickyTabGroup.setVisibility(View.GONE);
                mStickyDropIcon.setVisibility(View.GONE);
                mStickyFilter.setVisibility(View.GONE);
                mStickyToggleIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the filter label and icon on both headers, except in edit mode or when the all filter
     * (mode 0) has no rows. An empty list under filter 1, 2 or 3 keeps the controls, so the user
     * can switch back.
     */
    private void updateFilterVisibility() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU+07pG/PbsAsN184n7wsPmDzFGxyq7KRQ0=");
        if (mSwitchView != null && mItemAdapter != null) {
            int visibility = View.VISIBLE;
            if (isEditMode()) {
                visibility = View.GONE;
            } else if (mItemAdapter.getCount() == 0 && mItemAdapter.getFilterMode() == 0) {
                visibility = View.GONE;
            }
            mFilter.setVisibility(visibility);
            mHeaderEditIcon.setVisibility(visibility);

            if (mStickyHeaderView != null) {
                mStickyFilter.setVisibility(visibility);
                mStickyToggleIcon.setVisibility(visibility);
            }
        }
    }

    private void showDeleteDialog() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/zSuY8toRlg5PYzt3OA93FMIbSzq+Y4iaeK8D8/jFUvQ==");
        // With nothing selected no dialog is shown. This is how a tap on the edit bar's delete
        // button with an empty selection ends.
        if (mItemAdapter == null || mItemAdapter.countSelected() == 0) {
            return;
        }
        // 弹出dialog提醒删除
        if (mDeleteDialog == null) {
            // Built once on first use and reused afterwards; both buttons report to
            // mOnButtonOnClickListener.
            mDeleteDialog = DialogUtil.a(getHostActivity(), 230,
                    "呜呜...真的忍心删掉我么？",
                    "不开心不开心不开心\u2026(\u256f\ufe4f\u2570)",
                    "取消", "删除",
                    mOnButtonOnClickListener, mOnButtonOnClickListener);
        }
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * Starts the slide into edit mode. The title buttons are locked and the edit bar shown only
     * when there is something to edit. The strip's edit mode, the filter hiding, the slide to
     * -55*scale px (-165 px at scale 3) over 300 ms and message 0 always happen; handleMessage
     * steps the slide and applies the final state.
     */
    private void enterEditMode() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU+UrSs1VRT1xJZpzfZxAiav");
        if (!isListEmpty()) {
            rightTextView.setClickable(false);
            leftTextView.setClickable(false);
            isAnimating = true;
            showEditBar(true);
        }
        if (mHistoryLayout != null) {
            mHistoryLayout.setEditMode(true);
        }
        hideFilterViews();
        mScroller.startScroll(0, 0, (int) (-55 * scale), 0, SCROLL_DURATION_MS);
        mHandler.sendEmptyMessage(TAB_COLLECTION);
    }

    /**
     * Mirror of enterEditMode: the slide starts at -55*scale with a delta of +55*scale (start
     * -165, delta +165 at scale 3), and message 1 tells handleMessage to end in browse mode.
     * Filter visibility is recomputed here and again when the slide finishes.
     */
    private void exitEditMode() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU88DwqI4+zr5Dozp5k2wk1m");
        if (!isListEmpty()) {
            rightTextView.setClickable(false);
            leftTextView.setClickable(false);
            isAnimating = true;
            showEditBar(false);
        }
        if (mHistoryLayout != null) {
            mHistoryLayout.setEditMode(false);
        }
        updateFilterVisibility();
        mScroller.startScroll((int) (-55 * scale), 0, (int) (55 * scale), 0, SCROLL_DURATION_MS);
        mHandler.sendEmptyMessage(TAB_DOWNLOAD);
    }

    /**
     * @param isEdit 是否为编辑模式
     */
    private void showEditBar(boolean isEdit) {
        // For the collection list, edit mode hides the title through the host activity, the header
        // badge, the entry panel and the bottom button; leaving brings them back, with the bottom
        // button only under the all filter. Other lists use a bottom bar looked up on the first
        // call. Every call resets its select-all label and disables delete until rows are
        // selected.
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU+B15r+OeFrn0ObyQkuwp4VuAHy3KysVHY=");
        if (mFavType == FAV_TYPE_COLLECTION) {
            if (isEdit) {
                //隐藏标题，隐藏头部入口
                setTitleVisible(false);
                mHeaderBadgeIcon.setVisibility(View.GONE);
                mHeaderPanel.setVisibility(View.GONE);
                mBottomActionButton.setVisibility(View.GONE);
            } else {
                //显示标题，显示头部入口
                setTitleVisible(true);
                mHeaderBadgeIcon.setVisibility(View.VISIBLE);
                mHeaderPanel.setVisibility(View.VISIBLE);
                if (mItemAdapter != null && mItemAdapter.getFilterMode() == 0) {
                    mBottomActionButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (selectAllBar == null) {
                selectAllBar = findViewById(R.id.lanrinor_fav_edit_bar);
                selectAllText = (TextView) selectAllBar.findViewById(R.id.select_all_button);
                mDeleteButton = (Button) selectAllBar.findViewById(R.id.delete_button);
                selectAllText.setOnClickListener(this);
                mDeleteButton.setOnClickListener(this);
                selectAllBar.setVisibility(View.GONE);
            }
            selectAllText.setText(R.string.vipcomic_fav_select_all1);
            mDeleteButton.setEnabled(false);
            selectAllBar.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs on every onVisible. It aborts a running edit slide by dropping messages 0 and 1 and
     * stopping the scroller, forces browse mode in the adapter and the strip, unlocks the title
     * buttons, picks the done text and reloads the data. Because the load starts here, each return
     * to the screen refreshes the lists.
     */
    private void resetEditState() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU+IBeTcinPTd8xRscquykUN");
        //取消动画，重置状态
        mHandler.removeMessages(TAB_COLLECTION);
        mHandler.removeMessages(TAB_DOWNLOAD);
        mScroller.abortAnimation();
        isAnimating = false;
        if (mItemAdapter != null && mItemAdapter.getEditMode()) {
            leftTextView.setVisibility(View.VISIBLE);
            mItemAdapter.setEditMode(false);
            showEditBar(false);
        }
        if (mHistoryLayout != null) {
            mHistoryLayout.setEditMode(false);
        }

        updateFilterVisibility();
        rightTextView.setClickable(true);
        leftTextView.setClickable(true);
        // Set before initAdapterAndLoad, so any data callback that follows already sees the right
        // done text.
        mDoneTextResId = mFavType == FAV_TYPE_COLLECTION ? R.string.vipcomic_done : R.string.vipcomic_clear;
        initAdapterAndLoad();

        resetItemScroll();
    }

    /**
     * The adapter is created once per fragment instance with this fragment as its data and menu
     * listener; every call, including later ones, reposts the load runnable.
     */
    private void initAdapterAndLoad() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/WevsVUXSY/kX4ltagDDB/");
        if (mItemAdapter == null) {
            mItemAdapter = new VipComicMyComicItemAdapter(pluginRuntime, getHostActivity(),
                    null, mFavType);
            mItemAdapter.setDataChangedListener((VipComicMyComicItemAdapter$OnDataChangedListener) this);
            mItemAdapter.setMenuClickListener((VipComicMyComicItemAdapter$OnItemMenuClickListener) this);
            // The footer is attached before setAdapter and removed right after. Adding a footer
            // before the adapter is set appears to be what makes later addFooterView(footerView) calls in
            // setRefreshing work.
            if (mListView.getFooterViewsCount() == 0) {
                mListView.addFooterView(footerView);
            }
            mListView.setAdapter(mItemAdapter);
            mListView.removeFooterView(footerView);

        }

        // Removing before posting keeps at most one mInitDataRunnable queued on this handler, so
        // quick successive resumes start a single load.
        MqqHandler sHandler = ThreadManager.a();
        sHandler.removeCallbacks(mInitDataRunnable);
        sHandler.post(mInitDataRunnable);
    }

    /**
     * Any movement closes an open swipe row. A fling (state 2) calls URLDrawable.pause once;
     * returning to idle (state 0) calls resume once. A touch scroll (state 1) leaves the pause
     * state unchanged.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU9t2Myp7hqWpKT0Ngc3rYnG/FCBMYHy2tj7PP2kfuvUBh+IcA4hNzqR");
        mScrollState = scrollState;

        if (scrollState != 0) {
            mListView.closeCurrentItem();
            if (scrollState == 2 && !mUrldrawablePauseTag) {
                URLDrawable.pause();
                mUrldrawablePauseTag = true;
            }
        } else if (mUrldrawablePauseTag) {
            mUrldrawablePauseTag = false;
            URLDrawable.resume();
        }

    }

    /**
     * For the collection list, this toggles the sticky header and the title style as the header
     * scrolls. For the history list, it requests the next page when the last row comes into view.
     */
    public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU9t2Myp7hqWpCIuAsnfS55KVm1LxfSIZRR6ud+klgojcJ4rwPz+MVS9");
        if (mSwitchView != null) {
            final int scrollDiff = mListView.getFirstVisiblePosition();
            //标题区域
            final int top = mTitleBarHeight + statusBarHeight;
            Rect rect = new Rect();
            mSwitchView.getGlobalVisibleRect(rect);

            // Moving the listener keeps exactly one tab group listening, so the mirrored check()
            // in onCheckedChanged does not call back into it.
            if (rect.top < top || scrollDiff != 0) {
                if (mStickyHeaderView.getVisibility() != View.VISIBLE) {
                    mHeaderTabGroup.setOnCheckedChangeListener(null);
                    mStickyTabGroup.setOnCheckedChangeListener(this);
                    mStickyHeaderView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mStickyHeaderView.getVisibility() != View.GONE) {
                    mHeaderTabGroup.setOnCheckedChangeListener(this);
                    mStickyTabGroup.setOnCheckedChangeListener(null);
                    mStickyHeaderView.setVisibility(View.GONE);
                }
            }

            mHeaderView.getGlobalVisibleRect(rect);
            //头部被遮挡的高度
            final int h = mHeaderView.getHeight() + rect.top - rect.bottom;

            if (h > top || scrollDiff != 0) {
                // The style values 100 and 101 are checked first, so each setter runs only when
                // the style actually changes.
                if (titleBarStyle != 100) {
                    setNormalStyle();
                }
            } else {
                if (titleBarStyle != 101) {
                    setTransparentStyle();
                }
            }
        }

        if (mFavType == FAV_TYPE_HISTORY && mItemAdapter != null) {
            // With rows 20 to 29 visible out of 30, 20 + 10 >= 30 triggers the next page, provided
            // the network is up, more rows remain and no query is running.
            if (visibleItemCount > 0 && (firstVisibleItem + visibleItemCount) >= totalItemCount
                    && AppNetConnInfo.isNetSupport() && !mNoMore && !mRefreshing) {
                queryData(false);
            }
        }
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU+7hsk9HbkNepS3NbHniZT8Vm1LxfSIZRQJZgXd2aLqYA==");
        if (mItemAdapter == null || mListView == null) {
            return;
        }
        //去除头部
        final int idx = position - mListView.getHeaderViewsCount();
        if (idx < 0 || idx >= mItemAdapter.getCount()) {
            return;
        }
        // In edit mode, collection rows only close a swiped row. The other lists toggle the tapped
        // row and enable delete while at least one row is selected.
        if (mItemAdapter.getEditMode()) {
            //编辑模式
            if (mFavType == FAV_TYPE_COLLECTION) {
                mListView.closeCurrentItem();
            } else {
                //checkbox
                mItemAdapter.toggleSelection(idx);
                updateSelectAllText();
                if (mDeleteButton != null) {
                    mDeleteButton.setEnabled(mItemAdapter.countSelected() > 0);
                }
            }
        } else {
            //浏览模式
            if (mListView.isPositionOpen(position)) {
                return;
            } else {
                ComicInfoWrapper item = (ComicInfoWrapper) mItemAdapter.getItem(idx);
                if (mFavType == FAV_TYPE_COLLECTION || mFavType == FAV_TYPE_HISTORY) {
                    ComicCollection info = mFavType == FAV_TYPE_HISTORY ? item.history : item.collection;
                    // Rows with status 4 do not open. A toast is shown instead, with text chosen
                    // by whether the item type is a school, a forum or neither.
                    if (info.status != 4) {
                        VipComicManager.openComicDetailSimple(getHostActivity(), info.comicId, mFavType == FAV_TYPE_HISTORY ? "history" : "fav", info.type);

                        // Manager 8, when present, records the open for the current account.
                        VipComicManager manager = (VipComicManager) pluginRuntime.getManager(8);
                        if (manager != null) {
                            manager.recordComicOpened(pluginRuntime.getAccount(), item.comicId);
                        }
                    } else {
                        if (ComicInfoWrapper.isSchoolType(info.type)) {
                            QQToast.a(getHostActivity(), getResString(R.string.lanrinor_school_dissolve),
                                    Toast.LENGTH_SHORT).b(getTitleBarHeight());
                        } else if (ComicInfoWrapper.isForumType(info.type)) {
                            QQToast.a(getHostActivity(), getResString(R.string.lanrinor_forum_hide),
                                    Toast.LENGTH_SHORT).b(getTitleBarHeight());
                        } else {
                            QQToast.a(getHostActivity(), getResString(R.string.lanrinor_fav_cancel_fav),
                                    Toast.LENGTH_SHORT).b(getTitleBarHeight());
                        }
                    }
                } else if (mFavType == FAV_TYPE_DOWNLOAD) {

                    VipComicMyDownloadBySectionActivity.startDownloadManager(getHostActivity(), item.comicId, item.comicName,
                            2, item.type);

                    VipUtils.a(null, "VIPCOMIC", "0X8005557", "0X8005557", 2, 0, item.comicId);
                }

                switch (mFavType) {
                    case FAV_TYPE_COLLECTION:
                        VipUtils.a(null, "VIPCOMIC", "0X8005CD0", "0X8005CD0", 1, 0, item.comicId);
                        VipComicReportUtils.a(pluginRuntime, "3001", "2", "40001", item.comicId, "2");
                        break;
                    case FAV_TYPE_DOWNLOAD:
                        VipUtils.a(null, "VIPCOMIC", "0X8005CD0", "0X8005CD0", 4, 0, item.comicId);
                        VipComicReportUtils.a(pluginRuntime, "3007", "2", "40032", item.comicId);
                        break;
                    case FAV_TYPE_HISTORY:
                        VipUtils.a(null, "VIPCOMIC", "0X8005CD0", "0X8005CD0", 3, 0, item.comicId);
                        VipComicReportUtils.a(pluginRuntime, "3002", "2", "40031", item.comicId);
                        break;
                }
            }
        }
    }

    /**
     * Selecting all enables delete and clearing disables it. The label then follows the adapter's
     * actual counts through updateSelectAllText.
     */
    private void setAllSelected(boolean selectAll) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/5mGClTN/8VnURaMvAyXYOUrIESciklYFfZfdXiQ24I54rwPz+MVS9");
        if (mItemAdapter != null) {
            mItemAdapter.setAllSelected(selectAll);
        }
        updateSelectAllText();

        if (mDeleteButton != null) {
            mDeleteButton.setEnabled(selectAll);
        }
    }

    /**
     * The checked icon needs at least one row and every row selected. 5 of 5 gives the checked
     * icon with 5 in the label; 0 of 0 gives the unchecked icon and the plain label. isAllSelected
     * mirrors this and decides what the next select-all tap does.
     */
    private void updateSelectAllText() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU8DN52iel+QtS3H3lb2xgte/dIcSKNLack=");
        if (mItemAdapter == null || selectAllText == null) {
            return;
        }
        int count = mItemAdapter.getCount();
        int selected = mItemAdapter.countSelected();
        if (count > 0 && count == selected) {
            selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_checkbox_selected, 0, 0, 0);
            isAllSelected = true;
        } else {
            selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_checkbox_unselected, 0, 0, 0);
            isAllSelected = false;
        }
        if (selected > 0) {
            selectAllText.setText("全选" + " (已选" + selected + "部)");
        } else {
            selectAllText.setText("全选");
        }
    }

    /**
     * Deletes the selected rows for the current list type. Collections leave the adapter at once
     * and go to the server. Histories go to the server but stay in the adapter, and the paging
     * offset moves to the adapter total. Downloads are deleted locally and the freed size is
     * shown. The handler task is posted in every case, even when nothing was removed.
     */
    private void deleteSelected(boolean isDelMenu) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/A56zFZfEO/0goqjLImhz9muVFXP819hy3uJSfpr1mvQ==");
        if (mItemAdapter == null) {
            return;
        }
        // Read before any row is removed, so the server calls and reports see the selection as it
        // was.
        boolean isSelectAll = mItemAdapter.isAllSelected();
        List c = null;
        if (mFavType == FAV_TYPE_COLLECTION) {
            // 编辑模式或删除按钮 编辑模式取消slide
            mListView.closeCurrentItem();

            c = ComicInfoWrapper.unwrapCollections(mItemAdapter.deleteSelectedItems());
            // An empty result skips the toast, the server call and the reports; the task at the
            // end is still posted.
            if (c != null && !c.isEmpty()) {
                QQToast.a(getHostActivity(), 2,
                        "━∑(ﾟДﾟ|||)━真的删掉了哎！",
                        Toast.LENGTH_SHORT).b(getTitleBarHeight());

                VipComicBusinessHandler businessHandler = (VipComicBusinessHandler) pluginRuntime.getBusinessHandler(1);
                if (businessHandler != null) {
                    businessHandler.collectComic(c, isSelectAll);
                }

                // 统计
                if (mItemAdapter.getEditMode()) {
                    //编辑模式
                    VipUtils.a(null, "VIPCOMIC", "0X8005CD3", "0X8005CD3", 1, 0,
                            ((ComicCollection) c.get(0)).comicId);
                    VipComicReportUtils.a(pluginRuntime, "3001", "2", "40003", "", "2");
                } else {
                    //浏览模式
                    VipUtils.a(null, "VIPCOMIC", "0X8005CD2", "0X8005CD2", 1, 0,
                            ((ComicCollection) c.get(0)).comicId);
                    VipComicReportUtils.a(pluginRuntime, "3001", "2", "40003", "", "1");
                }
            }
        } else if (mFavType == FAV_TYPE_HISTORY) {
            c = ComicInfoWrapper.unwrapHistories(mItemAdapter.getSelectedItems());
            if (c != null && !c.isEmpty()) {
                QQToast.a(getHostActivity(), 2,
                        "━∑(ﾟДﾟ|||)━真的删掉了哎！",
                        Toast.LENGTH_SHORT).b(getTitleBarHeight());

                VipComicBusinessHandler businessHandler = (VipComicBusinessHandler) pluginRuntime.getBusinessHandler(1);
                if (businessHandler != null) {
                    businessHandler.deleteHistories(c, isSelectAll);
                }

                // The next history page will start after the adapter's current total count.
                mQueryOffset = mItemAdapter.getTotalCount();
                //统计
                if (mItemAdapter.getEditMode()) {
                    //编辑模式
                    VipUtils.a(null, "VIPCOMIC", "0X8005CD4", "0X8005CD4", isSelectAll ? 1 : 2, 0);
                    VipComicReportUtils.a(pluginRuntime, "3002", "2", "40004", "", isSelectAll ? "1" : "2");
                } else {
                    //浏览模式
                    VipUtils.a(null, "VIPCOMIC", "0X8005CD2", "0X8005CD2", 2, 0,
                            ((ComicHistory) c.get(0)).comicId);
                    VipComicReportUtils.a(pluginRuntime, "3002", "2", "40004", "", "3");
                }
            }
        } else if (mFavType == FAV_TYPE_DOWNLOAD) {
            List<ComicInfoWrapper> todelete = mItemAdapter.getSelectedItems();
            ArrayList<String> comicIds = new ArrayList<String>();
            StringBuffer comicIdsForReport = new StringBuffer();

            long totalSize = 0;
            for (ComicInfoWrapper comicInfoWrapper : todelete) {
                comicIds.add(comicInfoWrapper.comicId);
                // Each selected download must carry a downloadStatus; their totalSize values are
                // summed for the freed-space toast.
                totalSize += comicInfoWrapper.downloadStatus.totalSize;
                comicIdsForReport.append(comicInfoWrapper.comicId + ",");
            }
            // Ids are joined with commas and the trailing comma removed: ids a and b give "a,b".
            // An empty selection leaves an empty string.
            if (comicIdsForReport.length() > 0) {
                comicIdsForReport.deleteCharAt(comicIdsForReport.length() - 1);
            }

            VipComicDownloader.getInstance().deleteDownloads(comicIds);
            // Download and collection rows are removed locally right away. History rows wait for
            // the server callback.
            mItemAdapter.removeItems(todelete);

            String sizeString = VipComicMyComicItemAdapter.formatSize(totalSize, 1);
            QQToast.a(getHostActivity(), 2, "释放了" + sizeString + "的空间~", Toast.LENGTH_SHORT).b(getTitleBarHeight());

            if (mItemAdapter.getEditMode()) {
                //统计
                VipUtils.a(null, "VIPCOMIC", "0X800555A", "0X800555A", 0, 3, comicIdsForReport.toString());
                VipComicReportUtils.a(pluginRuntime, "3007", "2", "40028", "", isSelectAll ? "2" : "3", comicIdsForReport.toString());
            } else {
                //浏览模式
                VipUtils.a(null, "VIPCOMIC", "0X8005CD2", "0X8005CD2", 3, 0, comicIdsForReport.toString());
                VipComicReportUtils.a(pluginRuntime, "3007", "2", "40028", "", "1", comicIdsForReport.toString());
            }
        }
        mHandler.post(new FavEditModeTask(this, isDelMenu));
    }

    /**
     * Updates the list's empty and non-empty presentation after data changes. An empty collection
     * list shows a footer whose text and filter controls depend on the filter mode. Empty download
     * and history lists show the empty container in place of the list. When neither the list nor
     * the history strip has rows, the edit button is hidden and any edit mode ends at once.
     */
    private void updateEmptyView() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/7atmeX19Ea2m3Ekc+yy5Bbg8lfIc8tmI=");
        if (mItemAdapter == null) {
            return;
        }
        boolean isEmpty = mItemAdapter.getCount() == 0;
        // hasData reflects the history strip in the collection header; the edit button stays
        // visible while either the list or the strip has rows.
        boolean hasData = mHistoryLayout == null ? false
                : mHistoryLayout.getCount() > 0;

        if (isEmpty) {
            //底部显示
            if (mFavType == FAV_TYPE_COLLECTION) {
                if (mListView.getFooterViewsCount() == 0) {
                    // Added only when no footer is attached, so it never sits beside the loading
                    // footer.
                    mListView.addFooterView(mEmptyFooterView);
                }

                int visibility = View.VISIBLE;
                if (isEditMode()) {
                    visibility = View.GONE;
                }
                //底部显示分类
                switch (mItemAdapter.getFilterMode()) {
                    case 1:
                        mHeaderEditIcon.setVisibility(visibility);
                        mFilter.setVisibility(visibility);
                        mBottomActionButton.setText(R.string.vipcomic_favedit_intro1);
                        mBottomActionButton.setVisibility(View.GONE);
                        break;
                    case 2:
                        mHeaderEditIcon.setVisibility(visibility);
                        mFilter.setVisibility(visibility);
                        mBottomActionButton.setText(R.string.vipcomic_favedit_intro2);
                        mBottomActionButton.setVisibility(View.GONE);
                        break;
                    case 3:
                        mHeaderEditIcon.setVisibility(visibility);
                        mFilter.setVisibility(visibility);
                        mBottomActionButton.setText(R.string.vipcomic_favedit_intro3);
                        mBottomActionButton.setVisibility(View.GONE);
                        break;
                    default:
                        mFilter.setVisibility(View.GONE);
                        mHeaderEditIcon.setVisibility(View.GONE);
                        mBottomActionButton.setText(R.string.vipcomic_favedit_intro0);
                        mBottomActionButton.setVisibility(View.VISIBLE);
                        break;
                }

                if (mStickyHeaderView != null) {
                    // The sticky copies take the visibility just chosen for the header controls,
                    // so both headers look the same.
                    mStickyFilter.setVisibility(mFilter.getVisibility());
                    mStickyToggleIcon.setVisibility(mHeaderEditIcon.getVisibility());
                }
            } else {
                mEmptyContainer.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.INVISIBLE);
            }

            // With nothing left anywhere, edit mode ends without the slide: rows snap back, both
            // views leave edit mode, the title buttons unlock and the normal bar returns.
            if (!hasData) {
                rightTextView.setVisibility(View.INVISIBLE);
                if (isEditMode()) {
                    resetItemScroll();
                    mItemAdapter.setEditMode(false);
                    if (mHistoryLayout != null) {
                        mHistoryLayout.setEditMode(false);
                    }
                    leftTextView.setVisibility(View.VISIBLE);
                    rightTextView.setClickable(true);
                    leftTextView.setClickable(true);
                    rightTextView.setText(R.string.vipcomic_fav_edit_common);
                    showEditBar(false);
                    updateFilterVisibility();
                }
            } else {
                rightTextView.setVisibility(View.VISIBLE);
            }
        } else {
            mListView.removeFooterView(mEmptyFooterView);
            mEmptyContainer.setVisibility(View.GONE);
            rightTextView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);

            updateFilterVisibility();
        }
        // Runs in every branch, so the button text always matches the adapter's edit mode. Footer
        // dividers appear only when there are rows.
        rightTextView.setText(mItemAdapter.getEditMode() ? mDoneTextResId : R.string.vipcomic_fav_edit_common);
        mListView.setFooterDividersEnabled(mItemAdapter.getCount() > 0);
    }


    @Override
    public void onDataChanged() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/4uVUyldkXnHePcoZta6Ce");
        // The refresh is posted to mHandler rather than run inline, so it runs after the adapter's
        // callback has returned. onHistorySizeChanged ends here as well.
        mHandler.post(new FavRefreshTask(this));
    }

    /**
     * Badge text: 1500 shows 999+, 42 shows 42, and 0 or a negative count clears and hides the
     * badge. Only the collection header has the badge; for the other lists this does nothing.
     */
    private void updateDownloadCount(int size) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU9eCdgnv8qNtn6RkqEWDy3Y3J6PHp5y8zZBRjJ2rnpG7A==");
        if (mDownloadCount != null) {
            if (size > 999) {
                mDownloadCount.setText("999+");
                mDownloadCount.setVisibility(View.VISIBLE);
            } else if (size > 0) {
                mDownloadCount.setText(String.valueOf(size));
                mDownloadCount.setVisibility(View.VISIBLE);
            } else {
                mDownloadCount.setText("");
                mDownloadCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true to consume a touch. Title touches go to the gesture detector, and list touches
     * are consumed only while the edit slide runs. On the filter header row, touches are consumed
     * in edit mode, when the filter is hidden, or left of mEditTouchLimit, so only the right-hand
     * filter area reaches the click listener. Touches on the empty footer view are always
     * consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/vF8OCRpSt/9+V+AWWZd1b2doct3jAoU2eK8D8/jFUvQ==");
        if (view == titleBarContainer || view == titleView) {
            if (mGestureDetector != null) {
                return mGestureDetector.onTouchEvent(event);
            }
        } else if (view == mListView) {
            return isAnimating;
        } else if (view == mSwitchView || view == mStickyTouchView) {
            // 只有右侧的分类区域可以点击
            if (isEditMode() || mFilter.getVisibility() != View.VISIBLE) {
                return true;
            }
            if (mEditTouchLimit == -1) {
                // Computed on the first qualifying touch, after layout, then cached. A 1080 px
                // screen with a 200 px label, a 60 px icon and scale 3 gives 1080 - (200 + 60 +
                // 120) = 700, so only x >= 700 passes.
                mEditTouchLimit = getHostResources().getDisplayMetrics().widthPixels
                        - (mFilter.getWidth() + mHeaderEditIcon.getWidth() + (int) (40 * scale));
            }
            if ((int) event.getX() < mEditTouchLimit) {
                return true;
            }
        } else if (view == mEmptyFooterView) {
            return true;
        }
        return false;
    }

    @Override
    public void onDeleteClick(int pos) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU9vgXYvCSq5KbiJsOkFxRZAw/6wXnhkTCA=");
        // 直接删除漫画
        if (mItemAdapter != null) {
            // Clearing the selection first makes the delete act on the tapped row alone, whatever
            // was selected before.
            mItemAdapter.setAllSelected(false);
            mItemAdapter.toggleSelection(pos);
            // In edit mode the row is deleted at once; in browse mode the confirmation dialog is
            // shown.
            if (mItemAdapter.getEditMode()) {
                deleteSelected(false);
            } else {
                showDeleteDialog();
            }
        }
    }

    @Override
    public void onSelectClick(int pos) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU9qqXuMAiPsSI+W/PZo5DLYThwBSBfNUQs=");
        // pos is an adapter index, and adding the header count gives the list position: pos 2 with
        // one header is position 3.
        int listPos = mListView.getHeaderViewsCount() + pos;
        if (mFavType == FAV_TYPE_COLLECTION) {
            if (mListView.isPositionOpen(listPos)) {
                return;
            }
            // If closing a swiped row succeeds, the tap ends there; only with nothing open is this
            // row's menu opened.
            if (!mListView.closeCurrentItem()) {
                mListView.openPosition(listPos);
            }
        } else {
            // 切换选择状态
            if (mItemAdapter != null) {
                mItemAdapter.toggleSelection(pos);
                updateSelectAllText();
                if (mDeleteButton != null) {
                    mDeleteButton.setEnabled(mItemAdapter.countSelected() > 0);
                }
            }
        }
    }

    /**
     * Snaps every attached row back to x = 0, resets the list's base offset and turns dragging
     * back on, undoing what the edit slide leaves. Rows not currently attached are not touched.
     */
    private void resetItemScroll() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU+HFa7jGqTCG70HejCSEjQNYdqCpzob0p0=");
        mListView.setBaseX(0);
        mListView.setDragable(true);
        for (int i = 0; i < mListView.getChildCount(); i++) {
            mListView.getChildAt(i).scrollTo(0, 0);
        }
    }

    /* 标题隐藏与显示 */
    private void setTitleVisible(boolean visiblity) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU8SjHDXopHkaDIWQa7Zjtp/QMHxPtp0Mh0=");
        if (getHostActivity() instanceof Configurable) {
            ((Configurable) getHostActivity()).setEnabled(visiblity);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int type) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/U9ZhTlpniqf8r0Q11PTn8Bb5qhbNAWg387FW4K87HBC7CGq1gjpVH");
        // Keeps both tab groups on the same tab. Since only one group has the listener at a time,
        // the mirrored check() does not call back into this method.
        if (radioGroup == mHeaderTabGroup) {
            mStickyTabGroup.check(type);
        } else if (radioGroup == mStickyTabGroup) {
            mHeaderTabGroup.check(type);
        }
        if (mItemAdapter != null) {
            // Maps the tab id to filter mode 0 to 3 and sets the matching filter label; an unknown
            // id changes neither.
            switch (type) {
                case R.id.fav_tab_all:
                    mFilter.setText(R.string.vipcomic_fav_collection_type_filter0);
                    mItemAdapter.setFilterMode(0);
                    VipUtils.a(null, "VIPCOMIC", "0X8005CD1", "0X8005CD1", 4, 0);
                    VipComicReportUtils.a(pluginRuntime, "3001", "2", "40002", "", "3");
                    break;
                case R.id.fav_tab_history:
                    mFilter.setText(R.string.vipcomic_fav_collection_type_filter1);
                    mItemAdapter.setFilterMode(1);
                    VipUtils.a(null, "VIPCOMIC", "0X8005CD1", "0X8005CD1", 5, 0);
                    VipComicReportUtils.a(pluginRuntime, "3001", "2", "40002", "", "4");
                    break;
                case R.id.fav_tab_close:
                    mFilter.setText(R.string.vipcomic_fav_collection_type_filter2);
                    mItemAdapter.setFilterMode(2);
                    VipUtils.a(null, "VIPCOMIC", "0X8005CD1", "0X8005CD1", 6, 0);
                    VipComicReportUtils.a(pluginRuntime, "3001", "2", "40002", "", "5");
                    break;
                case R.id.fav_tab_update:
                    mFilter.setText(R.string.vipcomic_fav_collection_type_filter3);
                    mItemAdapter.setFilterMode(3);
                    VipUtils.a(null, "VIPCOMIC", "0X8005CD1", "0X8005CD1", 7, 0);
                    VipComicReportUtils.a(pluginRuntime, "3001", "2", "40002", "", "6");
                    break;
            }
            if (mStickyFilter != null) {
                mStickyFilter.setText(mFilter.getText());
            }

            // Tabs can only be picked while shown, so this call collapses them.
            toggleFilterTabs();
            if (mStickyHeaderView.getVisibility() == View.VISIBLE) {
                // Scrolls list position 1 (the value of TAB_DOWNLOAD) to sit just below the sticky
                // header, status bar and title bar, for example 120 + 72 + 150 = 342 px from the
                // top.
                mListView.setSelectionFromTop(TAB_DOWNLOAD, mStickyHeaderView.getHeight() + statusBarHeight + mTitleBarHeight);
            }
        }
    }

    /**
     * Opens a new host activity showing one list type. A null activity, or a type outside 0..2, is
     * logged and ignored. initViews reads both extras back in the new screen.
     */
    public static void openFavList(Activity activity, int type, String leftMsg) {
        PreciseLogCat_raven.a()
                .a("d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU9ltw15enxKp913Atj3CavgH20ETCmksT8aM8fYKL7cki7CGq1gjpVH");

        if (activity == null) {
            if (QLog.isColorLevel()) {
                QLog.d(LOG_TAG, QLog.CLR,
                        "openFavList failed, activity cannot be null.");
            }
            return;
        }

        if (type < 0 || type >= FAV_TYPE_COUNT) {
            if (QLog.isColorLevel()) {
                QLog.d(LOG_TAG, QLog.CLR,
                        "openFavList failed, invalid type " + type);
            }
            return;
        }

        Intent intent = new Intent(activity, VipComicFavFragmentActivity.class);
        intent.putExtra(KEY_FAV_TYPE, type);

        if (leftMsg != null) {
            intent.putExtra("leftViewText", leftMsg);
        }

        activity.startActivity(intent);
    }

    /**
     * Sorts each snapshot into one class: any downloading or waiting count makes the comic
     * downloading; otherwise any failure makes it an error; otherwise it counts as paused. Null
     * entries are skipped. The text reports the first non-zero class in that order, so one
     * downloading and two failed comics report 1 downloading.
     */
    private void updateDownloadStatus() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU9eCdgnv8qNto6fYWznxXgr13/XPv9FELUuwhqtYI6VRw==");
        if (mDownloadStatusList == null || mDownloadStatus == null) {
            return;
        }
        int downloadingCnt = 0, stopingCnt = 0, errorCnt = 0;
        for (Object obj : mDownloadStatusList) {
            VipComicDownloadStatus status = (VipComicDownloadStatus) obj;
            if (status == null || status.snapshot == null) {
                continue;
            }
            if (status.snapshot.downloadingCount > 0 || status.snapshot.waitingCount > 0) {
                downloadingCnt++;
            } else if (status.snapshot.failedCount > 0) {
                errorCnt++;
            } else {
                stopingCnt++;
            }
        }
        if (downloadingCnt > 0) {
            mDownloadStatus.setText(getFormattedString(R.string.vipcomic_fav_download_downloading_tips, new Object[]{downloadingCnt}));
        } else if (errorCnt > 0) {
            mDownloadStatus.setText(getFormattedString(R.string.vipcomic_fav_download_error_tips, new Object[]{errorCnt}));
        } else if (stopingCnt > 0) {
            mDownloadStatus.setText(getFormattedString(R.string.vipcomic_fav_download_pause_tips, new Object[]{stopingCnt}));
        } else {
            mDownloadStatus.setText(R.string.vipcomic_fav_download_none_tips);
        }
    }

    /**
     * Strip callback. A strip with rows is shown as is. Offline, the no-network stub is shown.
     * Online, the empty history message is shown: 76*scale tall the first time and 100*scale with
     * the edit hint afterwards. Then the paging offset is set to the strip count, and more rows
     * are requested while the strip holds fewer than one page.
     */
    @Override
    public void onHistorySizeChanged() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU9MjWJickl5hT4MHaOWFO5ZYXUIY+W7dbU=");
        if (mHistoryLayout != null && mHistoryEmptyView != null) {
            if (mHistoryLayout.getCount() > 0) {
                mHistoryEmptyView.setVisibility(View.GONE);
                mHistoryLayout.setVisibility(View.VISIBLE);
                if (mEmptyStub != null) {
                    mEmptyStub.setVisibility(View.GONE);
                }
            } else {
                if (!AppNetConnInfo.isNetSupport()) {
                    mHistoryEmptyView.setVisibility(View.GONE);
                    mHistoryLayout.setVisibility(View.GONE);
                    if (mNoNetView == null && mEmptyStub != null) {
                        // Inflated and scaled once, then kept in mNoNetView; later offline states
                        // only toggle the stub's visibility.
                        mNoNetView = mEmptyStub.inflate();
                        scaleNoNetView();
                    }
                    if (mEmptyStub != null) {
                        mEmptyStub.setVisibility(View.VISIBLE);
                    }
                } else {
                    // isFirstHistoryShow writes its flag on the first call, so the shorter
                    // first-time message appears only once for that preferences file.
                    if (isFirstHistoryShow()) {
                        ViewGroup.LayoutParams lp = mHistoryEmptyView.getLayoutParams();
                        lp.height = (int) (76 * scale);
                        mHistoryEmptyView.setLayoutParams(lp);

                        mEmptyHistoryTitle.setText(R.string.vipcomic_favempty_first);
                        mFavEditHint.setVisibility(View.GONE);
                    } else {
                        ViewGroup.LayoutParams lp = mHistoryEmptyView.getLayoutParams();
                        lp.height = (int) (100 * scale);
                        mHistoryEmptyView.setLayoutParams(lp);

                        mEmptyHistoryTitle.setText(R.string.vipcomic_favempty_last);
                        mFavEditHint.setVisibility(View.VISIBLE);
                    }
                    mHistoryEmptyView.setVisibility(View.VISIBLE);
                    mHistoryLayout.setVisibility(View.GONE);
                    if (mEmptyStub != null) {
                        mEmptyStub.setVisibility(View.GONE);
                    }
                }
            }
            mQueryOffset = mHistoryLayout.getCount();
            log("mType = " + mFavType + " NoMore = " + mNoMore + " mRefreshing = " + mRefreshing + " Count = " + mHistoryLayout.getCount());

            // With 12 rows, the offset becomes 12 and the next query covers 12 to 42. Once the
            // strip holds 30 or more rows, this method stops requesting.
            if (AppNetConnInfo.isNetSupport() && !mNoMore && !mRefreshing && mHistoryLayout.getCount() < mPageSize) {
                queryData(false);
            }
        }
        onDataChanged();
    }

    @Override
    public void onItemClick(Object entry, int idx) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU+7hsk9HbkNeu4CuUU8Wn+fDRIEQMUiJ6g=");
        // Strip tap: only ComicHistory entries are handled. They open with source fav unless their
        // status is 4, which shows a toast chosen by item type.
        if (entry instanceof ComicHistory) {
            ComicHistory info = (ComicHistory) entry;
            if (info.status != 4) {
                VipComicManager.openComicDetailSimple(getHostActivity(), info.comicId, "fav", info.type);
                VipUtils.a(null, "VIPCOMIC", "0X8005CD0", "0X8005CD0",
                        2, 0, info.comicId);
                VipComicReportUtils.a(pluginRuntime, "3001", "2", "40001", info.comicId, "1");
            } else {
                if (ComicInfoWrapper.isSchoolType(info.type)) {
                    QQToast.a(getHostActivity(), getResString(R.string.lanrinor_school_dissolve),
                            Toast.LENGTH_SHORT).b(getTitleBarHeight());
                } else if (ComicInfoWrapper.isForumType(info.type)) {
                    QQToast.a(getHostActivity(), getResString(R.string.lanrinor_forum_hide),
                            Toast.LENGTH_SHORT).b(getTitleBarHeight());
                } else {
                    QQToast.a(getHostActivity(), getResString(R.string.lanrinor_fav_cancel_fav),
                            Toast.LENGTH_SHORT).b(getTitleBarHeight());
                }
            }
        }
    }

    @Override
    public void onMoreClick() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/2EQKxgqfjFkg3zpQxi6Rv5Zdw+zKwU4I=");
        // Opens a new screen with the full history list and the back label as its left text.
        openFavList(getHostActivity(), FAV_TYPE_HISTORY, getResString(R.string.vipcomic_fav_entry_back));
        VipUtils.a(null, "VIPCOMIC", "0X8005CD1", "0X8005CD1", 2, 0);
        VipComicReportUtils.a(pluginRuntime, "3001", "2", "40002", "", "8");
    }

    @Override
    public void onItemRemove(Object entry, int idx) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU8syV0Szw0gJM2ipfg9UFlu7gK5RTxaf58NEgRAxSInqA==");
        // Marks the entry with opt 2 and sends it on its own for deletion, with false for the
        // select-all argument; this method does not change the strip itself.
        if (entry instanceof ComicHistory) {
            ComicHistory info = (ComicHistory) entry;
            info.opt = 2;
            VipComicBusinessHandler businessHandler = (VipComicBusinessHandler) pluginRuntime
                    .getBusinessHandler(1);
            List<ComicHistory> todelete = new ArrayList<ComicHistory>();
            todelete.add(info);
            businessHandler.deleteHistories(todelete, false);

            VipUtils.a(null, "VIPCOMIC", "0X8005CD3", "0X8005CD3", 2, 0,
                    info.comicId);
            VipComicReportUtils.a(pluginRuntime, "3001", "2", "40003", "", "3");
        }
    }

    /**
     * Shrinks the no-network views when the 384*scale content plus 9*scale padding is wider than
     * the screen. At scale 3 on a 1080 px screen, 1152 + 27 > 1080, so ratio = (1080 - 27) / 1152,
     * about 0.914. At scale 2, 768 + 18 fits and nothing is scaled.
     */
    private void scaleNoNetView() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU8FRjMpTS+A7IdHQRq83hc8nivA/P4xVL0=");
        if (mNoNetView == null) {
            return;
        }
        final int screenWidth = getHostResources().getDisplayMetrics().widthPixels;
        // 9为无网页面与两边的间距
        final int padding = (int) (9 * scale);
        final int width = (int) (384 * scale);
        if (width + padding > screenWidth) {
            final float ratio = (screenWidth - padding) * 1.0f / width;
            scaleView(mNoNetView.findViewById(R.id.comic_favempty_tip), ratio);
            scaleView(mNoNetView.findViewById(R.id.comic_favempty_header), ratio);
            scaleView(mNoNetView.findViewById(R.id.comic_favempty_desc), ratio);
            scaleView(mNoNetView.findViewById(R.id.comic_favempty_detail), ratio);
        }
    }

    private void scaleView(View v, float ratio) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/PmEYwUVLCUC9pRgwFqsNIQlFtlxAyZZU=");
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // The compound assignment casts back to int and truncates: 300 px times 0.914 becomes 274.
        lp.width *= ratio;
        lp.height *= ratio;
        v.setLayoutParams(lp);
    }

    private boolean isEditMode() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU8gvUE8AKGJfcxRscquykUN");
        // Either the adapter or the history strip being in edit mode counts as edit mode.
        return (mItemAdapter != null && mItemAdapter.getEditMode()) ||
                (mHistoryLayout != null && mHistoryLayout.isEditMode());
    }

    private boolean isListEmpty() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU/fxliCzVeXIZ4rwPz+MVS9");
        // Empty only when the adapter is missing or has no rows and the strip, if present, has
        // none: 0 list rows with 3 strip rows is not empty.
        boolean ret = null == mItemAdapter || mItemAdapter.getCount() <= 0;
        if (mHistoryLayout != null) {
            return mHistoryLayout.getCount() > 0 ? false : ret;
        }
        return ret;
    }

    private boolean isFirstHistoryShow() {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU9uG1OGEO+ADgZHCZIjz8EX");
        // Returns true once per preferences file: the first call writes the flag synchronously
        // with commit, and every later call returns false.
        SharedPreferences pref = getSharedPreferences(VipComicConst.getAccountFileName(), Context.MODE_PRIVATE);
        boolean flag = !pref.getBoolean("history_feature", false);
        if (flag) {
            pref.edit().putBoolean("history_feature", true).commit();
        }
        return flag;
    }

    /**
     * Drives the edit slide. Each message 0 or 1 advances mScroller, shifts every attached row to
     * the current x and re-sends itself until the scroller finishes. The last pass applies the end
     * state: 0 turns edit mode on, with rows based at -55*scale and dragging off; 1 turns it off.
     * The handler returns true for every message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        PreciseLogCat_raven.a()
                .a(this,
                "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl65nesICd4QTwUYu1objmvU+jypHD0TjaHaWUnQ53B0uU/3rGZV0M3J0=");
        switch (msg.what) {
            case TAB_COLLECTION: //显示编辑图标
            case TAB_DOWNLOAD: { //关闭编辑图标
                boolean scrolling = mScroller.computeScrollOffset();
                float current = mScroller.getCurrX();
                //将滚动量应用到列表项
                if (mListView != null) {
                    for (int i = 0, size = mListView.getChildCount(); i < size; i++) {
                        View child = mListView.getChildAt(i);
                        // Only children tagged with the row ViewHolder are shifted; any other
                        // child is left alone.
                        if (child.getTag() instanceof VipComicMyComicItemAdapter$ViewHolder) {
                            child.scrollTo((int) current, 0);
                        }
                    }
                }
                if (scrolling) {
                    //重复调用
                    mHandler.sendEmptyMessage(msg.what);
                } else {
                    boolean edited = (msg.what == TAB_COLLECTION);
                    //Adapter负责隐藏或显示侧边的勾选或排序的图标
                    if (mItemAdapter != null) {
                        mItemAdapter.setEditMode(edited);
                    }
                    leftTextView.setVisibility(edited ? View.INVISIBLE : View.VISIBLE);
                    //允许点击按钮
                    rightTextView.setClickable(true);
                    leftTextView.setClickable(true);
                    //根据情况，切换按钮
                    rightTextView.setText(edited ? mDoneTextResId
                            : R.string.vipcomic_fav_edit_common);
                    //还原
                    if (mListView != null) {
                        // The base offset holds rows at -55*scale after the slide ends;
                        // resetItemScroll and this line put it back to 0.
                        mListView.setBaseX(edited ? (int) (-55 * scale)
                                : 0);
                        mListView.setDragable(!edited);
                    }
                    isAnimating = false;
                    updateFilterVisibility();
                }
                break;
            }
            case TAB_HISTORY:
                // TAB_HISTORY re-posts itself every HIDE_DELAY_MS and calls mListView.setSelection(0) on each
                // pass. It stops once mListView.getFirstVisiblePosition() is no longer positive or the list view is
                // null.
                if (mListView != null && mListView.getFirstVisiblePosition() > 0) {
                    mListView.setSelection(0);
                    mHandler.sendEmptyMessageDelayed(TAB_HISTORY, HIDE_DELAY_MS);
                }
                break;
        }
        return true;
    }
}
