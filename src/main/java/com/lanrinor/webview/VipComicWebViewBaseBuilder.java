/*
 * Extends WebViewBaseBuilder to run a comic web page screen. It builds the root view, title bar,
 * optional top tabs and web view, and reads layout and share options from query parameters of the
 * intent's "url". The title bar's background alpha and its normal or transparent style follow the
 * page's scroll position through updateTitleBarOnScroll, setTitleBarAlpha and two ValueAnimations,
 * and the right button is re-drawn whenever the style changes. handleMessage dispatches Messages
 * by their what code (title, tab, share and callback requests, plus the download result) and
 * answers the page by calling JavaScript callbacks through callJs. A download request resolves
 * redirects on a worker thread and hands the result back on the main looper.
 */
package com.lanrinor.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;
import com.tencent.biz.qrcode.util.QRUtils;
import com.tencent.biz.ui.TouchWebView;
import com.tencent.biz.webviewplugin.Share;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.filemanager.app.UniformDownload;
import com.tencent.mobileqq.jsp.MediaApiPlugin;
import com.tencent.mobileqq.msf.sdk.MsfSdkUtils;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.redtouch.RedTouchWebviewHandler;
import com.tencent.mobileqq.statistics.ReportController;
import com.tencent.mobileqq.util.SystemUtil;
import com.tencent.mobileqq.utils.ShareActionSheetBuilder;
import com.tencent.mobileqq.utils.ValueAnimation;
import com.tencent.mobileqq.utils.VipUtils;
import com.tencent.mobileqq.webview.build.WebViewBaseBuilder;
import com.tencent.mobileqq.webview.swift.WebViewPlugin;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.mobileqq.webview.ui.WebViewTopTabHelper;
import com.tencent.mobileqq.webview.ui.WebViewTopTabView;
import com.tencent.mobileqq.webview.utils.UrlMatcher;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.mobileqq.widget.WebViewProgressBar;
import com.tencent.mobileqq.widget.WebViewProgressBarController;
import com.tencent.mobileqq.wxapi.WXShareHelper;
import com.tencent.qphone.base.util.QLog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.stat.MttLoader;
import com.tencent.util.WeakReferenceHandler;
import com.tencent.widget.immersive.ImmersiveUtils;

import cooperation.comic.VipComicJumpActivity;
import cooperation.comic.emoticon.VipComicEmoticonJsPlugin;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.ProgressDrawableLoader;
import unnamed.DelayedLayerTask;
import unnamed.ScrollChangeListener;
import unnamed.RedirectResolveTask;
import unnamed.TitleBarTouchListener;
import unnamed.WebPageCloseClickListener;
import unnamed.TopTabCheckedListener;
import unnamed.TitleAlphaUpdateListener;
import unnamed.TitleBarGestureListener;
import unnamed.PluginMessageHandler;
import com.lanrinor.R;

public class VipComicWebViewBaseBuilder extends WebViewBaseBuilder implements Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener
{
  /**
   * Static, so the choice is shared by every builder in the process; when true on API 11 or later,
   * onWebViewReady puts the web view on layer type 2 (LAYER_TYPE_HARDWARE).
   */
  public static boolean hardwareLayerForWebview;
  /**
   * Set to 1000 by setTitleBarNormalStyle and to 1001 by setTitleBarTransparentStyle, and 0 until
   * either runs. updateTitleBarOnScroll uses it to avoid re-entering the current style, and
   * onResume, initSubTab and setRightButton pick colors from it.
   */
  public int titleBarStyle;
  /**
   * Filled either by the ProgressDrawableLoader task posted in onCreate or by getLoadingDrawable;
   * drawableLock keeps the two from both loading it.
   */
  public Drawable loadingDrawable;
  /**
   * Arguments of the last setRightButton call, which resetRightButton replays after each style
   * change so the button's colors match the new style.
   */
  private Bundle rightButtonBundle;
  private GestureDetector gestureDetector;
  private TextView subTitleView;
  private Share share;
  private ShareActionSheetBuilder shareSheet;
  /**
   * Built by setTitleBarScrollChange to run from fromAlpha to toAlpha in 300 ms, with
   * hideTitleAnimation going the other way; both stay null until that call, and
   * updateTitleBarOnScroll then starts no animation.
   */
  ValueAnimation<Integer> showTitleAnimation;
  public WebViewTopTabHelper topTabHelper;
  private WebViewTopTabView topTabView;
  /**
   * A page callback stored through message 10005; invokePendingCallback fires it once and clears
   * it.
   */
  protected String pendingCallback;
  /**
   * Set in onActivityResult from the "resultCode" field of the returned result JSON (true when it
   * is 0); an unparsable result leaves the previous value.
   */
  protected boolean payActionSucceeded;
  /**
   * Created lazily by the first resolveDownload on the main looper with this builder as its
   * callback, so the download result reaches handleMessage case 101 on the UI thread.
   */
  private Handler messageHandler;
  private RelativeLayout contentLayout;
  ValueAnimation<Integer> hideTitleAnimation;
  /**
   * Trimmed callback name from setRightButton's image branch; onClick calls it instead of opening
   * the share menu.
   */
  protected String rightButtonCallback;
  /**
   * Bit set from the "_cwv" query parameter. Bit 1 lays the web view under the title bar, 4 and 8
   * change title colors, 0x10 makes the web view transparent, 0x20 and 0x40 rearrange the left
   * side, and 0x100 and 0x200 pick the exit transition.
   */
  private int titleBarFlags;
  /**
   * JSON text from the "channel" query parameter; buildTitleBar reads "tabNum" and "subTextArray"
   * from it to create tabs.
   */
  private String channelParam;
  private boolean pendingTabSelect;
  private String leftTitleText;
  private boolean downloadInProgress;
  private String scrollCallbackId;
  /**
   * Tab index from the "subIndex" query parameter, used as the initially selected tab when
   * buildTitleBar creates tabs from channelParam.
   */
  private int selectedTabIndex;
  private String titleText;
  private int statusBarHeight;
  private String shareCallbackId;
  /**
   * Switched by message 10007 and reported back to the page by message 10008.
   */
  private boolean clickThroughEnabled;
  private int titleBarHeight;
  private int backgroundColor;
  /**
   * Gate for updateTitleBarOnScroll; it stays false until setTitleBarScrollChange enables it, so
   * scrolling leaves the title bar unchanged by default.
   */
  private boolean titleBarScrollEnabled;
  private String videoChangeCallback;
  /**
   * Last scroll offset in pixels, written through the static setScrollY; setTitleBarScrollChange
   * applies the matching title state for it at once.
   */
  private int scrollY;
  private String transparentTitleText;
  private boolean resumed;
  private String normalTitleText;
  /**
   * Title bar alpha below the scroll threshold; its default 0 means fully transparent until
   * setTitleBarScrollChange sets another value.
   */
  private int fromAlpha;
  /**
   * Bit set from the "_wv" query parameter. In buildShareItems each set bit hides one item: 8
   * hides action 2, 0x10 action 3, 0x4000 action 9, 0x8000 action 10 and 0x2000 action 14. The
   * default 4 hides none of them.
   */
  private int shareFlags = 4;
  /**
   * -1 means the page gave no "bgAlpha", so initTitleBarLayout and initSubTab decide from the
   * overlay bit instead.
   */
  private int bgAlpha = -1;
  /**
   * 2000 until initSubTab switches it to 2001; in tab mode the style methods restyle the tab
   * buttons instead of the title text.
   */
  public int tabMode = 2000;
  private Handler pluginHandler = new PluginMessageHandler(this);
  private float density = 1.0F;
  /**
   * -1 is outside 0..255, so the first setTitleBarAlpha call always applies;
   * setTitleBarScrollChange resets it for the same reason.
   */
  private int lastAlpha = -1;
  private int fadeThreshold = 60;
  /**
   * Pixel offset at which the title bar turns normal; 240 px until setTitleBarScrollChange
   * converts a dp value.
   */
  private int scrollThreshold = 240;
  private int toAlpha = 255;
  private boolean titleBarAnimated = true;
  private final Object drawableLock = new Object();
  /**
   * Shared by both title animations, so intermediate alpha values from either one go through the
   * same listener.
   */
  ValueAnimation.AnimationUpdateListener<Integer> alphaUpdateListener = new TitleAlphaUpdateListener(this);
  /**
   * From the intent extra "activityNoTitle"; when true, nearly every title-bar method returns
   * without doing anything.
   */
  private boolean noTitleBar;
  /**
   * Set when the activity implements IVipComicJsHandler; handleMessage gives it the first chance
   * at every message.
   */
  private IVipComicJsHandler jsHandler;
  /**
   * Both fields stay null unless the activity is a BasePluginActivity; outActivity is the
   * outermost non-plugin host and is the context used for the web view, base layout and Share.
   */
  private Activity pluginActivity;
  private Activity outActivity;

  /**
   * The static methods down to getOwnerActivity take a builder argument and expose its private
   * fields and methods to code outside the class.
   */
  public static int getScrollY(VipComicWebViewBaseBuilder builder)
  {
    return builder.scrollY;
  }

  /**
   * Returns the stored value, so a caller can assign and use the offset in one expression.
   */
  public static int setScrollY(VipComicWebViewBaseBuilder builder, int scrollY)
  {
    builder.scrollY = scrollY;
    return scrollY;
  }

  public static Activity getActivity(VipComicWebViewBaseBuilder builder)
  {
    return builder.activity;
  }

  public static Context getContext(VipComicWebViewBaseBuilder builder)
  {
    return builder.context;
  }

  /**
   * Goes through obtainIntent, so it never returns null even when the builder has no intent.
   */
  public static Intent getIntent(VipComicWebViewBaseBuilder builder)
  {
    return builder.obtainIntent();
  }

  public static GestureDetector getGestureDetector(VipComicWebViewBaseBuilder builder)
  {
    return builder.gestureDetector;
  }

  public static String getScrollCallbackId(VipComicWebViewBaseBuilder builder)
  {
    return builder.scrollCallbackId;
  }

  /**
   * The onWebViewReady override below does not call the base version itself; this method runs it
   * on request.
   */
  public static void callSuperOnWebViewReady(VipComicWebViewBaseBuilder builder)
  {
    builder.superOnWebViewReady();
  }

  public static void applyTitleBarAlpha(VipComicWebViewBaseBuilder builder, int alpha)
  {
    builder.applyTitleBarAlpha(alpha);
  }

  public static void updateTitleBarOnScroll(VipComicWebViewBaseBuilder builder, int scrollPosition, boolean animate)
  {
    builder.updateTitleBarOnScroll(scrollPosition, animate);
  }

  public static void resolveDownload(VipComicWebViewBaseBuilder builder, String url, int redirectCount)
  {
    builder.resolveDownload(url, redirectCount);
  }

  public static boolean isTitleBarAnimated(VipComicWebViewBaseBuilder builder)
  {
    return builder.titleBarAnimated;
  }

  public static Activity getHostActivity(VipComicWebViewBaseBuilder builder)
  {
    return builder.activity;
  }

  public static boolean isClickThroughEnabled(VipComicWebViewBaseBuilder builder)
  {
    return builder.clickThroughEnabled;
  }

  public static Activity getOwnerActivity(VipComicWebViewBaseBuilder builder)
  {
    return builder.activity;
  }

  public VipComicWebViewBaseBuilder(Context context, Activity activity, Intent intent, AppInterface appInterface)
  {
    super(context, activity, intent, appInterface);
    this.noTitleBar = intent.getBooleanExtra("activityNoTitle", false);
    if (activity instanceof IVipComicJsHandler) {
      this.jsHandler = (IVipComicJsHandler) activity;
    }
    // a plugin activity runs inside a host activity, possibly nested once more
    if (activity instanceof BasePluginActivity) {
      Activity hostActivity = ((BasePluginActivity) activity).getOutActivity();
      if (hostActivity instanceof BasePluginActivity) {
        this.pluginActivity = hostActivity;
        this.outActivity = ((BasePluginActivity) this.pluginActivity).getOutActivity();
      } else {
        this.outActivity = hostActivity;
      }
    }
    // Used to turn dp sizes into pixels, e.g. the 23 dp spinner becomes 69 px at density 3.
    this.density = context.getResources().getDisplayMetrics().density;
    // Passed to setFitsSystemWindows in buildRootView on immersive devices, so content extends
    // under the status bar; initTitleBarLayout then adds statusBarHeight to the margins itself.
    this.fitsSystemWindows = false;
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Loads the spinner drawable on a worker thread so buildRootView usually finds it ready;
    // getLoadingDrawable covers the case where it is not.
    if (this.loadingDrawable == null) {
      ThreadManager.postImmediately(new ProgressDrawableLoader(this), null, true);
    }
    if (this.systemBarCompat != null) {
      // The status bar background color differs on MIUI or Flyme (-1, white) from other systems.
      if (!SystemUtil.isMIUI() && !SystemUtil.isFlyme()) {
        this.systemBarCompat.setStatusBarDrawable(new ColorDrawable(-4210753));
      } else {
        this.systemBarCompat.setStatusBarDrawable(new ColorDrawable(-1));
      }
      // The status bar starts at fromAlpha, which is 0 (transparent) unless
      // setTitleBarScrollChange ran first.
      setStatusBarAlpha(this.fromAlpha);
    }
    // URL options must be parsed before title-bar setup reads titleBarFlags, channelParam, bgAlpha
    // and leftTitleText.
    parseUrlParams();
    setDefaultResult();
  }

  public Drawable getLoadingDrawable()
  {
    // Double-checked: the fast path reads the field without locking, and the recheck inside
    // drawableLock keeps two callers from each loading the resource.
    Drawable drawable;
    if (this.loadingDrawable != null) {
      drawable = this.loadingDrawable;
    } else {
      synchronized (this.drawableLock) {
        if (this.loadingDrawable == null) {
          this.loadingDrawable = this.context.getResources().getDrawable(R.drawable.common_loading6);
        }
        drawable = this.loadingDrawable;
      }
    }
    return drawable;
  }

  @Override
  public void onResume()
  {
    // The resumed flag makes repeated calls no-ops, so super.onResume runs once per pause.
    if (this.resumed) {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "Already resumed");
      }
    } else {
      super.onResume();
      this.resumed = true;
      if (!this.noTitleBar) {
        if (QLog.isColorLevel()) {
          QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "onResume and titleBarStyle=" + this.titleBarStyle);
        }
        if (ImmersiveUtils.isSupporImmersive() == 1 && this.systemBarCompat != null) {
          // In transparent style (1001) the status bar takes fromAlpha with light icons; any other
          // style, including 0 before a style is set, takes toAlpha with dark icons.
          setStatusBarAlpha(1001 != this.titleBarStyle ? this.toAlpha : this.fromAlpha);
          this.systemBarCompat.setStatusBarDarkMode(1001 != this.titleBarStyle);
        }
        if (this.pendingTabSelect && this.topTabView != null) {
          this.pendingTabSelect = false;
          this.topTabView.setSelectedTab(this.selectedTabIndex);
        }
      }
    }
  }

  @Override
  public void onPause()
  {
    if (!this.resumed) {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "Already paused");
      }
    } else {
      super.onPause();
      this.resumed = false;
    }
  }

  @Override
  public void onDestroy()
  {
    // Share is released before the base teardown.
    if (this.share != null) {
      this.share.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (QLog.isColorLevel()) {
      QLog.d("VipComicWebViewBaseBuilder", QLog.CLR,
          "VipComicTabBrowserActivity onActivityResult,requestCode=" + requestCode + ",resultCode=" + resultCode);
    }
    if (this.mWebview == null) {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "WARNING: the webview is not initialized.");
      }
    } else {
      WebViewPluginEngine pluginEngine = this.mWebview.getPluginEngine();
      if (pluginEngine != null) {
        Map<String, Object> map = new HashMap<>();
        map.put("requestCode", requestCode);
        map.put("resultCode", resultCode);
        map.put("data", data);
        // The plugin engine sees the result first as an event; if any plugin consumes it, none of
        // the routing below runs.
        if (pluginEngine.handleEvent(this.mUrl, 8589934600L, map)) {
          return;
        }
      }
      // the low byte is the plugin's own request code, bits 16-23 carry the plugin index
      int pluginRequestCode = requestCode & 0xff;
      int pluginIndex = requestCode >> 16 & 0xff;
      if (pluginIndex > 0) {
        if (pluginEngine != null) {
          WebViewPlugin plugin = pluginEngine.getPlugin(pluginIndex, true);
          if (plugin != null) {
            plugin.onActivityResult(data, (byte) pluginRequestCode, resultCode);
            return;
          }
        }
      } else if (resultCode == -1) {
        switch (requestCode) {
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
          if (data != null) {
            String callbackSn = data.getStringExtra("callbackSn");
            String result = data.getStringExtra("result");
            // callbackSn passes through String.valueOf, so a missing extra is sent as the text
            // "null". toJsonLiteral embeds the result as a JavaScript value, so a result of
            // {"resultCode":0} arrives in the page as an object, not as a string.
            this.mWebview.loadUrl("javascript:window.JsBridge&&JsBridge.callback(" + JSONObject.quote(String.valueOf(callbackSn))
                + ",{'r':0,'result':" + toJsonLiteral(result) + "});");
            try {
              this.payActionSucceeded = new JSONObject(result).getInt("resultCode") == 0;
              if (QLog.isColorLevel()) {
                QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "onActivityResult: mPayActionSucc=" + this.payActionSucceeded);
              }
            } catch (Exception e) {
            }
          }
          return;
        default:
          break;
        }
      }
      // Answers a share started with request code 1 when the page registered a callback through
      // message 10009. It sends code 0 for RESULT_OK and 1 otherwise, then clears the id so one
      // share reports only once.
      if (requestCode == 1 && !TextUtils.isEmpty(this.shareCallbackId)) {
        JSONObject object = new JSONObject();
        try {
          if (resultCode == -1) {
            object.put("code", 0);
            object.put("message", "success.");
            VipComicPluginManager.getInstance().showToast("\u5206\u4eab\u6210\u529f", 2);
          } else {
            object.put("code", 1);
            object.put("message", "cancelled.");
            VipComicPluginManager.getInstance().showToast("\u53d6\u6d88\u5206\u4eab", 1);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        this.mWebview.callJs(this.shareCallbackId, new String[]{object.toString()});
        this.shareCallbackId = null;
      } else {
        super.onActivityResult(requestCode, resultCode, data);
      }
    }
  }

  @Override
  @TargetApi(11)
  public void onWebViewReady()
  {
    if (hardwareLayerForWebview && Build.VERSION.SDK_INT >= 11) {
      this.mWebview.setLayerType(2, null);
    }
    if (QLog.isColorLevel()) {
      QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "isSetHardWareLayerForWebview = " + hardwareLayerForWebview);
    }
    // 0 means no "bgColor" was given or it failed to parse, so the default backgrounds stay.
    if (this.backgroundColor != 0) {
      this.mWebview.setBackgroundColor(this.backgroundColor);
      this.rootView.setBackgroundColor(this.backgroundColor);
    }
    // Runs DelayedLayerTask 10 ms later on the web view's message queue, after the settings below
    // are applied.
    this.mWebview.postDelayed(new DelayedLayerTask(this), 10L);
    this.mWebview.setScrollBarStyle(0);
    this.mWebview.setDrawingCacheEnabled(true);
    // Scroll events reach updateTitleBarOnScroll through this listener and the static accessors
    // for scrollY and scrollCallbackId.
    this.mWebview.setOnScrollChangedListener(new ScrollChangeListener(this));
  }

  private void updateTitleBarOnScroll(int scrollPosition, boolean animate)
  {
    if (this.titleBarScrollEnabled) {
      Animation animation = null;
      // The style checks stop repeated scroll events from re-entering a state. With a threshold of
      // 240, scrolling from 0 to 300 switches to normal style once, and further offsets above 240
      // do nothing until the page scrolls back below 240.
      if (scrollPosition >= this.scrollThreshold && this.titleBarStyle != 1000) {
        if (animate) {
          setTitleBarNormalStyle();
          animation = this.showTitleAnimation;
        } else {
          // Without animation the alpha jumps straight to the endpoint, and setTitleBarAlpha
          // switches the style because the alpha equals toAlpha.
          setTitleBarAlpha(this.toAlpha);
        }
      } else if (scrollPosition < this.scrollThreshold && this.titleBarStyle != 1001) {
        if (animate) {
          setTitleBarTransparentStyle();
          animation = this.hideTitleAnimation;
        } else {
          setTitleBarAlpha(this.fromAlpha);
        }
      }
      // Skips restarting when the same animation is already attached, so a burst of scroll events
      // does not restart the fade on every event.
      if (!this.noTitleBar && this.titleContainer != null && animation != null && animation != this.titleContainer.getAnimation()) {
        animation.reset();
        this.titleContainer.startAnimation(animation);
      }
    }
  }

  @Override
  public void onReceivedTitle(WebView view, String title)
  {
    super.onReceivedTitle(view, title);
    if (title != null) {
      // Titles that look like URLs are dropped, so the bar keeps its previous text instead of
      // showing the address.
      if (UrlMatcher.isUrl(title)) {
        if (QLog.isColorLevel()) {
          QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "The title is URL");
        }
      } else {
        setTitle(title);
      }
    }
  }

  @Override
  public void onClick(View view)
  {
    // Clicks are ignored until the web view exists, since both callback paths call into it.
    if (this.mWebview != null) {
      if (view == this.titleBarView.getRightImageButton()) {
        // The page's callback takes the click; without one the right button is the share menu.
        if (!TextUtils.isEmpty(this.rightButtonCallback)) {
          this.mWebview.callJs(this.rightButtonCallback, new String[]{""});
        } else {
          showShareMenu();
        }
      } else if (view == this.titleBarView.getRightTextButton()) {
        if (!TextUtils.isEmpty(this.rightButtonCallback)) {
          this.mWebview.callJs(this.rightButtonCallback, new String[]{""});
        } else {
          QQToast.makeText(this.context, "\u5176\u4ed6\u66f4\u591a\u529f\u80fd\u540e\u7eed\u6709\u5f85\u5b8c\u5584\uff01", 0)
              .show();
        }
      } else if (view == this.titleBarView.getLeftButton() && !this.activity.isFinishing()
          && (!(this.activity instanceof IVipComicBackInterruptable) || !((IVipComicBackInterruptable) this.activity).interceptBackPressed())) {
        this.activity.finish();
      }
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Object tag = view.getTag();
    if (QLog.isColorLevel()) {
      QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "onItemClick, tag = " + (tag != null));
    }
    // Only items with a view holder tag act; the sheet is dismissed before the chosen action runs.
    if (tag != null) {
      this.shareSheet.dismiss();
      int action = ((ShareActionSheetBuilder.ActionSheetItemViewHolder) tag).item.action;
      String shareUrl = getShareUrl();
      // Holds the share URL's "shareType" and "comicid" query values, null when absent; the
      // reportVipEvent calls below pass them on.
      String[] reportParams = parseReportParams(shareUrl);
      // Action 1 copies the share URL to the clipboard.
      if (action == 1) {
        ((ClipboardManager) this.context.getSystemService("clipboard")).setText(shareUrl);
        QRUtils.showToast(2, 2131495256);
      } else if (action == 11) {
        String encodedUrl;
        try {
          encodedUrl = URLEncoder.encode(shareUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
          if (QLog.isColorLevel()) {
            QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "encode url failed, because UTF-8 is unknown");
          }
          // URLEncoder's checked exception cannot happen for UTF-8, so this branch is effectively
          // unreachable.
          encodedUrl = null;
        }
        String reportUrl = VipComicJumpActivity.buildJumpUrl("comicReport", "7", null, null, null, null,
            "url=" + encodedUrl + "&qq=" + VipComicPluginManager.getInstance().getRuntime().getAccount());
        Intent intent = new Intent(this.activity, QQBrowserActivity.class);
        intent.putExtra("url", reportUrl);
        this.activity.startActivity(intent);
        ReportController.reportClickEvent(null, "P_CliOper", "Pb_account_lifeservice", "", "mp_msg_webview_67", "jvbao_click",
            0, 1, 0, "", "", "", "");
      } else if (action == 2) {
        if (TextUtils.isEmpty(this.share.callback)) {
          this.share.shareTo(shareUrl, 1, false);
        } else {
          this.share.shareTo(shareUrl, 1, false);
        }
        VipUtils.reportVipEvent(null, "VIPCOMIC", "0X800555E", "0X800555E", 0, 1, new String[]{reportParams[0], reportParams[1]});
      } else if (action == 4) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(shareUrl));
        intent.putExtra("normal", true);
        try {
          this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          QRUtils.showToast(1, 2131495281);
        }
        ReportController.reportClickEvent(null, "P_CliOper", "Pb_account_lifeservice", "", "mp_msg_webview_48",
            "browser_share", 0, 1, 0, "", "", "", "");
      } else if (action == 5) {
        // Action 5 hands the share URL to openWithQQBrowser with a download fallback and position
        // id 0.
        openWithQQBrowser(shareUrl, true, "http://appchannel.example/directdown?app=qqbrowser&channel=10367", 0);
        ReportController.reportClickEvent(null, "P_CliOper", "Pb_account_lifeservice", "", "mp_msg_webview_46",
            "qqbrowser_share", 0, 1, 0, "", "", "", "");
      } else if (action == 3) {
        if (TextUtils.isEmpty(this.share.callback)) {
          this.share.shareTo(shareUrl, 2, false);
        } else {
          this.share.shareTo(shareUrl, 2, false);
        }
        VipUtils.reportVipEvent(null, "VIPCOMIC", "0X800555E", "0X800555E", 0, 2, new String[]{reportParams[0], reportParams[1]});
      } else if (action != 6) {
        if (action != 9 && action != 10) {
          // Action 12 builds a share-page URL from the share title, URL and image. For example,
          // the title "A B" gives "title=A+B", because URLEncoder turns spaces into '+', followed
          // by "&url=..." and "&pic=..." when those values are set.
          if (action == 12) {
            String weiboUrl = "http://v.t.sina.com.cn/share/share.php?";
            String targetUrl;
            try {
              if (!TextUtils.isEmpty(this.share.getShareTitle())) {
                weiboUrl = "http://v.t.sina.com.cn/share/share.php?title="
                    + URLEncoder.encode(this.share.getShareTitle(), "UTF-8");
              }
              if (!TextUtils.isEmpty(shareUrl)) {
                weiboUrl = weiboUrl + "&url=" + URLEncoder.encode(shareUrl, "UTF-8");
              }
              targetUrl = !TextUtils.isEmpty(this.share.getShareImageUrl())
                  ? weiboUrl + "&pic=" + URLEncoder.encode(this.share.getShareImageUrl(), "UTF-8") : weiboUrl;
            } catch (Exception e) {
              // Any encoding failure shows a toast and stops before navigating.
              QQToast.makeText(BaseApplicationImpl.getContext(), "\u5206\u4eab\u5931\u8d25\uff01", 1).show();
              e.printStackTrace();
              return;
            }
            // The share page opens in a new instance of the current activity class, which receives
            // it as "url".
            Intent intent = new Intent(this.activity, this.activity.getClass());
            intent.putExtra("url", targetUrl);
            try {
              this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
            VipUtils.reportVipEvent(null, "VIPCOMIC", "0X800555E", "0X800555E", 0, 5, new String[]{reportParams[0], reportParams[1]});
          } else if (action == 14 && !TextUtils.isEmpty(this.share.callback)) {
            this.mWebview.callJs(this.share.callback, new String[]{"6"});
          }
        } else {
          // -1 means WXShareHelper reported no problem. "Not installed" is checked before "API
          // unsupported", so only the first failing check's message is shown.
          int errorResId = -1;
          if (!WXShareHelper.getInstance().isWXInstalled()) {
            errorResId = 2131500697;
          } else if (!WXShareHelper.getInstance().isWXSupportApi()) {
            errorResId = 2131500698;
          }
          if (errorResId != -1) {
            QRUtils.showToast(0, errorResId);
          } else if (action == 9) {
            if (TextUtils.isEmpty(this.share.callback)) {
              this.share.shareTo(shareUrl, 3, true);
            } else {
              this.share.shareTo(shareUrl, 3, true);
            }
            VipUtils.reportVipEvent(null, "VIPCOMIC", "0X800555E", "0X800555E", 0, 3, new String[]{reportParams[0], reportParams[1]});
          } else {
            if (TextUtils.isEmpty(this.share.callback)) {
              this.share.shareTo(shareUrl, 4, true);
            } else {
              this.share.shareTo(shareUrl, 4, true);
            }
            VipUtils.reportVipEvent(null, "VIPCOMIC", "0X800555E", "0X800555E", 0, 4, new String[]{reportParams[0], reportParams[1]});
          }
        }
      }
    }
  }

  protected boolean openWithQQBrowser(String url, boolean showDownload, String downloadUrl, int posId)
  {
    // Returns true only when MttLoader.loadUrl returns 0; an empty url returns false without
    // trying.
    boolean opened = false;
    if (!TextUtils.isEmpty(url)) {
      HashMap<String, String> params = new HashMap<>();
      // Options passed to MttLoader with the call; ChannelID is the process name from this
      // activity's application info.
      params.put("KEY_PID", String.valueOf(50079));
      params.put("KEY_EUSESTAT", String.valueOf(5));
      params.put("ChannelID", this.activity.getApplicationInfo().processName);
      params.put("PosID", Integer.toString(posId));
      String validQBUrl = MttLoader.getValidQBUrl(this.context, url);
      int result = MttLoader.loadUrl(this.context, validQBUrl, params, null);
      // Results 4 and 5 pick different messages and button texts for the download offer; any other
      // non-zero result uses the same strings as 4.
      if (showDownload) {
        if (4 == result) {
          String message = getActivityResources().getString(2131500849);
          downloadQQBrowser(this.activity, url, message, 2131500854, downloadUrl);
        } else if (5 == result) {
          String message = getActivityResources().getString(2131500852);
          downloadQQBrowser(this.activity, url, message, 2131500858, downloadUrl);
        } else if (result != 0) {
          String message = getActivityResources().getString(2131500849);
          downloadQQBrowser(this.activity, url, message, 2131500854, downloadUrl);
        }
      }
      opened = result == 0;
    }
    return opened;
  }

  private void downloadQQBrowser(Context context, String url, String message, int buttonResId, String downloadUrl)
  {
    // downloadInProgress allows one resolve at a time; handleMessage case 101 clears it when the
    // result arrives.
    if (!this.downloadInProgress) {
      this.downloadInProgress = true;
      // The progress bar is shown only while the activity is still alive.
      if (this.activity.isFinishing()) {
        showProgressBar(false);
      } else {
        showProgressBar(true);
      }
      try {
        new Thread(new RedirectResolveTask(this, downloadUrl)).start();
      } catch (Throwable e) {
      }
    }
  }

  // follows up to 12 redirects, then hands the download info to the main thread
  private void resolveDownload(String url, int redirectCount)
  {
    Bundle bundle = null;
    // After 12 hops the network is skipped and a null bundle is posted, so a redirect loop ends
    // with a "no download" result.
    if (redirectCount < 12) {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoInput(true);
        connection.setConnectTimeout(20000);
        connection.setRequestMethod("GET");
        connection.connect();
        int responseCode = connection.getResponseCode();
        if (responseCode == 301 || responseCode == 302) {
          String location = null;
          // Header names are compared case-insensitively because servers vary the case of
          // "Location".
          Iterator<String> iterator = connection.getHeaderFields().keySet().iterator();
          while (iterator.hasNext()) {
            String key = iterator.next();
            if ("location".equalsIgnoreCase(key)) {
              location = connection.getHeaderField(key);
              break;
            }
          }
          if (location != null) {
            // Each hop is recursive with the count raised by one and returns at once, so only the
            // final call in a chain posts a result.
            resolveDownload(MsfSdkUtils.insertMtype("Web", location), redirectCount + 1);
            return;
          }
        } else if (responseCode == 200) {
          // On 200 the bundle carries the content length (-1 when unknown), the final URL after
          // redirects and the MIME type; any other status, a redirect without a location, or an
          // exception leaves the bundle null.
          bundle = new Bundle();
          bundle.putLong("_filesize", connection.getContentLength());
          bundle.putString("qb_param_url", connection.getURL().toString());
          bundle.putString("param_content_des", "");
          bundle.putString("param_mime_type", connection.getContentType());
        }
        connection.disconnect();
      } catch (Throwable e) {
      }
    }
    // Double-checked creation under this builder's monitor, because resolveDownload runs off the
    // main thread.
    if (this.messageHandler == null) {
      synchronized (this) {
        if (this.messageHandler == null) {
          this.messageHandler = new WeakReferenceHandler(Looper.getMainLooper(), this);
        }
      }
    }
    // Exactly one message 101 is posted per chain, carrying the bundle or null.
    Message.obtain(this.messageHandler, 101, bundle).sendToTarget();
  }

  public String getUAMark()
  {
    return "VipComic";
  }

  public void buildLayout()
  {
    // The base layout is built on outActivity, the outermost host, not on the plugin activity.
    super.buildBaseLayout(this.outActivity);
    this.contentLayout = this.webViewContainer;
    this.mLoadProgress = new ProgressBar(this.context);
    this.mLoadProgress.setIndeterminate(true);
    this.mLoadProgress.setIndeterminateDrawable(this.context.getResources().getDrawable(R.drawable.common_loading6));
    // The spinner is 23 dp square, centered horizontally (rule 14) and 150 dp from the top; at
    // density 3 that is 69 px with a 450 px top margin.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (this.density * 23.0F), (int) (this.density * 23.0F));
    params.addRule(14);
    params.setMargins(0, (int) (150.0F * this.density), 0, 0);
    ((ViewGroup) this.rootView).addView(this.mLoadProgress);
    this.mLoadProgress.setLayoutParams(params);
    if (isWebViewTransparent()) {
      setWindowTransparent();
    }
  }

  @TargetApi(14)
  public View buildRootView()
  {
    View view = LayoutInflater.from(this.context).inflate(R.layout.webview_base_layout, null);
    this.rootView = view.findViewById(R.id.web_browser_content);
    if (this.rootView != null) {
      // Only on immersive-capable devices running API 14 or later, where setFitsSystemWindows
      // exists.
      if (this.isImmersive && ImmersiveUtils.isSupporImmersive() == 1 && Build.VERSION.SDK_INT >= 14) {
        this.rootView.setFitsSystemWindows(this.fitsSystemWindows);
      }
      this.titleContainer = (FrameLayout) this.rootView.findViewById(R.id.title_container);
      this.bottomContainer = (FrameLayout) this.rootView.findViewById(R.id.bottom_container);
      this.webViewContainer = (RelativeLayout) this.rootView.findViewById(R.id.webview_container);
      this.mLoadProgress = (ProgressBar) this.rootView.findViewById(R.id.refresh_progress);
      this.coverView = this.rootView.findViewById(R.id.webview_mask);
      this.bottomBar = (LinearLayout) this.rootView.findViewById(R.id.content_container);
      // The page loading bar and its controller are set up unless the intent has
      // "webview_hide_progress"; a null intent skips them too.
      if (this.intent != null && !this.intent.getBooleanExtra("webview_hide_progress", false)) {
        this.mLoadingProgressBar = (WebViewProgressBar) this.rootView.findViewById(R.id.progress_bar_loading);
        this.mProgressBarController = new WebViewProgressBarController();
        this.mLoadingProgressBar.setController(this.mProgressBarController);
        // Puts the controller in status 0 when the first page start has already happened and it is
        // in another state.
        if (this.mIsFirstOnPageStart && this.mProgressBarController != null && this.mProgressBarController.getStatus() != 0) {
          this.mProgressBarController.enterStatus((byte) 0);
        }
      }
      this.mWebview = new TouchWebView(this.outActivity);
      this.mWebview.setId(2131428168);
      // Width is the shorter screen side and height is MATCH_PARENT (-1); on a 1080x1920 screen
      // the web view is 1080 px wide in either orientation.
      int minSide = Math.min(getActivityResources().getDisplayMetrics().widthPixels, getActivityResources().getDisplayMetrics().heightPixels);
      // Inserted at index 0 so it lies beneath the container's other children.
      this.webViewContainer.addView(this.mWebview, 0, new RelativeLayout.LayoutParams(minSide, -1));
      this.contentLayout = this.webViewContainer;
      // Replaces the refresh_progress view found above with a new spinner that uses the shared
      // loading drawable.
      this.mLoadProgress = new ProgressBar(this.context);
      this.mLoadProgress.setIndeterminate(true);
      this.mLoadProgress.setIndeterminateDrawable(getLoadingDrawable());
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (this.density * 23.0F),
          (int) (this.density * 23.0F));
      params.addRule(14);
      params.setMargins(0, (int) (150.0F * this.density), 0, 0);
      ((ViewGroup) this.rootView).addView(this.mLoadProgress);
      this.mLoadProgress.setLayoutParams(params);
      if (isWebViewTransparent()) {
        setWindowTransparent();
      }
    }
    return view;
  }

  @Override
  public void buildTitleBar()
  {
    // Two tabs are assumed when the channel JSON gives no "tabNum".
    int tabNum = 2;
    String[] subTexts = null;
    if (!this.noTitleBar && this.titleContainer != null) {
      super.buildTitleBar();
      this.gestureDetector = new GestureDetector(this.context, new TitleBarGestureListener(this));
      // Bit 4 clear uses the drawable background, and bit 4 set uses solid white (-1).
      if (!isWhiteTitleBar()) {
        this.titleContainer.setBackgroundResource(R.drawable.vip_comic_title_bar_white_bg);
      } else {
        this.titleContainer.setBackgroundColor(-1);
      }
      this.titleContainer.setClickable(true);
      this.titleContainer.setOnTouchListener(new TitleBarTouchListener(this));
      TextView titleView = this.titleBarView.getTitleView();
      if (titleView != null) {
        this.subTitleView = new TextView(this.activity);
        this.subTitleView.setTextColor(-8947849);
        this.subTitleView.setTextSize(2, 10.0F);
        // The title's height becomes wrap_content (-2) so the subtitle can sit below it (rule 3,
        // BELOW), centered horizontally (rule 14).
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.height = -2;
        titleView.setLayoutParams(titleParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(3, titleView.getId());
        params.addRule(14);
        if (titleView.getParent() != null) {
          ((RelativeLayout) titleView.getParent()).addView(this.subTitleView, params);
        }
      }
      // Cached here so initTitleBarLayout and setTitleBarVisible can compute top margins.
      this.titleBarHeight = getActivityResources().getDimensionPixelSize(R.dimen.title_bar_height);
      this.statusBarHeight = ImmersiveUtils.getStatusBarHeight(this.context);
      this.titleBarView.setLeftButtonListener(this);
      this.titleBarView.setRightTextButtonListener(this);
      this.titleBarView.setRightImageButtonListener(this);
      initTitleBarLayout();
      // The URL's "lefttitle" takes priority over the intent's "leftViewText"; when both are
      // missing, setLeftText falls back to the back-button string.
      if (!TextUtils.isEmpty(this.leftTitleText)) {
        setLeftText(this.leftTitleText);
      } else {
        setLeftText(obtainIntent().getStringExtra("leftViewText"));
      }
      String titleName = obtainIntent().getStringExtra("titleName");
      if (!TextUtils.isEmpty(titleName)) {
        setTitle(titleName);
      }
      if (!TextUtils.isEmpty(this.channelParam)) {
        try {
          // channelParam was decoded once in parseUrlParams. It is parsed here as JSON without
          // further decoding.
          JSONObject channel = new JSONObject(this.channelParam);
          // Example: {"tabNum":3,"subTextArray":["A","B","C"]} builds three labeled tabs with
          // selectedTabIndex checked. Without "subTextArray" the labels are null, and malformed
          // JSON builds no tabs at all.
          if (channel.has("tabNum")) {
            tabNum = channel.getInt("tabNum");
          }
          JSONArray subTextArray;
          if (channel.has("subTextArray")) {
            subTextArray = channel.getJSONArray("subTextArray");
          } else {
            subTextArray = null;
          }
          if (subTextArray != null && subTextArray.length() > 0) {
            subTexts = new String[subTextArray.length()];
            for (int index = 0; index < subTextArray.length(); index++) {
              subTexts[index] = subTextArray.getString(index);
            }
          }
          initSubTab(new VipComicWebViewBaseBuilder$SubTabParam(this.selectedTabIndex, tabNum, null, null, subTexts));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      // Bit 0x20 hides the back button and shows a close text button with its own click listener
      // on the right.
      if ((this.titleBarFlags & 0x20) != 0) {
        this.titleBarView.setLeftButtonVisible(false);
        setRightButton("", getActivityResources().getString(R.string.reader_content_close), "", false, 0, 0, new WebPageCloseClickListener(this));
      }
      // Bit 0x40 hides the back button and moves the title block to the left; gravity 19 is LEFT
      // (3) | CENTER_VERTICAL (16), with a left margin from a dimension resource.
      if ((this.titleBarFlags & 0x40) != 0) {
        this.titleBarView.setLeftButtonVisible(false);
        ViewGroup parent = (ViewGroup) this.titleBarView.getTitleView().getParent();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
        layoutParams.gravity = 19;
        layoutParams.leftMargin = getActivityResources().getDimensionPixelSize(R.dimen.scroll_reader_text_spacing);
        parent.setLayoutParams(layoutParams);
      }
    } else {
      hideTitleBar();
    }
  }

  @Override
  public void buildBottomBar()
  {
    super.buildBottomBar();
  }

  @Override
  public void buildContentView(Bundle bundle)
  {
    super.buildContentView(bundle);
  }

  @Override
  public void buildData()
  {
    super.buildData();
  }

  public void overrideExitTransition()
  {
    applyPendingTransition();
  }

  @Override
  public void bindJavaScript(ArrayList<WebViewPlugin> list)
  {
    super.bindJavaScript(list);
    if (list != null) {
      // The comic plugin gets pluginHandler, the handler this builder created around itself; the
      // other three plugins are added without a handler.
      list.add(new VipComicWebViewPlugin().setHandler(this.pluginHandler));
      list.add(new RedTouchWebviewHandler());
      list.add(new VipComicEmoticonJsPlugin());
      list.add(new MediaApiPlugin());
    }
  }

  private void parseUrlParams()
  {
    String url = obtainIntent().getStringExtra("url");
    if (url != null) {
      Uri uri = Uri.parse(url);
      // Non-hierarchical URIs such as "mailto:" have no query to read, so every option keeps its
      // default.
      if (uri != null && uri.isHierarchical()) {
        String cwv = uri.getQueryParameter("_cwv");
        String wv = uri.getQueryParameter("_wv");
        String bgAlphaParam = uri.getQueryParameter("bgAlpha");
        String subIndex = uri.getQueryParameter("subIndex");
        try {
          // Parsed as hex through a long so 8-digit ARGB values with the top bit set fit. For
          // example, "ff336699" becomes the opaque color 0xFF336699; a missing or invalid value
          // gives 0.
          this.backgroundColor = (int) Long.parseLong(uri.getQueryParameter("bgColor"), 16);
        } catch (Exception e) {
          this.backgroundColor = 0;
        }
        String channel = uri.getQueryParameter("channel");
        if (!TextUtils.isEmpty(channel)) {
          // The query value is decoded once more here with URLDecoder before buildTitleBar parses
          // it as JSON.
          this.channelParam = URLDecoder.decode(channel);
        }
        this.leftTitleText = uri.getQueryParameter("lefttitle");
        // One try covers four parses in the order _cwv, _wv, subIndex, bgAlpha. A bad _wv keeps
        // the _cwv already applied but skips the last three.
        try {
          if (cwv != null) {
            this.titleBarFlags = Integer.parseInt(cwv.trim());
          }
          if (wv != null) {
            this.shareFlags = Integer.parseInt(wv.trim());
          }
          if (!TextUtils.isEmpty(subIndex)) {
            this.selectedTabIndex = Integer.parseInt(subIndex.trim());
          }
          if (!TextUtils.isEmpty(bgAlphaParam)) {
            this.bgAlpha = Integer.parseInt(bgAlphaParam.trim());
          }
        } catch (NumberFormatException e) {
          if (QLog.isDevelopLevel()) {
            QLog.d("VipComicWebViewBaseBuilder", QLog.DEV,
                "Sorry, i can not get rules from the url, maybe have more than one '_cwv' or '_wv' in the url.");
          }
        }
      }
    }
  }

  private void setDefaultResult()
  {
    Parcelable defaultResult = obtainIntent().getParcelableExtra("defaultResultData");
    if (defaultResult instanceof Intent) {
      // Stores RESULT_CANCELED (0) with the caller-supplied Intent, so finishing without another
      // setResult returns that data.
      this.activity.setResult(0, (Intent) defaultResult);
    }
  }

  private void initTitleBarLayout()
  {
    // On immersive devices the title bar moves below the status bar by its height.
    if (this.titleContainer != null && this.isImmersive && ImmersiveUtils.isSupporImmersive() == 1) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.titleContainer.getLayoutParams();
      layoutParams.topMargin = this.statusBarHeight;
      this.titleContainer.setLayoutParams(layoutParams);
    }
    if (this.webViewContainer != null) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.webViewContainer.getLayoutParams();
      int dimensionPixelSize = getActivityResources().getDimensionPixelSize(R.dimen.title_bar_height);
      // Example: a 144 px title bar and a 72 px status bar give a 216 px web view margin on
      // immersive devices. With the overlay bit set the margin is 0 and the page runs under the
      // title.
      int topMargin = this.isImmersive && ImmersiveUtils.isSupporImmersive() == 1 ? dimensionPixelSize + this.statusBarHeight : dimensionPixelSize;
      layoutParams.topMargin = isTitleOverlay() ? 0 : topMargin;
      this.webViewContainer.setLayoutParams(layoutParams);
    }
    // Without "bgAlpha" the bar starts fully transparent in overlay mode and opaque otherwise.
    // Because these match the default fromAlpha and toAlpha, setTitleBarAlpha also applies the
    // transparent or normal style.
    if (this.bgAlpha == -1) {
      if (isTitleOverlay()) {
        setTitleBarAlpha(0);
      } else {
        setTitleBarAlpha(255);
      }
    } else {
      setTitleBarAlpha(this.bgAlpha);
    }
    if (isWebViewTransparent()) {
      setWebViewTransparent();
    }
  }

  @TargetApi(11)
  private void setWebViewTransparent()
  {
    if (this.mWebview != null) {
      this.mWebview.setBackgroundColor(0);
      if (Build.VERSION.SDK_INT >= 11) {
        try {
          // Layer type 1 is LAYER_TYPE_SOFTWARE, set through reflection; a failed lookup or call
          // is ignored and only the transparent background stays.
          View.class.getMethod("setLayerType", int.class, Paint.class).invoke(this.mWebview, 1, new Paint());
        } catch (Exception e) {
        }
      }
    }
  }

  private void setWindowTransparent()
  {
    // The window takes a color resource as background and the root view turns transparent, so the
    // window shows through a transparent page.
    this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(getActivityResources().getColor(2131558449)));
    this.rootView.setBackgroundColor(0);
  }

  public void setTitleBarAlpha(int alpha)
  {
    // lastAlpha suppresses repeated values. The style switches only when alpha equals fromAlpha or
    // toAlpha exactly, so in-between animation frames such as 128 change only the background
    // alpha.
    if (!this.noTitleBar && alpha != this.lastAlpha) {
      this.lastAlpha = alpha;
      applyTitleBarAlpha(alpha);
      if (alpha == this.fromAlpha) {
        setTitleBarTransparentStyle();
      } else if (alpha == this.toAlpha) {
        setTitleBarNormalStyle();
      }
    }
  }

  private void applyTitleBarAlpha(int alpha)
  {
    if (!this.noTitleBar && this.titleContainer != null) {
      // Clamps to 0..255, so 300 becomes 255 and -5 becomes 0; mutate() keeps the alpha change off
      // other views that share the drawable.
      int clamped = Math.max(0, Math.min(alpha, 255));
      this.titleContainer.getBackground().mutate().setAlpha(clamped);
      setStatusBarAlpha(clamped);
    }
  }

  public void setStatusBarAlpha(int alpha)
  {
    // Alpha is applied unclamped; callers pass clamped values or fromAlpha and toAlpha.
    if (this.systemBarCompat != null && this.systemBarCompat.mStatusBarDarwable != null) {
      this.systemBarCompat.mStatusBarDarwable.mutate().setAlpha(alpha);
    }
  }

  public void setScrollCallback(String callbackId)
  {
    if (QLog.isColorLevel()) {
      QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "webview setWebViewScrollChanged callbackId=" + callbackId);
    }
    // Empty ids are ignored, so an earlier registered callback is never cleared through this call.
    if (!TextUtils.isEmpty(callbackId)) {
      this.scrollCallbackId = callbackId;
    }
  }

  private void applyPendingTransition()
  {
    // Bit 0x100 disables both transition animations and wins over 0x200, which sets only an exit
    // animation.
    if ((this.titleBarFlags & 0x100) != 0) {
      this.activity.overridePendingTransition(0, 0);
    } else if ((this.titleBarFlags & 0x200) != 0) {
      this.activity.overridePendingTransition(0, 2130968608);
    }
  }

  private boolean isTitleOverlay()
  {
    return (this.titleBarFlags & 1) != 0;
  }

  private boolean isTitleTransparent()
  {
    // Also true when the page asked for bgAlpha 0; setRightButton uses it to choose white over
    // blue content.
    return isTitleOverlay() || this.bgAlpha == 0;
  }

  private boolean useDarkTitleText()
  {
    return (this.titleBarFlags & 8) != 0;
  }

  private boolean isWhiteTitleBar()
  {
    return (this.titleBarFlags & 4) != 0;
  }

  private boolean isWebViewTransparent()
  {
    return (this.titleBarFlags & 0x10) != 0;
  }

  private Resources getActivityResources()
  {
    return this.activity.getResources();
  }

  private Intent obtainIntent()
  {
    // Supplies an empty Intent when none was given, so getStringExtra callers get null rather than
    // a NullPointerException; the class-wide lock makes concurrent first calls create it once.
    if (this.intent == null) {
      synchronized (VipComicWebViewBaseBuilder.class) {
        if (this.intent == null) {
          this.intent = new Intent();
        }
      }
    }
    return this.intent;
  }

  public String getCurrentUrl()
  {
    // Falls back from the last loaded URL to the web view's URL and then to the intent's "url".
    String url = this.mUrl;
    if (TextUtils.isEmpty(url)) {
      url = this.mWebview.getUrl();
      if (TextUtils.isEmpty(url)) {
        url = obtainIntent().getStringExtra("url");
      }
    }
    return url;
  }

  public Share getShare()
  {
    initShare();
    return this.share;
  }

  public String getShareUrl()
  {
    // Returns "" until the Share has been created.
    return this.share == null ? "" : this.share.getShareUrl();
  }

  protected List<ShareActionSheetBuilder.ActionSheetItem>[] buildShareItems()
  {
    // The first row holds up to four share targets and the second row holds the add-shortcut item;
    // a set shareFlags bit removes its item. For example, "_wv=24" (8|16) drops actions 2 and 3
    // and keeps 9, 10 and 14.
    ArrayList<ShareActionSheetBuilder.ActionSheetItem> items = new ArrayList<>();
    if ((this.shareFlags & 8) == 0) {
      ShareActionSheetBuilder.ActionSheetItem item = new ShareActionSheetBuilder.ActionSheetItem();
      item.label = this.context.getString(2131495361);
      item.icon = 2130838396;
      item.iconNeedBg = true;
      item.action = 2;
      item.extra = "";
      items.add(item);
    }
    if ((this.shareFlags & 0x10) == 0) {
      ShareActionSheetBuilder.ActionSheetItem item = new ShareActionSheetBuilder.ActionSheetItem();
      item.label = this.context.getString(2131495367);
      item.icon = 2130838397;
      item.iconNeedBg = true;
      item.action = 3;
      item.extra = "";
      items.add(item);
    }
    if ((this.shareFlags & 0x4000) == 0) {
      ShareActionSheetBuilder.ActionSheetItem item = new ShareActionSheetBuilder.ActionSheetItem();
      item.label = this.context.getString(2131495379);
      item.icon = 2130838400;
      item.action = 9;
      item.extra = "";
      items.add(item);
    }
    if ((this.shareFlags & 0x8000) == 0) {
      ShareActionSheetBuilder.ActionSheetItem item = new ShareActionSheetBuilder.ActionSheetItem();
      item.label = this.context.getString(2131495380);
      item.icon = 2130838394;
      item.action = 10;
      item.extra = "";
      items.add(item);
    }
    ArrayList<ShareActionSheetBuilder.ActionSheetItem> moreItems = new ArrayList<>();
    if ((this.shareFlags & 0x2000) == 0) {
      ShareActionSheetBuilder.ActionSheetItem item = new ShareActionSheetBuilder.ActionSheetItem();
      item.label = this.context.getString(R.string.add_shortcut);
      item.iconNeedBg = true;
      item.icon = R.drawable.vip_comic_add_shortcut;
      item.action = 14;
      item.extra = "";
      moreItems.add(item);
    }
    return new ArrayList[]{items, moreItems};
  }

  private String[] parseReportParams(String url)
  {
    // Only slots 0 and 1 are filled, and both stay null when the URL is empty, has no such query
    // values or fails to parse.
    String[] params = new String[4];
    if (!TextUtils.isEmpty(url)) {
      try {
        Uri uri = Uri.parse(url);
        if (uri != null && uri.isHierarchical()) {
          params[0] = uri.getQueryParameter("shareType");
          params[1] = uri.getQueryParameter("comicid");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return params;
  }

  public void showShareMenu()
  {
    if (!this.activity.isFinishing()) {
      initShare();
      // The sheet and its items are built once, so later changes to shareFlags do not reach an
      // existing sheet.
      if (this.shareSheet == null) {
        this.shareSheet = new ShareActionSheetBuilder(this.activity);
        this.shareSheet.setActionSheetTitle(this.activity.getString(2131498502));
        this.shareSheet.setActionSheetItems(buildShareItems());
        this.shareSheet.setItemClickListener(this);
      }
      this.shareSheet.show();
    }
  }

  public void initShare()
  {
    if (this.share == null) {
      // Share is created with this builder's activity and then pointed at outActivity.
      this.share = new Share(this.appInterface, this.activity);
      if (this.share != null) {
        this.share.setActivity(this.outActivity);
      }
    }
  }

  public boolean setShareInfo(String shareUrl, String title, String summary, String imageUrl, Bundle extras)
  {
    initShare();
    // Returns whatever Share.setShareInfo reports, after making sure the Share exists.
    return this.share.setShareInfo(shareUrl, title, summary, imageUrl, extras);
  }

  private void hideTitleBar()
  {
    // The container is hidden only when noTitleBar is set, but the web view margin is zeroed
    // either way, for example when buildTitleBar found no title container.
    if (this.noTitleBar && this.titleContainer != null) {
      this.titleContainer.setVisibility(View.GONE);
    }
    if (this.webViewContainer != null) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.webViewContainer.getLayoutParams();
      layoutParams.topMargin = 0;
      this.webViewContainer.setLayoutParams(layoutParams);
    }
  }

  @TargetApi(14)
  public void setTitleBarNormalStyle()
  {
    if (!this.noTitleBar) {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "set title bar normal style");
      }
      // Nothing changes, including titleBarStyle, until the title container and its left button
      // exist.
      if (this.titleContainer != null && this.titleBarView.getLeftButton() != null) {
        if (ImmersiveUtils.isSupporImmersive() == 1 && this.systemBarCompat != null) {
          this.systemBarCompat.setStatusBarDarkMode(true);
        }
        this.titleBarView.getLeftButton().setTextColor(getActivityResources().getColorStateList(R.color.skin_color_button_yellow_typeface));
        this.titleBarView.getLeftButton().setBackgroundResource(R.drawable.title_arrow_bg);
        if (this.tabMode == 2001) {
          if (this.topTabView != null) {
            this.topTabView.setButtonBackgroundResource(R.drawable.normal_title_bar_button_bg_left, R.drawable.normal_title_bar_button_bg_middle, R.drawable.normal_title_bar_button_bg_right);
            this.topTabView.setButtonTextColorStateList(R.color.normal_title_bar_button_text_color);
            this.topTabView.setLeftAndRightPaddingByDp(10);
          }
        } else if (this.titleBarView.getTitleView() != null) {
          if (this.normalTitleText != null) {
            this.titleBarView.getTitleView().setText(this.normalTitleText);
          }
          this.titleBarView.getTitleView().setVisibility(View.VISIBLE);
          this.titleBarView.getTitleView().setTextColor(-16777216);
        }
        // In overlay mode a subtitle hint is shown until the account preference
        // "comic_title_double_tap_shown" becomes true; mode 4 is MODE_MULTI_PROCESS.
        if (isTitleOverlay() && !this.context.getSharedPreferences(VipComicConst.getAccountFileName(), 4)
            .getBoolean("comic_title_double_tap_shown", false)) {
          setSubTitle(R.string.double_tap_to_top);
        }
        // The style must be set before resetRightButton, because setRightButton reads
        // titleBarStyle to choose colors.
        this.titleBarStyle = 1000;
        resetRightButton();
      }
    }
  }

  @TargetApi(14)
  public void setTitleBarTransparentStyle()
  {
    if (!this.noTitleBar) {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "set title bar transparent style");
      }
      if (this.titleContainer != null && this.titleBarView.getLeftButton() != null) {
        if (ImmersiveUtils.isSupporImmersive() == 1 && this.systemBarCompat != null) {
          this.systemBarCompat.setStatusBarDarkMode(false);
        }
        // With bit 8 the back button keeps the normal-style look and the title text stays black;
        // without it the back button uses the blue selector and the title turns white (-1).
        if (useDarkTitleText()) {
          this.titleBarView.getLeftButton().setTextColor(getActivityResources().getColorStateList(R.color.skin_color_button_yellow_typeface));
          this.titleBarView.getLeftButton().setBackgroundResource(R.drawable.title_arrow_bg);
          if (this.tabMode == 2001) {
            if (this.topTabView != null) {
              this.topTabView.setButtonBackgroundResource(R.drawable.transparent_title_bar_button_bg_left, R.drawable.transparent_title_bar_button_bg_middle, R.drawable.transparent_title_bar_button_bg_right);
              this.topTabView.setButtonTextColorStateList(R.color.transparent_title_bar_button_text_color);
              this.topTabView.setLeftAndRightPaddingByDp(10);
            }
          } else if (this.titleBarView.getTitleView() != null) {
            if (this.transparentTitleText != null) {
              this.titleBarView.getTitleView().setText(this.transparentTitleText);
            }
            this.titleBarView.getTitleView().setVisibility(View.VISIBLE);
            this.titleBarView.getTitleView().setTextColor(-16777216);
          }
        } else {
          this.titleBarView.getLeftButton().setTextColor(getActivityResources().getColorStateList(R.color.skin_color_button_blue));
          this.titleBarView.getLeftButton().setBackgroundResource(R.drawable.top_back_left_selector);
          if (this.tabMode == 2001) {
            if (this.topTabView != null) {
              this.topTabView.setButtonBackgroundResource(R.drawable.transparent_title_bar_button_bg_left, R.drawable.transparent_title_bar_button_bg_middle, R.drawable.transparent_title_bar_button_bg_right);
              this.topTabView.setButtonTextColorStateList(R.color.transparent_title_bar_button_text_color);
              this.topTabView.setLeftAndRightPaddingByDp(10);
            }
          } else if (this.titleBarView.getTitleView() != null) {
            if (this.transparentTitleText != null) {
              this.titleBarView.getTitleView().setText(this.transparentTitleText);
            }
            this.titleBarView.getTitleView().setVisibility(View.VISIBLE);
            this.titleBarView.getTitleView().setTextColor(-1);
          }
        }
        // Clears the subtitle hint that normal style may have shown in overlay mode.
        if (isTitleOverlay()) {
          setSubTitle("");
        }
        this.titleBarStyle = 1001;
        resetRightButton();
      }
    }
  }

  public void setTitle(String title)
  {
    // titleText is stored even without a title bar, because setSubTitle hides the subtitle while
    // it is empty.
    this.titleText = title;
    setTitleText(title, title);
  }

  public void setTitleText(CharSequence text, String description)
  {
    if (!this.noTitleBar && this.titleBarView.getTitleView() != null) {
      TextView titleView = this.titleBarView.getTitleView();
      titleView.setText(text);
      // The content description is set only when accessibility is enabled.
      if (AppSetting.accessibilityEnabled) {
        titleView.setContentDescription(description);
      }
    }
  }

  public int getSelectedTabIndex()
  {
    int index;
    if (this.noTitleBar) {
      index = -1;
    } else {
      if (this.topTabView != null) {
        // Every child is cast to RadioButton. The result is -1 without a title bar, without tabs,
        // or when no tab is checked.
        for (index = 0; index < this.topTabView.getChildCount(); index++) {
          if (((RadioButton) this.topTabView.getChildAt(index)).isChecked()) {
            return index;
          }
        }
      }
      index = -1;
    }
    return index;
  }

  private void setTabTransparentStyle()
  {
    if (!this.noTitleBar && this.topTabView != null) {
      this.topTabView.setButtonBackgroundResource(R.drawable.transparent_title_bar_button_bg_left, R.drawable.transparent_title_bar_button_bg_middle, R.drawable.transparent_title_bar_button_bg_right);
      this.topTabView.setButtonTextColorStateList(R.color.transparent_title_bar_button_text_color);
    }
  }

  private void setTabNormalStyle()
  {
    if (!this.noTitleBar && this.topTabView != null) {
      this.topTabView.setButtonBackgroundResource(R.drawable.normal_title_bar_button_bg_left, R.drawable.normal_title_bar_button_bg_middle, R.drawable.normal_title_bar_button_bg_right);
      this.topTabView.setButtonTextColorStateList(R.color.normal_title_bar_button_text_color);
    }
  }

  public void initSubTab(VipComicWebViewBaseBuilder$SubTabParam param)
  {
    int code = -1;
    if (!this.noTitleBar && param != null) {
      // Each call builds a new tab view that replaces the previous center view.
      this.topTabView = new WebViewTopTabView(this.context);
      this.topTabView.setButtonNum(param.tabNum, param.selectedIndex);
      this.topTabView.setButtonText(param.subTexts);
      // The current style wins; before any style is set, the same bgAlpha rule as
      // initTitleBarLayout applies. For example, style 0 with no bgAlpha and the overlay bit set
      // gives transparent tabs.
      if (this.titleBarStyle == 1001) {
        setTabTransparentStyle();
      } else if (this.titleBarStyle == 1000) {
        setTabNormalStyle();
      } else if (this.bgAlpha == -1) {
        if (isTitleOverlay()) {
          setTabTransparentStyle();
        } else {
          setTabNormalStyle();
        }
      } else if (this.bgAlpha == 0) {
        setTabTransparentStyle();
      } else {
        setTabNormalStyle();
      }
      this.topTabView.setLeftAndRightPaddingByDp(10);
      this.titleBarView.setCenterView(this.topTabView);
      this.topTabView.setOnCheckedChangeListener(new TopTabCheckedListener(this));
      this.tabMode = 2001;
      if (this.topTabHelper != null) {
        this.topTabHelper.setTabCallback(param.subTabCallback, true);
      }
      // The page gets code 0 and "ok" when a tab callback was given, or code -1 with a message
      // when it was not; the tabs are built either way.
      if (!TextUtils.isEmpty(param.resultCallback)) {
        String message = "ok";
        if (TextUtils.isEmpty(param.subTabCallback)) {
          message = "the subTabCallback isEmpty";
        } else {
          code = 0;
        }
        JSONObject object = new JSONObject();
        try {
          object.put("code", code);
          object.put("message", message);
        } catch (Exception e) {
          e.printStackTrace();
        }
        this.mWebview.callJs(param.resultCallback, new String[]{object.toString()});
      }
    }
  }

  public void setSubTabRedHot(VipComicWebViewBaseBuilder$SubTabRedHotParam param)
  {
    if (!this.noTitleBar && param != null && this.topTabView != null) {
      // Only status 1 turns the dots on; any other value turns them off.
      this.topTabView.setRedHotStatus(param.tabIndexes, param.redHotStatus == 1);
      String message = "OK";
      JSONObject data = new JSONObject();
      int[] tabsStatus = this.topTabView.getRedHotStatus();
      int code;
      // On success the reply looks like {"code":0,"message":"OK","data":{"tabsStatus":[0,1,0]}}.
      // An empty status array gives -2 and a JSON failure gives -3.
      if (tabsStatus != null && tabsStatus.length != 0) {
        try {
          JSONArray array = new JSONArray();
          for (int index = 0; index < tabsStatus.length; index++) {
            array.put(tabsStatus[index]);
          }
          data.put("tabsStatus", array);
          if (QLog.isColorLevel()) {
            QLog.i("VipComicWebViewBaseBuilder", QLog.CLR, "tabsStatusArray = " + array.toString());
          }
          code = 0;
        } catch (JSONException e) {
          e.printStackTrace();
          code = -3;
          message = "construction json error";
        }
      } else {
        code = -2;
        message = "sub tab num is error";
      }
      JSONObject result = new JSONObject();
      try {
        result.put("code", code);
        result.put("message", message);
        result.put("data", data);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (!TextUtils.isEmpty(param.callback)) {
        this.mWebview.callJs(param.callback, new String[]{result.toString()});
      }
    }
  }

  public void setSubTitle(String subTitle)
  {
    if (!this.noTitleBar && this.subTitleView != null) {
      // An empty title hides the subtitle whatever text is passed.
      if (TextUtils.isEmpty(this.titleText)) {
        this.subTitleView.setVisibility(View.GONE);
      } else {
        this.subTitleView.setText(subTitle);
        if (TextUtils.isEmpty(subTitle)) {
          this.subTitleView.setVisibility(View.GONE);
        } else {
          this.subTitleView.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  public void setSubTitle(int resId)
  {
    if (!this.noTitleBar) {
      setSubTitle(this.context.getString(resId));
    }
  }

  public void setLeftText(String text)
  {
    if (!this.noTitleBar) {
      // null falls back to the back-button string, while "" is shown as an empty label.
      String leftText = text == null ? this.context.getString(R.string.button_back) : text;
      this.titleBarView.setLeftText(leftText);
    }
  }

  public void setRightButton(String callback, String text, String color, boolean isHidden, int iconId, int cornerId, View.OnClickListener listener)
  {
    if (!this.noTitleBar) {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicWebViewBaseBuilder", QLog.CLR,
            "setRightButton iconID=" + iconId + ",isHidden=" + isHidden + ",cornerID=" + cornerId + ",titleBarStyle=" + this.titleBarStyle);
      }
      // Stored before any drawing so resetRightButton can replay this call after a style change.
      this.rightButtonBundle = new Bundle();
      this.rightButtonBundle.putString("callback", callback);
      this.rightButtonBundle.putString("text", text);
      this.rightButtonBundle.putString("color", color);
      this.rightButtonBundle.putBoolean("isHidden", isHidden);
      this.rightButtonBundle.putInt("iconId", iconId);
      this.rightButtonBundle.putInt("cornerId", cornerId);
      if (iconId == 0) {
        // An empty color picks white over a transparent bar without the dark-text bit, and
        // "#ff20C3ff" otherwise.
        String textColor = TextUtils.isEmpty(color) ? (isTitleTransparent() && this.titleBarStyle == 1001 && !useDarkTitleText() ? "#ffffffff" : "#ff20C3ff") : color;
        this.titleBarView.setRightText(callback, text, textColor);
        if (listener != null) {
          this.titleBarView.getRightTextButton().setOnClickListener(listener);
        }
      } else {
        this.titleBarView.setRightTextButtonVisible(false);
        this.titleBarView.setRightImageButtonVisible(true);
        // With 0xFF000000 as multiplier the RGB channels drop to zero and the add color replaces
        // them, so each filter paints the icon flat in one color with its own alpha. -14629889 is
        // 0xFF20C3FF, the same color as the default text.
        LightingColorFilter whiteFilter = new LightingColorFilter(-16777216, -1);
        LightingColorFilter blueFilter = new LightingColorFilter(-16777216, -14629889);
        switch (iconId) {
        case 1:
          {
            Drawable drawable = getActivityResources().getDrawable(2130842272);
            if (drawable != null) {
              if (isTitleTransparent() && this.titleBarStyle == 1001 && !useDarkTitleText()) {
                drawable.clearColorFilter();
              } else {
                drawable.setColorFilter(blueFilter);
              }
            }
            this.titleBarView.getRightImageButton().setImageDrawable(drawable);
            break;
          }
        case 2:
          {
            Drawable drawable = getActivityResources().getDrawable(2130842271);
            if (drawable != null) {
              if (isTitleTransparent() && this.titleBarStyle == 1001 && !useDarkTitleText()) {
                drawable.clearColorFilter();
              } else {
                drawable.setColorFilter(blueFilter);
              }
            }
            this.titleBarView.getRightImageButton().setImageDrawable(drawable);
            break;
          }
        case 3:
        case 4:
          {
            Drawable drawable = getActivityResources().getDrawable(2130839333);
            // Icons 3 and 4 are tinted white over a transparent bar, while the other icons just
            // drop their filter.
            if (drawable != null) {
              if (isTitleTransparent() && this.titleBarStyle == 1001 && !useDarkTitleText()) {
                drawable.setColorFilter(whiteFilter);
              } else {
                drawable.setColorFilter(blueFilter);
              }
            }
            this.titleBarView.getRightImageButton().setImageDrawable(drawable);
            break;
          }
        case 5:
          {
            Drawable drawable = getActivityResources().getDrawable(2130842316);
            if (drawable != null) {
              if (isTitleTransparent() && this.titleBarStyle == 1001 && !useDarkTitleText()) {
                drawable.clearColorFilter();
              } else {
                drawable.setColorFilter(blueFilter);
              }
            }
            this.titleBarView.getRightImageButton().setImageDrawable(drawable);
            ((AnimationDrawable) this.titleBarView.getRightImageButton().getDrawable()).start();
            break;
          }
        case 6:
          {
            Drawable drawable = getActivityResources().getDrawable(R.drawable.vip_comic_right_search_yellow);
            if (drawable != null) {
              if (isTitleTransparent() && this.titleBarStyle == 1001 && !useDarkTitleText()) {
                drawable.clearColorFilter();
              } else {
                drawable.setColorFilter(blueFilter);
              }
              this.titleBarView.getRightImageButton().setImageDrawable(drawable);
            }
            break;
          }
        default:
          this.titleBarView.setRightImageButtonVisible(false);
          break;
        }
        ImageView cornerView = this.titleBarView.getCornerView();
        if (cornerId != 0) {
          // The corner badge view is created once, added to the right title area and aligned to
          // the image button's right edge (rule 7) and top edge (rule 6).
          if (cornerView == null) {
            cornerView = new ImageView(this.activity);
            this.titleBarView.setCornerView(cornerView);
            RelativeLayout layout = (RelativeLayout) this.activity.findViewById(R.id.rl_title_right_bar);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(7, R.id.ivTitleBtnRightImage);
            params.addRule(6, R.id.ivTitleBtnRightImage);
            params.setMargins(0, 0, 0, 0);
            cornerView.setLayoutParams(params);
            layout.addView(cornerView);
          }
          cornerView.setVisibility(View.VISIBLE);
          // Only cornerId 6 has an image; any other non-zero id hides the badge again.
          switch (cornerId) {
          case 6:
            cornerView.setImageResource(2130842101);
            break;
          default:
            cornerView.setVisibility(View.GONE);
            break;
          }
        } else if (cornerView != null) {
          cornerView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(text)) {
          this.titleBarView.getRightImageButton().setContentDescription(text);
        }
        // A listener takes over the image button. Otherwise the trimmed callback is kept for
        // onClick, and a listener call leaves the previous callback in place.
        if (listener != null) {
          this.titleBarView.setRightImageButtonListener(listener);
        } else if (callback != null) {
          this.rightButtonCallback = callback.trim();
        } else {
          this.rightButtonCallback = null;
        }
      }
      // Hiding runs after setup, so the stored bundle still holds the full look for a later
      // replay.
      if (isHidden) {
        this.titleBarView.setRightImageButtonVisible(false);
        this.titleBarView.setRightTextButtonVisible(false);
        if (this.titleBarView.getCornerView() != null) {
          this.titleBarView.getCornerView().setVisibility(View.GONE);
        }
      }
    }
  }

  public void setTitleBarScrollChange(boolean enabled, int scrollDp, int fromAlpha, int toAlpha, boolean animated, String transparentTitle, String normalTitle, String callback)
  {
    if (QLog.isColorLevel()) {
      QLog.d("VipComicWebViewBaseBuilder", QLog.CLR,
          "setTitleBarScrollChange:" + enabled + ", @" + scrollDp + ", from " + fromAlpha + " to " + toAlpha + ", " + animated
          + ", Before: " + transparentTitle + ", After: " + normalTitle);
    }
    this.titleBarScrollEnabled = enabled;
    // dp to px with rounding, e.g. 85 dp at density 2.75 gives 233.75 + 0.5 = 234.25, stored as
    // 234.
    this.scrollThreshold = (int) (scrollDp * getActivityResources().getDisplayMetrics().density + 0.5F);
    this.fadeThreshold = this.scrollThreshold / 3;
    this.fromAlpha = fromAlpha;
    this.toAlpha = toAlpha;
    this.showTitleAnimation = new ValueAnimation<Integer>(fromAlpha, toAlpha, this.alphaUpdateListener);
    this.showTitleAnimation.setDuration(300L);
    this.showTitleAnimation.setInterpolator(this.context, android.R.anim.accelerate_interpolator);
    this.hideTitleAnimation = new ValueAnimation<Integer>(toAlpha, fromAlpha, this.alphaUpdateListener);
    this.hideTitleAnimation.setDuration(300L);
    this.hideTitleAnimation.setInterpolator(this.context, android.R.anim.accelerate_interpolator);
    this.titleBarAnimated = animated;
    this.transparentTitleText = transparentTitle;
    this.normalTitleText = normalTitle;
    // Resetting lastAlpha makes the update below reapply the alpha for the current scrollY even if
    // it matches the old value.
    this.lastAlpha = -1;
    updateTitleBarOnScroll(this.scrollY, false);
    if (this.mWebview != null && !TextUtils.isEmpty(callback)) {
      JSONObject object = new JSONObject();
      try {
        object.put("result", 0);
        object.put("message", "ok");
      } catch (Exception e) {
      }
      // Replies {"result":0,"message":"ok"} only when the web view exists and a callback was
      // given.
      this.mWebview.callJs(callback, new String[]{object.toString()});
    }
  }

  private void resetRightButton()
  {
    if (!this.noTitleBar && this.rightButtonBundle != null) {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "resetRightButton style=" + this.titleBarStyle);
      }
      String callback = this.rightButtonBundle.getString("callback");
      String text = this.rightButtonBundle.getString("text");
      String color = this.rightButtonBundle.getString("color");
      boolean isHidden = this.rightButtonBundle.getBoolean("isHidden");
      int iconId = this.rightButtonBundle.getInt("iconId");
      int cornerId = this.rightButtonBundle.getInt("cornerId");
      // Replays the stored call with the title bar's current right listener.
      setRightButton(callback, text, color, isHidden, iconId, cornerId, this.titleBarView.rightButtonListener);
    }
  }

  public void setTitleBarVisible(boolean visible)
  {
    if (!this.noTitleBar) {
      try {
        if (this.webViewContainer != null) {
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.webViewContainer.getLayoutParams();
          int topMargin = getActivityResources().getDimensionPixelSize(R.dimen.title_bar_height);
          if (visible) {
            // When shown, the margin is the title height plus the status bar on immersive devices,
            // or 0 in overlay mode, and the status bar returns to the current style.
            if (this.isImmersive && ImmersiveUtils.isSupporImmersive() == 1) {
              topMargin += this.statusBarHeight;
              if (this.systemBarCompat != null) {
                setStatusBarAlpha(1001 != this.titleBarStyle ? this.toAlpha : this.fromAlpha);
                this.systemBarCompat.setStatusBarDarkMode(1001 != this.titleBarStyle);
              }
            }
            if (isTitleOverlay()) {
              topMargin = 0;
            }
          } else {
            // When hidden, the margin keeps room for the status bar on immersive-capable devices
            // whether or not this screen is immersive, and the status bar turns fully to toAlpha
            // with dark icons.
            if (ImmersiveUtils.isSupporImmersive() == 1) {
              topMargin = this.statusBarHeight;
            } else {
              topMargin = 0;
            }
            if (ImmersiveUtils.isSupporImmersive() == 1 && this.systemBarCompat != null) {
              setStatusBarAlpha(this.toAlpha);
              this.systemBarCompat.setStatusBarDarkMode(true);
            }
          }
          layoutParams.topMargin = topMargin;
          this.webViewContainer.setLayoutParams(layoutParams);
        }
        this.titleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void setPendingCallback(String callback)
  {
    // Ignored without a title bar, so invokePendingCallback then finds nothing to fire.
    if (!this.noTitleBar) {
      this.pendingCallback = callback;
    }
  }

  public boolean invokePendingCallback()
  {
    boolean invoked = true;
    // Returns true only when a callback was pending; it is cleared so each one fires once.
    if (!TextUtils.isEmpty(this.pendingCallback)) {
      this.mWebview.callJs(this.pendingCallback, new String[]{""});
      this.pendingCallback = null;
    } else {
      invoked = false;
    }
    return invoked;
  }

  public boolean notifyVideoChange(String sectionId, int sectionNum)
  {
    boolean notified = true;
    // Returns false when there is no web view or no callback from message 10018; otherwise the
    // page gets e.g. {"sectionID":"12","sectionNum":3}.
    if (this.mWebview != null && !TextUtils.isEmpty(this.videoChangeCallback)) {
      JSONObject object = new JSONObject();
      try {
        object.put("sectionID", sectionId);
        object.put("sectionNum", sectionNum);
      } catch (Exception e) {
      }
      if (QLog.isColorLevel()) {
        QLog.d("VipComicWebViewBaseBuilder", QLog.CLR, "notify video change. sectionID=" + sectionId + ", sectionNum=" + sectionNum);
      }
      this.mWebview.callJs(this.videoChangeCallback, new String[]{object.toString()});
    } else {
      notified = false;
    }
    return notified;
  }

  @Override
  public boolean handleMessage(Message message)
  {
    int code = -1;
    // The activity's handler gets first refusal; the method returns true whether or not a case
    // matched.
    if (this.jsHandler == null || !this.jsHandler.handleMessage(message)) {
      switch (message.what) {
      case 100:
        {
          String json = (String) message.obj;
          try {
            // All four fields are read before the edit starts, so a missing key drops the whole
            // message and leaves the stored values unchanged.
            JSONObject object = new JSONObject(json);
            JSONObject icon = object.getJSONObject("icon");
            JSONObject content = object.getJSONObject("content");
            String iconTime = icon.getString("timestamp");
            String iconUrl = icon.getString("url");
            String contentTime = content.getString("timestamp");
            String contentMemo = content.getString("memo");
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("qb_info", 0);
            if (sharedPreferences != null) {
              SharedPreferences.Editor editor = sharedPreferences.edit();
              editor.putString("icon_time", iconTime);
              editor.putString("icon_url", iconUrl);
              editor.putString("content_time", contentTime);
              editor.putString("content_memo", contentMemo);
              editor.commit();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        }
      case 101:
        // The download bundle from resolveDownload is used only while the activity lives; the
        // progress bar and the in-progress flag are reset afterwards in every case, including a
        // null bundle.
        if (!this.activity.isFinishing()) {
          Bundle downloadInfo = (Bundle) message.obj;
          if (downloadInfo != null) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("qb_info", 0);
            if (sharedPreferences != null) {
              // The memo and icon URL stored by case 100 are added to the download, along with the
              // web view's user agent and current URL as referrer.
              downloadInfo.putString("param_content_memo", sharedPreferences.getString("content_memo", null));
              downloadInfo.putString("param_icon_path", sharedPreferences.getString("icon_url", null));
            }
            downloadInfo.putString("param_user_agent", this.mWebview.getSettings().getUserAgentString());
            downloadInfo.putString("param_refer_url", this.mWebview.getUrl());
            String downloadUrl = downloadInfo.getString("qb_param_url");
            if (downloadUrl != null && downloadUrl.length() != 0) {
              // The resolved URL moves out of the bundle and becomes the download's own URL
              // argument.
              downloadInfo.remove("qb_param_url");
              UniformDownload.download(this.activity, downloadUrl, downloadInfo);
            }
          }
        }
        showProgressBar(false);
        this.downloadInProgress = false;
        break;
      case 10000:
        // arg1 carries the alpha, so this goes through the same deduplication and style switch as
        // scrolling.
        setTitleBarAlpha(message.arg1);
        break;
      case 10001:
        if (message.obj instanceof String) {
          setScrollCallback((String) message.obj);
        }
        break;
      case 10002:
        if (message.obj instanceof String) {
          setTitle((String) message.obj);
        }
        break;
      case 10003:
        if (message.obj instanceof Boolean) {
          setTitleBarVisible((Boolean) message.obj);
        }
        break;
      case 10005:
        if (message.obj instanceof String) {
          setPendingCallback((String) message.obj);
        }
        break;
      case 10007:
        if (message.obj instanceof Boolean) {
          this.clickThroughEnabled = (Boolean) message.obj;
        }
        break;
      case 10008:
        if (message.obj instanceof String) {
          String callback = (String) message.obj;
          JSONObject object = new JSONObject();
          JSONObject data = new JSONObject();
          try {
            object.put("code", 0);
            object.put("message", "ok");
            data.put("isClickThrough", this.clickThroughEnabled);
            object.put("data", data);
          } catch (Exception e) {
            e.printStackTrace();
          }
          this.mWebview.callJs(callback, new String[]{object.toString()});
        }
        break;
      case 10009:
        if (message.obj instanceof String) {
          // onActivityResult reports the next request-code-1 result to this callback.
          this.shareCallbackId = (String) message.obj;
        }
        break;
      case 10010:
        // Dismisses the Share's own action sheet, not the builder's shareSheet.
        if (this.share != null && this.share.getActionSheet().isShowing()) {
          this.share.getActionSheet().dismiss();
        }
        break;
      case 10011:
        if (message.obj instanceof VipComicWebViewBaseBuilder$SubTabParam) {
          initSubTab((VipComicWebViewBaseBuilder$SubTabParam) message.obj);
        }
        break;
      case 10012:
        if (message.obj instanceof String[]) {
          // Expects two entries: [0] is the tab-change callback and [1] the reply callback. An
          // empty [0] replies with code -1 and leaves the tab callback unchanged.
          String[] callbacks = (String[]) message.obj;
          String result = "ok";
          if (TextUtils.isEmpty(callbacks[0])) {
            result = "the subTabCallback isEmpty";
          } else {
            if (this.topTabHelper != null) {
              this.topTabHelper.setTabCallback(callbacks[0], false);
            }
            code = 0;
          }
          JSONObject object = new JSONObject();
          JSONObject data = new JSONObject();
          try {
            object.put("code", code);
            object.put("message", result);
            // Replies like {"code":0,"message":"ok","data":{"subIndex":1}}, with -1 when no tab is
            // checked.
            data.put("subIndex", getSelectedTabIndex());
            object.put("data", data);
          } catch (Exception e) {
            e.printStackTrace();
          }
          this.mWebview.callJs(callbacks[1], new String[]{object.toString()});
        }
        break;
      case 10013:
        if (message.obj instanceof String) {
          String callback = (String) message.obj;
          JSONObject object = new JSONObject();
          JSONObject data = new JSONObject();
          try {
            object.put("code", 0);
            object.put("message", "ok");
            data.put("subIndex", getSelectedTabIndex());
            object.put("data", data);
          } catch (Exception e) {
            e.printStackTrace();
          }
          this.mWebview.callJs(callback, new String[]{object.toString()});
        }
        break;
      case 10014:
        if (message.obj instanceof String) {
          // The string is the reply callback; without tabs the reply is code -1 with "not exist
          // sub tab".
          String result = "ok";
          if (this.topTabView != null) {
            this.topTabView.setVisibility(View.VISIBLE);
            code = 0;
          } else {
            result = "not exist sub tab";
          }
          JSONObject object = new JSONObject();
          try {
            object.put("code", code);
            object.put("message", result);
          } catch (Exception e) {
            e.printStackTrace();
          }
          this.mWebview.callJs(message.obj.toString(), new String[]{object.toString()});
        }
        break;
      case 10015:
        if (message.obj instanceof String) {
          String result = "ok";
          if (this.topTabView != null) {
            this.topTabView.setVisibility(View.GONE);
            code = 0;
          } else {
            result = "not exist sub tab";
          }
          JSONObject object = new JSONObject();
          try {
            object.put("code", code);
            object.put("message", result);
          } catch (Exception e) {
            e.printStackTrace();
          }
          this.mWebview.callJs(message.obj.toString(), new String[]{object.toString()});
        }
        break;
      case 10016:
        if (message.obj instanceof VipComicWebViewBaseBuilder$SubTabRedHotParam) {
          setSubTabRedHot((VipComicWebViewBaseBuilder$SubTabRedHotParam) message.obj);
        }
        break;
      case 10017:
        // Creates the Share on demand and shows its own action sheet, not the builder's
        // shareSheet.
        if (this.share == null) {
          getShare();
        }
        if (this.share != null) {
          this.share.getActionSheet().show();
        }
        break;
      case 10018:
        if (message.obj instanceof String) {
          // notifyVideoChange sends its section updates to this callback.
          this.videoChangeCallback = (String) message.obj;
        }
        break;
      default:
        break;
      }
    }
    return true;
  }

  private void superOnWebViewReady()
  {
    super.onWebViewReady();
  }

  /**
   * Turns result text into a JavaScript value for the javascript: call in onActivityResult. null
   * gives null, "{\"a\":1}" gives {"a":1}, "12" gives 12, and the unquoted word hello becomes
   * "hello". Text that fails to parse, such as "", is quoted whole, so the generated call stays
   * syntactically valid.
   */
  private static String toJsonLiteral(String json)
  {
    if (json == null) {
      return "null";
    }
    try {
      Object value = new JSONTokener(json).nextValue();
      if (value instanceof String) {
        return JSONObject.quote((String) value);
      }
      if (value instanceof JSONObject || value instanceof JSONArray || value instanceof Number
          || value instanceof Boolean || value == JSONObject.NULL) {
        return value.toString();
      }
    } catch (JSONException e) {
      return JSONObject.quote(json);
    }
    return "null";
  }
}
