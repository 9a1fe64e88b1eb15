/*
 * Stand-in for the live-stream player SDK's audio/video statistics (com.tencent.qgplayer.rtmpsdk.QGAVProfile).
 */
package com.tencent.qgplayer.rtmpsdk;

public class QGAVProfile {
}
