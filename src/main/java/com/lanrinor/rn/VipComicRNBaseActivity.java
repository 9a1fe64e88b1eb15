/*
 * Hosts a React Native comic page. onCreate reads launch settings from the "options" intent extra,
 * builds the root view and title bar, and then either starts the RN module through the runtime's
 * manager or hands off to a web page through openH5Fallback. parseIntent must run first, because
 * the title text, bar theme, module and route ids, and fallback URL all come from the fields it
 * fills. applyBarTheme and adjustLayout style the title bar and content container. The lifecycle
 * overrides pause and resume RN through the manager held by the plugin runtime, and back presses
 * go to the BitApp instance manager.
 */
package com.lanrinor.rn;

import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.utils.VipComicWebViewHelper;
import com.tencent.bitapp.manager.BitAppInstanceManager;
import com.tencent.bitapp.preDownload.RNPreDownloadFacade;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.util.DisplayUtil;
import com.tencent.mobileqq.util.SystemUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.webview.build.WebViewBaseBuilder;
import com.tencent.mobileqq.webview.ui.WebViewTitlerBar;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import org.json.JSONObject;

import unnamed.ComicSearchClickListener;
import unnamed.CloseActivityClickListener;
import unnamed.ReportClickListener;
import unnamed.RNTouchForwardListener;
import unnamed.RNLoadTimingListener;
import unnamed.RNDoubleTapListener;
import com.lanrinor.R;

public class VipComicRNBaseActivity extends PluginRNBaseActivity implements DefaultHardwareBackBtnHandler
{
  /**
   * Reason codes passed to openH5Fallback and reported there; the same parameter also receives any
   * nonzero value of PluginRNUtils.getSupportLevel().
   */
  public static int ERROR_NOT_READY = -10000;
  public static int ERROR_MANAGER_NULL = -10001;
  public static int ERROR_NO_NETWORK = -10002;
  FrameLayout titleBarContainer;

  // Gives the helpers in package unnamed the title bar's container.
  public static FrameLayout getTitleBarContainer(VipComicRNBaseActivity activity)
  {
    return activity.titleBarContainer;
  }

  public GestureDetector gestureDetector;
  public int form;
  public Bundle launchOptions = new Bundle();
  public int barBackground;
  public FrameLayout contentContainer;
  /**
   * Reported by openH5Fallback; onCreate sets it to 1 only when the runtime's simple class name
   * equals BitAppInstanceManager.mAppInterfaceName, otherwise it stays 0.
   */
  public int rnActive;
  protected SystemBarCompact systemBar;
  public PluginRNRootView rnRootView;
  public ProgressBar progressBar;
  PluginRNRootView.IRNRootViewListener rootViewListener;
  public WebViewTitlerBar titleBar;
  /**
   * Milliseconds from the initTime in initialProperties to the moment parseIntent runs;
   * openH5Fallback reports it as text.
   */
  public long launchDelay;
  public VipComicPluginRuntime pluginRuntime;

  /**
   * Fills the launch fields from the JSON in the "options" extra, using each opt call's default
   * when a key is missing (bundleID 27, bundleVersion 1, form 0). Fields are assigned in order, so
   * when a later step throws, the earlier ones keep their parsed values and the rest keep whatever
   * they held before; the exception is only printed.
   */
  public void parseIntent(Intent paramIntent)
  {
    PreciseLogCat_raven.a().a(this, "d52Ls+1mewaBqfCLFdY3rtPbyN1hm6p1d56DS6Ue8JJJ3Iy+3+m6qomo8QPlJcoZC+3IhJCPICtpbBnO+NUq6w==");
    try
    {
      String str = paramIntent.getStringExtra("options");
      JSONObject localJSONObject1 = new JSONObject(str);
      this.bundleName = localJSONObject1.optString("debugModuleURL", "");
      this.moduleName = localJSONObject1.optString("bundleID", "27");
      this.routeName = localJSONObject1.optString("bundleVersion", "1");
      this.launchParams = localJSONObject1.optString("title", "");
      this.pageKey = localJSONObject1.optString("toUrl");
      this.barBackground = localJSONObject1.optInt("barBackground");
      this.form = localJSONObject1.optInt("form", 0);
      String strInitialProperties = localJSONObject1.optString("initialProperties");
      // The raw initialProperties string is stored before it is parsed, so the root view still
      // gets it even when it is not valid JSON.
      this.launchOptions.putString("initialProperties", strInitialProperties);
      JSONObject localJSONObject2 = new JSONObject(strInitialProperties);
      long initTime = localJSONObject2.optLong("initTime");
      // Example: an initTime 1500 ms before now gives launchDelay 1500. A missing initTime reads
      // as 0, which yields the full current epoch time. An empty or malformed initialProperties
      // throws at the parse above and leaves launchDelay at its previous value.
      this.launchDelay = (System.currentTimeMillis() - initTime);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle paramBundle) {
    PreciseLogCat_raven.a().a(this, "d52Ls+1mewaBqfCLFdY3rtPbyN1hm6p1d56DS6Ue8JJJ3Iy+3+m6qvhJVNDwGmKDyjHn7RSkWCQVsBzr/QkY7Q==");
    super.onCreate(paramBundle);
    this.onCreateStartTime = System.currentTimeMillis();
    parseIntent(getIntent());
    this.pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
    this.rnRootView = new PluginRNRootView(this, this.pluginRuntime);
    // systemBar is created only on this path, which is why applyBarTheme checks it for null.
    if (ImmersiveUtils.isSupporImmersive() == 1)
    {
      getWindow().addFlags(67108864);
        int translucentColor = getResources().getColor(R.color.translucent_status_bar_color);
      this.systemBar = new SystemBarCompact(this, true, translucentColor);
      this.systemBar.init();
      this.systemBar.b(-1);
      if ((!SystemUtil.b()) && (!SystemUtil.c()))
        this.systemBar.b(-4210753);
    }
    // The layout must be set before the findViewById lookups below; the root view is then added so
    // that it fills rn_content.
    setContentView(R.layout.vip_comic_rn);
    this.contentContainer = ((FrameLayout)findViewById(R.id.rn_content));
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(-1, -1);
    this.contentContainer.addView(this.rnRootView, localLayoutParams);
    this.titleBarContainer = ((FrameLayout)findViewById(R.id.title_container));
    this.titleBar = new WebViewTitlerBar(this, null, this.titleBarContainer);
    this.titleBar.c(this.launchParams);
    this.titleBar.a("返回");
    this.titleBar.getRightImageButton().setOnClickListener(new ComicSearchClickListener(this));
    this.titleBar.a().setOnClickListener(new CloseActivityClickListener(this));
    this.titleBar.b(R.drawable.vip_comic_right_search_yellow);
    this.titleBar.d(true);
    this.titleBar.getRightTextButton().setOnClickListener(new ReportClickListener(this));
    this.gestureDetector = new GestureDetector(this, new RNDoubleTapListener(this));
    this.titleBar.b().setOnTouchListener(new RNTouchForwardListener(this));
    WebViewBaseBuilder.ImmersiveParam localImmersiveParam = new WebViewBaseBuilder.ImmersiveParam();
    localImmersiveParam.a = this.contentContainer;
    localImmersiveParam.b = this.titleBarContainer;
    // adjustLayout casts both containers' layout params to RelativeLayout.LayoutParams, so both
    // views must sit directly in a RelativeLayout.
    if (ImmersiveUtils.isSupporImmersive() == 1)
      adjustLayout(true, localImmersiveParam);
    applyBarTheme(this.barBackground);
    this.rnRootView.setLaunchOptions(this.launchOptions);
    // The checks run in a fixed order, and the first failure picks the fallback reason: a nonzero
    // support level, then pre-download not ready (ERROR_NOT_READY), then no network
    // (ERROR_NO_NETWORK), then a null manager (ERROR_MANAGER_NULL). Each fallback finishes this
    // activity, and no later branch runs after it.
    int i = PluginRNUtils.getSupportLevel();
    if (i != 0)
    {
      openH5Fallback(i);
    }
    else if (!RNPreDownloadFacade.a())
    {
      openH5Fallback(ERROR_NOT_READY);
    }
    else if (!NetworkUtil.g(BaseApplicationImpl.getContext()))
    {
      openH5Fallback(ERROR_NO_NETWORK);
    }
    else
    {
      // Must come before initRootViewSimple, which receives rootViewListener; otherwise that call
      // would get null.
      initRootListener();
      if ((BitAppInstanceManager.mAppInterfaceName != null) && (this.pluginRuntime.getClass().getSimpleName().equals(BitAppInstanceManager.mAppInterfaceName)))
        this.rnActive = 1;
      // Manager 15 is cast to VipComicRNManager; onPause and onResume look it up the same way.
      VipComicRNManager localVipComicRNManager = (VipComicRNManager)this.pluginRuntime.getManager(15);
      this.initRNEndTime = System.currentTimeMillis();
      if (localVipComicRNManager == null)
      {
        openH5Fallback(ERROR_MANAGER_NULL);
      }
      else
      {
        if (!TextUtils.isEmpty(this.bundleName)) {}
        localVipComicRNManager.initRootViewSimple(this.moduleName, this.routeName, this.rnRootView, this.rootViewListener, VipComicPackageFactory.class);
      }
    }
  }

  /**
   * Zero selects the transparent style: a clear container, white texts, the arrow back background
   * and a search icon tinted white. Any other value selects the white background resource, black
   * title text, the skin button colours and the untinted icon. Both branches then show the title
   * text, the search icon and the container.
   */
  public void applyBarTheme(int paramInt) {
    PreciseLogCat_raven.a().a(this, "d52Ls+1mewaBqfCLFdY3rtPbyN1hm6p1d56DS6Ue8JJJ3Iy+3+m6qkNd8E88qJ2HPku6QQsAwIddLB6Qv2jUtf3YQVd7vcXU");
    // Multiplying every colour channel by 0 and adding 255 turns each pixel's RGB white while
    // keeping its alpha, so the icon keeps its shape.
    LightingColorFilter localLightingColorFilter = new LightingColorFilter(-16777216, -1);
    Drawable localDrawable = getResources().getDrawable(R.drawable.vip_comic_right_search_yellow);
    if (paramInt == 0) {
      if (this.systemBar != null) {
        this.systemBar.a(false, 0);
        this.systemBar.a(false);
      }
      this.titleBarContainer.setBackgroundColor(0);
      this.titleBar.b().setTextColor(-1);
      this.titleBar.a().setTextColor(-1);
      this.titleBar.a().setBackgroundResource(R.drawable.title_arrow_bg);
      localDrawable.setColorFilter(localLightingColorFilter);
    } else {
      if (this.systemBar != null) {
        this.systemBar.a(true, 0);
        this.systemBar.a(true);
      }
      this.titleBarContainer.setBackgroundResource(R.drawable.vip_comic_title_bar_white_bg);
      this.titleBar.b().setTextColor(-16777216);
      this.titleBar.a().setTextColor(getResources().getColorStateList(R.color.skin_color_button_typeface));
      this.titleBar.a().setBackgroundResource(R.drawable.top_back_left_selector);
      localDrawable.clearColorFilter();
    }
    this.titleBar.b().setVisibility(View.VISIBLE);
    this.titleBar.getRightImageButton().setImageDrawable(localDrawable);
    this.titleBar.a(true);
    this.titleBarContainer.setVisibility(View.VISIBLE);
  }

  public void initRootListener() {
    PreciseLogCat_raven.a().a(this, "d52Ls+1mewaBqfCLFdY3rtPbyN1hm6p1d56DS6Ue8JJJ3Iy+3+m6quKmB5NDN4jn+G6hLvV0s6jMUbHKrspFDQ==");
    this.rootViewListener = new RNLoadTimingListener(this);
  }

  /**
   * Logs and reports the reason with status 2 and zero timings, then opens the web activity at
   * pageKey (the "toUrl" option) and finishes this one. It is only called from onCreate, so the
   * rnActive and launchDelay it reports are whatever parseIntent and onCreate had set by then.
   */
  public void openH5Fallback(int paramInt) {
    PreciseLogCat_raven.a().a(this, "d52Ls+1mewaBqfCLFdY3rtPbyN1hm6p1d56DS6Ue8JJJ3Iy+3+m6qnyA1hIXHMRKXhjG45J9Vnw=");
    if (QLog.isColorLevel())
      QLog.i("VipComicRNBaseActivity", QLog.CLR, "useH5 reason=" + paramInt);
    PluginRNUtils.reportTimeCost(this.pluginRuntime, paramInt, 2, this.form, 0L, 0L, 0L, 0L, 0L, 0L, this.rnActive, 0L, "" + this.launchDelay);
    Intent localIntent = new Intent(this, VipComicWebViewHelper.getWebActivityClass());
    localIntent.putExtra("url", this.pageKey);
    startActivity(localIntent);
    finish();
  }

  @Override
  protected void onPause() {
    PreciseLogCat_raven.a().a(this, "d52Ls+1mewaBqfCLFdY3rtPbyN1hm6p1d56DS6Ue8JJJ3Iy+3+m6qp127sHWmr2N7HMeNwbBaQM=");
    super.onPause();
    // The manager is fetched only to check that it exists; pauseRN itself is static.
    VipComicRNManager localVipComicRNManager = (VipComicRNManager)this.pluginRuntime.getManager(15);
    if (localVipComicRNManager != null)
      VipComicRNManager.pauseRN();
  }

  @Override
  protected void onResume() {
    PreciseLogCat_raven.a().a(this, "d52Ls+1mewaBqfCLFdY3rtPbyN1hm6p1d56DS6Ue8JJJ3Iy+3+m6qgukv+3Obo45MBqDXmFZbso=");
    super.onResume();
    if (this.pluginRuntime != null) {
      // Records this activity as the runtime's top activity on every resume, before resuming RN
      // with this activity as the host.
      this.pluginRuntime.mTopActivity = this;
      VipComicRNManager localVipComicRNManager = (VipComicRNManager)this.pluginRuntime.getManager(15);
      if (localVipComicRNManager != null)
        VipComicRNManager.resumeRN(this);
    }
  }

  @Override
  public void onBackPressed() {
    PreciseLogCat_raven.a().a(this, "d52Ls+1mewaBqfCLFdY3rtPbyN1hm6p1d56DS6Ue8JJJ3Iy+3+m6qm6iKyZFZP1d4xEzjf6Y4bhuDyV8hzy2Yg==");
    // Back presses go to the BitApp instance manager when one exists; the default handling runs
    // directly only when getInstance returns null.
    BitAppInstanceManager instance = BitAppInstanceManager.getInstance();
    if (instance != null)
      instance.onBackPressed();
    else
      super.onBackPressed();
  }

  /**
   * The DefaultHardwareBackBtnHandler callback calls super directly, because calling onBackPressed
   * here would send the press back to the instance manager.
   */
  public void invokeDefaultOnBackPressed() {
    PreciseLogCat_raven.a().a(this, "d52Ls+1mewaBqfCLFdY3rtPbyN1hm6p1d56DS6Ue8JJJ3Iy+3+m6qnYG8qlMEygSp8Xqv8u33MJQ1UG+e+LHZrgrAo2W2f5uLsIarWCOlUc=");
    super.onBackPressed();
  }

  /**
   * Both branches place the title container below the status bar by giving it a top margin of
   * ImmersiveUtils.a(this). With true, the content loses its top margin and its BELOW rule, so it
   * starts at the parent's top in the same area as the title container. With false, the content's
   * top margin is that value plus DisplayUtil.a(this, 50.0F). onCreate only calls it with true.
   */
  protected void adjustLayout(boolean paramBoolean, WebViewBaseBuilder.ImmersiveParam paramImmersiveParam) {
    PreciseLogCat_raven.a().a(this, "d52Ls+0pdyyIirSWBkS6rnOxhG4hi8t0b08BP3Cu3WFV0Eu+9+j0je1OxfSlWTyLR5Mw73nQ829nTctJkL33W+xkC0itShxPHYn+QBIoIP0lKicIBa7Hnu==");
    if (QLog.isColorLevel())
      QLog.d("VipComicRNBaseActivity", QLog.CLR, "adjustLayout");
    int statusBarHeight = ImmersiveUtils.a(this);
    if (paramBoolean)
    {
      RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)paramImmersiveParam.b.getLayoutParams();
      localLayoutParams1.topMargin = statusBarHeight;
      paramImmersiveParam.b.setLayoutParams(localLayoutParams1);
      RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)paramImmersiveParam.a.getLayoutParams();
      localLayoutParams2.topMargin = 0;
      // clear the BELOW rule so the content sits under the title bar
      localLayoutParams2.addRule(3, 0);
      paramImmersiveParam.a.setLayoutParams(localLayoutParams2);
    }
    else
    {
      RelativeLayout.LayoutParams localLayoutParams3 = (RelativeLayout.LayoutParams)paramImmersiveParam.b.getLayoutParams();
      localLayoutParams3.topMargin = statusBarHeight;
      paramImmersiveParam.b.setLayoutParams(localLayoutParams3);
      RelativeLayout.LayoutParams localLayoutParams4 = (RelativeLayout.LayoutParams)paramImmersiveParam.a.getLayoutParams();
      localLayoutParams4.topMargin = (statusBarHeight + DisplayUtil.a(this, 50.0F));
      paramImmersiveParam.a.setLayoutParams(localLayoutParams4);
    }
  }
}
