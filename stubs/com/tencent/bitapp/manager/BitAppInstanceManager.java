/*
 * Stand-in for the host app's BitAppInstanceManager (com.tencent.bitapp.manager.BitAppInstanceManager). Only the members the plug-in calls.
 */
package com.tencent.bitapp.manager;

public class BitAppInstanceManager {
}
