/*
 * Stand-in for the host app's red dot type entry (com.tencent.mobileqq.redtouch.RedTypeInfo).
 * Only the members the plug-in calls.
 */
package com.tencent.mobileqq.redtouch;

import java.io.Serializable;

public class RedTypeInfo implements Serializable {
    private int red_type;

    public int getRed_type() {
        return this.red_type;
    }

    public void setRed_type(int redType) {
        this.red_type = redType;
    }
}
