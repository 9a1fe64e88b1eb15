/*
 * Stand-in for the host app's web page builder base (com.tencent.mobileqq.webview.build.WebViewBaseBuilder):
 * builds a plain page layout (title, web view, bottom containers) around a TouchWebView, gives the
 * web view the page's plug-ins, loads the intent's "url" and passes the page's title and the
 * activity's lifecycle on. The WebViewDirector runs the build steps in order. Only the members
 * the plug-in calls.
 */
package com.tencent.mobileqq.webview.build;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.biz.pubaccount.CustomWebView;
import com.tencent.biz.ui.TouchWebView;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.webview.swift.WebViewPlugin;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.mobileqq.webview.ui.WebViewTitlerBar;
import com.tencent.mobileqq.widget.WebViewProgressBar;
import com.tencent.mobileqq.widget.WebViewProgressBarController;
import com.tencent.smtt.sdk.WebView;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import java.util.ArrayList;

import org.json.JSONObject;

public class WebViewBaseBuilder {
    public Context context;
    public Activity activity;
    public Intent intent;
    public AppInterface appInterface;
    public View rootView;
    public FrameLayout titleContainer;
    public FrameLayout bottomContainer;
    public RelativeLayout webViewContainer;
    public LinearLayout bottomBar;
    public View coverView;
    public ProgressBar mLoadProgress;
    public WebViewProgressBar mLoadingProgressBar;
    public WebViewProgressBarController mProgressBarController;
    public boolean mIsFirstOnPageStart = true;
    public String mUrl;
    public TouchWebView mWebview;
    public SystemBarCompact systemBarCompat;
    public boolean isImmersive;
    public boolean fitsSystemWindows = true;
    public WebViewTitlerBar titleBarView;
    public StateReporter mStateReporter = new StateReporter();
    public long mStartLoadUrlMilliTimeStamp;
    public long mRedirect302Time;
    public String mRedirect302Url;
    public JSONObject mX5PerformanceJson;
    protected long mTimeBeforeLoadUrl;

    /** The two views an immersive layout moves: a is the content, b the title bar. */
    public static class ImmersiveParam {
        public View a;
        public View b;
    }

    /** The page's load state for the host's report; b is the current step. */
    public static class StateReporter {
        public int b;
        public int reportState;
        public long reportTimeStamp;

        /** Reports the step the page reached when it closes; nothing is sent here. */
        public void b(Activity activity, long uin, String url, boolean finished) {
        }
    }

    public WebViewBaseBuilder(Context context, Activity activity, Intent intent, AppInterface appInterface) {
        this.context = context;
        this.activity = activity;
        this.intent = intent;
        this.appInterface = appInterface;
        this.isImmersive = ImmersiveUtils.isSupporImmersive() == 1;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (this.isImmersive && this.activity != null) {
            this.systemBarCompat = new SystemBarCompact(this.activity, true, -1);
            this.systemBarCompat.init();
        }
    }

    /** The default layout step: the base layout becomes the activity's content. */
    public void buildLayout() {
        buildBaseLayout(this.activity);
    }

    public void buildBaseLayout(Activity activity) {
        RelativeLayout root = new RelativeLayout(activity);
        this.titleContainer = new FrameLayout(activity);
        this.titleContainer.setId(View.generateViewId());
        root.addView(this.titleContainer, new RelativeLayout.LayoutParams(-1, -2));
        this.bottomContainer = new FrameLayout(activity);
        this.bottomContainer.setId(View.generateViewId());
        RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(-1, -2);
        bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.addView(this.bottomContainer, bottom);
        this.webViewContainer = new RelativeLayout(activity);
        RelativeLayout.LayoutParams content = new RelativeLayout.LayoutParams(-1, -1);
        content.addRule(RelativeLayout.BELOW, this.titleContainer.getId());
        content.addRule(RelativeLayout.ABOVE, this.bottomContainer.getId());
        root.addView(this.webViewContainer, content);
        this.rootView = root;
        if (this.mWebview == null) {
            this.mWebview = new TouchWebView(activity);
            this.webViewContainer.addView(this.mWebview, 0, new RelativeLayout.LayoutParams(-1, -1));
        }
        activity.setContentView(root);
    }

    public void buildTitleBar() {
        if (this.titleContainer != null) {
            this.titleBarView = new WebViewTitlerBar(this.activity, this.mWebview, this.titleContainer);
        }
    }

    /** Hooks the web view's page events to this builder. */
    public void buildContentView(Bundle savedInstanceState) {
        if (this.mWebview == null) {
            return;
        }
        this.mWebview.getSettings().setJavaScriptEnabled(true);
        this.mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (WebViewBaseBuilder.this.mProgressBarController != null) {
                    WebViewBaseBuilder.this.mProgressBarController.enterStatus((byte) 0);
                }
                WebViewBaseBuilder.this.mIsFirstOnPageStart = false;
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (WebViewBaseBuilder.this.mProgressBarController != null) {
                    WebViewBaseBuilder.this.mProgressBarController.enterStatus((byte) 2);
                }
                showProgressBar(false);
            }
        });
        this.mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                WebViewBaseBuilder.this.onReceivedTitle(WebViewBaseBuilder.this.mWebview, title);
            }
        });
    }

    public void buildBottomBar() {
    }

    /** Gives the web view an engine holding the page's plug-ins. */
    public void bindJavaScript(ArrayList<WebViewPlugin> plugins) {
    }

    /** Run by the WebViewDirector after the content view is built. */
    public void bindPlugins() {
        if (this.mWebview == null) {
            return;
        }
        ArrayList<WebViewPlugin> plugins = new ArrayList<WebViewPlugin>();
        bindJavaScript(plugins);
        this.mWebview.setPluginEngine(new WebViewPluginEngine(plugins,
                new WebViewPlugin.PluginRuntime(this.activity, this.mWebview)));
    }

    public void onWebViewReady() {
    }

    /** Loads the intent's "url". */
    public void buildData() {
        this.mUrl = this.intent == null ? null : this.intent.getStringExtra("url");
        this.mTimeBeforeLoadUrl = System.currentTimeMillis();
        if (this.mWebview != null && this.mUrl != null) {
            this.mStartLoadUrlMilliTimeStamp = System.currentTimeMillis();
            this.mWebview.loadUrl(this.mUrl);
        }
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public String getUAMark() {
        return null;
    }

    public void showProgressBar(boolean show) {
        if (this.mLoadProgress != null) {
            this.mLoadProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public CustomWebView getWebView() {
        return this.mWebview;
    }

    public void onVisibilityChanged(int visibility) {
        if (this.rootView != null) {
            this.rootView.setVisibility(visibility);
        }
    }

    public void onResume() {
        if (this.mWebview != null) {
            this.mWebview.onResume();
        }
    }

    public void onPause() {
        if (this.mWebview != null) {
            this.mWebview.onPause();
        }
    }

    public void onDestroy() {
        if (this.mWebview != null) {
            if (this.mWebview.getPluginEngine() != null) {
                this.mWebview.getPluginEngine().onDestroy();
            }
            if (this.mWebview.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.mWebview.getParent()).removeView(this.mWebview);
            }
            this.mWebview.destroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Whether the main page comes from the offline package; none here. */
    public boolean isMainPageUseLocalFile() {
        return false;
    }

    public boolean ismPerfFirstLoadTag() {
        return false;
    }

    public long getmTimeBeforeLoadUrl() {
        return this.mTimeBeforeLoadUrl;
    }

    public long getOpenUrlAfterCheckOfflineTime() {
        return 0L;
    }

    public long getReadIndexFromOfflineTime() {
        return 0L;
    }

    public boolean getIsReloadUrl() {
        return false;
    }
}
