/*
 * Stand-in for the live-stream player SDK's buffer settings (com.tencent.qgplayer.rtmpsdk.QGDynamicBufferConfig).
 */
package com.tencent.qgplayer.rtmpsdk;

public class QGDynamicBufferConfig {
}
