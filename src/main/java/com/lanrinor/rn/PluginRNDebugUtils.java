/*
 * Declares an empty utility class with no fields or methods.
 */
package com.lanrinor.rn;

public class PluginRNDebugUtils {
}
