package com.lanrinor.widget;

/**
 * Told when the selected tab of an XTabBarView changes (old and new index), or when the selected
 * tab is selected again.
 */
public interface XTabBarView$OnTabChangeListener
{
  public abstract void onTabChanged(int previousTab, int selectedTab);

  public abstract void onTabReselected(int previousTab, int selectedTab);
}
