/*
 * Sends report URLs with an HTTP GET, either on the caller's thread through reportUrl, or by
 * queuing message 1 on a dedicated handler thread through reportAsync. Each outcome is logged.
 * When the runtime says reporting is wanted, the outcome is also passed to ReportCenter with the
 * query string removed: the HTTP status for a reply, or 9001 for an exception.
 */
package com.lanrinor.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.open.agent.report.ReportCenter;
import com.tencent.open.base.http.HttpBaseUtil;
import com.tencent.qphone.base.util.QLog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

import unnamed.CgiReportHandler;

/**
 * 主要实现CGI上报，请求在独立线程中排队处理。
 */
public class VipComicCGIReporter {

  private static final Handler handler;

  static {
    // The thread is created and started once, at class load. All asynchronous reports then wait in
    // its single queue and run one after another.
    HandlerThread mHandlerThread = ThreadManager.newFreeHandlerThread("VipComicCGIReporterThread", 0);
    mHandlerThread.start();
    handler = new Handler(mHandlerThread.getLooper(), new CgiReportHandler());
  }

  /**
   * 在当前线程直接执行CGI上报
   */
  public static void reportUrl(String url) {
    // Blocks the calling thread until the request completes or throws.
    doReport(url);
  }

  /**
   * 异步CGI请求，投递到上报线程队列处理。
   */
  public static void reportAsync(String url) {
    // The URL travels in obj under message code 1. Handling is left to the CgiReportHandler
    // callback.
    Message m = handler.obtainMessage(1);
    m.obj = url;
    handler.sendMessage(m);
  }

  /**
   * 尝试通过CGI方式上报数据
   */
  private static void doReport(String url) {
    // The runtime is read before the try block, so the catch below can still use it.
    VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();

    try {
      HttpClient client = HttpBaseUtil.a(null, url);
      HttpGet get = new HttpGet(url);
      HttpResponse resp = client.execute(get);
      int code = resp.getStatusLine().getStatusCode();
      // Only status 200 counts as success. Both branches pass 100 and the actual status code to
      // ReportCenter.
      if (code == HttpStatus.SC_OK) {// 返回码200时是成功
        if (QLog.isColorLevel()) {
          QLog.d("VipComicCGIReporter", QLog.CLR, "report success. url: " + url);
        }
        if (runtime.isShouldReport()) {
          ReportCenter.a().a(stripQuery(url), 100, code, runtime.getCurrentAccountUin(),
              Integer.valueOf(VipComicConst.handlerTag),
              "[\u52a8\u6f2b\u5e7f\u544a]\u5e7f\u544aCGI\u4e0a\u62a5\u6210\u529f.", true);
        }
      } else {// 返回有错误
        if (QLog.isColorLevel()) {
          QLog.d("VipComicCGIReporter", QLog.CLR, "report fail. url: " + url + ", code: " + code);
        }
        if (runtime.isShouldReport()) {
          ReportCenter.a().a(stripQuery(url), 100, code, runtime.getCurrentAccountUin(),
              Integer.valueOf(VipComicConst.handlerTag),
              "[\u52a8\u6f2b\u5e7f\u544a]\u5e7f\u544aCGI\u4e0a\u62a5\u5931\u8d25.", true);
        }
      }
    } catch (Exception e) {
      // Any exception, including one from execute, is logged and reported with 9001 in place of an
      // HTTP status.
      QLog.e("VipComicCGIReporter", QLog.USR, "report error. url: " + url + ", exception: " + e.getMessage());
      if (runtime.isShouldReport()) {
        ReportCenter.a().a(stripQuery(url), 100, 9001,
            runtime.getCurrentAccountUin(),
            Integer.valueOf(VipComicConst.handlerTag),
            "[\u52a8\u6f2b\u5e7f\u544a]\u5e7f\u544aCGI\u4e0a\u62a5\u5f02\u5e38.", true);
      }
    }
  }

  /**
   * 移除url中请求参数
   */
  private static String stripQuery(String str) {
    // Keeps everything before the first '?', so "path/report?id=1" becomes "path/report". A null,
    // empty or query-free string is returned unchanged.
    return !TextUtils.isEmpty(str) && str.contains("?") ? str.substring(0, str.indexOf("?")) : str;
  }

}
