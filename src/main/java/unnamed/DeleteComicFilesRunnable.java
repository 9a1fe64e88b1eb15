/*
 * Deletes a section's files on disk for one account, using the comic and section ids of the task
 * that created it.
 */
package unnamed;

import com.lanrinor.downloader.cache.VipComicFileUtil;

class DeleteComicFilesRunnable implements Runnable {

    final DeleteComicSectionTask owner;
    final String uin;

    DeleteComicFilesRunnable(DeleteComicSectionTask owner, String accountUin) {
        this.owner = owner;
        this.uin = accountUin;
    }

    @Override
    public void run() {
        // The ids are read from the owner when the runnable runs, not when it is built.
        VipComicFileUtil.deleteSectionFiles(uin, owner.comicId, owner.sectionId);
    }
}
