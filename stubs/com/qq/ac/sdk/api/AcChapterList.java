/*
 * Stand-in for the comic SDK's chapter list request (com.qq.ac.sdk.api.AcChapterList): a plain
 * stand-in with no service behind it, so a request reports failure (-1) to the listener.
 */
package com.qq.ac.sdk.api;

import com.qq.ac.sdk.listener.AcChapterListListener;

public class AcChapterList {
    private AcChapterListListener listener;

    public void setListener(AcChapterListListener listener) {
        this.listener = listener;
    }

    public void getChapterList(String comicId) {
        if (this.listener != null) {
            this.listener.onFailure(-1);
        }
    }
}
