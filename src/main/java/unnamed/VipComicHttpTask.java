/*
 * Base class for picture download tasks: sendHttpReq builds one request, keeps it, marks the task
 * state and queues it on the host net engine, and cancelHttpReq withdraws it again. The engine
 * reports back through its listener methods, which pass responses and progress to the onResp and
 * onProgress hooks that subclasses implement.
 */
package unnamed;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicAbstractTask;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.tencent.commonsdk.pool.ByteArrayPool;
import com.tencent.mobileqq.msf.sdk.MsfSdkUtils;
import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.INetEngine;
import com.tencent.mobileqq.transfile.NetEngineFactory;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.mobileqq.utils.PoolingByteArrayOutputStream;

/**
 * A downloader task that fetches one picture over HTTP through the host's net engine; the
 * response comes back in onResp on the engine's thread.
 */
public abstract class VipComicHttpTask extends VipComicAbstractTask implements INetEngine.INetEngineListener {
    public int taskType;
    public ComicSectionPicInfo picInfo;
    // Set once a failed https download is tried again over http.
    public boolean retriedAsHttp;
    private long queueSeq;
    private long groupId;
    private int state;
    private HttpNetReq netReq;

    public void setQueueSeq(long seq) {
        this.queueSeq = seq;
    }

    public long getQueueSeq() {
        return this.queueSeq;
    }

    public void setGroupId(long id) {
        this.groupId = id;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public void setState(int taskState) {
        this.state = taskState;
    }

    public int getState() {
        return this.state;
    }

    @Override
    public String getTaskKey() {
        // The key joins the task type and picture URL with "_": type 2 with URL "p.jpg" gives
        // "2_p.jpg"; without picInfo the key is null.
        return this.picInfo != null ? this.taskType + "_" + this.picInfo.picUrl : null;
    }

    @Override
    public void execute() {
        // Delegates straight to run on the caller's thread.
        run();
    }

    public void sendHttpReq(String url, boolean forceHttp) {
        // The mtype tag is added before the scheme check, so a downgrade also applies to the
        // tagged URL.
        String finalUrl = MsfSdkUtils.insertMtype("VIP_lanrinor", url);
        // Falls back to plain http when the caller forces it or an earlier https attempt set
        // retriedAsHttp; URLs already on http pass through unchanged.
        if ((forceHttp || this.retriedAsHttp) && finalUrl.startsWith("https://")) {
            finalUrl = finalUrl.replace("https://", "http://");
        }
        HttpNetReq request = new HttpNetReq();
        request.a = this;
        // The response body is collected into a pooled stream that starts at 153600 bytes (150 ×
        // 1024).
        request.a_3 = new PoolingByteArrayOutputStream(ByteArrayPool.getMaxBufInstance(), 153600);
        request.a_4 = finalUrl;
        request.o = true;
        request.c = 30000;
        request.a_5.put("Connection", "Keep-Alive");
        // The request is kept so cancelHttpReq can withdraw this exact one.
        this.netReq = request;
        setState(1);
        VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
        ((NetEngineFactory) runtime.getManager(11)).a(runtime).a(request);
    }

    public void cancelHttpReq() {
        if (this.netReq != null) {
            VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
            ((NetEngineFactory) runtime.getManager(11)).a(runtime).b(this.netReq);
            // Clearing it makes a repeated cancel skip the engine; the state still becomes 2 each
            // time.
            this.netReq = null;
        }
        setState(2);
    }

    public abstract void onResp(NetResp resp);

    public abstract void onProgress(NetReq req, long current, long total);

    /**
     * Engine listener callbacks are passed on unchanged to the subclass hooks.
     */
    @Override
    public void a(NetResp resp) {
        onResp(resp);
    }

    @Override
    public void a(NetReq req, long current, long total) {
        onProgress(req, current, total);
    }
}
