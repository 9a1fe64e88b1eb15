/*
 * Cancels the running task for one comic section, found in the downloader's task map by the
 * section's key. It does nothing when the section is null or its comic id, section id or key is
 * empty. It also does nothing when the entry under that key is missing or is not a
 * VipComicSectionTask.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.downloader.VipComicAbstractTask;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicSectionTask;
import com.lanrinor.entity.ComicSection;

public class SectionTaskUpdateTask
  implements Runnable
{
  final VipComicDownloader downloader;
  final ComicSection section;
  
  public SectionTaskUpdateTask(VipComicDownloader comicDownloader, ComicSection comicSection)
  {
    this.downloader = comicDownloader;
    this.section = comicSection;
  }
  
  @Override
  public void run()
  {
    if ((this.section != null) && (!TextUtils.isEmpty(this.section.comicId)) && (!TextUtils.isEmpty(this.section.sectionId)))
    {
      String key = this.section.getKey();
      if (!TextUtils.isEmpty(key))
      {
        VipComicAbstractTask task = this.downloader.tasks.get(key);
        if ((task instanceof VipComicSectionTask)) {
          ((VipComicSectionTask)task).cancel(true, true);
        }
      }
    }
  }
}
