/*
 * Deletes the cached files of each listed section of one comic under one account, calling
 * VipComicFileUtil.deleteSectionFiles once per section id. SectionRemoveTask posts it through
 * ThreadManager after it deletes the matching history rows.
 */
package unnamed;

import com.lanrinor.downloader.cache.VipComicFileUtil;

import java.util.ArrayList;
import java.util.Iterator;

class CacheFileDeleter implements Runnable {
    final SectionRemoveTask owner;
    final ArrayList deletedSectionIds;
    final String accountUin;
    final String comicId;

    CacheFileDeleter(SectionRemoveTask remover, ArrayList deletedIds, String uin, String id) {
        this.owner = remover;
        this.deletedSectionIds = deletedIds;
        this.accountUin = uin;
        this.comicId = id;
    }

    @Override
    public void run() {
        // This walks the same list that SectionRemoveTask filled, so that list must not be changed
        // while the task runs.
        Iterator iterator = deletedSectionIds.iterator();
        while (iterator.hasNext()) {
            String sectionId = (String) iterator.next();
            VipComicFileUtil.deleteSectionFiles(accountUin, comicId, sectionId);
        }
    }
}
