/*
 * Tracks how long each page is read, keyed by a "type-name-value" signature. Read times collect in
 * an insertion-ordered map, and batches of up to 30 move into a pending queue. Public entry points
 * either post numbered messages, 1 to 7, to a dedicated handler thread with a
 * ReadTimeReportHandler callback, or call the private timing and queue methods directly.
 * switchSection and startTiming open timing segments; switchSection and pauseTiming close them.
 * enqueueBatch schedules message 6. sendPendingReports sends one batch at a time, moves it to
 * sentReports under its list hash, and sets the reporting flag. completeReport and discardReport
 * later drop that batch or requeue it.
 */
package com.lanrinor.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.SparseArray;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.pb.ComicPb$SPicReadTimeInfo;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ReadTimeRecord;
import unnamed.ReadTimeReportHandler;

public class VipComicReadTimeRptHelper {

    /**
     * Reading time for one picture. duration sums every segment from setStartTime to addDuration.
     */
    public static class ReadTimeInfo {
        final String comicId;
        final String sectionId;
        final String picId;
        long startTime;
        long duration;

        ReadTimeInfo(String comicId, String sectionId, String picId) {
            this.startTime = 0;
            this.duration = 0;

            this.comicId = comicId;
            this.sectionId = sectionId;
            this.picId = picId;
        }

        /**
         * Combines all five fields, including the mutable startTime and duration, so the value
         * changes as timing proceeds. The ArrayList hash of a batch, used as its sentReports key,
         * depends on these values.
         */
        @Override
        public int hashCode() {
            int[] i = new int[5];
            i[0] = comicId == null ? 0 : comicId.hashCode();
            i[1] = sectionId == null ? 0 : sectionId.hashCode();
            i[2] = picId == null ? 0 : picId.hashCode();
            i[3] = (int) (startTime ^ (startTime >>> 32));
            i[4] = (int) (duration ^ (duration >>> 32));

            int result = 17;
            for (int i2 : i) {
                result = result * 31 + i2;
            }
            return result;
        }

        void setStartTime(long time) {
            this.startTime = time;
        }

        /**
         * Adds the time since the last start without moving the start. Example: start 1000, then
         * addDuration(4000), adds 3000 ms.
         */
        void addDuration(long time) {
            this.duration += time - startTime;
        }

        public ComicPb$SPicReadTimeInfo toProto() {
            ComicPb$SPicReadTimeInfo localInfo = new ComicPb$SPicReadTimeInfo();
            localInfo.comicId.set(comicId);
            localInfo.sectionId.set(sectionId);
            localInfo.picId.set(picId);
            localInfo.duration.set(this.duration);
            // Timestamps are in milliseconds, so a start of 1,700,500 ms gives readTs 1700.
            localInfo.readTs.set(this.startTime / 1000);
            return localInfo;
        }
    }

    /**
     * Signature of the page being timed, or null when nothing is being timed.
     */
    private static String currentSignature;

    /**
     * The insertion order lets enqueueBatch take the oldest pages first.
     */
    private static Map<String, ReadTimeInfo> readTimeInfos = new LinkedHashMap<String, ReadTimeInfo>();

    private static Queue<List<ReadTimeInfo>> pendingReports = new ConcurrentLinkedQueue<List<ReadTimeInfo>>();

    /**
     * Holds batches that have been sent but not yet confirmed or discarded, keyed by each batch's
     * hashCode at send time.
     */
    private static SparseArray<List<ReadTimeInfo>> sentReports =
            new SparseArray<List<ReadTimeInfo>>();

    /**
     * Set true whenever a batch is sent. While it stays true, sendPendingReports keeps retrying
     * every 500 ms instead of sending.
     */
    public static AtomicBoolean reporting = new AtomicBoolean(false);

    private static final Handler handler;

    static {
        // One thread is started at class load, and all read-time messages are handled on it in
        // order.
        HandlerThread mHandlerThread =
                ThreadManager.newFreeHandlerThread("ReportReadTimeThread", 0);
        mHandlerThread.start();
        handler = new Handler(mHandlerThread.getLooper(), new ReadTimeReportHandler());
    }

    /**
     * 暂停阅读，记录持续时长
     */
    public static void pauseReading(long currentTimeStamp) {
        pauseTiming(currentTimeStamp);
    }

    /**
     * 准备新页面的阅读
     */
    public static void setCurrentSection(ReadTimeRecord record) {
        switchSection(record);
    }

    /**
     * 恢复阅读
     */
    public static void resumeReading(long currentTimeStamp) {
        startTiming(currentTimeStamp);
    }

    /**
     * 将已发送的上报数据重新加入待上报队列
     */
    public static void discardReport(int hashCode) {
        moveToPending(hashCode);
    }

    /**
     * 从已发送记录中移除上报数据
     */
    public static void completeReport(int hashCode) {
        removeSent(hashCode);
    }

    /**
     * 发送准备上报数据
     */
    public static void sendReports() {
        sendPendingReports();
    }

    /**
     * 清除当前阅读页面的签名
     */
    public static void clearSignature() {
        clearSignatureValue();
    }

    /**
     * 发送阅读开始消息，附带当前服务器时间
     */
    public static void reportPageStart() {
        Message m = handler.obtainMessage(1);
        m.obj = NetConnInfoCenter.getServerTimeMillis();
        handler.sendMessage(m);
    }

    /**
     * 发送阅读结束消息，附带当前服务器时间
     */
    public static void reportPageEnd() {
        Message m = handler.obtainMessage(2);
        m.obj = NetConnInfoCenter.getServerTimeMillis();
        handler.sendMessage(m);
    }

    /**
     * 发送加载开始消息，hash为0时忽略
     */
    public static void reportLoadStart(int listHash) {
        // A hash of 0 is ignored, so no load message is posted for it.
        if (listHash != 0) {
            Message m = handler.obtainMessage(3);
            m.arg1 = listHash;
            handler.sendMessage(m);
        }
    }

    /**
     * 发送加载结束消息，hash为0时忽略
     */
    public static void reportLoadEnd(int listHash) {
        if (listHash != 0) {
            Message m = handler.obtainMessage(4);
            m.arg1 = listHash;
            handler.sendMessage(m);
        }
    }

    /**
     * 发送阅读页面切换消息，附带当前服务器时间
     */
    public static void reportSectionSwitch(String type, String name, String value) {
        Message m = handler.obtainMessage(5);
        m.obj = new ReadTimeRecord(type, name, value, NetConnInfoCenter.getServerTimeMillis());
        handler.sendMessage(m);
    }

    /**
     * 调度上报事件
     */
    public static void scheduleReport() {
        // Does nothing when no batch is waiting or message 6 is already queued, which avoids
        // duplicate send requests.
        if (pendingReports.isEmpty() || handler.hasMessages(6)) {
            return;
        }
        handler.sendEmptyMessage(6);
    }

    /**
     * 发送缓存区数据上报消息
     */
    public static void flushReports() {
        handler.sendEmptyMessage(7);
    }

    /**
     * 上报处理实现
     */
    private static void sendPendingReports() {
        // When NetworkUtil.g returns false, the method only logs. Batches stay queued until the
        // next message 6.
        if (NetworkUtil.g(VipComicPluginManager.getInstance().getRuntime().getApplication())) {
            VipComicBusinessHandler businessHandler =
                    (VipComicBusinessHandler) VipComicPluginManager.getInstance().getRuntime()
                            .getBusinessHandler(1);
            // The head is only peeked, so a batch that must wait for an in-flight report stays
            // first in line.
            List<ReadTimeInfo> readTimeInfos = pendingReports.peek();
            if (readTimeInfos == null) {
                if (QLog.isColorLevel()) {
                    QLog.d("ReadTimeReportHelper", QLog.CLR,
                            "All reported.");
                }
            } else {
                if (reporting.get()) {
                    handler.sendEmptyMessageDelayed(
                            6, 500L);
                } else {
                    pendingReports.poll();
                    // completeReport and discardReport must later pass this same hash value to
                    // find the batch.
                    sentReports.put(readTimeInfos.hashCode(), readTimeInfos);
                    reporting.set(true);
                    businessHandler.reportPicReadTime(readTimeInfos);
                    if (QLog.isColorLevel()) {
                        for (ReadTimeInfo info : readTimeInfos) {
                            QLog.d("ReadTimeReportHelper", QLog.CLR,
                                    "Reporting... [" + info.comicId + "-" + info.sectionId + "-"
                                            + info.picId + "] has read "
                                            + info.duration + "ms");
                        }
                    }
                    if (!pendingReports.isEmpty()) {
                        // Any remaining batches are drained one at a time, 5 s apart.
                        handler.sendEmptyMessageDelayed(
                                6, 5000L);
                    }
                }
            }
        } else {
            if (QLog.isColorLevel()) {
                QLog.d("ReadTimeReportHelper", QLog.CLR,
                        "No network, skip report.");
            }
        }
    }

    /**
     * 清空当前阅读正统计的页面信息
     */
    private static void clearSignatureValue() {
        currentSignature = null;
    }

    /**
     * 统计暂停
     */
    private static void pauseTiming(long timeStamp) {
        // Pausing closes the current segment and then always queues a batch, so the current page
        // leaves the map. The next resume has to rebuild its entry from the signature.
        if (currentSignature != null) {
            ReadTimeInfo readTimeInfo = readTimeInfos.get(currentSignature);
            if (readTimeInfo != null) {
                readTimeInfo.addDuration(timeStamp);
                enqueueBatch();
            }
        }
    }

    /**
     * 统计开始
     */
    private static void startTiming(long timeStamp) {
        if (currentSignature != null) {
            ReadTimeInfo readTimeInfo = readTimeInfos.get(currentSignature);
            if (readTimeInfo == null) {
                // A signature that does not split into exactly three parts is logged and skipped.
                // For example, "a-b-c-d" gives four parts and "a-b-" gives two, because trailing
                // empty parts are dropped.
                String[] signatures = currentSignature.split("-");
                if (signatures.length != 3) {
                    if (QLog.isColorLevel()) {
                        QLog.e("ReadTimeReportHelper", QLog.CLR,
                                "Invalid signature " + currentSignature);
                    }
                    return;
                }
                readTimeInfo = new ReadTimeInfo(signatures[0], signatures[1], signatures[2]);
                readTimeInfos.put(currentSignature, readTimeInfo);
            }
            readTimeInfo.setStartTime(timeStamp);
        }
    }

    /**
     * 阅读页面切换事件处理
     */
    private static void switchSection(ReadTimeRecord record) {
        if (record == null) {
            return;
        }

        // Closes the previous page's segment at the switch time. A batch is queued only once 30 or
        // more pages are waiting.
        if (currentSignature != null) {
            ReadTimeInfo readTimeInfo = readTimeInfos.get(currentSignature);
            if (readTimeInfo != null) {
                readTimeInfo.addDuration(record.timestamp);
            }
            if (readTimeInfos.size() >= 30) {
                enqueueBatch();
            }
        }

        // Returning to a page reuses its entry, so its duration builds up over separate visits
        // until it is batched.
        currentSignature = buildSignature(record.type, record.name, record.value);
        ReadTimeInfo readTimeInfo = readTimeInfos.get(currentSignature);
        if (readTimeInfo == null) {
            readTimeInfo = new ReadTimeInfo(record.type, record.name, record.value);
            readTimeInfos.put(currentSignature, readTimeInfo);
        }
        readTimeInfo.setStartTime(record.timestamp);
    }

    /**
     * 从已发送记录中移除
     */
    private static void removeSent(int hashCode) {
        sentReports.remove(hashCode);
    }

    /**
     * 将已发送的数据重新加入待上报队列并调度上报
     */
    private static void moveToPending(int hashCode) {
        // Takes the batch out of sentReports and puts it back at the tail of the pending queue. A
        // send is then scheduled if none is already waiting.
        List<ReadTimeInfo> readTimeInfos = sentReports.get(hashCode);
        sentReports.remove(hashCode);
        pendingReports.add(readTimeInfos);
        if (!handler.hasMessages(6)) {
            handler.sendEmptyMessage(6);
        }
    }

    private static void enqueueBatch() {
        // Moves at most 30 of the oldest entries out of the map. For example, 45 waiting pages
        // leave 15 in the map and queue a list of 30.
        int batchNum = Math.min(readTimeInfos.size(), 30);
        Iterator<Map.Entry<String, ReadTimeInfo>> iter = readTimeInfos.entrySet().iterator();
        List<ReadTimeInfo> list = new ArrayList<ReadTimeInfo>(30);
        while (batchNum-- > 0 && iter.hasNext()) {
            list.add(iter.next().getValue());
            iter.remove();
        }
        pendingReports.add(list);

        if (!handler.hasMessages(6)) {
            handler.sendEmptyMessage(6);
        }
    }

    /**
     * Example: ("1", "2", "3") becomes "1-2-3". startTiming later splits this string on "-" again.
     */
    private static String buildSignature(String type, String name, String value) {
        return type + "-" + name + "-" + value;
    }

}
