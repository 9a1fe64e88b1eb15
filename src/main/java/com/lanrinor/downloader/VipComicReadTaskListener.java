/*
 * Tells how one picture read ended: loaded with size and speed, failed with a code and message, or
 * cancelled with a reason.
 */
package com.lanrinor.downloader;

import com.lanrinor.entity.ComicSectionPicInfo;

/**
 * Result of one picture read (VipComicReadTask).
 */
public interface VipComicReadTaskListener {
    void onLoadSuccess(ComicSectionPicInfo picInfo, long loadedSize, long speed);

    void onLoadFailed(ComicSectionPicInfo picInfo, int errorCode, String errorMsg);

    void onLoadCancelled(ComicSectionPicInfo picInfo, String reason);
}
