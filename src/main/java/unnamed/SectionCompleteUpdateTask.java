/*
 * Records a finished section download. It writes an update for the section's row in the download
 * history through the comic manager for the current account. It then sends result code 3 with the
 * section state's progress, using the downloader it was given.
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

public class SectionCompleteUpdateTask implements Runnable {
    final VipComicSectionState state;
    final ComicSection section;
    final int successNum;
    final VipComicDownloader downloader;

    public SectionCompleteUpdateTask(VipComicSectionState downloadState,
                                     ComicSection sectionInfo, int totalCount,
                                     VipComicDownloader comicDownloader) {
        this.state = downloadState;
        this.section = sectionInfo;
        this.successNum = totalCount;
        this.downloader = comicDownloader;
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

            // The completion values are fixed: status 104, percentage 100, errorCode 0 and an
            // empty errorMsg. downloadSize is set to the section's size.
            values.put("status", Integer.valueOf(104));
            values.put("downloadSize", Long.valueOf(this.section.size));
            values.put("percentage", Integer.valueOf(100));
            // successNum comes from the constructor argument named totalCount.
            values.put("successNum", Integer.valueOf(this.successNum));
            values.put("errorCode", Integer.valueOf(0));
            values.put("errorMsg", "");
            values.put("historyUpdatetime", Long.valueOf(NetConnInfoCenter.getServerTime()));
            values.put("videoType", this.section.videoType);

            // sectionIndex goes into the update only when it is positive, so an index of 0 or less
            // leaves that column out of the values.
            if (this.section.sectionIndex > 0) {
                values.put("sectionIndex", Integer.valueOf(this.section.sectionIndex));
            }

            comicManager.updateDownloadHistory(accountUin, comicId, sectionId, values);
            // Unlike the progress task, this notifies through the downloader passed to the
            // constructor, not through VipComicDownloader.getInstance().
            this.downloader.notifyResult(3, true, this.state.progress);
        }
    }
}
