package com.lanrinor.activity.reader;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrinor.R;
import com.lanrinor.Manager.VipComicBarrageManager;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.VipComicBaseActivity;
import com.lanrinor.activity.fragment.VipComicWebFragmentBaseActivity;
import com.lanrinor.activity.reader.listeners.IBuySectionListener;
import com.lanrinor.activity.reader.listeners.IRequestSectionsDataListener;
import com.lanrinor.activity.reader.startstep.Step;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QueryComicAndSectionListInfoException;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QuerySectionListInfoException;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QuerySectionPicInfoException;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QueryUserBuyInfoException;
import com.lanrinor.activity.screenshot.VipComicScreenShotActivity;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.app.VipComicObservable;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicSectionStatus;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicRecommendPageInfo;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.RecommendComicInfo;
import com.lanrinor.screenshot.utils.VipComicHomeWatcher;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.utils.VipComicQRCodeUtils;
import com.lanrinor.utils.VipComicReadTimeRptHelper;
import com.lanrinor.utils.VipComicScreenShotUtils;
import com.lanrinor.utils.VipComicScreenShotUtils$ScreenShotInfo;
import com.lanrinor.utils.VipComicUrlHelper;
import com.lanrinor.utils.VipComicUtils;
import com.lanrinor.utils.VipComicWebViewHelper;
import com.lanrinor.widget.barrage.VipComicBarrageContainer;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.lanrinor.widget.barrage.data.VipComicBarrageTaskListener;
import com.lanrinor.widget.reader.CompactBitmapDrawable;
import com.lanrinor.widget.reader.VipComicAIOMsgBar;
import com.lanrinor.widget.reader.VipComicReaderBottomBar;
import com.lanrinor.widget.reader.VipComicReaderMenu;
import com.lanrinor.widget.reader.VipComicReaderViewPager;
import com.lanrinor.widget.reader.VipComicRepayView;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper$ScrollReaderHolder;
import com.lanrinor.widget.reader.VipComicScrollReaderListView;
import com.lanrinor.widget.reader.VipComicScrollReaderListView$OnComicPageChangedListener;
import com.tencent.biz.common.offline.HtmlOffline;
import com.tencent.biz.common.util.HttpUtil;
import com.tencent.biz.pubaccount.PublicAccountBrowser;
import com.tencent.biz.widgets.ElasticHorScrView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.MainFragment;
import com.tencent.mobileqq.activity.SplashActivity;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.ValueAnimation;
import com.tencent.mobileqq.utils.VipUtils;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.wxapi.WXShareHelper;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.WeakReferenceHandler;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

import rx.schedulers.Schedulers;

import unnamed.BackClickListener;
import unnamed.PreviousSectionListener;
import unnamed.SectionUnlockConfirmListener;
import unnamed.ReaderBarHideListener;
import unnamed.ReaderBarShowListener;
import unnamed.ReaderToolbarClickListener;
import unnamed.ReaderDismissFinishListener;
import unnamed.DialogDismissClickListener;
import unnamed.LayoutGravityUpdater;
import unnamed.SharePictureTask;
import unnamed.PageLoadTask;
import unnamed.QZoneShareTask;
import unnamed.ReaderPayStatusObserver;
import unnamed.SaveBitmapTask;
import unnamed.ShareSaveTask;
import unnamed.ThirdPartyShareTask;
import unnamed.BarrageToggleTask;
import unnamed.ExitDialogClickListener;
import unnamed.SectionsDataListener;
import unnamed.BuySectionListener;
import unnamed.PreloadNextCallback;
import unnamed.PreloadPrevCallback;
import unnamed.PortraitRefreshRunnable;
import unnamed.HomeKeyCallback;
import unnamed.UpdateDialogPositiveListener;
import unnamed.UpdateDialogNegativeListener;
import unnamed.UpdateDialogDismissListener;
import unnamed.UrlDrawableListener;
import unnamed.DanmuBusinessObserver;
import unnamed.ComicBarrageListener;
import unnamed.VipOpenReceiver;
import unnamed.ReportSectionAction;
import unnamed.ReaderViewHolder;
import unnamed.BarrageToggleMapper;
import unnamed.HideViewClickListener;
import unnamed.SaveScreenShotTask;
import unnamed.ReadingMenuClickListener;
import unnamed.ReadingActivityObserver;
import unnamed.ComicSectionRequestTask;
import unnamed.AnimationEndListener;
import unnamed.ScrollReaderPageListener;
import unnamed.ComicTouchHandler;
import unnamed.TouchEventTask;

/**
 * Acts as its own Handler.Callback, so every message sent to mHandler lands in handleMessage; as
 * OnItemClickListener it takes clicks on the share grid built in createShareSheetView; as
 * java.util.Observer it receives the events that mReadingState publishes after initReadingState
 * adds it.
 */
public abstract class VipComicBaseReadingActivity extends VipComicBaseActivity
        implements Handler.Callback, AdapterView.OnItemClickListener, Observer {
    public static boolean sIsReadingOpen = false;
    /**
     * Log tag for every QLog call here; getLogTag hands it to other classes.
     */
    private static String TAG = "VipComicBaseReadingActivity";
    /**
     * Sent as the count value of click report 0X800599D in onDestroy; it is not changed anywhere
     * in this class.
     */
    public int readPageCount;
    /**
     * Set when initReadingState starts loading a comic; onDestroy reports the elapsed milliseconds
     * only while it is above zero, so a launch that finished early sends no duration.
     */
    public long startTimeMillis;
    public Context mContext;
    /**
     * Only written and read through the static setShareBitmap and getShareBitmap accessors.
     */
    private Bitmap mShareBitmap;
    /**
     * Grey placeholder created on first use in bindRecommendItem and shared by every
     * recommendation item, both as the empty cover and as the loading and failure image of
     * URLDrawable.
     */
    private ColorDrawable mPlaceholderDrawable;
    /**
     * Pressed-state overlay cached for the recommendation item at index 0; indices 1 and 2 have
     * their own cached overlays and any higher index gets a new one on each bind.
     */
    private StateListDrawable mImageStateDrawable;
    DisplayMetrics mDisplayMetrics;
    protected View mLoadingView;
    protected LinearLayout mTipLayout;
    /**
     * Created once by showMenuPopup and reused, so its listeners stay bound to this activity.
     */
    private PopupWindow mMenuPopup;
    public RelativeLayout mRootLayout;
    protected SeekBar mPageSeekBar;
    protected VipComicBarrageManager mBarrageManager;
    public VipComicManager mComicManager;
    public VipComicSectionPreloadManager mPreloadManager;
    /**
     * Central state of the current reading session; initReadingState replaces it with a new object
     * on every launch and new intent, so references held elsewhere can point at an older state.
     */
    public VipComicReadingState mReadingState;
    protected VipComicDownloader mDownloader;
    public ComicCollection mComicCollection;
    VipComicHomeWatcher mHomeWatcher;
    protected VipComicBusinessHandler mBusinessHandler;
    public VipComicBarrageContainer mBarrageContainer;
    protected VipComicAIOMsgBar mMsgBar;
    public VipComicReaderBottomBar mBottomBar;
    public VipComicReaderMenu mReaderMenu;
    public VipComicReaderViewPager mViewPager;
    public VipComicRepayView mRepayView;
    public VipComicScrollReaderHelper mScrollHelper;
    public VipComicScrollReaderListView mScrollListView;
    /**
     * The landscape purchase dialog from showBuySectionDialog; onActivityResult dismisses it when
     * a pay result arrives with result code 4098.
     */
    public QQCustomDialog mDialog;
    public ValueAnimation mAnimator;
    private QQProgressDialog mProgressDialog;
    public WXShareHelper.WXShareListener mShareListener;
    private ActionSheet mShareSheet;
    public String mTitleText;
    /**
     * Screen width in pixels from creation time; refreshVisibleSectionViews uses it as the width
     * of every page slot it lays out.
     */
    public int mScreenWidth;
    /**
     * Taken in onResume; onPause turns the time since then into whole seconds for report 40061.
     */
    public long mResumeTimeMillis;
    private ColorDrawable mTransparentDrawable;
    private StateListDrawable mOverlayStateDrawable;
    public View mTopView;
    protected ImageView mMenuButton;
    protected LinearLayout mBottomLayout;
    /**
     * The reading state replaced by onNewIntent; onSectionPayResult reopens its comic and section
     * once the requested section's payment has been answered, then clears it.
     */
    public VipComicReadingState mPendingReadingState;
    protected PluginInterface mPluginInterface;
    public ValueAnimation mFadeAnimator;
    /**
     * While true, onPageTurn does nothing.
     */
    public boolean mIsSwitching;
    public int mScreenHeight;
    /**
     * Exit cause sent with the stay-time reports: onKeyDown sets 3 for the back key and
     * takeScreenShot sets 5; onPause and switchReadTimeRecord reset it to 0 after reporting.
     */
    public long mExitType;
    private ColorDrawable mPressedDrawable;
    private StateListDrawable mLandStateDrawable;
    private View mGuideView;
    public ImageView mShareRedDot;
    protected LinearLayout mTipContainer;
    public ValueAnimation mSlideAnimator;
    /**
     * True when this reader was started by startPortraitReadingForResult; pay results are then
     * handed back to the caller with result code 4098 instead of being applied here.
     */
    public boolean mPayRequestFromLand;
    public int mDefaultPadding;
    /**
     * Set to 1 in onResume; onPause reports and resets it to 0, so each resume produces at most
     * one 40061 and one 40080 report from onPause.
     */
    public long mResumeCount;
    protected ImageView mTipImage;
    protected LinearLayout mGuideLayout;
    /**
     * True when the intent carried a non-empty key_share_flag; such a reader skips the mode guide,
     * does not store its orientation and leaves the barrage manager alive on destroy.
     */
    public boolean mIsFromShare;
    public int mMarginValue;
    protected ImageView mLoadingImage;
    public LinearLayout mPageInfoLayout;
    public TextView mPageCountText;
    /**
     * Set by startActivityForComic right before finishing, so onDestroy keeps the barrage manager
     * for the reader that replaces this one.
     */
    public boolean mFinishByJump;
    public int mTempFlag;
    protected ImageView mCloseButton;
    protected TextView mLabelText;
    public boolean mLoadedFlag;
    public int mHeightFlag;
    protected ImageView mSwitchImage;
    protected TextView mTitleTextView;
    /**
     * Guards showBuySectionDialog against opening a second purchase prompt; onActivityResult
     * clears it when a result with data arrives.
     */
    public boolean mSectionDialogShowing;
    protected int mLastRequest;
    protected TextView mDownloadedText;
    public boolean mIsNewIntent;
    protected int mLastCode;
    protected TextView mSubTitleText;
    public boolean mIsVisible;
    protected int mBrightness;
    protected TextView mLoadingText;
    public boolean mIsPaused;
    /**
     * Filled in onCreate only when isNavigationBarVisible reports a bar; otherwise it stays 0.
     */
    public int mNavigationBarHeight;
    protected TextView mRetryButton;
    /**
     * When true, onPause removes mAutoHideTask from mHandler and clears the flag.
     */
    public boolean mHasPendingCallback;
    protected TextView mOrientationText;
    public boolean mHasNavigationBar;
    private TextView mShareTitle;
    /**
     * Gates the extra requestComicInfo call in onPageTurn, which runs while the value is 3 or
     * less; it changes only through setRequestCount and nextRequestCount.
     */
    private int mRequestCount;
    public boolean mIsFullScreen;
    /**
     * Display density truncated to an int, so 2.75 becomes 2 and 1.5 becomes 1.
     */
    private int mDensityInt;
    public boolean mExtraFlag;
    public boolean isFavShowing;
    public boolean isNoticeShown;
    /**
     * Set once the update dialog of business event 12 is shown, so repeated events do not stack
     * dialogs; setHasUpdateDialog lets other classes reset it.
     */
    private boolean mHasUpdateDialog;
    /**
     * Cleared by initReadingState and set by the first onWindowFocusChanged, whether focus was
     * gained or lost.
     */
    private boolean mIsWindowFocused;
    private boolean mReturnToDetail;
    private boolean mReturnToHomeFromDetail;
    /**
     * Holds the comic, section, read count and start time of the current stay period;
     * startReadTimeRecord opens a period and switchReadTimeRecord or onPause closes it with a
     * 40080 report.
     */
    VipComicBaseReadingActivity$StayTimeReport mStayTimeReport = new VipComicBaseReadingActivity$StayTimeReport(this);
    /**
     * Bound to the main looper with this activity as callback, so messages posted from any thread
     * are handled on the UI thread by handleMessage.
     */
    public Handler mHandler = new WeakReferenceHandler(Looper.getMainLooper(), this);
    /**
     * 0 means the scroll list; isPageMode treats 1 and 2 as paged reading.
     */
    public int mReadMode = 0;
    /**
     * Holds 1 or 0 for the brightness setting applied by setOrientationMode and read back by
     * refreshOrientationMode.
     */
    public int mOrientationMode = 0;
    protected boolean mIsFirstResume = true;
    /**
     * Until cleared through setFirstLoad, onPageTurn skips its extra requestComicInfo call.
     */
    private boolean mFirstLoad = true;
    /**
     * One shared runnable, so onPause can remove it from mHandler by identity.
     */
    private TouchEventTask mAutoHideTask = new TouchEventTask(this);
    /**
     * Added to the plugin runtime in onCreate and removed in onDestroy; the same pairing holds for
     * mBusinessObserver.
     */
    private VipComicPayStatusObserver mPayStatusObserver = new ReaderPayStatusObserver(this);
    /**
     * Registered with the comic observable on every initReadingState call and deleted in
     * onDestroy.
     */
    private VipComicObservable.ObCallback mComicObCallback = new ReadingActivityObserver(this);
    Animation.AnimationListener mAnimationListener = new AnimationEndListener(this);
    VipComicScrollReaderListView$OnComicPageChangedListener mPageChangedListener = new ScrollReaderPageListener(this);
    VipComicBaseReadingActivity$OnComicTouchListener mTouchListener = new ComicTouchHandler(this);
    View.OnClickListener mClickListener = new ReaderToolbarClickListener(this);
    public IRequestSectionsDataListener mRequestSectionsListener = new SectionsDataListener(this);
    IBuySectionListener mBuySectionListener = new BuySectionListener(this);
    private URLDrawable.URLDrawableListener mUrlDrawableListener = new UrlDrawableListener(this);
    private VipComicBusinessObserver mBusinessObserver = new DanmuBusinessObserver(this);
    public VipComicBarrageTaskListener mBarrageTaskListener = new ComicBarrageListener(this);
    /**
     * Registered on the outer activity for the openComicVip action in onCreate and unregistered
     * from that same activity in onDestroy.
     */
    BroadcastReceiver mOpenVipReceiver = new VipOpenReceiver(this);

    /**
     * The last egg message pushed to each account, kept for the reader until the message carrying
     * its pay token is cleared.
     */
    private static final HashMap<String, String> sEggMessages = new HashMap<String, String>();

    /**
     * Replaces any earlier message for the same account; access goes through the map's own lock
     * because the map is static and shared by all reader instances.
     */
    public static void saveEggMessage(String msg, String uin) {
        synchronized (sEggMessages) {
            sEggMessages.put(uin, msg);
        }
    }

    /**
     * Removes the stored message only when it exists, the token is non-null and the message text
     * contains the token; a message for another purchase stays in place.
     */
    public static void clearEggMessage(String payToken, String uin) {
        synchronized (sEggMessages) {
            String msg = sEggMessages.get(uin);
            if ((msg != null) && (payToken != null) && msg.contains(payToken)) {
                sEggMessages.remove(uin);
            }
        }
    }

    /**
     * Static accessors from here down expose private members and methods of a given reader to
     * other classes; each one only reads, writes or forwards.
     */
    public static int getDensity(VipComicBaseReadingActivity activity) {
        return activity.mDensityInt;
    }

    /**
     * Returns the value it assigned, so a caller can set and use the count in one expression.
     */
    public static int setRequestCount(VipComicBaseReadingActivity activity, int requestCount) {
        activity.mRequestCount = requestCount;
        return requestCount;
    }

    public static Bitmap getCurrentPageBitmapFor(VipComicBaseReadingActivity activity) {
        return activity.getCurrentPicBitmap();
    }

    public static Bitmap setShareBitmap(VipComicBaseReadingActivity activity, Bitmap bitmap) {
        activity.mShareBitmap = bitmap;
        return bitmap;
    }

    /**
     * Forwards to buildShareQrBitmap with the given state and share type.
     */
    public static Bitmap buildShareQrBitmapFor(VipComicBaseReadingActivity activity, Bitmap bitmap, VipComicReadingState state, int shareType) {
        return activity.buildShareQrBitmap(bitmap, state, shareType);
    }

    public static View getGuideView(VipComicBaseReadingActivity activity) {
        return activity.mGuideView;
    }

    public static PopupWindow getMenuPopup(VipComicBaseReadingActivity activity) {
        return activity.mMenuPopup;
    }

    public static TouchEventTask getAutoHideTask(VipComicBaseReadingActivity activity) {
        return activity.mAutoHideTask;
    }

    public static ActionSheet getShareSheet(VipComicBaseReadingActivity activity) {
        return activity.mShareSheet;
    }

    public static String saveBitmapFor(VipComicBaseReadingActivity activity, Bitmap bitmap, String path) {
        return activity.saveBitmapToFile(bitmap, path);
    }

    public static void refreshPicViewFor(VipComicBaseReadingActivity activity) {
        activity.refreshPicView();
    }

    public static void loadAdjacentSectionFor(VipComicBaseReadingActivity activity, int direction) {
        activity.loadAdjacentSection(direction);
    }

    public static void reportSectionReadFor(VipComicBaseReadingActivity activity, boolean isExit) {
        activity.reportSectionRead(isExit);
    }

    public static boolean isWindowFocused(VipComicBaseReadingActivity activity) {
        return activity.mIsWindowFocused;
    }

    public static boolean setHasUpdateDialog(VipComicBaseReadingActivity activity, boolean hasUpdateDialog) {
        activity.mHasUpdateDialog = hasUpdateDialog;
        return hasUpdateDialog;
    }

    /**
     * Post-increment: it returns the count before the increment, so a count of 3 yields 3 and
     * leaves 4, which then blocks the extra request in onPageTurn.
     */
    public static int nextRequestCount(VipComicBaseReadingActivity activity) {
        return activity.mRequestCount++;
    }

    public static Bitmap getShareBitmap(VipComicBaseReadingActivity activity) {
        return activity.mShareBitmap;
    }

    /**
     * Modes 1 and 2 turn pages (left to right, right to left); mode 0 scrolls.
     */
    public static boolean isPageMode(int readMode) {
        return readMode == 1 || readMode == 2;
    }

    /**
     * The reading mode as reports name it: "0" landscape, "1" portrait pager, "2" portrait scroll.
     */
    public static String buildReportModeString(VipComicReadingState state, int readMode) {
        // A landscape state wins over the read mode: orientation 2 gives "0" even when readMode is
        // 1; a null state falls through to the read mode, so readMode 2 gives "1".
        if (state != null && state.orientation == 2) {
            return "0";
        }
        return readMode == 0 ? "2" : "1";
    }

    public static String getLogTag() {
        return TAG;
    }

    public static void requestComicInfoFor(VipComicBaseReadingActivity activity) {
        activity.requestComicInfo();
    }

    public static boolean isReturnToDetail(VipComicBaseReadingActivity activity) {
        return activity.mReturnToDetail;
    }

    public static boolean setFirstLoad(VipComicBaseReadingActivity activity, boolean firstLoad) {
        activity.mFirstLoad = firstLoad;
        return firstLoad;
    }

    public static void showMenuPopupFor(VipComicBaseReadingActivity activity) {
        activity.showMenuPopup();
    }

    public static void dismissProgressDialogFor(VipComicBaseReadingActivity activity) {
        activity.dismissProgressDialog();
    }

    public static void reportSectionReadOnceFor(VipComicBaseReadingActivity activity) {
        activity.reportSectionReadOnce();
    }

    /**
     * Asks the server for the pay info of the section shown; DanmuBusinessObserver takes the answer.
     */
    public static void invokeTriggerCheckPay(VipComicBaseReadingActivity activity) {
        // Nothing is requested when the state has no current section yet.
        ComicSection section = activity.mReadingState.getCurrentSection();
        if (section != null) {
            activity.mBusinessHandler.querySectionPayInfo(activity.mReadingState.comicId, section.sectionId);
        }
    }

    /**
     * Sets up the reader: display metrics, managers, the reading state from the intent, window
     * flags, navigation bar size, runtime observers, the VIP broadcast receiver and the home-key
     * watcher, in that order.
     */
    @Override
    public void onCreate(Bundle bundle) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSadbHuT7dIl8ed9Z4/K3rl0=");
        mContext = this;
        mInitialized = false;
        super.onCreate(bundle);
        // Managers are looked up by id on the plugin runtime; initReadingState below passes
        // mComicManager and mBarrageManager on to the state's startUp.
        mPreloadManager = (VipComicSectionPreloadManager) pluginRuntime.getManager(10);
        mComicManager = (VipComicManager) pluginRuntime.getManager(8);
        mBusinessHandler = (VipComicBusinessHandler) pluginRuntime.getBusinessHandler(1);
        mDownloader = VipComicDownloader.getInstance();
        mBarrageManager = (VipComicBarrageManager) pluginRuntime.getManager(12);
        mDisplayMetrics = getResources().getDisplayMetrics();
        mScreenWidth = mDisplayMetrics.widthPixels;
        mScreenHeight = mDisplayMetrics.heightPixels;
        // Truncation drops the fraction of the density, unlike the float density used for pixel
        // sizes elsewhere.
        mDensityInt = (int) mDisplayMetrics.density;
        // initReadingState needs pluginRuntime and the managers fetched above, and it may call
        // finish() right away. The code after it still runs even when the activity is finishing.
        initReadingState(getIntent(), false);
        // This window flag is set only on API 11 and above; the flags on the next line are added
        // on every version.
        if (Build.VERSION.SDK_INT >= 11) {
            getWindow().setFlags(16777216, 16777216);
        }
        getWindow().addFlags(768);
        // Measured once at creation; the height is looked up only when a bar is reported.
        mHasNavigationBar = isNavigationBarVisible();
        if (mHasNavigationBar) {
            mNavigationBarHeight = getNavigationBarHeight(this);
            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "mNavigationBarHeight = " + mNavigationBarHeight);
            }
        }
        // Marks this comic as active with the runtime; onDestroy sets the same id inactive.
        pluginRuntime.setActiveComicId(mReadingState.comicId, true);
        pluginRuntime.addObserver(mBusinessObserver, true);
        pluginRuntime.addObserver(mPayStatusObserver);
        mIsFirstResume = true;
        // The filter matches only the openComicVip action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.mobileqq.openComicVip");
        // Registered on getOutActivity() rather than on this object, matching the
        // unregisterReceiver call in onDestroy.
        getOutActivity().registerReceiver(mOpenVipReceiver, filter);
        // The watcher is registered in onResume and unregistered in onPause, so home-key callbacks
        // arrive only while the reader is in the foreground.
        mHomeWatcher = new VipComicHomeWatcher(this);
        mHomeWatcher.setListener(new HomeKeyCallback(this));
    }

    /**
     * A new launch into the running reader keeps the current state as mPendingReadingState and
     * builds a fresh one from the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSabwP5pVYIJur+LT4Nm3LgCeK8D8/jFUvQ==");
        super.onNewIntent(intent);
        mIsNewIntent = true;
        // Must be saved before initReadingState, which replaces mReadingState with a new object.
        mPendingReadingState = mReadingState;
        initReadingState(intent, true);
        // Broadcast after each new intent with the comic plugin's apk name as location.
        Intent failedIntent = new Intent("com.tencent.mobileqq.ACTION_PLUGIN_STARTUP_FAILED");
        failedIntent.putExtra("pluginsdk_pluginLocation", "comic_plugin.apk");
        mContext.sendBroadcast(failedIntent);
        if (QLog.isColorLevel()) {
            QLog.d(TAG, QLog.CLR, "onNewIntent");
        }
    }

    /**
     * Hook run from handleMessage case 0, before the loading view is hidden.
     */
    protected abstract void onInitialDataLoaded();

    /**
     * Short form: returnToHomeFromDetail and switchFlag are false and no paid-section list is
     * passed.
     */
    public static int startReadingActivity(Activity activity, String comicId, String sectionId, int sectionIndex, String picId,
            int payFlag, boolean returnToDetail, boolean clearTop) {
        PreciseLogCat_raven.getInstance().traceStatic(
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIwyiUWS5fuc8vRf14AZHYdGPOoAYi2ahRJ2NlaoCj/2IpkT25wkhusyTlnswa1AHlPt0jWQcKiP+KpinKKKDdVdKGLPkchQRmfRscWSuuTgi7CGq1gjpVH");
        return startReadingActivity(activity, comicId, sectionId, sectionIndex, picId, payFlag, returnToDetail, false, false,
                clearTop, null);
    }

    /**
     * Opens the portrait or landscape reader from the orientation saved under comic_watch_orien,
     * default 1, and returns that value; 1 opens the portrait class and any other value the
     * landscape class. Empty comic or section id starts nothing and returns -1.
     */
    public static int startReadingActivity(Activity activity, String comicId, String sectionId, int sectionIndex, String picId,
            int payFlag, boolean returnToDetail, boolean returnToHomeFromDetail, boolean switchFlag, boolean clearTop,
            LinkedList paySectionList) {
        PreciseLogCat_raven.getInstance().traceStatic(
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIwyiUWS5fuc8vRf14AZHYdGPOoAYi2ahRJ2NlaoCj/2IpkT25wkhusyTlnswa1AHlPt0jWQcKiP+KpinKKKDdVdKGLPkchQRl0oYs+RyFBGXShiz5HIUEZdKGLPkchQRki3HeYh1LdBqS0x6D3yIjX");
        int orientation;
        if (!TextUtils.isEmpty(comicId) && !TextUtils.isEmpty(sectionId)) {
            // The same preference key is written by saveWatchOrientation, so a reader opened later
            // follows the orientation the last reader saved.
            orientation = VipComicPluginManager.getInstance().getRuntime().getApplication()
                    .getSharedPreferences(VipComicConst.getAccountFileName(), 4).getInt("comic_watch_orien", 1);
            Class activityClass = orientation == 1 ? VipComicPortraitReadingActivity.class : VipComicLandReadingActivity.class;
            Intent intent = new Intent(activity, activityClass);
            intent.putExtra("key_comic_id", comicId);
            intent.putExtra("key_section_id", sectionId);
            intent.putExtra("key_section_index", sectionIndex);
            intent.putExtra("key_pic_id", picId);
            intent.putExtra("key_return_to_detail", returnToDetail);
            intent.putExtra("key_return_to_home_from_detail", returnToHomeFromDetail);
            intent.putExtra("params_remote_connect_at_launch", true);
            intent.putExtra("key_switch_flag", switchFlag);
            intent.putExtra("key_pay_section_list", paySectionList);
            // With clearTop the intent gets this extra flag, and a web-fragment caller also closes
            // its page after starting the reader.
            if (clearTop) {
                intent.addFlags(67108864);
            }
            activity.startActivity(intent);
            if (clearTop && activity instanceof VipComicWebFragmentBaseActivity) {
                VipComicWebFragmentBaseActivity webActivity = (VipComicWebFragmentBaseActivity) activity;
                if (webActivity.webFragment != null) {
                    webActivity.webFragment.finishPage();
                }
            }
        } else {
            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "openReadingActivity fail: comicId or sectionId is null");
            }
            orientation = -1;
        }
        return orientation;
    }

    /**
     * Replaces this reader with another one (of the given class) on a new position, carrying the
     * paid-section ids and recommend-page info so the new reader's initReadingState can restore
     * them, then finishes this one.
     */
    public void startActivityForComic(Class paramClass, String paramString1, String paramString2, int paramInt1, String paramString3, int paramInt2) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKhBHAfut2fqxlKAqEojZQSkiQLhW8/p3RUEwwoJd2vtZdopYwJKywG7rOeCFU96PwH2pwGaiLsEk4cAUgXzVEL");
        this.mBarrageManager.clearCache();
        Intent localIntent = new Intent(getOutActivity(), paramClass);
        localIntent.putExtra("key_comic_id", paramString1);
        localIntent.putExtra("key_section_id", paramString2);
        localIntent.putExtra("key_section_index", paramInt1);
        localIntent.putExtra("key_pic_id", paramString3);
        localIntent.putExtra("key_pay_flag", paramInt2);
        localIntent.putExtra("key_return_to_detail", this.mReturnToDetail);
        localIntent.putExtra("key_return_to_home_from_detail", this.mReturnToHomeFromDetail);
        localIntent.putExtra("params_remote_connect_at_launch", true);
        // Switch flag true is what makes the receiving initReadingState read key_pay_section_list
        // and comic_recommend_page_info.
        localIntent.putExtra("key_switch_flag", true);
        if (this.mReadingState != null) {
            localIntent.putExtra("key_pay_section_list", this.mReadingState.paidSectionIds);
            localIntent.putExtra("comic_recommend_page_info", this.mReadingState.mComicRecommendPageInfo);
        }
        startActivity(localIntent);
        if (this.mReaderMenu != null) {
            this.mReaderMenu.dismissDialog();
        }
        // Set before finish() so onDestroy leaves the barrage manager alive for the new reader.
        this.mFinishByJump = true;
        finish();
    }

    /**
     * Opens a reader for sharing and stays open underneath it; the result comes back under request
     * code 4099.
     */
    public void startShareReadingForResult(Class paramClass, String paramString1, String paramString2, int paramInt1, String paramString3, int paramInt2) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKhBHAfut2fq3IwlxkTnnM7hDlquR0uNW7uA7PEe4YI5uaC+xWOZ5Dpy33qkiZKStvJk3Mudq+9xZVfdbafdIxNH4hwDiE3OpE=");
        this.mBarrageManager.clearCache();
        Intent localIntent = new Intent(getOutActivity(), paramClass);
        localIntent.putExtra("key_comic_id", paramString1);
        localIntent.putExtra("key_section_id", paramString2);
        localIntent.putExtra("key_section_index", paramInt1);
        localIntent.putExtra("key_pic_id", paramString3);
        localIntent.putExtra("key_pay_flag", paramInt2);
        // Any non-empty key_share_flag sets mIsFromShare in the new reader.
        localIntent.putExtra("key_share_flag", "share");
        localIntent.putExtra("key_switch_flag", true);
        if (this.mReadingState != null) {
            localIntent.putExtra("key_pay_section_list", this.mReadingState.paidSectionIds);
            localIntent.putExtra("comic_recommend_page_info", this.mReadingState.mComicRecommendPageInfo);
        }
        startActivityForResult(localIntent, 4099);
    }

    /**
     * Opens a portrait reader to handle a purchase for this one; that reader returns its outcome
     * with result code 4098, which onActivityResult reads.
     */
    public void startPortraitReadingForResult(String paramString1, String paramString2, int paramInt, String paramString3) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKhBHAfut2fq8IhnzgSyIajfU7InUIuNhDLfeqSJkpK28mTcy52r73FlV91tp90jE2eK8D8/jFUvQ==");
        this.mBarrageManager.clearCache();
        Intent localIntent = new Intent(getOutActivity(), VipComicPortraitReadingActivity.class);
        localIntent.putExtra("key_comic_id", paramString1);
        localIntent.putExtra("key_section_id", paramString2);
        localIntent.putExtra("key_section_index", paramInt);
        localIntent.putExtra("key_pic_id", paramString3);
        localIntent.putExtra("key_pay_req_from_land", true);
        // comicExtraCode is 0 for a VIP comic and 1 otherwise; the pay flow returns it and
        // handleSectionPayedSuccess uses it to choose between refreshing and loading the adjacent
        // section.
        localIntent.putExtra("comicExtraCode", this.mReadingState.vipComic ? 0 : 1);
        // Request code 4097; onActivityResult handles every request code other than 1 through the
        // same pay branch.
        startActivityForResult(localIntent, 4097);
    }

    /**
     * Leaves the reader: opens the comic detail first when the reader was asked to return there
     * and the comic info is known, then stops downloads and barrage, clears the barrage cache and
     * finishes.
     */
    public void exitReading() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKl+t0gSeexDoKN2LsKjVZV");
        // Without loaded comic info the detail page is skipped and the reader only closes.
        if ((this.mReturnToDetail) && (this.mReadingState.getComicInfo() != null) && (this.mReadingState.getComicInfo().comicId != null)) {
            VipComicManager.openComicDetail(this, this.mReadingState.getComicInfo().comicId, "null", this.mReadingState.getComicInfo().type, this.mReturnToHomeFromDetail, null, false);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        if (this.mDownloader != null) this.mDownloader.stopAll();
        if (this.mBarrageContainer != null) VipComicBarrageHelper.stopBarrage(this);
        this.mBarrageManager.clearCache();
        finish();
        return;
    }

    /**
     * Delivered 100 ms later as message 2; handleMessage writes the text only if the loading view
     * is visible at that time.
     */
    public void sendStatusMessage(String paramString) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G2zyR3C+wlrxyNUzGgbnv9FDWt2nBwAB4Ng==");
        Message localMessage = Message.obtain();
        localMessage.what = 2;
        localMessage.obj = paramString;
        this.mHandler.sendMessageDelayed(localMessage, 100L);
    }

    /**
     * Sets a view's look to a fixed alpha through a zero-length AlphaAnimation; fillAfter keeps
     * the alpha after it ends, while the view's own alpha property is left unchanged.
     */
    public void setViewAlpha(View view, float f) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIGEw46PqvVnrplLMPUGoCJ9ZfKokMoa1byYi1r3Iifj54rwPz+MVS9");
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(f, f);
        localAlphaAnimation.setDuration(0L);
        localAlphaAnimation.setFillAfter(true);
        view.startAnimation(localAlphaAnimation);
    }

    /**
     * Posts message 8, the mobile-network check, for a non-null section only while the state's
     * isFreeSection is true, the tip has not been shown and the section is not fully downloaded.
     */
    public void checkConnectivityForSection(ComicSection paramComicSection) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G28TgseF7V8TtOoPtQTFueR+T6u+tCzS21wp0YLJDT0Mt5n56jSt34s4=");
        if ((paramComicSection == null) || (!this.mReadingState.isFreeSection) || (this.mReadingState.mobileNetworkTipShown)) {
            return;
        }
        if (!this.mReadingState.isSectionDownloadComplete(paramComicSection)) {
            this.mHandler.sendEmptyMessage(8);
        }
    }

    /**
     * Rebuilds the scroll list from the state's current picture list and jumps to its last
     * picture; it needs a current section, since its id is read unguarded.
     */
    public void reloadScrollPages() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQK9gI1Ohm3YaibgXVAYFWmZmELp7jLRsLjldef1gYZYxA==");
        if ((this.mScrollListView == null) || (this.mScrollHelper == null)) {
            return;
        }
        this.mScrollHelper.setPicList(this.mReadingState.currentPicInfoList);
        // Clearing the adapter drops the old rows before the helper scrolls and repopulates.
        this.mScrollListView.setAdapter(null);
        // Targets the last index of the list: with 20 pictures it scrolls to index 19.
        this.mScrollHelper.scrollToPicture(this.mReadingState.getCurrentSection().sectionId, -1 + this.mReadingState.currentPicInfoList.size());
    }

    /**
     * Observer callback of mReadingState; a null argument is ignored and anything else is handed
     * to handleBusinessEvent on the main thread through message 10.
     */
    @Override
    public void update(Observable paramObservable, Object paramObject) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJE3fuE/VcXYN7LmcgUJM8itd1zUNAVpfABG0Ldo3F24Q==");
        if (paramObject == null) {
            return;
        }
        if (QLog.isColorLevel()) {
            QLog.d(TAG, QLog.CLR, "VipComicBaseReadingActivity update data is null");
        }
        Message.obtain(this.mHandler, 10, paramObject).sendToTarget();
    }

    /**
     * Unpacks one state event: element 0 is an Integer code and element 1 an Object[] of arguments
     * whose layout depends on the code; a payload that is not an Object[] is dropped.
     */
    protected void handleBusinessEvent(Object paramObject) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSTcbNac/7EMsvooKsTuj0XY=");
        if (!(paramObject instanceof Object[])) {
            return;
        }
        Object[] arrayOfObject1 = (Object[]) paramObject;
        int i = ((Integer) arrayOfObject1[0]).intValue();
        Object[] arrayOfObject2 = (Object[]) arrayOfObject1[1];
        switch (i) {
            // Code 0 puts the list in argument 0 in front of the scroll reader's pages; in page
            // mode there is no list and nothing changes.
            case 0:
                if ((this.mScrollListView != null) && (this.mScrollHelper != null))
                    this.mScrollHelper.prependSection((List) arrayOfObject2[0]);
                break;
            // Code 1, a section that needs payment: argument 1 becomes arg1 of message 4, which
            // opens the buy dialog for the current section when it is 1; the listener in argument
            // 0 is then told.
            case 1:
                Message.obtain(this.mHandler, 4, ((Integer) arrayOfObject2[1]).intValue(), 0).sendToTarget();
                if (arrayOfObject2[0] != null) {
                    ((IRequestSectionsDataListener) arrayOfObject2[0]).onNeedPay();
                }
                break;
            // Code 2, section data ready: arguments are the direction, a RequestConfig, a
            // listener, and a flag that first reloads the scroll pages.
            case 2: {
                int m = ((Integer) arrayOfObject2[0]).intValue();
                RequestConfig localRequestConfig = null;
                if (arrayOfObject2[1] != null)
                    localRequestConfig = (RequestConfig) arrayOfObject2[1];
                IRequestSectionsDataListener localIRequestSectionsDataListener = null;
                if (arrayOfObject2[2] != null)
                    localIRequestSectionsDataListener = (IRequestSectionsDataListener) arrayOfObject2[2];
                boolean flag1 = ((Boolean) arrayOfObject2[3]).booleanValue();
                if (flag1)
                    reloadScrollPages();
                handleRequestConfig(m, localRequestConfig, localIRequestSectionsDataListener);
                break;
            }
            // Code 3, load failure: the listener fails, loading hides and, when a direction is
            // given, 0 shows the beginning-of-comic text and any other value the end-of-comic
            // text.
            case 3:
                if (arrayOfObject2[0] != null)
                    ((IRequestSectionsDataListener) arrayOfObject2[0]).onFailed();
                hideLoadingView();
                if (arrayOfObject2.length > 1) {
                    int j = ((Integer) arrayOfObject2[1]).intValue();
                    int k;
                    if (j == 0)
                        k = R.string.the_begin_msg;
                    else
                        k = R.string.the_end_msg;
                    VipComicPluginManager.getInstance().showToast(getResources().getString(k), 1);
                }
                break;
            // Code 4, an adjacent section arrived: direction 0 prepends the previous section's
            // pictures, others append the next one's; an optional second argument true refreshes
            // the visible list or, in the portrait pager, the current page.
            case 4: {
                if (((Integer) arrayOfObject2[0]).intValue() == 0) {
                    if ((this.mScrollListView != null) && (this.mScrollHelper != null))
                        this.mScrollHelper.prependSection(this.mReadingState.prevPicInfoList);
                } else if ((this.mScrollListView != null) && (this.mScrollHelper != null)) {
                    this.mScrollHelper.appendSection(this.mReadingState.nextPicInfoList);
                }
                boolean flag = false;
                if (arrayOfObject2.length >= 2) {
                    Object obj = arrayOfObject2[1];
                    if (obj != null) {
                        flag = ((Boolean) arrayOfObject2[1]).booleanValue();
                    }
                }
                if (flag) {
                    if ((this.mScrollListView != null) && (this.mScrollListView.getVisibility() == View.VISIBLE) && (this.mScrollHelper != null)) {
                        this.mScrollHelper.refresh();
                        break;
                    }
                    if ((this.mViewPager != null) && (this.mViewPager.getVisibility() == View.VISIBLE) && (this instanceof VipComicPortraitReadingActivity) && (this.mReadingState.currentPicInfoList != null) && (this.mReadingState.currentPicIndex >= 0) && (this.mReadingState.currentPicIndex < this.mReadingState.currentPicInfoList.size())) {
                        ComicSectionPicInfo localPicInfo = this.mReadingState.currentPicInfoList.get(this.mReadingState.currentPicIndex);
                        ((VipComicPortraitReadingActivity) this).refreshPage(localPicInfo);
                    }
                }
                break;
            }
            // Code 5 opens the take-down dialog through message 6.
            case 5:
                this.mHandler.sendEmptyMessage(6);
                break;
            // Code 6 only logs the ids of a picture that failed to fetch.
            case 6:
                if (arrayOfObject2[0] != null) {
                    ComicSectionPicInfo info = (ComicSectionPicInfo) arrayOfObject2[0];
                    if (QLog.isColorLevel()) {
                        QLog.i(TAG, QLog.CLR, "comic image fetch error: picId:" + info.picId + ",sectionId:" + info.sectionId
                                + ", comicId:" + info.comicId);
                    }
                }
                break;
            // Code 7 runs onSectionDataReady through message 1.
            case 7:
                this.mHandler.sendEmptyMessage(1);
                break;
            // Code 8: argument 0 equal to 1 with a second argument true calls
            // onLoadStateChanged(1); argument 0 of 0 shows the beginning text and any other value,
            // including 1 without a second argument, shows the end text.
            case 8: {
                int i1 = ((Integer) arrayOfObject2[0]).intValue();
                if ((i1 == 1) && (arrayOfObject2.length >= 2)) {
                    if (((Boolean) arrayOfObject2[1]).booleanValue())
                        onLoadStateChanged(1);
                } else {
                    int i2 = R.string.the_begin_msg;
                    if (i1 != 0)
                        i2 = R.string.the_end_msg;
                    VipComicPluginManager.getInstance().showToast(getResources().getString(i2), 2);
                }
                hideLoadingView();
                break;
            }
            // Code 10 closes the reader.
            case 10:
                finish();
                break;
            // Code 11 prompts for a purchase: pay type 1 becomes dialog type 2 (next section) and
            // anything else type 1 (previous); portrait readers also post PortraitRefreshRunnable
            // one second later, and argument 2 true reloads the scroll pages.
            case 11: {
                int payType = ((Integer) arrayOfObject2[0]).intValue();
                showBuySectionDialog((ComicSection) arrayOfObject2[1], payType == 1 ? 2 : 1);
                if (this.mReadingState.orientation == 1) {
                    this.mHandler.postDelayed(new PortraitRefreshRunnable(this), 1000L);
                }
                if (((Boolean) arrayOfObject2[2]).booleanValue())
                    reloadScrollPages();
                break;
            }
            // Code 12 shows the update dialog once; argument 1 equal to 1 makes it forced, and
            // that choice goes to all three dialog listeners, while scroll touches stay off until
            // something re-enables them.
            case 12: {
                boolean isForce;
                if (((Integer) arrayOfObject2[1]).intValue() == 1)
                    isForce = true;
                else
                    isForce = false;
                if (arrayOfObject2[0] != null)
                    ((IRequestSectionsDataListener) arrayOfObject2[0]).onFailed();
                if (!mHasUpdateDialog) {
                    String upgradeMsg;
                    int stringID;
                    if (mReadingState.getComicInfo().type == 8)
                        stringID = R.string.novelette_upgrade_txt;
                    else
                        stringID = R.string.comic_upgrade_txt;
                    upgradeMsg = getResources().getString(stringID);

                    QQCustomDialog dialog = DialogUtil.createCustomDialog(getOutActivity(), 230)
                            .setTitle("更新提示")
                            .setMessage(upgradeMsg)
                            .setNegativeButton("暂不更新", new UpdateDialogNegativeListener(this, isForce))
                            .setPositiveButton("现在更新", new UpdateDialogPositiveListener(this, isForce));
                    dialog.setOnDismissListener(new UpdateDialogDismissListener(this, isForce));
                    dialog.show();
                    mHasUpdateDialog = true;
                    if (mScrollListView != null) {
                        mScrollListView.setTouchEventEnabled(false);
                    }
                }
                break;
            }
            // Code 14, start-up failure: the exception type picks the toast text; a buy-info
            // failure while offline yields an empty text, so no toast appears.
            case 14: {
                if (arrayOfObject2[0] != null) {
                    String str1;
                    Throwable localThrowable = (Throwable) arrayOfObject2[0];
                    if ((localThrowable instanceof ComicReadStartUpDirector$QueryUserBuyInfoException)) {
                        if (!NetworkUtil.isNetworkAvailable(pluginRuntime.getApplication()))
                            str1 = "";
                        else
                            str1 = "加载失败，请退出重试啦";
                    } else if ((localThrowable instanceof ComicReadStartUpDirector$QueryComicAndSectionListInfoException))
                        str1 = "加载失败，请退出重试哦";
                    else if ((localThrowable instanceof ComicReadStartUpDirector$QuerySectionPicInfoException))
                        str1 = "加载异常，请退出重试哦";
                    else if ((localThrowable instanceof ComicReadStartUpDirector$QuerySectionListInfoException))
                        str1 = "加载异常，请退出重试啦";
                    else
                        str1 = "";
                    if (!TextUtils.isEmpty(str1))
                        VipComicPluginManager.getInstance().showToast(str1, 1);
                }
                break;
            }
            // Code 15 calls onLoadStateChanged(2) only when the state holds recommend-page info.
            case 15:
                if (this.mReadingState.mComicRecommendPageInfo != null) {
                    onLoadStateChanged(2);
                }
                break;
            // Code 16 sets a 10-pixel divider between scroll rows, except for comic type 7, which
            // gets none.
            case 16:
                if (null != mScrollListView) {
                    if (mReadingState.getComicInfo().type != 7)
                        mScrollListView.setDividerHeight(10);
                    else
                        mScrollListView.setDividerHeight(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * True in scroll mode, outside free sections, when the current section is the last: with 12
     * section ids and index 11, 11 + 1 >= 12 holds.
     */
    public boolean isScrollModeLastSection() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQLvDZXE2qkYuTHNRva4pwULcC7Yn73u5vEIJzGNnoXz4Tozp5k2wk1m");
        return this.mReadingState != null && this.mReadingState.sectionIds != null && this.mReadMode == 0
                && !this.mReadingState.isFreeSection
                && this.mReadingState.currentSectionIndex + 1 >= this.mReadingState.sectionIds.size();
    }

    /**
     * True only in read mode 1, outside free sections, when the picture index equals the list size
     * and the current section is the last one; mode 2 never qualifies.
     */
    public boolean isPageModeLastPage() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQLvDZXE2qkYuQs1XBjO+6y519TR8Nx1JD22Tp6Hhosx18xRscquykUN");
        if (this.mReadingState == null || this.mReadingState.currentPicInfoList == null || this.mReadingState.sectionIds == null) {
            return false;
        }
        if (this.mReadMode != 1 || this.mReadingState.isFreeSection
                || this.mReadingState.currentPicIndex != this.mReadingState.currentPicInfoList.size()
                || this.mReadingState.currentSectionIndex + 1 < this.mReadingState.sectionIds.size()) {
            return false;
        }
        return true;
    }

    /**
     * Empty hook called from handleBusinessEvent with states 1 and 2.
     */
    protected void onLoadStateChanged(int state) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQI2TVBmrtobkd4G/fnOgIvjVyQXjqs8Q0s9Uf8Z45qkdw==");
    }

    /**
     * Empty hook for subclasses.
     */
    public void onStateRefresh() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQI2TVBmrtobkd4G/fnOgIvjVyQXjqs8Q0tGmi8kguHzY6ms9LOm/apW");
    }

    /**
     * Fills one recommendation slot: title text, the cover loaded through URLDrawable with the
     * grey placeholder, and a pressed-state overlay as the image drawn over that cover; missing
     * views or info leave the slot untouched.
     */
    public void bindRecommendItem(TextView titleView, ImageView imageView, RecommendComicInfo info, int index) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKgJq9hLYT330nE7KmsMjfiedJ7BDOC8/PSTbzT406hwSNCELE3QmBAlYJ7uOJRyOVZFwvVecZlMRcAQwJiSMVgzqEPcxtfhVYuwhqtYI6VRw==");
        if (titleView != null && imageView != null && info != null) {
            // The stored position is 1-based, so index 0 gets position 1.
            info.position = index + 1;
            imageView.setTag(info);
            if (TextUtils.isEmpty(info.comicName)) {
                titleView.setText("");
            } else {
                titleView.setText(info.comicName);
            }
            if (mPlaceholderDrawable == null) {
                mPlaceholderDrawable = new ColorDrawable(-1513240);
            }
            // An empty cover URL shows only the placeholder and gets no pressed overlay.
            if (TextUtils.isEmpty(info.coverUrl)) {
                imageView.setImageDrawable(mPlaceholderDrawable);
            } else {
                try {
                    URLDrawable drawable = URLDrawable.getDrawable(info.coverUrl, mPlaceholderDrawable, mPlaceholderDrawable);
                    if (drawable != null) {
                        // A drawable without a tag gets 0 before the shared listener is attached.
                        if (drawable.getTag() == null) {
                            drawable.setTag(0);
                        }
                        drawable.setURLDrawableListener(mUrlDrawableListener);
                    }
                    drawable.setAutoDownload(true);
                    // The cover goes into the background so the state list set as image can draw
                    // the pressed tint on top of it.
                    imageView.setBackgroundDrawable(drawable);
                    if (mTransparentDrawable == null) {
                        mTransparentDrawable = new ColorDrawable(16777215);
                    }
                    if (mPressedDrawable == null) {
                        mPressedDrawable = new ColorDrawable(-2130706433);
                    }
                    // The first three slots reuse cached state lists; from index 3 on each bind
                    // makes a new one.
                    if (index == 0) {
                        if (mImageStateDrawable == null) {
                            mImageStateDrawable = new StateListDrawable();
                            mImageStateDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, mPressedDrawable);
                            mImageStateDrawable.addState(new int[0], mTransparentDrawable);
                        }
                        imageView.setImageDrawable(mImageStateDrawable);
                    } else if (index == 1) {
                        if (mOverlayStateDrawable == null) {
                            mOverlayStateDrawable = new StateListDrawable();
                            mOverlayStateDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, mPressedDrawable);
                            mOverlayStateDrawable.addState(new int[0], mTransparentDrawable);
                        }
                        imageView.setImageDrawable(mOverlayStateDrawable);
                    } else if (index == 2) {
                        if (mLandStateDrawable == null) {
                            mLandStateDrawable = new StateListDrawable();
                            mLandStateDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, mPressedDrawable);
                            mLandStateDrawable.addState(new int[0], mTransparentDrawable);
                        }
                        imageView.setImageDrawable(mLandStateDrawable);
                    } else {
                        StateListDrawable stateDrawable = new StateListDrawable();
                        stateDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, mPressedDrawable);
                        stateDrawable.addState(new int[0], mTransparentDrawable);
                        imageView.setImageDrawable(stateDrawable);
                    }
                } catch (Exception e) {
                    // Any failure while building the drawables leaves the placeholder as the
                    // slot's image.
                    imageView.setImageDrawable(mPlaceholderDrawable);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Applies the options of a finished section request in a fixed order: add pages to the scroll
     * list, switch the current section, update the progress bar, tell the listener, then preload.
     */
    private void handleRequestConfig(int direction, RequestConfig config, IRequestSectionsDataListener listener) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQI2TVBmrtobkZuroPcoujdHXDybHHF399NRcDnH88GudnIlFy4iGxAJUsQTTihkZt2HG5HyW+4tl7A3Zn1+SvCgYf3XoMz3YMvNxAUZzpf1ti5xtkJH/0kz");
        // Flag A adds the loaded section to the scroll list, direction 0 in front and any other at
        // the end; it needs the scroll list and helper.
        if (config.getFlagA() && mScrollListView != null && mScrollHelper != null) {
            if (direction == 0) {
                mScrollHelper.prependSection(mReadingState.prevPicInfoList);
            } else {
                mScrollHelper.appendSection(mReadingState.nextPicInfoList);
            }
        }
        // Flag B moves the state into the loaded section, reports it and re-evaluates the repay
        // view for the new current section.
        if (config.getFlagB()) {
            mReadingState.switchSection(direction);
            reportSectionReadOnce();
            Message.obtain(mHandler, 12).sendToTarget();
            if (mRepayView != null) {
                // Pay flags 2 and 3 are the values onSectionPayResult sets for results 1 and 0,
                // and refreshVisibleSectionViews shows them as a failed or cancelled purchase;
                // those sections keep the repay view up.
                if (mReadingState.getCurrentSection().payFlag != 2 && mReadingState.getCurrentSection().payFlag != 3) {
                    mRepayView.setVisibility(View.GONE);
                } else {
                    mRepayView.show();
                }
            }
        }
        // Flag C refreshes title, seek bar and page counter.
        if (config.getFlagC()) {
            updatePageProgress();
        }
        // The listener hears of success only after the pages and section switch above are done.
        if (listener != null) {
            listener.onLoaded();
        }
        // Runs last, after any pages were added and the section moved, so that preloading works
        // from the updated position; a preload's own result (flag D) starts no further preload.
        if (!config.getFlagD()) {
            mReadingState.preloadNextSection();
            mReadingState.preloadPrevSection();
        }
    }

    /**
     * Requests the previous section for direction 0 and the next for any other value, with only
     * flag B, so the state switches to it once loaded but the scroll list gets no pages.
     */
    private void loadAdjacentSection(int direction) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJE3fuE/VcXYLDIZqJ/gA43NOjpEIHAHK3D/rBeeGRMIA==");
        RequestConfig config = RequestConfig.builder().setFlagB().build();
        if (direction == 0) {
            this.mReadingState.getPreSectionData(config, new PreloadPrevCallback(this));
        } else {
            this.mReadingState.getNextSectionData(config, new PreloadNextCallback(this));
        }
    }

    /**
     * Joins two strings with a pipe: "a" and "b" give "a|b"; null parts become "null".
     */
    public String joinWithPipe(String paramString1, String paramString2) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKJFXb9LP/qlv+LrXhxZzeg8i6uhQGPYD5xa1DrlOBG/VTO5wY9HeHWCouuFw+17ng=");
        return paramString1 + "|" + paramString2;
    }

    /**
     * Hands the reading position to the host (only when the plugin interface is connected), opens
     * the host's main screen on its default tab, and reports which orientation the user came from.
     */
    protected void openMainTab() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQLMax2O5Cy8wMDrBIRBT0aJ9CsH0OnBRQ0uwhqtYI6VRw==");
        // The saved orientation goes to the host as "orien" and picks the report value: 2 reports
        // "1", anything else "2".
        int orientation = VipComicPluginManager.getInstance().getRuntime().getApplication()
                .getSharedPreferences(VipComicConst.getAccountFileName(), 4)
                .getInt("comic_watch_orien", 1);
        if (null != mPluginInterface) {
            Bundle data = new Bundle();
            data.putString("cacomicetinfo", "Remotecall_showComicBar");
            data.putString("comicName", mReadingState.getComicInfo().comicName);
            data.putString("comicId", mReadingState.getComicInfo().comicId);
            data.putString("sectionId", mReadingState.getCurrentSection().sectionId);
            data.putString("pictureId", mReadingState.currentPicId);
            data.putInt("offset", 0);
            data.putInt("orien", orientation);
            data.putInt("type", mReadingState.getComicInfo().type);
            mPluginInterface.transfer("cacomicetinfo", data);
        }

        // The host screen is started even when no plugin interface has been received.
        Intent localIntent = new Intent();
        localIntent.setClass(this.getOutActivity(), SplashActivity.class);
        localIntent.setFlags(67108864);
        localIntent.putExtra("tab_index", MainFragment.DEFAULT_TAB_INDEX);
        localIntent.putExtra("fragment_id", 1);
        startActivity(localIntent);
        VipComicReportUtils.report(pluginRuntime, "3015", "2", "40047",
                mReadingState.getComicInfo().comicId,
                new String[]{(2 == orientation) ? "1" : "2"});
    }

    @Override
    public void onWindowFocusChanged(boolean paramBoolean) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSTxCpXKydNN78zB40CatqF/HhsqLn35HCsh2ytg3B+M7");
        super.onWindowFocusChanged(paramBoolean);
        // Applies the bar state on both focus gain and loss, through the subclass hooks chosen by
        // mIsFullScreen.
        if (this.mIsFullScreen)
            showBottomView(getWindow().getDecorView());
        else
            hideBottomView(getWindow().getDecorView());
        this.mIsWindowFocused = true;
    }

    /**
     * Request code 1 turns the result into share toasts (RESULT_OK gives message 14, anything else
     * 15); every other request code is treated as a purchase result.
     */
    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSbky/m0HJNoBn4Gij4D/0OepqaSdfGTqAwCHcCGhZ5+1");
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if (paramInt1 == 1) {
            if (paramInt2 == -1) {
                mHandler.obtainMessage(14).sendToTarget();
                return;
            } else {
                mHandler.obtainMessage(15).sendToTarget();
            }
            return;
        } else {
            // Scroll touches were disabled when a purchase prompt opened, so they come back on for
            // any result.
            if (mScrollListView != null) {
                mScrollListView.setTouchEventEnabled(true);
            }
            // Without result data the section dialog flag stays set and nothing else changes.
            if (null != paramIntent) {
                mSectionDialogShowing = false;
                // 4098 is the code a reader started with key_pay_req_from_land sends back; its
                // extras carry the pay outcome under key_pay_ressult.
                if (paramInt2 == 4098) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mSectionDialogShowing = false;
                    }

                    int payResult;
                    // A section id not found in this state ends handling without any change.
                    ComicSection section = mReadingState.getSectionById(paramIntent.getStringExtra("key_section_id"));
                    if (null != section) {
                        // Missing extra reads as 0, the first failure value.
                        payResult = paramIntent.getExtras().getInt("key_pay_ressult", 0);
                        // 0 and 1 are handed on as failure outcomes, -1 as success; any other
                        // value is ignored.
                        if (payResult == 0 || payResult == 1) {
                            onSectionPayResult(section, payResult);
                        } else if (payResult == -1) {
                            // Paid ids are merged without duplicates before the success handling
                            // reads them.
                            List sectionIdList = (List) paramIntent.getSerializableExtra("sectionIdList");
                            if (null != sectionIdList) {
                                for (String sectionId : (List<String>) sectionIdList) {
                                    if (!mReadingState.paidSectionIds.contains(sectionId)) {
                                        mReadingState.paidSectionIds.add(sectionId);
                                    }
                                }
                            }
                            handleSectionPayedSuccess(section, paramIntent.getIntExtra("comicExtraCode", 1));
                            showPurchaseResultToast(paramIntent, section);
                        }
                    }
                    return;
                }
                // For direct pay results the result code itself is the outcome, and the first id
                // in sectionIdList names the section.
                List sectionIdList = (List) paramIntent.getSerializableExtra("sectionIdList");
                ComicSection curSection = null;
                if (sectionIdList != null && sectionIdList.size() > 0)
                    curSection = mReadingState.getSectionById((String) sectionIdList.get(0));
                if (null != curSection) {
                    // 0 and 1 mark the section unpaid and send a click report; -1 is success.
                    if (paramInt2 == 0 || paramInt2 == 1) {
                        onSectionPayResult(curSection, paramInt2);
                        VipUtils.reportClickEvent(null, "VIPCOMIC", "0X800599F",
                                "0X800599F", 0, 0, new String[]{mReadingState.comicId, curSection.sectionId});
                    } else if (paramInt2 == -1) {
                        // Missing extra defaults to 1, the non-VIP value.
                        int comicExtraCode = paramIntent.getIntExtra("comicExtraCode", 1);
                        // A reader that only stands in for a landscape caller passes the success
                        // back under 4098 and closes instead of applying it.
                        if (mPayRequestFromLand) {
                            getIntent().putExtra("key_pay_ressult", paramInt2);
                            getIntent().putExtra("comicExtraCode", comicExtraCode);
                            getIntent().putExtra("sectionIdList", (Serializable) sectionIdList);
                            setResult(4098, getIntent());
                            finish();
                        } else {
                            // Adds each paid id once; the list is non-empty here because
                            // curSection was found from its first entry.
                            for (String sectionId : (List<String>) sectionIdList) {
                                if (!mReadingState.paidSectionIds.contains(sectionId))
                                    mReadingState.paidSectionIds.add(sectionId);
                            }
                            handleSectionPayedSuccess(curSection, comicExtraCode);
                            showPurchaseResultToast(paramIntent, curSection);
                        }
                    }
                }
            }
        }

    }

    /**
     * Starts a visit: records the resume time, arms the pause report with mResumeCount, registers
     * the home watcher, opens a stay-time period and resumes the barrage.
     */
    @Override
    public void onResume() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSTS0ZqdaPSosLsIarWCOlUc=");
        super.onResume();
        this.mResumeTimeMillis = System.currentTimeMillis();
        showTipOnThread(this.mReadingState.comicId);
        requestComicInfo();
        this.mResumeCount = 1L;
        this.mHomeWatcher.register();
        // Falls back to the requested section id while the state has no current section, so the
        // stay period has a section from the first resume.
        String sectionID = this.mReadingState.requestSectionId;
        if ((this.mReadingState.getCurrentSection() != null) && (this.mReadingState.getCurrentSection().sectionId != null))
            sectionID = this.mReadingState.getCurrentSection().sectionId;
        // Must run before any switchReadTimeRecord call, which compares against the comic and
        // section ids set here.
        startReadTimeRecord(this.mReadingState.comicId, sectionID);
        VipComicBarrageHelper.resumeBarrage(this);
        loadReadingConfigAsync();
        VipComicReadTimeRptHelper.reportPageStart();

        return;
    }

    /**
     * Runs BarrageToggleMapper on an io-scheduler thread; with no observeOn in the chain,
     * ReportSectionAction is also called on that io thread, not on the main thread.
     */
    private void loadReadingConfigAsync() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQK9gI1Ohm3Yapc8CohD6uAaKeB+86xO0OQuwhqtYI6VRw==");
        rx.Observable.just(Boolean.valueOf(true))
                .map(new BarrageToggleMapper(this))
                .subscribeOn(Schedulers.io())
                .subscribe(new ReportSectionAction(this));
    }

    @Override
    protected void onStop() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSS3hhETp3wwD");
        super.onStop();
        this.mIsVisible = false;
        // Barrage pauses on stop; onResume resumes it.
        VipComicBarrageHelper.pauseBarrage(this);
        return;
    }

    /**
     * Ends a visit: unregisters the home watcher and, once per resume, sends the visit report and
     * closes the stay-time period.
     */
    @Override
    protected void onPause() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSfhOGZ/03WYA");
        super.onPause();
        mHomeWatcher.unregister();
        if (this.mResumeCount > 0L) {
            String[] strings = new String[3];
            strings[0] = (this.mResumeCount + "");
            // Whole seconds in the foreground: resumed at 10,000 ms and paused at 75,500 ms gives
            // 65.
            strings[1] = ((int) ((System.currentTimeMillis() - this.mResumeTimeMillis) / 1000L) + "");
            strings[2] = (this.mExitType + "");
            VipComicReportUtils.report(this.pluginRuntime, "3015", "1", "40061", this.mReadingState.comicId, strings);
            if (this.mStayTimeReport != null) {
                // Stay time uses server time on both ends, unlike the visit length above, which
                // uses the device clock.
                this.mStayTimeReport.endTime = NetConnInfoCenter.getServerTimeMillis();
                if (pluginRuntime != null) {
                    String[] stayInfo = new String[4];
                    stayInfo[0] = mStayTimeReport.sectionId;
                    stayInfo[1] = "" + this.mStayTimeReport.readCount;
                    stayInfo[2] = "" + (int) ((this.mStayTimeReport.endTime - this.mStayTimeReport.startTime) / 1000L);
                    stayInfo[3] = "" + this.mExitType;

                    VipComicReportUtils.reportWithSource(this.pluginRuntime, "3015", "2", "40080",
                            mStayTimeReport.comicId,
                            VipComicHelper.from, VipComicHelper.algoId, VipComicHelper.landPageId, VipComicHelper.detailPageFrom,
                            stayInfo);
                }
            }
            // Zeroing both values keeps a second pause without a resume from reporting again.
            this.mResumeCount = 0L;
            this.mExitType = 0L;
        }
        if (this.mHasPendingCallback) {
            this.mHandler.removeCallbacks(this.mAutoHideTask);
            this.mHasPendingCallback = false;
        }
        VipComicReadTimeRptHelper.reportPageEnd();
    }

    /**
     * Tears down what onCreate and initReadingState set up: observers, the auto-pay dispatcher,
     * the reading state, pending handler work, the receiver and the active-comic mark, and sends
     * the final counters.
     */
    @Override
    public void onDestroy() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSb35MsBeSogBnivA/P4xVL0=");
        super.onDestroy();
        // Dropped so the auto-pay dispatcher no longer reaches this activity through it.
        mBuySectionListener = null;
        if (this.mReadingState.autoPayingDispatcher != null)
            VipComicSectionAutoPayingDispacher.release();
        this.pluginRuntime.getComicObservable().deleteObserver(this.mComicObCallback);
        this.pluginRuntime.getComicObservable().clearCallbacks();
        this.pluginRuntime.removeObserver(this.mBusinessObserver);
        this.pluginRuntime.removeObserver(this.mPayStatusObserver);
        this.mReadingState.deleteObserver(this);
        this.mReadingState.onDestroy();
        this.mBarrageManager.clearCache();
        // A reader handed over to a share view, a pay request or another reader keeps the barrage
        // manager for the activity that stays.
        if ((!this.mIsFromShare) && (!this.mPayRequestFromLand) && (!this.mFinishByJump)) {
            mBarrageManager.onDestroy();
        }

        // Removes every pending message and runnable, including delayed ones such as
        // PortraitRefreshRunnable and BarrageToggleTask.
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }

        // The picture count is reported only when at least one picture was read.
        if (this.mReadingState.readPicCount > 0) {
            VipUtils.reportClickEvent(null, "VIPCOMIC", "0X80052C9", "0X80052C9", 9, this.mReadingState.readPicCount, new String[]{this.mReadingState.comicId});
        }

        VipUtils.reportClickEvent(null, "VIPCOMIC", "0X800599D", "0X800599D", 0, this.readPageCount, new String[]{mReadingState.comicId});
        // Duration in milliseconds from the start of loading in initReadingState.
        if (this.startTimeMillis > 0L)
            VipUtils.reportClickEvent(null, "VIPCOMIC", "0X800599E", "0X800599E", 0, (int) (System.currentTimeMillis() - this.startTimeMillis), new String[]{mReadingState.comicId});

        this.pluginRuntime.setActiveComicId(this.mReadingState.comicId, false);
        getOutActivity().unregisterReceiver(this.mOpenVipReceiver);
        VipComicReadTimeRptHelper.sendReports();
    }

    /**
     * Shows the reading-mode guide at most once per calendar day for each mode, and only when the
     * mode differs from the one used last time; readers opened for a pay request or for sharing
     * never show it.
     */
    protected void showReaderModeGuide() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G2xoV/Xa8jtMrc0e2PzWfRmZC8CU+fq4WWw==");
        if ((this.mPayRequestFromLand) || (this.mIsFromShare)) {
            return;
        }
        SharedPreferences localSharedPreferences = this.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);

        // 0: 横屏滚动, 1: 竖屏翻页, 2: 竖屏滚动
        int j;
        // Landscape counts as mode 0 whatever the read mode is.
        if (this.mReadingState.orientation == 2) {
            j = 0;
        } else if (this.mReadMode == 0) {
            j = 2;
        } else {
            j = 1;
        }
        // -1 when no mode was saved yet, so the first run never matches and may show the guide.
        int k = localSharedPreferences.getInt("comic_last_reader_mode", -1);
        // Local date as yyyy-MM-dd, for example 2-digit month and day, so one stored value covers
        // a whole day.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        String s;
        if (j == 0)
            s = "comic_last_land_scroll_guide_show_time";
        else if (j == 2)
            s = "comic_last_port_scroll_guide_show_time";
        else
            s = "comic_last_port_pager_guide_show_time";

        // Same mode as last time: only today's date is stored and no guide appears.
        if (j == k) {
            localSharedPreferences.edit().putString(s, timeStamp).commit();
            return;
        } else {
            // Guide for this mode already shown today: only the new mode is stored.
            if (timeStamp.equals(localSharedPreferences.getString(s, ""))) {
                localSharedPreferences.edit().putInt("comic_last_reader_mode", j).commit();
                return;
            } else {
                // The stub is inflated once; later calls reuse the view and just change its
                // background.
                if (mGuideView == null) {
                    mGuideView = ((ViewStub) findViewById(R.id.qbe)).inflate();
                    this.mGuideView.setOnClickListener(new HideViewClickListener(this));
                }
                if (j == 0) {
                    mGuideView.setBackgroundResource(R.drawable.vip_comic_cover_port_scroll);
                } else if (j == 2) {
                    mGuideView.setBackgroundResource(R.drawable.vip_comic_cover_port_japanese);
                } else
                    mGuideView.setBackgroundResource(R.drawable.vip_comic_cover_port_pager);
                mGuideView.setVisibility(View.VISIBLE);
                // Mode and date are committed together so the next call sees both.
                localSharedPreferences.edit()
                        .putInt("comic_last_reader_mode", j)
                        .putString(s, timeStamp)
                        .commit();
                return;
            }
        }
    }

    /**
     * Captures the screen, saves the capture on a background thread, opens the screenshot screen
     * with the current position and reports the capture with its source.
     */
    public void takeScreenShot(MotionEvent motionEvent) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQLMax2O5Cy8wAqqEUUReC+uuTL+bQck2gF/16nCS81su2VsWjHuUbc0");
        // Exit type 5 goes into the next stay-time report.
        mExitType = 5L;
        Activity localActivity = this.getOutActivity();
        if ((localActivity != null) && (this.mReadingState != null)) {
            VipComicScreenShotUtils$ScreenShotInfo screenShotInfo = VipComicScreenShotUtils.captureScreenShot(localActivity, mReadingState.orientation, mReadMode, motionEvent);
            // The capture is taken here on the calling thread; only the saving runs through
            // ThreadManager.
            ThreadManager.post(new SaveScreenShotTask(this, screenShotInfo), null, false);
            Intent local1 = new Intent(this, VipComicScreenShotActivity.class);
            local1.putExtra("comicID", this.mReadingState.getComicInfo().comicId);
            local1.putExtra("comicName", this.mReadingState.getComicInfo().comicName);
            local1.putExtra("comicSectionID", this.mReadingState.getCurrentSection().sectionId);
            local1.putExtra("comicSectionName", this.mReadingState.getCurrentSection().name);
            local1.putExtra("comicPageID", this.mReadingState.currentPicId);
            // Page numbers are 1-based: picture index 4 is sent as 5.
            local1.putExtra("comicPageName", 1 + this.mReadingState.currentPicIndex);
            local1.putExtra("type", this.mReadingState.getComicInfo().type);
            local1.putExtra("comic_watch_orien", this.mReadingState.orientation);
            local1.putExtra("params_remote_connect_at_launch", true);
            startActivity(local1);
            if (this.mReadingState.getCurrentSection() != null) {
                String[] arrayOfString = new String[4];
                arrayOfString[0] = this.mReadingState.getCurrentSection().sectionId;
                arrayOfString[1] = this.mReadingState.currentPicId;
                if (this.mReadingState.orientation == 2) {
                    arrayOfString[2] = "0";
                } else if (this.mReadMode == 1) {
                    arrayOfString[2] = "1";
                } else {
                    arrayOfString[2] = "2";
                }
                // A null event means the capture was not started by a touch and is reported as
                // "2"; a touch gives "1".
                if (motionEvent == null) {
                    arrayOfString[3] = "2";
                } else {
                    arrayOfString[3] = "1";
                }
                VipComicReportUtils.report(this.pluginRuntime, "3015", "2", "40062", this.mReadingState.comicId, arrayOfString);
            }
        }
    }

    /**
     * Opens a stay period with read count 1; empty comic or section ids leave the record unchanged
     * and return false.
     */
    protected boolean startReadTimeRecord(String paramString1, String paramString2) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJdOvcdk38xpekQ60ifL8fpy33qkiZKStuxfAOtVQFTwQ==");
        // Only the empty-id check guards the assignment; the previous period is not reported here.
        if ((this.mStayTimeReport != null) && (!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2))) {
            this.mStayTimeReport.comicId = paramString1;
            this.mStayTimeReport.sectionId = paramString2;
            this.mStayTimeReport.readCount = 1L;
            this.mStayTimeReport.startTime = NetConnInfoCenter.getServerTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Counts another read of the same section or, for a different section or comic, reports the
     * finished period and opens a new one; empty ids change nothing and return false.
     */
    public boolean switchReadTimeRecord(String comicId, String sectionId) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJdOvcdk38xpQUB8wEhFV2nbE4pwz3hqV4vel+gMDJejQ==");
        if ((this.mStayTimeReport != null) && (!TextUtils.isEmpty(comicId)) && (!TextUtils.isEmpty(sectionId))) {
            // Requires a period opened by startReadTimeRecord, since both stored ids are compared
            // directly.
            if ((this.mStayTimeReport.comicId.equals(comicId)) && (this.mStayTimeReport.sectionId.equals(sectionId))) {
                this.mStayTimeReport.readCount += 1L;
            } else {
                // Closing a period reports its section, count, whole seconds and exit type under
                // 40080.
                this.mStayTimeReport.endTime = NetConnInfoCenter.getServerTimeMillis();
                if (this.pluginRuntime != null) {
                    String[] stayInfo = new String[4];
                    stayInfo[0] = this.mStayTimeReport.sectionId;
                    stayInfo[1] = (this.mStayTimeReport.readCount + "");
                    stayInfo[2] = ((int) ((this.mStayTimeReport.endTime - this.mStayTimeReport.startTime) / 1000L) + "");
                    stayInfo[3] = (this.mExitType + "");

                    VipComicReportUtils.reportWithSource(this.pluginRuntime, "3015", "2", "40080",
                            this.mStayTimeReport.comicId,
                            VipComicHelper.from, VipComicHelper.algoId, VipComicHelper.landPageId, VipComicHelper.detailPageFrom,
                            stayInfo);
                }
                this.mStayTimeReport.comicId = comicId;
                this.mStayTimeReport.sectionId = sectionId;
                this.mStayTimeReport.readCount = 1L;
                this.mStayTimeReport.startTime = NetConnInfoCenter.getServerTimeMillis();
                // The exit type belongs to the period just reported, so the new one starts at 0.
                this.mExitType = 0L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies a brightness setting: 1 sets screen brightness 13 and 0 sets 153, other values leave
     * brightness alone; the button label and icon follow the new value and the change is reported
     * with the previous one.
     */
    public void setOrientationMode(int paramInt) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKhBHAfut2fq+9KusQl33fA+eHztKRFrubFkKLeXXJAVw==");
        int i = this.mOrientationMode;
        this.mOrientationMode = paramInt;
        if (paramInt == 1)
            VipComicUtils.setScreenBrightness(this, 13);
        else if (paramInt == 0)
            VipComicUtils.setScreenBrightness(this, 153);
        // Value 1 shows the day-mode label and selector, anything else the night-mode ones.
        if (this.mOrientationMode == 1) {
            this.mOrientationText.setText(R.string.reader_brightness_mode_day);
            this.mSwitchImage.setImageResource(R.drawable.vip_comic_daymode_btn_selector);
        } else {
            this.mOrientationText.setText(R.string.reader_brightness_mode_night);
            this.mSwitchImage.setImageResource(R.drawable.vip_comic_nightmode_btn_selector);
        }

        if (this.mReadingState.getCurrentSection() != null) {
            String pageFrom;
            if (this.mReadingState.orientation == 2) {
                pageFrom = "0";
            } else if (mReadMode == 0) {
                pageFrom = "2";
            } else {
                pageFrom = "1";
            }
            String changeMode;
            // The report gives "1" when the previous value was 1 and "2" for anything else.
            if (i == 1)
                changeMode = "1";
            else
                changeMode = "2";
            VipComicReportUtils.report(this.pluginRuntime, "3015", "2", "40090", this.mReadingState.comicId,
                    new String[]{this.mReadingState.getCurrentSection().sectionId, pageFrom, changeMode});
        }
    }

    /**
     * Derives the setting from the current brightness with the same threshold as
     * setOrientationMode: 100 gives 1, 153 or more gives 0.
     */
    public void refreshOrientationMode() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJdOvcdk38xpYVMHYONRxgY+eHztKRFruYKN7jA8G0J9A==");
        if (VipComicUtils.getScreenBrightness(this) < 153)
            this.mOrientationMode = 1;
        else
            this.mOrientationMode = 0;
        if (this.mOrientationMode == 1) {
            this.mOrientationText.setText(R.string.reader_brightness_mode_day);
            this.mSwitchImage.setImageResource(R.drawable.vip_comic_daymode_btn_selector);
            return;
        }
        this.mOrientationText.setText(R.string.reader_brightness_mode_night);
        this.mSwitchImage.setImageResource(R.drawable.vip_comic_nightmode_btn_selector);
    }

    /**
     * Shows the reader menu popup below the menu button, building it once, and reports the menu
     * opening with the current page mode; a finishing activity shows nothing.
     */
    private void showMenuPopup() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G20vJg9FQWVZ1FKIaQwekcW8=");
        if (isFinishing()) {
            return;
        }
        // All three menu entries share one ReadingMenuClickListener.
        if (mMenuPopup == null) {
            View localView = LayoutInflater.from(this).inflate(R.layout.vip_comic_reader_popmenu, null);
            ReadingMenuClickListener localReadingMenuClickListener = new ReadingMenuClickListener(this);

            localView.findViewById(R.id.reader_detail).setOnClickListener(localReadingMenuClickListener);
            localView.findViewById(R.id.reader_download).setOnClickListener(localReadingMenuClickListener);
            localView.findViewById(R.id.reader_share).setOnClickListener(localReadingMenuClickListener);
            // Focusable so touches outside can close the popup.
            mMenuPopup = new PopupWindow(localView, -2, -2);
            mMenuPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.vip_comic_popup_menu_bg));
            mMenuPopup.setFocusable(true);
        }
        // A popup already showing is left in place, though the report below is still sent.
        if (!mMenuPopup.isShowing()) {
            // Offsets are density-scaled: -71 by 2 units at density 3 becomes -213 by 6 pixels.
            mMenuPopup.showAsDropDown(mMenuButton, (int) (-71.0F * density), (int) (2.0F * density));
        }

        if ((mReadingState != null) && (mReadingState.getCurrentSection() != null)) {
            String pageFrom;
            if (mReadingState.orientation == 2) {
                pageFrom = "0";
            } else if (mReadMode == 0) {
                pageFrom = "2";
            } else {
                pageFrom = "1";
            }
            VipComicReportUtils.report(pluginRuntime, "3015", "2", "40082",
                    mReadingState.comicId,
                    new String[]{mReadingState.getCurrentSection().sectionId, pageFrom});
        }
    }

    /**
     * Fixes the width of the page counter to fit its widest text, so the bar does not reflow as
     * pages change.
     */
    public void updatePageCountWidth() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQK9gI1Ohm3YaghozNBPvqecgeqcH8QdIILMUbHKrspFDQ==");
        if ((mPageCountText != null) && (mReadingState != null) && (mReadingState.currentPicInfoList != null)) {
            int pageCount = this.mReadingState.currentPicInfoList.size();
            float density = this.mPageCountText.getResources().getDisplayMetrics().density;
            Paint localPaint = this.mPageCountText.getPaint();
            // Uses the total on both sides, the longest form of the counter: 35 pages measure
            // "35/35".
            String countString = pageCount + "/" + pageCount;
            // Six density units of padding are added: measured 90 px at density 2 gives 102.
            int width = (int) (6.0F * density + localPaint.measureText(countString));
            this.mPageCountText.setWidth(width);
        }
    }

    /**
     * Opens the current section in a web reader; offline it only shows a toast, and without comic
     * info or a current section it shows the closed-content toast instead.
     */
    public void openWebReader() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G2xH35sTbVORZHCwb9hZXXSQ=");
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            VipComicPluginManager.getInstance().showQQToast(getResources().getString(R.string.no_network_msg), 1, dpToPx(25));
        } else {
            if ((mReadingState != null) && (mReadingState.getComicInfo() != null) && (mReadingState.getCurrentSection() != null)) {
                // The URL carries comic id, section id and comic type as extra parameters.
                String url = HtmlOffline.addParams(VipComicUrlHelper.getUrl("comicReaderContent"),
                        "_cwv=545&bgColor=FF1A1A1A&id=" + mReadingState.comicId + "&sectionid=" + this.mReadingState.getCurrentSection().sectionId + "&type=" + this.mReadingState.getComicInfo().type);
                Intent localIntent = new Intent(this, VipComicWebViewHelper.getWebActivityClass());
                localIntent.putExtra("url", url);
                localIntent.putExtra("titleName", mReadingState.getComicInfo().comicName);
                // Landscape readers ask the web screen for the system web view.
                localIntent.putExtra("useSysWeb", mReadingState.orientation == 2);
                startActivity(localIntent);
                overridePendingTransition(2130968594, 2130968591);
            } else {
                VipComicPluginManager.getInstance().showQQToast(getResources().getString(R.string.reader_content_close), 1, dpToPx(25));
            }
            if ((mReadingState != null) && (mReadingState.getCurrentSection() != null)) {
                String pageFrom;
                if (mReadingState.orientation == 2) {
                    pageFrom = "0";
                } else if (mReadMode == 0) {
                    pageFrom = "2";
                } else {
                    pageFrom = "1";
                }
                VipComicReportUtils.report(this.pluginRuntime, "3015", "2", "40089",
                        this.mReadingState.comicId,
                        new String[]{this.mReadingState.getCurrentSection().sectionId, pageFrom});
            }
        }
    }

    /**
     * Opens the barrage list for the current picture in a web screen, with the same offline and
     * missing-section toasts as openWebReader, and reports with section, picture and page mode.
     */
    public void openBarrageList() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G24zHKfOXXmERrmn+ZI5g18w=");
        if (!NetworkUtil.isNetworkAvailable(getApplication())) {
            VipComicPluginManager.getInstance().showQQToast(
                    getResources().getString(R.string.no_network_msg),
                    1,
                    dpToPx(25));
        } else {
            if ((mReadingState != null) && (mReadingState.getCurrentSection() != null)) {
                String str = HtmlOffline.addParams(VipComicUrlHelper.getUrl("comicBarrageList"), "_cwv=608&bgColor=FF1A1A1A&bgAlpha=0&comicId=" + this.mReadingState.comicId + "&sectionId=" + this.mReadingState.getCurrentSection().sectionId + "&picId=" + this.mReadingState.currentPicId);
                Intent localIntent = new Intent(this, VipComicWebViewHelper.getWebActivityClass());
                localIntent.putExtra("url", str);
                localIntent.putExtra("useSysWeb", this.mReadingState.orientation == 2);
                startActivity(localIntent);
                overridePendingTransition(2130968594, 2130968591);
            } else {
                VipComicPluginManager.getInstance().showQQToast(getResources().getString(R.string.reader_content_close), 1, dpToPx(25));
            }
            if ((this.mReadingState != null) && (this.mReadingState.getCurrentSection() != null)) {
                String str;
                if (this.mReadingState.orientation == 2) {
                    str = "0";
                } else if (this.mReadMode == 0) {
                    str = "2";
                } else {
                    str = "1";
                }
                VipComicReportUtils.report(this.pluginRuntime, "3015", "2", "40104", this.mReadingState.comicId,
                        new String[]{this.mReadingState.getCurrentSection().sectionId, this.mReadingState.currentPicId, str});
            }
        }
    }

    /**
     * Subclass hook for the full-screen state; onWindowFocusChanged picks it when mIsFullScreen is
     * true.
     */
    public abstract void showBottomView(View view);

    public abstract void hideBottomView(View paramView);

    /**
     * Subclass hook with no caller in this class.
     */
    public abstract void onSwitchPage();

    /**
     * Shows the share red dot until the read_share_red_dot preference is set to false; a reader
     * without the dot view does nothing.
     */
    public void refreshShareRedDot() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQI2TVBmrtobkWB3x87zCU/Wt3Br2EdAjsaeK8D8/jFUvQ==");
        if (this.mShareRedDot != null){
            SharedPreferences localSharedPreferences = this.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), Context.MODE_MULTI_PROCESS);

            if (localSharedPreferences.getBoolean("read_share_red_dot", true))
                this.mShareRedDot.setVisibility(View.VISIBLE);
            else
                this.mShareRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new reading state from an intent and starts loading it; the flag is false at
     * creation and true for onNewIntent.
     */
    private void initReadingState(Intent intent, boolean paramBoolean) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKTuN6rjCOiIn9yQZ5FoaNqrbMnsffxsIOfRscWSuuTgi7CGq1gjpVH");
        // A non-zero source overwrites the shared report fields, so later reports from any reader
        // use it.
        int reportSourceFrom = intent.getIntExtra("reportSourceFrom", 0);
        if (reportSourceFrom != 0) {
            VipComicHelper.from = "" + reportSourceFrom;
            VipComicHelper.landPageId = "3015";
        }
        // Always a new state; the previous one is no longer observed through this field.
        mReadingState = new VipComicReadingState();
        mReadingState.switchFlag = intent.getBooleanExtra("key_switch_flag", false);
        // Only a switch launch carries the paid-section list and recommend info of the reader it
        // replaces.
        if (mReadingState.switchFlag) {
            List list = null;
            try {
                list = (List) intent.getSerializableExtra("key_pay_section_list");
            } catch (Exception exception) {
                list = null;
            }
            // A non-empty list replaces the new state's paid ids; an unreadable extra counts as no
            // list.
            if (list != null && !list.isEmpty()) {
                mReadingState.paidSectionIds.clear();
                mReadingState.paidSectionIds.addAll(list);
            }

            Parcelable parcelable = intent.getParcelableExtra("comic_recommend_page_info");
            if (parcelable != null && parcelable instanceof ComicRecommendPageInfo) {
                mReadingState.mComicRecommendPageInfo = (ComicRecommendPageInfo) parcelable;
                // Invalid recommend info is discarded rather than kept.
                if (!mReadingState.mComicRecommendPageInfo.isValid()) {
                    mReadingState.mComicRecommendPageInfo = null;
                }

            }
        }

        // Observers are added on every call, including from onNewIntent.
        pluginRuntime.getComicObservable().addObserver(mComicObCallback);
        this.mReadingState.addObserver(this);
        this.mReadingState.comicId = intent.getStringExtra("key_comic_id");
        this.mReadingState.requestSectionId = intent.getStringExtra("key_section_id");
        this.mReadingState.payFlag = intent.getIntExtra("key_pay_flag", 0);
        this.mReadingState.currentPicId = intent.getStringExtra("key_pic_id");
        // -1 when the launcher gave no section index.
        this.mReadingState.currentSectionIndex = intent.getIntExtra("key_section_index", -1);
        this.mReturnToDetail = intent.getBooleanExtra("key_return_to_detail", false);

        // On a new intent the earlier return-to-home choice is kept.
        if (!paramBoolean) {
            this.mReturnToHomeFromDetail = intent.getBooleanExtra("key_return_to_home_from_detail", false);
        }
        this.mPayRequestFromLand = intent.getBooleanExtra("key_pay_req_from_land", false);
        // Any non-empty key_share_flag marks a share launch.
        this.mIsFromShare = (!TextUtils.isEmpty(intent.getStringExtra("key_share_flag")));
        // Launches from outside the plugin are relaunched through startReadingActivity with
        // clear-top; when it returns 2 this reader finishes, otherwise only the loading view is
        // hidden.
        if (intent.getBooleanExtra("key_jump_from_out_plugin", false)) {
            if (startReadingActivity(this, mReadingState.comicId, mReadingState.requestSectionId,
                    mReadingState.currentSectionIndex, mReadingState.currentPicId, 0,
                    mReturnToDetail, mReturnToHomeFromDetail, mReadingState.switchFlag, true,
                    mReadingState.paidSectionIds) != 2)
                hideLoadingView();
            else {
                finish();
            }
        } else {
            // Without both comic and section ids the reader closes and loads nothing.
            if ((TextUtils.isEmpty(mReadingState.comicId)) || (TextUtils.isEmpty(this.mReadingState.requestSectionId))) {
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, QLog.CLR, "user :" + pluginRuntime.getCurrentAccountUin() + ", errMsg: comicId or sectionId of picId is null");
                }
                finish();
            } else {
                if (null != mLoadingView)
                    showLoadingView();
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, QLog.CLR, "user :" + pluginRuntime.getCurrentAccountUin() + ", comicId:" + this.mReadingState.comicId
                            + ", sectionId:" + this.mReadingState.requestSectionId + ", picId:" + this.mReadingState.currentPicId
                            + ", shouldBackToDetail:" + this.mReturnToDetail);
                }
                // Starts the duration onDestroy reports.
                this.startTimeMillis = System.currentTimeMillis();

                // The dispatcher gets mBuySectionListener before startUp begins, so purchases it
                // triggers can report back from the first step.
                this.mReadingState.autoPayingDispatcher =
                        VipComicSectionAutoPayingDispacher.createInstance(this.mReadingState, this.mBuySectionListener);
                this.mReadingState.autoPayingDispatcher.start();
                // Readers opened for a pay request or for sharing do not overwrite the saved
                // orientation.
                if (!this.mPayRequestFromLand && !this.mIsFromShare) {
                    saveWatchOrientation();
                }
                // Needs the managers fetched in onCreate before this call.
                this.mReadingState.startUp(this.pluginRuntime, mComicManager, this.mBarrageManager);
                // For a section where isFreeSection is false, message 8 checks for mobile data
                // right away.
                if (!this.mReadingState.isFreeSection)
                    this.mHandler.sendEmptyMessage(8);
            }
            this.mIsWindowFocused = false;

        }
        return;
    }

    public void showTipOnThread(String tip) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQK9gI1Ohm3YauUcqC++lb630ijG7eRqH6xGvFDFNgdz6w==");
        // Runs ReaderViewHolder with the given text through ThreadManager.
        ThreadManager.post(new ReaderViewHolder(this, tip), null, true);
    }

    public boolean isComicCollected() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQI2TVBmrtobkWm1XOtPFUBTFDRxLlJbxyI=");
        // Collected means a collection record with opt 1.
        return (this.mComicCollection != null) && (this.mComicCollection.opt == 1);
    }


    /**
     * Marks the comic collected, reusing the record already held or building one, sends it as a
     * one-item list and reports the action with the page mode; an already collected comic is left
     * as is.
     */
    public void collectComic() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJdOvcdk38xpfHxVR2dA3+dLsIarWCOlUc=");
        if ((this.mReadingState == null) || (this.mReadingState.getComicInfo() == null)) {
            if (QLog.isColorLevel()) {
                QLog.d(TAG, QLog.CLR, "Invalid Call.");
            }
            return;
        }
        // A record with opt 1 ends here without a request or report.
        if (this.mComicCollection != null) {
            if (this.mComicCollection.opt == 1) {
                return;
            }
            this.mComicCollection.opt = 1;
            this.mComicCollection.collectTs = System.currentTimeMillis();
        } else {
            this.mComicCollection = new ComicCollection();
            this.mComicCollection.comicId = this.mReadingState.comicId;
            this.mComicCollection.uin = String.valueOf(VipComicPluginManager.getInstance().getRuntime().getLongAccountUin());
            this.mComicCollection.opt = 1;
            this.mComicCollection.collectTs = System.currentTimeMillis();
            this.mComicCollection.type = this.mReadingState.getComicInfo().type;
        }
        List localList = new ArrayList<>();
        localList.add(this.mComicCollection);
        this.mBusinessHandler.collectComic(localList, false);
        // The report needs a current section; the collect request above is sent either way.
        if (this.mReadingState.getCurrentSection() == null) {
            return;
        }
        String pageFrom;
        if (mReadingState.orientation == 2) {
            pageFrom = "0";
        } else if (mReadMode == 0) {
            pageFrom = "2";
        } else {
            pageFrom = "1";
        }
        if (this.pluginRuntime != null) {
            String dataLine = this.mReadingState.comicId;
            String[] strings = new String[2];
            strings[0] = this.mReadingState.getCurrentSection().sectionId;
            strings[1] = pageFrom;
            VipComicReportUtils.reportWithSource(this.pluginRuntime, "3015", "2", "40088",
                    dataLine,
                    VipComicHelper.from, VipComicHelper.algoId, VipComicHelper.landPageId, VipComicHelper.detailPageFrom,
                    strings);
        }
    }

    /**
     * Requests the barrage colour list, only when the network is available.
     */
    private void requestComicInfo() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJE3fuE/VcXYOYl0amthBTr+vN5eMEyOHUXM9uuZGHzVA==");
        if (NetworkUtil.isNetworkAvailable(this)) {
            mBusinessHandler.getDanmuColorList();
        }
    }

    /**
     * Redraws the scroll list when it is visible and, in the portrait reader, the pager's current
     * page when the index is inside the list; both can run in one call.
     */
    private void refreshPicView() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQK9gI1Ohm3YamNhtFRyeD+eeB3rBr15j2b+ujpxkBA9Yi7CGq1gjpVH");
        if ((mScrollListView != null) && (mScrollListView.getVisibility() == View.VISIBLE)
                && (mScrollHelper != null)) {
            mScrollHelper.refresh();
        }

        if ((mViewPager != null) && (mViewPager.getVisibility() == View.VISIBLE) && (this instanceof VipComicPortraitReadingActivity)
                && (mReadingState.currentPicInfoList != null)
                && (mReadingState.currentPicIndex >= 0) && (mReadingState.currentPicIndex < mReadingState.currentPicInfoList.size())) {
            ComicSectionPicInfo localPicInfo = mReadingState.currentPicInfoList.get(mReadingState.currentPicIndex);
            ((VipComicPortraitReadingActivity) this).refreshPage(localPicInfo);
        }
    }

    /**
     * The read-progress prompt of the bottom bar, shown once when the server says the last read
     * section is another one: its button jumps there, its close button hides it.
     */
    private void showJumpTipIfNeeded() {
        // The flag on the comic info is cleared first, so the prompt appears once per comic info.
        if (mReadingState.shouldShowJumpTip() && mBottomBar != null) {
            mReadingState.getComicInfo().showJumpTip = false;
            String sectionId = mReadingState.getLastReadSectionId();
            // Shows the 1-based position of the last read section: index 6 in the id list is shown
            // as 7.
            mBottomBar.setReadProgressText(getString(R.string.comic_read_pro_text, 1 + mReadingState.sectionIds.indexOf(sectionId)));
            mBottomBar.setJumpProListener(new ReaderBarShowListener(this, sectionId));
            mBottomBar.setHideProListener(new ReaderBarHideListener(this));
            mBottomBar.setReadProgressVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves this reader's orientation, 2 for the landscape class and 1 for the portrait class, as
     * the default for later launches; another subclass stores the state's existing value.
     */
    private void saveWatchOrientation() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIQlNCwCF2x+IfpQJ3FyBAfBAzBCa72uHH/8iTNuQ8kYw==");
        SharedPreferences sharedPreferences = this.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
        if (this instanceof VipComicLandReadingActivity) {
            this.mReadingState.orientation = 2;
        } else if (this instanceof VipComicPortraitReadingActivity) {
            this.mReadingState.orientation = 1;
        }
        sharedPreferences.edit().putInt("comic_watch_orien", this.mReadingState.orientation).commit();
    }

    /**
     * Reports the current position as a normal read, not an exit.
     */
    private void reportSectionReadOnce() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIQlNCwCF2x+IfpQJ3FyBAfV+AqhULpAL6WbpXNxwaItw==");
        reportSectionRead(false);
    }

    /**
     * Reports the current position on a background thread; nothing is sent until comic info,
     * section, picture list and picture id are present, and only for sections with pay flag 0.
     */
    private void reportSectionRead(boolean paramBoolean) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIQlNCwCF2x+IfpQJ3FyBAfV+AqhULpAL6nUVv2Ar0ZmYBBlFFOJsWQ");
        VipComicReadingState localVipComicReadingState = this.mReadingState;
        if ((localVipComicReadingState.getComicInfo() == null) || (localVipComicReadingState.getCurrentSection() == null) || (localVipComicReadingState.currentPicInfoList == null) || (localVipComicReadingState.currentPicId == null) || (this.mReadingState.getCurrentSection().payFlag != 0)) {
            return;
        }
        String comicId = this.mReadingState.comicId;
        String comicName = this.mReadingState.getComicInfo().comicName;
        String sectionId = this.mReadingState.getCurrentSection().sectionId;
        // Section and page numbers are sent 1-based.
        int i = 1 + this.mReadingState.currentSectionIndex;
        String sectionName = this.mReadingState.getCurrentSection().name;
        String pagedId = this.mReadingState.currentPicId;
        int j = 1 + this.mReadingState.currentPicIndex;
        try {
            // A failure to hand the task to the thread pool is printed and dropped.
            ThreadManager.executeOnSubThread(new ComicSectionRequestTask(this, comicId, comicName, sectionId, i, sectionName, pagedId, j, paramBoolean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to a page turn unless a section switch is running or the menu is showing; landscape
     * and portrait turns go to their subclass hooks.
     */
    public void onPageTurn() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIpaRMneK0a8Dhatdk8ONELnivA/P4xVL0=");
        if ((this.mIsSwitching) || (this.mReaderMenu != null) && (this.mReaderMenu.isShowing())) {
            return;
        }
        if (this.isLandscapeMode()) {
            this.onLandPageTurn();
        } else {
            this.onPortraitPageTurn();
            // Portrait turns also request the comic info again while the count is 3 or less and
            // after the first load, and only with network.
            if ((!this.mFirstLoad) && (NetworkUtil.isNetworkAvailable(this)) && (this.mRequestCount <= 3)) {
                this.requestComicInfo();
            }
        }
    }

    abstract public boolean isLandscapeMode();

    /**
     * Whether the reader's bars are on screen; barrage and the side tap zones wait while they are.
     */
    abstract public boolean isPortraitMode();

    abstract public void onPortraitPageTurn();

    abstract public void onLandPageTurn();

    /**
     * Updates title, seek bar and page counter for the current picture; it needs the title view, a
     * current section and a picture list.
     */
    public void updatePageProgress() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJE3fuE/VcXYFje1W6DsTLHcJWXdN8iuqOeK8D8/jFUvQ==");
        if ((this.mTitleTextView == null) || (this.mReadingState == null) || (this.mReadingState.getCurrentSection() == null) || (this.mReadingState.currentPicInfoList == null)) {
            return;
        }
        this.mTitleTextView.setText(this.mReadingState.getCurrentSection().name);
        // A one-page section keeps a maximum of 1, so the seek bar never gets a zero range.
        if (this.mReadingState.currentPicInfoList.size() == 1) {
            this.mPageSeekBar.setMax(1);
        } else {
            this.mPageSeekBar.setMax(this.mReadingState.currentPicInfoList.size() - 1);
        }
        // An index at or past the end is shown as the last page: with 20 pictures, index 20 shows
        // progress 19 and "20/20".
        if (this.mReadingState.currentPicIndex >= this.mReadingState.currentPicInfoList.size()) {
            this.mPageSeekBar.setProgress(this.mReadingState.currentPicInfoList.size() - 1);
            this.mPageCountText.setText(this.mReadingState.currentPicInfoList.size() + "/" + this.mReadingState.currentPicInfoList.size());
        } else {
            this.mPageSeekBar.setProgress(this.mReadingState.currentPicIndex);
            this.mPageCountText.setText(1 + this.mReadingState.currentPicIndex + "/" + this.mReadingState.currentPicInfoList.size());
        }
        updateDownloadStatus();
    }

    /**
     * Shows the downloaded label for the current section when its status is 104; a live status in
     * the downloader's map overrides the saved download history, and with neither the status is
     * -1.
     */
    public void updateDownloadStatus() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJ5fVZdEk35AVmpLhLdS7AgICuTdfm7qIGprPSzpv2qVg==");
        int status = this.mReadingState.getCurrentSection().downloadHistory != null ? this.mReadingState.getCurrentSection().downloadHistory.status : -1;
        // The map is keyed by comic id, and each inner map by section id.
        ConcurrentHashMap statusMap = (ConcurrentHashMap) this.mDownloader.sectionStatusMap.get(this.mReadingState.comicId);
        if (statusMap != null) {
            VipComicSectionStatus sectionStatus = (VipComicSectionStatus) statusMap.get(this.mReadingState.getCurrentSection().sectionId);
            if (sectionStatus != null) {
                status = sectionStatus.status;
            }
        }
        if (status == 104) {
            this.mDownloadedText.setVisibility(View.VISIBLE);
            this.mDownloadedText.setText("\uff08\u5df2\u4e0b\u8f7d\uff09");
        } else {
            this.mDownloadedText.setVisibility(View.GONE);
        }
    }

    /**
     * Reports a navigation bar only on API 19 and above with the runtime's isHandleNavigationBar
     * set, and then only when there is no permanent menu key and hasNavigationBarByResource says
     * yes.
     */
    public boolean isNavigationBarVisible() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJ5fVZdEk35AQwhPdK8Cmru0uWvbILn+FXMUbHKrspFDQ==");
        if ((Build.VERSION.SDK_INT < 19)
                || (!VipComicPluginRuntime.isHandleNavigationBar)) {
            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "API = " + Build.VERSION.SDK_INT + " , isHandleNavigationBar = " + VipComicPluginRuntime.isHandleNavigationBar);
            }
            return false;
        }
        boolean hasMenuKey = ViewConfiguration.get(mContext).hasPermanentMenuKey();
        // The back-key result is only logged and has no effect on the result.
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean oldHasNavigationBar = hasNavigationBarByResource(this);

        boolean ishasNavigationBar;
        if ((!hasMenuKey) && (oldHasNavigationBar)) {   //确保虚拟按键是显示的
            ishasNavigationBar = true;
        } else {
            ishasNavigationBar = false;
        }

        if (QLog.isColorLevel()) {
            QLog.i(TAG, QLog.CLR, "hasMenuKey = " + hasMenuKey + " , " +
                    "hasBackKey = " + hasBackKey + " , " +
                    "hasNavigationBar = " + oldHasNavigationBar + " , " +
                    "ishasNavigationBar = " + ishasNavigationBar);
        }
        return ishasNavigationBar;
    }

    /**
     * 通过系统资源和 qemu.hw.mainkeys 属性判断是否存在虚拟按键
     */
    private boolean hasNavigationBarByResource(Context context) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJ5fVZdEk35AXQMXvtJ2EyRXWWXh/FJub0TYtXj+M51qlK4wXOSurupehoDXaA2194=");
        // Starts from the framework resource config_showNavigationBar; an emulator-style mainkeys
        // value of "1" or "0" then overrides it, and a reflection failure keeps the resource
        // value.
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "hasNavigationBar one = " + hasNavigationBar);
            }
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            m.setAccessible(true);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "navBarOverride =  " + navBarOverride);
            }
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (QLog.isColorLevel()) {
            QLog.i(TAG, QLog.CLR, "hasNavigationBar two = " + hasNavigationBar);
        }
        return hasNavigationBar;
    }

    /**
     * Reads the system status bar height; if the lookup throws, it falls back to 25 density units
     * rounded, 75 px at density 3.
     */
    public int getStatusBarHeight() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKJFXb9LP/qlhq5xUWbtVqvZcBbYSs5EEnMUbHKrspFDQ==");
        int result = 0;
        try {
            Resources resources = Resources.getSystem();
            int resourceId = resources.getIdentifier("status_bar_height",
                    "dimen", "android");
            result = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            // The + 0.5 rounds: density 2.625 gives 65.6, stored as 66.
            result = (int) (mDisplayMetrics.density * 25.0f + 0.5);
        }
        if (QLog.isColorLevel()) {
            QLog.i(TAG, QLog.CLR, "获取系统状态栏高度 = " + result);
        }
        return result;
    }

    /**
     * 获取虚拟功能键高度
     */
    protected int getNavigationBarHeight(Context context) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKJFXb9LP/qlr/e1Uty8XyxlqBMJLj0yRUT8lpiEAqu80yzwrEO960A");
        // 48 density units rounded is the default, 126 px at density 2.625, used when the
        // framework has no navigation_bar_height.
        int navigationBarHeight = (int) (mDisplayMetrics.density * 48.0f + 0.5);
        try {
            Resources rs = context.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (QLog.isColorLevel()) {
            QLog.i(TAG, QLog.CLR, "getNavigationBarHeight = " + navigationBarHeight);
        }
        return navigationBarHeight;
    }

    /**
     * 显示阅读_话购买弹窗
     *
     * @param section
     */
    public void showBuySectionDialog(ComicSection section, int payType) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G26BfJbYgIzaAzQFtYqDh8Zh0qDoHI9UzZjek9CUA2W9D");
        // A null section or a prompt already open shows nothing.
        if ((null == section) || (mSectionDialogShowing)) {
            return;
        }
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(section.sectionId);
        // Landscape readers ask in a dialog whose text depends on the pay type: 0 current section,
        // 2 next, 1 previous, any other value an empty message; type 8 comics use the chapter
        // wording.
        if (this.mReadingState.orientation == 2) {
            String description = "";
            int stringID;
            if (payType == 0) {
                if (mReadingState.getComicInfo().type == 8)
                    stringID = R.string.req_cur_chapter;
                else
                    stringID = R.string.req_cur_section;
                description = getResources().getString(stringID);
            } else if (payType == 2) {
                if (mReadingState.getComicInfo().type == 8)
                    stringID = R.string.req_next_chapter;
                else
                    stringID = R.string.req_next_section;
                description = getResources().getString(stringID);
            } else if (payType == 1) {
                if (mReadingState.getComicInfo().type == 8)
                    stringID = R.string.req_pre_chapter;
                else
                    stringID = R.string.req_pre_section;
                description = getResources().getString(stringID);
            }
            mDialog = DialogUtil
                    .createCustomDialog(this.getOutActivity(), 230)
                    .setMessage(description)
                    .setNegativeButton("取消", new SectionUnlockConfirmListener(this, section))
                    .setPositiveButton("支付", new PreviousSectionListener(this, section));
            this.mDialog.show();
        } else {
            // Portrait readers open the comic manager's pay page instead; its outcome comes back
            // through onActivityResult.
            this.mComicManager.openComicPayRead(this,
                    this.mReadingState.comicId,
                    section.sectionId,
                    section.name,
                    section.name,
                    0,
                    this.mReadingState.vipComic ? 0 : 1);
        }
        // Set for both paths, so no second prompt opens until onActivityResult clears it.
        mSectionDialogShowing = true;
        if (mScrollListView != null) {
            mScrollListView.setTouchEventEnabled(false);
        }

    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSexy8AyHTqY4DkhwduiGhgVlbFox7lG3NA==");
        // Keys are not handled, and not passed on, while the window lacks focus.
        if (!hasWindowFocus())
            return false;

        // The reading progress is reported as an exit before leaving.
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            mExitType = 3L;
            reportSectionRead(true);
            exitReading();
            return true;
        }
        // With the menu's volume-key switch on (mVolBtnCtrl), volume down turns to the next page
        // and volume up to the one before.
        if ((paramInt == KeyEvent.KEYCODE_VOLUME_DOWN || paramInt == KeyEvent.KEYCODE_VOLUME_UP) && this.pluginRuntime.mVolBtnCtrl) {
            turnPageByVolume(paramInt == KeyEvent.KEYCODE_VOLUME_DOWN);
            return true;
        }
        // Other keys, and volume keys with the switch off, go to the normal handling.
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    /**
     * Pages turn in the pager; the scroll list moves by its own height, as a drag would.
     */
    private void turnPageByVolume(boolean next) {
        // The pager is used only in page mode and while it is visible; otherwise the scroll list
        // moves.
        if (isPageMode(this.mReadMode) && this.mViewPager != null && this.mViewPager.getVisibility() == View.VISIBLE) {
            if (next) {
                this.mViewPager.scrollToNext();
            } else {
                this.mViewPager.scrollToPrevious();
            }
        } else if (this.mScrollListView != null) {
            // One screen height per press, for example 1,920 px down and -1,920 px up.
            float distance = next ? this.mScrollListView.getHeight() : -this.mScrollListView.getHeight();
            VipComicScrollReaderListView.addToScrollY(this.mScrollListView, distance);
            VipComicScrollReaderListView.callHandleTopOverScroll(this.mScrollListView, distance);
            VipComicScrollReaderListView.callHandleBottomOverScroll(this.mScrollListView, distance);
            VipComicScrollReaderListView.callApplyScrollChange(this.mScrollListView);
        }
    }

    @Override
    public void onPluginInterfaceReady(PluginInterface paramPluginInterface) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSQnQLgOzlW0FZZG1qUeKFsRT4jj2t+bUtc1Q56YhMs59zAlgn3s2tUg=");
        super.onPluginInterfaceReady(paramPluginInterface);
        // Kept for openMainTab, getPluginUserStatus and the message bar of handleMessage case 3.
        this.mPluginInterface = paramPluginInterface;
    }

    /**
     * Asks the host for the user status through the plugin interface; without the interface or a
     * reply it returns 0.
     */
    public int getPluginUserStatus() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKJFXb9LP/qlmR/zXXwGeGXCYbNwa+daZ4=");
        int status = 0;
        if (this.mPluginInterface != null) {
            Bundle data = new Bundle();
            data.putString("cacomicetinfo", "Remotecall_getUserStatus");
            Bundle resultBundle = this.mPluginInterface.transfer("cacomicetinfo", data);
            if (resultBundle != null) {
                status = resultBundle.getInt("userStatus");
            } else {
                if (QLog.isColorLevel())
                    QLog.i(TAG, QLog.CLR, "resultBundle is null");
            }
        } else {
            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "pluginInterface is null");
            }
        }
        return status;
    }

    private Bitmap getCurrentPicBitmap() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKJFXb9LP/qlpEX5W7NQCKLZb4wPIAk83I=");
        Bitmap bitmap = null;
        // A recycled bitmap is treated as missing, so the result is null.
        if (this.mReadingState != null && this.mReadingState.currentPicInfoList != null) {
            ComicSectionPicInfo picInfo = this.mReadingState.currentPicInfoList.get(this.mReadingState.currentPicIndex);
            if (picInfo != null) {
                if (picInfo.bitmap != null && !picInfo.bitmap.isRecycled()) {
                    bitmap = picInfo.bitmap;
                }
            }
        }
        return bitmap;
    }

    /**
     * Builds the share image with a QR code whose link carries the reading position as a
     * comma-separated list: comic id, section id, 1-based section number, picture id, 1-based
     * page, comic type and account uin.
     */
    private Bitmap buildShareQrBitmap(Bitmap bitmap, VipComicReadingState comicReadingState, int i) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKJFXb9LP/qlh4fHfzJn65mMWzegSlVA28Of//fyxowu0daZKAdoBcYo5iX9c12jNLt4SpvXmsSyXoaA12gNtfe");
        String url = HtmlOffline.addParams(VipComicUrlHelper.getUrl("comicQRCode"), "shareType=" + i + "&_wv=1027&from=1008001&action=emojiDetail&readData=" +
                comicReadingState.comicId + "," + comicReadingState.getCurrentSection().sectionId + "," + (1 + comicReadingState.currentSectionIndex) + "," + comicReadingState.currentPicId
                + "," + (1 + comicReadingState.currentPicIndex) + "," + comicReadingState.getComicInfo().type + "," + VipComicPluginManager.getInstance().getRuntime().getCurrentAccountUin());
        HashMap hashMap = new HashMap();
        hashMap.put("url", url);
        // The long URL is shortened through HttpUtil before it is drawn, and the title shown is
        // the comic name after a fixed prefix.
        return VipComicQRCodeUtils.composeShareImage(bitmap, (String) HttpUtil.shortenUrls(hashMap).get("url"), this.getResources(), "漫画·" + comicReadingState.getComicInfo().comicName, "", true);
    }

    public boolean isShareEnabled() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQLvDZXE2qkYuSBauCwZVQMezFGxyq7KRQ0=");
        // Sharing is allowed only when the current section's shareStatus is 1.
        if (this.mReadingState == null || this.mReadingState.getCurrentSection() == null || this.mReadingState.getCurrentSection().shareStatus != 1) {
            return false;
        }
        return true;
    }

    public void showShareSheet() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G2+KXFTA7TwKZkSzyhT/HV5I=");
        if (isFinishing()) {
            return;
        }
        // The sheet is rebuilt when either it or its title view is missing; createShareSheetView
        // is what sets mShareTitle.
        if (this.mShareSheet == null || this.mShareTitle == null) {
            this.mShareSheet = (ActionSheet) ActionSheetHelper.createDialog(this, null);
            View shareView = this.createShareSheetView();
            this.mShareSheet.setActionContentView(shareView, null);
            this.mShareSheet.setOnDismissListener(new ReaderDismissFinishListener(this));
        }
        // The title shows comic, section and 1-based page number, refreshed on every call.
        this.mShareTitle.setText("分享 " + this.mReadingState.getComicInfo().comicName + " " + this.mReadingState.getCurrentSection().name + " 第" + (1 + this.mReadingState.currentPicIndex) + "页");
        if (!this.mShareSheet.isShowing()) {
            this.mShareSheet.show();
        }
    }

    /**
     * Builds the share sheet content: a one-row grid sized to its items inside a horizontal
     * scroller, a cancel button and the title view the sheet reuses.
     */
    protected View createShareSheetView() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJHULDrjXErEv/3QaApmXVzLrSE+0OJXrabjelRWD8JNA==");
        View shareSheetView = super.getLayoutInflater().inflate(R.layout.vip_reading_share, null);
        ElasticHorScrView scrollView = (ElasticHorScrView) shareSheetView.findViewById(R.id.qcp);
        GridView shareBar = (GridView) shareSheetView.findViewById(R.id.qcr);
        LinearLayout container = (LinearLayout) shareSheetView.findViewById(R.id.qcq);
        TextView cancelText = (TextView) shareSheetView.findViewById(R.id.qcs);
        this.mShareTitle = (TextView) shareSheetView.findViewById(R.id.qcn);

        cancelText.setOnClickListener(new DialogDismissClickListener(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // Subclasses can change the items; the grid gets one column per item.
        List shareItems = this.buildShareItems();
        int shareNumbers = shareItems.size();
        shareBar.setNumColumns(shareNumbers);
        ViewGroup.LayoutParams shareBarLayoutParam = shareBar.getLayoutParams();
        // Width in density units is 75 per item, 10 per gap and 3 more: four items give 4 × 75 + 3
        // × 10 + 3 = 333, 999 px at density 3.
        shareBarLayoutParam.width = (int) (density * (shareNumbers * (24 + 51) + ((-1 + shareNumbers) * 10) + 1 + 2));
        shareBar.setLayoutParams(shareBarLayoutParam);
        shareBar.setAdapter(new PublicAccountBrowser.ActionSheetItemAdapter(this, 0, shareItems));
        // A fully transparent selector removes the grid's default highlight.
        shareBar.setSelector(new ColorDrawable(0));
        shareBar.setOnItemClickListener(this);

        // Posted to run after layout, with the grid's layout params, container and scroller passed
        // to LayoutGravityUpdater.
        this.mHandler.post(new LayoutGravityUpdater(this, container, scrollView, shareBarLayoutParam));

        return shareSheetView;
    }

    /**
     * Four share items; their action codes 2, 3, 9 and 10 are the codes onItemClick switches on.
     */
    protected List buildShareItems() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKJFXb9LP/qlhnkgwzM6XWJKJ5aOt9vwQm0+3UZlpcb3A==");
        List<PublicAccountBrowser.ActionSheetItem> shareItems = new ArrayList(4);
        PublicAccountBrowser.ActionSheetItem imageShare = new PublicAccountBrowser.ActionSheetItem();
        imageShare.label = super.getString(R.string.share_qq_friend);
        imageShare.iconRes = 2130838186;
        imageShare.enabled = true;
        imageShare.action = 2;
        shareItems.add(imageShare);
        PublicAccountBrowser.ActionSheetItem qrCodeShare = new PublicAccountBrowser.ActionSheetItem();
        qrCodeShare.label = super.getString(R.string.share_qq_qzone);
        qrCodeShare.iconRes = 2130838187;
        qrCodeShare.enabled = true;
        qrCodeShare.action = 3;
        shareItems.add(qrCodeShare);
        PublicAccountBrowser.ActionSheetItem trdPartShare = new PublicAccountBrowser.ActionSheetItem();
        trdPartShare.label = super.getString(R.string.share_qq_wechat);
        trdPartShare.iconRes = 2130838188;
        trdPartShare.enabled = true;
        trdPartShare.action = 9;
        shareItems.add(trdPartShare);
        PublicAccountBrowser.ActionSheetItem timelineShare = new PublicAccountBrowser.ActionSheetItem();
        timelineShare.label = super.getString(R.string.share_qq_wechat_circle);
        timelineShare.iconRes = 2130838184;
        timelineShare.enabled = true;
        timelineShare.action = 10;
        shareItems.add(timelineShare);
        return shareItems;
    }

    private String getSharePath(String s) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKJFXb9LP/qlhyZpvRq7LR8AkgoBAQjqS/Wt2nBwAB4Ng==");
        String sharePath;
        // External storage counts only in the mounted state; otherwise the app's cache directory
        // is used.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            sharePath = AppConstants.SDCARD_PATH;
        } else {
            sharePath = this.pluginRuntime.getApp().getCacheDir().getAbsolutePath();
        }
        return sharePath + "lanrinor/share/" + s;
    }

    /**
     * Writes a bitmap as PNG to the path, creating parent directories and deleting an older file
     * first; a null bitmap or empty path returns null.
     */
    private String saveBitmapToFile(Bitmap bitmap, String path) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIQlNCwCF2x+Or6HgP1oZy3C0M8Kqgb2y0vel+gMDJejQ==");
        if (bitmap != null && !TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Flush and close run in finally, so the stream is closed even when compress
                // fails.
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return path;
        }
        return null;
    }

    /**
     * Appends an fsname parameter built from the last segment of dir_path with mif2 replaced by
     * jpg: dir_path ending "/a/p3.mif2" adds "&fsname=p3.jpg"; a URL without dir_path is returned
     * unchanged after the exception is printed.
     */
    private String appendFileNameParam(String s) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQKJFXb9LP/qlps27ayrBGrDIAL6jODMV9YuwhqtYI6VRw==");
        if (!TextUtils.isEmpty(s)) {
            try {
                Uri uri = Uri.parse(s);
                String query = uri.getQueryParameter("dir_path");
                int i = query.lastIndexOf("/");
                s = s + "&fsname=" + query.substring(i + 1).replace("mif2", "jpg");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return s;
    }

    /**
     * Creates the progress dialog once; while it is showing, a new message is not applied.
     */
    private void showProgressDialog(String s) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G2zyR3C+wlrxyt/1rblpD1sgvel+gMDJejQ==");
        if (this.mProgressDialog == null) {
            this.mProgressDialog = new QQProgressDialog(this, this.getTitleBarHeight());
        }
        if (!this.mProgressDialog.isShowing()) {
            this.mProgressDialog.setMessage(s);
            this.mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQK0K7QSAJdPzuMkfBZF7zp+t/1rblpD1sieK8D8/jFUvQ==");
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
        }
    }

    /**
     * Starts the chosen share for the current page; clicks without a holder tag, or while the
     * picture index lies outside the current list, are ignored.
     */
    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQIA/v2M9LygSR6NT9+EPY55ozrRl42fx+FJp693E2nFHOBpsvuRlRfPviLjNMkj2wQ=");
        Object tag = paramView.getTag();
        if (QLog.isColorLevel())
            QLog.d(TAG, QLog.CLR, "onItemClick, tag = " + (tag != null));
        if ((tag == null) ||
                (this.mReadingState == null) ||
                (this.mReadingState.currentPicInfoList == null) ||
                (this.mReadingState.currentPicIndex < 0) ||
                (this.mReadingState.currentPicIndex >= this.mReadingState.currentPicInfoList.size()))
            return;
        // The item's action code picks the share path, not its position in the grid.
        int position = ((PublicAccountBrowser.ActionSheetItemViewHolder) tag).item.action;
        String title = this.mReadingState.getComicInfo().comicName;
        String desc = this.mReadingState.getCurrentSection().name + " 第" + (1 + this.mReadingState.currentPicIndex) + "页";
        ComicSectionPicInfo localPicInfo = this.mReadingState.currentPicInfoList.get(this.mReadingState.currentPicIndex);
        this.appendFileNameParam(localPicInfo.picUrl);
        // Comic and section names are URL-encoded; ids and page number go in as they are.
        String msgUrl = HtmlOffline.addParams(VipComicConst.readShareUrl, "id=" + this.mReadingState.getComicInfo().comicId + "&name=" + URLEncoder.encode(this.mReadingState.getComicInfo().comicName) + "&sectionID=" + this.mReadingState.getCurrentSection().sectionId + "&sectionName=" + URLEncoder.encode(this.mReadingState.getCurrentSection().name) + "&page=" + (1 + this.mReadingState.currentPicIndex) + "&type=" + this.mReadingState.getComicInfo().type + "&pageID=" + this.mReadingState.currentPicId);
        if (QLog.isColorLevel()) {
            QLog.d(TAG, QLog.CLR, "title = " + title + " , desc = " + desc + " , msgUrl = " + msgUrl);
        }

        // Codes 9 and 10 share one path and pass the code on; codes not listed do nothing.
        switch (position) {
            case 3: //二维码
                shareAsQrCode();
                break;

            case 2://图片
                shareAsImage();
                break;

            case 9://分享到微信
            case 10://分享到朋友圈
                shareQrToThirdParty(position, title, desc, msgUrl);
                break;

            default:

                break;
        }

    }

    /**
     * Saves the current page for sharing under share/comicId/sectionId/pictureId, showing the
     * progress dialog while PageLoadTask runs through ThreadManager with SharePictureTask as its
     * follow-up.
     */
    private void shareAsImage() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G278mPjsNmIKfnivA/P4xVL0=");
        String sharePicPath = this.getSharePath(this.mReadingState.getComicInfo().comicId + "/" + this.mReadingState.getCurrentSection().sectionId + "/" + this.mReadingState.currentPicId);
        SharePictureTask sharePictureTask = new SharePictureTask(this, sharePicPath);

        //开始saveBitmap
        this.showProgressDialog(this.getResources().getString(R.string.vip_bitmap_loading));
        ThreadManager.post(new PageLoadTask(this, sharePicPath, sharePictureTask), null, false);
    }

    private void shareAsQrCode() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G22SsH3jlOeJelR3mHK0e8mKeK8D8/jFUvQ==");
        // The QR image key joins comic, section and picture ids with dashes, so each page gets its
        // own file.
        String qrCodeUrl = VipComicQRCodeUtils.getQrCodePath(this.mReadingState.getComicInfo().comicId + "-" + this.mReadingState.getCurrentSection().sectionId + "-" + this.mReadingState.currentPicId);
        QZoneShareTask QZoneShareTask = new QZoneShareTask(this, qrCodeUrl);

        //开始saveBitmap
        this.showProgressDialog(this.getResources().getString(R.string.vip_bitmap_loading));
        ThreadManager.post(new SaveBitmapTask(this, qrCodeUrl, QZoneShareTask), null, false);
    }

    private void shareQrToThirdParty(int paramInt, String title, String desc, String url) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G26tpcptbgjAo9ImYE7V/CnTLfeqSJkpK25dopYwJKywG1rdpwcAAeDY=");
        // The share code 9 or 10 goes to both tasks so the follow-up knows the target.
        String qrCodeUrl = VipComicQRCodeUtils.getQrCodePath(this.mReadingState.getComicInfo().comicId + "-" + this.mReadingState.getCurrentSection().sectionId + "-" + this.mReadingState.currentPicId);
        ShareSaveTask shareSaveTask = new ShareSaveTask(this, paramInt, qrCodeUrl);

        //开始saveBitmap
        this.showProgressDialog(this.getResources().getString(R.string.vip_bitmap_loading));
        ThreadManager.post(new ThirdPartyShareTask(this, paramInt, qrCodeUrl, shareSaveTask), null, false);
    }

    /**
     * Dispatches messages posted to mHandler on the main thread; every message, handled or not,
     * returns true.
     */
    @Override
    public boolean handleMessage(Message paramMessage) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQI2TVBmrtobkd/3U5wcCNq6cx8yY5rD4s461sfMQpl1vw==");
        switch (paramMessage.what) {
            // 0: first data loaded; the loading view stays while the current section's pay flag is
            // 1.
            case 0:
                onInitialDataLoaded();
                if (mReadingState.getCurrentSection().payFlag != 1) {
                    hideLoadingView();
                }
                break;
            // 1: section data ready; sections with pay flag 2 or 3 show the repay view when it
            // exists, all others report the read.
            case 1:
                onSectionDataReady();
                showJumpTipIfNeeded();
                if ((mReadingState.getCurrentSection() != null)
                        && ((mReadingState.getCurrentSection().payFlag == 3)
                        || (mReadingState.getCurrentSection().payFlag == 2))
                        && (mRepayView != null))
                    mRepayView.show();
                else
                    reportSectionReadOnce();

                // Barrage starts 300 ms later unless the saved toggle is not 1; a missing value
                // counts as on.
                SharedPreferences sharedPreferences = BaseApplicationImpl.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
                if (sharedPreferences.getInt("comic_barrage_toggle_config", 1) == 1) {
                    mHandler.postDelayed(new BarrageToggleTask(this), 300L);
                }
                break;
            // 2: status text from sendStatusMessage; it stops the loading animation and is dropped
            // when the loading view is hidden.
            case 2: {
                String description = (String) paramMessage.obj;
                if ((mLoadingView != null) && (mLoadingView.getVisibility() == View.VISIBLE)) {
                    AnimationDrawable loadingAnim = (AnimationDrawable) mLoadingImage.getBackground();
                    loadingAnim.setOneShot(true);
                    loadingAnim.stop();
                    mLoadingText.setText(description);
                }
                break;
            }
            // 3: a message for the message bar, given as a Bundle with cmds, type and intent; the
            // bar is shown only in portrait, pending 3s are dropped and message 5 hides it after
            // six seconds.
            case 3: {
                Bundle data = (Bundle) paramMessage.obj;
                String section = ((String[]) data.get("cmds"))[0];

                int type = data.getInt("type");
                Intent intent = (Intent) data.get("intent");

                mMsgBar.attachPlugin(this.mPluginInterface);
                mMsgBar.setContent(section, intent, type);
                if (mMsgBar.getVisibility() != View.VISIBLE && !isLandscapeMode()) {
                    mMsgBar.setVisibility(View.VISIBLE);
                }

                if (mReadingState != null && mReadingState.getComicInfo() != null && mReadingState.getCurrentSection() != null) {
                    SharedPreferences sp = VipComicPluginManager.getInstance().getRuntime().getApplication()
                            .getSharedPreferences(VipComicConst.getAccountFileName(), 4);
                    int orientation = sp.getInt("comic_watch_orien", 1);
                    mMsgBar.setComicInfo(mReadingState.getComicInfo().comicName, mReadingState.getComicInfo().comicId, mReadingState.getCurrentSection().sectionId, mReadingState.currentPicId, 0, orientation, mReadingState.getComicInfo().type);
                }
                if (mHandler.hasMessages(3)) {
                    mHandler.removeMessages(3);
                }

                mHandler.sendEmptyMessageDelayed(5, 6000L);

                if (mTipImage != null) {
                    mTipImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            // 4: arg1 equal to 1 opens the buy prompt for the current section with pay type 0.
            case 4:
                boolean flag2;
                if (paramMessage.arg1 == 1)
                    flag2 = true;
                else
                    flag2 = false;
                if (flag2)
                    showBuySectionDialog(mReadingState.getCurrentSection(), 0);
                break;
            case 5:
                mMsgBar.setVisibility(View.GONE);
                break;
            // 6: the comic is not readable; a dialog with the type-specific text appears and the
            // same text goes to the loading view.
            case 6: {
                String string8 = getResources().getString(
                        mReadingState != null && mReadingState.getComicInfo() != null && mReadingState.getComicInfo().type == 8 ? R.string.light_novel_down_shell : R.string.comic_down_shell);
                DialogUtil.createCustomDialog(getOutActivity(), 230).setTitle(string8)
                        .setNegativeButton("确定", new ExitDialogClickListener(this)).show();
                sendStatusMessage(string8);
                break;
            }
            // 7: the listener in obj is told the request failed.
            case 7:
                ((IRequestSectionsDataListener) paramMessage.obj).onFailed();
                break;
            // 8: shows the mobile-data toast and marks it shown when the mobile network is
            // connected and wifi is not.
            case 8:
                try {
                    ConnectivityManager localConnectivityManager = (ConnectivityManager) getSystemService("connectivity");
                    NetworkInfo.State wifiState = localConnectivityManager.getNetworkInfo(1).getState();
                    NetworkInfo.State mobileState = localConnectivityManager.getNetworkInfo(0).getState();

                    // A device without one of the two network types yields null info, which lands
                    // in the catch and shows nothing.
                    if ((wifiState != null) && (mobileState != null) && (NetworkInfo.State.CONNECTED != wifiState) && (NetworkInfo.State.CONNECTED == mobileState)) {
                        mReadingState.mobileNetworkTipShown = true;
                        VipComicPluginManager.getInstance().showToast(getResources().getString(R.string.mobile_net), 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                showToastMessage((String) paramMessage.obj);
                break;
            // 10: state events posted by update().
            case 10:
                handleBusinessEvent(paramMessage.obj);
                break;
            case 11:
                reportSectionReadOnce();
                break;
            // 13 to 15: share results; 14 and 15 are posted by onActivityResult for request code
            // 1.
            case 13:
                VipComicPluginManager.getInstance().showToast("分享失败", 1);
                break;
            case 14:
                VipComicPluginManager.getInstance().showToast("分享成功", 2);
                break;
            case 15:
                VipComicPluginManager.getInstance().showToast("取消分享", 1);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Applies a failed or cancelled payment (0 or 1). For the section this reader was opened for
     * with pay flag 0, it closes or reopens the pending reader instead; for other sections it sets
     * the pay flag, continues auto-payment and refreshes the views.
     */
    public void onSectionPayResult(ComicSection paramComicSection, int paramInt) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQI2TVBmrtobkTk/kbh67W5EEogfBcWjWBNl+qhGxpvdHx2ivpWhS/TptQ3aHqKVJQE=");
        if (paramComicSection == null)
            return;
        if ((paramComicSection.sectionId.equals(this.mReadingState.requestSectionId)) && (this.mReadingState.payFlag == 0)) {
            if (this.mPayRequestFromLand) {
                getIntent().putExtra("key_pay_ressult", 0);
                setResult(4098, getIntent());
            }
            // A pending state for the same comic is reopened with clear-top, going back to what
            // was shown before the new intent.
            if ((this.mPendingReadingState != null) && (TextUtils.equals(this.mReadingState.comicId, this.mPendingReadingState.comicId))) {
                startReadingActivity(this, this.mPendingReadingState.comicId, this.mPendingReadingState.requestSectionId, this.mPendingReadingState.currentSectionIndex, this.mPendingReadingState.currentPicId, 0, this.mReturnToDetail, this.mReturnToHomeFromDetail, this.mPendingReadingState.switchFlag, true, this.mPendingReadingState.paidSectionIds);
                this.mPendingReadingState = null;
            } else {
                finish();
            }
        } else {
            // The dispatcher moves on to its next section even though this one failed.
            if (this.mReadingState.autoPayingDispatcher != null) {
                this.mReadingState.autoPayingDispatcher.continueDispatch();
            }
            if (paramComicSection.sectionId.equals(this.mReadingState.getCurrentSection().sectionId))
                this.mRepayView.show();
            // Result 0 maps to pay flag 3 and 1 to pay flag 2; any other value only hides the
            // loading view.
            int i;
            if (paramInt == 0)
                i = 3;
            else if (paramInt == 1)
                i = 2;
            else {
                hideLoadingView();
                return;
            }
            // Views are redrawn only when the flag actually changes.
            if (paramComicSection.payFlag != i) {
                paramComicSection.payFlag = i;
                // The scroll list redraws its visible rows; otherwise the portrait pager redraws
                // its page only when it shows this section.
                if ((this.mScrollListView != null) && (this.mScrollListView.getVisibility() == View.VISIBLE))
                    refreshVisibleSectionViews();
                else if ((this.mViewPager != null) && (this.mViewPager.getVisibility() == View.VISIBLE) && (this.mReadingState.getCurrentSection().sectionId.equals(paramComicSection.sectionId)) && ((this.mContext instanceof VipComicPortraitReadingActivity)))
                    ((VipComicPortraitReadingActivity) this.mContext).refreshCurrentPage();
            }

            hideLoadingView();
        }

        return;
    }

    /**
     * Redraws the rows already on screen from their holders, without reloading the list; rows
     * without a holder or picture info are skipped.
     */
    private void refreshVisibleSectionViews() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQK9gI1Ohm3YaqPAe4Yb7orN+9k75i+Ge8dXjEMJeiygzS7CGq1gjpVH");
        if ((this.mScrollListView == null) || (this.mScrollListView.getVisibility() != View.VISIBLE)) {
            return;
        }
        // Only children currently attached are touched; rows scrolled off redraw when rebound.
        int childCount = this.mScrollListView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = this.mScrollListView.getChildAt(i);
            if (!(view.getTag() instanceof VipComicScrollReaderHelper$ScrollReaderHolder)) {
                continue;
            }
            VipComicScrollReaderHelper$ScrollReaderHolder holder = (VipComicScrollReaderHelper$ScrollReaderHolder) view.getTag();
            if (holder.picInfo == null) {
                continue;
            }
            ComicSectionPicInfo info = holder.picInfo;
            // Recommend rows are rebound with the list's current click listener, or none when it
            // is not a View.OnClickListener.
            if ((info.mComicRecommendPageInfo != null) && (holder.recommendView != null) && (mScrollHelper != null)) {
                View.OnClickListener listener = null;
                if (this.mScrollListView.getRecommendClickListener() instanceof View.OnClickListener) {
                    listener = (View.OnClickListener) this.mScrollListView.getRecommendClickListener();
                }
                mScrollHelper.bindRecommendPage(holder.recommendView, info.mComicRecommendPageInfo, listener);
            } else if ((holder.imageView != null) && (holder.tipView != null)) {
                // Both views are hidden first so exactly one of them is shown below.
                holder.imageView.setVisibility(View.GONE);
                holder.tipView.setVisibility(View.GONE);
                // Each slot is screen-wide and as tall as the picture's target height.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.mScreenWidth, info.dstHeight);
                if ((info.bitmap != null) && (!info.bitmap.isRecycled())) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setLayoutParams(params);
                    CompactBitmapDrawable drawable = new CompactBitmapDrawable(getResources(), info.bitmap);
                    holder.imageView.setImageDrawable(drawable);
                } else {
                    // Without a bitmap the tip shows the 1-based page and a loading note, replaced
                    // by purchase text for pay flags 1, 2 and 3, or by a retry note when the
                    // picture state is 1.
                    String mainText = "第" + (info.index + 1) + "页";
                    String subText = "图片加载中";
                    ComicSection section = this.mReadingState.getSectionById(info.sectionId);
                    if (section != null) {
                        if (section.payFlag == 1) {
                            mainText = "正在购买" + section.name;
                        } else if (section.payFlag == 2) {
                            mainText = section.name + "购买失败";
                            subText = "";
                        } else if (section.payFlag == 3) {
                            mainText = section.name + "购买已取消";
                            subText = "";
                        } else if (info.mState == 1) {
                            subText = "加载失败, 点击重试";
                        }
                    } else if (QLog.isColorLevel()) {
                        QLog.i(VipComicBaseReadingActivity.TAG, QLog.CLR, "getView section = null, sectionId="
                                + info.sectionId + ", comicId = " + this.mReadingState.comicId);
                    }
                    holder.tipView.setLayoutParams(params);
                    holder.tipView.setText(mainText);
                    holder.tipView.setSubText(subText);
                    holder.tipView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Applies a successful purchase: hides the repay view, refreshes the VIP flag, sets the
     * section's pay flag to 0 and adds its id once; the requested section restarts loading,
     * another section is loaded or redrawn depending on extraCode.
     */
    public void handleSectionPayedSuccess(ComicSection section, int extraCode) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQI2TVBmrtobkTk/kbh67W5EEogfBcWjWBPbFq7283QtuqbBFdhIYxIfQXerIUQx37GeK8D8/jFUvQ==");
        if (section == null) {
            if (QLog.isColorLevel()) {
                QLog.i(TAG, QLog.CLR, "handleSectionPayedSuccess section=null");
            }
            return;
        }
        if (mRepayView != null) {
            mRepayView.setVisibility(View.GONE);
        }
        mReadingState.vipComic = mComicManager.isVipComic(mReadingState.comicId);
        section.payFlag = 0;
        if (!mReadingState.paidSectionIds.contains(section.sectionId)) {
            mReadingState.paidSectionIds.add(section.sectionId);
        }
        // Requested section: the start-up director restarts loading when present, otherwise step 3
        // runs on the state.
        if (section.sectionId.equals(mReadingState.requestSectionId)) {
            if (mReadingState.startUpDirector != null) {
                mReadingState.startUpDirector.startLoading(mReadingState);
            } else {
                Step.create(3, mReadingState).execute(null);
            }
        } else {
            // extraCode 1 loads the neighbouring section with flags A, B and C, adding its pages,
            // switching to it and updating progress; a section that is not adjacent triggers
            // nothing.
            if (extraCode == 1) {
                RequestConfig config = RequestConfig.builder().setFlagA().setFlagB().setFlagC().build();
                // Both sides subtract 1, so this is true only when section.sectionIndex equals
                // mReadingState.currentSectionIndex. The next test is true when section.sectionIndex
                // equals mReadingState.currentSectionIndex + 2. Note that the callback names (PreloadNext
                // / PreloadPrev) run opposite to the requests they go with.
                if (section.sectionIndex - 1 == mReadingState.currentSectionIndex - 1) {
                    mReadingState.getPreSectionData(config, new PreloadNextCallback(this));
                } else if (section.sectionIndex - 1 == mReadingState.currentSectionIndex + 1) {
                    mReadingState.getNextSectionData(config, new PreloadPrevCallback(this));
                }
            } else if (extraCode == 0) {
                // extraCode 0 only redraws what is shown and reports the read; the pager path
                // casts mContext to the portrait reader.
                if ((mScrollListView != null) && (mScrollListView.getVisibility() == View.VISIBLE) && (mScrollHelper != null)) {
                    mScrollHelper.refresh();
                } else if ((mViewPager != null) && (mViewPager.getVisibility() == View.VISIBLE)) {
                    ((VipComicPortraitReadingActivity) mContext).refreshCurrentPage();
                }
                reportSectionReadOnce();
            }
            // Any extraCode, including values other than 0 and 1, ends with the loading view
            // hidden.
            hideLoadingView();
        }
    }

    /**
     * Subclass hook run from handleMessage case 1, before the jump tip and the read report.
     */
    protected abstract void onSectionDataReady();

    /** Sets the reader's layout without the host's title bar: the reader has a top bar of its own. */
    protected void setReaderContentView(int layoutResID) {
        inflateContent(layoutResID);
    }

    /**
     * Shows the full-screen loading view, inflating and adding it on first use; the animation and
     * text restart only when the view was hidden.
     */
    public void showLoadingView() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G2zyR3C+wlrxyCPCbUnVSF+A=");
        if (mLoadingView == null) {
            mLoadingView = getLayoutInflater().inflate(R.layout.vip_comic_loading_view, null);
            mLoadingView.setVisibility(View.GONE);
            mLoadingImage = (ImageView) mLoadingView.findViewById(R.id.qdb);
            mLoadingText = (TextView) mLoadingView.findViewById(R.id.qdc);
            mRetryButton = (TextView) mLoadingView.findViewById(R.id.qda);
            mRetryButton.setOnClickListener(new BackClickListener(this));
            // Added over the existing content rather than replacing it.
            addContentView(mLoadingView, new ViewGroup.LayoutParams(-1, -1));
        }
        // In landscape the retry button moves down by the status bar height on top of its
        // dimension.
        if (isLandscapeMode()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRetryButton.getLayoutParams();
            params.topMargin = ((int) getResources().getDimension(R.dimen.reader_loading_top_margin)) + getStatusBarHeight();
            mRetryButton.setLayoutParams(params);
        }
        //没有初始化过，或者已经被隐藏了
        if (mLoadingView.getVisibility() == View.GONE) {
            // The text resets to the default loading message, replacing any earlier status text.
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingText.setText(R.string.comic_reader_loading_msg);
            AnimationDrawable loadingAnim = (AnimationDrawable) mLoadingImage.getBackground();
            loadingAnim.setOneShot(false);
            loadingAnim.start();
        }
    }

    /**
     * Stops the animation and hides the view; without a visible loading view nothing happens.
     */
    public void hideLoadingView() {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQK0K7QSAJdPzuMkfBZF7zp+CPCbUnVSF+A=");
        if ((mLoadingView != null) && (mLoadingView.getVisibility() == View.VISIBLE)) {
            AnimationDrawable loadingAnim = (AnimationDrawable) mLoadingImage.getBackground();
            loadingAnim.setOneShot(true);
            loadingAnim.stop();
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Toasts a purchase result: a section other than the requested one bought with comicExtraCode
     * 1 names the section now being read, every other case shows a plain success text.
     */
    public void showPurchaseResultToast(Intent intent, ComicSection section) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G2/xL4S5KS1LUVvdELShiD/Otsyex9/Gwg6bBFdhIYxIfBLe7FbK3R8w=");
        int paramInt = intent.getIntExtra("comicExtraCode", 1);
        String str;
        if ((!section.sectionId.equals(mReadingState.requestSectionId)) && (paramInt == 1))
            str = "购买完成，正在看" + section.name;
        else
            str = "购买成功";
        VipComicPluginManager.getInstance().showToast(str, 2);
    }

    public void showToastMessage(String paramString) {
        PreciseLogCat_raven.getInstance().trace(this,
                "d52Ls+1mewY0y4Qktc2l0s0OWDIBwFXjhjD9rIFlpjBv03KcBelr7xZFIqLkO7kGgRtow08vZQJp7yYSzt6G24Uqq4qdrJEJRK80ulMC3+wbUzVR33q74Na3acHAAHg2");
        if (!TextUtils.isEmpty(paramString)) {
            // The non-empty text fills the section_changed_msg format; an empty text shows
            // nothing.
            paramString = String.format(getString(R.string.section_changed_msg), paramString);
            VipComicPluginManager.getInstance().showToast(paramString, 2);
        }
    }

    /**
     * Subclass hook with no caller in this class.
     */
    public abstract void onReleaseResources();
}
