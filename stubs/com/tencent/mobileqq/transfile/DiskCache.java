/*
 * Stand-in for the host app's picture disk cache (com.tencent.mobileqq.transfile.DiskCache): a
 * cache directory. Only the members the plug-in calls.
 */
package com.tencent.mobileqq.transfile;

import java.io.File;

public class DiskCache {
    private final File directory;

    public DiskCache(File directory) {
        this.directory = directory;
        directory.mkdirs();
    }
}
