/*
 * Stand-in for the host app's WeChat share helper (com.tencent.mobileqq.wxapi.WXShareHelper):
 * WeChat is not installed here, so every check answers no and nothing is shared. Only the members
 * the plug-in calls, under each name it calls them by.
 */
package com.tencent.mobileqq.wxapi;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;

public class WXShareHelper {
    private static final WXShareHelper INSTANCE = new WXShareHelper();
    private final ArrayList<WXShareListener> observers = new ArrayList<WXShareListener>();

    public interface WXShareListener {
        void onShareResponse(BaseResp resp);
    }

    public static WXShareHelper getInstance() {
        return INSTANCE;
    }

    public boolean isAppInstalled() {
        return false;
    }

    public boolean isApiSupported() {
        return false;
    }

    public boolean isWXInstalled() {
        return isAppInstalled();
    }

    public boolean isWXSupportApi() {
        return isApiSupported();
    }

    public boolean isWeChatInstalled() {
        return isAppInstalled();
    }

    public boolean isWeChatApiSupported() {
        return isApiSupported();
    }

    public void addObserver(WXShareListener listener) {
        if (listener != null && !this.observers.contains(listener)) {
            this.observers.add(listener);
        }
    }

    /** Nothing to share to: WeChat is not installed. */
    public void shareImage(String title, Bitmap image, int scene, String transaction) {
    }

    /** Nothing to share to: WeChat is not installed. */
    public void shareWebPage(String title, String summary, Bitmap thumb, String url, String imageUrl, int scene) {
    }
}
