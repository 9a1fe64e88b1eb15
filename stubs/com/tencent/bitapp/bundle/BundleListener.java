/*
 * Stand-in for the host app's BundleListener (com.tencent.bitapp.bundle.BundleListener). Only the members the plug-in calls.
 */
package com.tencent.bitapp.bundle;

public class BundleListener {
}
