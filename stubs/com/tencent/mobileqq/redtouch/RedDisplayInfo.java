/*
 * Stand-in for the host app's red dot display info (com.tencent.mobileqq.redtouch.RedDisplayInfo):
 * the list of RedTypeInfo entries. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.redtouch;

import java.io.Serializable;
import java.util.ArrayList;

public class RedDisplayInfo implements Serializable {
    private ArrayList typeList;

    public ArrayList getTypeList() {
        return this.typeList;
    }

    public void setTypeList(ArrayList typeList) {
        this.typeList = typeList;
    }
}
