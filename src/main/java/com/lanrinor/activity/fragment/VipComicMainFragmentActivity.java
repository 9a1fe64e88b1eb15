/*
 * Hosts a five-tab comic screen whose bottom tab bar positions 0 to 4 map to index, favourites,
 * category, more and group, each backed by a fragment that is added on first show. Type 1 tabs
 * hold a web fragment and the type 2 tab holds a favourites fragment. onCreate builds each tab's
 * launch intent and fragment from the incoming intent, then selects the requested tab. New
 * intents, handler messages and back presses all move the tab bar, and its change listener drives
 * switchToTab. Each tab also owns a red-dot view, kept in two bi-maps keyed by a report id, so a
 * dot can be shown, cleared and reported either by position or by key.
 */
package com.lanrinor.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.VipComicNotification;
import com.lanrinor.fragment.FragmentManager;
import com.lanrinor.fragment.FragmentTransaction;
import com.lanrinor.redtouch.PluginRedTouchManager;
import com.lanrinor.redtouch.PluginRedTouchManager$PluginRedTouchObserver;
import com.lanrinor.redtouch.RedTouchUiEx;
import com.lanrinor.redtouch.SimpleBiMap;
import com.lanrinor.utils.VipComicUrlHelper;
import com.lanrinor.webview.IVipComicJsHandler;
import com.lanrinor.widget.XTabBarView;
import com.lanrinor.widget.XTabBarView$OnTabChangeListener;
import com.tencent.biz.common.offline.HtmlOffline;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.log.VipWebViewReportLog;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.redtouch.RedAppInfo;
import com.tencent.mobileqq.redtouch.RedDisplayInfo;
import com.tencent.mobileqq.redtouch.RedTypeInfo;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicReportUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.FavNotificationTask;
import unnamed.MainDelayedTask;
import unnamed.MainDownloaderObserver;
import unnamed.MainInitTask;
import unnamed.MainRedTouchObserver;
import unnamed.RedTouchLoadTask;
import unnamed.TabInfo;
import com.lanrinor.R;

public class VipComicMainFragmentActivity extends VipComicWebFragmentBaseActivity implements Configurable, IVipComicJsHandler, XTabBarView$OnTabChangeListener
{
    public static final String TAG3 = "VipComicMainFragmentActivity";
    /**
     * Type code passed to addTab for tabs backed by a VipComicWebFragment; any code other than 2
     * gets a web fragment too.
     */
    private static final int FRAGMENT_TYPE_WEB = 1;
    public static final String KEY_MAIN_TAB = "key_maintab";
    /**
     * Type code for the favourites tab; addTab builds a VipComicFavFragment only for this value.
     */
    private static final int FRAGMENT_TYPE_FAV = 2;
    public static final String TAB_INDEX = "index";
    private static final int TAB_POSITION_INDEX = 0;
    public static final String TAB_FAV = "fav";
    private static final int TAB_POSITION_FAV = 1;
    public static final String TAB_CATEGORY = "category";
    private static final int TAB_POSITION_CATEGORY = 2;
    public static final String TAB_MORE = "more";
    private static final int TAB_POSITION_MORE = 3;
    public static final String TAB_GROUP = "group";
    private static final int TAB_POSITION_GROUP = 4;
    private static boolean sRedTouchReady;
    private static final String INDEX_REPORT_ID = "1113.100800";
    private static final String FAV_REPORT_ID = "1113.100801";
    private static boolean sRedTouchUpdating;
    private static final String MORE_REPORT_ID = "1113.100802";
    private static final String GROUP_REPORT_ID = "1113.100803";
    private static final String CATEGORY_REPORT_ID = "1113.100804";
    /**
     * Tab whose fragment is currently shown. It is null until the first switchToTab, and finish()
     * treats null as "nothing can consume the back action".
     */
    private TabInfo currentTab;
    private FragmentManager fragmentManager;
    private PluginRedTouchManager redTouchManager;
    private XTabBarView tabBar;
    /**
     * Red app info built locally by updateRedTouchAt. It is created on first use and reused for
     * every tab after that. clearTabRedTouch compares against it by identity to skip reporting
     * dots that came from this object.
     */
    private RedAppInfo redAppInfo;
    /**
     * Not read or written anywhere in this class.
     */
    private int pendingTabIndex;
    /**
     * True until the first onResume. It lets red-dot exposure reporting skip the resume that
     * directly follows onCreate.
     */
    private boolean firstResume;
    /**
     * Tabs in bar order, so a tab's list index is its bar position. addTab appends to it, and
     * every position-based method bounds-checks against its size.
     */
    private final List<TabInfo> tabs;
    /**
     * Maps each tab's report id to its RedTouchUiEx. reportRedDots walks it by key, and
     * clearTabRedTouch looks it up in reverse, from view to key.
     */
    private final SimpleBiMap redTouchUiByKey;
    /**
     * Maps each tab's report id to the value redTouchManager.convertVersion returned for it.
     * clearTabRedTouch reports a click for that value as well as for the key itself.
     */
    private final SimpleBiMap tabRedTouchInfos;
    private PluginRedTouchManager$PluginRedTouchObserver redTouchObserver;
    private VipComicDownloaderObserver downloaderObserver;

    // Give the helpers in package unnamed access to the red touch state.
    public static void updateRedTouchAt(VipComicMainFragmentActivity activity, int position)
    {
        activity.updateRedTouchAt(position);
    }

    /**
     * Lets helper tasks outside this class read the red touch manager. The field is null until
     * onCreate assigns it.
     */
    public static PluginRedTouchManager getRedTouchManager(VipComicMainFragmentActivity activity)
    {
        return activity.redTouchManager;
    }

    /**
     * Exposes the live key-to-view map itself, not a copy, so callers see and change the same
     * entries that reportRedDots and clearTabRedTouch use.
     */
    public static SimpleBiMap getRedTouchUiByKey(VipComicMainFragmentActivity activity)
    {
        return activity.redTouchUiByKey;
    }

    public VipComicMainFragmentActivity()
    {
        // The tab list and both bi-maps are final and created here, so addTab can fill them during
        // onCreate without null checks.
        this.tabs = new ArrayList<TabInfo>();
        this.redTouchUiByKey = new SimpleBiMap();
        this.tabRedTouchInfos = new SimpleBiMap();
        this.redTouchObserver = new MainRedTouchObserver(this);
        this.downloaderObserver = new MainDownloaderObserver(this);
    }

    @Override
    public void onCreate(Bundle paramBundle)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAdzOaG/7oLu8QxmumP6/1oOeK8D8/jFUvQ==");
        // The report log is initialised before super.onCreate, so it is ready for anything the
        // base class does during creation. The check keeps a second activity instance from
        // initialising it again.
        if (!VipWebViewReportLog.isInitialized())
            VipWebViewReportLog.initialize(this, this.pluginRuntime);
        super.onCreate(paramBundle);
        setContentView(R.layout.vip_comic_main_fragment_activity);
        this.fragmentManager = getComicFragmentManager();
        // redTouchManager has to be assigned before initTabBar runs, because addTab calls
        // convertVersion on it for every tab.
        this.redTouchManager = ((PluginRedTouchManager)this.pluginRuntime.getManager(13));
        this.firstResume = true;
        // The plugin runtime is marked ready before tabs are built and before the background init
        // task is posted.
        this.pluginRuntime.pluginReady = true;
        initTabBar();
        loadRedTouchData();
        this.pluginRuntime.addObserver(this.downloaderObserver);
        // Background init runs off the main thread. onPluginInterfaceReady later publishes the
        // plugin interface under this activity's lock.
        ThreadManager.post(new MainInitTask(this), null, false);
        // This task runs 5000 ms after creation on the content view's handler, which means the
        // main thread.
        this.mContentView.postDelayed(new MainDelayedTask(this), 5000L);
    }

    @Override
    public void onResume()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAadY+A0dATBEix8R45us2JM=");
        // The red touch observer is registered only while the activity is resumed; onPause removes
        // it again.
        this.redTouchManager.addObserver(this.redTouchObserver);
        // Exposure reporting is skipped once, for the resume that follows onCreate. Every later
        // resume, such as a return from another screen, reports the dots that are visible.
        if (this.firstResume)
            this.firstResume = false;
        else
            reportRedDots();
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAYY6h2afmap8zFGxyq7KRQ0=");
        this.redTouchManager.deleteObserver(this.redTouchObserver);
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAfyhDWLVQnXCXkrPH4Hit0U=");
        // This removal pairs with the addObserver in onCreate, so the downloader stops calling
        // back into a destroyed activity.
        this.pluginRuntime.removeObserver(this.downloaderObserver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent paramIntent)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAQUxhfTklxVpodJHzodBZUbsTPEFuc4MgA==");
        // A tab name is matched without regard to case. For example, "FAV" goes to position 1. An
        // unknown name gives -1, and that is passed straight to the tab bar.
        String str = paramIntent.getStringExtra("key_maintab");
        if ((!TextUtils.isEmpty(str)) && (this.tabBar != null))
            this.tabBar.setSelectedTab(getTabPosition(str), false);
        super.onNewIntent(paramIntent);
    }

    @Override
    public void onPluginInterfaceReady(PluginInterface paramPluginInterface)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAXw24DtyRgEzETArEoPd2twC3NskaVjRcAnQLgOzlW0FH3EPO0zzW3UuwhqtYI6VRw==");
        super.onPluginInterfaceReady(paramPluginInterface);
        // The interface is assigned and notifyAll is called under the activity's monitor. Any
        // thread waiting on this activity is woken only once the field is set.
        synchronized (this)
        {
            this.pluginInterface = paramPluginInterface;
            notifyAll();
        }
    }

    @Override
    public void finish()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAXcAeosLg5eEnivA/P4xVL0=");
        // the current fragment may consume the back action itself
        if ((this.currentTab == null) || (!this.currentTab.fragment.canGoBack()))
        {
            // Back from any tab except the first goes to tab 0 instead of closing. Only back
            // pressed on tab 0 closes the activity. When the current fragment can go back, nothing
            // happens here.
            if (readSelectedTabIndex() == 0)
                super.finish();
            else
                this.tabBar.setSelectedTab(0, true);
        }
    }

    private void initTabBar()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAb99lN5zXocflm6VzccGiLc=");
        this.tabBar = ((XTabBarView)findViewById(R.id.main_tab_bar));
        Intent localIntent1 = getIntent();
        // Every web tab URL carries this source code as _cfrom. It defaults to 0 when the extra is
        // absent.
        int i = localIntent1.getIntExtra("key_source_from", 0);
        String str1 = localIntent1.getStringExtra("key_ext_url_param");
        String str2 = localIntent1.getStringExtra("key_maintab");
        // With no requested tab, the screen opens on index. This value also decides which single
        // tab URL gets extUrlParam.
        if (TextUtils.isEmpty(str2))
            str2 = "index";
        // Each red-dot flag becomes 0 or 1 so it can go into a URL query. For example,
        // key_source_from 3 with isRedHome true gives the home tab
        // "_cwv=5&_bid=354&_cfrom=3&hasRedDot=1".
        int redHome = localIntent1.getBooleanExtra("isRedHome", false) ? 1 : 0;
        int redMore = localIntent1.getBooleanExtra("isRedMore", false) ? 1 : 0;
        int redGroup = localIntent1.getBooleanExtra("isRedGroup", false) ? 1 : 0;
        int redCategory = localIntent1.getBooleanExtra("isRedCategory", false) ? 1 : 0;
        Intent localIntent2 = new Intent();
        String str3 = HtmlOffline.addUrlParams(VipComicUrlHelper.getUrl("comicIndex"), "_cwv=5&_bid=354&_cfrom=" + i + "&hasRedDot=" + redHome);
        String str4;
        // The external parameter is URL-encoded and added only to the tab that opens first. The
        // other tabs load their base URLs unchanged.
        if ((TAB_INDEX.equals(str2)) && (!TextUtils.isEmpty(str1)))
        {
            str4 = "extUrlParam=" + URLEncoder.encode(str1);
            str3 = HtmlOffline.addUrlParams(str3, str4);
        }
        localIntent2.putExtra("url", str3);
        String str11 = localIntent1.getStringExtra("leftViewText");
        // Only the home tab uses a caller-supplied back label. It falls back to the back-button
        // string when the extra is missing.
        localIntent2.putExtra("leftViewText", str11 == null ? getString(R.string.button_back) : str11);
        localIntent2.putExtra("startOpenPageTime", localIntent1.getLongExtra("startOpenPageTime", 0L));
        localIntent2.putExtra("pluginFinished", localIntent1.getLongExtra("pluginFinished", 0L));
        addReportExtras(localIntent2);
        // The favourites intent gets a title and back label but no URL, because its fragment is
        // not a web page.
        Intent localIntent3 = new Intent();
        localIntent3.putExtra("titleName", getResources().getString(R.string.qq_comic));
        localIntent3.putExtra("leftViewText", getResources().getString(R.string.qq_backward));
        addReportExtras(localIntent3);
        Intent localIntent4 = new Intent();
        // The category URL reports its red flag as isRed. The home, more and group URLs use
        // hasRedDot.
        String str5 = HtmlOffline.addUrlParams(VipComicUrlHelper.getUrl("comicCategory"), "_bid=354&_wv=1027&_cwv=1&_cfrom=" + i + "&isRed=" + redCategory);
        String str6;
        if ((TAB_CATEGORY.equals(str2)) && (!TextUtils.isEmpty(str1)))
        {
            str6 = "extUrlParam=" + URLEncoder.encode(str1);
            str5 = HtmlOffline.addUrlParams(str5, str6);
        }
        localIntent4.putExtra("url", str5);
        localIntent4.putExtra("titleName", getResources().getString(R.string.qq_comic));
        localIntent4.putExtra("leftViewText", getResources().getString(R.string.qq_backward));
        addReportExtras(localIntent4);
        Intent localIntent5 = new Intent();
        String str7 = HtmlOffline.addUrlParams(VipComicUrlHelper.getUrl("comicMore"), "_cwv=1&_bid=354&_cfrom=" + i + "&hasRedDot=" + redMore);
        String str8;
        if ((TAB_MORE.equals(str2)) && (!TextUtils.isEmpty(str1)))
        {
            str8 = "extUrlParam=" + URLEncoder.encode(str1);
            str7 = HtmlOffline.addUrlParams(str7, str8);
        }
        localIntent5.putExtra("url", str7);
        localIntent5.putExtra("titleName", getResources().getString(R.string.qq_comic));
        localIntent5.putExtra("leftViewText", getResources().getString(R.string.qq_backward));
        addReportExtras(localIntent5);
        Intent localIntent6 = new Intent();
        String str9 = HtmlOffline.addUrlParams(VipComicUrlHelper.getUrl("comicGroup"), "_cwv=1&_bid=354&_cfrom=" + i + "&hasRedDot=" + redGroup);
        String str10;
        if ((TAB_GROUP.equals(str2)) && (!TextUtils.isEmpty(str1)))
        {
            str10 = "extUrlParam=" + URLEncoder.encode(str1);
            str9 = HtmlOffline.addUrlParams(str9, str10);
        }
        localIntent6.putExtra("url", str9);
        localIntent6.putExtra("leftViewText", getResources().getString(R.string.qq_backward));
        addReportExtras(localIntent6);
        // The order of these calls fixes the bar positions 0 to 4 that getTabPosition, switchToTab
        // and clearTabRedTouch assume. Reordering them would send reports and dot clears to the
        // wrong tabs.
        addTab(1, "index", "1113.100800", localIntent2, "首页");
        addTab(2, "fav", "1113.100801", localIntent3, "收藏");
        addTab(1, "category", "1113.100804", localIntent4, "分类");
        addTab(1, "more", "1113.100802", localIntent5, "社区");
        addTab(1, "group", "1113.100803", localIntent6, "部屋");
        // The listener is set after all tabs exist, so the initial selection below already goes
        // through onTabChanged and switchToTab.
        this.tabBar.setOnTabChangeListener(this);
        this.tabBar.setSelectedTab(getTabPosition(str2), false);
    }

    /**
     * Copies the launch timing and source extras into a tab's intent, so each tab fragment can
     * report how the page was opened. Missing values are copied as 0 or false.
     */
    private void addReportExtras(Intent paramIntent)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAU4PKqTTKhtV28VWcC3aaxqOv9xR8Waw/OxM8QW5zgyA");
        // A null intent is ignored.
        if (paramIntent == null)
            return;
        Intent localIntent = getIntent();
        paramIntent.putExtra("reportSourceFrom", localIntent.getIntExtra("reportSourceFrom", 0));
        paramIntent.putExtra("reportProcessExistFlag", localIntent.getIntExtra("reportProcessExistFlag", 0));
        paramIntent.putExtra("reportLebaClick", localIntent.getLongExtra("reportLebaClick", 0L));
        paramIntent.putExtra("reportDownloadTime", localIntent.getLongExtra("reportDownloadTime", 0L));
        paramIntent.putExtra("reportInstallTime", localIntent.getLongExtra("reportInstallTime", 0L));
        paramIntent.putExtra("reportJumpActivityOnCreate", localIntent.getLongExtra("reportJumpActivityOnCreate", 0L));
        paramIntent.putExtra("reportStartPluginTime", localIntent.getLongExtra("reportStartPluginTime", 0L));
        paramIntent.putExtra("isFromJumpActivity", localIntent.getBooleanExtra("isFromJumpActivity", false));
    }

    /**
     * Builds one tab: a styled red-dot view attached to the tab view found by its display label,
     * entries in both bi-maps under the report key, and a fragment chosen by type. The TabInfo is
     * then appended, so its position is the number of tabs added before it.
     */
    private void addTab(int paramInt, String paramString1, String paramString2, Intent paramIntent, String paramString3)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAWTQOjIIrYBObt5H0f31imVUzucGPR3h1glQ6qCjtIMmGjPH2Ci+3JIuwhqtYI6VRw==");
        // If the bar is missing, the tab is not added at all, so later tabs take lower positions
        // than getTabPosition expects.
        if (this.tabBar == null)
        {
            if (QLog.isColorLevel())
                QLog.d("VipComicMainFragmentActivity", QLog.CLR, "bottom bar is not initialized.");
            return;
        }
        View localView = this.tabBar.getTabView(paramString3);
        RedTouchUiEx localRedTouchUiEx = (RedTouchUiEx)new RedTouchUiEx(this, localView).setStyle(5).build();
        localRedTouchUiEx.setRedpointImgResID(R.drawable.skin_tips_dot);
        localRedTouchUiEx.setTextOrNumImgRedID(R.drawable.skin_tips_newmessage);
        // A duplicate key would replace the earlier entries in both maps, while a second TabInfo
        // would still be appended.
        this.tabRedTouchInfos.put(paramString2, this.redTouchManager.convertVersion(paramString2, 0));
        this.redTouchUiByKey.put(paramString2, localRedTouchUiEx);
        VipComicBaseFragment localFragment;
        switch (paramInt)
        {
        case 2:
            localFragment = new VipComicFavFragment(R.layout.vip_comic_fragment, paramIntent, true);
            break;
        default:
            localFragment = new VipComicWebFragment(paramIntent);
            break;
        }
        TabInfo localTabInfo = new TabInfo(paramInt);
        localTabInfo.tabName = paramString1;
        localTabInfo.key = paramString2;
        localTabInfo.fragment = localFragment;
        localTabInfo.redTouchUi = localRedTouchUiEx;
        this.tabs.add(localTabInfo);
    }

    private int readSelectedTabIndex()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAbj8rw7iiHm19xzz1GWP4kE=");
        // Returns -1 before the tab bar exists, so a check against a real position never matches
        // then.
        return this.tabBar == null ? -1 : this.tabBar.getSelectedTab();
    }

    /**
     * Called from onTabChanged without force, so choosing the tab that is already selected changes
     * nothing.
     */
    private synchronized void selectTab(int paramInt)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAeYQfKmYZ9SGDXHg60e316l6GgNdoDbX3g==");
        switchToTab(paramInt, false);
    }

    /**
     * paramBoolean forces the switch even when paramInt is already selected. The method is
     * synchronized with updateRedTouchAt and selectTab, so switching tabs and updating dots do not
     * interleave.
     */
    private synchronized void switchToTab(int paramInt, boolean paramBoolean)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAeYQfKmYZ9SGDXHg60e316l95h85fa8qs4BBlFFOJsWQ");
        if ((!paramBoolean) && (paramInt == readSelectedTabIndex()))
            return;
        // an out-of-range position falls back to the first tab
        int i = 0;
        // For example, -1 or 7 shows tab 0. Reporting, clearing and onTabShown below still use the
        // raw paramInt, and they ignore positions outside 0 to 4.
        if ((paramInt >= 0) && (paramInt < this.tabs.size()))
            i = paramInt;
        FragmentTransaction localFragmentTransaction = this.fragmentManager.beginTransaction();
        if (this.currentTab != null)
            localFragmentTransaction.hide(this.currentTab.fragment);
        TabInfo localTabInfo = this.tabs.get(i);
        // Each fragment is added to the container once, on its first show. Later switches only
        // show it again.
        if (!localTabInfo.added)
        {
            localFragmentTransaction.add(R.id.my_content, localTabInfo.fragment);
            localTabInfo.added = true;
        }
        localFragmentTransaction.show(localTabInfo.fragment);
        localFragmentTransaction.commit();
        this.currentTab = localTabInfo;
        // Only type 1 tabs hold a VipComicWebFragment. The favourites tab (type 2) leaves
        // webFragment null, so web-only handling in the base class is skipped there.
        this.webFragment = this.currentTab.type == 1 ? (VipComicWebFragment)this.currentTab.fragment : null;
        // One click report per position. The event codes 40041 to 40045 follow bar positions 0 to
        // 4.
        switch (paramInt)
        {
        case 0:
            VipComicReportUtils.report(this.pluginRuntime, "3016", "2", "40041", "", new String[0]);
            break;
        case 1:
            VipComicReportUtils.report(this.pluginRuntime, "3016", "2", "40042", "", new String[0]);
            break;
        case 2:
            VipComicReportUtils.report(this.pluginRuntime, "3016", "2", "40043", "", new String[0]);
            break;
        case 3:
            VipComicReportUtils.report(this.pluginRuntime, "3016", "2", "40044", "", new String[0]);
            break;
        case 4:
            VipComicReportUtils.report(this.pluginRuntime, "3016", "2", "40045", "", new String[0]);
            break;
        default:
            break;
        }
        // The dot is cleared before onTabShown refreshes it.
        clearTabRedTouch(paramInt);
        onTabShown(paramInt);
    }

    private int getTabPosition(String paramString)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAdJFdklKrKDVkfMSpoo+ffqxfAOtVQFTwQ==");
        int i;
        // The names follow the addTab order, so these results match list positions as long as
        // every tab was added.
        if (TAB_INDEX.equalsIgnoreCase(paramString))
            i = 0;
        else if (TAB_FAV.equalsIgnoreCase(paramString))
            i = 1;
        else if (TAB_CATEGORY.equalsIgnoreCase(paramString))
            i = 2;
        else if (TAB_MORE.equalsIgnoreCase(paramString))
            i = 3;
        else if (TAB_GROUP.equalsIgnoreCase(paramString))
            i = 4;
        else
            i = -1;
        return i;
    }

    private void loadRedTouchData()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaASZG3+Zrn3j90yazkyXD4gieK8D8/jFUvQ==");
        // Red-dot data is loaded on a worker thread instead of in onCreate's main-thread path.
        ThreadManager.post(new RedTouchLoadTask(this), null, false);
    }

    private void reportRedDots()
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAX2Yjm1VdrBkCMbPlDXXznUlM4cikKUIu54rwPz+MVS9");
        // Reports an exposure for each dot that is currently visible. The report value comes from
        // the key: 100800 gives 100, 100801 gives 102, 100804 gives 101, 100802 gives 103 and
        // 100803 gives 104.
        Iterator localIterator = this.redTouchUiByKey.entrySet().iterator();
        while (true)
        {
            if (!localIterator.hasNext())
                return;
            Map.Entry localEntry = (Map.Entry)localIterator.next();
            if (localEntry != null)
            {
                String str = (String)localEntry.getKey();
                RedTouchUiEx localRedTouchUiEx = (RedTouchUiEx)localEntry.getValue();
                if ((str != null) && (localRedTouchUiEx != null) && (localRedTouchUiEx.isVisible()))
                    if ("1113.100800".equals(str))
                        VipComicReportUtils.report(this.pluginRuntime, "3014", "1", "30012", "", new String[] { "100" });
                    else if ("1113.100801".equals(str))
                        VipComicReportUtils.report(this.pluginRuntime, "3014", "1", "30012", "", new String[] { "102" });
                    else if ("1113.100802".equals(str))
                        VipComicReportUtils.report(this.pluginRuntime, "3014", "1", "30012", "", new String[] { "103" });
                    else if ("1113.100803".equals(str))
                        VipComicReportUtils.report(this.pluginRuntime, "3014", "1", "30012", "", new String[] { "104" });
                    else if ("1113.100804".equals(str))
                        VipComicReportUtils.report(this.pluginRuntime, "3014", "1", "30012", "", new String[] { "101" });
            }
        }
    }

    /**
     * Shows the locally built red dot on the tab at paramInt. An out-of-range position is ignored,
     * and so is a dot that is already visible.
     */
    private synchronized void updateRedTouchAt(int paramInt)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAVUrMJRMldoNrG4SkKwh1VUuwhqtYI6VRw==");
        if ((paramInt < 0) || (paramInt >= this.tabs.size()))
            return;
        TabInfo localTabInfo = this.tabs.get(paramInt);
        if ((localTabInfo.redTouchUi == null) || (localTabInfo.redTouchUi.isVisible()))
            return;
        RedTouchUiEx localRedTouchUiEx = localTabInfo.redTouchUi;
        // On first use the shared info gets app id 1113, red type 1, flag 0 and a single display
        // type entry with red_type 0. bindRedTouch therefore always uses the 0,13,12,0 offsets for
        // it.
        if (this.redAppInfo == null)
        {
            this.redAppInfo = new RedAppInfo();
            this.redAppInfo.setAppId(1113);
            this.redAppInfo.setRedType(1);
            this.redAppInfo.setRedFlag(0);
            RedDisplayInfo localRedDisplayInfo = new RedDisplayInfo();
            RedTypeInfo localRedTypeInfo = new RedTypeInfo();
            localRedTypeInfo.setRed_type(0);
            ArrayList localArrayList = new ArrayList();
            localArrayList.add(localRedTypeInfo);
            localRedDisplayInfo.setTypeList(localArrayList);
            this.redAppInfo.setDisplayInfo(localRedDisplayInfo);
        }
        else
        {
            // The red type is reset to 1 on reuse, because clearTabRedTouch sets the red type of
            // the view's bound info to 0, and that can be this same shared object.
            this.redAppInfo.setRedType(1);
        }
        bindRedTouch(localRedTouchUiEx, this.redAppInfo);
    }

    /**
     * Sets the dot offsets from the first display type entry that is not 9, then binds the info to
     * the view. Nothing happens when the view, the info, its display info or its type list is
     * null.
     */
    private void bindRedTouch(RedTouchUiEx paramRedTouchUiEx, RedAppInfo paramRedAppInfo)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAVUrMJRMldoNpqYxQ+t08HaGsVbEhjziC3cwmjfdrEJAfHlUeh+FMjs=");
        if ((paramRedTouchUiEx == null) || (paramRedAppInfo == null) || (paramRedAppInfo.getDisplayInfo() == null) || (paramRedAppInfo.getDisplayInfo().getTypeList() == null))
            return;
        // the first red type other than 9 decides the offsets
        Iterator localIterator = paramRedAppInfo.getDisplayInfo().getTypeList().iterator();
        while (localIterator.hasNext())
        {
            RedTypeInfo localRedTypeInfo = (RedTypeInfo)localIterator.next();
            // Entries with red type 9 are skipped. If every entry is 9, or the list is empty, the
            // offsets stay as they were, but the info is still bound.
            if (localRedTypeInfo.getRed_type() == 9)
                continue;
            // For example, a list of [9, 0, 2] skips 9, finds 0, applies 0,13,12,0 and stops. A
            // first usable type such as 2 gives 0,8,7,0.
            if (localRedTypeInfo.getRed_type() == 0)
                paramRedTouchUiEx.setOffsets(0, 13, 12, 0).build();
            else
                paramRedTouchUiEx.setOffsets(0, 8, 7, 0).build();
            break;
        }
        paramRedTouchUiEx.a(paramRedAppInfo);
    }

    private void onTabShown(int paramInt)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAQYhbrzDF54JrG4SkKwh1VUuwhqtYI6VRw==");
        if ((paramInt < 0) || (paramInt >= this.tabs.size()))
            return;
        TabInfo localTabInfo = this.tabs.get(paramInt);
        // Without a red-dot view the method returns here, so the favourites bookkeeping below is
        // skipped too.
        if (localTabInfo.redTouchUi == null)
            return;
        localTabInfo.redTouchUi.refresh();
        // Position 1 is the favourites tab. Showing it records the current time in the
        // downloader's lastRefreshTime.
        if (paramInt == 1)
        {
            VipComicDownloader.getInstance().lastRefreshTime.set(System.currentTimeMillis());
            VipComicNotification localVipComicNotification = VipComicDownloader.getInstance().notification;
            // The favourites notification task is posted to a worker thread only while a
            // notification exists and has pending work.
            if ((localVipComicNotification != null) && (localVipComicNotification.hasPending))
                ThreadManager.post(new FavNotificationTask(this), null, false);
        }
    }

    /**
     * Marks the dot of the tab that was just opened as read and reports the click. It runs only
     * when the tab has a visible dot; an out-of-range position or a missing or hidden dot does
     * nothing.
     */
    private void clearTabRedTouch(int paramInt)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAYJYkDGbsf7oEzqTlLqUUDOeK8D8/jFUvQ==");
        if ((paramInt < 0) || (paramInt >= this.tabs.size()))
            return;
        TabInfo localTabInfo = this.tabs.get(paramInt);
        if (localTabInfo.redTouchUi == null)
            return;
        RedTouchUiEx localRedTouchUiEx = localTabInfo.redTouchUi;
        if (!localRedTouchUiEx.isVisible())
            return;
        // the opened tab's dot is read: its info turns unred before the view refreshes
        localRedTouchUiEx.getAppInfo().setRedType(0);
        localRedTouchUiEx.refresh();
        // The report key is recovered from the view through the bi-map's reverse lookup. The click
        // is then reported both for that key and for the value convertVersion gave for it.
        String str1 = (String)this.redTouchUiByKey.getKeyByValue(localRedTouchUiEx);
        this.redTouchManager.reportRedTouchClick(this.pluginInterface, str1);
        String str2 = (String)this.tabRedTouchInfos.get(str1);
        this.redTouchManager.reportRedTouchClick(this.pluginInterface, str2);
        // the locally created red dot is not reported
        if ((this.redAppInfo != null) && (localRedTouchUiEx.getAppInfo() == this.redAppInfo))
            return;
        // Values for the remaining dots follow bar position: 0 gives 100, 1 gives 102, 2 gives
        // 101, 3 gives 103, and 4 falls out of the switch to the final 104 report. Other positions
        // return without reporting.
        switch (paramInt)
        {
        default:
            return;
        case 0:
            VipComicReportUtils.report(this.pluginRuntime, "3014", "2", "40049", "", new String[] { "100" });
            return;
        case 1:
            VipComicReportUtils.report(this.pluginRuntime, "3014", "2", "40049", "", new String[] { "102" });
            return;
        case 2:
            VipComicReportUtils.report(this.pluginRuntime, "3014", "2", "40049", "", new String[] { "101" });
            return;
        case 3:
            VipComicReportUtils.report(this.pluginRuntime, "3014", "2", "40049", "", new String[] { "103" });
            return;
        case 4:
        }
        VipComicReportUtils.report(this.pluginRuntime, "3014", "2", "40049", "", new String[] { "104" });
    }

    @Override
    public void setLevel(int paramInt)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAUPYhVE3iy4L8Fd7azLE8Z0=");
        // The tab bar is moved instead of switching directly, so the change listener runs
        // switchToTab and a tab chosen by the page goes through the same path as a tap.
        if (this.tabBar != null)
            this.tabBar.setSelectedTab(paramInt, true);
    }

    @Override
    public void setEnabled(boolean paramBoolean)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAa4IIaCUYm6LhE5jSGf2WNi4AfLcrKxUdg==");
        // Hidden uses GONE rather than INVISIBLE, so the bar's space is released.
        if (this.tabBar != null)
            this.tabBar.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean handleMessage(Message paramMessage)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAeTriSDeO0TATVcfIUiSQCesvFfWGHLJMA==");
        boolean bool;
        // For message 10006, arg1 is a tab position: the tab bar moves and switches the fragment
        // through onTabChanged. Message 10004 needs a Boolean obj for tab bar visibility. Anything
        // else returns false, so other handlers can take it.
        if (paramMessage.what == 10006)
        {
            setLevel(paramMessage.arg1);
            bool = true;
        }
        else if ((paramMessage.what == 10004) && (paramMessage.obj instanceof Boolean))
        {
            setEnabled(((Boolean)paramMessage.obj).booleanValue());
            bool = true;
        }
        else
        {
            bool = false;
        }
        return bool;
    }

    @Override
    public void onTabChanged(int paramInt1, int paramInt2)
    {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaASABuxnrPfPrczeO/SluLkgmM+gxPeEaKXoaA12gNtfe");
        // Only the new position is used; the previous one, paramInt1, is ignored.
        selectTab(paramInt2);
    }

    @Override
    public void onTabReselected(int paramInt1, int paramInt2)
    {
        // A tab that is tapped again does nothing beyond logging.
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewY0y4Qktc2l0v+VattlXBzWqMkOqzQbM/Gmft27efXl6y6QgX5+00NmwSlxz+A0Djy5Mv5tByTaAVs/OZVbRqBoH7NBrBPjgdnTx+sDB+f/ljek9CUA2W9D");
    }
}
