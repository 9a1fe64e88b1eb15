/*
 * Stand-in for the host app's ad location helper (com.tencent.gdtad.qqproxy.GdtLocationUtil): ads
 * are a plain stand-in, so there is no location (null).
 */
package com.tencent.gdtad.qqproxy;

public enum GdtLocationUtil {
    INSTANCE;

    public int[] getLocation() {
        return null;
    }
}
