/*
 * Stand-in for the host app's BundleStruct (com.tencent.bitapp.bundle.BundleStruct). Only the members the plug-in calls.
 */
package com.tencent.bitapp.bundle;

public class BundleStruct {
}
