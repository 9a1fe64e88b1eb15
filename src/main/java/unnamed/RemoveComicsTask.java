/*
 * Removes a list of comics from the current account's downloads and reports the outcome as result
 * type 10. With a uin and a non-empty id list, it cancels matching section tasks, clears each id
 * from the status maps and broadcasts a comic_remove status. It then sums the download size and
 * posts a ComicFileCleanupTask to delete the files. The result map always carries the ids and
 * removeSpaceSum, which is 0 on the failure path. Time marks record each phase.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoveComicsTask
  implements Runnable
{
  /**
   * Raw list of comic id strings, read again by ComicFileCleanupTask after this task posts it.
   */
  final List comicIds;
  final VipComicDownloader downloader;
  final TimeTraceUtil timeTrace;
  
  public RemoveComicsTask(VipComicDownloader comicDownloader, TimeTraceUtil traceUtil, List ids)
  {
    this.downloader = comicDownloader;
    this.timeTrace = traceUtil;
    this.comicIds = ids;
  }
  
  @Override
  public void run()
  {
    this.timeTrace.mark("removeComicsStart", false);
    HashMap result = new HashMap();
    result.put("comicIds", this.comicIds);
    VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
    String uin = runtime.getCurrentAccountUin();
    if ((!TextUtils.isEmpty(uin)) && (this.comicIds != null) && (!this.comicIds.isEmpty()))
    {
      // Cancel and drop running section tasks of the removed comics
      if (this.downloader.tasks != null) {
        for (Map.Entry<String, VipComicAbstractTask> entry : this.downloader.tasks.entrySet())
        {
          VipComicAbstractTask task = entry.getValue();
          if ((task instanceof VipComicSectionTask))
          {
            VipComicSectionTask sectionTask = (VipComicSectionTask)task;
            ComicSection section = sectionTask.section;
            if ((section != null) && (!TextUtils.isEmpty(section.comicId)) && (this.comicIds.contains(section.comicId)))
            {
              // Only section tasks whose section belongs to a removed comic id are cancelled and
              // dropped; tasks for other comics keep running.
              sectionTask.cancel(false, false);
              this.downloader.tasks.remove(sectionTask.getTaskKey());
            }
          }
        }
      }
      VipComicManager manager = (VipComicManager)runtime.getManager(8);
      VipComicDownloader instance = VipComicDownloader.getInstance();
      for (String comicId : (List<String>)this.comicIds)
      {
        instance.comicStatusMap.remove(comicId);
        instance.sectionStatusMap.remove(comicId);
      }
      instance.notifyComicStatus("comic_remove", (VipComicStatus)null);
      this.timeTrace.markSince("removeComicsPause", "removeComicsStart", false);
      // The size is computed on this thread before the cleanup task is posted, and it is returned
      // as removeSpaceSum.
      long removedSpace = manager.sumDownloadSize(uin, this.comicIds);
      manager.hasDownloadHistory(uin, this.comicIds);
      ThreadManager.post(new ComicFileCleanupTask(this, uin), 5, null, false);
      this.timeTrace.markSince("removeComicsDb", "removeComicsPause", false);
      result.put("removeSpaceSum", Long.valueOf(removedSpace));
      this.downloader.notifyResult(10, true, result);
    }
    else
    {
      // An Integer 0 here, where the success path stores a Long.
      result.put("removeSpaceSum", 0);
      this.downloader.notifyResult(10, false, result);
    }
  }
}
