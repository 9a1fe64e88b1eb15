/*
 * Dismisses the dialog held by the downloader that was passed to the constructor.
 */
package unnamed;

import com.lanrinor.downloader.VipComicDownloader;

public class ComicDownloadStopTask
  implements Runnable
{
  final VipComicDownloader downloader;
  
  public ComicDownloadStopTask(VipComicDownloader comicDownloader)
  {
    this.downloader = comicDownloader;
  }
  
  @Override
  public void run()
  {
    this.downloader.dialog.dismiss();
  }
}
