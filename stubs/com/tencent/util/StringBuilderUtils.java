/*
 * Stand-in for the host app's string builder helper (com.tencent.util.StringBuilderUtils): hands out
 * an empty StringBuilder.
 */
package com.tencent.util;

public class StringBuilderUtils {
    public static StringBuilder a() {
        return new StringBuilder();
    }
}
