/*
 * For what 1 with a String payload, passes the string to VipComicCGIReporter.reportUrl; every
 * other message does nothing but is still marked handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lanrinor.utils.VipComicCGIReporter;

public final class CgiReportHandler implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (msg.obj instanceof String) {
                    VipComicCGIReporter.reportUrl((String) msg.obj);
                    break;
                }
                break;
        }
        return true;
    }
}
