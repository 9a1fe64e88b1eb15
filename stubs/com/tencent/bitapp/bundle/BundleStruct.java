/*
 * Stand-in for the host app's RN bundle description (com.tencent.bitapp.bundle.BundleStruct): the
 * module id, its version and its local file. Only the members the plug-in uses.
 */
package com.tencent.bitapp.bundle;

public class BundleStruct {
    public final int module_id;
    public int module_version;
    public String localFile;

    public BundleStruct(int moduleId) {
        this.module_id = moduleId;
    }
}
