/*
 * Stand-in for the host app's per-device issue switches (com.tencent.mobileqq.utils.kapalaiadapter.MobileIssueSettings).
 */
package com.tencent.mobileqq.utils.kapalaiadapter;

public class MobileIssueSettings {
    public static boolean c = false;
}
