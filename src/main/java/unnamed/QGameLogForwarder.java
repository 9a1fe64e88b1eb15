/*
 * Forwards log lines from the player library to QLog: levels 1 to 4 are all written as debug
 * output under the library's tag, other levels are dropped, and nothing is written unless QLog's
 * color level is enabled.
 */
package unnamed;

import com.lanrinor.widget.media.QGameVideoPlayer;
import com.tencent.qgplayer.rtmpsdk.ILogListener;
import com.tencent.qphone.base.util.QLog;

public class QGameLogForwarder implements ILogListener {
    final QGameVideoPlayer player;

    public QGameLogForwarder(QGameVideoPlayer player) {
        this.player = player;
    }
    
    @Override
    public void onLog(int level, String tag, String msg) {
        if (QLog.isColorLevel()) {
            switch (level) {
                case 2:
                case 1:
                    QLog.d(tag, QLog.CLR, msg);
                    break;
                case 3:
                    QLog.d(tag, QLog.CLR, msg);
                    break;
                // Case 4 falls through into default, which only breaks.
                case 4:
                    QLog.d(tag, QLog.CLR, msg);
                default:
                    break;
            }
        }
    }
}
