/*
 * Stand-in for the host app's RN runtime download state (com.tencent.bitapp.preDownload.RNPreDownloadFacade):
 * a() (ready) answers as on a device where the host has downloaded the RN runtime, true. Only the
 * members the plug-in calls.
 */
package com.tencent.bitapp.preDownload;

public class RNPreDownloadFacade {
    public static boolean a() {
        return true;
    }
}
