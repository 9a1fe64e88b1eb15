/*
 * Stand-in for the host app's IBundleListener (com.tencent.bitapp.bundle.IBundleListener). Only the members the plug-in calls.
 */
package com.tencent.bitapp.bundle;

public interface IBundleListener {
}
