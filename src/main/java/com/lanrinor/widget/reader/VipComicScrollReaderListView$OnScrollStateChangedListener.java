package com.lanrinor.widget.reader;

/**
 * The scroll list went idle, started sliding under the finger or started a fling.
 */
public interface VipComicScrollReaderListView$OnScrollStateChangedListener
{
  void onScrollStateChanged(int state);
}
