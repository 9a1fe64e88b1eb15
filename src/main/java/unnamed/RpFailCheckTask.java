/*
 * Resends read-progress saves that failed earlier for the current account. It stops early when
 * NetworkUtil.a returns 0 (logged as NetType.NONE), when the manager or the stored failure list is
 * null, or when no business handler exists. Otherwise it replays every stored entry through the
 * business handler on the thread running this task.
 */
package unnamed;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.VipComicUpdateReadProgressFail;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;

import java.util.List;

public class RpFailCheckTask implements Runnable {

    final VipComicPluginRuntime runtime;

    public RpFailCheckTask(VipComicPluginRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public void run() {
        if (QLog.isColorLevel()) {
            QLog.i("VipComicPluginRuntime", QLog.CLR, "check AllRPFailComicId");
        }
        if (NetworkUtil.a(BaseApplicationImpl.getContext()) == 0) {
            // Both branches return; logging only changes what is printed.
            if (QLog.isColorLevel()) {
                QLog.i("VipComicPluginRuntime", QLog.CLR, "NetType.NONE return");
                return;
            }
            return;
        }
        VipComicManager vipComicManager = (VipComicManager) runtime.getManager(8);
        if (vipComicManager != null) {
            List<VipComicUpdateReadProgressFail> rpList = vipComicManager.loadReadProgressFails(runtime.getAccount());
            // A null list ends the task, while an empty list reaches the loop and sends nothing.
            if (rpList == null) {
                if (QLog.isColorLevel()) {
                    QLog.i("VipComicPluginRuntime", QLog.CLR, "rpList is null");
                    return;
                }
                return;
            }
            VipComicBusinessHandler vipComicBusinessHandler = (VipComicBusinessHandler) runtime.getBusinessHandler(1);
            if (vipComicBusinessHandler != null) {
                // Resend each failed read progress, one per second
                for (int i = 0; i < rpList.size(); i++) {
                    try {
                        // The sleep comes before every send, including the first, so n entries
                        // block this thread for at least n seconds. An interrupt is printed and
                        // ignored, so the loop goes on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    if (QLog.isColorLevel()) {
                        QLog.i("VipComicPluginRuntime", QLog.CLR, "comicId:" + rpList.get(i).comicId + ", readTs:" + rpList.get(i).readTs);
                    }
                    // The last argument is true only for the final entry; with 3 entries, only i
                    // == 2 passes true.
                    vipComicBusinessHandler.saveReadProgress(rpList.get(i).comicId, rpList.get(i).sectionId, rpList.get(i).picId, rpList.get(i).offsetY, rpList.get(i).readTs, rpList.get(i).type, i == rpList.size() + -1);
                }
            }
        }
    }
}
