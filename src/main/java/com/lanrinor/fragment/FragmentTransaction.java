/*
 * Declares the transaction operations: add, detach, attach, show and hide return the transaction
 * for chaining, and both commit forms return an int.
 */
package com.lanrinor.fragment;

public abstract class FragmentTransaction
{
  public abstract FragmentTransaction add(int containerId, Fragment fragment);
  
  public abstract int commit();
  
  public abstract int commitAllowingStateLoss();

  public abstract FragmentTransaction detach(Fragment fragment);
  
  public abstract FragmentTransaction attach(Fragment fragment);

  public abstract FragmentTransaction show(Fragment fragment);

  public abstract FragmentTransaction hide(Fragment fragment);
}
