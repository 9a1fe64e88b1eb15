/*
 * Stand-in for the host app's image downloader type (com.tencent.image.ProtocolDownloader).
 * The plug-in only hands one over to the image loader.
 */
package com.tencent.image;

public interface ProtocolDownloader {
}
