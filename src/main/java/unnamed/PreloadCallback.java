/*
 * Callback for loading the offline package. On finish it logs the result code when color-level
 * logging is on, and it does nothing with progress updates.
 */
package unnamed;

import com.lanrinor.app.VipPreloadComicProcess;
import com.tencent.biz.common.offline.AsyncBack;
import com.tencent.qphone.base.util.QLog;

public class PreloadCallback implements AsyncBack {

    final VipPreloadComicProcess process;

    public PreloadCallback(VipPreloadComicProcess process) {
        this.process = process;
    }


    public void loaded(String path, int code) {
        if (QLog.isColorLevel()) {
            QLog.d("VipPreloadComicProcess", QLog.CLR, "Load offline package finish, code = " + code);
        }
    }

    /**
     * Progress updates are dropped; only the finish is logged.
     */
    public void progress(int progress) {
    }

}
