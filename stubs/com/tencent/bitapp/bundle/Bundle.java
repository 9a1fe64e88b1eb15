/*
 * Stand-in for the host app's loaded RN bundle (com.tencent.bitapp.bundle.Bundle). Only the
 * members the plug-in uses.
 */
package com.tencent.bitapp.bundle;

public class Bundle {
    public int moduleId;
    public int moduleVersion;
    public String localFile;
}
