/*
 * Stand-in for the host app's page sharing helper (com.tencent.biz.webviewplugin.Share): keeps the
 * page's share info and its share sheet; the share targets are host apps that are not here, so
 * shareTo sends nothing. Only the members the plug-in calls.
 */
package com.tencent.biz.webviewplugin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.utils.ShareActionSheetBuilder;

public class Share {
    private final AppInterface appInterface;
    private Activity activity;
    private ShareActionSheetBuilder actionSheet;
    private String shareUrl;
    private String shareTitle;
    private String shareSummary;
    private String shareImageUrl;
    private Bundle shareExtras;
    /** The page's JS callback for the share result. */
    public String callback;

    public Share(AppInterface appInterface, Activity activity) {
        this.appInterface = appInterface;
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        this.actionSheet = null;
    }

    public boolean setShareInfo(String url, String title, String summary, String imageUrl, Bundle extras) {
        this.shareUrl = url;
        this.shareTitle = title;
        this.shareSummary = summary;
        this.shareImageUrl = imageUrl;
        this.shareExtras = extras;
        return true;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public String getShareImageUrl() {
        return this.shareImageUrl;
    }

    public ShareActionSheetBuilder getActionSheet() {
        if (this.actionSheet == null) {
            this.actionSheet = new ShareActionSheetBuilder(this.activity);
        }
        return this.actionSheet;
    }

    /** Shares the page to a host target (1 chat, 2 social page, 3 and 4 WeChat); none is here. */
    public void shareTo(String url, int target, boolean wechat) {
    }

    public void destroy() {
        if (this.actionSheet != null) {
            this.actionSheet.dismiss();
        }
    }
}
