/*
 * When the current account has a uin, deletes that account's stored comics and sections through
 * the comic manager and then clears the downloader's tasks. With a null or empty uin it does
 * nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;

public class ClearAccountDataTask
  implements Runnable
{
  final VipComicDownloader downloader;
  
  public ClearAccountDataTask(VipComicDownloader comicDownloader)
  {
    this.downloader = comicDownloader;
  }
  
  @Override
  public void run()
  {
    VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
    String uin = runtime.getCurrentAccountUin();
    if (!TextUtils.isEmpty(uin))
    {
      VipComicManager manager = (VipComicManager)runtime.getManager(8);
      manager.clearComics(uin);
      manager.clearSections(uin);
      VipComicDownloader.getInstance().clearTasks();
    }
  }
}
