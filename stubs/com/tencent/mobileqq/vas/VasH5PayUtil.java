/*
 * Stand-in for the host app's VasH5PayUtil (com.tencent.mobileqq.vas.VasH5PayUtil). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.vas;

public class VasH5PayUtil {
}
