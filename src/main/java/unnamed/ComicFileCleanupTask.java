/*
 * Deletes the stored files of one account for the comic ids held by the owning RemoveComicsTask,
 * which posts this task after its own bookkeeping.
 */
package unnamed;

import com.lanrinor.downloader.cache.VipComicFileUtil;

class ComicFileCleanupTask
  implements Runnable
{
  final RemoveComicsTask owner;
  final String accountUin;
  
  ComicFileCleanupTask(RemoveComicsTask removeTask, String uin)
  {
    this.owner = removeTask;
    this.accountUin = uin;
  }
  
  @Override
  public void run()
  {
    VipComicFileUtil.deleteFiles(this.accountUin, this.owner.comicIds);
  }
}
