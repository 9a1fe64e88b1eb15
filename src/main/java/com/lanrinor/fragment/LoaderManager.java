/*
 * Base loader manager that reports no running loaders unless a subclass overrides it.
 */
package com.lanrinor.fragment;

public abstract class LoaderManager
{
  public boolean hasRunningLoaders()
  {
    return false;
  }
}
