/*
 * Unchecked Android runtime exception that carries only a message.
 */
package com.lanrinor.fragment;

import android.util.AndroidRuntimeException;

public final class SuperNotCalledException extends AndroidRuntimeException
{ 
  public SuperNotCalledException(String message)
  {
    super(message);
  }
}
