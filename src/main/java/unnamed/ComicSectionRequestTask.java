/*
 * Holds one read-progress snapshot taken at construction. When run, it adds the account, the comic
 * type and the server time, and passes all of it to the comic manager. The time is read when the
 * task runs, not when it is built.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;

/**
 * Saves the read progress (section and page) locally and on the server, off the main thread.
 */
public class ComicSectionRequestTask implements Runnable {
    final VipComicBaseReadingActivity activity;
    final String comicId;
    final String comicName;
    final String sectionId;
    final int sectionIndex;
    final String sectionName;
    final String picId;
    final int pageIndex;
    final boolean isExit;

    public ComicSectionRequestTask(VipComicBaseReadingActivity activity, String comicId, String comicName, String sectionId,
            int sectionIndex, String sectionName, String picId, int pageIndex, boolean isExit) {
        this.activity = activity;
        this.comicId = comicId;
        this.comicName = comicName;
        this.sectionId = sectionId;
        this.sectionIndex = sectionIndex;
        this.sectionName = sectionName;
        this.picId = picId;
        this.pageIndex = pageIndex;
        this.isExit = isExit;
    }

    @Override
    public void run() {
        // The comic type falls back to 0 when no comic info is loaded. mReadingState itself must
        // be non-null by the time the task runs.
        int type = this.activity.mReadingState.getComicInfo() == null ? 0 : this.activity.mReadingState.getComicInfo().type;
        this.activity.mComicManager.updateUserLocalComicReadProgress(this.activity.pluginRuntime.getAccount(), this.comicId,
                this.comicName, this.sectionId, this.sectionIndex, this.sectionName, this.picId, 0,
                NetConnInfoCenter.getServerTime(), this.pageIndex, type, this.isExit);
    }
}
