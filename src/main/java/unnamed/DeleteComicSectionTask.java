/*
 * Removes a downloaded section for the current account: it deletes the stored download record,
 * hands file deletion to a background post, and reports the change to the downloader.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicSectionState;
import com.tencent.mobileqq.app.ThreadManager;

public class DeleteComicSectionTask implements Runnable {

    final VipComicSectionState state;//下载状态对象
    final String comicId;
    final String sectionId;

    public DeleteComicSectionTask(VipComicSectionState state, String comicId, String sectionId) {
        this.state = state;
        this.comicId = comicId;
        this.sectionId = sectionId;
    }

    @Override
    public void run() {
        final VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
        final String accountUin = runtime.getCurrentAccountUin();
        // With no logged-in account nothing is deleted and no listener is notified.
        if (!TextUtils.isEmpty(accountUin)) {
            boolean result = ((VipComicManager) runtime.getManager(8)).deleteDownloadHistory(accountUin, comicId, sectionId);
            // 删除物理文件
            ThreadManager.post(new DeleteComicFilesRunnable(this, accountUin), 10, null, false);
            // Event code 5 carries the record-deletion result, not the file-deletion result.
            VipComicDownloader.getInstance().notifyStateChanged(5, result, state.progress);
        }
    }
}
