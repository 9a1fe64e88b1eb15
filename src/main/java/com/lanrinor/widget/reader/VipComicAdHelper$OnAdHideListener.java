/*
 * Single-method callback that VipComicAdHelper stores per ad view and exposes through
 * getHideListener.
 */
package com.lanrinor.widget.reader;

public abstract interface VipComicAdHelper$OnAdHideListener
{
  public abstract void onAdHide();
}
