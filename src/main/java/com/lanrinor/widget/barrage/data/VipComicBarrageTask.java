/*
 * Loads one page of barrages for a single comic picture and blocks its pool thread until the task
 * is finished or a timeout passes. run registers a query observer on the plugin runtime and sends
 * a query for up to 50 barrages after lastDanmuId. It then waits on waitCondition for at most 35
 * seconds. The static accessors give the observer, which is built with this task, the lock,
 * condition, main handler and runtime, plus setters for page data, the cursor and the end flag.
 * finish unregisters the observer and wakes the waiting thread. Unless the end flag is set, a
 * successful finish also submits a new task for the next page through the barrage manager.
 */
package com.lanrinor.widget.barrage.data;

import android.os.Looper;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicBarrageManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.downloader.cache.VipComicMemCache;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipPageDanmuInfo;
import com.lanrinor.entity.VipQueryDanmuByPage;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.widget.barrage.VipComicBarrageHelper;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import mqq.os.MqqHandler;

import unnamed.BarrageTaskQueryObserver;

public class VipComicBarrageTask implements Runnable {

	private static final String logTag = VipComicBarrageTask.class.getSimpleName();
    private long queueSeq;
    public ComicSectionPicInfo picInfo;
    /**
     * Set when the worker's wait is interrupted or by cancelAll; afterExecute passes !interrupted
     * to finish, so a set flag stops the follow-up page.
     */
    public volatile boolean interrupted;
    /**
     * True only while run holds the wait; finish signals the condition only when this is set.
     */
    private boolean waiting;
    /**
     * End flag set through setEnd; when it is true, finish(true) starts no further page.
     */
    private boolean finished;
    private ReentrantLock waitLock;
    private Condition waitCondition;
    /**
     * A synchronized set, because the pool adds listeners from other threads while the task
     * exists; a listener added twice is kept once.
     */
    public Set listeners = Collections.synchronizedSet(new HashSet());

    private VipComicBusinessObserver businessObserver;
    private final VipComicPluginRuntime pluginRuntime;
    private final VipComicBusinessHandler businessHandler;
    private final VipComicBarrageManager barrageManager;
    VipComicBarrageCache barrageCache;
    private MqqHandler mainHandler;
    /**
     * Cursor sent with the query; a follow-up task copies it so the next request continues after
     * the last barrage seen.
     */
    private String lastDanmuId;

    public VipComicBarrageTask(long queueSeq, ComicSectionPicInfo picInfo, VipComicBarrageTaskListener listener){
        waitLock = new ReentrantLock();
        waitCondition = waitLock.newCondition();
        businessObserver = new BarrageTaskQueryObserver(this);

        // Checked after the lock and observer are built; a negative sequence or a null picture or
        // listener rejects the task.
        if(queueSeq < 0 || picInfo == null || listener == null){
            String str = "create VipComicBarrageTask arguments error, queueSeq=" + queueSeq + ",picInfo=" + (picInfo==null?"null":picInfo.toString());
            throw new IllegalArgumentException(str);
        }
        this.setQueueSeq(queueSeq);
        this.picInfo = picInfo;
        listeners.add(listener);

        // The cache, handler and manager all come from the one runtime held by
        // VipComicPluginManager; the handler and manager are looked up by the runtime's numeric
        // ids.
        barrageCache = VipComicPluginManager.getInstance().getRuntime().comicBarrageCache;
        pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
        businessHandler = (VipComicBusinessHandler) pluginRuntime.getBusinessHandler(1);
        barrageManager = (VipComicBarrageManager) pluginRuntime.getManager(12);
        mainHandler = new MqqHandler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        if (QLog.isColorLevel()) QLog.d(logTag, QLog.CLR, "VipComicBarrageTask run begin currentThread=" + Thread.currentThread().getName() + ",taskKey="+getTaskKey());
        // Reset on every run so that a reused object starts uninterrupted.
        interrupted = false;
        try {
            pluginRuntime.addObserver(businessObserver, true);
            // The lock is taken before the request is sent, and await releases it. A finish that
            // sees waiting set therefore blocks on the lock until the wait has begun.
            waitLock.lock();
            requestBarrage();
            waiting = true;
            // Returns on signalAll from finish or after 35 seconds. A timeout is not treated as an
            // error, and afterExecute then finishes the task with true.
            waitCondition.await(35, TimeUnit.SECONDS);
        } catch (Exception e) {
            // An interrupt makes afterExecute call finish(false), so no next page is requested.
            if (e instanceof InterruptedException) interrupted = true;
            e.printStackTrace();
        } finally {
            waiting = false;
            waitLock.unlock();
        }
        if (QLog.isColorLevel()) QLog.d(logTag, QLog.CLR, "VipComicBarrageTask run end currentThread=" + Thread.currentThread().getName() + ",taskKey="+getTaskKey());
    }

    /**
     * 设置暂存最后弹幕的id，用以让下一次弹幕读取请求数据用
     * @param lastDanmuId 最后一条弹幕的id
     */
    // accessors used by the task's query observer
    public static ReentrantLock getLock(VipComicBarrageTask task) {
        return task.waitLock;
    }

    public static Condition getCondition(VipComicBarrageTask task) {
        return task.waitCondition;
    }

    public static MqqHandler getUiHandler(VipComicBarrageTask task) {
        return task.mainHandler;
    }

    public static VipComicPluginRuntime getObservable(VipComicBarrageTask task) {
        return task.pluginRuntime;
    }

    public static boolean isSameTask(VipComicBarrageTask task, String comicId, String sectionId, String picId) {
        return task.matchesPic(comicId, sectionId, picId);
    }

    /**
     * Stores the end flag and returns the stored value; finish reads it to decide whether to chain
     * another page.
     */
    public static boolean setEnd(VipComicBarrageTask task, boolean finished) {
        return task.finished = finished;
    }

    public static void addPageDanmuInfo(VipComicBarrageTask task, VipPageDanmuInfo danmuInfo) {
        task.applyDanmuInfo(danmuInfo);
    }

    public static void setLastDanmuId(VipComicBarrageTask task, String lastDanmuId) {
        task.setLastDanmuId(lastDanmuId);
    }

    public void setLastDanmuId(String lastDanmuId) {

        this.lastDanmuId = lastDanmuId;
    }

    /**
     *  弹幕请求，小方法一个
     *  建立查询list，添加请求
     */
    private void requestBarrage() {
        ArrayList<VipQueryDanmuByPage> requestQueryInfos = new ArrayList<VipQueryDanmuByPage>();
        VipQueryDanmuByPage request = new VipQueryDanmuByPage();
        request.comicId = picInfo.comicId;
        request.sectionId = picInfo.sectionId;
        request.picId = picInfo.picId;
        // A task built outside finish has no cursor yet, so its request carries a null
        // lastDanmuId.
        request.num = 50;
        request.lastDanmuId = lastDanmuId;
        requestQueryInfos.add(request);

        if (QLog.isColorLevel()) { QLog.i(logTag, QLog.CLR, "requestBarrage, comicId=" + picInfo.comicId + ",sectionId=" + picInfo.sectionId + ",picId=" + picInfo.picId + ",picIndex=" + picInfo.index + ",num=" + 50 + ",lastDanmuId=" + lastDanmuId); }
        // Only sends the query; run then waits for finish to signal.
        businessHandler.queryDanmuBatch(requestQueryInfos);
    }

    public void setQueueSeq(long queueSeq) {

        this.queueSeq = queueSeq;
    }

    public long getQueueSeq() {

        return queueSeq;
    }

    public String getTaskKey() {

        // The key joins the comic, section and picture ids, so tasks for the same picture share a
        // key whatever their queueSeq; equals and the pool's duplicate checks depend on this.
        String taskKey = null;
        if (picInfo != null) {
            StringBuilder nameBuilder = VipComicFileUtil.newBuilder();
            nameBuilder.append("&comid=").append(picInfo.comicId);
            nameBuilder.append("&sectionid=").append(picInfo.sectionId);
            nameBuilder.append("&picid=").append(picInfo.picId);
            taskKey = nameBuilder.toString();
        }
        return taskKey;
    }
    
    public void finish(boolean finished) {
        // Runs on every finish, so the observer is removed whether the task completes, is
        // cancelled or times out.
        pluginRuntime.removeObserver(businessObserver);
        // A next-page task is made only for a successful finish that has not hit the end flag. It
        // keeps queueSeq and the cursor, but only the listener the set's iterator returns first.
        if (finished && !this.finished) {
            if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "loadBarrageMore, comicId=" + picInfo.comicId + ",sectionId=" + picInfo.sectionId + ",picId=" + picInfo.picId + ",picIndex=" + picInfo.index);
            VipComicBarrageTask task = new VipComicBarrageTask(getQueueSeq(), picInfo, (VipComicBarrageTaskListener) listeners.iterator().next());
            task.setLastDanmuId(lastDanmuId);
            barrageManager.executeTask(task, false);
        }
        // Wakes run's await early; when nothing is waiting, as for queued tasks cancelled before
        // they run, no lock is taken.
        if (waiting) {
            try {
                waitLock.lock();
                waitCondition.signalAll();
            } finally {
                waitLock.unlock();
            }
        }
    }
    
    private void applyDanmuInfo(VipPageDanmuInfo danmuInfo) {
        // An empty or missing page changes nothing, so neither the cache nor picInfo is touched.
        if (danmuInfo != null && danmuInfo.barrages != null && danmuInfo.barrages.size()>0) {
            // The key uses the manager's cache key for the picture and this task's queueSeq, so it
            // finds the list that earlier pages stored.
            VipComicMemCache.ComicMemKey key = new VipComicMemCache.ComicMemKey(barrageManager.getCacheKey(picInfo), getQueueSeq(), 0L);
            key.setPicInfo(picInfo);
            Pair<List<ComicBarrageInfo>, Boolean> cachedPair = barrageManager.getCachedBarrage(key);
            // When a cached list exists, the new page is appended to it. The end flag (the reply's
            // isEnd, held in hasMore), which the manager reads as "complete", always comes from
            // the newest reply.
            Pair<List<ComicBarrageInfo>, Boolean> resultPair = cachedPair == null ?
                    new Pair(danmuInfo.barrages, danmuInfo.hasMore) :
                    new Pair(cachedPair.first, danmuInfo.hasMore);

            List barrageInfos = resultPair.first;
            // New barrages are appended to the cached list itself, so the stored pair's list grows
            // in place. For example, 50 cached plus a page of 50 logs a size of 100 before
            // removeDuplicates runs.
            if (cachedPair != null) {
                barrageInfos.addAll(danmuInfo.barrages);
                if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "before BarrageInfos size=" + barrageInfos.size());
                VipComicBarrageHelper.removeDuplicates(barrageInfos);
                if (QLog.isColorLevel()) QLog.i(logTag, QLog.CLR, "after BarrageInfos size=" + barrageInfos.size());
            }
            picInfo.barrageList = barrageInfos;
            // putCached trims the cache, and any evicted entry clears its own picture's
            // barrageList.
            barrageCache.putCached(key, resultPair);
        }
    }

    private boolean matchesPic(String comicId, String sectionId, String picId) {

        // Compares picInfo's ids with the reply's ids using equals; all three must match.
        return picInfo.comicId.equals(comicId)
                && picInfo.sectionId.equals(sectionId)
                && picInfo.picId.equals(picId);
    }
    
    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof VipComicBarrageTask) {
            VipComicBarrageTask task = (VipComicBarrageTask) o;
            // Equality by task key is what PriorityBlockingQueue.contains and findQueuedTask use
            // to find a task for the same picture.
            isEqual = TextUtils.equals(getTaskKey(), task.getTaskKey());
        }

        return isEqual;
    }

}
