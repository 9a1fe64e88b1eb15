/*
 * Runs the preview mode and its share flow. Showing the tab hides both bars, and back opens an
 * exit confirmation dialog. share checks for repeated clicks and the network, opens the share page
 * directly when nothing is drawn, and otherwise shows a progress dialog and either sends the
 * bubble texts for a word check or uploads the saved screenshot. Outcomes arrive as messages 1 to
 * 5 in handleMessage, which closes the progress dialog and either shows a toast or opens the share
 * page with the returned identifier. uploadFromTab exposes the private upload step to outside
 * code.
 */
package com.lanrinor.screenshot.tab;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.screenshot.VipComicScreenShotActivity;
import com.lanrinor.screenshot.data.DoodleConstant;
import com.lanrinor.screenshot.utils.BitmapUtil;
import com.lanrinor.screenshot.utils.UploadUtil;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.utils.VipComicUtils;
import com.tencent.biz.common.offline.HtmlOffline;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.utils.SecUtil;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.WeakReferenceHandler;

import cooperation.comic.VipComicHelper;

import java.util.List;

import unnamed.PreviewBusinessObserver;
import unnamed.PreviewDialogConfirmListener;
import unnamed.PreviewDialogDismissListener;
import unnamed.PreviewUploadCallback;
import com.lanrinor.R;

/**
 * 预览模式
 */
public class PreviewTab implements Handler.Callback, Tab {

    public VipComicScreenShotActivity activity;
    public QQCustomDialog confirmDialog;
    /**
     * The handler calls back into this tab, so messages posted to it are dispatched to
     * handleMessage.
     */
    public WeakReferenceHandler handler = new WeakReferenceHandler(this);
    VipComicBusinessHandler businessHandler;
    PreviewUploadCallback uploadCallback;
    QQProgressDialog progressDialog;

    @Override
    public void init(VipComicScreenShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.hideTopBar();
        activity.bottomBar.setVisibility(View.INVISIBLE);
        activity.topBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHide() {
        activity.showTopBar();
        activity.bottomBar.setVisibility(View.VISIBLE);
        activity.topBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBack() {
        // The back press counts as handled whenever showExitConfirm returns true; the dialog's
        // confirm and dismiss listeners decide what happens next.
        boolean retVal = showExitConfirm();
        if (!retVal) {
            activity.reportAction("3");
        }
        return retVal;
    }

    public boolean showExitConfirm() {
        // Each call builds a new dialog on the outer activity and replaces the field; it is shown
        // only if it is not already visible.
        confirmDialog = DialogUtil.createCustomDialog(activity.getOutActivity(), 230,
                null, activity.getString(R.string.give_up_edit_text),
                "", "", new PreviewDialogConfirmListener(this),
                new PreviewDialogDismissListener(this));
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        return true;
    }

    public void share() {
        // Repeated taps are ignored before any dialog or request is started.
        if (VipComicUtils.isRepeatedClick()) {
            return;
        }

        // Without a network connection only a toast is shown, and no progress dialog is opened.
        if (!NetworkUtil.isNetworkAvailable(activity.pluginRuntime.getApplication())) {
            VipComicPluginManager.getInstance().showQQToast(
                    activity.getString(R.string.no_network_msg),
                    1,
                    activity.getTitleBarHeight());
            return; // 网络不好，直接return
        }
        // With nothing drawn there is nothing to upload, so the page for the stored identifier
        // opens; if that identifier is empty, openSharePage just logs.
        if (!activity.doodleView.hasDrawing()) {
            VipComicPluginManager.getInstance().showQQToast(
                    activity.getString(R.string.save_photo_repeat),
                    2,
                    activity.getTitleBarHeight());
            openSharePage(activity.shareIdentifier);
            return;
        }
        // The progress dialog opens before either branch and is closed by handleMessage.
        showProgress("");

        List<String> texts = activity.bubbleTab.getBubbleTexts();
        if (texts != null && texts.size() > 0) {
            // The business handler is looked up once with id 1. The observer is stored on the
            // activity and registered only when none exists, so repeated shares do not add more
            // observers.
            if (businessHandler == null) {
                businessHandler = (VipComicBusinessHandler) activity.pluginRuntime
                        .getBusinessHandler(1);
            }
            if (activity.businessObserver == null) {
                activity.businessObserver = new PreviewBusinessObserver(this);
                activity.pluginRuntime.addObserver(activity.businessObserver, true);
            }

            businessHandler.comicCheckWords(texts);
        } else {
            // Shares without any bubble text skip the word check and upload right away.
            uploadScreenshot();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        String content = null;
        // Every case closes the progress dialog. Cases 1 and 2 show the same upload-failure toast,
        // 3 the word-filter failure, and 5 the upload limit.
        switch (msg.what) {
            case 1:
                dismissProgress();
                content = activity.getString(R.string.screenshot_upload_fail);
                VipComicPluginManager.getInstance().showQQToast(content,
                        1, activity.getTitleBarHeight());
                break;
            case 2:
                dismissProgress();
                content = activity.getString(R.string.screenshot_upload_fail);
                VipComicPluginManager.getInstance().showQQToast(content,
                        1, activity.getTitleBarHeight());
                break;
            case 3:
                dismissProgress();
                content = activity.getString(R.string.filter_swearword_not_pass);
                VipComicPluginManager.getInstance().showQQToast(content,
                        1, activity.getTitleBarHeight());
                break;
            case 4:
                dismissProgress();
                // Message 4 carries the share identifier as a String. It is kept on the activity
                // so a later share with no new drawing can reopen the same page.
                if (msg.obj != null && (msg.obj instanceof String)) {
                    activity.shareIdentifier = (String) msg.obj;
                    openSharePage(activity.shareIdentifier);
                } else {
                    if (QLog.isColorLevel())
                        QLog.i("PreviewTab", QLog.CLR,
                                "OPEN_SHARE_PAGE identifier is error , obj = " + msg.obj);
                }
                break;
            case 5:
                dismissProgress();
                content = activity.getString(R.string.screenshot_upload_reach_upper_limit);
                VipComicPluginManager.getInstance().showQQToast(content,
                        1, activity.getTitleBarHeight());
                break;
            default:
                break;
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    public static void uploadFromTab(PreviewTab tab) {
        tab.uploadScreenshot();
    }

    private void uploadScreenshot() {
        // The save name is built from "comic" and the current time in milliseconds; an empty
        // result means saving failed, and then only a log line is written.
        String localUrl = activity.doodleView.saveScreenshot(BitmapUtil.buildFileName(
                "comic", String.valueOf(System.currentTimeMillis())));
        if (!TextUtils.isEmpty(localUrl)) {
            String fileMD5 = SecUtil.getFileMd5(localUrl);
            if (QLog.isColorLevel())
                QLog.i("PreviewTab", QLog.CLR,
                        "file md5 = " + fileMD5);
            // The file is renamed after the account uin and its MD5, so the same image for the
            // same account lands on the same path. If the move fails, the original path is
            // uploaded.
            String moveUrl = BitmapUtil.getScreenshotDir(BitmapUtil.buildFileName(
                    activity.pluginRuntime.getCurrentAccountUin(),
                    fileMD5));
            if (BitmapUtil.moveFile(localUrl, moveUrl)) {
                localUrl = moveUrl;
            }
            // One upload callback is created and reused by later uploads.
            if (uploadCallback == null) {
                uploadCallback = new PreviewUploadCallback(this);
            }
            // The MD5 is passed both as the upload's file hash and as the identifier inside the
            // link.
            UploadUtil.upload(
                    activity.getActivity(),
                    uploadCallback,
                    activity.comicId,
                    localUrl,
                    fileMD5,
                    VipComicUtils.buildScrawlLink(activity.comicId,
                            activity.comicName, activity.comicSectionId,
                            activity.comicSectionName, activity.comicPageId, activity.comicPageName,
                            activity.sourceType, fileMD5));
        } else {
            if (QLog.isColorLevel())
                QLog.i("PreviewTab", QLog.CLR,
                        "uploadScreenShotPic saveFinalBitmap fail");
        }
    }

    public void openSharePage(String identifier) {
        // An empty identifier only logs, so no browser is opened.
        if (TextUtils.isEmpty(identifier)) {
            if (QLog.isColorLevel())
                QLog.i("PreviewTab", QLog.CLR,
                        "identifier is empty");
            return;
        }
        String actionData = VipComicUtils.buildScrawlLink(
                activity.comicId, activity.comicName, activity.comicSectionId,
                activity.comicSectionName, activity.comicPageId, activity.comicPageName,
                activity.sourceType, identifier);
        if (QLog.isColorLevel())
            QLog.i("PreviewTab", QLog.CLR, "actionData = "
                    + actionData);
        Intent intent = new Intent();
        // The link is added to the share source URL as its actionData parameter, then opened in
        // the browser with request code 1.
        intent.putExtra("url",
                HtmlOffline.appendParams(DoodleConstant.shareSource, "actionData="
                        + actionData));
        VipComicHelper.openBrowser(activity,
                intent, 1);
        activity.sourceTag = "1";
        activity.reportAction("6");
    }

    private void showProgress(String text) {
        // One dialog is created lazily and reused; its message changes only while it is hidden.
        if (progressDialog == null) {
            progressDialog = new QQProgressDialog(activity, activity.getPluginContext());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.setMessage(text);
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
