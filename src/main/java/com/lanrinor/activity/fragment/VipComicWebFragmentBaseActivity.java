/*
 * Connects a web view fragment to the web page plugin interfaces. Most methods check that
 * webFragment and its webViewBuilder exist and then pass the call to the builder. When either is
 * missing they return 0, false, null or an empty string. Plugin requests use an int that packs a
 * one-byte request code into bits 0–7 and the plugin's engine index into bits 16–23.
 * startPluginActivityForResult and gotoSelectPicture build that int. onActivityResult passes the
 * reply to the builder, while onNewIntent unpacks the code itself. isAbnormalStart compares the
 * current process and click time with values kept in shared preferences, and caches its answer for
 * this instance.
 */
package com.lanrinor.activity.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.lanrinor.app.VipComicConst;
import com.lanrinor.utils.VipComicUtils;
import com.tencent.biz.pubaccount.CustomWebView;
import com.tencent.biz.webviewplugin.Share;
import com.tencent.mobileqq.webview.swift.WebUiBaseInterface;
import com.tencent.mobileqq.webview.swift.WebViewPlugin;
import com.tencent.mobileqq.webview.swift.WebViewPluginContainer;
import com.tencent.mobileqq.webview.swift.WebViewPluginEngine;
import com.tencent.mobileqq.webviewplugin.WebUiUtils;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

/**
 * webFragment is never assigned in this class, so most delegates below check it and its builder
 * for null first.
 */
public class VipComicWebFragmentBaseActivity extends VipComicBaseFragmentActivity implements WebUiBaseInterface, WebViewPluginContainer, WebUiUtils.MediaApiPluginInterface, WebUiUtils.OfflinePluginInterface, WebUiUtils.VipComicUiInterface, WebUiUtils.WebShareInterface, WebUiUtils.WebStatisticsInterface, WebUiUtils.WebUiMethodInterface, WebUiUtils.WebviewReportProcessInterface, WebUiUtils.WebviewReportSpeedInterface {
    public VipComicWebFragment webFragment;
    /**
     * Holds the result of isAbnormalStart and is valid only once abnormalStartChecked is true. The
     * check runs once per instance because it overwrites the stored pid and time. A second run
     * would compare against its own values and so always answer false.
     */
    private boolean abnormalStart;
    private boolean abnormalStartChecked;

    /**
     * Only title reaches the builder, as its left text; flag is not passed on.
     */
    public void setTitle(String title, int flag) {
        if ((webFragment != null) && (webFragment.webViewBuilder != null)) {
            webFragment.webViewBuilder.setLeftText(title);
        }
    }

    /**
     * Passes the first seven arguments to setRightButton in order; helpUrl is not passed on.
     */
    public void addRightButton(String left_1, String right_1, String url, boolean hideButton_1, int hide_1, int left_txt_id, View.OnClickListener margin_left, int helpUrl) {
        if ((webFragment != null) && (webFragment.webViewBuilder != null)) {
            webFragment.webViewBuilder.setRightButton(left_1, right_1, url, hideButton_1, hide_1,left_txt_id, margin_left);
        }
    }

    /**
     * Returns the builder's title bar view whatever id is given.
     */
    public View getTitleBarView(int id) {
        if ((webFragment != null) && (webFragment.webViewBuilder != null)) {
            return webFragment.webViewBuilder.titleBarView.getView();
        }
        return null;
    }

    /**
     * Passes eight of the nine arguments to setTitleBarScrollChange in the same order; type is not
     * passed on.
     */
    public void setShareParams(boolean enable, int alpha, int red, int green, boolean right_change, String height, String share_callback, String left, int type) {
        if ((webFragment != null) && (webFragment.webViewBuilder != null)) {
            webFragment.webViewBuilder.setTitleBarScrollChange(enable , alpha, red , green , right_change , height , share_callback , left);
        }
    }

    /**
     * Returns false for every URL, so this activity intercepts none itself.
     */
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    /**
     * Hands the share data to the builder's setShareInfo and returns its answer, or false when
     * there is no builder.
     */
    public boolean handleJsRequest(String url_1, String onItemClickListener, String title, String context, Bundle imgUrl) {
        if ((webFragment != null) && (webFragment.webViewBuilder != null)) {
            return webFragment.webViewBuilder.setShareInfo(url_1, onItemClickListener, title, context, imgUrl);
        }
        return false;
    }

    public Share getShare() {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.getShare();
        }
        return null;
    }

    /**
     * Reads the builder's mStateReporter field directly and falls back to 0.
     */
    public int getReportState() {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.mStateReporter.reportState;
        }
        return 0;
    }

    /**
     * Does nothing when there is no builder, so a state set before the builder exists is lost; the
     * same holds for setReportTimeStamp.
     */
    public void setReportState(int state) {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            webFragment.webViewBuilder.mStateReporter.reportState = state;
        }
    }

    public void setReportTimeStamp(long state) {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            webFragment.webViewBuilder.mStateReporter.reportTimeStamp = state;
        }
    }

    public String getCurrentUrl() {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.getCurrentUrl();
        }
        return null;
    }

    public CustomWebView getWebView() {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.getWebView();
        }
        return null;
    }

    public void onLoadFinished() {
    }

    public void onVisibilityChanged(boolean id) {
    }

    public boolean isActivityResumed() {
        return super.isResume();
    }

    /**
     * Shows the builder's share menu again on each resume notification.
     */
    public void notifyActivityResume() {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            webFragment.webViewBuilder.showShareMenu();
        }
    }

    public int startPluginActivityForResult(WebViewPlugin plugin, Intent intent, byte weiget) {
        // -1 means there is no web view, no plugin engine or no plugin index. In that case nothing
        // is launched and -1 goes back to the caller.
        int requestCode = getPluginRequestCode(plugin, weiget);
        if (requestCode == -1) {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicBaseFragmentActivity", QLog.CLR, "pluginStartActivityForResult not handled");
            }
        }
        else {
            startActivityForResult(intent, requestCode);
        }
        return requestCode;
    }




    /**
     * When the builder exists, it alone receives the result and super.onActivityResult is skipped;
     * otherwise the base class handles it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            webFragment.webViewBuilder.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The engine is only checked for presence. The index itself comes from the static
     * WebViewPluginEngine.getPluginIndex.
     */
    public int getPluginRequestCode(WebViewPlugin plugin, byte weiget) {
        CustomWebView webView = getWebView();
        int requestCode = -1;
        if ((webView != null) && (webView.getPluginEngine() != null)) {
            int pluginIndex = WebViewPluginEngine.getPluginIndex(plugin);
            if (pluginIndex == -1) {
                if (QLog.isColorLevel()) {
                    QLog.d("VipComicBaseFragmentActivity", QLog.CLR, "switchRequestCode failed: pluginIndex=" + pluginIndex);
                }
            }
            else {
                // Shifts bind tighter than & and & tighter than |, so this is (0xFF & weiget) |
                // ((0xFF & pluginIndex) << 16). For example, weiget 3 and index 5 give 3 | 0x50000
                // = 327683. A negative byte such as -1 becomes 255 in the low bits.
                requestCode = 0xFF & weiget | (0xFF & pluginIndex) << 16;
            }
        }
        return requestCode;
    }

    /**
     * These timing getters read from the fragment, its builder or its director and return 0 or
     * false when the needed object is missing. Some return a field named differently from the
     * getter: getgetWebViewTime returns pageLoadTime, getinitTime returns pageFinishTime and
     * getinitTBSTime returns loadTimeMark.
     */
    public long getmStartLoadUrlMilliTimeStamp() {
        long mStartLoadUrlMilliTimeStamp = 0;
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.mStartLoadUrlMilliTimeStamp;
        }
        return mStartLoadUrlMilliTimeStamp;
    }

    /**
     * Needs only webFragment, not the builder.
     */
    public long getmOnCreateMilliTimeStamp() {
        long mOnCreateMilliTimeStamp = 0;
        if (webFragment != null){
            return webFragment.createStartTime;
        }
        return mOnCreateMilliTimeStamp;
    }

    public boolean isMainPageUseLocalFile() {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.isMainPageUseLocalFile();
        }
        return false;
    }

    public boolean getmPerfFirstLoadTag() {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.ismPerfFirstLoadTag();
        }
        return false;
    }

    /**
     * Reports the fragment's usedPreload flag.
     */
    public boolean getisWebViewCache() {
        if (webFragment != null){
            return webFragment.usedPreload;
        }
        return false;
    }

    public long getmClickTime() {
        long mClickTime = 0;
        if (webFragment != null){
            return webFragment.openPageTime;
        }
        return mClickTime;
    }

    public long getmTimeBeforeLoadUrl() {
        long mTimeBeforeLoadUrl = 0;
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.getmTimeBeforeLoadUrl();
        }
        return mTimeBeforeLoadUrl;
    }

    public long getonCreateTime() {
        long onCreateTime = 0;
        if (webFragment != null){
            return webFragment.createDuration;
        }
        return onCreateTime;
    }

    /**
     * Reads from webViewDirector, so it checks that object instead of the builder.
     */
    public long getviewInflateTime() {
        long viewInflateTime = 0;
        if ((webFragment != null) && (webFragment.webViewDirector != null) ){
            return webFragment.webViewDirector.viewInflateTime;
        }
        return viewInflateTime;
    }

    public long getgetWebViewTime() {
        long getWebViewTime = 0;
        if (webFragment != null){
            return webFragment.pageLoadTime;
        }
        return getWebViewTime;
    }

    public long getinitBrowserTime() {
        long initBrowserTime = 0;
        if ((webFragment != null) && (webFragment.webViewDirector != null)) {
            return webFragment.webViewDirector.initBrowserTime;
        }
        return initBrowserTime;
    }

    public long getinitTime() {
        long initTime = 0;
        if (webFragment != null){
            return webFragment.pageFinishTime;
        }
        return initTime;
    }

    public long getinitTBSTime() {
        long initTBSTime = 0;
        if (webFragment != null){
            return webFragment.loadTimeMark;
        }
        return initTBSTime;
    }

    public long getpluginFinished() {
        long pluginFinished = 0;
        if (webFragment != null){
            return webFragment.pluginFinishedTime;
        }
        return pluginFinished;
    }

    public long getOpenUrlAfterCheckOfflineTime() {
        long OpenUrlAfterCheckOfflineTime = 0;
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.getOpenUrlAfterCheckOfflineTime();
        }
        return OpenUrlAfterCheckOfflineTime;
    }

    public long getReadIndexFromOfflineTime() {
        long ReadIndexFromOfflineTime = 0;
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.getReadIndexFromOfflineTime();
        }
        return ReadIndexFromOfflineTime;
    }

    public boolean getIsReloadUrl() {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.getIsReloadUrl();
        }
        return false;
    }

    public long getDetect302Time() {
        long Detect302Time = 0;
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.mRedirect302Time;
        }
        return Detect302Time;
    }

    /**
     * Returns the builder's own JSONObject reference, so changes made by the caller show up in the
     * builder.
     */
    public JSONObject getX5Performance() {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.mX5PerformanceJson;
        }
        return null;
    }

    public void setX5Performance(JSONObject state) {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
             webFragment.webViewBuilder.mX5PerformanceJson = state;
        }
    }

    /**
     * Falls back to an empty string, unlike getCurrentUrl, which returns null.
     */
    public String getRedirect302Url() {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.mRedirect302Url;
        }
        return "";
    }

    /**
     * Opens the picture selector with startActivity, not for a result. The packed code therefore
     * travels in the requestCode extra, and onNewIntent expects the reply to carry it back with
     * keyAction still set to actionSelectPicture. The code is stored exactly as computed, -1
     * included.
     */
    public void gotoSelectPicture(WebViewPlugin plugin, Intent intent, byte height_str) {
        int requestCode = getPluginRequestCode(plugin, height_str);
        intent.putExtra("keyAction", "actionSelectPicture");
        intent.putExtra("requestCode", requestCode);
        startActivity(intent);
        if (QLog.isColorLevel()) {
            QLog.d("VipComicBaseFragmentActivity", QLog.CLR, "VipComicWebView gotoSelectPicture realReq: " + height_str + ", wrappedReq: " + requestCode);
        }
    }

    public boolean shouldShowTitleBar() {
        return true;
    }

    public String getPluginName() {
        return "comic_plugin";
    }

    public String getPluginApkName() {
        return "comic_plugin.apk";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (QLog.isColorLevel()) {
            QLog.d("VipComicBaseFragmentActivity", QLog.CLR, "VipComicWebView onNewIntent");
        }
        // Only intents tagged actionSelectPicture are routed to a plugin; any other intent gets
        // just the base handling above.
        if ("actionSelectPicture".equals(intent.getStringExtra("keyAction"))) {
            if ((webFragment != null) && (webFragment.webViewBuilder != null) && (webFragment.webViewBuilder.mWebview != null)) {
                int requestCode = intent.getIntExtra("requestCode", -1);
                WebViewPluginEngine engine = webFragment.webViewBuilder.mWebview.getPluginEngine();
                // Reverses getPluginRequestCode: 327683 gives realReq 3 and pluginIndex 5. A
                // missing requestCode extra defaults to -1.
                int realReq = requestCode & 0xFF;
                int pluginIndex = 0xFF & requestCode >> 16;
                if (QLog.isColorLevel()) {
                    QLog.d("VipComicBaseFragmentActivity", QLog.CLR, "VipComicWebView back from actionSelectPicture req: " + realReq + ", pluginIndex: " + pluginIndex);
                }
                // An index of 0 or below is ignored without a log.
                if (pluginIndex > 0) {
                    if (engine != null) {
                        WebViewPlugin plugin = engine.getPlugin(pluginIndex, true);
                        if (plugin != null) {
                            int resultCode ;
                            // Whether the photo paths extra is present decides the outcome: -1
                            // equals Activity.RESULT_OK and 0 equals Activity.RESULT_CANCELED.
                            if (intent.hasExtra("PhotoConst.PHOTO_PATHS")) {
                                resultCode = -1;
                            }
                            else {
                                resultCode = 0;
                            }
                            // The cast turns realReq back into a byte, so 255 becomes -1 again,
                            // the byte the plugin first passed in.
                            plugin.onActivityResult(intent, (byte)realReq, resultCode);
                            return;
                        }
                    }
                    if (QLog.isColorLevel()) {
                        QLog.d("VipComicBaseFragmentActivity", QLog.CLR, "No plugin can handle this...");
                    }
                }
            }
            else {
                // Logged at error level whatever the log level, unlike the other messages here.
                QLog.e("VipComicBaseFragmentActivity", QLog.CLR, "VipComicWebView is UNAVAILABLE when back from picture selector");
            }
        }
    }

    /**
     * Returns the fragment's builder, or null when there is no fragment.
     */
    public VipComicWebViewFragmentBuilder getWebFragmentBuilder() {
        if (webFragment != null) {
            return webFragment.webViewBuilder;
        }
        return null;
    }

    /**
     * Uses the pid that VipComicUtils.getToolProcessPid reports for this activity.
     */
    public int getProcessPid() {
        return VipComicUtils.getToolProcessPid(this);
    }

    public boolean isAbnormalStart() {
        if (abnormalStartChecked) {
            return abnormalStart;
        }

        // Mode 4 is Context.MODE_MULTI_PROCESS, the mode used for preferences shared with other
        // processes.
        SharedPreferences mDefaultSharedPref = getSharedPreferences(VipComicConst.getAccountFileName(), 4);
        int thisPid = getProcessPid();
        int lastPid = mDefaultSharedPref.getInt("last_process_pid", 0);

        // webFragment is used without a null check, so it must be set before the first call.
        long thisTime  = webFragment.openPageTime;
        long  lastClickTime = mDefaultSharedPref.getLong("last_click_time_", 0);
        // A zero open time stores nothing and leaves the result false.
        if ( thisTime > 0 ) {
            // The previous values were read before this write, so the comparison below sees the
            // last run's pid and time; commit writes synchronously.
            mDefaultSharedPref.edit().putInt("last_process_pid", thisPid).putLong("last_click_time_", thisTime).commit();

            // A start is abnormal when a new process sees the same click time that the previous
            // process stored. For example, a stored pid of 1200 with time 5000, followed now by
            // pid 1300 with time 5000, gives true. A new click time or the same pid leaves it
            // false.
            if (thisPid != lastPid) {
                if (thisTime == lastClickTime) {
                    abnormalStart = true;
                    if (QLog.isColorLevel()) {
                        QLog.d("VipComicBaseFragmentActivity", QLog.CLR, "ABNORMAL START!!!!!!!!");
                    }
                }
            }
        }
        // Marked as checked even when nothing was stored, so later calls return the cached value.
        abnormalStartChecked = true;
        return abnormalStart;
    }

    /**
     * Passes the URL and state to the builder's notifyVideoChange and returns its answer, or false
     * when there is no builder.
     */
    public boolean interceptUrl(String url, int pass_state) {
        if ((webFragment != null) && (webFragment.webViewBuilder != null) ){
            return webFragment.webViewBuilder.notifyVideoChange(url, pass_state);
        }
        return false;
    }

}
