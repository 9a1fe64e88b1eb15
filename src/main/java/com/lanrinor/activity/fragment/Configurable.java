/*
 * Contract for objects that can be switched on or off and given an integer level.
 */
package com.lanrinor.activity.fragment;

public abstract interface Configurable
{
  public abstract void setEnabled(boolean paramBoolean);

  public abstract void setLevel(int paramInt);
}
