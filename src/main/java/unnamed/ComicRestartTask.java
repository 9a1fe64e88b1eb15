/*
 * Restarts downloads for a list of comic ids under the current account. It reads the saved
 * download histories for those comics and updates each comic's database status. For each history
 * it rebuilds a ComicSection and starts a VipComicSectionTask, registering it in the downloader's
 * shared tasks map. It then gathers each comic's VipComicStatus into a map and sends it with
 * result code 11; failures send the same code with false.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicAbstractTask;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicSectionTask;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.DownloadHistory;
import com.tencent.mobileqq.utils.TimeTraceUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ComicRestartTask implements Runnable {
    final VipComicDownloader downloader;
    final TimeTraceUtil timeTrace;
    final List comicIds;

    public ComicRestartTask(VipComicDownloader downloader, TimeTraceUtil timeLogger, List comicIdList) {
        this.downloader = downloader;
        this.timeTrace = timeLogger;
        this.comicIds = comicIdList;
    }

    @Override
    public void run() {
        this.timeTrace.record("restartComicBegin", false);
        VipComicPluginRuntime pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
        String accountUin = pluginRuntime.getCurrentAccountUin();
        HashMap statusMap = new HashMap();
        // An empty uin, a null list or an empty list ends the run here, before any database
        // access, and reports the empty map.
        if (TextUtils.isEmpty(accountUin) || this.comicIds == null || this.comicIds.isEmpty()) {
            this.downloader.notifyResult(11, false, statusMap);
            return;
        }

        this.timeTrace.record("restartGetComicDbStart", false);
        VipComicManager comicManager = (VipComicManager) pluginRuntime.getManager(8);
        List sections = comicManager.loadDownloadHistories(accountUin, this.comicIds);

        // The status update runs for every non-empty id, with the values 100 and 104, before the
        // histories are checked. It therefore happens even when no history rows come back.
        for (Object comicId : this.comicIds) {
            String id = (String) comicId;
            if (!TextUtils.isEmpty(id)) {
                comicManager.updateComicDbStatus(accountUin, id, 100, 104);
            }
        }

        this.timeTrace.recordSince("restartGetComicDbEnd", "restartGetComicDbStart", false);
        this.timeTrace.record("restartTaskStart", false);
        // With no histories, failure is reported with the still-empty map. The status update above
        // is not reversed.
        if (sections == null || sections.isEmpty()) {
            this.downloader.notifyResult(11, false, statusMap);
            this.timeTrace.record("restartComicEnd", false);
            return;
        }

        Iterator iterator = sections.iterator();
        while (iterator.hasNext()) {
            DownloadHistory history = (DownloadHistory) iterator.next();
            ComicSection section = new ComicSection();
            section.downloadHistory = history;
            section.comicId = history.historyComicId;
            section.sectionId = history.historySectionId;
            section.sectionIndex = history.sectionIndex;
            section.size = history.size;
            section.cloudUrl = history.cloudUrl;
            // An empty key from the rebuilt section skips this history entirely, so no task is
            // registered or started for it.
            String taskKey = section.getKey();
            if (!TextUtils.isEmpty(taskKey)) {
                VipComicAbstractTask abstractTask = this.downloader.tasks.get(taskKey);
                // An existing entry under the key is reused only if it is a VipComicSectionTask.
                // Any other entry, and a missing entry, is replaced by a new task built from this
                // section.
                if (!(abstractTask instanceof VipComicSectionTask)) {
                    abstractTask = new VipComicSectionTask(section);
                    this.downloader.tasks.put(taskKey, abstractTask);
                }
                // The comic is registered as downloading before its task is started.
                VipComicDownloader.addDownloadingComic(this.downloader, section.comicId);
                ((VipComicSectionTask) abstractTask).start(false, false);
            }
        }

        this.timeTrace.recordSince("restartTaskEnd", "restartTaskStart", false);
        this.timeTrace.record("restartGetStatusStart", false);

        // Ids for which getComicStatus returns null are left out, so the map can hold fewer
        // entries than comicIds.
        for (Object comicId : this.comicIds) {
            String id = (String) comicId;
            if (!TextUtils.isEmpty(id)) {
                VipComicStatus status = this.downloader.getComicStatus(id);
                if (status != null) {
                    statusMap.put(id, status);
                }
            }
        }

        this.downloader.notifyComicStatus("comic_restart", (VipComicStatus) null);
        this.timeTrace.recordSince("restartGetStatusEnd", "restartGetStatusStart", false);
        this.downloader.notifyResult(11, true, statusMap);
        this.timeTrace.record("restartComicEnd", false);
    }
}
