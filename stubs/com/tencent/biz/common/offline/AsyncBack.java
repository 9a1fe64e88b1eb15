/*
 * Stand-in for the host app's offline-package callback (com.tencent.biz.common.offline.AsyncBack).
 * Only the members the plug-in implements.
 */
package com.tencent.biz.common.offline;

public interface AsyncBack {
    void loaded(String path, int code);

    void progress(int progress);
}
