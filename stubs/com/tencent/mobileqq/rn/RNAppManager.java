/*
 * Stand-in for the host app's RNAppManager (com.tencent.mobileqq.rn.RNAppManager). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.rn;

public class RNAppManager {
}
