/*
 * Stand-in for the host app store's download description (com.tencent.open.downloadnew.DownloadInfo).
 * Only the members the plug-in sets.
 */
package com.tencent.open.downloadnew;

public class DownloadInfo {
    public String appId;
    public String url;
    public String packageName;
    public String iconUrl;
    public String appName;
    public String sendTime;
    public String via;
    public boolean isApk;
    public int showNotification;
    public boolean autoInstall;
    public boolean autoDownload;

    public DownloadInfo(String appId, String url, String packageName, String iconUrl, String appName, String sendTime,
            String via, boolean isApk) {
        this.appId = appId;
        this.url = url;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.appName = appName;
        this.sendTime = sendTime;
        this.via = via;
        this.isApk = isApk;
    }
}
