/*
 * Stand-in for the host app's RN runtime download state (com.tencent.bitapp.preDownload.RNPreDownloadFacade):
 * the RN runtime is never downloaded here, so a() (ready) answers false. Only the members the
 * plug-in calls.
 */
package com.tencent.bitapp.preDownload;

public class RNPreDownloadFacade {
    public static boolean a() {
        return false;
    }
}
