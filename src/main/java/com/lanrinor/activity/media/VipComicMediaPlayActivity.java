/*
 * Plays a comic video section, either full-screen in landscape or in a portrait split layout with
 * a web detail page below it. Its comic id, section id, cloud url, player type and layout flags
 * come from the launching intent. onCreate builds the container and applies the first orientation,
 * then shows a loading tip (player type 0) or calls initPlayer. initPlayer picks a player and may
 * switch type 1 to 2, and the views come from initView before startPlay hands playback to a
 * VipComicMediaUiController. Every orientation change goes through setOrientation, and helpers in
 * another package reach private state through the static access methods.
 */
package com.lanrinor.activity.media;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.activity.fragment.VipComicWebFragment;
import com.lanrinor.activity.fragment.VipComicWebFragmentBaseActivity;
import com.lanrinor.app.VipComicObservable;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.fragment.FragmentTransaction;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.widget.media.IVideoPlayer;
import com.lanrinor.widget.media.MediaControllerView;
import com.lanrinor.widget.media.QGameVideoPlayer;
import com.lanrinor.widget.media.TencentVideoPlayer;
import com.tencent.biz.pubaccount.PublicAccountBrowser;
import com.tencent.biz.widgets.ElasticHorScrView;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.pluginsdk.PluginInterface;
import com.tencent.mobileqq.statistics.DcReportUtil;
import com.tencent.mobileqq.video.VipVideoManager;
import com.tencent.mobileqq.webview.swift.component.SwiftBrowserCookieMonster;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheetHelper;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicJumpActivity;
import cooperation.comic.VipComicReportUtils;
import cooperation.comic.VipComicSoHelper;
import cooperation.comic.utils.QQComicPluginBridge;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ComicObservableCallback;
import unnamed.ShareItemClickListener;
import unnamed.ShareSheetLayoutTask;
import unnamed.PlayerDiversionObserver;
import unnamed.VideoPlayerListener;
import unnamed.PortraitOrientationListener;
import unnamed.ProgressUploadTask;
import unnamed.InitPlayerTask;
import unnamed.RetryClickListener;
import unnamed.HideQualityTipTask;
import unnamed.ShareCancelClickListener;
import unnamed.VideoComponentCallback;
import com.lanrinor.R;

public class VipComicMediaPlayActivity extends VipComicWebFragmentBaseActivity
{
  /**
   * Null until initPlayer runs. For player type 0 that happens only through a later call, such as
   * launch on this activity.
   */
  IVideoPlayer videoPlayer;
  private View videoView;
  public MediaControllerView controllerView;
  private FrameLayout playerContainer;
  public VipComicMediaUiController uiController;
  /**
   * Last orientation applied by setOrientation, or -1 when none has been applied.
   */
  private int requestedOrientation = -1;
  /**
   * True when the intent's key_is_fullscreen is false. It turns on the split layout, orientation
   * detection and the portrait report codes.
   */
  private boolean portrait;
  /**
   * Read from the intent and applied to the controller at the end of initPlayer, only if a
   * controller exists by then.
   */
  private boolean locked;
  /**
   * Container height used when orientation 1 is applied. It keeps its initial value until
   * initPortraitLayout computes it, so only portrait mode has a real height here.
   */
  private int portraitVideoHeight = -2;
  protected View loadingView;
  protected TextView loadingTip;
  protected ImageView loadingIcon;
  protected TextView loadingText;
  protected TextView retryButton;
  public TextView definitionTip;
  private String comicId;
  private String sectionId;
  private String cloudUrl;
  /**
   * When true, exitPlayer opens the comic detail page before finishing and passes
   * returnToHomeFromDetail along.
   */
  private boolean returnToDetail;
  private boolean returnToHomeFromDetail;
  /**
   * Whether the base web-activity features run; onCreate switches them off for this screen.
   */
  boolean baseFeatureEnabled = true;
  private int picOffsetRatio;
  /**
   * Taken from key_type (default 100) and passed to the UI controller and to openComicDetail.
   */
  private int type;
  /**
   * 0 waits with a loading tip, 1 uses the QGameVideoPlayer with the cloud url, and other values
   * use the other player. initPlayer may rewrite 1 to 2.
   */
  private int playerType = 0;
  /**
   * Set once initView has added its views, so later initView calls leave the container untouched.
   */
  private boolean playerInitialized;
  /**
   * Byte arrays by string key, reached only through accessDataCache; nothing in this class reads
   * or fills it.
   */
  private Map<String, byte[]> dataCache = new HashMap();
  /**
   * When set, notifyVideoChanged asks it instead of handleVideoChanged.
   */
  private VipComicMediaPlayActivity$OnVideoChangedListener videoChangedListener;
  public VipComicManager comicManager;
  protected VipComicBusinessHandler businessHandler;
  private ActionSheet actionSheet;
  private TextView shareTitleView;
  private OrientationEventListener orientationListener;
  /**
   * Added to the comic observable in onCreate and removed in onDestroy.
   */
  private VipComicObservable.ObCallback comicObserver = new ComicObservableCallback(
    this);

  /**
   * Added to the plugin runtime in onCreate and removed in onDestroy.
   */
  private VipComicBusinessObserver businessObserver = new PlayerDiversionObserver(
    this);

  // Accessors used by the helper classes in the other package.
  public static int accessType(VipComicMediaPlayActivity activity) {
    return activity.type;
  }

  public static ActionSheet accessActionSheet(VipComicMediaPlayActivity activity) {
    return activity.actionSheet;
  }

  public static String accessComicId(VipComicMediaPlayActivity activity) {
    return activity.comicId;
  }

  public static Map accessDataCache(VipComicMediaPlayActivity activity) {
    return activity.dataCache;
  }

  public static void accessInitPlayer(VipComicMediaPlayActivity activity) {
    activity.initPlayer();
  }

  public static boolean accessInitView(VipComicMediaPlayActivity activity) {
    return activity.initView();
  }

  public static int accessPlayerType(VipComicMediaPlayActivity activity) {
    return activity.playerType;
  }

  public static String accessSectionId(VipComicMediaPlayActivity activity) {
    return activity.sectionId;
  }

  public static void accessHideLoading(VipComicMediaPlayActivity activity) {
    activity.hideLoading();
  }

  public static void accessStartPlay(VipComicMediaPlayActivity activity) {
    activity.startPlay();
  }

  /**
   * Reads every launch setting from the intent, lays out portrait or landscape mode, and creates
   * the player unless the type is 0. It then sends the open reports and registers the observers
   * that onDestroy removes.
   */
  @Override
  @TargetApi(11)
  public void onCreate(Bundle savedInstanceState) {
    if (QLog.isColorLevel()) {
      QLog.d("VipComicMediaPlayActivity", QLog.CLR, ">>>>>>>>>>>>>>> player on create.");
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vip_comic_media_player_activity);

    // Neither these flags nor the one added further down are cleared anywhere in this class.
    getWindow().setFlags(1024, 1024);
    getWindow().addFlags(128);

    getWindow().setBackgroundDrawable(null);

    // The business handler must be set before initView runs, because initView calls
    // reqComicPlayerDiversionInfo on it.
    this.comicManager = ((VipComicManager)pluginRuntime.getManager(8));
    this.businessHandler = ((VipComicBusinessHandler)pluginRuntime.getBusinessHandler(1));

    this.baseFeatureEnabled = false;
    this.comicId = getIntent().getStringExtra("key_comic_id");
    this.sectionId = getIntent().getStringExtra("key_section_id");
    this.cloudUrl = getIntent().getStringExtra("key_cloud_url");
    this.returnToDetail = getIntent().getBooleanExtra("key_return_to_detail", false);
    this.returnToHomeFromDetail = getIntent().getBooleanExtra("key_return_to_home_from_detail", false);
    this.picOffsetRatio = getIntent().getIntExtra("key_pic_offset_ratio", 0);
    this.type = getIntent().getIntExtra("key_type", 100);
    this.playerType = getIntent().getIntExtra("key_video_player_type", 0);

    // key_is_fullscreen defaults to true, so an intent without it gives landscape full-screen
    // mode.
    this.portrait = (!getIntent().getBooleanExtra("key_is_fullscreen", true));
    this.locked = getIntent().getBooleanExtra("key_is_player_locked", false);

    // Must run before the orientation request below, because it computes portraitVideoHeight,
    // which setOrientation uses for orientation 1. It also adds the web fragment.
    if (this.portrait) {
      initPortraitLayout();
    }
    this.playerContainer = ((FrameLayout)findViewById(R.id.vip_comic_video_layout));
    this.playerContainer.setBackgroundColor(-16777216);

    // This first request already resizes the container and switches the system UI, even though no
    // controller exists yet.
    if (this.portrait) {
      requestOrientation(1);
    } else {
      requestOrientation(0);
    }

    // Reset so that initView's own request is not skipped. Without it, in landscape mode the guard
    // in setOrientation sees an orientation already applied and returns, so the controller would
    // never get enterFullscreen.
    this.requestedOrientation = (-1);

    // Type 0 shows only a full-size loading tip; initPlayer hides it once a player is created
    // later.
    if (this.playerType == 0) {
      this.loadingTip = new TextView(this);
      this.loadingTip.setText("正在加载中...");
      this.loadingTip.setTextColor(-1);
      this.loadingTip.setGravity(Gravity.CENTER);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
      this.loadingTip.setLayoutParams(params);
      this.loadingTip.setVisibility(View.VISIBLE);
      this.playerContainer.addView(this.loadingTip);
    } else {
      initPlayer();
    }

    // Sends the record "play_open|<comicId>|<sectionId>|msd|0|0|".
    reportPlayEvent("play_open", this.comicId, this.sectionId, "msd", 0, 0, "");

    // Portrait and landscape send different report codes; both pass the section id as the extra
    // value.
    if (this.portrait)
      VipComicReportUtils.reportWithContext(pluginRuntime, "3051", "3", "300033", this.comicId, 
        VipComicHelper.sourceFrom, 
        VipComicHelper.reportChannel, 
        VipComicHelper.pageId, 
        VipComicHelper.reportModule, 
        VipComicHelper.reportPosition, "", new String[] { this.sectionId });
    else {
      VipComicReportUtils.reportWithContext(pluginRuntime, "3003", "1", "100032", this.comicId, 
        VipComicHelper.sourceFrom, 
        VipComicHelper.reportChannel, 
        VipComicHelper.pageId, 
        VipComicHelper.reportModule, 
        VipComicHelper.reportPosition, "", new String[] { this.sectionId });
    }

    if (Build.VERSION.SDK_INT >= 11);

    getWindow().addFlags(256);

    pluginRuntime.setActiveComicId(this.comicId, true);
    pluginRuntime.getComicObservable().addObserver(this.comicObserver);
    pluginRuntime.addObserver(this.businessObserver);


    // A nonzero source overwrites the shared VipComicHelper report context for later reports. It
    // sets the source, the action and either the page name (portrait) or page id "3003"
    // (landscape), then updateReportContext applies them.
    int fromType = getIntent().getIntExtra("reportSourceFrom", 0);
    if (fromType != 0) {
      VipComicHelper.sourceFrom = fromType + "";
      if ((TextUtils.isEmpty(VipComicHelper.sourceFrom)) || ("NULL".equalsIgnoreCase(VipComicHelper.sourceFrom))) {
        QLog.e("VipComicMediaPlayActivity", QLog.USR, "[mediaPlayer] from is null");
      }
      else if (QLog.isColorLevel()) {
        QLog.d("VipComicMediaPlayActivity", QLog.CLR, "[mediaPlayer] from is " + VipComicHelper.sourceFrom);
      }
      VipComicHelper.actionFrom = getIntent().getStringExtra("reportActionFrom");
      if (this.portrait) {
        String url = getIntent().getStringExtra("url");
        // A null or malformed url makes new URL throw, and the catch leaves pageName as it was.
        // For the path "/a/detail", lastIndexOf gives 2 and substring(3) yields "detail".
        try {
          URL uri = new URL(url);
          // The page name is the last path segment of the url.
          VipComicHelper.pageName = uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1);
        } catch (Exception e) {
        }
      } else {
        VipComicHelper.pageId = "3003";
      }
      VipComicHelper.updateReportContext();
    }
    if (QLog.isColorLevel()) {
      QLog.d("VipComicMediaPlayActivity", QLog.CLR, ">>>>>>>>>>>>>>> player on create done.");
    }
  }

  /**
   * Picks the player type, creates and configures the player, and then builds the views and starts
   * playback, but only if the video component is already present. When the component still has to
   * be downloaded, this method builds no views.
   */
  private void initPlayer()
  {
    // The type 0 tip is hidden because a player now takes its place.
    if (this.loadingTip != null) {
      this.loadingTip.setVisibility(View.GONE);
    }
    // For example, type 1 with an empty cloud url becomes 2 and then takes the initialize path
    // below.
    if ((this.playerType == 1) && (TextUtils.isEmpty(this.cloudUrl))) {
      this.playerType = 2;
      if (QLog.isColorLevel()) {
        QLog.d("VipComicMediaPlayActivity", QLog.CLR, "cloud url is null");
      }
    }
    if (this.playerType == 1) {
      // The native library load result is stored on the runtime. A success is not repeated, while
      // a failure is tried again on the next player start, and each failure falls back to type 2.
      if (!pluginRuntime.mIsPlayerSoInited) {
        pluginRuntime.mIsPlayerSoInited = pluginRuntime.initPlayerSo();
      }
      if (!pluginRuntime.mIsPlayerSoInited) {
        if (QLog.isColorLevel()) {
          QLog.d("VipComicMediaPlayActivity", QLog.CLR, "player so init failure");
        }
        VipComicSoHelper.onPlayerSoInitFailed();
        this.playerType = 2;
      }
    }
    // Type 2 needs VipVideoManager initialized before its player is created below.
    if (this.playerType == 2) {
      VipVideoManager.initialize(getApplication());
    }

    // Only type 1 gets the QGameVideoPlayer with a cookie as extra info; any other type gets the
    // other player.
    if (this.playerType == 1) {
      QGameVideoPlayer gamePlayer = new QGameVideoPlayer();
      gamePlayer.setExtraInfo(SwiftBrowserCookieMonster.getCookie("http://www.qq.com"));
      this.videoPlayer = gamePlayer;
    } else {
      this.videoPlayer = new TencentVideoPlayer();
    }
    // init and the encrypt callback must be set before initView asks the player for its view.
    this.videoPlayer.init(this, pluginRuntime);
    this.videoPlayer.setEncryptCallback(new VideoPlayerListener(this));

    // A missing component makes checkVideoComponent show the loading view, start a download and
    // return false, so neither initView nor startPlay runs here. If initView fails, the activity
    // finishes.
    if (checkVideoComponent()) {
      if (!initView())
        finish();
      else
        startPlay();
    }
    // Applies only when initView has already created the controller.
    if ((this.locked) && (this.controllerView != null)) {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicMediaPlayActivity", QLog.CLR, "lock the player controller!");
      }
      this.controllerView.setLockState(true);
    }
  }

  /**
   * On regaining focus, the full-screen system UI is put back unless the controller is in
   * small-screen mode. With no controller yet it is always put back.
   */
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    if ((hasFocus) && ((this.controllerView == null) || (!this.controllerView.isSmallScreen())))
      enterFullscreenUi(getWindow().getDecorView());
  }

  /**
   * Passes the interface to an existing controller. If it arrives before initView, initView hands
   * it over when the controller is created.
   */
  @Override
  public void onPluginInterfaceReady(PluginInterface pi)
  {
    super.onPluginInterfaceReady(pi);
    if (this.controllerView != null)
      this.controllerView.setPluginInterface(pi);
  }

  // Portrait mode shows the video on top and the web detail page below it.
  private void initPortraitLayout() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    // The height is 0.566 of the shorter screen side. A 1080×1920 screen gives 1080 × 0.566 =
    // 611.28, cast to 611 px.
    this.portraitVideoHeight = ((int)(Math.min(dm.widthPixels, dm.heightPixels) * 0.566F));
    if (QLog.isColorLevel()) {
      QLog.d("VipComicMediaPlayActivity", QLog.CLR, "Port Video Height = " + this.portraitVideoHeight);
    }

    // Enabled here and again in onResume, and disabled in onPause, each time only in portrait
    // mode.
    this.orientationListener = new PortraitOrientationListener(this, this, 2);
    if (this.orientationListener.canDetectOrientation()) {
      this.orientationListener.enable();
      if (QLog.isColorLevel()) {
        QLog.d("VipComicMediaPlayActivity", QLog.CLR, "Enable orientation detect");
      }

    }

    // getIntent returns the activity's own intent, so these extras change it as well as what the
    // web fragment receives.
    Intent intent = getIntent();
    intent.putExtra("window_no_title", false);
    intent.putExtra("activityNoTitle", true);

    // The web fragment fills video_detail_container; setOrientation pauses its web view for
    // full-screen and resumes it for orientation 1.
    FragmentTransaction t = getComicFragmentManager().beginTransaction();
    this.webFragment = new VipComicWebFragment(intent);
    t.add(R.id.video_detail_container, this.webFragment);
    t.show(this.webFragment);
    t.commit();
  }

  /**
   * Runs its setup once per activity. It returns false only when an exception was thrown, after
   * reporting play_initfail with code 100.
   */
  private boolean initView() {
    boolean ret = true;
    try {
      if (!this.playerInitialized) {
        // A null player view is tolerated: the controller is still created and added.
        this.videoView = this.videoPlayer.getPlayerView();
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(-1, -1);
        if (this.videoView != null) {
          // The platform's TextureView rejects background drawables, so only other view types get
          // the colour.
          if (!(this.videoView instanceof TextureView)) {
            this.videoView.setBackgroundColor(-16777216);
          }
          this.videoView.setLayoutParams(viewParams);
          this.videoView.setVisibility(View.VISIBLE);
          this.playerContainer.addView(this.videoView);
        }

        // Added after the video view so that it draws on top of it.
        this.controllerView = new MediaControllerView(this);
        this.controllerView.setLayoutParams(viewParams);
        this.controllerView.setComicId(this.comicId);
        if (this.pluginInterface != null) {
          this.controllerView.setPluginInterface(this.pluginInterface);
        }
        this.playerContainer.addView(this.controllerView);
        // Repeats the orientation request now that a controller exists, so enterFullscreen or
        // enterCompactMode reaches it. Portrait mode also shows the controls for 3000 ms.
        if (this.portrait) {
          requestOrientation(1);
          this.controllerView.showControls(3000L);
        } else {
          requestOrientation(0);
        }

        this.playerInitialized = true;
        // Sent once per activity, on the first view setup.
        this.businessHandler.reqComicPlayerDiversionInfo(this.comicId);
      }
    } catch (Exception e) {
      e.printStackTrace();
      reportPlayEvent("play_initfail", this.comicId, this.sectionId, "msd", 100, -1, "initview exception");

      if (QLog.isColorLevel()) {
        QLog.d("VipComicMediaPlayActivity", QLog.CLR, "initView Exception msg=" + e.getMessage());
      }
      ret = false;
    }
    return ret;
  }

  /**
   * Returns false when there is no UI controller or no current section. Otherwise it returns the
   * listener's answer, or the false from handleVideoChanged when no listener is set.
   */
  public boolean notifyVideoChanged() {
    boolean ret = false;
    if ((this.uiController != null) && (this.uiController.getSection() != null)) {
      ComicSection section = this.uiController.getSection();
      if (QLog.isColorLevel()) {
        QLog.d("VipComicMediaPlayActivity", QLog.CLR, "on video change, sectionId=" + section.sectionId + ", sectionNum=" + section.sectionIndex);
      }

      ret = this.videoChangedListener != null ? this.videoChangedListener.onVideoChanged(section.sectionId, section.sectionIndex) : handleVideoChanged(section.sectionId, section.sectionIndex);
    }
    return ret;
  }

  /**
   * Passes override true, so the system auto-rotate setting is not checked.
   */
  public void requestOrientation(int orientation)
  {
    setOrientation(orientation, true);
  }

  /**
   * 1 gives the portrait layout with the container at portraitVideoHeight, while 0 and 2 give a
   * full-size container and full-screen UI. With override false, the request goes through only
   * when auto-rotate is on.
   */
  @TargetApi(9)
  public void setOrientation(int orientation, boolean override)
  {
    // Skips when a landscape-mode activity already has an orientation, when the same one is
    // already applied, or when -1 is asked. It also skips while the share sheet shows or the
    // controller is locked. Example: portrait mode at 1 asking for 1 returns at the second test.
    if (((this.requestedOrientation != -1) && (!this.portrait)) || (this.requestedOrientation == orientation) || (orientation == -1) || ((this.actionSheet != null) && (this.actionSheet.isShowing())) || ((this.controllerView != null) && (this.controllerView.isControlLocked()))) {
      return;
    }

    // Without override, follow the system auto-rotate setting.
    if (!override) {
      // A missing setting reads as 0. Zero means auto-rotate is off, and the request is dropped.
      int status = Settings.System.getInt(getContentResolver(), "accelerometer_rotation", 0);

      if (status == 0) {
        return;
      }
    }
    this.requestedOrientation = orientation;
    int screenOrientation;
    if (this.requestedOrientation == 1) {
      screenOrientation = 1;
    } else if (this.requestedOrientation == 0) {
      screenOrientation = 0;
    } else if (this.requestedOrientation == 2) {
      // For 2, the value passed on depends on whether the API level is at least 9.
      screenOrientation = Build.VERSION.SDK_INT >= 9 ? 8 : 0;
    } else {
      // Any other code, for example 3, maps to 1 in portrait mode and 0 otherwise, while
      // requestedOrientation keeps 3. The container then gets full size because 3 is not 1.
      screenOrientation = this.portrait ? 1 : 0;
    }
    getOutActivity().setRequestedOrientation(screenOrientation);

    int width = -1;
    int height = this.requestedOrientation != 1 ? -1 : this.portraitVideoHeight;
    ViewGroup.LayoutParams lp = this.playerContainer.getLayoutParams();
    lp.width = width;
    lp.height = height;
    this.playerContainer.setLayoutParams(lp);

    // Any orientation but 1 counts as full-screen: the web page pauses, the controller goes
    // full-screen and the system UI is hidden. 1 reverses each step.
    if (this.requestedOrientation != 1) {
      if (this.webFragment != null) {
        this.webFragment.pauseWebView();
      }
      if (this.controllerView != null) {
        this.controllerView.enterFullscreen();
        if (this.controllerView.isDanmuShown())
          this.controllerView.setDanmuToggle(1);
      }
      enterFullscreenUi(getWindow().getDecorView());
    } else {
      if (this.webFragment != null) {
        this.webFragment.resumeWebView();
      }
      if (this.controllerView != null) {
        this.controllerView.enterCompactMode();
      }
      exitFullscreenUi(getWindow().getDecorView());
    }
  }

  /**
   * Joins the seven fields with "|" into one record, with extraInfo last and no trailing
   * separator. For example, ("play_initfail","c1","s1","msd",100,-1,"x") gives
   * "play_initfail|c1|s1|msd|100|-1|x". A null string field shows as "null".
   */
  public void reportPlayEvent(String action, String comicId, String vid, String quality, int errorCode, int errorType, String extraInfo)
  {
    action = action + "|";
    comicId = comicId + "|";
    vid = vid + "|";
    quality = quality + "|";
    String errorCodePart = errorCode + "|";
    String errorTypePart = errorType + "|";
    DcReportUtil.reportDc(null, "b_sng_qqvip_lanrinor|mediaplay", action + comicId + vid + quality + errorCodePart + errorTypePart + extraInfo, true);
  }

  /**
   * An empty section id only logs, and an empty comic id reports play_initfail with code 102.
   * Otherwise a new UI controller is created and checks the network before playing.
   */
  private void startPlay()
  {
    if (TextUtils.isEmpty(this.sectionId)) {
      if (QLog.isColorLevel())
        QLog.d("VipComicMediaPlayActivity", QLog.CLR, "No vid, it might be a webview with video.");
    }
    else if (TextUtils.isEmpty(this.comicId)) {
      reportPlayEvent("play_initfail", this.comicId, this.sectionId, "msd", 102, -1, "start play params exception");
      if (QLog.isColorLevel())
        QLog.i("VipComicMediaPlayActivity", QLog.CLR, "comicID or vid is null, vid = " + this.sectionId + ", comicId = " + this.comicId);
    }
    else
    {
      if (QLog.isColorLevel()) {
        QLog.i("VipComicMediaPlayActivity", QLog.CLR, "startPlay : vid = " + this.sectionId + ", comicId = " + this.comicId);
      }
      this.uiController = VipComicMediaUiController.create(this, this.videoPlayer, this.controllerView, this.sectionId, this.cloudUrl, this.comicId, this.type, this.playerType);

      this.uiController.checkNetworkAndPlay();
    }
  }

  public int getPicOffsetRatio() {
    return this.picOffsetRatio;
  }

  /**
   * The progress upload reads the current position before stop runs below. The slide animation
   * applies to the detail page opened just above.
   */
  public void exitPlayer() {
    if (this.returnToDetail) {
      VipComicManager.openComicDetail(this, this.comicId, "3003", this.type, this.returnToHomeFromDetail, null, false);

      overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    uploadProgress(true);
    if (this.videoPlayer != null) {
      this.videoPlayer.stop(false);
    }
    finish();
  }

  public void uploadProgressQuietly() {
    uploadProgress(false);
  }

  /**
   * Reads the position on the calling thread, cast from long to int, and posts the upload to
   * ThreadManager. Nothing is sent until the UI controller has both a comic and a section.
   */
  public void uploadProgress(boolean updateDownload) {
    if ((this.videoPlayer != null) && (this.uiController != null) && (this.uiController.getComic() != null) && (this.uiController.getSection() != null)) {
      Comic comic = this.uiController.getComic();
      ComicSection section = this.uiController.getSection();
      int decodePosition = (int)this.videoPlayer.getCurrentPosition();
      ThreadManager.post(new ProgressUploadTask(this, comic, section, decodePosition, updateDownload), 5, null, true);
    }
  }

  /**
   * Called from this activity, it reuses the page. An empty section id means the page is still
   * waiting, so the new settings are stored and the player is created on the UI thread or playback
   * starts. With a section already set, the controller jumps to vid. Other callers start a new
   * activity through the plugin bridge.
   */
  public static void launch(Activity from, String comicId, String vid, String cloudUrl, int picOffset, boolean returnToDetail, int reportFrom, boolean isFromMsg, boolean isFullscreen, int playerType)
  {
    if ((from instanceof VipComicMediaPlayActivity)) {
      VipComicMediaPlayActivity mediaPlayActivity = (VipComicMediaPlayActivity)from;

      // Reuse the running player page instead of starting a new one.
      if (TextUtils.isEmpty(mediaPlayActivity.sectionId))
      {
        // comicId, returnToDetail, reportFrom and isFullscreen are not applied on reuse; the
        // activity keeps its own.
        mediaPlayActivity.sectionId = vid;
        mediaPlayActivity.picOffsetRatio = picOffset;
        mediaPlayActivity.cloudUrl = cloudUrl;
        mediaPlayActivity.playerType = playerType;

        if (mediaPlayActivity.videoPlayer == null)
          mediaPlayActivity.runOnUiThread(new InitPlayerTask(mediaPlayActivity));
        else
          mediaPlayActivity.startPlay();
      }
      else if (mediaPlayActivity.controllerView != null) {
        mediaPlayActivity.controllerView.jumpToSection(vid);
      }
    } else {
      Intent intent = new Intent(from, VipComicMediaPlayActivity.class);
      intent.putExtra("key_comic_id", comicId);
      intent.putExtra("key_section_id", vid);
      intent.putExtra("key_cloud_url", cloudUrl);
      intent.putExtra("key_pic_offset_ratio", picOffset);
      intent.putExtra("key_return_to_detail", returnToDetail);
      intent.putExtra("key_type", reportFrom);
      intent.putExtra("key_is_fullscreen", isFullscreen);
      intent.putExtra("key_video_player_type", playerType);

      intent.putExtra("params_remote_connect_at_launch", true);

      // With isFullscreen false and comicId "c1", this becomes
      // "init_player=1&ADTAG=comic.plugin.fav&id=c1" before buildJumpUrl wraps it. onCreate later
      // reads this url for the portrait page name.
      String url = "";
      if (!isFullscreen) {
        url = "init_player=1&";
      }
      url = url + "ADTAG=comic.plugin.fav&id=" + comicId;
      url = VipComicJumpActivity.buildJumpUrl("comicDetailVideo", null, null, "1", "354", null, url);

      intent.putExtra("url", url);

      if (isFromMsg) {
        intent.addFlags(67108864);
      }
      QQComicPluginBridge.launchPluginActivity(from, intent, VipComicMediaPlayActivity.class.getName(), null);
    }
  }

  /**
   * Without window focus every key is refused. In portrait mode, Back while full-screen only
   * returns to orientation 1; otherwise it reports and exits. Any exception turns into false.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean ret;
    try {
      if (!hasWindowFocus()) {
        ret = false;
      } else if (keyCode == KeyEvent.KEYCODE_BACK) {
        String consumeTime;
        if ((this.portrait) && (this.controllerView != null) && (!this.controllerView.isSmallScreen()))
          requestOrientation(1);
        else {
          if ((this.controllerView != null) && (this.uiController != null)) {
            // Only section index 1 reports the seconds since the controller's last action, rounded
            // up by Math.ceil. Other sections send an empty string.
            if (this.controllerView.getSectionIndex() == 1)
              consumeTime = String.valueOf(Math.ceil((SystemClock.elapsedRealtime() - this.controllerView.lastActionTime) / 1000L));
            else {
              consumeTime = "";
            }
            ComicSection section = this.uiController.getSection();
            if (section != null) {
              VipComicReportUtils.report(pluginRuntime, "3003", "2", "40042", section.comicId, new String[] { section.sectionId, consumeTime });
            }
          }
          exitPlayer();
        }
        ret = true;
      } else {
        ret = super.onKeyDown(keyCode, event);
      }
    } catch (Exception e) {
      e.printStackTrace();
      ret = false;
    }
    return ret;
  }

  /**
   * Only a type 1 player is resumed here. lastActionTime and the danmu toggle are refreshed only
   * once a video view exists, and portrait mode re-enables the orientation listener that onPause
   * disabled.
   */
  @Override
  public void onResume() {
    super.onResume();
    if ((this.videoPlayer != null) && (this.playerType == 1)) {
      this.videoPlayer.resume();
    }
    if (this.videoView != null) {
      if (this.controllerView != null) {
        // Restarting the clock here keeps paused time out of the time reported on Back.
        this.controllerView.lastActionTime = SystemClock.elapsedRealtime();
      }
      if ((this.controllerView != null) && (this.controllerView.isDanmuShown())) {
        this.controllerView.setDanmuToggle(1);
      }
    }
    if ((this.portrait) && (this.orientationListener != null) && (this.orientationListener.canDetectOrientation())) {
      this.orientationListener.enable();
      if (QLog.isColorLevel())
        QLog.d("VipComicMediaPlayActivity", QLog.CLR, "Enable orientation detect");
    }
  }

  /**
   * Stops player work and, in portrait mode, orientation detection before the base class pauses;
   * onResume restores both.
   */
  @Override
  protected void onPause()
  {
    if (this.videoPlayer != null) {
      this.videoPlayer.onDestroy();
      if (this.playerType == 1) {
        this.videoPlayer.pause();
      }
    }
    if ((this.portrait) && (this.orientationListener != null)) {
      this.orientationListener.disable();
      if (QLog.isColorLevel())
        QLog.d("VipComicMediaPlayActivity", QLog.CLR, "Disable orientation detect");
    }
    super.onPause();
  }

  /**
   * Only types other than 1 need the downloadable component. It returns false while the download
   * runs, after showing the loading view.
   */
  private boolean checkVideoComponent() {
    boolean ret = true;
    if (QLog.isColorLevel()) {
      QLog.d("VipComicMediaPlayActivity", QLog.CLR, "checkAndDownloadVideoCompent start...");
    }
    if (this.playerType != 1) {
      Context mContext = getApplicationContext();
      if (!VipVideoManager.isComponentReady(mContext)) {
        showLoading();
        VipVideoManager.downloadComponent(mContext, new VideoComponentCallback(this));
        ret = false;
      }
    }
    return ret;
  }

  /**
   * The loading view is inflated and added once, then reused. Each call resets the message and
   * restarts the icon's animation, which requires loading_gif to have an AnimationDrawable
   * background.
   */
  private void showLoading() {
    if (this.loadingView == null) {
      this.loadingView = getLayoutInflater().inflate(R.layout.vip_comic_loading_view, null);
      this.loadingIcon = ((ImageView)this.loadingView.findViewById(R.id.loading_gif));
      this.loadingText = ((TextView)this.loadingView.findViewById(R.id.loading_msg));
      this.retryButton = ((TextView)this.loadingView.findViewById(R.id.loading_back));
      this.retryButton.setOnClickListener(new RetryClickListener(this));
      addContentView(this.loadingView, new ViewGroup.LayoutParams(-1, -1));
    }
    this.loadingView.setVisibility(View.VISIBLE);
    this.loadingText.setText(R.string.video_loading_msg);
    ((AnimationDrawable)this.loadingIcon.getBackground()).start();
  }

  /**
   * Acts only while the view is visible, so repeated calls are harmless.
   */
  private void hideLoading() {
    if ((this.loadingView != null) && (this.loadingView.getVisibility() == View.VISIBLE)) {
      ((AnimationDrawable)this.loadingIcon.getBackground()).stop();
      this.loadingView.setVisibility(View.GONE);
    }
  }

  /**
   * Does nothing before the container exists. The tip is created once with 44 px top padding and
   * then reused with its text reset.
   */
  public void showQualityLoading() {
    if (this.playerContainer != null)
      if (this.definitionTip == null) {
        this.definitionTip = new TextView(this);
        this.definitionTip.setText("正在为你切换清晰度...");
        this.definitionTip.setTextColor(-1);
        this.definitionTip.setGravity(Gravity.CENTER_HORIZONTAL);
        this.definitionTip.setPadding(0, 44, 0, 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        this.definitionTip.setLayoutParams(params);
        this.definitionTip.setVisibility(View.VISIBLE);
        this.playerContainer.addView(this.definitionTip);
      } else {
        this.definitionTip.setText("正在为你切换清晰度...");
        this.definitionTip.setVisibility(View.VISIBLE);
      }
  }

  /**
   * Does nothing if showQualityLoading never created the tip; otherwise HideQualityTipTask is
   * posted to run after 2000 ms.
   */
  public void showQualitySwitched()
  {
    if (this.definitionTip != null) {
      this.definitionTip.setText("清晰度切换成功");
      ThreadManager.getUIHandler().postDelayed(new HideQualityTipTask(this), 2000L);
    }
  }

  @Override
  protected void onStop()
  {
    super.onStop();

    // Forwards the stop to the current UI controller, if startPlay created one.
    if (this.uiController != null)
      this.uiController.onStop();
  }

  /**
   * Releases the controller and UI controller, then clears the active comic id and removes both
   * observers that onCreate registered.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();

    if (this.controllerView != null) {
      this.controllerView.destroy();
      this.controllerView.cancelPendingUpdate();
    }

    if (this.uiController != null) {
      this.uiController.release();
    }

    pluginRuntime.setActiveComicId(this.comicId, false);
    pluginRuntime.getComicObservable().deleteObserver(this.comicObserver);
    pluginRuntime.removeObserver(this.businessObserver);
  }

  /**
   * Does nothing while finishing. The sheet is built on first use and reused, and the title is
   * refreshed on each call, hidden when the comic or section is unknown. While the sheet shows,
   * setOrientation ignores requests.
   */
  public void showShareSheet() {
    if (!isFinishing())
    {
      if ((this.actionSheet == null) || (this.shareTitleView == null)) {
        this.actionSheet = (ActionSheet) ActionSheetHelper.createDialog(this, null);
        View sheet = createShareSheetView();
        this.actionSheet.setActionContentView(sheet, null);
      }
      if ((this.uiController == null) || (this.uiController.getComic() == null) || (this.uiController.getSection() == null))
        this.shareTitleView.setVisibility(View.INVISIBLE);
      else {
        this.shareTitleView.setText("分享 " + this.uiController.getComic().comicName + " " + this.uiController.getSection().name);
      }

      if (!this.actionSheet.isShowing())
        this.actionSheet.show();
    }
  }

  @TargetApi(9)
  protected View createShareSheetView()
  {
    // Also sets shareTitleView, which showShareSheet needs before it writes the title.
    View rootView = super.getLayoutInflater().inflate(R.layout.vip_reading_share, null);

    ElasticHorScrView scrollView = (ElasticHorScrView)rootView.findViewById(R.id.scroll_view);
    GridView gridView = (GridView)rootView.findViewById(R.id.grid_row_view);
    LinearLayout titleLayout = (LinearLayout)rootView.findViewById(R.id.linear);
    TextView cancelBtn = (TextView)rootView.findViewById(R.id.action_sheet_title);
    this.shareTitleView = ((TextView)rootView.findViewById(R.id.share_info));

    cancelBtn.setOnClickListener(new ShareCancelClickListener(this));

    if (Build.VERSION.SDK_INT >= 9) {
      scrollView.setOverScrollMode(2);
    }
    List items = buildShareItems();
    int count = items.size();
    gridView.setNumColumns(count);
    // With the four items from buildShareItems, this is 75·4 + 3 + 10·3 = 333 dp, for example 999
    // px at density 3.
    ViewGroup.LayoutParams params = gridView.getLayoutParams();
    // One row: 75dp per item, 10dp spacing between items.
    params.width = ((int)((75 * count + 3 + 10 * (count - 1)) * this.density));
    gridView.setLayoutParams(params);

    gridView.setAdapter(new PublicAccountBrowser.ActionSheetItemAdapter(this, 0, items));
    gridView.setSelector(new ColorDrawable(0));
    gridView.setOnItemClickListener(new ShareItemClickListener(this));

    // The layout step that uses the title, scroll view and grid parameters runs on the UI handler
    // after this method has returned the view.
    ThreadManager.getUIHandler().post(new ShareSheetLayoutTask(this, titleLayout, scrollView, params));

    return rootView;
  }

  /**
   * Returns four enabled items in a fixed order; the list size sets the grid's column count and
   * width in createShareSheetView.
   */
  protected List<PublicAccountBrowser.ActionSheetItem> buildShareItems() {
    List actionSheetList = new ArrayList(4);

    PublicAccountBrowser.ActionSheetItem item1 = new PublicAccountBrowser.ActionSheetItem();
    item1.label = super.getString(R.string.share_qq_friend);
    item1.iconRes = 2130838396;
    item1.enabled = true;
    item1.action = 2;
    actionSheetList.add(item1);

    PublicAccountBrowser.ActionSheetItem item2 = new PublicAccountBrowser.ActionSheetItem();
    item2.label = super.getString(R.string.share_qq_qzone);
    item2.iconRes = 2130838397;
    item2.enabled = true;
    item2.action = 3;
    actionSheetList.add(item2);

    PublicAccountBrowser.ActionSheetItem item3 = new PublicAccountBrowser.ActionSheetItem();
    item3.label = super.getString(R.string.share_qq_wechat);
    item3.iconRes = 2130838400;
    item3.enabled = true;
    item3.action = 9;
    actionSheetList.add(item3);

    PublicAccountBrowser.ActionSheetItem item4 = new PublicAccountBrowser.ActionSheetItem();
    item4.label = super.getString(R.string.share_qq_wechat_circle);
    item4.iconRes = 2130838394;
    item4.enabled = true;
    item4.action = 10;
    actionSheetList.add(item4);

    return actionSheetList;
  }
  public boolean isPortrait() {
    return this.portrait;
  }
  public int getPlayerType() {
    return this.playerType;
  }
  public String getCloudUrl() {
    return this.cloudUrl;
  }

  /**
   * Takes effect only on API 19 and later. setOrientation calls it for every orientation but 1,
   * and onWindowFocusChanged calls it when focus returns.
   */
  @TargetApi(11)
  public static void enterFullscreenUi(View decorView) {
    if (Build.VERSION.SDK_INT >= 19) {
      decorView.setSystemUiVisibility(5890);
    }
  }

  /**
   * Also limited to API 19 and later; setOrientation calls it when orientation 1 is applied.
   */
  @TargetApi(11)
  public static void exitFullscreenUi(View decorView) {
    if (Build.VERSION.SDK_INT >= 19) {
      decorView.setSystemUiVisibility(5376);
    }
  }

  /**
   * Used while no page listener is set: no page is told, so the change counts as not handled.
   */
  private boolean handleVideoChanged(String sectionId, int sectionIndex) {
    return false;
  }

  /**
   * Replaces any earlier listener; passing null restores the handleVideoChanged default.
   */
  public void setOnVideoChangedListener(VipComicMediaPlayActivity$OnVideoChangedListener listener) {
    this.videoChangedListener = listener;
  }
}
