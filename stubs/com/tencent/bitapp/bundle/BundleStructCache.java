/*
 * Stand-in for the host app's cache of RN bundle descriptions (com.tencent.bitapp.bundle.BundleStructCache).
 * Each module starts at version 0, until a page asks for a newer one. Only the members the plug-in
 * uses.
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
