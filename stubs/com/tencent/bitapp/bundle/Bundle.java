/*
 * Stand-in for the host app's Bundle (com.tencent.bitapp.bundle.Bundle). Only the members the plug-in calls.
 */
package com.tencent.bitapp.bundle;

public class Bundle {
}
