/*
 * Turns download-state messages into system notifications for the download service. handleMessage
 * reads the title, content and ticker strings from the message bundle and picks an icon by message
 * code. It builds the notification through buildNotification and attaches an intent that opens the
 * comic favourites tab through JumpActivity. Code 1000 moves the service into the foreground under
 * id 232. Codes 1001 and 1002 leave the foreground and post a separate notification under id 233,
 * and 1003 only leaves the foreground.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lanrinor.downloader.VipComicDownloadService;
import com.tencent.commonsdk.util.notification.QQNotificationManager;
import com.tencent.mobileqq.activity.JumpActivity;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.BadgeUtils;

import org.json.JSONObject;

public final class DownloadNotificationHandler
  extends Handler
{
  /**
   * Owning service, used as the Context for builders and intents and as the target of
   * startForeground and stopForeground.
   */
  final VipComicDownloadService service;
  
  public DownloadNotificationHandler(VipComicDownloadService downloadService, Looper looper)
  {
    super(looper);
    this.service = downloadService;
  }
  
  /**
   * Uses the API available at runtime: the legacy constructor below API 11, otherwise the Builder,
   * finished with getNotification below API 16 and build from 16 on. The ticker is set only when
   * it is non-empty.
   */
  @TargetApi(16)
  public Notification buildNotification(int icon, String title, String content, String ticker)
  {
    if (Build.VERSION.SDK_INT < 11)
    {
      // Before API 11 the ticker text falls back to the content text
      String tickerText = ticker;
      if (TextUtils.isEmpty(ticker)) {
        tickerText = content;
      }
      return new Notification(icon, tickerText, System.currentTimeMillis());
    }
    Notification.Builder builder = new Notification.Builder(this.service);
    builder.setContentTitle(title);
    builder.setContentText(content);
    builder.setSmallIcon(icon);
    if (!TextUtils.isEmpty(ticker)) {
      builder.setTicker(ticker);
    }
    if (Build.VERSION.SDK_INT < 16) {
      return builder.getNotification();
    }
    return builder.build();
  }
  
  @Override
  @TargetApi(11)
  public void handleMessage(Message message)
  {
    try
    {
      Bundle data = message.getData();
      String title = data.getString("title");
      String content = data.getString("content");
      String ticker = data.getString("ticker");
      int icon;
      if (message.what == 1000) {
        // Only code 1000 gets the in-progress icon; every other code, including 1003, gets the
        // done icon.
        icon = android.R.drawable.stat_sys_download;
      } else {
        icon = android.R.drawable.stat_sys_download_done;
      }
      Notification notification = buildNotification(icon, title, content, ticker);
      BadgeUtils.updateBadge(VipComicDownloadService.getRuntime(this.service).getApplication(), 0, notification);
      if (notification == null) {
        return;
      }
      Intent intent = new Intent(this.service, JumpActivity.class);
      JSONObject options = new JSONObject();
      options.put("from", "11");
      options.put("jumpto", "com.lanrinor.activity.VipComicMainTabActivity");
      options.put("maintab", "fav");
      options.put("subtab", "1");
      // The options JSON is concatenated into the mqqapi URI as is, without URL encoding.
      intent.setData(Uri.parse("mqqapi://lanrinor/jump?options=" + options.toString()));
      // The notify id extra matches the id each code posts under below: 232 for the foreground
      // notification, 233 for the finished one.
      switch (message.what)
      {
      case 1000: 
        intent.putExtra("param_notifyid", 232);
        break;
      case 1001: 
      case 1002: 
        intent.putExtra("param_notifyid", 233);
        break;
      default: 
        break;
      }
      PendingIntent pendingIntent = PendingIntent.getActivity(this.service, 0, intent, 134217728);
      QQNotificationManager notificationManager = QQNotificationManager.getInstance();
      switch (message.what)
      {
      // 1000: downloading, shown as the foreground notification
      case 1000: 
        // Removes any earlier finished notification so that only the foreground progress
        // notification remains.
        notificationManager.cancel("lanrinor.downloader.VipComicDownloadService", 233);
        notification.contentIntent = pendingIntent;
        this.service.startForeground(232, notification);
        break;
      // 1001/1002: downloads ended, replace the foreground notification with a dismissable one
      case 1001: 
      case 1002: 
        this.service.stopForeground(true);
        notification.flags = 16;
        notification.contentIntent = pendingIntent;
        QQNotificationManager.addChannelIfNeed(notification, "CHANNEL_ID_OTHER");
        notificationManager.notify("lanrinor.downloader.VipComicDownloadService", 233, notification);
        break;
      case 1003: 
        this.service.stopForeground(true);
        break;
      default: 
        break;
      }
    }
    catch (Exception e)
    {
      // Any exception, including a JSONException from the options object, is logged and swallowed,
      // so later messages are still handled.
      if (QLog.isColorLevel()) {
        QLog.d("lanrinor.downloader.VipComicDownloadService", QLog.CLR, "downloadService handle message exception msg=" + e.getMessage());
      }
      e.printStackTrace();
    }
  }
}
