/*
 * Posts ad exposure work as numbered messages to one Handler on the sub-thread looper, with
 * AdExposureReportHandler as its callback. The class also registers an AdExposureReportObserver
 * with the plugin runtime. It exposes the runtime's business handler and manager, the reporting
 * flag and the server error counter for code outside this class. Record uploads stop once the
 * error counter reaches 3, and reset reopens them.
 */
package com.lanrinor.utils;

import android.os.Handler;
import android.os.Message;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.AdExpRecord;
import com.lanrinor.pb.ComicPb$AdItemInfo;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qphone.base.util.QLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AdExposureReportHandler;
import unnamed.AdExposureReportObserver;

/**
 * 广告曝光数据上报相关Helper
 */
public class VipComicAdRptHelper {

    private static AtomicBoolean reporting = new AtomicBoolean(false);
    private static AtomicInteger serverErrorCount = new AtomicInteger(0);

    /**
     * The callback runs on the looper's thread, so each public method returns as soon as its
     * message is queued.
     */
    private static Handler handler = new Handler(ThreadManager.getSubThreadLooper(),
            new AdExposureReportHandler());

    private static VipComicBusinessObserver observer = new AdExposureReportObserver();

    private static final VipComicBusinessHandler businessHandler;
    private static final VipComicManager comicManager;


    static {
        // Static field initializers run in textual order before this block, so observer and
        // handler already exist when the observer is registered.
        VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
        runtime.addObserver(observer, true);
        businessHandler = (VipComicBusinessHandler) runtime
                .getBusinessHandler(1);
        comicManager = (VipComicManager) runtime.getManager(8);
    }

    public static VipComicManager getComicManager() {
        return comicManager;
    }

    public static VipComicBusinessHandler getBusinessHandler() {
        return businessHandler;
    }

    /**
     * Shared mutable state: this class never sets the flag, and only reset changes the error
     * count.
     */
    public static AtomicBoolean getReportingFlag() {
        return reporting;
    }

    public static AtomicInteger getErrorCount() {
        return serverErrorCount;
    }

    /**
     * 批量记录广告曝光数据并上报到后台
     */
    public static void reportExpRecords(List list) {
        sendExpRecords(list);
    }

    /**
     * 开启或停止广告曝光解析
     */
    public static void reportExpState(boolean state) {
        sendExpState(state);
    }

    /**
     * 广告曝光数据上报
     */
    public static void reportAdItem(ComicPb$AdItemInfo item) {
        // Message 42000 carries the item and is sent without delay.
        Message m = handler.obtainMessage(42000);
        m.obj = item;
        handler.sendMessage(m);
    }

    /**
     * 广告曝光数据延迟上报到后台，服务端连续出错3次后不再上报
     */
    public static void sendExpRecords(List<AdExpRecord> expInfoList) {
        // This class never raises the count. Once it reaches 3, the records are only logged and
        // dropped until reset sets it back to 0.
        if (serverErrorCount.get() >= 3) {
            QLog.e("VipComicAdRptHelper", QLog.USR, "AD EXP SERVER ERROR");
        } else {
            Message m = handler.obtainMessage(42001);
            m.obj = expInfoList;
            // Message 42001 is delivered 500 ms later. Each call queues its own message, and
            // earlier ones are not removed.
            handler.sendMessageDelayed(m, 500L);
        }
    }

    /**
     * 广告曝光上报数据清空
     */
    public static void sendClearRequest() {
        // Removing the queued 42002 messages first leaves at most one clear request waiting. The
        // new request goes behind any other queued work.
        handler.removeMessages(42002);
        Message m = handler.obtainMessage(42002);
        handler.sendMessage(m);
    }

    /**
     * 请求开始/停止广告曝光解析
     */
    private static void sendExpState(boolean state) {
        // As with clearing, only the latest start or stop state stays queued, so a quick true then
        // false delivers only false.
        handler.removeMessages(42003);
        Message m = handler.obtainMessage(42003);
        m.obj = state;
        handler.sendMessage(m);
    }

    /**
     * The counter is zeroed before the clear is posted, so calls to sendExpRecords made after
     * reset are queued again.
     */
    public static void reset() {
        serverErrorCount.set(0);
        sendClearRequest();
    }


}
