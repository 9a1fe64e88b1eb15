/*
 * Writes a section's new status and error details into the current account's download history,
 * then tells the downloader's listeners.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicSectionState;
import com.lanrinor.entity.ComicSection;

public class UpdateSectionStatusTask implements Runnable {

    final ComicSection section;//下载的章节
    final int status;
    final int errorCode;
    final String errorMsg;
    final VipComicSectionState state;//下载状态对象

    public UpdateSectionStatusTask(VipComicSectionState state, ComicSection section, int sectionStatus, int errorCode, String errorMsg) {
        this.state = state;
        this.section = section;
        this.status = sectionStatus;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        final VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
        String accountUin = runtime.getCurrentAccountUin();
        // With no logged-in account, nothing is written and no event is sent.
        if (!TextUtils.isEmpty(accountUin)) {
            String comicId = section.comicId;
            String sectionId = section.sectionId;
            int sectionIndex = section.sectionIndex;
            String cloudUrl = section.cloudUrl;
            ((VipComicManager) runtime.getManager(8))
                    .updateDownloadHistoryStatus(accountUin, comicId, sectionId, sectionIndex, status, errorCode, errorMsg);
            // Event code 1 is sent with false whatever the update returned; the update's result is
            // not kept.
            VipComicDownloader.getInstance().notifyStateChanged(1, false, state.progress);
        }
    }
}
