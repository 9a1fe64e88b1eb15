/*
 * Stand-in for the comic SDK's chapter list reply (com.qq.ac.sdk.bean.AcChapterListResponse).
 * Only the members the plug-in calls.
 */
package com.qq.ac.sdk.bean;

import java.util.List;

public class AcChapterListResponse {
    private List<AcChapter> data;

    public List<AcChapter> getData() {
        return data;
    }
}
