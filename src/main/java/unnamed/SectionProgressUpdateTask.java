/*
 * Saves an in-progress snapshot of one section's download into its history row for the current
 * account. It then sends result code 2 with the section state's progress. Status, download size,
 * percentage and success count all come from the constructor. Unlike the completion task, it
 * leaves errorCode and errorMsg out of the update.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicSectionState;
import com.lanrinor.entity.ComicSection;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

public class SectionProgressUpdateTask implements Runnable {
    final VipComicSectionState state;
    final ComicSection section;
    final int status;
    final long downloadSize;
    final int percentage;
    final int successNum;

    public SectionProgressUpdateTask(VipComicSectionState downloadState,
                                     ComicSection sectionInfo, int downloadStatus,
                                     long totalSize, int progress, int success) {
        this.state = downloadState;
        this.section = sectionInfo;
        this.status = downloadStatus;
        this.downloadSize = totalSize;
        this.percentage = progress;
        this.successNum = success;
    }

    @Override
    public void run() {
        VipComicPluginRuntime pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
        String accountUin = pluginRuntime.getCurrentAccountUin();

        // With an empty current uin, nothing is written and no result is sent.
        if (!TextUtils.isEmpty(accountUin)) {
            String comicId = this.section.comicId;
            String sectionId = this.section.sectionId;
            VipComicManager comicManager = (VipComicManager) pluginRuntime.getManager(8);
            ContentValues values = new ContentValues();
            values.put("status", Integer.valueOf(this.status));
            values.put("downloadSize", Long.valueOf(this.downloadSize));
            values.put("percentage", Integer.valueOf(this.percentage));
            values.put("successNum", Integer.valueOf(this.successNum));
            values.put("historyUpdatetime", Long.valueOf(NetConnInfoCenter.getServerTime()));
            // videoType is written on every update, together with the caller's values.
            values.put("videoType", this.section.videoType);

            // sectionIndex goes into the update only when it is positive, so an index of 0 or less
            // leaves that column out of the values.
            if (this.section.sectionIndex > 0) {
                values.put("sectionIndex", Integer.valueOf(this.section.sectionIndex));
            }

            comicManager.updateDownloadHistory(accountUin, comicId, sectionId, values);
            // The result goes through VipComicDownloader.getInstance(), because this task holds no
            // downloader reference.
            VipComicDownloader.getInstance().notifyResult(2, true, this.state.progress);
        }
    }
}
