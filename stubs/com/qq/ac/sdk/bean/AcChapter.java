/*
 * Stand-in for the comic SDK's chapter item (com.qq.ac.sdk.bean.AcChapter).
 * Only the members the plug-in calls.
 */
package com.qq.ac.sdk.bean;

public class AcChapter {
    private int chapterId;

    public int getChapterId() {
        return chapterId;
    }
}
