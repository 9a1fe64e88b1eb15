/*
 * Stand-in for the ad SDK's app opener (com.tencent.gdtad.util.GdtAppOpenUtil). No ads are served
 * here, so there is no app to open.
 */
package com.tencent.gdtad.util;

import com.tencent.gdtad.aditem.GdtBaseAdItem;

public class GdtAppOpenUtil {
    public static void open(GdtBaseAdItem item) {
    }
}
