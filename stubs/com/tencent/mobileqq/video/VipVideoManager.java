/*
 * Stand-in for the host app's video component manager (com.tencent.mobileqq.video.VipVideoManager):
 * the video SDK stand-in (TVK_SDKMgr) is always present, so the component is ready and a
 * download of it succeeds at once. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.video;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;

public class VipVideoManager {
    public static int installProgress;

    public static void initialize(Context context) {
    }

    public static boolean isComponentReady(Context context) {
        return true;
    }

    public static void downloadComponent(Context context, TVK_SDKMgr.InstallListener listener) {
        installProgress = 100;
        listener.onInstallProgress(1.0f);
        listener.onInstalledSuccessed();
    }
}
