/*
 * Receives upload outcomes and forwards them to VipComicAdRptHelper. On success the error count is
 * reset and true is passed to reportExpState. In onCmd56, a Long cookie counts as a timeout and
 * raises the error count, with false passed on. Any other cookie is logged as a failure but still
 * resets the count and passes true.
 */
package unnamed;

import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.utils.VipComicAdRptHelper;
import com.tencent.qphone.base.util.QLog;

public final class AdExposureReportObserver extends VipComicBusinessObserver {
    @Override // com.lanrinor.sso.VipComicBusinessObserver
    public void onCmd55(Object obj) {
        if (QLog.isColorLevel()) {
            QLog.i("VipComicAdRptHelper", QLog.USR, "REPORT AD EXP SUCCESS");
        }
        VipComicAdRptHelper.getErrorCount().set(0);
        VipComicAdRptHelper.reportExpState(true);
    }

    @Override // com.lanrinor.sso.VipComicBusinessObserver
    public void onCmd56(Object cookie) {
        // Only a Long cookie is treated as a timeout; each timeout adds one to the shared counter.
        if (cookie instanceof Long) {
            QLog.e("VipComicAdRptHelper", QLog.USR, "REPORT AD EXP TIMEOUT, TIMESTAMP: " + cookie);
            VipComicAdRptHelper.getErrorCount().incrementAndGet();
            VipComicAdRptHelper.reportExpState(false);
            return;
        }
        if (QLog.isColorLevel()) {
            QLog.i("VipComicAdRptHelper", QLog.USR, "REPORT AD EXP FAILED");
        }
        VipComicAdRptHelper.getErrorCount().set(0);
        VipComicAdRptHelper.reportExpState(true);
    }
}
