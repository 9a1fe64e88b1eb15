/*
 * Declares a single setter through which an implementer is handed a tab-change listener.
 */
package com.lanrinor.activity;

public abstract interface VipComicMainTabActivity$VipComicTabChangedListenerOwner
{
  public abstract void setTabChangedListener(VipComicMainTabActivity$OnVipComicTabChangedListener paramOnVipComicTabChangedListener);
}
