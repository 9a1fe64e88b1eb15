/*
 * Writes a play record for a comic section through the comic manager, capturing the comic,
 * section, progress and flag when the task is built and writing them when it runs.
 */
package unnamed;

import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

public class ProgressUploadTask implements Runnable {
    final boolean flag;
    final Comic comic;
    final int progress;
    final ComicSection section;
    final VipComicMediaPlayActivity activity;

    public ProgressUploadTask(VipComicMediaPlayActivity vipcomicmediaplayactivity, Comic comic, ComicSection comicsection, int i, boolean flag) {
        activity = vipcomicmediaplayactivity;
        this.comic = comic;
        section = comicsection;
        progress = i;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Server time is read when run executes, not when the task was created; "-1" and 0 are
        // passed as the same fixed values for every record.
        activity.comicManager.addPlayRecord(activity.pluginRuntime.getCurrentAccountUin(), comic.comicId, comic.comicName, section.sectionId, section.sectionIndex, section.name, "-1", progress, NetConnInfoCenter.getServerTime(), 0, comic.type, flag, VipComicMediaPlayActivity.accessPlayerType(activity), section.cloudUrl, section.sectionImgUrl);
    }
}
