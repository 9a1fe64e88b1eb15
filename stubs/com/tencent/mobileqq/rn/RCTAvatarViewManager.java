/*
 * Stand-in for the host app's RCTAvatarViewManager (com.tencent.mobileqq.rn.RCTAvatarViewManager). Only the members the plug-in calls.
 */
package com.tencent.mobileqq.rn;

public class RCTAvatarViewManager {
}
