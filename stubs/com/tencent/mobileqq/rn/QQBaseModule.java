/*
 * Stand-in for the host app's QQBaseModule (com.tencent.mobileqq.rn.QQBaseModule). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.rn;

public class QQBaseModule {
}
