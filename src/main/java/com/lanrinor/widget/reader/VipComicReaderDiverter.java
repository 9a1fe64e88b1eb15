/*
 * Manages one app-promotion banner laid over the comic reader, inflated from a ViewStub in
 * whichever reading activity is attached. A reading activity calls attach, asks shouldShow with
 * its reading state, and calls show2 or hide to animate the banner in or out; applyConfig fills
 * the shared DiverterDialogConfig from a server response body. The action button either opens the
 * configured URL in a browser or starts a background APK download, showing a confirmation dialog
 * first when not on Wi-Fi, and shows and taps are reported as ad events. Because the instance is a
 * process-wide singleton, release must drop the activity and views when that activity ends.
 */
package com.lanrinor.widget.reader;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinor.R;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.pb.ComicPb$CheckACDownloadComicRspBody;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.mobileqq.activity.QQBrowserActivity;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.cooperation.ApkUtils;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.webview.utils.UrlMatcher;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.open.downloadnew.DownloadInfo;
import com.tencent.qphone.base.util.QLog;
import com.tencent.tmassistantbase.common.TMAssistantDownloadConst;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

import unnamed.DiverterDialogConfig;
import unnamed.DialogConfirmListener;
import unnamed.DiverterDownloadCancelListener;
import unnamed.DownloadStartTask;

/**
 * Acts as click listener for its own banner buttons; only the close and action ids are handled.
 */
public class VipComicReaderDiverter implements View.OnClickListener{
    /**
     * Lazily created by getInstance and kept for the life of the process, so it outlives any one
     * activity, which is why release clears mActivity and the views.
     */
    private static VipComicReaderDiverter sInstance = null;
    /**
     * Set by attach and cleared by release; show2 and hide do nothing while it is null.
     */
    private VipComicBaseReadingActivity mActivity;

    /**
     * Created once by getConfig and kept across attach calls, so values applied while one reader
     * was attached are reused by the next.
     */
    private DiverterDialogConfig mDialogConfig;
    /**
     * Null until the first show2 inflates the ViewStub; isShowing and hide treat null as not
     * shown.
     */
    private View mRootView;
    private View mClose;
    private Button mAction;

    // Used by the listener classes outside this package.
    public static void startAction(VipComicReaderDiverter diverter){
        diverter.openOrDownload();
    }

    private VipComicReaderDiverter(){
    }

    public static VipComicReaderDiverter getInstance(){
        if(sInstance == null){
            // Double-checked creation: the outer check avoids the class lock once the instance
            // exists, and the inner check stops two threads that both passed the outer check from
            // each creating one.
            synchronized(VipComicReaderDiverter.class){
                if(sInstance == null){
                    sInstance = new VipComicReaderDiverter();
                }
            }
        }
        return sInstance;
    }

    public void attach(VipComicBaseReadingActivity activity) {
        mActivity = activity;
        // Makes sure a config exists before any shouldShow or show2 call; an existing config is
        // left untouched.
        getConfig();
    }

    /**
     * Call when the attached activity goes away: unhooks the click listeners and drops view and
     * activity references so the singleton keeps none of them alive. The config survives.
     */
    public void release() {
        if (mClose != null) {
            mClose.setOnClickListener(null);
            mClose = null;
        }
        if (mAction != null) {
            mAction.setOnClickListener(null);
            mAction = null;
        }
        mRootView = null;
        mActivity = null;
    }

    /**
     * Returns false whenever state or the config is null, or the config fails shouldShowBarrage.
     */
    public boolean shouldShow(VipComicReadingState state){
        // Shown once enough sections were read, or near the end of the last section.
        if(state != null && mDialogConfig != null){
            ComicSection currentSection = null;
            // Any exception from getCurrentSection is swallowed and handled like a null section,
            // so the banner is just not shown.
            try {
                currentSection = state.getCurrentSection();
            }
            catch(Exception e){
            }
            if (currentSection == null) {
                if (QLog.isColorLevel()) {
                    QLog.d("VipComicReaderDiverter", QLog.CLR, "CURRENT SECTION IS NULL.");
                }
                return false;
            }
            if(mDialogConfig.shouldShowBarrage()){
                // Example: with retryCount 5, sectionReadCount 5 gives true anywhere; with
                // sectionReadCount 3 it is true only in the last section with fewer than 3 pages
                // left, so 2 remaining gives true and 3 gives false.
                if(state.sectionReadCount >= mDialogConfig.retryCount){
                    return true;
                }else if(state.isLastSection(currentSection.sectionId)){
                    return state.getRemainingPageCount() < 3;
                }else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * True only after inflation and while VISIBLE; hide sets GONE before its animation, so this
     * turns false as soon as hide runs.
     */
    public boolean isShowing(){
        return mRootView != null && mRootView.getVisibility() == View.VISIBLE;
    }

    /**
     * The first call inflates the ViewStub and binds title, description, icon and click listeners
     * once; later calls reuse those views and return early if the banner is already visible, so
     * the animation and exposure report are not repeated.
     */
    public void show2(){
        if(mActivity == null || mActivity.isFinishing()){
            return;
        }
        DiverterDialogConfig config = this.mDialogConfig;
        if(config != null){
            if(config.shouldShowBarrage()){
                if(mRootView == null){
                    mRootView = ((ViewStub)mActivity.findViewById(R.id.reading_readerview_diverter_vs)).inflate();
                    mAction = (Button)(mRootView.findViewById(R.id.reading_readerview_diverter_action_btn));
                    // Multiplying by black zeroes the background's color channels and adding
                    // 0xFF0226 fills them with that one color, so the button background becomes a
                    // flat tint of its own shape.
                    mAction.getBackground().setColorFilter(new LightingColorFilter(0xff000000, 0xffFF0226));
                    mAction.setOnClickListener(this);
                    mClose = mRootView.findViewById(R.id.reading_readerview_diverter_close_btn);
                    mClose.setOnClickListener(this);
                    TextView textView = (TextView)(mRootView.findViewById(R.id.reading_readerview_diverter_name_tv));
                    textView.setText(config.appTitle);
                    textView = (TextView)(mRootView.findViewById(R.id.reading_readerview_diverter_desc_tv));
                    textView.setText(config.description);
                    ImageView imageView = (ImageView)(mRootView.findViewById(R.id.reading_readerview_diverter_image_iv));
                    imageView.setImageDrawable(URLDrawable.getDrawable(config.iconUrl));
                }
                else if(mRootView.getVisibility() == View.VISIBLE){
                    return;
                }
                // The button text is set on every show, unlike the other texts, so a later
                // applyConfig changes it without re-inflating.
                mAction.setText(mDialogConfig.buttonText);
                if(QLog.isColorLevel()){
                    QLog.d("VipComicReaderDiverter", QLog.CLR, "SHOW DIVERTER UI");
                }
                mRootView.setVisibility(View.VISIBLE);
                mRootView.clearAnimation();
                Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.comic_reading_diverter_show);
                mRootView.startAnimation(animation);
                // Sets the reader's bottom bar alpha to 0 while the banner is on screen.
                mActivity.setViewAlpha(mActivity.mBottomBar, 0.0F);

                VipComicReadingState readingState = mActivity.mReadingState;
                // The exposure report needs the reading state for comic, section and picture ids,
                // so it is skipped when there is none.
                if(readingState != null){
                    VipComicReportUtils.reportAdEvent(
                        mActivity.pluginRuntime,
                        "3015",
                        "3",
                        "300198",
                        readingState.comicId,
                        VipComicHelper.reportFrom,
                        VipComicHelper.reportChannel,
                        VipComicHelper.reportSource,
                        VipComicHelper.reportSubChannel,
                        VipComicHelper.reportEntry,
                        "",
                        new String[]{
                            readingState.getCurrentSectionId(),
                            readingState.currentPicId,
                            VipComicBaseReadingActivity.buildReportModeString(readingState, mActivity.mReadMode)
                        }
                    );
                }
            }
        }
    }

    /**
     * Skips when the banner was never inflated or is already GONE, so repeated calls don't replay
     * the hide animation, and also when the activity is missing or finishing.
     */
    public void hide(){
        if(mRootView != null && mRootView.getVisibility() != View.GONE){
            if(mActivity == null || mActivity.isFinishing()){
                return;
            }
            if(QLog.isColorLevel()){
                QLog.d("VipComicReaderDiverter", QLog.CLR, "HIDE DIVERTER UI");
            }
            mRootView.setVisibility(View.GONE);
            mRootView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.comic_reading_diverter_hide);
            mRootView.startAnimation(animation);
        }
    }

    /**
     * Copies server fields into the shared config and recomputes its flags. With a null body only
     * the installed-app check runs, on whatever values the config already holds.
     */
    public void applyConfig(ComicPb$CheckACDownloadComicRspBody body){
        if(mDialogConfig != null){
            if(body != null){
                mDialogConfig.retryCount = body.readCount.get();
                mDialogConfig.url = body.androidAppid.get();
                mDialogConfig.iconUrl = body.androidAppName.get();
                mDialogConfig.packageName = body.androidPackageName.get();
                mDialogConfig.downloadUrl = body.androidUrl.get();
                mDialogConfig.appTitle = body.mainTitle.get();
                mDialogConfig.description = body.desc.get();
                mDialogConfig.buttonText = body.btnDesc.get();
                // This second write to iconUrl replaces the one above, so the ready check and the
                // download both use body.iconUrl.
                mDialogConfig.iconUrl = body.iconUrl.get();

                // ready needs the body's valid flag, non-empty url, iconUrl and packageName, and a
                // downloadUrl that UrlMatcher accepts; any one failing clears it.
                mDialogConfig.ready = body.bValid.get()
                    && !TextUtils.isEmpty(mDialogConfig.url) && !TextUtils.isEmpty(mDialogConfig.iconUrl)
                    && !TextUtils.isEmpty(mDialogConfig.packageName) && UrlMatcher.isValidUrl(mDialogConfig.downloadUrl);
                mDialogConfig.visible = body.judgeSwitch.get() != 0;
                // buttonType 2 sets cancelled, which makes openOrDownload open downloadUrl in a
                // browser page instead of downloading an APK.
                mDialogConfig.cancelled = body.buttonType.get() == 2;
            }
            // enabled is recomputed only when the config is ready, visible and names a package;
            // otherwise it keeps its previous value.
            if(mDialogConfig.ready && mDialogConfig.visible && !TextUtils.isEmpty(mDialogConfig.packageName)) {
                mDialogConfig.enabled = ApkUtils.isAppInstalled(mDialogConfig.packageName, BaseApplicationImpl.getApplication());
            }
        }
    }

    /**
     * Creates the config on first use and runs applyConfig(null), which changes nothing unless the
     * new config's own values already make it ready and visible.
     */
    private DiverterDialogConfig getConfig(){
        if(mDialogConfig == null){
            mDialogConfig = new DiverterDialogConfig(this);
            applyConfig(null);
        }
        return mDialogConfig;
    }

    /**
     * Reached directly on Wi-Fi or through startAction. With cancelled set it opens downloadUrl in
     * the in-app browser activity from the attached activity's outer activity, doing nothing
     * without an activity; otherwise it builds a DownloadInfo from the config with notification,
     * auto-download and auto-install on, posts a DownloadStartTask through
     * ThreadManager.postDownLoadTask and shows a toast that the download runs in the background.
     */
    private void openOrDownload(){
        DiverterDialogConfig config = getConfig();
        if(config.cancelled){
            if(mActivity != null){
                Intent intent = new Intent(mActivity.getOutActivity(), QQBrowserActivity.class);
                intent.putExtra("url", config.downloadUrl);
                mActivity.getOutActivity().startActivity(intent);
            }
        }else{
            DownloadInfo downloadInfo = new DownloadInfo(config.url, config.downloadUrl,
                config.packageName, config.iconUrl, config.apkPath, null, "biz_src_ad_bodong", true);
            downloadInfo.showNotification = TMAssistantDownloadConst.SHOW_NOTIFICATION_TRUE;
            downloadInfo.autoInstall = true;
            downloadInfo.autoDownload = true;
            DownloadStartTask task = new DownloadStartTask(this, downloadInfo);
            ThreadManager.postDownLoadTask(task, 5, null, false);
            QQToast.makeText(BaseApplicationImpl.getApplication(), "正在后台下载，请稍候。", 0).show();
        }
    }

    /**
     * Close hides and reports; action starts the download path, then hides and reports. Both
     * reports carry the current section, picture and read-mode string.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.reading_readerview_diverter_close_btn:{
                hide();
                if(mActivity != null){
                    VipComicReadingState readingState = mActivity.mReadingState;
                    VipComicReportUtils.reportAdEvent(
                        mActivity.pluginRuntime,
                        "3015",
                        "2",
                        "200795",
                        readingState.comicId,
                        VipComicHelper.reportFrom,
                        VipComicHelper.reportChannel,
                        VipComicHelper.reportSource,
                        VipComicHelper.reportSubChannel,
                        VipComicHelper.reportEntry,
                        "",
                        new String[]{
                            readingState.getCurrentSectionId(),
                            readingState.currentPicId,
                            VipComicBaseReadingActivity.buildReportModeString(readingState, mActivity.mReadMode)
                        }
                    );
                }
                break;
            }
            case R.id.reading_readerview_diverter_action_btn:{
                // Off Wi-Fi the choice goes to the dialog's listeners, built with this instance;
                // the banner is hidden right after in both branches, not when the dialog is
                // answered.
                if(!AppNetConnInfo.isWifiConn()){
                    Dialog dialog = DialogUtil.createCustomDialog(mActivity.getOutActivity(), 230)
                        .setMessage("当前网络可能消耗手机流量，是否继续下载？")
                        .setPositiveButton("继续", new DialogConfirmListener(this))
                        .setNegativeButton("取消", new DiverterDownloadCancelListener(this));
                    dialog.show();
                }else{
                    openOrDownload();
                }
                hide();
                if(mActivity != null){
                    VipComicReadingState readingState = mActivity.mReadingState;
                    VipComicReportUtils.reportAdEvent(
                        mActivity.pluginRuntime,
                        "3015",
                        "2",
                        "200796",
                        readingState.comicId,
                        VipComicHelper.reportFrom,
                        VipComicHelper.reportChannel,
                        VipComicHelper.reportSource,
                        VipComicHelper.reportSubChannel,
                        VipComicHelper.reportEntry,
                        "",
                        new String[]{
                            readingState.getCurrentSectionId(),
                            readingState.currentPicId,
                            VipComicBaseReadingActivity.buildReportModeString(readingState, mActivity.mReadMode)
                        }
                    );
                }
                break;
            }
        }
    }

}
