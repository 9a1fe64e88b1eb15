/*
 * Stand-in for the comic SDK's picture list request (com.qq.ac.sdk.api.AcMultiPictureList): a
 * plain stand-in with no service behind it, so a request gets no response (null).
 */
package com.qq.ac.sdk.api;

import com.qq.ac.sdk.bean.AcMultiPictureListResponse;

import java.util.List;

public class AcMultiPictureList {
    public AcMultiPictureListResponse syncGetMultiPictureList(String comicId, List<String> chapterIds) {
        return null;
    }
}
