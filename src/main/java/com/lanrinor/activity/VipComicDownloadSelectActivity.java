/*
 * Lets the user pick sections of one comic to download. onCreate and onStart start several loads:
 * comic detail, download history, purchase info and reading progress. handleMessage treats
 * messages 1, 3, 5, 7 and 8 as loaded data and 2, 4 and 6 as failures, and refreshContent renders
 * only once comic, sectionMap, buyInfo and readProgress are all non-null, merging history, buy
 * status, permissions and read marks into each section. Chapter buttons and the title-bar
 * select-all text toggle isSelected, while selectedCount and selectedSize keep running totals. The
 * download button checks the network, permissions and payment, then free space, before
 * startDownload queues the sections and closes the screen.
 */
package com.lanrinor.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.reader.VipComicPayStatusObserver;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionReaded;
import com.lanrinor.entity.SectionPermissonByUser;
import com.lanrinor.entity.VipComicBuyInfo;
import com.lanrinor.entity.VipComicBuyReqInfo;
import com.lanrinor.entity.VipSectionBuyStatus;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.widget.VipListView;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.util.Utils;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.ValueAnimation;
import com.tencent.mobileqq.utils.VipUtils;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.WeakReferenceHandler;
import android.widget.AbsListView;

import cooperation.comic.VipComicHelper;
import cooperation.comic.utils.QQComicPluginBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mqq.os.MqqHandler;

import unnamed.AddDownloadRunnable;
import unnamed.BuyInfoObserver;
import unnamed.BuyResultObserver;
import unnamed.ChapterPageAdapter;
import unnamed.ComicSectionObserver;
import unnamed.DialogCloseListener;
import unnamed.DownloadCancelListener;
import unnamed.DownloadDismissListener;
import unnamed.DownloadReportRunnable;
import unnamed.DownloadSelectCancelListener;
import unnamed.DownloadSelectCheckTask;
import unnamed.DownloadStatusObserver;
import unnamed.FadeAnimationListener;
import unnamed.HideProgressRunnable;
import unnamed.MarginAnimationListener;
import unnamed.ObserverNotifyRunnable;
import unnamed.ResetAlphaRunnable;
import unnamed.SectionListAdapter;
import unnamed.RPNotifyObserver;
import unnamed.SelectPositionTask;
import unnamed.SimpleDialogListener;
import unnamed.StartDownloadListener;
import unnamed.RetryDialogListener;
import unnamed.OpenImUrlListener;
import unnamed.TitleDoubleTapListener;
import unnamed.VipPayListener;
import com.lanrinor.R;

public class VipComicDownloadSelectActivity extends VipComicBaseActivity implements Handler.Callback, View.OnClickListener, View.OnTouchListener, AbsListView.OnScrollListener
{
    /**
     * Created in initViews only when contentContainer exists; onTouch returns false while it is
     * null.
     */
    private GestureDetector gestureDetector;
    View contentLayout;
    private Button downloadButton;
    RelativeLayout historyBar;
    private Comic comic;
    /**
     * One of the four inputs refreshContent waits for. onStart resets it to null, and messages 7
     * and 8 fill it, using an empty ComicReadProgress when the message carries none.
     */
    private volatile ComicReadProgress readProgress;
    /**
     * Holds per-section buy statuses and user permissions for refreshContent. onStart sets an
     * empty instance at once for types 100 to 300 and otherwise waits for the queryUserBuyInfo
     * result; message 6 clears it.
     */
    private volatile VipComicBuyInfo buyInfo;
    public VipComicBusinessHandler businessHandler;
    private VipListView listView;
    private QQCustomDialog dialog;
    public Runnable autoHideRunnable;
    private String sectionUnit;
    /**
     * Section ids sent to the pay page by requestDownloadSections, reused after a successful
     * payment to notify pay-status observers.
     */
    private volatile ArrayList<String> purchasableSectionIds;
    /**
     * The selected sections awaiting download, kept in a field so onActivityResult can start them
     * after the pay page returns.
     */
    private volatile LinkedList<ComicSection> pendingSections;
    /**
     * Downloaded sections keyed by ComicSection.getKey(). refreshContent copies each match's
     * downloadHistory onto the comic's section, and a missing key counts as not downloaded.
     */
    private volatile Map<String, ComicSection> sectionMap;
    private MqqHandler uiHandler;
    private View headerShadow;
    private String comicId;
    private MqqHandler subHandler;
    /**
     * Distance in pixels that the bottom selection bar slides, read from a dimension resource in
     * initData.
     */
    private float slideDistance;
    /**
     * Running count of selected downloadable sections, kept in step with selectedSize by the
     * toggle methods; a negative value makes refreshSelectedInfoText recount from scratch.
     */
    private int selectedCount;
    protected RelativeLayout titleContainer;
    private String comicName;
    /**
     * Set by toggleSelectAll and read by other classes through isSelectAll.
     */
    private boolean selectAllFlag;
    /**
     * Intent sectionIndex, default 0, used once by refreshContent to pick the starting scroll
     * position.
     */
    private int initialSectionIndex;
    private RelativeLayout selectedBar;
    private RelativeLayout headerView;
    TextView downloadCountText;
    /**
     * Intent type, default 1. Values from 100 to 300 skip the buy-info query in onStart, and
     * getSectionUnitText and reloadSections also test this range.
     */
    private int comicType;
    private TextView selectedInfoText;
    ImageView emptyView = null;
    /**
     * Must be Animatable, because setLoading casts it to start and stop it.
     */
    Drawable loadingDrawable = null;
    RelativeLayout jumpBar = null;
    ImageView scrollTopButton = null;
    ImageView scrollBottomButton = null;
    public VipComicManager comicManager = null;
    /**
     * The first detail query asks for page 1 with a page size of 1000000; reloadSections repeats
     * exactly that query for types 100 to 300.
     */
    private int pageNum = 1;
    private int pageSize = 1000000;
    /**
     * Total size of the selected sections in bytes. It is divided by 1048576 for the MB label and
     * compared with free SD space in checkSpaceAndDownload.
     */
    private float selectedSize = 0.0F;
    /**
     * Intent source, default 2. A source of 1 hides the download history bar and makes tapping it
     * act like the back button.
     */
    private int source = 2;
    /**
     * Built with this activity as its callback, so handleMessage gets its messages. It also runs
     * the load timeout and the repeated scroll-to-top message 9.
     */
    private WeakReferenceHandler handler = new WeakReferenceHandler(this);
    /**
     * Backs the chapter list; refreshContent attaches it on the first non-empty render and
     * notifies it on later ones.
     */
    private ChapterPageAdapter adapter = new ChapterPageAdapter(this);
    VipComicBusinessObserver sectionObserver = null;
    VipComicBusinessObserver userInfoObserver = null;
    public VipComicBusinessObserver sectionPermissionObserver = null;
    VipComicBusinessObserver buyObserver = null;
    /**
     * Added in onStart, and removed in onStop, when the download manager is opened, and in
     * onDestroy.
     */
    VipComicDownloaderObserver downloaderObserver = new DownloadStatusObserver(this);
    /**
     * False while the list is moving, so onScrollStateChanged restores the scrollbar alpha only
     * once per scroll.
     */
    boolean scrollIdle = true;
    /**
     * Posted 35 seconds after onStart, and cleared by refreshContent, by each failure message and
     * in onDestroy.
     */
    Runnable loadTimeoutRunnable = new HideProgressRunnable(this);

    /**
     * These static accessors give the listener, observer and runnable classes read and write
     * access to private fields and methods; each setter returns the value it stored.
     */
    public static float getSelectedSize(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.selectedSize;
    }

    public static float setSelectedSize(VipComicDownloadSelectActivity paramActivity, float paramFloat)
    {
        paramActivity.selectedSize = paramFloat;
        return paramFloat;
    }

    public static int getSource(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.source;
    }

    public static int setSelectedCount(VipComicDownloadSelectActivity paramActivity, int paramInt)
    {
        paramActivity.selectedCount = paramInt;
        return paramInt;
    }

    public static Activity getOuterActivity(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.mOutActivity;
    }

    public static Comic getComic(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.comic;
    }

    public static Comic setComic(VipComicDownloadSelectActivity paramActivity, Comic paramComic)
    {
        paramActivity.comic = paramComic;
        return paramComic;
    }

    public static VipComicBuyInfo setBuyInfo(VipComicDownloadSelectActivity paramActivity, VipComicBuyInfo paramVipComicBuyInfo)
    {
        paramActivity.buyInfo = paramVipComicBuyInfo;
        return paramVipComicBuyInfo;
    }

    public static VipListView getListView(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.listView;
    }

    public static QQCustomDialog getDialog(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.dialog;
    }

    public static QQCustomDialog setDialog(VipComicDownloadSelectActivity paramActivity, QQCustomDialog paramQQCustomDialog)
    {
        paramActivity.dialog = paramQQCustomDialog;
        return paramQQCustomDialog;
    }

    public static WeakReferenceHandler getHandler(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.handler;
    }

    public static String getComicId(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.comicId;
    }

    public static Map setSectionMap(VipComicDownloadSelectActivity paramActivity, Map paramMap)
    {
        paramActivity.sectionMap = paramMap;
        return paramMap;
    }

    public static void accessUpdateSelectAllButton(VipComicDownloadSelectActivity paramActivity)
    {
        paramActivity.updateSelectAllButton();
    }

    public static void accessUpdateDownloadCount(VipComicDownloadSelectActivity paramActivity, VipComicStatus paramVipComicStatus, boolean paramBoolean)
    {
        paramActivity.updateDownloadCount(paramVipComicStatus, paramBoolean);
    }

    public static void accessLogInfo(VipComicDownloadSelectActivity paramActivity, String paramString)
    {
        paramActivity.logInfo(paramString);
    }

    public static void accessReloadSections(VipComicDownloadSelectActivity paramActivity, LinkedList paramLinkedList)
    {
        paramActivity.reloadSections(paramLinkedList);
    }

    public static void accessStartDownload(VipComicDownloadSelectActivity paramActivity, LinkedList paramLinkedList, boolean paramBoolean)
    {
        paramActivity.startDownload(paramLinkedList, paramBoolean);
    }

    public static void accessSetLoading(VipComicDownloadSelectActivity paramActivity, boolean paramBoolean)
    {
        paramActivity.setLoading(paramBoolean);
    }

    public static boolean isSelectAll(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.selectAllFlag;
    }

    public static boolean accessIsSectionListComplete(VipComicDownloadSelectActivity paramActivity, Comic paramComic)
    {
        return paramActivity.isSectionListComplete(paramComic);
    }

    public static boolean accessIsNotDownloaded(VipComicDownloadSelectActivity paramActivity, ComicSection paramComicSection)
    {
        return paramActivity.isNotDownloaded(paramComicSection);
    }

    public static int getSelectedCount(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.selectedCount;
    }

    public static String getSectionUnit(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.sectionUnit;
    }

    public static void accessRefreshSelectedInfoText(VipComicDownloadSelectActivity paramActivity)
    {
        paramActivity.refreshSelectedInfoText();
    }

    public static String accessGetSectionUnitText(VipComicDownloadSelectActivity paramActivity)
    {
        return paramActivity.getSectionUnitText();
    }

    public static void accessRequestDownloadSections(VipComicDownloadSelectActivity paramActivity)
    {
        paramActivity.requestDownloadSections();
    }

    public static void accessShowEmptyIfNeeded(VipComicDownloadSelectActivity paramActivity)
    {
        paramActivity.showEmptyIfNeeded();
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        setContentView(R.layout.vip_download_select);
        getWindow().setBackgroundDrawable(null);
        initViews(getIntent());
        Intent localIntent = getIntent();
        this.comicId = localIntent.getStringExtra("comicID");
        this.initialSectionIndex = localIntent.getIntExtra("sectionIndex", 0);
        this.source = localIntent.getIntExtra("source", 2);
        this.comicType = localIntent.getIntExtra("type", 1);
        // The main-looper handler and the worker handler used by notifyPayObservers to deliver pay
        // notifications to UI and background observers.
        this.uiHandler = new MqqHandler(Looper.getMainLooper());
        this.subHandler = ThreadManager.getSubThreadHandler();
        // initViews must run before initData, which hands autoHideRunnable to the listView found
        // here. initData in turn creates businessHandler and sectionObserver, which the next two
        // lines use.
        initViews();
        initData();
        this.pluginRuntime.addObserver(this.sectionObserver, false);
        this.businessHandler.queryComicDetail(this.comicId, 1, this.pageNum, this.pageSize, 1, false);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        updateTitleView();
        // The title spinner runs until refreshContent has all its inputs or a failure message
        // arrives.
        setLoading(true);
        this.pluginRuntime.addObserver(this.downloaderObserver, false);
        this.pluginRuntime.addObserver(this.userInfoObserver, false);
        // Clearing these makes refreshContent wait for fresh download history and reading progress
        // each time the screen starts again.
        this.sectionMap = null;
        this.readProgress = null;
        // Types 100 to 300 get an empty buy info at once, so refreshContent never waits for a buy
        // query that is not sent.
        if ((this.comicType >= 100) && (this.comicType <= 300))
        {
            this.buyInfo = new VipComicBuyInfo();
        }
        else
        {
            this.buyInfo = null;
            ArrayList<VipComicBuyReqInfo> localArrayList = new ArrayList<>();
            localArrayList.add(new VipComicBuyReqInfo(this.comicId));
            this.comicManager.queryUserBuyInfo(localArrayList);
            // Without network only a toast is shown; the buy query above has already been issued.
            if (!NetworkUtil.isNetworkAvailable(this.pluginRuntime.getApplication()))
                VipComicPluginManager.getInstance().showQQToast(getString(R.string.no_network_msg), 1, getTitleBarHeight());
        }
        VipComicDownloader.getInstance().reloadComic(this.comicId);
        ThreadManager.postImmediately(new DownloadSelectCheckTask(this), null, false);
        this.handler.postDelayed(this.loadTimeoutRunnable, 35000L);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Observers added in onStart are dropped while the screen is hidden; sectionObserver and
        // buyObserver stay registered until onDestroy.
        this.pluginRuntime.removeObserver(this.downloaderObserver);
        this.pluginRuntime.removeObserver(this.userInfoObserver);
        this.pluginRuntime.removeObserver(this.sectionPermissionObserver);
    }

    private void initViews()
    {
        setLeftTextById(R.string.qq_backward);
        setRightButton(R.string.download_select_page_all_select, this);
        // The select-all text stays hidden until refreshContent or updateSelectAllButton finds a
        // section that is not downloaded yet.
        this.rightText.setVisibility(View.INVISIBLE);
        this.loadingDrawable = getActivity().getResources().getDrawable(R.drawable.common_loading6);
        this.contentLayout = findViewById(R.id.download_select);
        this.headerShadow = findViewById(R.id.line);
        this.jumpBar = (RelativeLayout)findViewById(R.id.indicator_layout);
        this.scrollTopButton = (ImageView)findViewById(R.id.top_indicator);
        this.scrollBottomButton = (ImageView)findViewById(R.id.bottom_indicator);
        this.scrollTopButton.setOnClickListener(this);
        this.scrollBottomButton.setOnClickListener(this);
        this.emptyView = (ImageView)findViewById(R.id.empty_view);
        this.listView = (VipListView)findViewById(R.id.download_select_xlistview);
        this.selectedBar = (RelativeLayout)findViewById(R.id.download_select_bottom);
        this.selectedInfoText = (TextView)findViewById(R.id.download_select_bottom_info);
        this.downloadButton = (Button)findViewById(R.id.download_select_bottom_begin);
        this.selectedBar.setBackgroundResource(2130847464);
        this.historyBar = (RelativeLayout)findViewById(R.id.check_download_task);
        this.historyBar.setOnClickListener(this);
        this.downloadCountText = (TextView)findViewById(R.id.downloading_tip);
        this.downloadButton.setOnClickListener(this);
        // Inflated with the list as parent only to get list layout params. updateDownloadCount
        // later adds or removes it as the history bar shows or hides.
        this.headerView = (RelativeLayout)getLayoutInflater().inflate(R.layout.vip_download_select_head, this.listView, false);
        this.listView.addHeaderView(this.headerView);
        this.listView.setOnScrollListener(this);
        if (this.contentContainer != null)
        {
            this.gestureDetector = new GestureDetector(getActivity(), new TitleDoubleTapListener(this, null));
            // Making the container clickable lets it receive the whole touch sequence that the
            // double-tap detector needs.
            this.contentContainer.setClickable(true);
            this.contentContainer.setOnTouchListener(this);
            this.titleText.setOnTouchListener(this);
        }
    }

    private void initData()
    {
        this.slideDistance = getResources().getDimension(R.dimen.download_select_slide_distance);
        this.comicManager = (VipComicManager)this.pluginRuntime.getManager(8);
        this.businessHandler = (VipComicBusinessHandler)this.pluginRuntime.getBusinessHandler(1);
        this.autoHideRunnable = new ResetAlphaRunnable(this);
        // The list is given the same runnable that onScrollStateChanged posts one second after
        // scrolling stops.
        this.listView.hideThumbTask = this.autoHideRunnable;
        // The first load stores the comic; the reload after opening VIP (1002) merges canRead into it.
        this.sectionObserver = new BuyResultObserver(this, this.comicId, this.pageNum, this.pageSize);
        this.buyObserver = new ComicSectionObserver(this, this.comicId, this.pageNum, this.pageSize);
        this.userInfoObserver = new BuyInfoObserver(this, this.comicId);
        this.sectionPermissionObserver = new RPNotifyObserver(this, this.comicId);
    }

    public void updateTitleView()
    {
        String str1 = getString(R.string.download_select_page_title);
        // Free SD space in bytes is divided by 0x40000000 and shown with one decimal, so
        // 2147483648 free bytes shows as 2.0GB.
        String str2 = String.format("可用空间：%1$.1fGB", new Object[] { Float.valueOf((float)Utils.getSDCardAvailableSpace() / (float)0x40000000) });
        if (TextUtils.isEmpty(str1))
            str1 = "";
        if (TextUtils.isEmpty(str2))
            str2 = "";
        // The first call moves titleText out of its parent into a new container at the same child
        // index and adds the smaller space line below it, centered. Later calls only update both
        // texts.
        if (this.titleContainer == null)
        {
            this.titleContainer = new RelativeLayout(this);
            RelativeLayout localRelativeLayout = (RelativeLayout)findViewById(2131428920);
            int i = localRelativeLayout.indexOfChild(this.titleText);
            localRelativeLayout.removeView(this.titleText);
            this.titleText.setText(str1);
            this.titleText.setTextColor(-16777216);
            this.titleText.setIncludeFontPadding(false);
            RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.titleText.getLayoutParams();
            localLayoutParams.height = -2;
            localLayoutParams.width = -2;
            localLayoutParams.leftMargin = 0;
            localLayoutParams.rightMargin = 0;
            this.titleText.setLayoutParams(localLayoutParams);
            this.titleContainer.addView(this.titleText, localLayoutParams);
            TextView localTextView = new TextView(this);
            localTextView.setText(str2);
            localTextView.setTextColor(-8947849);
            localTextView.setTextSize(2, 10.0F);
            localTextView.setSingleLine();
            localTextView.setEllipsize(TextUtils.TruncateAt.END);
            localTextView.setIncludeFontPadding(false);
            RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-2, -2);
            localLayoutParams1.addRule(3, this.titleText.getId());
            localLayoutParams1.addRule(14);
            this.titleContainer.addView(localTextView, localLayoutParams1);
            RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(-2, -1);
            localLayoutParams2.addRule(13);
            localRelativeLayout.addView(this.titleContainer, i, localLayoutParams2);
        }
        else
        {
            this.titleText.setText(str1);
            // The space line is the container's last child, as the first branch added it.
            View localView = this.titleContainer.getChildAt(-1 + this.titleContainer.getChildCount());
            if ((localView != null) && ((localView instanceof TextView)))
                ((TextView)localView).setText(str2);
        }
        // Touches on the container go to onTouch so the title double-tap detector sees them.
        this.titleContainer.setOnTouchListener(this);
    }

    private void setLoading(boolean paramBoolean)
    {
        if (paramBoolean)
        {
            this.titleText.setCompoundDrawablesWithIntrinsicBounds(this.loadingDrawable, null, null, null);
            this.titleText.setCompoundDrawablePadding((int)(10.0F * this.density));
            // The drawable is started only when it is idle and stopped only when it is running, so
            // repeated calls do not restart it.
            if (!((Animatable)this.loadingDrawable).isRunning())
                ((Animatable)this.loadingDrawable).start();
            return;
        }
        if (((Animatable)this.loadingDrawable).isRunning())
            ((Animatable)this.loadingDrawable).stop();
        this.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void updateDownloadCount(VipComicStatus paramVipComicStatus, boolean paramBoolean)
    {
        // Source 1, or a true flag such as showEmptyIfNeeded passes, hides the history bar, its
        // badge and the list header outright.
        if ((this.source != 1) && (!paramBoolean))
        {
            int waitingCount;
            int finishedCount;
            int failedCount;
            int pausedCount;
            int downloadingCount;
            // A downloader status wins. Without one, the counts are rebuilt from each section's
            // downloadHistory status codes 100 to 104.
            if (paramVipComicStatus != null)
            {
                waitingCount = paramVipComicStatus.waitingCount;
                downloadingCount = paramVipComicStatus.downloadingCount;
                pausedCount = paramVipComicStatus.pausedCount;
                failedCount = paramVipComicStatus.failedCount;
                finishedCount = paramVipComicStatus.finishedCount;
            }
            else if ((this.comic != null) && (this.comic.sectionList != null))
            {
                int historyCount = 0;
                finishedCount = 0;
                failedCount = 0;
                pausedCount = 0;
                downloadingCount = 0;
                waitingCount = 0;
                for (ComicSection localComicSection : this.comic.sectionList)
                {
                    if (localComicSection.downloadHistory != null)
                    {
                        historyCount++;
                        if (localComicSection.downloadHistory.status == 101)
                            downloadingCount++;
                        else if (localComicSection.downloadHistory.status == 100)
                            waitingCount++;
                        else if (localComicSection.downloadHistory.status == 102)
                            pausedCount++;
                        else if (localComicSection.downloadHistory.status == 103)
                            failedCount++;
                        else if (localComicSection.downloadHistory.status == 104)
                            finishedCount++;
                    }
                }
            }
            else
            {
                finishedCount = 0;
                failedCount = 0;
                pausedCount = 0;
                downloadingCount = 0;
                waitingCount = 0;
            }
            // Finished sections are left out of the badge: 2 downloading, 1 failed and 3 finished
            // show 3. With only 3 finished, the badge is hidden but the history bar stays.
            int activeCount = downloadingCount + waitingCount + pausedCount + failedCount;
            if ((activeCount <= 0) && (finishedCount <= 0))
            {
                this.downloadCountText.setVisibility(View.GONE);
                this.historyBar.setVisibility(View.GONE);
                this.listView.removeHeaderView(this.headerView);
            }
            else
            {
                if (activeCount > 0)
                {
                    this.downloadCountText.setText(String.valueOf(activeCount));
                    this.downloadCountText.setVisibility(View.VISIBLE);
                }
                else
                {
                    this.downloadCountText.setVisibility(View.GONE);
                }
                this.historyBar.setVisibility(View.VISIBLE);
                // The header is re-added only when the list has none, so repeated calls do not
                // stack it.
                if (this.listView.getHeaderViewsCount() == 0)
                    this.listView.addHeaderView(this.headerView);
            }
        }
        else
        {
            this.downloadCountText.setVisibility(View.GONE);
            this.historyBar.setVisibility(View.GONE);
            this.listView.removeHeaderView(this.headerView);
        }
    }

    private void updateSectionScrollbar()
    {
        // More than 50 sections shows the jump bar and the list's own scrollbar; 50 or fewer hides
        // both.
        if ((this.comic != null) && (this.comic.sectionList != null) && (this.comic.sectionList.size() > 50))
        {
            this.listView.setIsShowScrollBar(true);
            this.jumpBar.setVisibility(View.VISIBLE);
            return;
        }
        this.jumpBar.setVisibility(View.GONE);
        this.listView.setIsShowScrollBar(false);
    }

    private void refreshSelectedInfoText()
    {
        if (this.comic == null)
            return;
        logInfo("selectedSectionNum = " + this.selectedCount + " , selectedSectionSize = " + this.selectedSize);
        // A negative total, which a caller can set through setSelectedCount or setSelectedSize,
        // triggers a recount. The recount covers only sections that are not downloaded, are
        // selected and are downloadable.
        if ((this.selectedCount < 0) || (this.selectedSize < 0.0F))
        {
            this.selectedCount = 0;
            this.selectedSize = 0.0F;
            Iterator<ComicSection> localIterator = this.comic.sectionList.iterator();
            while (localIterator.hasNext())
            {
                ComicSection localComicSection = localIterator.next();
                if ((isNotDownloaded(localComicSection)) && (localComicSection.isSelected) && (localComicSection.canDownload))
                {
                    this.selectedCount = (1 + this.selectedCount);
                    this.selectedSize += localComicSection.size;
                }
            }
        }
        if (this.selectedCount > 0)
        {
            // Size is shown in MB: 3 sections totalling 5242880 bytes read as 3 with the unit and
            // 5.0MB.
            String str2 = String.format("已选择%1$d" + getSectionUnitText() + "，共%2$.1fMB", new Object[] { Integer.valueOf(this.selectedCount), Float.valueOf(this.selectedSize / 1048576.0F) });
            this.selectedInfoText.setText(str2);
            // The bar slides in from -slideDistance only when it is currently gone, and slides out
            // only when it is visible, so an unchanged state does not animate again.
            if (this.selectedBar.getVisibility() == View.GONE)
                slideView(this.selectedBar, -this.slideDistance, 0.0F, 0.0F, 1.0F, false);
            return;
        }
        // Reached with a count of zero; the size is zeroed too, so a leftover fraction cannot show
        // in the label.
        this.selectedCount = 0;
        this.selectedSize = 0.0F;
        String str1 = String.format("已选择%1$d" + getSectionUnitText() + "，共%2$.1fMB", new Object[] { Integer.valueOf(this.selectedCount), Float.valueOf(this.selectedSize / 1048576.0F) });
        this.selectedInfoText.setText(str1);
        if (this.selectedBar.getVisibility() == View.VISIBLE)
            slideView(this.selectedBar, 0.0F, -this.slideDistance, 1.0F, 0.0F, false);
    }

    private void slideView(View paramView, float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, boolean paramBoolean)
    {
        ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)paramView.getLayoutParams();
        // A ValueAnimation runs from paramFloat1 to paramFloat2 over 200 ms.
        // MarginAnimationListener gets each value with the view's MarginLayoutParams and the alpha
        // range, and FadeAnimationListener gets the same alpha range. Sliding in passes
        // -slideDistance to 0 with alpha 0 to 1.
        ValueAnimation localValueAnimation = new ValueAnimation(Float.valueOf(paramFloat1), Float.valueOf(paramFloat2), new MarginAnimationListener(this, paramBoolean, localMarginLayoutParams, paramFloat3, paramFloat4, paramView), false, true);
        localValueAnimation.setDuration(200L);
        localValueAnimation.setAnimationListener(new FadeAnimationListener(this, paramFloat3, paramFloat4, paramView));
        paramView.startAnimation(localValueAnimation);
    }

    // True when the loaded section list covers the requested range of the comic
    private boolean isSectionListComplete(Comic paramComic)
    {
        // The full id list must match sectionCount. Then either exactly end - start + 1 sections
        // are loaded or, when end passes sectionCount, the clipped count is. Example: sectionCount
        // 25, start 21, end 30 with 5 loaded sections counts as complete.
        boolean bool = true;
        if ((paramComic != null) && (paramComic.sectionList != null) && (paramComic.getSectionIdListAll().size() == paramComic.sectionCount))
        {
            if ((paramComic.sectionList.size() != paramComic.end - paramComic.start + 1) && ((paramComic.end <= paramComic.sectionCount) || (paramComic.sectionCount - paramComic.start + 1 != paramComic.sectionList.size())))
                bool = false;
        }
        else
        {
            bool = false;
        }
        return bool;
    }

    @Override
    public boolean handleMessage(Message paramMessage)
    {
        // Data messages call refreshContent, which renders only when all four inputs are set.
        // Failure messages stop the spinner, show the empty view if needed, cancel the timeout and
        // clear the matching input.
        switch (paramMessage.what)
        {
        case 1:
            // Expects comic to be set before message 1 arrives; the section unit goes to the list
            // as its indexSuffix.
            this.comicName = this.comic.comicName;
            this.listView.indexSuffix = getSectionUnitText();
            refreshContent();
            break;
        case 2:
            setLoading(false);
            showEmptyIfNeeded();
            this.handler.removeCallbacks(this.loadTimeoutRunnable);
            this.comic = null;
            logInfo("COMICSECTION_FAILURE");
            break;
        case 3:
            refreshContent();
            break;
        case 4:
            setLoading(false);
            showEmptyIfNeeded();
            this.handler.removeCallbacks(this.loadTimeoutRunnable);
            this.sectionMap = null;
            logInfo("COMICSECTION_DOWNLOAD_HISTORY_FAILURE");
            break;
        case 5:
            refreshContent();
            break;
        case 6:
            setLoading(false);
            showEmptyIfNeeded();
            this.handler.removeCallbacks(this.loadTimeoutRunnable);
            this.buyInfo = null;
            logInfo("USER_BUY_INFO_FAILURE");
            break;
        case 7:
        case 8:
            // A message without a ComicReadProgress still yields an empty one, so a missing
            // reading record does not block refreshContent.
            if ((paramMessage.obj != null) && ((paramMessage.obj instanceof ComicReadProgress)))
                this.readProgress = ((ComicReadProgress)paramMessage.obj);
            else
                this.readProgress = new ComicReadProgress();
            refreshContent();
            break;
        case 9:
            // Message 9 sends itself again every 100 ms, smooth-scrolling each time, until the
            // first visible position is 0.
            if ((this.listView != null) && (this.listView.getFirstVisiblePosition() > 0))
            {
                this.listView.smoothScrollToPosition(0);
                this.handler.sendEmptyMessageDelayed(9, 100L);
            }
            break;
        default:
            break;
        }
        // Returning false lets the Handler go on with its own handling of the message.
        return false;
    }

    private String getSectionUnitText()
    {
        // The unit is cached once it is non-empty: type 8 gives 章, types 100 to 300 give 集, and
        // others give 话. A value computed while comic is null stays 话 after the comic loads.
        if (TextUtils.isEmpty(this.sectionUnit))
        {
            if (this.comic != null)
            {
                if (this.comic.type == 8)
                    this.sectionUnit = "章";
                else if ((this.comic.type >= 100) && (this.comic.type <= 300))
                    this.sectionUnit = "集";
                else
                    this.sectionUnit = "话";
            }
            else
            {
                this.sectionUnit = "话";
            }
        }
        return this.sectionUnit;
    }

    private boolean isComicOnShelf(Comic paramComic)
    {
        // A null comic counts as off the shelf. A loaded comic is on the shelf unless its comicStatus
        // is 1 (taken off the shelf).
        return (paramComic != null) && (paramComic.comicStatus != 1);
    }

    private void refreshContent()
    {
        // Returns until all four inputs are present, so the last loader to finish triggers the
        // real render.
        if ((this.comic == null) || (this.sectionMap == null) || (this.buyInfo == null) || (this.readProgress == null))
            return;
        logInfo("VipComicManager.userType = " + VipComicManager.userType);
        setLoading(false);
        this.handler.removeCallbacks(this.loadTimeoutRunnable);
        // A comic off the shelf gets the dialog whose negative button runs
        // DownloadSelectCancelListener.
        if (!isComicOnShelf(this.comic))
        {
            String str1 = getResources().getString(R.string.comic_down_shell);
            String str2;
            if (this.comic != null)
            {
                if (this.comic.type == 8)
                    str2 = getResources().getString(R.string.light_novel_down_shell);
                else if ((this.comic.type >= 100) && (this.comic.type <= 300))
                    str2 = getResources().getString(R.string.animation_down_shell);
                else
                    str2 = getResources().getString(R.string.comic_down_shell);
            }
            else
            {
                str2 = str1;
            }
            DialogUtil.createDialog(getOutActivity(), 230).setTitle(str2).setNegativeButton("确定", new DownloadSelectCancelListener(this)).show();
        }
        Map localBuyStatusMap;
        // Buy statuses and user permissions are indexed by section id so each section can look up
        // its entry directly. An empty source list leaves the map null and each section's earlier
        // value untouched.
        if ((this.buyInfo.sectionBuyStatuses != null) && (this.buyInfo.sectionBuyStatuses.size() > 0))
        {
            localBuyStatusMap = new HashMap<>(this.buyInfo.sectionBuyStatuses.size());
            for (VipSectionBuyStatus localVipSectionBuyStatus : this.buyInfo.sectionBuyStatuses)
                localBuyStatusMap.put(localVipSectionBuyStatus.sectionId, localVipSectionBuyStatus);
        }
        else
        {
            localBuyStatusMap = null;
        }
        Map localPermissionMap;
        if ((this.buyInfo.sectionPermissions != null) && (this.buyInfo.sectionPermissions.size() > 0))
        {
            localPermissionMap = new HashMap<>(this.buyInfo.sectionPermissions.size());
            for (SectionPermissonByUser localSectionPermissonByUser : this.buyInfo.sectionPermissions)
                localPermissionMap.put(localSectionPermissonByUser.mSectionId, localSectionPermissonByUser);
        }
        else
        {
            localPermissionMap = null;
        }
        // Stays true only when every section already has a download history; the select-all text
        // is then hidden.
        boolean bool = true;
        for (ComicSection localComicSection : this.comic.sectionList)
        {
            ComicSection localComicSection2 = this.sectionMap.get(localComicSection.getKey());
            // A section absent from sectionMap counts as not downloaded, and any earlier history
            // on it is cleared.
            if (!isNotDownloaded(localComicSection2))
            {
                localComicSection.isExistDownloadHistory = true;
                localComicSection.downloadHistory = localComicSection2.downloadHistory;
            }
            else
            {
                localComicSection.isExistDownloadHistory = false;
                localComicSection.downloadHistory = null;
                bool = false;
            }
            if ((localBuyStatusMap != null) && (localBuyStatusMap.size() > 0))
            {
                VipSectionBuyStatus localVipSectionBuyStatus2 = (VipSectionBuyStatus)localBuyStatusMap.get(localComicSection.sectionId);
                if (localVipSectionBuyStatus2 != null)
                    localComicSection.payStatus = localVipSectionBuyStatus2.payStatus;
            }
            if ((localPermissionMap != null) && (localPermissionMap.size() > 0))
                localComicSection.sectionPermissonByUser = ((SectionPermissonByUser)localPermissionMap.get(localComicSection.sectionId));
            // Read marks are applied only when the progress names a comic, a section and a uin.
            // Sections found in sectionReadedList get lookMode 2, and the current sectionId gets
            // 1, which wins over 2.
            if ((!TextUtils.isEmpty(this.readProgress.comicId)) && (!TextUtils.isEmpty(this.readProgress.sectionId)) && (!TextUtils.isEmpty(this.readProgress.uin)))
            {
                if ((this.readProgress.sectionReadedList != null) && (this.readProgress.sectionReadedList.size() > 0))
                {
                    Iterator<ComicSectionReaded> localIterator2 = this.readProgress.sectionReadedList.iterator();
                    while (localIterator2.hasNext())
                    {
                        ComicSectionReaded localComicSectionReaded = localIterator2.next();
                        if (localComicSection.sectionId.equals(localComicSectionReaded.sectionId))
                        {
                            localComicSection.lookMode = 2;
                            // The matched entry is removed from readProgress itself, so later
                            // sections scan a shorter list and a later refresh with the same
                            // object no longer finds it.
                            localIterator2.remove();
                            break;
                        }
                    }
                }
                if (localComicSection.sectionId.equals(this.readProgress.sectionId))
                    localComicSection.lookMode = 1;
            }
        }
        // The list and history header are attached on the first non-empty render; later renders
        // only refresh the counts and notify the adapter.
        if (this.adapter.getCount() == 0)
        {
            showEmptyIfNeeded();
        }
        else
        {
            // When the downloader has a status for this comic, updateDownloadCount uses it instead
            // of counting sections.
            VipComicStatus localVipComicStatus = VipComicDownloader.getInstance().getComicStatus(this.comicId);
            if (this.listView.getAdapter() == null)
            {
                if (this.listView.getHeaderViewsCount() == 0)
                    this.listView.addHeaderView(this.headerView);
                this.listView.setAdapter(this.adapter);
                updateDownloadCount(localVipComicStatus, false);
            }
            else
            {
                updateDownloadCount(localVipComicStatus, false);
                this.adapter.notifyDataSetChanged();
            }
            if (bool)
                this.rightText.setVisibility(View.INVISIBLE);
            else
                this.rightText.setVisibility(View.VISIBLE);
            // Scrolls to initialSectionIndex / 10 after layout: index 37 posts position 3, and any
            // index below 10 skips the scroll.
            int i = this.initialSectionIndex / 10;
            if (i > 0)
                this.listView.post(new SelectPositionTask(this, i));
        }
        // Runs for empty results too, so the jump bar always matches the current section count.
        updateSectionScrollbar();
    }

    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
    {
        // State 0 is idle, and the scrollbar auto-hide is scheduled for one second later.
        if (paramInt == 0)
        {
            this.scrollIdle = true;
            this.listView.postDelayed(this.autoHideRunnable, 1000L);
            return;
        }
        // Only the first non-idle state after idle restores full alpha and cancels a pending hide.
        if (this.scrollIdle)
        {
            this.scrollIdle = false;
            this.listView.setAlphaVip(100);
            this.listView.removeCallbacks(this.autoHideRunnable);
        }
    }

    public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
    {
        // Empty lists are skipped, since the child lookups below need at least one visible row.
        if ((paramInt2 > 0) && (paramInt3 > 0))
        {
            this.listView.updateScrollbar(paramInt1);
            if (paramInt1 == 0)
                this.headerShadow.setVisibility(View.GONE);
            else
                this.headerShadow.setVisibility(View.VISIBLE);
            // The top button hides when the first row is within 20 dp of the top. The bottom
            // button hides when the last item is visible and its bottom is within 20 dp of the
            // list's height.
            if ((paramInt1 == 0) && (paramAbsListView.getChildAt(0).getTop() > -(this.density * 20.0F)))
                this.scrollTopButton.setVisibility(View.INVISIBLE);
            else
                this.scrollTopButton.setVisibility(View.VISIBLE);
            if ((paramInt1 + paramInt2 == paramInt3) && (paramAbsListView.getChildAt(paramInt2 - 1).getBottom() - paramAbsListView.getHeight() < this.density * 20.0F))
                this.scrollBottomButton.setVisibility(View.INVISIBLE);
            else
                this.scrollBottomButton.setVisibility(View.VISIBLE);
        }
    }

    private void updateSelectAllButton()
    {
        // Downloaded sections are skipped. The first unselected section that is not downloaded
        // stops the scan with allSelected false, and allDownloaded stays true only if no section
        // is left undownloaded.
        boolean allSelected = true;
        if (this.comic != null)
        {
            boolean allDownloaded = true;
            for (ComicSection localComicSection : this.comic.sectionList)
            {
                if (!isNotDownloaded(localComicSection))
                    continue;
                if (!localComicSection.isSelected)
                {
                    allDownloaded = false;
                    allSelected = false;
                    break;
                }
                allDownloaded = false;
            }
            // With nothing left to download the text hides. Otherwise it offers unselect when
            // every remaining section is selected, and select in any other case; a null comic
            // leaves the text as it is.
            if (allDownloaded)
            {
                this.rightText.setVisibility(View.INVISIBLE);
                return;
            }
            this.rightText.setVisibility(View.VISIBLE);
            if (allSelected)
            {
                this.rightText.setText(getString(R.string.download_select_page_all_unselect));
                return;
            }
            this.rightText.setText(getString(R.string.download_select_page_all_select));
        }
    }

    public void bindSectionView(VipComicDownloadSelectActivity$ComicSectionViewHolder paramComicSectionViewHolder)
    {
        ComicSection localComicSection = paramComicSectionViewHolder.section;
        // Sections that are read or being read (lookMode 1 or 2) put the progress bar in its
        // warning state.
        boolean bool = (localComicSection.lookMode == 1) || (localComicSection.lookMode == 2);
        // A section with download history shows its download status with a fixed title color and
        // cannot be selected; the rest of the method is skipped.
        if ((localComicSection.isExistDownloadHistory) && (localComicSection.downloadHistory != null))
        {
            if (localComicSection.downloadHistory.status == 103)
                setSectionStatusText(paramComicSectionViewHolder, 5);
            else if (localComicSection.downloadHistory.status == 104)
                setSectionStatusText(paramComicSectionViewHolder, 8);
            else if (localComicSection.downloadHistory.status == 102)
                setSectionStatusText(paramComicSectionViewHolder, 6);
            else if ((localComicSection.downloadHistory.status == 100) || (localComicSection.downloadHistory.status == 101))
                setSectionStatusText(paramComicSectionViewHolder, 7);
            paramComicSectionViewHolder.titleText.setTextColor(-8947849);
            paramComicSectionViewHolder.statusText.setVisibility(View.VISIBLE);
            if (bool)
                paramComicSectionViewHolder.progressBar.setWarningState();
            else
                paramComicSectionViewHolder.progressBar.setNormalState();
            paramComicSectionViewHolder.selectLayout.setIsCanSelect(false);
            return;
        }
        // Without a user permission entry, the status comes from payStatus and the permission
        // bits, tested in order: payStatus 1, then bit 0x1, 0x2 and 0x10. For example, permission
        // 0x12 shows the limited-free label because 0x2 is tested before 0x10.
        if (localComicSection.sectionPermissonByUser == null)
        {
            logInfo("后台数据有问题,话别ID " + localComicSection.sectionId + ", 话别索引 " + localComicSection.sectionIndex + ", 对应的用户身份相关的话别权限为null");
            if (localComicSection.payStatus == 1)
                setSectionStatusText(paramComicSectionViewHolder, 14);
            else if ((0x1 & localComicSection.permission) == 1)
                paramComicSectionViewHolder.statusText.setVisibility(View.GONE);
            else if ((0x2 & localComicSection.permission) == 2)
                setSectionStatusText(paramComicSectionViewHolder, 11);
            else if ((0x10 & localComicSection.permission) == 16)
                setSectionStatusText(paramComicSectionViewHolder, 12);
            else
                setSectionStatusText(paramComicSectionViewHolder, 15);
        }
        else
        {
            // A non-zero mTextColor from the permission entry wins; otherwise the color follows
            // payStatus. An empty mShowText hides the status.
            if (localComicSection.sectionPermissonByUser.mTextColor != 0)
                paramComicSectionViewHolder.statusText.setTextColor(localComicSection.sectionPermissonByUser.mTextColor);
            else if (localComicSection.payStatus == 1)
                paramComicSectionViewHolder.statusText.setTextColor(-11813602);
            else
                paramComicSectionViewHolder.statusText.setTextColor(-33011);
            if (TextUtils.isEmpty(localComicSection.sectionPermissonByUser.mShowText))
            {
                paramComicSectionViewHolder.statusText.setVisibility(View.GONE);
            }
            else
            {
                paramComicSectionViewHolder.statusText.setText(localComicSection.sectionPermissonByUser.mShowText);
                paramComicSectionViewHolder.statusText.setVisibility(View.VISIBLE);
            }
        }
        // Selected cells use state 10, which recolors both texts and activates the progress bar.
        // Unselected cells use state 9, with the bar state set by lookMode.
        if (localComicSection.isSelected)
        {
            setSectionStatusText(paramComicSectionViewHolder, 10);
        }
        else
        {
            setSectionStatusText(paramComicSectionViewHolder, 9);
            if (bool)
                paramComicSectionViewHolder.progressBar.setWarningState();
            else
                paramComicSectionViewHolder.progressBar.setNormalState();
        }
        paramComicSectionViewHolder.selectLayout.setIsCanSelect(true);
    }

    private void setSectionStatusText(VipComicDownloadSelectActivity$ComicSectionViewHolder paramComicSectionViewHolder, int paramInt)
    {
        // States 5 to 8 are download labels, and 11, 12, 14 and 15 are permission labels. States 9
        // and 10 change only colors and the bar, and any other value does nothing.
        if (paramComicSectionViewHolder == null)
            return;
        switch (paramInt)
        {
        case 5:
            paramComicSectionViewHolder.statusText.setText(getString(R.string.download_status_failure));
            paramComicSectionViewHolder.statusText.setTextColor(-1879727);
            break;
        case 6:
            paramComicSectionViewHolder.statusText.setText(getString(R.string.download_status_pause));
            paramComicSectionViewHolder.statusText.setTextColor(-13910799);
            break;
        case 7:
            paramComicSectionViewHolder.statusText.setText(getString(R.string.download_status_progress));
            paramComicSectionViewHolder.statusText.setTextColor(-4473925);
            break;
        case 8:
            paramComicSectionViewHolder.statusText.setText(getString(R.string.download_status_completed));
            paramComicSectionViewHolder.statusText.setTextColor(-3684409);
            break;
        case 9:
            paramComicSectionViewHolder.titleText.setTextColor(-8947849);
            break;
        case 10:
            paramComicSectionViewHolder.statusText.setTextColor(-1);
            paramComicSectionViewHolder.titleText.setTextColor(-1);
            paramComicSectionViewHolder.progressBar.setActiveState();
            break;
        case 11:
            paramComicSectionViewHolder.statusText.setText(getString(R.string.permission_status_limitfree));
            paramComicSectionViewHolder.statusText.setTextColor(-15158035);
            paramComicSectionViewHolder.statusText.setVisibility(View.VISIBLE);
            break;
        case 12:
            paramComicSectionViewHolder.statusText.setText(getString(R.string.permission_status_pay));
            paramComicSectionViewHolder.statusText.setTextColor(-33011);
            paramComicSectionViewHolder.statusText.setVisibility(View.VISIBLE);
            break;
        case 14:
            paramComicSectionViewHolder.statusText.setText(getString(R.string.permission_status_purchased));
            paramComicSectionViewHolder.statusText.setTextColor(-11813602);
            paramComicSectionViewHolder.statusText.setVisibility(View.VISIBLE);
            break;
        case 15:
            paramComicSectionViewHolder.statusText.setText(getString(R.string.permission_status_other));
            paramComicSectionViewHolder.statusText.setTextColor(-33011);
            paramComicSectionViewHolder.statusText.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
        case R.id.download_select_bottom_begin:
            onDownloadClick();
            break;
        case R.id.check_download_task:
            // From source 1 the history bar behaves like the back button. Otherwise it opens the
            // download manager for this comic and stops listening to the downloader, which onStart
            // registers again when the screen restarts.
            if (this.source == 1)
            {
                this.leftText.performClick();
                VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005557", "0X8005557", 1, 2, new String[] { this.comicId });
                break;
            }
            // The comic's own type is preferred, falling back to the intent type while comic is
            // null.
            VipComicMyDownloadBySectionActivity.startDownloadManager(this, this.comicId, this.comicName, 1, this.comic == null ? this.comicType : this.comic.type);
            this.pluginRuntime.removeObserver(this.downloaderObserver);
            VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005557", "0X8005557", 1, 1, new String[] { this.comicId });
            break;
        case R.id.top_indicator:
            this.listView.setSelection(0);
            break;
        case R.id.bottom_indicator:
            // Jumps to the last adapter position, a count that includes the list header.
            this.listView.setSelection(this.listView.getAdapter().getCount() - 1);
            break;
        case R.id.chapter_select:
            toggleChapterSelection(paramView);
            refreshSelectedInfoText();
            break;
        case R.id.comic_titlebar_rightText:
            // Select-all is ignored until the comic has loaded.
            if (this.comic != null)
            {
                toggleSelectAll(paramView);
                refreshSelectedInfoText();
            }
            break;
        default:
            break;
        }
    }

    private void toggleChapterSelection(View paramView)
    {
        // The button's tag holds its chapter's SectionListAdapter, and the button's current label
        // decides whether to select or unselect.
        SectionListAdapter localSectionListAdapter = (SectionListAdapter)paramView.getTag();
        Button localButton = (Button)paramView;
        boolean bool = false;
        if (localButton.getText().toString().trim().equals(getString(R.string.download_select).trim()))
        {
            // Only sections that are not downloaded and are downloadable change. Selecting two
            // 1048576-byte sections raises selectedCount by 2 and selectedSize by 2097152.
            for (ComicSection localComicSection2 : localSectionListAdapter.sections)
            {
                if ((isNotDownloaded(localComicSection2)) && (!localComicSection2.isSelected) && (localComicSection2.canDownload))
                {
                    localComicSection2.isSelected = true;
                    this.selectedCount = (1 + this.selectedCount);
                    this.selectedSize += localComicSection2.size;
                    bool = true;
                }
            }
            localButton.setText(R.string.download_unselect);
            VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005555", "0X8005555", 0, 1, new String[] { this.comicId });
        }
        else if (localButton.getText().toString().trim().equals(getString(R.string.download_unselect).trim()))
        {
            for (ComicSection localComicSection1 : localSectionListAdapter.sections)
            {
                if ((isNotDownloaded(localComicSection1)) && (localComicSection1.isSelected) && (localComicSection1.canDownload))
                {
                    localComicSection1.isSelected = false;
                    this.selectedCount = (-1 + this.selectedCount);
                    this.selectedSize -= localComicSection1.size;
                    bool = true;
                }
            }
            localButton.setText(R.string.download_select);
            VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005555", "0X8005555", 0, 2, new String[] { this.comicId });
        }
        localSectionListAdapter.notifyDataSetChanged();
        // The title select-all text is re-evaluated only if some section actually changed.
        if (bool)
            updateSelectAllButton();
    }

    private void toggleSelectAll(View paramView)
    {
        TextView localTextView2 = (TextView)paramView;
        String str = localTextView2.getText().toString().trim();
        // Select adds each newly selected eligible section to the totals. Unselect clears the
        // eligible sections and sets both totals to 0 directly rather than subtracting.
        if (str.equals(getString(R.string.download_select_page_all_select).trim()))
        {
            for (ComicSection localComicSection4 : this.comic.sectionList)
            {
                if ((isNotDownloaded(localComicSection4)) && (!localComicSection4.isSelected) && (localComicSection4.canDownload))
                {
                    localComicSection4.isSelected = true;
                    this.selectedCount = (1 + this.selectedCount);
                    this.selectedSize += localComicSection4.size;
                }
            }
            this.selectAllFlag = true;
            localTextView2.setText(getString(R.string.download_select_page_all_unselect));
            this.adapter.notifyDataSetChanged();
        }
        else if (str.equals(getString(R.string.download_select_page_all_unselect).trim()))
        {
            for (ComicSection localComicSection3 : this.comic.sectionList)
            {
                if ((isNotDownloaded(localComicSection3)) && (localComicSection3.isSelected) && (localComicSection3.canDownload))
                    localComicSection3.isSelected = false;
            }
            this.selectAllFlag = false;
            localTextView2.setText(getString(R.string.download_select_page_all_select));
            this.selectedSize = 0.0F;
            this.selectedCount = 0;
            this.adapter.notifyDataSetChanged();
        }
    }

    public void onDownloadClick()
    {
        if (this.comic == null)
            return;
        // Without network only a toast is shown, and on a non-Wi-Fi network a confirmation dialog
        // comes first. On Wi-Fi the download request starts at once.
        if (!NetworkUtil.isNetworkAvailable(this.pluginRuntime.getApplication()))
        {
            VipComicPluginManager.getInstance().showQQToast(getString(R.string.no_network_msg), 1, getTitleBarHeight());
        }
        else if (!NetworkUtil.isWifiConnected(this))
        {
            // Kept in the dialog field so onDestroy can dismiss it.
            this.dialog = DialogUtil.createDialog(this.mOutActivity, 230, getString(R.string.not_wifi_title), getString(R.string.not_wifi_content), "不要", "要", new DownloadCancelListener(this), new DownloadDismissListener(this));
            if (!this.dialog.isShowing())
                this.dialog.show();
        }
        else
        {
            requestDownloadSections();
        }
    }

    private void requestDownloadSections()
    {
        // Stored in the field so onActivityResult can finish the same download after payment;
        // nothing happens when no section is selected.
        this.pendingSections = getNeedDownloadSectionList();
        if ((this.pendingSections == null) || (this.pendingSections.size() == 0))
            return;
        // The id list is reused across calls and cleared, so ids from an earlier attempt do not
        // reach the pay page.
        if (this.purchasableSectionIds == null)
            this.purchasableSectionIds = new ArrayList<>();
        this.purchasableSectionIds.clear();
        List<String> localNoPermissionIds = new ArrayList<>();
        List<String> localSuperVipIds = new ArrayList<>();
        classifySections(this.pendingSections, this.purchasableSectionIds, localNoPermissionIds, localSuperVipIds);
        // The checks run in order. Any section without permission shows the upgrade dialog;
        // otherwise sections to buy open the pay page with request code 1001; otherwise unreadable
        // animation sections show the super VIP dialog; only then comes the free-space check.
        if ((localNoPermissionIds != null) && (localNoPermissionIds.size() > 0))
        {
            this.dialog = DialogUtil.createDialog(this.mOutActivity, 230, getString(R.string.update_title), getString(R.string.update_content), getString(R.string.not_update), getString(R.string.now_update), new SimpleDialogListener(this), new VipPayListener(this));
            if (!this.dialog.isShowing())
                this.dialog.show();
            VipUtils.reportClickEvent(null, "VIPCOMIC", "0X8005556", "0X8005556", 0, 0, new String[] { this.comicId });
        }
        else if ((this.purchasableSectionIds != null) && (this.purchasableSectionIds.size() > 0))
        {
            VipComicManager.openComicPayDownload(this, this.comicId, this.purchasableSectionIds, 1001);
        }
        else if ((localSuperVipIds != null) && (localSuperVipIds.size() > 0))
        {
            this.dialog = DialogUtil.createDialog(this.mOutActivity, 230, "温馨提示", "开通超级会员，专享动画免费看", "取消", "开通", new RetryDialogListener(this), new OpenImUrlListener(this));
            if (!this.dialog.isShowing())
                this.dialog.show();
        }
        else
        {
            checkSpaceAndDownload(this.pendingSections, false);
        }
    }

    private void checkSpaceAndDownload(LinkedList<ComicSection> paramList, boolean paramBoolean)
    {
        // The report task is posted before the space check, so it runs even if the user then
        // declines.
        ThreadManager.postImmediately(new DownloadReportRunnable(this, paramList), null, false);
        long l = Utils.getSDCardAvailableSpace();
        logInfo("Utils.getSDCardAvailableSpace() = " + l);
        // Selected bytes are compared with free bytes, and equal counts as not enough. The dialog
        // can go ahead through StartDownloadListener with the same list and flag.
        if (this.selectedSize >= l)
        {
            // Free space is shown in whole MB from integer division, and the selection in MB with
            // decimals.
            String str = String.format(getString(R.string.sd_not_enough_content_MB), Float.valueOf(l / 1048576L), Float.valueOf(this.selectedSize / 1048576.0F));
            this.dialog = DialogUtil.createDialog(this.mOutActivity, 230, getString(R.string.sd_not_enough_title), str, "仍要下载", "再想想", new DialogCloseListener(this), new StartDownloadListener(this, paramList, paramBoolean));
            if (!this.dialog.isShowing())
                this.dialog.show();
        }
        else
        {
            startDownload(paramList, paramBoolean);
        }
    }

    @TargetApi(9)
    private void startDownload(LinkedList<ComicSection> paramList, boolean paramBoolean)
    {
        // The sections are handed to AddDownloadRunnable on a background thread before the screen
        // closes.
        ThreadManager.post(new AddDownloadRunnable(this, paramList), 8, null, false);
        // Mode 4 is Context.MODE_MULTI_PROCESS, and the start time goes to the account's
        // preferences file.
        SharedPreferences localSharedPreferences = this.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
        // apply exists from API 9; older releases use the blocking commit.
        if (Build.VERSION.SDK_INT >= 9)
            localSharedPreferences.edit().putLong("comic_last_download_start_time", System.currentTimeMillis()).apply();
        else
            localSharedPreferences.edit().putLong("comic_last_download_start_time", System.currentTimeMillis()).commit();
        finish();
        // A true flag, as passed after a successful payment, picks the paid-download toast.
        String str = paramBoolean ? getString(R.string.download_select_pay_begin_download) : getString(R.string.download_select_begin_download);
        VipComicPluginManager.getInstance().showQQToast(str, 2, dpToPx(25));
    }

    // Re-requests section data after a purchase, grouped in blocks of ten sections
    private void reloadSections(LinkedList<ComicSection> paramList)
    {
        if (this.comic == null)
            return;
        // Types 100 to 300 reload the whole list with the original page query.
        if ((this.comic.type >= 100) && (this.comic.type <= 300))
        {
            this.businessHandler.queryComicDetail(this.comicId, 1, this.pageNum, this.pageSize, 0, false);
            return;
        }
        TreeMap<Integer, Integer> localTreeMap = new TreeMap<>();
        for (ComicSection localComicSection : paramList)
        {
            // Sections are counted per block of ten by index: indexes 1 and 5 fall in block 0, and
            // index 23 falls in block 2.
            int i = (localComicSection.sectionIndex - 1) / 10;
            Integer localCount = localTreeMap.get(i);
            int j;
            if (localCount == null)
                j = 0;
            else
                j = localCount;
            j++;
            localTreeMap.put(i, j);
        }
        // Block 0 is always requested, even when no changed section falls in it.
        Integer localFirstCount = localTreeMap.get(0);
        if ((localFirstCount == null) || (localFirstCount.intValue() == 0))
            localTreeMap.put(0, 1);
        // More blocks than sectionCount / 20 switch to two half-range requests: 100 sections in 6
        // blocks ask for 1 to 50 and 51 to 100. Below 20 sections the limit is 0, so 15 sections
        // always split into 1 to 7 and 8 to 15.
        if (localTreeMap.size() > this.comic.sectionCount / 20)
        {
            this.businessHandler.queryComicDetail(this.comicId, 1, 1, this.comic.sectionCount / 2, 0, true);
            this.businessHandler.queryComicDetail(this.comicId, 1, this.comic.sectionCount / 2 + 1, this.comic.sectionCount, 0, true);
        }
        else
        {
            for (Integer localKey : localTreeMap.keySet())
            {
                if (localTreeMap.get(localKey).intValue() > 0)
                {
                    // Block b asks for sections 10b + 1 to 10b + 10, capped at sectionCount; block
                    // 2 of a 25-section comic asks for 21 to 25.
                    int k = localKey.intValue() * 10 + 1;
                    int m = (localKey.intValue() + 1) * 10;
                    if (m > this.comic.sectionCount)
                        m = this.comic.sectionCount;
                    this.businessHandler.queryComicDetail(this.comicId, 1, k, m, 0, false);
                }
            }
        }
    }

    // Sorts sections into purchasable ones, ones without permission and super-VIP-only animation ones
    private void classifySections(List<ComicSection> paramList, List<String> paramPurchasableIds, List<String> paramNoPermissionIds, List<String> paramSuperVipIds)
    {
        // Each section lands in at most one list, or in none when it needs nothing.
        if ((paramList == null) || (paramList.size() == 0))
            return;
        for (ComicSection localComicSection : paramList)
        {
            // Animation sections are checked only for canRead, and unreadable ones are sent to the
            // super VIP list.
            if (VipComicDownloader.isAnimationComic(localComicSection.comicId))
            {
                if (!localComicSection.canRead)
                    paramSuperVipIds.add(localComicSection.sectionId);
                continue;
            }
            if (localComicSection.sectionPermissonByUser == null)
            {
                // Without a user permission entry, a bought section (payStatus 1) needs nothing.
                // Bit 0x10 makes a section purchasable, and a section without bit 0x1 or 0x2 lacks
                // permission; so permission 0x10 with payStatus 0 is purchasable.
                if (localComicSection.payStatus != 1)
                {
                    if ((localComicSection.permission & 0x10) == 16)
                    {
                        paramPurchasableIds.add(localComicSection.sectionId);
                        continue;
                    }
                    if (((localComicSection.permission & 1) != 1) && ((localComicSection.permission & 2) != 2))
                        paramNoPermissionIds.add(localComicSection.sectionId);
                }
                continue;
            }
            // With an entry, bit 2 of mPermission needs no action; otherwise bit 4 makes the
            // section purchasable, and anything else lacks permission.
            if ((localComicSection.sectionPermissonByUser.mPermission & 2) != 2)
            {
                if ((localComicSection.sectionPermissonByUser.mPermission & 4) == 4)
                {
                    paramPurchasableIds.add(localComicSection.sectionId);
                    continue;
                }
                paramNoPermissionIds.add(localComicSection.sectionId);
            }
        }
    }

    private LinkedList<ComicSection> getNeedDownloadSectionList()
    {
        LinkedList<ComicSection> localLinkedList = new LinkedList<>();
        if (this.comic != null)
        {
            for (ComicSection localComicSection : this.comic.sectionList)
            {
                // Uses the same eligibility as the selection totals: not downloaded, selected and
                // downloadable.
                if ((isNotDownloaded(localComicSection)) && (localComicSection.isSelected) && (localComicSection.canDownload))
                {
                    localLinkedList.add(localComicSection);
                    // sectionIndex is one-based, so index 1 is compared with element 0 of the full
                    // id list. A mismatch or a missing entry is only logged.
                    int i = localComicSection.sectionIndex - 1;
                    List<String> localSectionIdListAll = this.comic.getSectionIdListAll();
                    String str;
                    if ((localSectionIdListAll != null) && (i >= 0) && (i < localSectionIdListAll.size()))
                        str = localSectionIdListAll.get(i).trim();
                    else
                        str = null;
                    if (!TextUtils.equals(localComicSection.sectionId.trim(), str))
                        logInfo("getNeedDownloadSectionList,出现了数据不一致, section.sectionId = " + localComicSection.sectionId + " , other sectionid = " + str);
                }
            }
        }
        return localLinkedList;
    }

    private boolean isNotDownloaded(ComicSection paramComicSection)
    {
        // Null counts as not downloaded, which refreshContent relies on when sectionMap has no
        // entry for a section.
        return (paramComicSection == null) || (!paramComicSection.isExistDownloadHistory) || (paramComicSection.downloadHistory == null);
    }

    private void showEmptyIfNeeded()
    {
        // Applies when no adapter is set yet or it has no rows. The true flag makes
        // updateDownloadCount hide the history bar whatever the counts are.
        if ((this.listView.getAdapter() == null) || (this.listView.getAdapter().isEmpty()))
        {
            this.contentLayout.setBackgroundColor(-1);
            this.listView.setEmptyView(this.emptyView);
            this.rightText.setVisibility(View.INVISIBLE);
            updateDownloadCount(null, true);
        }
    }

    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if (paramInt1 == 1001)
        {
            // Code 1001 is the pay page opened by requestDownloadSections. Only with -1,
            // RESULT_OK, are the stored pendingSections downloaded with the paid flag.
            if ((paramInt2 == -1) && (this.pendingSections != null) && (this.pendingSections.size() > 0))
            {
                if ((this.purchasableSectionIds != null) && (this.purchasableSectionIds.size() > 0))
                    notifyPayObservers(this.purchasableSectionIds);
                checkSpaceAndDownload(this.pendingSections, true);
            }
        }
        else if (paramInt1 == 1002)
        {
            // Code 1002 registers buyObserver and repeats the first full detail query.
            this.pluginRuntime.addObserver(this.buyObserver, false);
            this.businessHandler.queryComicDetail(this.comicId, 1, this.pageNum, this.pageSize, 1, false);
        }
    }

    private void notifyPayObservers(List<String> paramList)
    {
        VipComicPluginRuntime localVipComicPluginRuntime = VipComicPluginManager.getInstance().getRuntime();
        // Each observer list is scanned under its own lock. Matching pay-status observers are not
        // called here but posted with the id list: UI ones to the main-looper handler, background
        // ones to the sub-thread handler.
        synchronized (localVipComicPluginRuntime.uiObservers)
        {
            Iterator<BusinessObserver> localIterator = localVipComicPluginRuntime.uiObservers.iterator();
            while (localIterator.hasNext())
            {
                BusinessObserver localBusinessObserver = localIterator.next();
                if (VipComicPayStatusObserver.class.isAssignableFrom(localBusinessObserver.getClass()))
                    postObserverNotify(0, true, paramList, localBusinessObserver, this.uiHandler);
            }
        }
        synchronized (localVipComicPluginRuntime.bgObservers)
        {
            Iterator<BusinessObserver> localIterator = localVipComicPluginRuntime.bgObservers.iterator();
            while (localIterator.hasNext())
            {
                BusinessObserver localBusinessObserver = localIterator.next();
                if (VipComicPayStatusObserver.class.isAssignableFrom(localBusinessObserver.getClass()))
                    postObserverNotify(0, true, paramList, localBusinessObserver, this.subHandler);
            }
        }
    }

    private void postObserverNotify(int paramInt, boolean paramBoolean, Object paramObject, BusinessObserver paramBusinessObserver, MqqHandler paramMqqHandler)
    {
        // A null handler drops the notification.
        if (paramMqqHandler != null)
            paramMqqHandler.post(new ObserverNotifyRunnable(this, paramBusinessObserver, paramInt, paramBoolean, paramObject));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // An open dialog is dismissed so it does not outlive the activity window.
        if ((this.dialog != null) && (this.dialog.isShowing()))
            this.dialog.dismiss();
        // Every observer this screen may have registered is removed, including buyObserver, which
        // is added only on result 1002.
        this.pluginRuntime.removeObserver(this.sectionObserver);
        this.pluginRuntime.removeObserver(this.downloaderObserver);
        this.pluginRuntime.removeObserver(this.userInfoObserver);
        this.pluginRuntime.removeObserver(this.sectionPermissionObserver);
        this.pluginRuntime.removeObserver(this.buyObserver);
        this.handler.removeCallbacks(this.loadTimeoutRunnable);
    }

    private void logInfo(String paramString)
    {
        // Logs under this activity's tag only when color-level logging is on.
        if (QLog.isColorLevel())
            QLog.i("VipComicDownloadSelectActivity", QLog.CLR, paramString);
    }

    public static void openWithSectionIndex(Activity paramActivity, String paramString, int paramInt1, int paramInt2, int paramInt3)
    {
        // An empty comic id is logged and nothing launches; the extras use the keys onCreate
        // reads.
        if (TextUtils.isEmpty(paramString))
        {
            if (QLog.isColorLevel())
                QLog.i("VipComicDownloadSelectActivity", QLog.CLR, "openDownloadSelectActivity fail: comicId is null");
            return;
        }
        Intent localIntent = new Intent(paramActivity, VipComicDownloadSelectActivity.class);
        localIntent.putExtra("comicID", paramString);
        localIntent.putExtra("sectionIndex", paramInt1);
        localIntent.putExtra("source", paramInt2);
        localIntent.putExtra("type", paramInt3);
        localIntent.putExtra("params_remote_connect_at_launch", true);
        QQComicPluginBridge.launchPluginActivity(paramActivity, localIntent, VipComicDownloadSelectActivity.class.getName(), null);
    }

    public static void openWithSource(Activity paramActivity, String paramString, int paramInt1, int paramInt2)
    {
        if (TextUtils.isEmpty(paramString))
        {
            if (QLog.isColorLevel())
                QLog.i("VipComicDownloadSelectActivity", QLog.CLR, "openDownloadSelectActivity fail: comicId is null");
            return;
        }
        // The same launch without sectionIndex, so onCreate falls back to 0 and refreshContent
        // does no initial scroll.
        Intent localIntent = new Intent(paramActivity, VipComicDownloadSelectActivity.class);
        localIntent.putExtra("comicID", paramString);
        localIntent.putExtra("source", paramInt1);
        localIntent.putExtra("type", paramInt2);
        localIntent.putExtra("params_remote_connect_at_launch", true);
        QQComicPluginBridge.launchPluginActivity(paramActivity, localIntent, VipComicDownloadSelectActivity.class.getName(), null);
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        // Only the title views and the content container feed the gesture detector. Its result
        // decides whether the touch is consumed, and false is returned when no detector was
        // created.
        if ((paramView == this.contentContainer) || (paramView == this.titleText) || (paramView == this.titleContainer))
        {
            if (this.gestureDetector == null)
                return false;
            return this.gestureDetector.onTouchEvent(paramMotionEvent);
        }
        return false;
    }

}
