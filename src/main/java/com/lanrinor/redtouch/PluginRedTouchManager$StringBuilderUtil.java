/*
 * Hands out StringBuilders whose backing array is replaced, through reflection on the superclass
 * field "value", by the object sharedValue holds for the calling thread. The Field is looked up
 * once and cached. needsLookup turns false only after a successful lookup, so a failed lookup is
 * tried again on the next call.
 */
package com.lanrinor.redtouch;

import java.lang.reflect.Field;

import unnamed.CharBufferThreadLocal;

public class PluginRedTouchManager$StringBuilderUtil
{
  private static ThreadLocal sharedValue = new CharBufferThreadLocal();
  private static Field valueField;
  private static Boolean needsLookup = Boolean.valueOf(true);
  
  // Swaps the builder's backing array for a per-thread shared buffer via reflection.
  public static StringBuilder obtainBuilder()
  {
    StringBuilder output = new StringBuilder();
    try
    {
      if (needsLookup.booleanValue())
      {
        valueField = StringBuilder.class.getSuperclass().getDeclaredField("value");
        valueField.setAccessible(true);
        needsLookup = Boolean.valueOf(false);
      }
      if (valueField != null) {
        valueField.set(output, sharedValue.get());
      }
    }
    catch (Exception ignored) {}
    return output;
  }
}
