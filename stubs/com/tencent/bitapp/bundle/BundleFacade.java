/*
 * Stand-in for the host app's BundleFacade (com.tencent.bitapp.bundle.BundleFacade). Only the members the plug-in calls.
 */
package com.tencent.bitapp.bundle;

public class BundleFacade {
}
