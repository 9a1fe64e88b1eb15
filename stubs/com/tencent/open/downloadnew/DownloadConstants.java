/*
 * Stand-in for the host app store's download parameter keys (com.tencent.open.downloadnew.DownloadConstants).
 * Only the keys the plug-in puts in its download bundle.
 */
package com.tencent.open.downloadnew;

public class DownloadConstants {
    public static final String b = "appId";
    public static final String f = "appName";
    public static final String h = "isAutoInstall";
    public static final String j = "url";
    public static final String k = "downloadType";
    public static final String l = "packageName";
    public static final String y = "isShowNotification";
    public static final String E = "actionCode";
}
