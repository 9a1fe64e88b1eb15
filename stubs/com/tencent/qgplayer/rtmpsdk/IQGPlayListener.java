/*
 * Stand-in for the live-stream player SDK's listener (com.tencent.qgplayer.rtmpsdk.IQGPlayListener):
 * play events (5001 started, 5003 prepared, 1001 completed, 4003 info, 6007 streams, 6008
 * progress), player status (6 error) and the value requests (1 = decryption key).
 */
package com.tencent.qgplayer.rtmpsdk;

import android.os.Bundle;

public interface IQGPlayListener {
    void onPlayEvent(int msgId, Bundle bundle);

    void onPlayerStatus(int status, Bundle bundle);

    void onStatusChanged(QGAVProfile profile);

    byte[] onGetValue(int opType, String extParam);
}
