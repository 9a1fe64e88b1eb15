/*
 * Sends a download notification message to the download service for one comic. It loads the comic
 * by id and stops if the id is empty, the comic is missing or the downloader's stopped flag is
 * set. Otherwise it sends code 1000 with a downloading count while the count is positive. When the
 * count is zero or less, it sends code 1002 with a finished or paused summary.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.entity.Comic;

public class DownloadNotifyTask
  implements Runnable
{
  final String comicId;
  final int count;
  final VipComicDownloader downloader;
  
  public DownloadNotifyTask(VipComicDownloader comicDownloader, String id, int downloadingCount)
  {
    this.downloader = comicDownloader;
    this.comicId = id;
    this.count = downloadingCount;
  }
  
  @Override
  public void run()
  {
    if (TextUtils.isEmpty(this.comicId)) {
      return;
    }
    Comic comic = ((VipComicManager)VipComicPluginManager.getInstance().getRuntime().getManager(8)).loadComic(this.comicId);
    if ((comic == null) || (this.downloader.stopped.get())) {
      return;
    }
    Message message = new Message();
    // A count of 3, for example, gives a content line saying that three works are downloading.
    if (this.count > 0)
    {
      this.downloader.stopped.set(false);
      message.what = 1000;
      Bundle bundle = new Bundle();
      bundle.putString("title", "动漫正在下载中");
      bundle.putString("content", "你有" + this.count + "部作品正在下载中，点击查看");
      if (!TextUtils.isEmpty(comic.comicName)) {
        bundle.putString("ticker", "《" + comic.comicName + "》" + "已经下载完成啦~");
      }
      message.setData(bundle);
      // The message is dropped while the service connection has not yet set a binder.
      if (this.downloader.serviceBinder != null) {
        this.downloader.serviceBinder.sendMessage(message);
      }
    }
    else if (!this.downloader.stopped.get())
    {
      String title = "动漫下载己完成";
      String content = "作品己经全部下载啦，点击查看";
      // A positive unfinished count on the downloader's notification state turns the finished
      // title and text into a paused message naming that count.
      if (this.downloader.notification.unfinished > 0)
      {
        title = "动漫下载己暂停";
        content = "你有" + this.downloader.notification.unfinished + "部作品未完成下载，点击查看";
      }
      message.what = 1002;
      Bundle bundle = new Bundle();
      bundle.putString("title", title);
      bundle.putString("content", content);
      if (!TextUtils.isEmpty(comic.comicName)) {
        bundle.putString("ticker", "《" + comic.comicName + "》" + "已经下载完成啦~");
      }
      message.setData(bundle);
      if (this.downloader.serviceBinder != null) {
        this.downloader.serviceBinder.sendMessage(message);
      }
    }
  }
}
