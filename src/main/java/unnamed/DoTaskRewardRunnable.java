/*
 * Sends a task-reward request for the current account as an HTTP POST. It reads the account's skey
 * from the ticket manager and derives a g_tk token from it. From these it builds a cookie and a
 * query URL. The body is a form field holding a JSON object keyed "0" that names the module, the
 * method and the task parameters. The response is read only for logging, and the streams and
 * connection are closed in finally. Because the network calls block, run must not execute on
 * Android's main thread.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.tencent.biz.common.util.OfflineSecurity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qphone.base.util.QLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import mqq.app.AppRuntime;
import mqq.manager.TicketManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DoTaskRewardRunnable implements Runnable {
   final VipComicBaseReadingActivity activity;

   public DoTaskRewardRunnable(VipComicBaseReadingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      AppRuntime runtime = BaseApplicationImpl.getApplication().getRuntime();
      String account = runtime.getAccount();
      TicketManager ticketManager = (TicketManager)runtime.getManager(2);
      String skey;
      // A null manager leaves skey null, and the next check treats that the same as an empty skey.
      if(ticketManager != null) {
         skey = ticketManager.getSkey(account);
      } else {
         skey = null;
      }

      // Without an skey no token or cookie can be built, so nothing is sent and only an error is
      // logged.
      if(TextUtils.isEmpty(skey)) {
         QLog.e(VipComicBaseReadingActivity.getLogTag(), QLog.USR, "CANNOT GET GTK");
      } else {
         // g_tk token hashed from the skey
         long hash = 5381L;

         // Each step computes hash*33 + c, since hash<<5 is hash*32. For the skey "a" (97) this
         // gives 5381*33 + 97 = 177670.
         for(int i = 0; i < skey.length(); ++i) {
            hash += (hash << 5) + (long)skey.charAt(i);
         }

         String cookie = String.format("uin=o%s; skey=%s", new Object[]{String.valueOf(account), skey});
         // Masking with 2147483647 keeps the low 31 bits. As a result g_tk is never negative, even
         // after the long wraps on a long skey.
         String url = String.format(Locale.US, "https://service.example/cgi-bin/comic_common_asyn_cgi?fromWeb=0&platId=109&mqqVersion=%s&merge=1&g_tk=%s", new Object[]{"8.0.0", String.valueOf(2147483647L & hash)});
         JSONObject request = new JSONObject();

         try {
            JSONObject task = new JSONObject();
            JSONObject param = new JSONObject();
            task.put("module", "comic_task");
            task.put("method", "DoTaskReward");
            param.put("id", 4);
            param.put("taskType", 2);
            param.put("cfrom", 100);
            task.put("param", param);
            request.put("0", task);
         } catch (JSONException e) {
            e.printStackTrace();
            request = null;
         }

         // A JSONException leaves request null, which skips the POST entirely.
         if(request != null) {
            if(QLog.isColorLevel()) {
               QLog.d(VipComicBaseReadingActivity.getLogTag(), QLog.CLR, "req: " + request.toString());
            }

            // getBytes() uses the platform default charset. Content-Length is set from this byte
            // count, not from the string length.
            byte[] body = ("param=" + request.toString()).getBytes();
            HttpURLConnection connection = null;
            OutputStream outputStream = null;
            BufferedInputStream inputStream = null;

            try {
               connection = (HttpURLConnection)new URL(url).openConnection();
               connection.setConnectTimeout(5000);
               connection.setReadTimeout(30000);
               connection.setUseCaches(false);
               connection.setRequestMethod("POST");
               connection.setRequestProperty("Connection", "keep-alive");
               connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
               connection.setRequestProperty("Content-Length", String.valueOf(body.length));
               connection.setRequestProperty("Cookie", cookie);
               connection.setDoOutput(true);
               connection.setDoInput(true);
               // The body must be written before getResponseCode, because that call completes the
               // request and waits for the status.
               outputStream = connection.getOutputStream();
               outputStream.write(body);
               outputStream.flush();
               int responseCode = connection.getResponseCode();
               // Only status 200 reads the body. Any other code is logged, and inputStream stays
               // null.
               if(responseCode == 200) {
                  inputStream = new BufferedInputStream(connection.getInputStream());
                  String result = OfflineSecurity.readString(inputStream);
                  if(QLog.isColorLevel()) {
                     QLog.d(VipComicBaseReadingActivity.getLogTag(), QLog.CLR, "report share event success. result: " + result);
                  }
               } else if(QLog.isColorLevel()) {
                  QLog.d(VipComicBaseReadingActivity.getLogTag(), QLog.CLR, "report share event failed. ret: " + responseCode);
               }
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               // Each close has its own guard, so one failing close does not skip the others, and
               // disconnect runs last.
               if(outputStream != null) {
                  try {
                     outputStream.close();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               }

               if(inputStream != null) {
                  try {
                     inputStream.close();
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               }

               if(connection != null) {
                  connection.disconnect();
               }
            }
         }
      }
   }
}
