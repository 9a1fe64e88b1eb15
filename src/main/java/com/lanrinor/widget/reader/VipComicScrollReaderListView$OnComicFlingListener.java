package com.lanrinor.widget.reader;

/**
 * A fling of the scroll list starts, moves a frame or ends; the list came to rest.
 */
public interface VipComicScrollReaderListView$OnComicFlingListener
{
  void onFlingStart();

  void onFlingMoved();

  void onFlingEnd();

  void onScrollIdle();
}
