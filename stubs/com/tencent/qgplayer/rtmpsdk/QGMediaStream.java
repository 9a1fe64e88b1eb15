/*
 * Stand-in for the live-stream player SDK's stream description (com.tencent.qgplayer.rtmpsdk.QGMediaStream):
 * clarify (1 to 5) and the level type used to switch to it.
 */
package com.tencent.qgplayer.rtmpsdk;

public class QGMediaStream {
    public int clarify;
    public int levelType;

    public QGMediaStream(int clarify, int levelType) {
        this.clarify = clarify;
        this.levelType = levelType;
    }
}
