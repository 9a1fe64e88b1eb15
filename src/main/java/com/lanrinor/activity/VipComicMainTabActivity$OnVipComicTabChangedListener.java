/*
 * Declares a tab-change callback with a switch-permission check and notifications for index and
 * tag changes.
 */
package com.lanrinor.activity;

public abstract interface VipComicMainTabActivity$OnVipComicTabChangedListener
{
  public abstract boolean canSwitchTab();
  
  public abstract void onTabIndexChanged(int paramInt);
  
  public abstract void onTabTagChanged(String paramString);
}
