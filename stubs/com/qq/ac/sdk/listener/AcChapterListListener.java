/*
 * Stand-in for the comic SDK's chapter list callback (com.qq.ac.sdk.listener.AcChapterListListener).
 * Only the members the plug-in implements.
 */
package com.qq.ac.sdk.listener;

import com.qq.ac.sdk.bean.AcChapterListResponse;

public interface AcChapterListListener {
    void onResponse(AcChapterListResponse response);

    void onFailure(int errCode);
}
