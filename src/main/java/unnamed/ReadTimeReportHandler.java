/*
 * Dispatches read-time messages, what 1 to 7, to static VipComicReadTimeRptHelper methods. Every
 * branch returns false, so the Handler's own handleMessage still runs after each one.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lanrinor.utils.VipComicReadTimeRptHelper;

public final class ReadTimeReportHandler implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Messages 1 and 2 need a non-null Long in obj, or the cast or unboxing throws.
                // Messages 3 and 4 pass arg1, and message 5 needs a ReadTimeRecord.
                VipComicReadTimeRptHelper.resumeReading(((Long) msg.obj).longValue());
                return false;
            case 2:
                VipComicReadTimeRptHelper.pauseReading(((Long) msg.obj).longValue());
                return false;
            case 3:
                VipComicReadTimeRptHelper.discardReport(msg.arg1);
                return false;
            case 4:
                VipComicReadTimeRptHelper.completeReport(msg.arg1);
                return false;
            case 5:
                VipComicReadTimeRptHelper.setCurrentSection((ReadTimeRecord) msg.obj);
                return false;
            case 6:
                VipComicReadTimeRptHelper.sendReports();
                return false;
            case 7:
                VipComicReadTimeRptHelper.clearSignature();
                return false;
            default:
                return false;
        }
    }
}
