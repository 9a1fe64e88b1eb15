package com.lanrinor.Manager;

import android.text.TextUtils;

import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.downloader.cache.VipComicMemCache;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipQueryDanmuByPage;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.widget.barrage.data.VipComicBarrageCache;
import com.lanrinor.widget.barrage.data.VipComicBarrageDispatcherPool;
import com.lanrinor.widget.barrage.data.VipComicBarrageTask;
import com.lanrinor.widget.barrage.data.VipComicBarrageTaskListener;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import mqq.manager.Manager;

public class VipComicBarrageManager
  implements Manager
{
  private static final String TAG = VipComicBarrageManager.class.getSimpleName();
  private VipComicBarrageDispatcherPool dispatcherPool;
  public AtomicLong keySequence = new AtomicLong(0L);
  private AtomicLong cacheHitCount = new AtomicLong(0L);
  private AtomicLong taskCount = new AtomicLong(0L);

  public VipComicBarrageManager()
  {
    this.cacheHitCount.set(0L);
    this.taskCount.set(0L);
  }

  /**
   * Walks the list from last to first, so sequence numbers run in reverse page order; a null list
   * throws. Entries without comic, section and picture ids, or with recommend page info, are
   * skipped but still use up a sequence number.
   */
  public void getBarrages(List picInfos, VipComicBarrageTaskListener listener)
  {
    ArrayList tasks = new ArrayList();
    for (int i = -1 + picInfos.size(); i >= 0; i--)
    {
      long sequence = this.keySequence.getAndIncrement();
      ComicSectionPicInfo picInfo = (ComicSectionPicInfo)picInfos.get(i);
      if ((picInfo != null) && (!TextUtils.isEmpty(picInfo.comicId)) && (!TextUtils.isEmpty(picInfo.sectionId)) && (!TextUtils.isEmpty(picInfo.picId)) && (picInfo.mComicRecommendPageInfo == null))
      {
        VipComicMemCache.ComicMemKey key = new VipComicMemCache.ComicMemKey(getCacheKey(picInfo), sequence, 0L);
        key.setPicInfo(picInfo);
        // The cached Pair holds the barrage list in first and a completeness flag in second; a
        // task is queued only when nothing is cached or the cached list is marked incomplete.
        Pair cachedBarrage = getCachedBarrage(key);
        if ((cachedBarrage == null) || (!((Boolean)cachedBarrage.second).booleanValue()))
        {
          this.taskCount.incrementAndGet();
          VipComicBarrageTask task = new VipComicBarrageTask(sequence, picInfo, listener);
          if ((cachedBarrage != null) && (!((Boolean)cachedBarrage.second).booleanValue()))
          {
            if (QLog.isColorLevel())
              QLog.i(TAG, QLog.CLR, "getBarrages cachedBarrage != null && cachedBarrage.second == false, picIndex = " + picInfo.index);
            // incomplete cache: continue loading after the last cached barrage
            task.setLastDanmuId(((ComicBarrageInfo)((List)cachedBarrage.first).get(-1 + ((List)cachedBarrage.first).size())).danmuId);
          }
          tasks.add(task);
        }
        // Cached barrages are handed over right away, even incomplete ones, but only when the
        // picture has none yet, so a list already on the picture is never replaced.
        if (((picInfo.barrageList == null) || (picInfo.barrageList.isEmpty())) && (cachedBarrage != null))
        {
          if (QLog.isColorLevel())
            QLog.i(TAG, QLog.CLR, "getBarrages cachedBarrage != null, picIndex = " + picInfo.index);
          this.cacheHitCount.incrementAndGet();
          if (listener != null)
          {
            picInfo.barrageList = ((List)cachedBarrage.first);
            listener.onLoadSuccess(picInfo, "");
          }
        }
      }
    }
    // Tasks were collected in reverse, so running them from the end of the list submits them in
    // the original page order.
    for (int j = -1 + tasks.size(); j >= 0; j--)
      executeTask((VipComicBarrageTask)tasks.get(j), true);
  }

  /**
   * The pool is created lazily with double-checked locking; with createNewPool false and no pool,
   * the task is silently dropped. The unsynchronized reads mean a concurrent onDestroy can null
   * the pool between the check and execute.
   */
  public void executeTask(VipComicBarrageTask task, boolean createNewPool)
  {
    if (this.dispatcherPool == null)
    {
      synchronized (this)
      {
        if ((this.dispatcherPool == null) && (createNewPool))
          this.dispatcherPool = new VipComicBarrageDispatcherPool();
      }
    }
    if (this.dispatcherPool != null)
      this.dispatcherPool.execute(task);
    if (QLog.isColorLevel())
      QLog.i(TAG, QLog.CLR, "excuteTask isCreateNewPool = " + createNewPool + " , mTaskDispatcherPool = " + this.dispatcherPool);
  }

  public String getCacheKey(ComicSectionPicInfo picInfo)
  {
    // Key is "comicId|picId"; the section id is not part of it, so the same picture id within a
    // comic shares one cache entry.
    return VipComicFileUtil.newBuilder().append(picInfo.comicId).append("|").append(picInfo.picId).toString();
  }

  public Pair getCachedBarrage(VipComicMemCache.ComicMemKey key)
  {
    if (key == null)
      return null;
    VipComicBarrageCache barrageCache = VipComicPluginManager.getInstance().getRuntime().comicBarrageCache;
    if (barrageCache != null)
    {
      Pair cachedBarrage = (Pair)barrageCache.getCached(key);
      if (cachedBarrage != null)
        return cachedBarrage;
    }
    return null;
  }

  /**
   * Every query starts at danmu id 0, so this always requests from the first page; it does not
   * check for null picture entries.
   */
  public void requestBarragesByPage(List picInfos)
  {
    if ((picInfos != null) && (picInfos.size() > 0))
    {
      ArrayList queries = new ArrayList();
      for (ComicSectionPicInfo picInfo : (List<ComicSectionPicInfo>)picInfos)
      {
        VipQueryDanmuByPage query = new VipQueryDanmuByPage();
        query.comicId = picInfo.comicId;
        query.sectionId = picInfo.sectionId;
        query.picId = picInfo.picId;
        query.startDanmuId = 0;
        queries.add(query);
      }
      if (queries.size() > 0)
        ((VipComicBusinessHandler)VipComicPluginManager.getInstance().getRuntime().getBusinessHandler(1)).queryDanmuBatch(queries);
    }
  }

  public void clearCache()
  {
    if (QLog.isColorLevel())
      QLog.d(TAG, QLog.CLR, "activity onDestroy clearCache");
    if (this.dispatcherPool != null)
      this.dispatcherPool.cancelAll();
    // Assumes the runtime's barrage cache is non-null here, unlike getCachedBarrage, which checks
    // it.
    VipComicPluginManager.getInstance().getRuntime().comicBarrageCache.evictAll();
  }

  @Override
  public void onDestroy()
  {
    // After shutdown the field is cleared, so the next executeTask with createNewPool true builds
    // a fresh pool.
    if (this.dispatcherPool != null)
    {
      this.dispatcherPool.shutdownNow();
      this.dispatcherPool = null;
      if (QLog.isColorLevel())
        QLog.i(TAG, QLog.CLR, "mTaskDispatcherPool.shutdownNow");
    }
  }
}
