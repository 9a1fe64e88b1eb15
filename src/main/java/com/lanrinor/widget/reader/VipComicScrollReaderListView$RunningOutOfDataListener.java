package com.lanrinor.widget.reader;

/**
 * Only a few items are left below the last one shown.
 */
public interface VipComicScrollReaderListView$RunningOutOfDataListener
{
  void onRunningOutOfData();
}
