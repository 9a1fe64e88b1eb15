/*
 * Sends one HTTP GET at a time through the host app's network engine and reports the outcome to a
 * single VipComicNetListener. download() adds the mtype parameter, can downgrade https to http,
 * adds a session cookie for https hosts in the checked domain, and submits the request with this
 * object as its callback. The engine then calls a(NetResp), which decides between success and
 * failure, retries a failed https request once over http, and sends a timing and status report.
 * url, forceHttp, startTime and netReq are overwritten by each download call, so requests must not
 * overlap.
 */
package com.lanrinor.downloader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.biz.common.util.HttpUtil;
import com.tencent.commonsdk.pool.ByteArrayPool;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.mobileqq.msf.sdk.MsfSdkUtils;
import com.tencent.mobileqq.statistics.DcReportUtil;
import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.INetEngine;
import com.tencent.mobileqq.transfile.NetEngineFactory;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.mobileqq.utils.PoolingByteArrayOutputStream;
import com.tencent.mobileqq.vas.VasMonitorHandler;
import com.tencent.qphone.base.util.QLog;

import java.net.URL;

import mqq.manager.TicketManager;

public class VipComicHttpReq implements INetEngine.INetEngineListener {

    private long startTime;
    private VipComicNetListener listener;
    private HttpNetReq netReq;

    // 当前请求url
    private String url;

    // 是否强制走http
    private boolean forceHttp;

    /**
     * 下载文件
     * @param url 下载地址
     * @param forceHttp 是否强制走http
     */
    public void download(String url, boolean forceHttp) {
        this.url = url;
        this.forceHttp = forceHttp;
        // elapsedRealtime does not jump when the wall clock changes; the response handler
        // subtracts this value to get costTime.
        startTime = SystemClock.elapsedRealtime();

        // url 加上 mtype 参数
        String mtypeUrl = MsfSdkUtils.insertMtype("VIP_lanrinor", url);
        String finalUrl = mtypeUrl;
        // 是否强制走http
        if (forceHttp) {
            if (finalUrl.startsWith("https://")) {
                // 强制走http时，https换成http
                finalUrl = finalUrl.replace("https://", "http://");
            }
        }


        // 请求param组装，包括响应回调NetResp的设置
        HttpNetReq request = new HttpNetReq();
        request.a = this;
        request.a_3 = new PoolingByteArrayOutputStream(ByteArrayPool.getMaxBufInstance(), 153600);
        request.a_4 = finalUrl;
        request.o = true;

        request.c = 30000;
        request.a_5.put("Connection", "Keep-Alive");
        // Kept so cancel() can withdraw this request; a retry replaces it.
        this.netReq = request;

        // 将request发出去
        VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
        NetEngineFactory mNetEngineFactory =  ((NetEngineFactory) (runtime.getManager(11)));
        INetEngine engine = mNetEngineFactory.a(runtime);


        // cookie修改
        String host;
        try {
            URL requestUrl = new URL(finalUrl);
            host = requestUrl.getHost();
            // The cookie is only sent over https, and only to a host that is non-empty and ends in
            // the checked domain suffix.
            if ("https".equalsIgnoreCase(requestUrl.getProtocol())
                    && !TextUtils.isEmpty(host) && host.endsWith(".qq.com")) {
                TicketManager manager = (TicketManager)runtime.getManager(2);
                String skey = manager.getSkey(runtime.getCurrentAccountUin());
                request.a_5.put("Cookie", String.format("uin=o%s; skey=%s", runtime.getCurrentAccountUin(), skey));
            }
        } catch (Exception e) {
            // A malformed URL only skips the cookie; the request is still submitted below.
            e.printStackTrace();
        }
        engine.a(request);
    }

    /**
     * Withdraws the last submitted request if there is one. Any exception is printed and
     * swallowed, so cancelling never throws to the caller.
     */
    public void cancel() {
        if (QLog.isColorLevel()) {
            QLog.d("VipComicHttpReq", QLog.CLR, "VipComicOfflineTask cancelHttpReq");
        }
        try {
            if (this.netReq != null) {
                VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
                ((NetEngineFactory) runtime.getManager(11)).a(runtime).b(this.netReq);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still logs after this return.
            return;
        } finally {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicHttpReq", QLog.CLR, "VipComicOfflineTask cancelHttpReq notify signal");
            }
        }
    }

    @Override
    public void a(NetReq req, long current, long total) {
    }

    /**
     * Counts a response as a success only when resp is non-null, its a field is 0, and a pooled
     * buffer holding at least one byte came back. Anything else goes down the failure path, which
     * either retries or calls onError.
     */
    @Override
    public void a(NetResp resp) {
        String errorMsg = "";
        PoolingByteArrayOutputStream buffer = null;
        int downloadResultFlag = -1;
        int errorCode = 0;
        int bufferLength = 0;
        int httpStatusCode = 0;
        try {
            if (resp != null) {
                if (resp.a_3.a instanceof PoolingByteArrayOutputStream) {
                    // http响应的字节数组
                    buffer = (PoolingByteArrayOutputStream)resp.a_3.a;
                    bufferLength = buffer.size();
                }
                if (resp.a_4 != null) {
                    // 错误信息
                    errorMsg = resp.a_4;
                }
                // 下载结果状态码
                downloadResultFlag = resp.a;
                // 错误码
                errorCode = resp.b;
                // http响应状态码
                httpStatusCode = resp.c;
            }
            // 响应失败或没有数据
            if ((resp == null) || (resp.a != 0) || (buffer == null) || (bufferLength <= 0)) {
                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append("download resp error");
                if (resp != null) {
                    stringBuilder.append(",errCode=").append(resp.b);
                    stringBuilder.append(",errMsg=").append(resp.a_4);
                    stringBuilder.append(",httpCode=").append(resp.c);
                    stringBuilder.append(",netType=").append(HttpUtil.a());
                    stringBuilder.append(",url=").append(this.url == null ? "null" : this.url);
                    if ((AppNetConnInfo.isNetSupport()) && (resp != null)) {
                        VasMonitorHandler.a(null, "individual_v2_comic_pichttpdownload_fail", String.valueOf(resp.b), stringBuilder.toString(), "video", 0.0F);
                    }
                } else {
                    stringBuilder.append(",resp is null");
                }
                // Example: an https URL fails with the network up, forceHttp is set true and
                // download() runs again. If that attempt also fails, this.url is still the https
                // URL but forceHttp is now true, so the listener gets onError. A request made with
                // forceHttp true, or sent over plain http, goes straight to onError.
                if ((AppNetConnInfo.isNetSupport()) && (this.url != null) && (this.url.startsWith("https://")) && (!this.forceHttp)) {
                    this.forceHttp = true;
                    // download() resets startTime and netReq, so costTime below is measured from
                    // the retry. The retry's own response comes back through this method later.
                    download(this.url, this.forceHttp);
                    VasMonitorHandler.a(null, "individual_v2_comic_pichttpdownload_fail", "56680", stringBuilder.toString(), "video", 0.0F);
                }    else if (this.listener != null) {
                    this.listener.onError(this.url, errorCode, errorMsg);
                }
            } else if (this.listener != null) {
                this.listener.onSuccess(this.url, buffer, bufferLength);
            }
            // A report is sent for every response, including a failure that triggered a retry.
            long costTime = SystemClock.elapsedRealtime() - this.startTime;
            String query = "";
            if (!TextUtils.isEmpty(this.url)) {
                // indexOf gives -1 when there is no '?', so +1 makes the start 0 and the whole URL
                // becomes the query; for p?x=1 the query is x=1.
                query = this.url.substring(this.url.indexOf("?") + 1).replace("|", "-");
            }
            StringBuilder report = new StringBuilder();
            report.append("video").append("|");
            report.append(costTime).append("|");
            report.append(bufferLength).append("|");
            report.append(downloadResultFlag).append("|");
            report.append(errorCode).append("|");
            // Pipes inside free text are swapped for '-' so the report always keeps its fixed
            // number of pipe-separated fields.
            report.append(errorMsg.replace("|", "-")).append("|");
            report.append(httpStatusCode).append("|");
            report.append(query);
            DcReportUtil.a(null, "b_sng_qqvip_lanrinor|httpdownload", report.toString(), true);
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onError(this.url, 0, "");
        } finally {
            if (QLog.isColorLevel()) {
                QLog.d("VipComicHttpReq", QLog.CLR, "VipComicOfflineTask onResp notify signal");
            }
            // The buffer is closed here, only after onSuccess has returned, so a listener should
            // not keep it past that call.
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setListener(VipComicNetListener listener) {
        this.listener = listener;
    }
}
