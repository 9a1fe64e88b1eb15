/*
 * Stand-in for the host app's HTTP image downloader (com.tencent.mobileqq.transfile.HttpDownloader).
 * The plug-in only creates one and hands it to the image loader.
 */
package com.tencent.mobileqq.transfile;

import com.tencent.image.ProtocolDownloader;

public class HttpDownloader implements ProtocolDownloader {
    public HttpDownloader() {
    }
}
