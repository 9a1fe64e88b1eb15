/*
 * Loads one comic picture for a reader queue: it looks for the bytes in the file cache, then in
 * offline downloads, and decodes them. If neither has them, it sends an HTTP request and blocks
 * the running thread on a condition until onResp or cancelHttpReq signals it. Decoded bitmaps and
 * gifs go into the downloader's memory caches, together with the picture's storyboard rectangles.
 * Results reach listeners through onReadTaskSuccess or onReadTaskError, and both set state 3. One
 * ReentrantLock guards run, onResp and cancelHttpReq, and responseCondition links them.
 */
package com.lanrinor.downloader;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.bitmaphelper.CompactBitmapFactory;
import com.lanrinor.downloader.cache.VipComicFileCache;
import com.lanrinor.downloader.cache.VipComicFileData;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.downloader.cache.VipComicMemCache;
import com.lanrinor.downloader.cache.VipComicOfflineFile;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.indexbitmap.IndexedBitmap;
import com.lanrinor.widget.ComicGifImage;
import com.tencent.biz.common.util.HttpUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.msf.sdk.AppNetConnInfo;
import com.tencent.mobileqq.statistics.DcReportUtil;
import com.tencent.mobileqq.transfile.NetReq;
import com.tencent.mobileqq.transfile.NetResp;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.PoolingByteArrayOutputStream;
import com.tencent.mobileqq.utils.VipUtils;
import com.tencent.mobileqq.vas.VasMonitorHandler;
import com.tencent.mobileqq.vaswebviewplugin.VasWebviewUtil;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.VipComicHttpTask;
import unnamed.PicCacheWriteTask;
import unnamed.ReadListenerNotifyTask;

public class VipComicReadTask extends VipComicHttpTask
{
  /**
   * Set just before the network request is sent; both result callbacks report it as "1" or "0",
   * which separates cache hits from downloads.
   */
  private boolean httpRequested;
  /**
   * Held across run, onResp and cancelHttpReq; because it is reentrant, onResp can call run again
   * on the same thread while holding it.
   */
  private ReentrantLock lock = new ReentrantLock();
  /**
   * Every party waiting on this picture: the constructor adds the first listener and addListener
   * adds more, and a listener already present is not added twice.
   */
  public HashSet<VipComicReadTaskListener> listeners;
  /**
   * run awaits on this after sending the request, and onResp and cancelHttpReq call signalAll in
   * their finally blocks, so run resumes whatever the outcome.
   */
  private Condition responseCondition = this.lock.newCondition();
  /**
   * Taken after sendHttpReq returns; onResp subtracts it from the response time to get the
   * download time it reports.
   */
  private long requestTime;
  /**
   * Set once run holds the lock; it is the base for the speed in onReadTaskSuccess and for the
   * total cost reported by onResp.
   */
  private long startTime;
  /**
   * Shared runtime caches, looked up once in the constructor; decodeBitmap trims bitmapCache when
   * it runs out of memory.
   */
  VipComicMemCache<VipComicMemCache.ComicMemKey, Bitmap> bitmapCache;
  VipComicMemCache<VipComicMemCache.ComicMemKey, ComicGifImage> gifCache;

  /**
   * Throws IllegalArgumentException for a negative queueSeq or a null picInfo or listener;
   * otherwise it sets task type 300 and priority 1.
   */
  public VipComicReadTask(long queueSeq, long groupId, ComicSectionPicInfo sectionPicInfo, VipComicReadTaskListener listener)
  {
    this.listeners = new HashSet();
    if ((queueSeq < 0L) || (sectionPicInfo == null) || (listener == null))
      throw new IllegalArgumentException("create VipComicReadTask agruments error taskType=" + this.taskType + ",queueSeq=" + queueSeq + ",picInfo=" + (sectionPicInfo != null ? sectionPicInfo.toString() : "null"));
    this.taskType = 300;
    super.setQueueSeq(queueSeq);
    super.setGroupId(groupId);
    this.picInfo = sectionPicInfo;
    this.listeners.add(listener);
    super.priority = 1;
    // Both memory caches come from the plugin runtime singleton, so the runtime must exist before
    // a task is built.
    this.bitmapCache = VipComicPluginManager.getInstance().getRuntime().mComicMemCache;
    this.gifCache = VipComicPluginManager.getInstance().getRuntime().mGifMemCache;
  }

  /**
   * Holds the lock for its whole body, including the wait for the network. await frees the lock so
   * that onResp can take it, and run takes the lock back before it continues.
   */
  @Override
  public void run()
  {
    if (QLog.isColorLevel())
      QLog.w("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask run currentThread=" + Thread.currentThread().getName() + ",taskKey=" + getTaskKey());
    try
    {
      this.lock.lock();
      this.startTime = SystemClock.elapsedRealtime();
      VipComicFileCache<ComicSectionPicInfo, VipComicFileData> fileCache = VipComicFileCache.getInstance();
      File file;
      VipComicFileData fileData;
      if (fileCache != null)
      {
        // The file is only looked up when cached data exists, so file stays null on a miss.
        fileData = fileCache.get(this.picInfo);
        file = fileData != null ? fileCache.getFile(this.picInfo) : null;
      }
      else
      {
        fileData = null;
        file = null;
      }
      // not in the file cache: look in the offline downloads
      if (fileData == null)
      {
        VipComicOfflineFile<ComicSectionPicInfo, VipComicFileData> offlineFile = VipComicOfflineFile.getInstance();
        fileData = offlineFile.get(this.picInfo);
        if (fileData != null)
          file = offlineFile.getFile(this.picInfo);
      }
      // Cached SharpP bytes cannot be decoded without SharpP support. They are released and
      // treated as a miss, which sends the picture to the network.
      if ((fileData != null) && (fileData.bytes != null) && (!CompactBitmapFactory.sharpPSupported) && (IndexedBitmap.isSharpP(fileData.bytes, 0, fileData.length)))
      {
        if (QLog.isColorLevel())
          QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "SharpP format is unavailable now...");
        fileData.release();
        fileData = null;
      }
      if ((fileData != null) && (fileData.bytes != null))
      {
        // tryTimes starts at 1, which allows up to two out-of-memory retries inside decodeBitmap.
        VipComicReadTask$DecodedObj decodedObj = decodeBitmap(fileData.bytes, fileData.length, 1, file);
        if (decodedObj != null)
        {
          VipComicDownloader downloader = VipComicDownloader.getInstance();
          VipComicMemCache.ComicMemKey memKey = new VipComicMemCache.ComicMemKey(this.picInfo.picUrl, getQueueSeq(), getGroupId());
          memKey.setPicInfo(this.picInfo);
          // decodeBitmap has already put a gif into the gif cache, so only a bitmap is cached
          // here.
          if (!decodedObj.isGif)
            downloader.putBitmap(memKey, decodedObj.bitmap);
          // Storyboard rectangles are read from the raw bytes and cached under the same key, for
          // gifs as well.
          List<Rect> storyboard = IndexedBitmap.getStoryboard(fileData.bytes);
          downloader.putStoryboard(memKey, storyboard);
          onReadTaskSuccess(fileData.bytes, fileData.length, decodedObj, storyboard);
        }
        else
        {
          onReadTaskError(101, "bitmap decode error");
        }
      }
      else if (!TextUtils.isEmpty(this.picInfo.picUrl))
      {
        // With no network the task fails at once with code 105 and does not wait.
        if (NetworkUtil.isNetworkAvailable(VipComicPluginManager.getInstance().getRuntime().getApp()))
        {
          this.httpRequested = true;
          super.sendHttpReq(this.picInfo.picUrl, false);
          this.requestTime = SystemClock.elapsedRealtime();
          // released by onResp or cancelHttpReq
          this.responseCondition.await();
        }
        else
        {
          onReadTaskError(105, "not connect network");
        }
      }
      else
      {
        onReadTaskError(100, "picInfo url is null and can't download");
      }
      // Released after decoding and after the storyboard has been read from its bytes; on the
      // network path fileData is null.
      if (fileData != null)
        fileData.release();
    }
    catch (Exception exception)
    {
      // Any exception, including an InterruptedException from await, ends as error 102, and the
      // finally block always unlocks.
      exception.printStackTrace();
      onReadTaskError(102, "VipComicReadTask running throw exception," + exception.getMessage());
    }
    finally
    {
      this.lock.unlock();
    }
    if (QLog.isColorLevel())
      QLog.w("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask run end currentThread=" + Thread.currentThread().getName() + ",taskKey=" + getTaskKey());
  }

  /**
   * Decodes the bytes into a bitmap or a gif. On OutOfMemoryError it trims bitmapCache, runs the
   * garbage collector, sleeps tryTimes × 100 ms and calls itself with tryTimes + 1, but only while
   * tryTimes is below 3. Any other exception, out-of-memory with no cache, or an interrupted sleep
   * returns null.
   */
  @TargetApi(11)
  private VipComicReadTask$DecodedObj decodeBitmap(byte[] bytes, int length, int tryTimes, File file)
  {
    boolean isGif = IndexedBitmap.isGif(bytes, 0, length);
    try
    {
      if (!isGif)
      {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Flag 0 picks a 16-bit config: ARGB_4444 up to API 16 and RGB_565 above it. Any other
        // value keeps the default 32-bit config.
        if (VipComicPluginRuntime.bitDepthFlag == 0)
        {
          if (Build.VERSION.SDK_INT <= 16)
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
          else
            options.inPreferredConfig = Bitmap.Config.RGB_565;
          if (QLog.isColorLevel())
            QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "Use 16-bit to decode.");
        }
        else if (QLog.isColorLevel())
        {
          QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "Use 32-bit to decode.");
        }
        options.inSampleSize = 1;
        Bitmap bitmap = CompactBitmapFactory.decodeByteArray(bytes, 0, length, options, this.picInfo != null ? this.picInfo.picUrl : "");
        return new VipComicReadTask$DecodedObj(bitmap);
      }
      // gif images are read from a file, so store the data in the file cache first
      if (file == null)
      {
        // With no backing file, the bytes are copied into a new file-cache entry. The path is
        // rebuilt from the cache root, the picture's cache key and a ".0" suffix, and it must
        // match the name the cache stores the entry under.
        VipComicFileData fileData = new VipComicFileData(length);
        fileData.write(bytes, 0, length);
        VipComicFileCache.getInstance().put(this.picInfo, fileData);
        fileData.release();
        file = new File(VipComicFileUtil.getCacheRootDir(), VipComicFileUtil.getPicCacheKey(this.picInfo) + ".0");
      }
      // The gif image reads the file from the gif's offset within the bytes, which skips any
      // leading data before the gif.
      int gifOffset = IndexedBitmap.getGifOffset(bytes, 0, length);
      ComicGifImage gifImage = new ComicGifImage(file, gifOffset);
      VipComicMemCache.ComicMemKey memKey = new VipComicMemCache.ComicMemKey(this.picInfo.picUrl, getQueueSeq(), getGroupId());
      VipComicDownloader.getInstance().putGif(memKey, gifImage);
      return new VipComicReadTask$DecodedObj(gifImage);
    }
    catch (OutOfMemoryError outOfMemoryError)
    {
      if (this.bitmapCache != null)
      {
        outOfMemoryError.printStackTrace();
        long maxSize = this.bitmapCache.getMaxSize();
        // Each try keeps a smaller share of the cache, but never less than 4 MB. With a 40 MB
        // maximum, tries 1, 2 and 3 trim to 16, 12 and 8 MB. With a 10 MB maximum they give 4, 3
        // and 2 MB, so the 4 MB floor applies to tries 2 and 3.
        long trimSize = Math.max((5 - tryTimes) * maxSize / 10L, 4194304L);
        this.bitmapCache.trimToSize(trimSize);
        System.gc();
        if (QLog.isColorLevel())
        {
          long currentSize = this.bitmapCache.getSize();
          int bitmapCount = this.bitmapCache.getCount();
          QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "decode bitmap oom error,clear cache and call system gc,try times=" + tryTimes + ",memMaxSize=" + maxSize / 1048576L + "MB" + ",currentMemSize=" + currentSize / 1048576L + "MB" + ",currentBitmapNum=" + bitmapCount);
        }
        VipUtils.report(null, "VIPCOMIC", "0X8005356", "0X8005356", 0, 0, new String[] { String.valueOf(tryTimes), String.valueOf(maxSize) });
        // The retries sleep 100 ms and then 200 ms; an interrupt during the sleep falls through
        // and returns null.
        if (tryTimes < 3)
        {
          try
          {
            Thread.sleep(tryTimes * 100);
            return decodeBitmap(bytes, length, tryTimes + 1, file);
          }
          catch (InterruptedException interruptedException)
          {
            interruptedException.printStackTrace();
          }
        }
      }
    }
    catch (Exception exception)
    {
      // Failures other than out-of-memory are reported once and get no retry.
      VipUtils.report(null, "VIPCOMIC", "0X8005357", "0X8005357", 0, 0, new String[] { String.valueOf(tryTimes) });
      exception.printStackTrace();
    }
    if (QLog.isColorLevel())
      QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "end decode bitmap error,try times=" + tryTimes);
    return null;
  }

  public void addListener(VipComicReadTaskListener listener)
  {
    // A null listener is ignored.
    if (listener != null)
      synchronized (Collections.synchronizedSet(this.listeners))
      {
        this.listeners.add(listener);
        return;
      }
  }

  /**
   * Cancels the request under the lock and always signals responseCondition, so a run waiting in
   * await wakes up and ends. An exception during the cancel is reported as error 102.
   */
  @Override
  public void cancelHttpReq()
  {
    if (QLog.isColorLevel())
      QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask cancelHttpReq " + getTaskKey());
    try
    {
      this.lock.lock();
      super.cancelHttpReq();
      if (QLog.isColorLevel())
        QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask cancelHttpReq end");
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      onReadTaskError(102, "cancelHttpReq exception msg=" + exception.getMessage());
      return;
    }
    finally
    {
      // signalAll needs the lock to be held, so it has to come before unlock.
      this.responseCondition.signalAll();
      this.lock.unlock();
      if (QLog.isColorLevel())
        QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask cancelHttpReq notify signal");
    }
  }

  /**
   * Maps the format name from IndexedBitmap.getFormat to a report code: jpg 1, sharpp 2, png 3,
   * gif 4, and anything else 0.
   */
  int getFormatCode(String format)
  {
    if ("jpg".equals(format))
      return 1;
    if ("sharpp".equals(format))
      return 2;
    if ("png".equals(format))
      return 3;
    if ("gif".equals(format))
      return 4;
    return 0;
  }

  public void onProgress(NetReq req, long current, long total)
  {
  }

  /**
   * Posts the listener notification to the downloader's handler instead of calling listeners on
   * this thread. It then sets state 3 and reports the code, whether Wi-Fi is connected and whether
   * a request was sent. Exceptions here are logged and swallowed.
   */
  public void onReadTaskError(int errCode, String errMsg)
  {
    try
    {
      if (QLog.isColorLevel())
        QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask onReadTaskError errCode=" + errCode + ",errMsg=" + errMsg);
      VipComicDownloader.getInstance().getHandler().post(new ReadListenerNotifyTask(this, this.listeners, this.picInfo, errCode, errMsg));
      setState(3);
      VipUtils.report(null, "VIPCOMIC", "0X8005358", "0X8005358", 0, errCode, new String[] { errMsg, NetworkUtil.isWifiConnected(VipComicPluginManager.getInstance().getRuntime().getApplication()) ? "1" : "0", this.httpRequested ? "1" : "0" });
      return;
    }
    catch (Exception exception)
    {
      if (QLog.isColorLevel())
        QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask onReadTaskError Exception msg=" + exception.getMessage());
      exception.printStackTrace();
    }
  }

  /**
   * Unlike the error path, this calls the listeners directly on the current thread.
   */
  public void onReadTaskSuccess(byte[] bytes, int length, VipComicReadTask$DecodedObj decodedObj, List<Rect> storyboard)
  {
    try
    {
      if (QLog.isColorLevel())
        QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask onReadTaskSuccess len=" + length);
      long now = SystemClock.elapsedRealtime();
      long speed = 0L;
      // Bytes per second since run started: 300000 bytes in 1500 ms gives 300000 × 1000 / 1500 =
      // 200000. If no time has passed, speed stays 0 and no division by zero occurs.
      if (now > this.startTime)
        speed = length * 1000L / (now - this.startTime);
      HashSet<VipComicReadTaskListener> taskListeners = this.listeners;
      ComicSectionPicInfo sectionPicInfo = this.picInfo;
      if (!decodedObj.isGif)
        sectionPicInfo.setBitmap(decodedObj.bitmap);
      else
        sectionPicInfo.setGif(decodedObj.gifImage);
      // decodedObj.bitmap is null for a gif, so the storyboard is only scaled when a bitmap exists.
      if ((storyboard != null) && (!storyboard.isEmpty()) && (decodedObj.bitmap != null))
        sectionPicInfo.setupScaledStoryboard(storyboard, BaseApplicationImpl.getApplication().getResources().getDisplayMetrics().widthPixels, decodedObj.bitmap.getWidth());
      if (taskListeners != null)
      {
        for (VipComicReadTaskListener listener : taskListeners)
        {
          // Even after a successful decode, each listener gets error 106 when isContentReady is
          // false.
          if (sectionPicInfo.isContentReady())
            listener.onLoadSuccess(sectionPicInfo, length, speed);
          else
            listener.onLoadFailed(sectionPicInfo, 106, "bitmap is null,may be memcache is full");
        }
      }
      // State 3 is set on success and on error alike.
      setState(3);
      VipUtils.report(null, "VIPCOMIC", "0X8005358", "0X8005358", 0, 0, new String[] { "", NetworkUtil.isWifiConnected(VipComicPluginManager.getInstance().getRuntime().getApplication()) ? "1" : "0", this.httpRequested ? "1" : "0" });
    }
    catch (Exception exception)
    {
      if (QLog.isColorLevel())
        QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask onReadTaskSuccess Exception msg=" + exception.getMessage());
      exception.printStackTrace();
    }
  }

  /**
   * Runs on the network callback thread. It takes the lock that run released by awaiting, then
   * either decodes and caches a good response or builds an error report. Its finally block closes
   * the stream, signals run and unlocks.
   */
  public void onResp(NetResp resp)
  {
    long respTime = SystemClock.elapsedRealtime();
    // Records the response time on the picture before the lock is taken.
    if (this.picInfo != null)
      this.picInfo.mDownloadTime = respTime;
    if (QLog.isColorLevel())
      QLog.w("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask onResp" + " currentThread=" + Thread.currentThread().getName() + ",resp result=" + (resp != null ? Integer.valueOf(resp.result) : "null") + ", task=" + getTaskKey());
    PoolingByteArrayOutputStream outStream = null;
    try
    {
      this.lock.lock();
      int size = 0;
      String errMsg;
      int result;
      int errCode;
      int httpCode;
      if (resp == null)
      {
        errMsg = "";
        result = -1;
        errCode = 0;
        httpCode = 0;
      }
      else
      {
        // Only a PoolingByteArrayOutputStream is read; any other stream leaves size at 0, which
        // sends the response down the error path.
        if (resp.req.outStream instanceof PoolingByteArrayOutputStream)
        {
          outStream = (PoolingByteArrayOutputStream)resp.req.outStream;
          size = outStream.size();
        }
        errMsg = resp.errMsg;
        result = resp.result;
        errCode = resp.errCode;
        httpCode = resp.httpCode;
      }
      String format;
      // Success needs result 0, a pooled stream and at least one byte.
      if ((resp != null) && (resp.result == 0) && (outStream != null) && (size > 0))
      {
        // Every use of bytes is bounded by size, not by the buffer's length.
        byte[] bytes = outStream.getBuf();
        format = IndexedBitmap.getFormat(bytes, 0, size);
        // file is null here, so decodeBitmap first writes a gif into the file cache.
        VipComicReadTask$DecodedObj decodedObj = decodeBitmap(bytes, size, 1, null);
        if ((decodedObj != null) && (this.picInfo != null))
        {
          VipComicDownloader downloader = VipComicDownloader.getInstance();
          VipComicMemCache.ComicMemKey memKey = new VipComicMemCache.ComicMemKey(this.picInfo.picUrl, getQueueSeq(), getGroupId());
          memKey.setPicInfo(this.picInfo);
          if (!decodedObj.isGif)
          {
            downloader.putBitmap(memKey, decodedObj.bitmap);
            // A bitmap's bytes are copied into new file data and handed to PicCacheWriteTask,
            // which is posted through ThreadManager; decodeBitmap has already stored a gif.
            VipComicFileData fileData = new VipComicFileData(size);
            fileData.write(outStream.getBuf(), 0, size);
            ThreadManager.post(new PicCacheWriteTask(this, fileData), 10, null, false);
          }
          List<Rect> storyboard = IndexedBitmap.getStoryboard(bytes);
          downloader.putStoryboard(memKey, storyboard);
          onReadTaskSuccess(bytes, size, decodedObj, storyboard);
        }
        else
        {
          onReadTaskError(101, "bitmap decode error");
        }
      }
      else
      {
        // The error text gathers response codes, network type, URL and last read time; it goes to
        // the monitor only when a response exists and the network is supported.
        StringBuilder errInfo = new StringBuilder();
        errInfo.append("download resp error");
        if (resp != null)
        {
          errInfo.append(",errCode=" + resp.errCode);
          errInfo.append(",errMsg=" + resp.errMsg);
          errInfo.append(",httpCode=" + resp.httpCode);
          errInfo.append(",netType=" + HttpUtil.getNetType());
          errInfo.append(",url=" + (this.picInfo == null ? "null" : this.picInfo.picUrl));
          errInfo.append(",lastReadTime=" + VipComicHelper.lastReadTime.get());
          if (AppNetConnInfo.isNetSupport())
            VasMonitorHandler.report(null, "individual_v2_comic_pichttpdownload_fail", String.valueOf(resp.errCode), errInfo.toString(), "reader", 0.0F);
        }
        // a failed https download is tried once more
        if ((AppNetConnInfo.isNetSupport()) && (this.picInfo != null) && (this.picInfo.picUrl != null) && (this.picInfo.picUrl.startsWith("https://")) && (!this.retriedAsHttp))
        {
          if (QLog.isColorLevel())
            QLog.w("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask onResp" + " currentThread=" + Thread.currentThread().getName() + ", task:" + getTaskKey() + ", retry");
          // The flag is set before run is called again, so the retry happens once. The nested run
          // executes on this thread and takes the same lock reentrantly.
          this.retriedAsHttp = true;
          run();
          VasMonitorHandler.report(null, "individual_v2_comic_pichttpdownload_fail", "56680", errInfo.toString(), "reader", 0.0F);
        }
        else
        {
          onReadTaskError(103, errInfo.toString());
        }
        // format stays empty on failure, so the format code reported is 0.
        format = "";
      }
      // Reports size, result, error code, format code and the time from request to response.
      VasWebviewUtil.reportVasStatus("lanrinor", "download", this.picInfo != null ? this.picInfo.picUrl : "null", size, result, errCode, getFormatCode(format), String.valueOf(respTime - this.requestTime), String.valueOf(HttpUtil.getNetType()));
      long costTime = SystemClock.elapsedRealtime() - this.startTime;
      // Keeps the part after "?"; with no "?", indexOf returns -1 and the whole URL is kept. Pipes
      // become dashes because the report fields are joined with "|".
      String urlQuery = ((this.picInfo != null) && (!TextUtils.isEmpty(this.picInfo.picUrl))) ? this.picInfo.picUrl.substring(this.picInfo.picUrl.indexOf("?") + 1).replace("|", "-") : "";
      StringBuilder reportData = new StringBuilder();
      reportData.append("read").append("|");
      reportData.append(costTime).append("|");
      reportData.append(size).append("|");
      reportData.append(result).append("|");
      reportData.append(errCode).append("|");
      reportData.append(errMsg.replace("|", "-")).append("|");
      reportData.append(httpCode).append("|");
      reportData.append(urlQuery);
      DcReportUtil.report(null, "b_sng_qqvip_lanrinor|httpdownload", reportData.toString(), true);
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
      onReadTaskError(102, "VipComicReadTask onResp exception msg=" + exception.getMessage());
    }
    catch (OutOfMemoryError outOfMemoryError)
    {
      // An out-of-memory error outside decodeBitmap's own handling, such as while copying the
      // buffer, also ends as error 102.
      outOfMemoryError.printStackTrace();
      onReadTaskError(102, "VipComicReadTask onResp exception msg=" + outOfMemoryError.getMessage());
    }
    finally
    {
      if (QLog.isColorLevel())
        QLog.d("lanrinor.downloader.VipComicReadTask", QLog.CLR, "VipComicReadTask onResp notify signal");
      try
      {
        // Closed here on every path after all use of its buffer; the signal then wakes run, and it
        // must come before unlock.
        if (outStream != null)
          outStream.close();
        this.responseCondition.signalAll();
        this.lock.unlock();
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
  }
}
