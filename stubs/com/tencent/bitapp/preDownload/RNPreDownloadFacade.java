/*
 * Stand-in for the host app's RNPreDownloadFacade (com.tencent.bitapp.preDownload.RNPreDownloadFacade). Only the members the plug-in calls.
 */
package com.tencent.bitapp.preDownload;

public class RNPreDownloadFacade {
}
