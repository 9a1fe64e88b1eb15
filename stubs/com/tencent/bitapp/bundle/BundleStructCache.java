/*
 * Stand-in for the host app's BundleStructCache (com.tencent.bitapp.bundle.BundleStructCache). Only the members the plug-in calls.
 */
package com.tencent.bitapp.bundle;

public class BundleStructCache {
}
