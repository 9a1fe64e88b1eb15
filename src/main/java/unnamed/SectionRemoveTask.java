/*
 * Removes a batch of downloaded sections of one comic. It cancels their tasks, sends the comic's
 * status, deletes the history rows and posts a CacheFileDeleter through ThreadManager to remove
 * the files. Time points for the whole run, the cancel phase and the database phase go to the
 * shared TimeTraceUtil. Result code 6 reports false when the uin or the comic id is empty, and
 * true with the input list after deletion.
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
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.utils.TimeTraceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SectionRemoveTask implements Runnable {
    final VipComicDownloader downloader;
    final TimeTraceUtil timeTrace;
    final List sections;

    public SectionRemoveTask(VipComicDownloader downloader, TimeTraceUtil timeLogger, List sectionInfoList) {
        this.downloader = downloader;
        this.timeTrace = timeLogger;
        this.sections = sectionInfoList;
    }

    @Override
    public void run() {
        timeTrace.record("removeSectionStart", false);
        // A null or empty list returns without any result callback, after recording only the start
        // time point.
        if (sections == null || sections.isEmpty()) {
            return;
        }
        VipComicPluginRuntime pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
        String accountUin = pluginRuntime.getCurrentAccountUin();
        // The comic id comes from the first section and is used for the whole batch, including the
        // database delete and the file deletion.
        String comicId = ((ComicSection) sections.get(0)).comicId;
        if (TextUtils.isEmpty(accountUin) || TextUtils.isEmpty(comicId)) {
            downloader.notifyResult(6, false, null);
            return;
        }
        timeTrace.record("removeTaskStart", false);
        ArrayList deletedSectionIds = new ArrayList();
        if (sections != null && !sections.isEmpty()) {
            Iterator iterator = sections.iterator();
            while (iterator.hasNext()) {
                ComicSection section = (ComicSection) iterator.next();
                // Every section id is collected, even one whose task key turns out to be empty.
                deletedSectionIds.add(section.sectionId);
                VipComicSectionTask sectionTask = new VipComicSectionTask(section);
                // A new task is built for every section, and its key is used for the map lookup.
                String taskKey = sectionTask.getTaskKey();
                if (!TextUtils.isEmpty(taskKey)) {
                    // cancel the running task if one exists, otherwise the freshly built one
                    if (downloader.tasks.containsKey(taskKey)) {
                        VipComicAbstractTask abstractTask = downloader.tasks.get(taskKey);
                        if (abstractTask instanceof VipComicSectionTask) {
                            ((VipComicSectionTask) abstractTask).cancel(false, false);
                        }
                    } else {
                        sectionTask.cancel(false, false);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(comicId)) {
            VipComicStatus comicStatus = downloader.getComicStatus(comicId);
            // The status notice goes out after all cancels and before the history rows are
            // deleted.
            downloader.notifyComicStatus("comic_remove", comicStatus);
        }
        timeTrace.recordSince("removeTaskEnd", "removeTaskStart", false);
        timeTrace.record("removeSectionDbStart", false);
        // The id list is non-empty whenever the input list was, so this branch runs for every
        // batch that passed the checks above.
        if (!deletedSectionIds.isEmpty()) {
            ((VipComicManager) pluginRuntime.getManager(8)).deleteDownloadHistories(accountUin, comicId, deletedSectionIds);
            // History rows are deleted first, and then file deletion is posted with the same ids,
            // account and comic id. The success result is sent right after the posting, so it can
            // arrive before the files are gone.
            ThreadManager.post(new CacheFileDeleter(this, deletedSectionIds, accountUin, comicId), 5, null, false);
            downloader.notifyResult(6, true, sections);
        }
        timeTrace.recordSince("removeSectionDbEnd", "removeSectionDbStart", false);
        timeTrace.recordSince("removeSectionEnd", "removeSectionStart", false);
    }
}
