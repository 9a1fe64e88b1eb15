/*
 * Hands the download service's binder to the downloader once the service connects, so notification
 * tasks can send messages through it. Only a VipComicDownloadService.ServiceBinder is stored; any
 * other binder is ignored. Disconnection only logs and leaves the stored binder in place.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanrinor.downloader.VipComicDownloadService;
import com.lanrinor.downloader.VipComicDownloader;
import com.tencent.qphone.base.util.QLog;

public class DownloaderServiceConnection
  implements ServiceConnection
{
  final VipComicDownloader downloader;
  
  public DownloaderServiceConnection(VipComicDownloader comicDownloader)
  {
    this.downloader = comicDownloader;
  }
  
  @Override
  public void onServiceConnected(ComponentName name, IBinder binder)
  {
    if (QLog.isColorLevel()) {
      QLog.d("lanrinor.downloader.VipComicDownloader", QLog.CLR, "VipComicDownloader onServiceConnected");
    }
    if ((binder instanceof VipComicDownloadService.ServiceBinder)) {
      this.downloader.serviceBinder = ((VipComicDownloadService.ServiceBinder)binder);
    }
  }
  
  @Override
  public void onServiceDisconnected(ComponentName name)
  {
    if (QLog.isColorLevel()) {
      QLog.d("lanrinor.downloader.VipComicDownloader", QLog.CLR, "VipComicDownloader onServiceDisconnected");
    }
  }
}
