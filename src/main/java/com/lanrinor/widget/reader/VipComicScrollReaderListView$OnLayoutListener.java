package com.lanrinor.widget.reader;

import android.graphics.Matrix;
import android.view.View;

/**
 * Layout events of the scroll list: zoom, scroll offset and the items it lays out or drops.
 */
public interface VipComicScrollReaderListView$OnLayoutListener
{
  void onZoomMatrix(Matrix matrix);

  void onScrolled(int offset);

  void onItemDetached(View view);

  void onItemLayout(View view, int left, int top, int right, int bottom);

  void onLayoutFinished();
}
