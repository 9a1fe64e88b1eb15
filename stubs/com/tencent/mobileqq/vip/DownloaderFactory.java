/*
 * Stand-in for the host app's downloader manager (com.tencent.mobileqq.vip.DownloaderFactory), the
 * plug-in runtime's manager 14. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.vip;

import com.tencent.common.app.AppInterface;

import mqq.manager.Manager;

public class DownloaderFactory implements Manager {
    private final AppInterface app;

    public DownloaderFactory(AppInterface app) {
        this.app = app;
    }

    @Override
    public void onDestroy() {
    }
}
