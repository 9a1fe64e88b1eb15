package unnamed;

import com.tencent.biz.common.offline.AsyncBack;
import com.tencent.qphone.base.util.QLog;

class OfflineLoadCallback implements AsyncBack {

    final PreloadRunnable2 preloadTask;

    OfflineLoadCallback(PreloadRunnable2 preloadTask) {
        this.preloadTask = preloadTask;
    }


    /**
     * Only logs the result. The path and failure codes are not acted on.
     */
    public void loaded(String path, int code) {
        if (QLog.isColorLevel()) {
            QLog.d("VipPreloadComicProcess", 2, "Load offline package finish, code = " + code);
        }
    }

    /**
     * Progress updates are ignored.
     */
    public void progress(int progress) {
    }

}
