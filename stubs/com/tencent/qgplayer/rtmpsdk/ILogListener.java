/*
 * Stand-in for the live-stream player SDK's log hook (com.tencent.qgplayer.rtmpsdk.ILogListener).
 */
package com.tencent.qgplayer.rtmpsdk;

public interface ILogListener {
    void onLog(int level, String tag, String msg);
}
