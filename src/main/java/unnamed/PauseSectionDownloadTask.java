/*
 * Records a user pause for a downloading section in the current account's download history, then
 * reports the result to the downloader's listeners.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicSectionState;
import com.lanrinor.entity.ComicSection;

public class PauseSectionDownloadTask implements Runnable {
    final ComicSection section;//下载的章节
    final int status;
    final VipComicSectionState state;//下载状态对象

    public PauseSectionDownloadTask(VipComicSectionState state, ComicSection section, int sectionStatus) {
        this.state = state;
        this.section = section;
        this.status = sectionStatus;
    }

    @Override
    public void run() {
        final VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
        String accountUin = runtime.getCurrentAccountUin();
        // With no logged-in account, no record changes and no event is sent.
        if (!TextUtils.isEmpty(accountUin)) {
            String comicId = section.comicId;
            String sectionId = section.sectionId;
            int sectionIndex = section.sectionIndex;
            String cloudUrl = section.cloudUrl;
            // The pause is stored as error code 202 with a fixed message, next to the new status.
            boolean result = ((VipComicManager) runtime.getManager(8))
                    .updateDownloadHistoryStatus(accountUin, comicId, sectionId, sectionIndex, status, 202, "user pause download");
            // Event code 4 carries whether the history update succeeded.
            VipComicDownloader.getInstance().notifyStateChanged(4, result, state.progress);
        }
    }
}
