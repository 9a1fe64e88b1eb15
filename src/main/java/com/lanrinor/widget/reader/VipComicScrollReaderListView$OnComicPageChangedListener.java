package com.lanrinor.widget.reader;

import com.lanrinor.entity.ComicSectionPicInfo;

/**
 * The picture at the top of the scroll list changed, or the list reached its top or bottom.
 */
public interface VipComicScrollReaderListView$OnComicPageChangedListener
{
  void onPageChanged(ComicSectionPicInfo info);

  void onTopReached();

  void onBottomReached();
}
