/*
 * Callback for when the history layout's item count differs from the count it last reported.
 */
package com.lanrinor.widget;

public interface VipComicHistoryLayout$OnHistorySizeChangedListener
{
  public abstract void onHistorySizeChanged();
}
