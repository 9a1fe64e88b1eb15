/*
 * Stand-in for the host app store's download listener (com.tencent.open.downloadnew.DownloadListener):
 * told when an app download ends.
 */
package com.tencent.open.downloadnew;

public interface DownloadListener {
    void onDownloadFinish(String packageName);
}
