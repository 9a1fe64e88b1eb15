/*
 * Creates or refreshes the current account's download-history record for a section. It copies
 * saved progress back into the live progress state, stamps the new status, size, URLs and server
 * time, saves the record, and notifies listeners.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicSectionState;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.DownloadHistory;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

public class SaveSectionHistoryTask implements Runnable {

    final ComicSection section;//下载的章节
    final int status;
    final VipComicSectionState state;//下载状态对象

    public SaveSectionHistoryTask(VipComicSectionState state, ComicSection section, int sectionStatus) {
        this.state = state;
        this.section = section;
        this.status = sectionStatus;
    }

    @Override
    public void run() {
        final VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
        final String accountUin = runtime.getCurrentAccountUin();
        if (!TextUtils.isEmpty(accountUin)) {
            String comicId = section.comicId;
            String sectionId = section.sectionId;
            int sectionIndex = section.sectionIndex;
            VipComicManager manager = (VipComicManager) runtime.getManager(8);
            DownloadHistory history = manager.loadDownloadHistory(comicId, sectionId, accountUin);
            // When there is no stored record, a new one starts at zero bytes and zero percent, so
            // the live progress is left untouched.
            if (history == null) {
                history = new DownloadHistory();
                history.uin = accountUin;
                history.historyComicId = comicId;
                history.historySectionId = sectionId;
                history.downloadSize = 0;
                history.percentage = 0;
                history.sectionIndex = sectionIndex;
            } else {
                // 重新同步下进度Bar
                state.progress.percentage = history.percentage;
                state.progress.downloadedSize = history.downloadSize;
                // The byte counter is set along with the plain fields, so both progress readings
                // agree.
                state.progress.downloadedBytes.set(history.downloadSize);
            }
            // These fields are set on both new and loaded records, and the old error code and
            // message are cleared.
            history.status = status;
            history.size = section.size;
            history.errorCode = 0;
            history.errorMsg = "";
            history.historyUpdatetime = NetConnInfoCenter.getServerTime();
            history.cloudUrl = section.cloudUrl;
            history.sectionImgUrl = section.sectionImgUrl;
            // A failed save is retried once; the second result is not checked.
            if (!manager.saveDownloadHistory(history)) {
                manager.saveDownloadHistory(history);
            }
            // Event code 0 is always sent with true, even if both saves failed.
            VipComicDownloader.getInstance().notifyStateChanged(0, true, state.progress);
        }
    }
}
