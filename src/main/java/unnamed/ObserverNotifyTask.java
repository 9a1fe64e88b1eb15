/*
 * Delivers one result to a BusinessObserver by calling onUpdate with the stored type, success flag
 * and data when run. Because it is a Runnable, the call can be posted to another thread instead of
 * made inline.
 */
package unnamed;

import com.lanrinor.downloader.VipComicDownloader;
import com.tencent.mobileqq.app.BusinessObserver;

public class ObserverNotifyTask
  implements Runnable
{
  final VipComicDownloader downloader;
  final Object obj;
  final BusinessObserver observer;
  final boolean success;
  final int what;
  
  public ObserverNotifyTask(VipComicDownloader comicDownloader, BusinessObserver businessObserver, int type, boolean isSuccess, Object data)
  {
    this.downloader = comicDownloader;
    this.observer = businessObserver;
    this.what = type;
    this.success = isSuccess;
    this.obj = data;
  }
  
  @Override
  public void run()
  {
    this.observer.onUpdate(this.what, this.success, this.obj);
  }
}
