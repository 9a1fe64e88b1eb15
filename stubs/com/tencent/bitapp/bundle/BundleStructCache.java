/*
 * Stand-in for the host app's cache of RN bundle descriptions (com.tencent.bitapp.bundle.BundleStructCache).
 * No bundle has been downloaded here, so each module starts at version 0. Only the members the
 * plug-in uses.
 */
package com.tencent.bitapp.bundle;

import java.util.HashMap;

public class BundleStructCache {
    public static final BundleStructCache INSTANCE = new BundleStructCache();
    private final HashMap<Integer, BundleStruct> structs = new HashMap<Integer, BundleStruct>();

    public synchronized BundleStruct get(int moduleId) {
        BundleStruct struct = this.structs.get(moduleId);
        if (struct == null) {
            struct = new BundleStruct(moduleId);
            this.structs.put(moduleId, struct);
        }
        return struct;
    }
}
