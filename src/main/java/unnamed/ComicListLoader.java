/*
 * Loads the current account's saved download status list from the comic manager, puts the entries
 * that show progress into the downloader's shared comicStatusMap, then reports. Time points are
 * recorded on the shared TimeTraceUtil around the database read. Result code 9 is sent with false
 * and null when the current uin is empty, and with true and the whole loaded list otherwise.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloadStatus;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicStatus;
import com.tencent.mobileqq.utils.TimeTraceUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ComicListLoader implements Runnable {
    final VipComicDownloader downloader;
    final TimeTraceUtil timeTrace;

    public ComicListLoader(VipComicDownloader downloader, TimeTraceUtil timeLogger) {
        this.downloader = downloader;
        this.timeTrace = timeLogger;
    }

    @Override
    public void run() {
        this.timeTrace.record("getComicStart", false);
        VipComicPluginRuntime pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
        String accountUin = pluginRuntime.getCurrentAccountUin();
        if (TextUtils.isEmpty(accountUin)) {
            // This returns before the manager is touched, so comicStatusMap stays unchanged.
            this.downloader.notifyResult(9, false, null);
            return;
        }

        VipComicManager comicManager = (VipComicManager) pluginRuntime.getManager(8);
        ArrayList comicList = comicManager.loadDownloadStatusList(accountUin);
        this.timeTrace.recordSince("getComicDb", "getComicStart", false);
        Iterator iterator = comicList.iterator();
        while (iterator.hasNext()) {
            VipComicDownloadStatus status = (VipComicDownloadStatus) iterator.next();
            String comicId = status.tag;
            // Entries with an empty tag are skipped. A comic already in comicStatusMap keeps its
            // current snapshot, so the database copy never overwrites a status set elsewhere.
            if (!TextUtils.isEmpty(comicId) && !this.downloader.comicStatusMap.containsKey(comicId)) {
                int totalPage = status.snapshot.sectionCount;
                int successPage = status.snapshot.finishedCount;
                long progress = status.snapshot.downloadSize;
                // Only snapshots with some progress are cached. Section count 0, finished count 0
                // and download size 0 is skipped, while download size 1 alone is enough.
                if (totalPage > 0 || progress > 0 || successPage > 0) {
                    this.downloader.comicStatusMap.put(comicId, status.snapshot);
                }
            }
        }
        // The status notice, with a null status, goes out before the result. The result carries
        // every loaded entry, including the ones skipped above.
        this.downloader.notifyComicStatus("comic_init_get", (VipComicStatus) null);
        this.downloader.notifyResult(9, true, comicList);
        this.timeTrace.record("getComicEnd", false);
    }
}
