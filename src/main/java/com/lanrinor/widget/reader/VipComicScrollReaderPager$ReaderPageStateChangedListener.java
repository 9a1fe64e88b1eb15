/*
 * Callbacks the scroll pager invokes on page changes and edge hits, plus a touch-claiming query.
 */
package com.lanrinor.widget.reader;

import com.lanrinor.entity.ComicSectionPicInfo;

public interface VipComicScrollReaderPager$ReaderPageStateChangedListener {
    void onPageSettled();
    
    void onPageChanged(ComicSectionPicInfo picInfo);
    
    boolean shouldInterceptTouch();
    
    void onTopReached();
    
    void onBottomReached();
}
