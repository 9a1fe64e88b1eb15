/*
 * Stand-in for the live-stream player SDK's error description (com.tencent.qgplayer.rtmpsdk.QGStatusError).
 */
package com.tencent.qgplayer.rtmpsdk;

import java.io.Serializable;

public class QGStatusError implements Serializable {
    public int errorType;
    public int mainErrorCode;
    public String message;
}
