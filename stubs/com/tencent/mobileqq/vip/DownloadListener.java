/*
 * Stand-in for the host app's download listener (com.tencent.mobileqq.vip.DownloadListener):
 * subclasses override the outcomes they need. Only the members the plug-in uses.
 */
package com.tencent.mobileqq.vip;

public class DownloadListener {
    public void onCancel(DownloadTask task) {
    }

    public void onDone(DownloadTask task) {
    }
}
