/*
 * Stand-in for the host app's handler (mqq.os.MqqHandler): an android.os.Handler on a looper.
 */
package mqq.os;

import android.os.Handler;
import android.os.Looper;

public class MqqHandler extends Handler {
    public MqqHandler() {
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public MqqHandler(Looper looper) {
        super(looper);
    }

    public MqqHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
