/*
 * Callbacks that report the start, failure or success of a load for one ComicSectionPicInfo.
 */
package com.lanrinor.widget.barrage.data;

import com.lanrinor.entity.ComicSectionPicInfo;

public interface VipComicBarrageTaskListener {

    void onLoadStart(ComicSectionPicInfo picInfo);

    void onLoadFailed(ComicSectionPicInfo picInfo, int reqId, String errMsg);

    void onLoadSuccess(ComicSectionPicInfo picInfo, String result);

}
