/*
 * Stores and loads the comic plugin's data (comics, sections, collections, histories, download
 * records, read progress, configs, video encryption info and ad exposure records) through one
 * EntityManager that the constructor opens and onDestroy closes, and launches the plugin's web
 * pages. Network-backed loads are checked here and then handed to tasks posted on ThreadManager,
 * or to RxJava Observables that run on the computation scheduler, with results reported through
 * OnComicListener. Lists held inside entities are stored as Java-serialized byte arrays: save
 * methods fill the byte field with serializeList only while it is null, and load methods rebuild
 * the list with deserializeList. The buy-info cache, the position cache, userType and the
 * reconnect list and flag are static, so every manager instance shares them. The static open*
 * methods build page URLs from VipComicUrlHelper keys and start web activities on the given
 * Activity.
 */
package com.lanrinor.Manager;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanrinor.activity.VipComicTranslucentBrowserActivity;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloadStatus;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicConfig;
import com.lanrinor.entity.ComicHistory;
import com.lanrinor.entity.ComicInfoWrapper;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.ComicSectionReaded;
import com.lanrinor.entity.DownloadHistory;
import com.lanrinor.entity.UserBuyAndAutoPayInfo;
import com.lanrinor.entity.VipComicUpdateReadProgressFail;
import com.lanrinor.entity.VipComicVideoInfo;
import com.lanrinor.entity.VideoEncryptInfo;
import com.lanrinor.entity.AdExpRecord;
import com.lanrinor.pb.ComicPb$AdItemInfo;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.utils.VipComicUrlHelper;
import com.lanrinor.utils.VipComicWebViewHelper;
import com.tencent.biz.common.offline.HtmlOffline;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.SQLiteDatabase;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.persistence.EntityManager;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.SecurityUtile;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.LRULinkedHashMap;

import cooperation.comic.VipComicHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mqq.manager.Manager;

import rx.Observable;
import rx.schedulers.Schedulers;

import unnamed.ComicMainHandler;
import unnamed.AdDataOnSubscribe;
import unnamed.ComicOnSubscribe;
import unnamed.IPSiteInfoOnSubscribe;
import unnamed.RecommendPageInfoOnSubscribe;
import unnamed.DownloadStatusComparator;
import unnamed.RepairDownloadHistoryTask;
import unnamed.SectionLoadTask;
import unnamed.SimpleComicDataTask;
import unnamed.ComicSectionLoadTask;
import unnamed.ComicDetailLoadTask;

public class VipComicManager
  implements Manager
{
  /**
   * Simple class name, used as the QLog tag for every log line here and exposed to the helper
   * tasks through getTag.
   */
  private static final String tag = VipComicManager.class.getSimpleName();
  /**
   * Keyed by comic id and holding UserBuyAndAutoPayInfo entries written by setUserBuyInfo and
   * saveUserBuyInfo. It is static, so all instances share it, and Collections.synchronizedMap
   * makes each single get or put synchronized.
   */
  private static final Map userBuyInfoCache = Collections.synchronizedMap(new LRULinkedHashMap(50));
  /**
   * Keyed by "comicId:sectionId". openComicPayRead writes an int into it and getComicPosition
   * reads it back. It has no synchronized wrapper, unlike userBuyInfoCache.
   */
  private static final HashMap comicPositionCache = new LRULinkedHashMap(16);
  /**
   * Read by isVipComic, which compares it with 1. It starts at 0, so that check is false until
   * other code assigns it.
   */
  public static int userType = 0;
  /**
   * Comic ids added by addReconnectComicId and checked by isReconnectNeeded, which also clears the
   * list once the runtime reports a reconnect.
   */
  private static List reconnectComicIds = new ArrayList();
  /**
   * Returned by isReconnectNeeded when no comic id is given. setReconnectPending sets it, and the
   * runtime's reconnect flag resets it to false.
   */
  private static boolean reconnectPending;
  /**
   * Built at field initialisation with this manager and the main Looper, so messages sent to it
   * are handled on the main thread. It exists before the constructor body runs.
   */
  private Handler mainHandler = new ComicMainHandler(this, Looper.getMainLooper());
  /**
   * One entity manager per instance. Nearly every database method checks isOpen first and returns
   * false, null or 0 once onDestroy has closed it.
   */
  private EntityManager entityManager;
  /**
   * Set to null by onDestroy. isReconnectNeeded null-checks it, but the methods that call
   * getApplication or getBusinessHandler on it do not.
   */
  private VipComicPluginRuntime pluginRuntime;

  // Accessors used by the helper tasks in the unnamed package.
  public static Handler getMainHandler(VipComicManager paramVipComicManager)
  {
    return paramVipComicManager.mainHandler;
  }

  public static VipComicPluginRuntime getPluginRuntime(VipComicManager paramVipComicManager)
  {
    return paramVipComicManager.pluginRuntime;
  }

  public static EntityManager getEntityManager(VipComicManager paramVipComicManager)
  {
    return paramVipComicManager.entityManager;
  }

  public static String getTag()
  {
    return tag;
  }

  /**
   * Lets the helper tasks log through the same colour-level guard as the manager's own messages.
   */
  public static void log(VipComicManager paramVipComicManager, String paramString)
  {
    paramVipComicManager.logDebug(paramString);
  }

  /**
   * The runtime must already provide its entity manager factory, because the database handle is
   * created here and kept for this instance's whole life.
   */
  public VipComicManager(VipComicPluginRuntime paramVipComicPluginRuntime)
  {
    this.pluginRuntime = paramVipComicPluginRuntime;
    this.entityManager = this.pluginRuntime.getEntityManagerFactory().createEntityManager();
  }

  /**
   * Writes only when QLog.isColorLevel is true. The string concatenation at each call site still
   * happens whether or not anything is logged.
   */
  private void logDebug(String paramString)
  {
    if (QLog.isColorLevel())
      QLog.i(tag, QLog.CLR, paramString);
  }

  /**
   * Returns null for a null or empty list, so callers that store the result leave their byte field
   * null. paramInt is only a per-element size hint for the buffer's starting capacity, for example
   * 25 ids with hint 2 start at 50 bytes and the stream grows as needed. Every element must be
   * Serializable; a NotSerializableException is an IOException and also yields null.
   */
  public static byte[] serializeList(List paramList, int paramInt)
  {
    byte[] arrayOfByte = null;
    if ((paramList == null) || (paramList.size() == 0))
      return arrayOfByte;
    ObjectOutputStream localObjectOutputStream = null;
    try
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(paramList.size() * paramInt);
      localObjectOutputStream = new ObjectOutputStream(localByteArrayOutputStream);
      localObjectOutputStream.writeObject(paramList);
      // The ObjectOutputStream buffers block data, so it must be flushed before toByteArray or the
      // tail of the stream would be missing from the result.
      localObjectOutputStream.flush();
      arrayOfByte = localByteArrayOutputStream.toByteArray();
    }
    catch (IOException localIOException1)
    {
      localIOException1.printStackTrace();
    }
    finally
    {
      // Closing happens in finally so the stream is released whether writeObject succeeded or
      // threw.
      if (localObjectOutputStream != null)
      {
        try
        {
          localObjectOutputStream.close();
        }
        catch (IOException localIOException2)
        {
          localIOException2.printStackTrace();
        }
      }
    }
    return arrayOfByte;
  }

  /**
   * Reverses serializeList. It returns null for null or empty input, for a stored object that is
   * not a List, and for any exception such as corrupt bytes or a missing class, so callers cannot
   * tell a failed read from an absent list.
   */
  public static List deserializeList(byte[] paramArrayOfByte)
  {
    if ((paramArrayOfByte == null) || (paramArrayOfByte.length == 0))
      return null;
    ObjectInputStream localObjectInputStream = null;
    try
    {
      ByteArrayInputStream localByteArrayInputStream = new ByteArrayInputStream(paramArrayOfByte);
      localObjectInputStream = new ObjectInputStream(localByteArrayInputStream);
      Object localObject = localObjectInputStream.readObject();
      // The stored object is only checked to be a List; its element types are not checked, and a
      // caller casts each element when it reads it.
      if ((localObject instanceof List))
        return (List)localObject;
      return null;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return null;
    }
    finally
    {
      if (localObjectInputStream != null)
      {
        try
        {
          localObjectInputStream.close();
        }
        catch (IOException localIOException)
        {
          localIOException.printStackTrace();
        }
      }
    }
  }

  /**
   * paramObject is either a comic id String or a loaded Comic, and paramInt1..paramInt2 is a
   * 1-based, inclusive section range. With a null listener the call only logs. With no object, an
   * empty second id or an inverted range, the listener gets onComicLoaded(null, -1) at once, on
   * the calling thread.
   */
  public void loadSections(Object paramObject, String paramString, int paramInt1, int paramInt2, boolean paramBoolean1, int paramInt3, boolean paramBoolean2, OnComicListener paramOnComicListener)
  {
    if (paramOnComicListener == null)
    {
      logDebug("onComicListener is null");
      return;
    }
    if ((paramObject == null) || (TextUtils.isEmpty(paramString)) || (paramInt1 > paramInt2))
    {
      paramOnComicListener.onComicLoaded(null, -1);
      return;
    }
    // A bare id has no section list to check against, so the whole range goes to one
    // ComicSectionLoadTask, with 1 as the count argument that the Comic branch sets to its number
    // of tasks.
    if ((paramObject instanceof String))
    {
      ThreadManager.post(new ComicSectionLoadTask(this, paramInt1, paramInt2, (String)paramObject, paramString, 0, 0, paramOnComicListener, paramBoolean1, 1, paramInt3, paramBoolean2, 0, null), null, false);
      return;
    }
    if ((paramObject instanceof Comic))
    {
      Comic localComic = (Comic)paramObject;
      List localList = localComic.getSectionIdListAll();
      // When the range starts past the known section list, the request asks for sections after the
      // last known id, with count paramInt2 - paramInt1 + 1. For example, with 30 known ids and
      // range 31..40, the anchor is the id at index 29 and the count is 10. Without a network the
      // listener gets onComicLoaded(null, 1) instead.
      if (paramInt1 > localList.size())
      {
        String str = (String)localList.get(localList.size() - 1);
        if (NetworkUtil.isNetworkAvailable(this.pluginRuntime.getApplication()))
          ThreadManager.post(new ComicSectionLoadTask(this, 2, 2, localComic.comicId, paramString, 1, 0, paramOnComicListener, paramBoolean1, 1, paramInt3, false, paramInt2 - paramInt1 + 1, str), null, false);
        else
          paramOnComicListener.onComicLoaded(null, 1);
        return;
      }
      // Sections are requested in pages of ten.
      int i = (paramInt1 - 1) / 10;
      // Pages are indexed from 0. For the range 15..32, i = 14/10 = 1 and j = 31/10 = 3, so k = 3
      // tasks cover sections 11-20, 21-30 and 31-40. Each task receives k, the number of tasks
      // posted for this call.
      int j = (paramInt2 - 1) / 10;
      int k = j - i + 1;
      for (int m = i; m <= j; m++)
      {
        int n = m * 10 + 1;
        int i1 = (m + 1) * 10;
        // The last page is clipped to sectionCount. With 35 sections, page 3 becomes 31-35 instead
        // of 31-40.
        if (i1 > localComic.sectionCount)
          i1 = localComic.sectionCount;
        ThreadManager.post(new ComicSectionLoadTask(this, n, i1, localComic.comicId, paramString, 1, 0, paramOnComicListener, paramBoolean1, k, paramInt3, paramBoolean2, 0, null), null, false);
      }
      return;
    }
    // An object that is neither a String nor a Comic is reported the same way as invalid
    // arguments.
    paramOnComicListener.onComicLoaded(null, -1);
  }

  /**
   * Needs a listener and non-empty comic and section ids. Empty ids are reported at once through
   * onPicInfoLoaded(null, ...) with the ids as given; otherwise the work runs in a SectionLoadTask
   * off the calling thread.
   */
  public void requestSection(String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2, OnComicListener paramOnComicListener)
  {
    if (paramOnComicListener == null)
    {
      logDebug("onComicListener is null");
      return;
    }
    if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
    {
      paramOnComicListener.onPicInfoLoaded(null, paramString1, paramString2);
      return;
    }
    logDebug("request comicId = " + paramString1 + " , sectionId = " + paramString2);
    ThreadManager.post(new SectionLoadTask(this, paramString1, paramString2, paramBoolean1, paramBoolean2, paramOnComicListener), null, false);
  }

  /**
   * No argument checks are made here; the ids and the listener go to the SimpleComicDataTask
   * unchanged.
   */
  public void loadSectionPics(String paramString1, String paramString2, OnComicListener paramOnComicListener)
  {
    ThreadManager.post(new SimpleComicDataTask(this, paramString1, paramString2, paramOnComicListener), null, false);
  }

  /**
   * Shortcut that passes 0 and 1 as the two extra option values of requestSectionRangeWithOptions.
   */
  public void requestSectionRange(String paramString1, String paramString2, int paramInt1, int paramInt2, boolean paramBoolean, OnComicListener paramOnComicListener)
  {
    requestSectionRangeWithOptions(paramString1, paramString2, paramInt1, paramInt2, paramBoolean, 0, 1, paramOnComicListener);
  }

  /**
   * Uses the same rules as loadSections: a null listener only logs, and empty ids or paramInt1 >
   * paramInt2 give onComicLoaded(null, -1) on the calling thread before any task is posted.
   */
  public void requestSectionRangeWithOptions(String paramString1, String paramString2, int paramInt1, int paramInt2, boolean paramBoolean, int paramInt3, int paramInt4, OnComicListener paramOnComicListener)
  {
    if (paramOnComicListener == null)
    {
      logDebug("onComicListener is null");
      return;
    }
    if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)) || (paramInt1 > paramInt2))
    {
      paramOnComicListener.onComicLoaded(null, -1);
      return;
    }
    ThreadManager.post(new ComicDetailLoadTask(this, paramString1, paramString2, paramInt1, paramInt2, paramBoolean, paramInt3, paramInt4, paramOnComicListener), null, false);
  }

  public void queryUserBuyInfo(ArrayList paramArrayList)
  {
    queryUserBuyInfoWithExtras(paramArrayList, (Bundle)null);
  }

  /**
   * Local failures are sent to observers as notification 28 with success flag true and a code in
   * the error object: -1 for a null or empty request list, -1030 when no network is available.
   * Observers must therefore read the code and not the flag. The Bundle is copied into the error
   * object, but the handler request gets the caller's original Bundle.
   */
  public void queryUserBuyInfoWithExtras(ArrayList paramArrayList, Bundle paramBundle)
  {
    VipComicBusinessHandler localVipComicBusinessHandler = (VipComicBusinessHandler)this.pluginRuntime.getBusinessHandler(1);
    VipComicBusinessHandler.QueryUserBuyInfoError localQueryUserBuyInfoError = new VipComicBusinessHandler.QueryUserBuyInfoError();
    localQueryUserBuyInfoError.buyReqList = paramArrayList;
    if (paramBundle != null)
      localQueryUserBuyInfoError.extraData = new Bundle(paramBundle);
    if ((paramArrayList == null) || (paramArrayList.size() == 0))
    {
      localQueryUserBuyInfoError.code = -1;
      localVipComicBusinessHandler.notifyObservers(28, true, localQueryUserBuyInfoError);
      return;
    }
    if (!NetworkUtil.isNetworkAvailable(this.pluginRuntime.getApplication()))
    {
      localQueryUserBuyInfoError.code = -1030;
      localVipComicBusinessHandler.notifyObservers(28, true, localQueryUserBuyInfoError);
      return;
    }
    localVipComicBusinessHandler.queryUserBuyInfo(paramArrayList, paramBundle);
  }

  /**
   * The entity's byte field is filled from chapterList (size hint 40) when isChapterSplit is set,
   * and from sectionIdListAll (hint 2) otherwise, but only while chapterInfo is null. A caller
   * that changes those lists on an already saved comic must null chapterInfo first. Returns true
   * when the status after persistOrReplace is 1001.
   */
  public boolean saveComic(Comic paramComic)
  {
    boolean bool = false;
    if ((paramComic == null) || (!this.entityManager.isOpen()))
      return bool;
    if (paramComic.chapterInfo == null)
    {
      if (paramComic.isChapterSplit)
        paramComic.chapterInfo = serializeList(paramComic.chapterList, 40);
      else
        paramComic.chapterInfo = serializeList(paramComic.sectionIdListAll, 2);
    }
    // A zero updateTime is replaced with server time, so loadCollectionsByOpt always has a stored
    // time to compare against a collection's updateTs.
    if (paramComic.updateTime == 0L)
      paramComic.updateTime = NetConnInfoCenter.getServerTime();
    this.entityManager.persistOrReplace(paramComic);
    if (paramComic.getStatus() == 1001)
      bool = true;
    return bool;
  }

  /**
   * A stored comic without chapterInfo is treated as absent and returns null. The list field that
   * isChapterSplit selects is rebuilt from the bytes; the other list field is left as the entity
   * loaded it.
   */
  public Comic loadComic(String paramString)
  {
    if ((TextUtils.isEmpty(paramString)) || (!this.entityManager.isOpen()))
      return null;
    Comic localComic = this.entityManager.find(Comic.class, paramString);
    if ((localComic == null) || (localComic.chapterInfo == null))
      return null;
    if (localComic.isChapterSplit)
    {
      localComic.chapterList = deserializeList(localComic.chapterInfo);
      try
      {
        // Called for its effect on the chapter-split comic, as loadSections and findSectionIndex
        // read the flat list through it. An exception here is only printed, and the comic is still
        // returned.
        localComic.getSectionIdListAll();
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    else
    {
      localComic.sectionIdListAll = deserializeList(localComic.chapterInfo);
    }
    return localComic;
  }

  /**
   * Both ids are required because they form the lookup key. Returns true when persistOrReplace
   * leaves the status at 1001.
   */
  public boolean saveComicSection(ComicSection paramComicSection)
  {
    if ((!this.entityManager.isOpen()) || (paramComicSection == null) || (TextUtils.isEmpty(paramComicSection.comicId)) || (TextUtils.isEmpty(paramComicSection.sectionId)))
      return false;
    if (paramComicSection.pageUrls == null)
    {
      // With no picture list in memory, the stored row's pageUrls are copied over before the
      // replace, so saving a section without pictures does not erase pictures saved earlier. A
      // non-empty picInfoList is serialized with size hint 20 instead.
      if ((paramComicSection.picInfoList == null) || (paramComicSection.picInfoList.size() == 0))
      {
        ComicSection localComicSection = this.entityManager.find(ComicSection.class, new String[] { paramComicSection.comicId, paramComicSection.sectionId });
        logDebug("find ComicSection , ComicSection = " + localComicSection);
        if ((localComicSection != null) && (localComicSection.pageUrls != null))
          paramComicSection.pageUrls = localComicSection.pageUrls;
      }
      else
      {
        paramComicSection.pageUrls = serializeList(paramComicSection.picInfoList, 20);
      }
    }
    if (paramComicSection.updateTime == 0L)
      paramComicSection.updateTime = NetConnInfoCenter.getServerTime();
    this.entityManager.persistOrReplace(paramComicSection);
    return paramComicSection.getStatus() == 1001;
  }

  /**
   * All sections are written in one transaction. The first section whose save does not return true
   * throws, which skips commit, and the method returns false; end() always runs in finally. A
   * closed manager or a section with an empty id also makes saveComicSection return false and so
   * aborts the batch.
   */
  public boolean saveComicSections(List paramList)
  {
    if ((paramList == null) || (paramList.size() == 0) || (!this.entityManager.isOpen()))
      return false;
    try
    {
      this.entityManager.getTransaction().begin();
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        ComicSection localComicSection = (ComicSection)localIterator.next();
        if (saveComicSection(localComicSection))
          continue;
        throw new Exception("saveComicSection exception : section.getStatus() = " + localComicSection.getStatus());
      }
      this.entityManager.getTransaction().commit();
    }
    catch (Exception localException)
    {
      logDebug("saveComicSection exception :" + localException.toString());
      localException.printStackTrace();
      return false;
    }
    finally
    {
      this.entityManager.getTransaction().end();
    }
    return true;
  }

  /**
   * With paramBoolean true the ComicCollection table is dropped before the inserts, so the list
   * replaces every stored collection; an empty list then only clears it. An empty list is accepted
   * here, unlike saveComicSections. Failures are only logged, and the caller gets no result.
   */
  public void saveComicCollections(List paramList, boolean paramBoolean)
  {
    if ((paramList == null) || (!this.entityManager.isOpen()))
      return;
    try
    {
      this.entityManager.getTransaction().begin();
      if (paramBoolean)
        this.entityManager.drop(ComicCollection.class.getSimpleName());
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        ComicCollection localComicCollection = (ComicCollection)localIterator.next();
        if (saveComicCollection(localComicCollection))
          continue;
        throw new Exception("saveComicCollectionList exception : comicId = " + localComicCollection.comicId);
      }
      this.entityManager.getTransaction().commit();
    }
    catch (Exception localException)
    {
      logDebug("saveComicCollectionList exception :" + localException.toString());
      localException.printStackTrace();
    }
    finally
    {
      this.entityManager.getTransaction().end();
    }
  }

  /**
   * Unlike the other database methods, this does not check isOpen; any exception from drop is
   * printed and swallowed.
   */
  public void clearComicCollections()
  {
    try
    {
      this.entityManager.drop(ComicCollection.class.getSimpleName());
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Status is set to 1000 before persisting, so the 1001 check afterwards reflects this persist
   * and not a value left on the entity by an earlier one. A zero collectTs is filled with server
   * time.
   */
  public boolean saveComicCollection(ComicCollection paramComicCollection)
  {
    boolean bool = false;
    if ((!this.entityManager.isOpen()) || (paramComicCollection == null))
      return false;
    if (paramComicCollection.collectTs == 0L)
      paramComicCollection.collectTs = NetConnInfoCenter.getServerTime();
    paramComicCollection.setStatus(1000);
    this.entityManager.persistOrReplace(paramComicCollection);
    if (paramComicCollection.getStatus() == 1001)
      bool = true;
    return bool;
  }

  /**
   * Runs all deletes in one transaction. deleteComicCollection returns false only for a closed
   * manager, a null entry or an empty uin or comicId, and such an entry aborts the batch before
   * commit.
   */
  public void deleteComicCollections(List paramList)
  {
    if ((paramList == null) || (paramList.size() == 0) || (!this.entityManager.isOpen()))
      return;
    try
    {
      this.entityManager.getTransaction().begin();
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        ComicCollection localComicCollection = (ComicCollection)localIterator.next();
        if (deleteComicCollection(localComicCollection))
          continue;
        throw new Exception("deleteComicCollectionList exception : comicId = " + localComicCollection.comicId);
      }
      this.entityManager.getTransaction().commit();
    }
    catch (Exception localException)
    {
      logDebug("deleteComicCollectionList exception :" + localException.toString());
      localException.printStackTrace();
    }
    finally
    {
      this.entityManager.getTransaction().end();
    }
  }

  public boolean deleteComicCollection(ComicCollection paramComicCollection)
  {
    if ((!this.entityManager.isOpen()) || (paramComicCollection == null) || (TextUtils.isEmpty(paramComicCollection.uin)) || (TextUtils.isEmpty(paramComicCollection.comicId)))
      return false;
    logDebug("deleteComicCollection,uin=" + paramComicCollection.uin + ", comicId=" + paramComicCollection.comicId);
    // Raw SQL is used, with both bound values passed through SecurityUtile.encode. The method
    // returns true whether or not any row matched.
    this.entityManager.execSQL("DELETE FROM ComicCollection WHERE uin=? and comicId=?", new String[] { SecurityUtile.encode(paramComicCollection.uin), SecurityUtile.encode(paramComicCollection.comicId) });
    return true;
  }

  /**
   * paramObject may be raw bytes, stored as they are, or a List, serialized with hint 20; any
   * other type returns false without touching the database. An empty List serializes to null, so
   * the stored pageUrls become null.
   */
  public boolean updateComicSectionPicInfo(String paramString1, String paramString2, Object paramObject)
  {
    boolean bool = false;
    if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)) || (!this.entityManager.isOpen()))
      return bool;
    try
    {
      byte[] arrayOfByte;
      if ((paramObject instanceof byte[]))
      {
        arrayOfByte = (byte[])paramObject;
      }
      else
      {
        if (!(paramObject instanceof List))
          return bool;
        arrayOfByte = serializeList((List)paramObject, 20);
      }
      ComicSection localComicSection = this.entityManager.find(ComicSection.class, new String[] { paramString1, paramString2 });
      logDebug("updateComicSectionPicInfo comicSection = " + localComicSection);
      // With no stored section, a new row is inserted that holds only the two ids, the picture
      // bytes and server time. An existing row has just pageUrls and updateTime updated, keeping
      // its other columns.
      if (localComicSection == null)
      {
        ComicSection localComicSection2 = new ComicSection();
        localComicSection2.comicId = paramString1;
        localComicSection2.sectionId = paramString2;
        localComicSection2.pageUrls = arrayOfByte;
        localComicSection2.updateTime = NetConnInfoCenter.getServerTime();
        this.entityManager.persist(localComicSection2);
        bool = localComicSection2.getStatus() == 1001;
      }
      else
      {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("pageUrls", arrayOfByte);
        localContentValues.put("updateTime", Long.valueOf(NetConnInfoCenter.getServerTime()));
        bool = this.entityManager.update(ComicSection.class.getSimpleName(), localContentValues, "comicId = ? and sectionId = ?", new String[] { paramString1, paramString2 });
      }
    }
    catch (Exception localException)
    {
      logDebug("updateComicSectionPicInfo exception :" + localException.toString());
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * Returns the stored section with picInfoList rebuilt from pageUrls when bytes are present;
   * otherwise picInfoList is whatever the loaded entity holds.
   */
  public ComicSection loadComicSection(String paramString1, String paramString2)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
      return null;
    ComicSection localComicSection = this.entityManager.find(ComicSection.class, new String[] { paramString1, paramString2 });
    if ((localComicSection != null) && (localComicSection.pageUrls != null))
      localComicSection.picInfoList = deserializeList(localComicSection.pageUrls);
    return localComicSection;
  }

  /**
   * The arguments are comic id, section id and uin, but the lookup key is built as uin, comic id,
   * section id. deleteDownloadHistory relies on this order.
   */
  public DownloadHistory loadDownloadHistory(String paramString1, String paramString2, String paramString3)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)) || (TextUtils.isEmpty(paramString3)))
      return null;
    return this.entityManager.find(DownloadHistory.class, new String[] { paramString3, paramString1, paramString2 });
  }

  /**
   * paramString1 is the comic id and paramString2 the uin; they are bound in the reverse order to
   * match the selection.
   */
  public List loadDownloadHistoryList(String paramString1, String paramString2)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
      return null;
    return this.entityManager.query(DownloadHistory.class, true, "uin=? and historyComicId = ?", new String[] { paramString2, paramString1 }, null, null, null, null);
  }

  /**
   * Builds one "?," per comic id and trims the final comma: three ids give "?,?,?" with arguments
   * [uin, enc(id1), enc(id2), enc(id3)]. Rows with status 104 are excluded, and the rest are
   * ordered by sectionIndex.
   */
  public List loadDownloadHistories(String paramString, List paramList)
  {
    String str1 = DownloadHistory.class.getSimpleName();
    if ((TextUtils.isEmpty(paramString)) || (paramList == null) || (paramList.isEmpty()) || (TextUtils.isEmpty(str1)) || (!this.entityManager.isOpen()))
      return null;
    StringBuilder localStringBuilder = new StringBuilder();
    String[] arrayOfString = new String[paramList.size() + 1];
    arrayOfString[0] = paramString;
    int i = 0;
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      String str2 = (String)localIterator.next();
      localStringBuilder.append("?,");
      i++;
      arrayOfString[i] = SecurityUtile.encode(str2);
    }
    String str3 = "uin=? and historyComicId in (" + localStringBuilder.substring(0, localStringBuilder.length() - 1) + ") and status!=104";
    return this.entityManager.query(DownloadHistory.class, str1, false, str3, arrayOfString, null, null, "sectionIndex", null);
  }

  /**
   * Returns one VipComicDownloadStatus per comic of the uin that has DownloadHistory rows joined
   * to a Comic row. The SQL groups by comic and status, so a comic with rows in two statuses comes
   * back as two cursor rows, and they are merged through the HashMap. The list is never null;
   * errors leave it empty.
   */
  public ArrayList loadDownloadStatusList(String paramString)
  {
    ArrayList localArrayList = new ArrayList();
    Cursor localCursor = null;
    try
    {
      if (!TextUtils.isEmpty(paramString))
      {
        StringBuilder localStringBuilder = new StringBuilder()
            .append("select h.historyComicId,h.status,sum(h.downloadSize),sum(h.size),max(h.historyUpdatetime),count(h.status),c.comicName,c.comicSize,c.sectionCount,c.comicCoverUrl,c.type ")
            .append(" from DownloadHistory as h,Comic as c ")
            .append(" where h.uin=? and c.comicId=h.historyComicId ")
            .append(" group by h.uin,h.historyComicId,h.status");
        // This query goes through the runtime's writable database taken from the plugin manager
        // singleton, not through this instance's entity manager, so isOpen is not consulted.
        SQLiteDatabase localSQLiteDatabase = VipComicPluginManager.getInstance().getRuntime().getWritableDatabase();
        if (localSQLiteDatabase != null)
        {
          localCursor = localSQLiteDatabase.rawQuery(localStringBuilder.toString(), new String[] { SecurityUtile.encode(paramString) });
          HashMap localHashMap = new HashMap();
          if ((localCursor != null) && (localCursor.moveToFirst()))
          {
            do
            {
              String str = localCursor.getString(0);
              // An empty comic id breaks out of the do-while, dropping that row and all later
              // rows, while the groups gathered so far are still returned.
              if (TextUtils.isEmpty(str))
                break;
              int i = localCursor.getInt(1);
              long l1 = localCursor.getLong(2);
              long l2 = localCursor.getLong(3);
              long l3 = localCursor.getLong(4);
              int j = localCursor.getInt(5);
              VipComicDownloadStatus localVipComicDownloadStatus = new VipComicDownloadStatus();
              if (localHashMap.containsKey(str))
              {
                localVipComicDownloadStatus = (VipComicDownloadStatus)localHashMap.get(str);
                // totalSize adds up sum(size) over a comic's status groups: groups of 300 and 500
                // give 800.
                localVipComicDownloadStatus.totalSize = l2 + localVipComicDownloadStatus.totalSize;
              }
              else
              {
                // The first group seen for a comic fills the fixed fields from the Comic columns:
                // name into filePath, comicSize into startTime, cover URL into fileName, type into
                // retryCount, and sectionCount into the snapshot.
                localVipComicDownloadStatus.tag = str;
                localVipComicDownloadStatus.filePath = localCursor.getString(6);
                localVipComicDownloadStatus.startTime = localCursor.getLong(7);
                localVipComicDownloadStatus.fileName = localCursor.getString(9);
                localVipComicDownloadStatus.retryCount = localCursor.getInt(10);
                localVipComicDownloadStatus.totalSize = l2;
                localVipComicDownloadStatus.snapshot = new VipComicStatus();
                localVipComicDownloadStatus.snapshot.comicId = str;
                localVipComicDownloadStatus.snapshot.status = i;
                localVipComicDownloadStatus.snapshot.sectionCount = localCursor.getInt(8);
              }
              // Traced for a comic whose groups arrive as 104 (5 rows) then 102 (2 rows): the
              // snapshot is created with status 104, then min(104, 102) gives 102, while
              // finishedCount becomes 5, pausedCount 2, and downloadSize and updateTime accumulate
              // over both groups.
              VipComicStatus localVipComicStatus = localVipComicDownloadStatus.snapshot;
              // Status 101 wins over all others; otherwise the lowest positive status is kept.
              if ((localVipComicStatus.status != 101) && (i != 101))
                localVipComicStatus.status = (localVipComicStatus.status > 0 ? Math.min(localVipComicStatus.status, i) : i);
              else
                localVipComicStatus.status = 101;
              localVipComicStatus.downloadSize = l1 + localVipComicStatus.downloadSize;
              localVipComicStatus.updateTime = Math.max(l3, localVipComicStatus.updateTime);
              // count(h.status) for the group is added to the counter of that status. Statuses
              // outside 100-104 only add to the sizes and times.
              switch (i)
              {
              case 100:
                localVipComicStatus.waitingCount += j;
                break;
              case 101:
                localVipComicStatus.downloadingCount += j;
                break;
              case 102:
                localVipComicStatus.pausedCount += j;
                break;
              case 103:
                localVipComicStatus.failedCount += j;
                break;
              case 104:
                localVipComicStatus.finishedCount += j;
                break;
              default:
                break;
              }
              localHashMap.put(str, localVipComicDownloadStatus);
            }
            while (localCursor.moveToNext());
          }
          if (!localHashMap.isEmpty())
          {
            localArrayList.addAll(localHashMap.values());
            // With nothing gathered, the list stays empty and is not sorted; otherwise
            // DownloadStatusComparator sets the order.
            Collections.sort(localArrayList, new DownloadStatusComparator(this));
          }
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
    return localArrayList;
  }

  /**
   * Returns sum(downloadSize) over the uin's DownloadHistory rows for the listed comic ids. It
   * returns 0 for empty input, a closed manager, an empty cursor or any exception, and the cursor
   * is closed in finally on every path.
   */
  public long sumDownloadSize(String paramString, List paramList)
  {
    Cursor localCursor = null;
    try
    {
      String str1 = DownloadHistory.class.getSimpleName();
      if ((paramList == null) || (paramList.isEmpty()) || (!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString)))
        return 0L;
      StringBuilder localStringBuilder = new StringBuilder();
      String[] arrayOfString = new String[paramList.size() + 1];
      arrayOfString[0] = paramString;
      Iterator localIterator = paramList.iterator();
      int i = 0;
      while (localIterator.hasNext())
      {
        String str2 = (String)localIterator.next();
        localStringBuilder.append("?,");
        i++;
        arrayOfString[i] = SecurityUtile.encode(str2);
      }
      // Trims the trailing comma from the placeholder list, so two ids give "?,?".
      String str3 = localStringBuilder.substring(0, localStringBuilder.length() - 1);
      localCursor = this.entityManager.queryCursor(false, str1, new String[] { "sum(downloadSize)" }, "uin=? and historyComicId in(" + str3 + ")", arrayOfString, null, null, null, null);
      if ((localCursor != null) && (localCursor.moveToFirst()))
        return localCursor.getLong(0);
      return 0L;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return 0L;
    }
    finally
    {
      if (localCursor != null)
        localCursor.close();
    }
  }

  /**
   * Key order is uin then comic id, the same pair recordComicOpened and syncReadProgressToHistory
   * pass in.
   */
  public ComicCollection loadComicCollection(String paramString1, String paramString2)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
      return null;
    return this.entityManager.find(ComicCollection.class, new String[] { paramString1, paramString2 });
  }

  public ComicHistory loadComicHistory(String paramString1, String paramString2)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
      return null;
    return this.entityManager.find(ComicHistory.class, new String[] { paramString1, paramString2 });
  }

  /**
   * Copies the stored read progress of (uin, comicId) into the comic's history row. With no
   * progress it returns false. The history's opt is set to 1, maxTs to server time and isTsUpdate
   * to true, so loadSaveableHistories picks the history up even when isSaveServer is already set.
   */
  public boolean syncReadProgressToHistory(String paramString1, String paramString2)
  {
    boolean bool = false;
    ComicReadProgress localComicReadProgress = loadComicReadProgress(paramString1, paramString2);
    if (localComicReadProgress != null)
    {
      try
      {
        ComicHistory localComicHistory = loadComicHistory(paramString1, paramString2);
        // A missing history is created, filled from the cached Comic when there is one, and
        // persisted first, so the later updateEntity call has a stored row to act on.
        if (localComicHistory == null)
        {
          localComicHistory = new ComicHistory(paramString1, paramString2);
          Comic localComic = loadComic(paramString2);
          if (localComic != null)
            localComicHistory.mergeComicInfo(localComic);
          saveComicHistory(localComicHistory);
        }
        localComicHistory.mergeReadProgress(localComicReadProgress);
        localComicHistory.opt = 1;
        localComicHistory.maxTs = NetConnInfoCenter.getServerTime();
        localComicHistory.isTsUpdate = true;
        bool = this.entityManager.updateEntity(localComicHistory);
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    return bool;
  }

  /**
   * Opening a collected comic counts as a use of it: its maxTs moves to now and it is marked for
   * the next sync, the way syncReadProgressToHistory marks a history.
   */
  public boolean recordComicOpened(String paramString1, String paramString2)
  {
    ComicCollection localComicCollection = loadComicCollection(paramString1, paramString2);
    // A comic that is not collected writes nothing and gives false.
    if (localComicCollection == null)
      return false;
    localComicCollection.maxTs = NetConnInfoCenter.getServerTime();
    localComicCollection.isTsUpdate = true;
    return this.entityManager.updateEntity(localComicCollection);
  }

  /**
   * Keeps a collection when it has not been saved to the server, or when it has but isTsUpdate
   * marks a newer change. With no stored collections it returns null, not an empty list.
   */
  public List loadSaveableCollections(String paramString)
  {
    try
    {
      if ((this.entityManager.isOpen()) && (!TextUtils.isEmpty(paramString)))
      {
        List localList1 = loadCollections(paramString);
        if ((localList1 != null) && (localList1.size() > 0))
        {
          ArrayList localArrayList = new ArrayList();
          Iterator localIterator = localList1.iterator();
          while (localIterator.hasNext())
          {
            ComicCollection localComicCollection = (ComicCollection)localIterator.next();
            if (localComicCollection.isSaveServer)
            {
              boolean bool = localComicCollection.isTsUpdate;
              if (!bool)
                continue;
            }
            localArrayList.add(localComicCollection);
          }
          return localArrayList;
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  public List loadCollections(String paramString)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString)))
      return null;
    return this.entityManager.query(ComicCollection.class, true, "uin=?", new String[] { paramString }, null, null, null, null);
  }

  /**
   * Reads the uin's collections whose isSaveServer column equals "0". A null query result becomes
   * an empty list. With paramBoolean true, each entry is overlaid with its read progress: section
   * id, picture id and section name, and picSeq from offsetY for types accepted by
   * isValidComicType, from picSeq otherwise.
   */
  public List loadLocalCollections(String paramString, boolean paramBoolean)
  {
    try
    {
      if ((this.entityManager.isOpen()) && (!TextUtils.isEmpty(paramString)))
      {
        List localList = this.entityManager.query(ComicCollection.class, true, "uin=? and isSaveServer=?", new String[] { paramString, "0" }, null, null, null, null);
        if (localList == null)
          localList = new ArrayList();
        if (paramBoolean)
        {
          ArrayList localArrayList = new ArrayList();
          Iterator localIterator = localList.iterator();
          while (localIterator.hasNext())
          {
            ComicCollection localComicCollection = (ComicCollection)localIterator.next();
            ComicReadProgress localComicReadProgress = loadComicReadProgress(paramString, localComicCollection.comicId);
            if (localComicReadProgress != null)
            {
              localComicCollection.sectionId = localComicReadProgress.sectionId;
              localComicCollection.picId = localComicReadProgress.picId;
              localComicCollection.sectionName = localComicReadProgress.sectionName;
              if (ComicInfoWrapper.isValidComicType(localComicCollection.type))
                localComicCollection.picSeq = localComicReadProgress.offsetY;
              else
                localComicCollection.picSeq = localComicReadProgress.picSeq;
            }
            localArrayList.add(localComicCollection);
          }
          localList = localArrayList;
        }
        return localList;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  /**
   * Collections with the given opt, newest maxTs first. With paramBoolean false the raw query
   * result is returned, which may be null. With true, an empty result gives null, and each entry
   * also gets the read-progress overlay.
   */
  public List loadCollectionsByOpt(String paramString, int paramInt, boolean paramBoolean)
  {
    try
    {
      if ((this.entityManager.isOpen()) && (!TextUtils.isEmpty(paramString)))
      {
        List localList = this.entityManager.query(ComicCollection.class, true, "uin=? and opt=?", new String[] { paramString, "" + paramInt }, null, null, "maxTs desc", null);
        if (!paramBoolean)
          return localList;
        if ((localList != null) && (localList.size() > 0))
        {
          ArrayList localArrayList = new ArrayList();
          Iterator localIterator = localList.iterator();
          while (localIterator.hasNext())
          {
            ComicCollection localComicCollection = (ComicCollection)localIterator.next();
            ComicReadProgress localComicReadProgress = loadComicReadProgress(paramString, localComicCollection.comicId);
            if (localComicReadProgress != null)
            {
              localComicCollection.sectionId = localComicReadProgress.sectionId;
              localComicCollection.picId = localComicReadProgress.picId;
              localComicCollection.sectionName = localComicReadProgress.sectionName;
              if (ComicInfoWrapper.isValidComicType(localComicCollection.type))
                localComicCollection.picSeq = localComicReadProgress.offsetY;
              else
                localComicCollection.picSeq = localComicReadProgress.picSeq;
            }
            Comic localComic = loadComic(localComicCollection.comicId);
            // A cached comic updated after the collection's updateTs marks new content: with
            // updateTime 2000, updateTs 1500 and 42 sections, updateSectionId becomes "42".
            if ((localComic != null) && (localComic.updateTime > localComicCollection.updateTs))
              localComicCollection.updateSectionId = String.valueOf(localComic.sectionCount);
            localArrayList.add(localComicCollection);
          }
          return localArrayList;
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  public List loadHistories(String paramString)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString)))
      return null;
    return this.entityManager.query(ComicHistory.class, true, "uin=?", new String[] { paramString }, null, null, null, null);
  }

  /**
   * Same pattern as saveComicCollection: status is reset to 1000 so the 1001 check reflects this
   * persist.
   */
  public boolean saveComicHistory(ComicHistory paramComicHistory)
  {
    boolean bool = false;
    if ((!this.entityManager.isOpen()) || (paramComicHistory == null))
      return false;
    paramComicHistory.setStatus(1000);
    this.entityManager.persistOrReplace(paramComicHistory);
    if (paramComicHistory.getStatus() == 1001)
      bool = true;
    return bool;
  }

  /**
   * Same transaction pattern as saveComicCollections: with paramBoolean true the history table is
   * dropped first, the first failed save aborts before commit, and errors are only logged.
   */
  public void saveComicHistories(List paramList, boolean paramBoolean)
  {
    if ((paramList == null) || (!this.entityManager.isOpen()))
      return;
    try
    {
      this.entityManager.getTransaction().begin();
      if (paramBoolean)
        this.entityManager.drop(ComicHistory.class.getSimpleName());
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        ComicHistory localComicHistory = (ComicHistory)localIterator.next();
        if (saveComicHistory(localComicHistory))
          continue;
        throw new Exception("saveComicHistoryList exception : comicId = " + localComicHistory.comicId);
      }
      this.entityManager.getTransaction().commit();
    }
    catch (Exception localException)
    {
      logDebug("saveComicHistoryList exception :" + localException.toString());
      localException.printStackTrace();
    }
    finally
    {
      this.entityManager.getTransaction().end();
    }
  }

  /**
   * Keeps histories not yet saved to the server, or saved but flagged isTsUpdate, which
   * syncReadProgressToHistory sets. An empty store gives null.
   */
  public List loadSaveableHistories(String paramString)
  {
    try
    {
      if ((this.entityManager.isOpen()) && (!TextUtils.isEmpty(paramString)))
      {
        List localList1 = loadHistories(paramString);
        if ((localList1 != null) && (localList1.size() > 0))
        {
          ArrayList localArrayList = new ArrayList();
          Iterator localIterator = localList1.iterator();
          while (localIterator.hasNext())
          {
            ComicHistory localComicHistory = (ComicHistory)localIterator.next();
            if (localComicHistory.isSaveServer)
            {
              boolean bool = localComicHistory.isTsUpdate;
              if (!bool)
                continue;
            }
            localArrayList.add(localComicHistory);
          }
          return localArrayList;
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  public List loadCollectionsByIds(String paramString, String[] paramArrayOfString)
  {
    try
    {
      if ((this.entityManager.isOpen()) && (!TextUtils.isEmpty(paramString)) && (paramArrayOfString != null) && (paramArrayOfString.length > 0))
      {
        // Builds one "?" per id, separated by commas, inside parentheses. The uin goes first in
        // the arguments and each comic id is passed through SecurityUtile.encode.
        String str1 = "(";
        for (int i = 0; i < paramArrayOfString.length; i++)
        {
          str1 = str1 + " ? ";
          if (i != paramArrayOfString.length - 1)
            str1 = str1 + ",";
        }
        String str2 = str1 + " ) ";
        String[] arrayOfString = new String[paramArrayOfString.length + 1];
        arrayOfString[0] = paramString;
        for (int j = 0; j < paramArrayOfString.length; j++)
          arrayOfString[(j + 1)] = SecurityUtile.encode(paramArrayOfString[j]);
        return this.entityManager.query(ComicCollection.class, true, "uin = ? and comicId in " + str2, arrayOfString, null, null, null, null);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  /**
   * paramString is the comic id and paramList the section ids. The order clause is appended to the
   * selection string itself, so the rows come back by ascending sectionIndex even though orderBy
   * is null.
   */
  public List loadSectionsByIds(String paramString, List paramList)
  {
    List localList = null;
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString)) || (paramList == null) || (paramList.size() == 0))
      return localList;
    String str1 = "(";
    for (int j = 0; j < paramList.size(); j++)
    {
      str1 = str1 + " ? ";
      if (j != paramList.size() - 1)
        str1 = str1 + ",";
    }
    String str2 = str1 + " ) ";
    String[] arrayOfString = new String[paramList.size() + 1];
    arrayOfString[0] = paramString;
    String[] arrayOfString1 = new String[paramList.size()];
    paramList.toArray(arrayOfString1);
    for (int k = 0; k < arrayOfString1.length; k++)
      arrayOfString[(k + 1)] = SecurityUtile.encode(arrayOfString1[k]);
    localList = this.entityManager.query(ComicSection.class, true, "comicId = ? and sectionId in" + str2 + " order by sectionIndex asc ", arrayOfString, null, null, null, null);
    return localList;
  }

  /**
   * paramString1 is the comic id, paramString2 the uin and the array the section ids. The first
   * two arguments are placed in the order the selection names them, and the section ids follow,
   * encoded, from index 2.
   */
  public List loadDownloadHistoriesByIds(String paramString1, String paramString2, String[] paramArrayOfString)
  {
    List localList = null;
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)) || (paramArrayOfString.length <= 0))
      return localList;
    String str1 = "(";
    for (int i = 0; i < paramArrayOfString.length; i++)
    {
      str1 = str1 + " ? ";
      if (i != paramArrayOfString.length - 1)
        str1 = str1 + ",";
    }
    String str2 = str1 + " ) ";
    String[] arrayOfString = new String[paramArrayOfString.length + 2];
    arrayOfString[0] = paramString1;
    arrayOfString[1] = paramString2;
    for (int j = 0; j < paramArrayOfString.length; j++)
      arrayOfString[(j + 2)] = SecurityUtile.encode(paramArrayOfString[j]);
    localList = this.entityManager.query(DownloadHistory.class, true, "historyComicId = ? and uin = ? and historySectionId in " + str2 + " order by sectionIndex asc", arrayOfString, null, null, null, null);
    return localList;
  }

  /**
   * Loads the listed sections of a comic from the database and attaches to each its download
   * history for the uin paramString2.
   */
  public List loadSectionsWithDownloads(String paramString1, String paramString2, List paramList)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)) || (paramList == null) || (paramList.size() == 0))
      return null;
    List localList = loadSectionsByIds(paramString1, paramList);
    String[] arrayOfString = new String[paramList.size()];
    paramList.toArray(arrayOfString);
    return attachDownloadHistories(localList, loadDownloadHistoriesByIds(paramString1, paramString2, arrayOfString));
  }

  /**
   * Same as loadSectionsWithDownloads, except that the sections come from paramList2 as given
   * rather than from the database; paramList1 supplies only the section ids for the history query.
   */
  public List loadSectionsWithDownloadsFrom(String paramString1, String paramString2, List paramList1, List paramList2)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)) || (paramList1 == null) || (paramList1.size() == 0) || (paramList2 == null))
      return null;
    String[] arrayOfString = new String[paramList1.size()];
    paramList1.toArray(arrayOfString);
    return attachDownloadHistories(paramList2, loadDownloadHistoriesByIds(paramString1, paramString2, arrayOfString));
  }

  /**
   * Pairs each section with the history whose comic id and section id both match, sets
   * isExistDownloadHistory and removes that history from paramList2. Each history attaches to at
   * most one section, and later scans get shorter. Sections with no match are left unchanged.
   * paramList2 is modified in place.
   */
  private List attachDownloadHistories(List paramList1, List paramList2)
  {
    if ((paramList1 == null) || (paramList2 == null) || (paramList1.size() == 0) || (paramList2.size() == 0))
      return paramList1;
    Iterator localIterator1 = paramList1.iterator();
    while (localIterator1.hasNext())
    {
      ComicSection localComicSection = (ComicSection)localIterator1.next();
      Iterator localIterator2 = paramList2.iterator();
      while (localIterator2.hasNext())
      {
        DownloadHistory localDownloadHistory = (DownloadHistory)localIterator2.next();
        if ((localComicSection.comicId.equals(localDownloadHistory.historyComicId)) && (localComicSection.sectionId.equals(localDownloadHistory.historySectionId)))
        {
          localComicSection.downloadHistory = localDownloadHistory;
          localComicSection.isExistDownloadHistory = true;
          localIterator2.remove();
          break;
        }
      }
    }
    return paramList1;
  }

  public boolean saveDownloadHistory(DownloadHistory paramDownloadHistory)
  {
    boolean bool = false;
    logDebug("saveDownloadHistory . history =  " + paramDownloadHistory);
    if ((paramDownloadHistory == null) || (!this.entityManager.isOpen()))
      return false;
    // A zero historyUpdatetime is filled with server time before the replace.
    if (paramDownloadHistory.historyUpdatetime == 0L)
      paramDownloadHistory.historyUpdatetime = NetConnInfoCenter.getServerTime();
    this.entityManager.persistOrReplace(paramDownloadHistory);
    if (paramDownloadHistory.getStatus() == 1001)
      bool = true;
    return bool;
  }

  /**
   * Creates a waiting (status 100) DownloadHistory row for each section under the current account,
   * in one transaction. All rows share one server timestamp. persistOrReplace overwrites an
   * existing record with the same key, resetting its status and error fields. Returns false for
   * empty input, no account, or any exception.
   */
  public boolean saveDownloadSections(LinkedList paramLinkedList)
  {
    String str1 = VipComicPluginManager.getInstance().getRuntime().getCurrentAccountUin();
    String str2 = DownloadHistory.class.getSimpleName();
    if ((paramLinkedList == null) || (!this.entityManager.isOpen()) || (paramLinkedList.isEmpty()) || (TextUtils.isEmpty(str2)) || (TextUtils.isEmpty(str1)))
      return false;
    try
    {
      long l = NetConnInfoCenter.getServerTime();
      this.entityManager.getTransaction().begin();
      Iterator localIterator = paramLinkedList.iterator();
      while (localIterator.hasNext())
      {
        ComicSection localComicSection = (ComicSection)localIterator.next();
        DownloadHistory localDownloadHistory = new DownloadHistory();
        localDownloadHistory.uin = str1;
        localDownloadHistory.historyComicId = localComicSection.comicId;
        localDownloadHistory.historySectionId = localComicSection.sectionId;
        localDownloadHistory.status = 100;
        localDownloadHistory.errorMsg = "";
        localDownloadHistory.errorCode = 0;
        localDownloadHistory.historyUpdatetime = l;
        localDownloadHistory.size = localComicSection.size;
        localDownloadHistory.sectionIndex = localComicSection.sectionIndex;
        this.entityManager.persistOrReplace(localDownloadHistory);
      }
      this.entityManager.getTransaction().commit();
      return true;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    finally
    {
      this.entityManager.getTransaction().end();
    }
    return false;
  }

  /**
   * Arguments are uin, comic id and section id. historyUpdatetime is added to the caller's own
   * ContentValues when it is missing, so the object passed in is modified. Exceptions are logged
   * and give false.
   */
  public boolean updateDownloadHistory(String paramString1, String paramString2, String paramString3, ContentValues paramContentValues)
  {
    boolean bool = false;
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString2)) || (TextUtils.isEmpty(paramString3)) || (TextUtils.isEmpty(paramString1)) || (paramContentValues == null))
      return bool;
    try
    {
      if (!paramContentValues.containsKey("historyUpdatetime"))
        paramContentValues.put("historyUpdatetime", Long.valueOf(NetConnInfoCenter.getServerTime()));
      bool = this.entityManager.update(DownloadHistory.class.getSimpleName(), paramContentValues, "uin = ? and historyComicId = ? and historySectionId = ?", new String[] { paramString1, paramString2, paramString3 });
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel())
        QLog.d(tag, QLog.CLR, "updateDownloadHistory exception msg=" + localException.getMessage());
      localException.printStackTrace();
    }
    return bool;
  }

  public boolean updateDownloadHistoryStatus(String paramString1, String paramString2, String paramString3, int paramInt1, int paramInt2, int paramInt3, String paramString4)
  {
    boolean bool = false;
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString2)) || (TextUtils.isEmpty(paramString3)) || (TextUtils.isEmpty(paramString1)))
      return bool;
    try
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("status", Integer.valueOf(paramInt2));
      // sectionIndex is written only when positive, so passing 0 keeps the stored index while
      // status and error are still replaced.
      if (paramInt1 > 0)
        localContentValues.put("sectionIndex", Integer.valueOf(paramInt1));
      localContentValues.put("errorCode", Integer.valueOf(paramInt3));
      localContentValues.put("errorMsg", paramString4);
      localContentValues.put("historyUpdatetime", Long.valueOf(NetConnInfoCenter.getServerTime()));
      bool = this.entityManager.update(DownloadHistory.class.getSimpleName(), localContentValues, "uin = ? and historyComicId = ? and historySectionId = ?", new String[] { paramString1, paramString2, paramString3 });
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel())
        QLog.d(tag, QLog.CLR, "updateDownloadHistory exception msg=" + localException.getMessage());
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * Moves every row of the uin with status 100 or 101 to 102, the statuses loadDownloadStatusList
   * counts as waiting, downloading and paused. The update's own result is returned; a closed
   * manager, an empty uin or an exception give true.
   */
  public boolean repairDownloadHistoryStatus(String paramString)
  {
    if ((this.entityManager.isOpen()) && (!TextUtils.isEmpty(paramString)))
    {
      try
      {
        String str = DownloadHistory.class.getSimpleName();
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("status", Integer.valueOf(102));
        String[] arrayOfString1 = { "", "", "" };
        String[] arrayOfString2 = { paramString, String.valueOf(100), String.valueOf(101) };
        Cursor localCursor = this.entityManager.queryCursor(false, str, arrayOfString1, null, null, null, null, null, null);
        if ((localCursor != null) && (localCursor.moveToFirst()))
        {
          localCursor.getString(0);
          localCursor.getString(1);
          localCursor.getString(2);
        }
        return this.entityManager.update(DownloadHistory.class.getSimpleName(), localContentValues, "uin = ? and (status = ? or status = ?)", arrayOfString2);
      }
      catch (Exception localException)
      {
        if (QLog.isColorLevel())
          QLog.d(tag, QLog.CLR, "repairDownloadHistoryStatus exception msg=" + localException.getMessage());
        localException.printStackTrace();
      }
    }
    return true;
  }

  /**
   * Runs repairDownloadHistoryStatus's work in a RepairDownloadHistoryTask posted on
   * ThreadManager, so the caller does not wait on the database.
   */
  public void repairDownloadHistoryAsync(String paramString)
  {
    ThreadManager.post(new RepairDownloadHistoryTask(this, paramString), 5, null, false);
  }

  /**
   * paramString1 is the uin and paramString2 the comic id. Every row of that comic whose status is
   * below paramInt2 gets status paramInt1. With 102 and 104, rows at 100, 101 and 103 all become
   * 102. It is refused when paramInt1 > paramInt2.
   */
  public boolean updateComicDbStatus(String paramString1, String paramString2, int paramInt1, int paramInt2)
  {
    boolean bool = false;
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString1)) || (paramInt1 > paramInt2))
      return bool;
    try
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("status", Integer.valueOf(paramInt1));
      bool = this.entityManager.update(DownloadHistory.class.getSimpleName(), localContentValues, "uin = ? and historyComicId=? and status<?", new String[] { paramString1, paramString2, String.valueOf(paramInt2) });
    }
    catch (Exception localException)
    {
      if (QLog.isColorLevel())
        QLog.d(tag, QLog.CLR, "updateComicDbStatus exception msg=" + localException.getMessage());
      localException.printStackTrace();
    }
    return bool;
  }

  /**
   * Arguments are uin, comic id and section id, reordered for loadDownloadHistory. A row that does
   * not exist counts as deleted and gives true.
   */
  public boolean deleteDownloadHistory(String paramString1, String paramString2, String paramString3)
  {
    String str = DownloadHistory.class.getSimpleName();
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(str)) || (TextUtils.isEmpty(paramString2)) || (TextUtils.isEmpty(paramString3)) || (TextUtils.isEmpty(paramString1)))
      return false;
    DownloadHistory localDownloadHistory = loadDownloadHistory(paramString2, paramString3, paramString1);
    if (localDownloadHistory == null)
      return true;
    return this.entityManager.remove(localDownloadHistory);
  }

  /**
   * Deletes every DownloadHistory row of the uin whose comic id is in the list, through the
   * runtime's writable database, and returns true only when at least one row was removed.
   */
  public boolean hasDownloadHistory(String paramString, List paramList)
  {
    String str = DownloadHistory.class.getSimpleName();
    if ((TextUtils.isEmpty(paramString)) || (paramList == null) || (paramList.isEmpty()) || (TextUtils.isEmpty(str)))
      return false;
    SQLiteDatabase localSQLiteDatabase = VipComicPluginManager.getInstance().getRuntime().getWritableDatabase();
    if (localSQLiteDatabase == null)
      return false;
    StringBuilder localStringBuilder = new StringBuilder();
    String[] arrayOfString = new String[paramList.size() + 1];
    arrayOfString[0] = paramString;
    int i = 0;
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      String str2 = (String)localIterator.next();
      localStringBuilder.append("?,");
      i++;
      arrayOfString[i] = SecurityUtile.encode(str2);
    }
    String str1 = "uin=? and historyComicId in(" + localStringBuilder.substring(0, localStringBuilder.length() - 1) + ")";
    return localSQLiteDatabase.delete(str, str1, arrayOfString) > 0;
  }

  public boolean deleteDownloadHistories(String paramString1, String paramString2, ArrayList paramArrayList)
  {
    String str = DownloadHistory.class.getSimpleName();
    if ((TextUtils.isEmpty(paramString1)) || (paramArrayList == null) || (paramArrayList.isEmpty()) || (TextUtils.isEmpty(str)))
      return false;
    SQLiteDatabase localSQLiteDatabase = VipComicPluginManager.getInstance().getRuntime().getWritableDatabase();
    if (localSQLiteDatabase != null)
    {
      StringBuilder localStringBuilder = new StringBuilder();
      String[] arrayOfString = new String[paramArrayList.size() + 2];
      arrayOfString[0] = paramString1;
      arrayOfString[1] = paramString2;
      // The counter starts at 1 because slots 0 and 1 hold the uin and comic id. Two section ids
      // give [uin, comic, enc(s1), enc(s2)] against "?,?".
      int i = 1;
      Iterator localIterator = paramArrayList.iterator();
      while (localIterator.hasNext())
      {
        String str2 = (String)localIterator.next();
        localStringBuilder.append("?,");
        i++;
        arrayOfString[i] = SecurityUtile.encode(str2);
      }
      String str1 = "uin=? and historyComicId=? and historySectionId in(" + localStringBuilder.substring(0, localStringBuilder.length() - 1) + ")";
      if (localSQLiteDatabase.delete(str, str1, arrayOfString) > 0)
        return true;
      return false;
    }
    return false;
  }

  /**
   * sectionReadedList is serialized with hint 8 only while sectionReadeds is null, which is why
   * saveReadProgress nulls it before calling. Status is reset to 1000 so the 1001 check reflects
   * this persist.
   */
  public boolean saveComicReadProgress(ComicReadProgress paramComicReadProgress)
  {
    boolean bool = false;
    if ((!this.entityManager.isOpen()) || (paramComicReadProgress == null))
      return bool;
    if (paramComicReadProgress.sectionReadeds == null)
      paramComicReadProgress.sectionReadeds = serializeList(paramComicReadProgress.sectionReadedList, 8);
    paramComicReadProgress.setStatus(1000);
    this.entityManager.persistOrReplace(paramComicReadProgress);
    if (paramComicReadProgress.getStatus() == 1001)
      bool = true;
    return bool;
  }

  /**
   * Arguments in order: uin, comic id, comic name, section id, section index, section name,
   * picture id, offsetY, readTs, picSeq, type and a flag passed to the send. Text fields, negative
   * picSeq or type, and a readTs that is not positive or is later than server time are rejected
   * with false.
   */
  public boolean updateUserLocalComicReadProgress(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt1, String paramString5, String paramString6, int paramInt2, long paramLong, int paramInt3, int paramInt4, boolean paramBoolean)
  {
    logDebug("0x96 start updateUserLocalComicReadProgress uin=" + paramString1 + ",comicId=" + paramString2 + ",sectionId=" + paramString4 + "" + paramString6 + ",offsetY=" + paramInt2 + ",readTs=" + paramLong + "" + paramInt3 + ",type=" + paramInt4);
    if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)) || (TextUtils.isEmpty(paramString4)) || (TextUtils.isEmpty(paramString5)) || (TextUtils.isEmpty(paramString6)) || (paramInt3 < 0) || (paramInt4 < 0))
      return false;
    if ((paramLong <= 0L) || (NetConnInfoCenter.getServerTime() < paramLong))
      return false;
    int i = saveReadProgress(paramString1, paramString2, paramString3, paramString4, paramInt1, paramString5, paramString6, paramInt2, paramLong, paramInt3, paramInt4);
    // The history sync runs even when the local save was refused. In that case the history merges
    // the stored, newer progress.
    syncReadProgressToHistory(paramString1, paramString2);
    // -1 means the stored progress is as new or newer, so nothing is sent. Other negative codes
    // from saveReadProgress do not stop the send.
    if (i == -1)
      return false;
    // The runtime comes from the plugin manager singleton, not from this instance's pluginRuntime
    // field.
    VipComicPluginRuntime localVipComicPluginRuntime = VipComicPluginManager.getInstance().getRuntime();
    if (localVipComicPluginRuntime == null)
    {
      // Without a runtime, the update is stored as a VipComicUpdateReadProgressFail row so it can
      // be found later through loadReadProgressFails, and false is returned.
      VipComicUpdateReadProgressFail localVipComicUpdateReadProgressFail = new VipComicUpdateReadProgressFail();
      localVipComicUpdateReadProgressFail.uin = paramString1;
      localVipComicUpdateReadProgressFail.comicId = paramString2;
      localVipComicUpdateReadProgressFail.sectionId = paramString4;
      localVipComicUpdateReadProgressFail.picId = paramString6;
      localVipComicUpdateReadProgressFail.offsetY = paramInt2;
      localVipComicUpdateReadProgressFail.readTs = paramLong;
      localVipComicUpdateReadProgressFail.type = paramInt4;
      saveReadProgressFail(localVipComicUpdateReadProgressFail);
      return false;
    }
    VipComicBusinessHandler localVipComicBusinessHandler = (VipComicBusinessHandler)localVipComicPluginRuntime.getBusinessHandler(1);
    // Network type 0 is treated like a missing handler: the update goes to the fail table instead
    // of being sent.
    int j = NetworkUtil.getNetworkType(BaseApplicationImpl.getContext());
    if ((localVipComicBusinessHandler == null) || (j == 0))
    {
      VipComicUpdateReadProgressFail localVipComicUpdateReadProgressFail2 = new VipComicUpdateReadProgressFail();
      localVipComicUpdateReadProgressFail2.uin = paramString1;
      localVipComicUpdateReadProgressFail2.comicId = paramString2;
      localVipComicUpdateReadProgressFail2.sectionId = paramString4;
      localVipComicUpdateReadProgressFail2.picId = paramString6;
      localVipComicUpdateReadProgressFail2.offsetY = paramInt2;
      localVipComicUpdateReadProgressFail2.readTs = paramLong;
      localVipComicUpdateReadProgressFail2.type = paramInt4;
      saveReadProgressFail(localVipComicUpdateReadProgressFail2);
      return false;
    }
    // true means only that the request was handed to the business handler, not that the server
    // accepted it.
    localVipComicBusinessHandler.saveReadProgress(paramString2, paramString4, paramString6, paramInt2, paramLong, paramInt4, paramBoolean);
    logDebug("0x96 end updateUserLocalComicReadProgress netsend handler.saveReadProgress");
    return true;
  }

  /**
   * A video's play progress: saved and sent as the comic's read progress, and the local copy also
   * keeps the player type, the video url and the section image.
   */
  public boolean addPlayRecord(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt1, String paramString5, String paramString6, int paramInt2, long paramLong, int paramInt3, int paramInt4, boolean paramBoolean, int paramInt5, String paramString7, String paramString8)
  {
    boolean bool = updateUserLocalComicReadProgress(paramString1, paramString2, paramString3, paramString4, paramInt1, paramString5, paramString6, paramInt2, paramLong, paramInt3, paramInt4, paramBoolean);
    ComicReadProgress localComicReadProgress = loadComicReadProgress(paramString1, paramString2);
    // The extra fields are written only when the stored readTs equals paramLong, that is after a
    // successful save, or when a record with that same timestamp was already stored. A newer
    // stored record keeps its own player fields.
    if ((localComicReadProgress != null) && (localComicReadProgress.readTs == paramLong))
    {
      localComicReadProgress.player = paramInt5;
      localComicReadProgress.cloudUrl = paramString7;
      localComicReadProgress.sectionImgUrl = paramString8;
      saveComicReadProgress(localComicReadProgress);
    }
    return bool;
  }

  /**
   * Return codes: 0 saved; -1 the stored readTs is equal or newer, so nothing is written; -2
   * persist did not end at status 1001; -3 an exception was caught; -4 closed manager or an empty
   * uin, comic, section or picture id.
   */
  public int saveReadProgress(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt1, String paramString5, String paramString6, int paramInt2, long paramLong, int paramInt3, int paramInt4)
  {
    if ((this.entityManager.isOpen()) && (!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2)) && (!TextUtils.isEmpty(paramString4)) && (!TextUtils.isEmpty(paramString6)))
    {
      try
      {
        ComicReadProgress localComicReadProgress = loadComicReadProgress(paramString1, paramString2);
        if (localComicReadProgress == null)
          localComicReadProgress = new ComicReadProgress();
        if (localComicReadProgress.readTs >= paramLong)
        {
          logDebug("0x96 db comicReadProgress is newer :" + localComicReadProgress.toString() + ", new readTs: " + paramLong);
          return -1;
        }
        localComicReadProgress.uin = paramString1;
        localComicReadProgress.comicId = paramString2;
        localComicReadProgress.comicName = paramString3;
        localComicReadProgress.sectionId = paramString4;
        localComicReadProgress.sectionName = paramString5;
        localComicReadProgress.picId = paramString6;
        localComicReadProgress.offsetY = paramInt2;
        localComicReadProgress.readTs = paramLong;
        localComicReadProgress.picSeq = paramInt3;
        localComicReadProgress.type = paramInt4;
        localComicReadProgress.mSectionIndex = paramInt1;
        // sectionReadedList holds one entry per section id, matched ignoring case. With entries
        // [A, B], section "b" replaces index 1. Section "C" leaves the loop with i equal to 2, the
        // size, and is appended.
        if (localComicReadProgress.sectionReadedList != null)
        {
          int i;
          for (i = 0; i < localComicReadProgress.sectionReadedList.size(); i++)
          {
            if (localComicReadProgress.sectionReadedList.get(i).sectionId.equalsIgnoreCase(paramString4))
            {
              ComicSectionReaded localComicSectionReaded = new ComicSectionReaded(paramString4, paramString6, paramInt2, paramLong, paramInt1);
              localComicReadProgress.sectionReadedList.set(i, localComicSectionReaded);
              break;
            }
          }
          if (i == localComicReadProgress.sectionReadedList.size())
          {
            ComicSectionReaded localComicSectionReaded2 = new ComicSectionReaded(paramString4, paramString6, paramInt2, paramLong, paramInt1);
            localComicReadProgress.sectionReadedList.add(localComicSectionReaded2);
          }
        }
        else
        {
          localComicReadProgress.sectionReadedList = new ArrayList();
          ComicSectionReaded localComicSectionReaded3 = new ComicSectionReaded(paramString4, paramString6, paramInt2, paramLong, paramInt1);
          localComicReadProgress.sectionReadedList.add(localComicSectionReaded3);
        }
        // Clearing the bytes makes saveComicReadProgress serialize the updated list; otherwise the
        // old bytes would be written again.
        localComicReadProgress.sectionReadeds = null;
        return saveComicReadProgress(localComicReadProgress) ? 0 : -2;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        return -3;
      }
    }
    return -4;
  }

  public ComicReadProgress loadComicReadProgress(String paramString1, String paramString2)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
      return null;
    // The key is (uin, comicId), and sectionReadedList is rebuilt from sectionReadeds when bytes
    // are stored.
    ComicReadProgress localComicReadProgress = this.entityManager.find(ComicReadProgress.class, new String[] { paramString1, paramString2 });
    if ((localComicReadProgress != null) && (localComicReadProgress.sectionReadeds != null))
      localComicReadProgress.sectionReadedList = deserializeList(localComicReadProgress.sectionReadeds);
    return localComicReadProgress;
  }

  /**
   * Returns the 0-based position of the section id in the comic's full section list, loading the
   * comic when none is given. It also returns 0 for empty ids, a missing comic or an unknown
   * section, so 0 does not tell the first section from a miss.
   */
  public int findSectionIndex(Comic paramComic, String paramString1, String paramString2)
  {
    if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
      return 0;
    if (paramComic == null)
      paramComic = loadComic(paramString1);
    if (paramComic != null)
    {
      List localList = paramComic.getSectionIdListAll();
      if ((localList != null) && (localList.size() > 0))
      {
        int i = localList.size();
        for (int j = 0; j < i; j++)
        {
          if (paramString2.equals(localList.get(j)))
            return j;
        }
      }
    }
    return 0;
  }

  public ComicReadProgress loadLatestReadProgress(String paramString)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString)))
      return null;
    // All the uin's progress rows are queried with newest readTs first, and only the first is kept
    // and has its section list rebuilt.
    List localList = this.entityManager.query(ComicReadProgress.class, true, "uin=?", new String[] { paramString }, null, null, "readTs desc", null);
    if ((localList != null) && (localList.size() > 0))
    {
      ComicReadProgress localComicReadProgress = (ComicReadProgress)localList.get(0);
      if (localComicReadProgress.sectionReadeds != null)
        localComicReadProgress.sectionReadedList = deserializeList(localComicReadProgress.sectionReadeds);
      return localComicReadProgress;
    }
    return null;
  }

  @Override
  public void onDestroy()
  {
    // After close, the isOpen checks make the database methods return their empty results instead
    // of touching the store.
    this.pluginRuntime = null;
    if (this.entityManager != null)
      this.entityManager.close();
  }

  /**
   * Needs uin and comic id. Returns true when persistOrReplace leaves the status at 1001.
   */
  public boolean saveReadProgressFail(VipComicUpdateReadProgressFail paramVipComicUpdateReadProgressFail)
  {
    boolean bool = false;
    if ((!this.entityManager.isOpen()) || (paramVipComicUpdateReadProgressFail == null) || (TextUtils.isEmpty(paramVipComicUpdateReadProgressFail.uin)) || (TextUtils.isEmpty(paramVipComicUpdateReadProgressFail.comicId)))
      return bool;
    logDebug("saveRPFailComicId,uin=" + paramVipComicUpdateReadProgressFail.uin + ", comicId=" + paramVipComicUpdateReadProgressFail.comicId);
    this.entityManager.persistOrReplace(paramVipComicUpdateReadProgressFail);
    if (paramVipComicUpdateReadProgressFail.getStatus() == 1001)
      bool = true;
    return bool;
  }

  /**
   * Also needs a section id, unlike saveReadProgressFail. Success is judged by the entity's status
   * becoming 1003 after remove.
   */
  public boolean deleteReadProgressFail(VipComicUpdateReadProgressFail paramVipComicUpdateReadProgressFail)
  {
    boolean bool = false;
    if ((!this.entityManager.isOpen()) || (paramVipComicUpdateReadProgressFail == null) || (TextUtils.isEmpty(paramVipComicUpdateReadProgressFail.uin)) || (TextUtils.isEmpty(paramVipComicUpdateReadProgressFail.comicId)) || (TextUtils.isEmpty(paramVipComicUpdateReadProgressFail.sectionId)))
      return bool;
    logDebug("deleteRPFailComicId,uin=" + paramVipComicUpdateReadProgressFail.uin + ", comicId=" + paramVipComicUpdateReadProgressFail.comicId + ", sectionId=" + paramVipComicUpdateReadProgressFail.sectionId);
    this.entityManager.remove(paramVipComicUpdateReadProgressFail);
    if (paramVipComicUpdateReadProgressFail.getStatus() == 1003)
      bool = true;
    return bool;
  }

  public List loadReadProgressFails(String paramString)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString)))
      return null;
    return this.entityManager.query(VipComicUpdateReadProgressFail.class, true, "uin=?", new String[] { paramString }, null, null, null, null);
  }

  /**
   * The key is uin, comic id and section id. The section id is not checked for emptiness before
   * the lookup.
   */
  public VipComicUpdateReadProgressFail loadReadProgressFail(String paramString1, String paramString2, String paramString3)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)))
      return null;
    return this.entityManager.find(VipComicUpdateReadProgressFail.class, new String[] { paramString1, paramString2, paramString3 });
  }

  public boolean saveComicConfig(ComicConfig paramComicConfig)
  {
    boolean bool = false;
    if ((paramComicConfig == null) || (!this.entityManager.isOpen()))
      return bool;
    this.entityManager.persistOrReplace(paramComicConfig);
    if (paramComicConfig.getStatus() == 1001)
      bool = true;
    return bool;
  }

  /**
   * Returns the first row whose key column matches, or null when none matches or the query throws.
   */
  public ComicConfig loadComicConfig(String paramString)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString)))
      return null;
    try
    {
      List localList = this.entityManager.query(ComicConfig.class, true, "key=?", new String[] { paramString }, null, null, null, null);
      if (localList.size() > 0)
        return (ComicConfig)localList.get(0);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  /**
   * Stores or replaces the entity; true when its status after persistOrReplace is 1001.
   */
  public boolean saveVideoEncryptInfo(VideoEncryptInfo paramVideoEncryptInfo)
  {
    boolean bool = false;
    if ((paramVideoEncryptInfo == null) || (!this.entityManager.isOpen()))
      return bool;
    this.entityManager.persistOrReplace(paramVideoEncryptInfo);
    if (paramVideoEncryptInfo.getStatus() == 1001)
      bool = true;
    return bool;
  }

  /**
   * Looks the entity up by its single-string key; an empty key or a closed manager gives null.
   */
  public VideoEncryptInfo getVideoEncryptInfo(String paramString)
  {
    if ((!this.entityManager.isOpen()) || (TextUtils.isEmpty(paramString)))
      return null;
    return this.entityManager.find(VideoEncryptInfo.class, paramString);
  }

  /**
   * Stores one ad exposure and returns how many exposures wait to be sent.
   */
  public int addRecord(ComicPb$AdItemInfo paramAdItemInfo)
  {
    if ((paramAdItemInfo == null) || (!this.entityManager.isOpen()))
      return 0;
    this.entityManager.persistOrReplace(new AdExpRecord(paramAdItemInfo));
    // Counts only rows whose syncing column is "0", that is, not yet taken by removeRecords. The
    // record just stored is included in the count.
    List localList = this.entityManager.query(AdExpRecord.class, false, "syncing=?", new String[] { "0" }, null, null, null, null);
    return localList == null ? 0 : localList.size();
  }

  /**
   * The oldest exposures waiting to be sent, at most paramInt of them; null when there are none.
   */
  public List<AdExpRecord> getRecords(int paramInt)
  {
    if (!this.entityManager.isOpen())
      return null;
    // The limit goes in as text. Rows come oldest first by timestamp, and rows already marked
    // syncing are skipped.
    return this.entityManager.query(AdExpRecord.class, false, "syncing=?", new String[] { "0" }, null, null, "timestamp asc", String.valueOf(paramInt));
  }

  /**
   * Takes the records of a request just sent out of the waiting ones; onReportResult settles them.
   */
  public void removeRecords(List<AdExpRecord> paramList)
  {
    if ((paramList == null) || (!this.entityManager.isOpen()))
      return;
    for (AdExpRecord localAdExpRecord : paramList)
    {
      // Marking each record as syncing keeps it out of getRecords and out of addRecord's count
      // until onReportResult settles it.
      localAdExpRecord.syncing = true;
      this.entityManager.updateEntity(localAdExpRecord);
    }
  }

  /**
   * After a report the records in flight are deleted, or wait again to be sent when it failed.
   */
  public void onReportResult(boolean paramBoolean)
  {
    if (!this.entityManager.isOpen())
      return;
    // Every row marked syncing is settled together, including rows from earlier batches still
    // marked.
    List<AdExpRecord> localList = this.entityManager.query(AdExpRecord.class, false, "syncing=?", new String[] { "1" }, null, null, null, null);
    if (localList == null)
      return;
    for (AdExpRecord localAdExpRecord : localList)
    {
      if (paramBoolean)
      {
        this.entityManager.remove(localAdExpRecord);
      }
      else
      {
        localAdExpRecord.syncing = false;
        this.entityManager.updateEntity(localAdExpRecord);
      }
    }
  }

  /**
   * paramString is a comic id. An existing entry only has autoPayStatus changed; a new one is
   * created with the given value, with no check on it. Returns true for any non-null id.
   */
  public boolean setUserBuyInfo(String paramString, int paramInt)
  {
    if (paramString == null)
      return false;
    UserBuyAndAutoPayInfo localUserBuyAndAutoPayInfo = (UserBuyAndAutoPayInfo)userBuyInfoCache.get(paramString);
    if (localUserBuyAndAutoPayInfo == null)
    {
      UserBuyAndAutoPayInfo localUserBuyAndAutoPayInfo2 = new UserBuyAndAutoPayInfo(paramString, paramInt);
      userBuyInfoCache.put(paramString, localUserBuyAndAutoPayInfo2);
    }
    else
    {
      localUserBuyAndAutoPayInfo.autoPayStatus = paramInt;
    }
    return true;
  }

  public boolean saveUserBuyInfo(UserBuyAndAutoPayInfo paramUserBuyAndAutoPayInfo)
  {
    if (paramUserBuyAndAutoPayInfo == null)
      return false;
    UserBuyAndAutoPayInfo localUserBuyAndAutoPayInfo = (UserBuyAndAutoPayInfo)userBuyInfoCache.get(paramUserBuyAndAutoPayInfo.comicId);
    if (localUserBuyAndAutoPayInfo == null)
    {
      // A new entry whose autoPayStatus is neither 1 nor 2 is stored as 2, the value
      // getUserBuyStatus returns for an uncached comic. An entry already cached is updated through
      // merge.
      if ((paramUserBuyAndAutoPayInfo.autoPayStatus != 1) && (paramUserBuyAndAutoPayInfo.autoPayStatus != 2))
        paramUserBuyAndAutoPayInfo.autoPayStatus = 2;
      userBuyInfoCache.put(paramUserBuyAndAutoPayInfo.comicId, paramUserBuyAndAutoPayInfo);
    }
    else
    {
      localUserBuyAndAutoPayInfo.merge(paramUserBuyAndAutoPayInfo);
    }
    return true;
  }

  /**
   * Stops at the first entry that fails, which only happens for a null element; entries before it
   * stay cached.
   */
  public boolean saveUserBuyInfos(List paramList)
  {
    if (paramList == null)
      return false;
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      if (!saveUserBuyInfo((UserBuyAndAutoPayInfo)localIterator.next()))
        return false;
    }
    return true;
  }

  /**
   * An uncached comic gives 2, so isAutoPayEnabled, which needs 1, is false for it.
   */
  public int getUserBuyStatus(String paramString)
  {
    UserBuyAndAutoPayInfo localUserBuyAndAutoPayInfo = (UserBuyAndAutoPayInfo)userBuyInfoCache.get(paramString);
    if (localUserBuyAndAutoPayInfo == null)
      return 2;
    return localUserBuyAndAutoPayInfo.autoPayStatus;
  }

  public boolean isAutoPayEnabled(String paramString)
  {
    return getUserBuyStatus(paramString) == 1;
  }

  /**
   * userType comes from the last buy-info reply, which the reader asks for its comic; 1 is a vip,
   * as isComicVip is for the pages.
   */
  public boolean isVipComic(String paramString)
  {
    // The comic id is not consulted, so every comic gets the same answer.
    return userType == 1;
  }

  /**
   * Joins the trimmed section ids with commas: [" 12", "13 "] gives "12,13", and an empty list
   * gives "". The pay page opens in the translucent browser activity for result with request code
   * paramInt, and the window transition animations are turned off.
   */
  public static void openComicPayDownload(Activity paramActivity, String paramString, List paramList, int paramInt)
  {
    if ((paramActivity == null) || (paramString == null) || (paramList == null))
      return;
    StringBuffer localStringBuffer = new StringBuffer();
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      String str4 = (String)localIterator.next();
      localStringBuffer.append(str4.trim());
      localStringBuffer.append(",");
    }
    String str1;
    if (localStringBuffer.length() > 0)
      str1 = localStringBuffer.substring(0, localStringBuffer.length() - 1);
    else
      str1 = "";
    VipComicPluginRuntime localVipComicPluginRuntime = VipComicPluginManager.getInstance().getRuntime();
    String str3 = HtmlOffline.appendParams(VipComicUrlHelper.getUrl("comicPayDownload"), "comicID=" + paramString + "&sectionIDList=" + str1 + "&algo_id=" + VipComicHelper.algoId);
    if (QLog.isColorLevel())
      QLog.d(tag, QLog.CLR, "Pay URL: " + str3);
    Intent localIntent = new Intent(paramActivity, VipComicTranslucentBrowserActivity.class);
    localIntent.putExtra("url", str3);
    localIntent.putExtra("startOpenPageTime", System.currentTimeMillis());
    paramActivity.startActivityForResult(localIntent, paramInt);
    paramActivity.overridePendingTransition(0, 0);
  }

  /**
   * paramInt2 is cached under "comicId:sectionId" before the page opens, so getComicPosition can
   * return it afterwards. The web activity also gets a default result Intent with comicID, a
   * one-element sectionIdList and comicExtraCode set to paramInt2. It is started for result with
   * request code paramInt1.
   */
  public static void openComicPayRead(Activity paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt1, int paramInt2)
  {
    if ((paramActivity == null) || (paramString1 == null) || (paramString2 == null) || (paramString3 == null) || (paramString4 == null))
      return;
    putComicPosition(paramString1 + ":" + paramString2, paramInt2);
    VipComicPluginRuntime localVipComicPluginRuntime = VipComicPluginManager.getInstance().getRuntime();
    String str2 = HtmlOffline.appendParams(VipComicUrlHelper.getUrl("comicPayRead"), "comicID=" + paramString1 + "&sectionID=" + paramString2 + "&sectionTitle=" + paramString3 + "&sectionName=" + paramString4 + "&algo_id=" + VipComicHelper.algoId);
    if (QLog.isColorLevel())
      QLog.d(tag, QLog.CLR, "Pay URL: " + str2);
    Intent localIntent1 = new Intent();
    localIntent1.putExtra("comicID", paramString1);
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(paramString2);
    localIntent1.putExtra("sectionIdList", localArrayList);
    localIntent1.putExtra("comicExtraCode", paramInt2);
    Intent localIntent2 = new Intent(paramActivity, VipComicWebViewHelper.getWebActivityClass());
    localIntent2.putExtra("url", str2);
    localIntent2.putExtra("defaultResultData", localIntent1);
    localIntent2.putExtra("startOpenPageTime", System.currentTimeMillis());
    paramActivity.startActivityForResult(localIntent2, paramInt1);
    paramActivity.overridePendingTransition(2130968594, 2130968591);
  }

  public static void openComicDetail(Activity paramActivity, String paramString1, String paramString2, int paramInt, boolean paramBoolean1, String paramString3, boolean paramBoolean2)
  {
    if ((paramActivity == null) || (paramString1 == null))
      return;
    String str1;
    // The page key is chosen by type: isSpecialComicType is checked first, then isValidComicType,
    // and any other type gets the comic detail page.
    if (ComicInfoWrapper.isSpecialComicType(paramInt))
      str1 = VipComicUrlHelper.getUrl("comicDetailNovel");
    else if (ComicInfoWrapper.isValidComicType(paramInt))
      str1 = VipComicUrlHelper.getUrl("comicDetailVideo");
    else
      str1 = VipComicUrlHelper.getUrl("comicDetailComic");
    String str4;
    // The action parameter is appended only when it is non-empty. The other query parameters are
    // the same in both branches.
    if (!TextUtils.isEmpty(paramString3))
      str4 = HtmlOffline.appendParams(str1, "_bid=354&ADTAG=comic.plugin.fav&_cwv=1&id=" + paramString1 + "&pos=" + paramString2 + "&isOpenDetailFromRead=" + paramBoolean2 + "&action=" + paramString3);
    else
      str4 = HtmlOffline.appendParams(str1, "_bid=354&ADTAG=comic.plugin.fav&_cwv=1&id=" + paramString1 + "&pos=" + paramString2 + "&isOpenDetailFromRead=" + paramBoolean2);
    if (QLog.isColorLevel())
      QLog.d(tag, QLog.CLR, "Detail URL: " + str4);
    Intent localIntent = new Intent(paramActivity, VipComicWebViewHelper.getWebActivityClass());
    localIntent.putExtra("url", str4);
    localIntent.putExtra("", paramBoolean1);
    localIntent.putExtra("startOpenPageTime", System.currentTimeMillis());
    paramActivity.startActivity(localIntent);
  }

  /**
   * Opens the detail page with both flags false and no action.
   */
  public static void openComicDetailSimple(Activity paramActivity, String paramString1, String paramString2, int paramInt)
  {
    openComicDetail(paramActivity, paramString1, paramString2, paramInt, false, null, false);
  }

  /**
   * paramString1 goes into the page URL as pos, and paramString2 is passed as the activity's
   * leftViewText extra.
   */
  public static void openFavPictures(Activity paramActivity, String paramString1, String paramString2)
  {
    if (paramActivity == null)
      return;
    String str = HtmlOffline.appendParams(VipComicUrlHelper.getUrl("comicFavPictures"), "_bid=354&pos=" + paramString1);
    Intent localIntent = new Intent(paramActivity, VipComicWebViewHelper.getWebActivityClass());
    localIntent.putExtra("url", str);
    localIntent.putExtra("leftViewText", paramString2);
    localIntent.putExtra("startOpenPageTime", System.currentTimeMillis());
    paramActivity.startActivity(localIntent);
  }

  public static void openUrl(Activity paramActivity, String paramString)
  {
    // An empty URL does nothing. Otherwise the URL is opened as given in the plugin's web
    // activity.
    if (TextUtils.isEmpty(paramString))
      return;
    Intent localIntent = new Intent(paramActivity, VipComicWebViewHelper.getWebActivityClass());
    localIntent.putExtra("url", paramString);
    localIntent.putExtra("startOpenPageTime", System.currentTimeMillis());
    paramActivity.startActivity(localIntent);
  }

  private static void putComicPosition(String paramString, int paramInt)
  {
    if (paramString == null)
      return;
    // A later put with the same key overwrites the stored position.
    comicPositionCache.put(paramString, Integer.valueOf(paramInt));
  }

  /**
   * Returns -1 for a null key or a key never stored.
   */
  public static int getComicPosition(String paramString)
  {
    if (paramString == null)
      return -1;
    Integer localInteger = (Integer)comicPositionCache.get(paramString);
    if (localInteger == null)
      return -1;
    return localInteger.intValue();
  }

  /**
   * Offline, this always returns true. Online, a set reconnect flag on the runtime clears the id
   * list, the pending flag and the runtime flag, and returns false. Otherwise an empty id returns
   * reconnectPending, and a comic id returns true only when addReconnectComicId recorded it.
   */
  public boolean isReconnectNeeded(String paramString)
  {
    boolean bool = true;
    if (NetworkUtil.isNetworkAvailable(BaseApplicationImpl.getContext()))
    {
      if ((this.pluginRuntime != null) && (this.pluginRuntime.isNewWorkReconect))
      {
        if (reconnectComicIds != null)
          reconnectComicIds.clear();
        reconnectPending = false;
        this.pluginRuntime.isNewWorkReconect = false;
        bool = false;
      }
      else if (TextUtils.isEmpty(paramString))
      {
        bool = reconnectPending;
      }
      else if ((reconnectComicIds == null) || (!reconnectComicIds.contains(paramString)))
      {
        bool = false;
      }
    }
    return bool;
  }

  public void setReconnectPending(boolean paramBoolean)
  {
    reconnectPending = paramBoolean;
  }

  public void addReconnectComicId(String paramString)
  {
    // Adds an id only once, so the list holds no duplicates.
    if ((reconnectComicIds != null) && (!reconnectComicIds.contains(paramString)))
      reconnectComicIds.add(paramString);
  }

  /**
   * Nothing runs until the Observable is subscribed, and each subscription runs ComicOnSubscribe
   * again on the computation scheduler. getComicRecommendPageInfo, getComicIPSiteInfo and
   * requestAdData below follow the same pattern.
   */
  public Observable observeComic(String paramString)
  {
    return Observable.create(new ComicOnSubscribe(this, paramString)).subscribeOn(Schedulers.computation());
  }

  public Observable getComicRecommendPageInfo(String paramString)
  {
    return Observable.create(new RecommendPageInfoOnSubscribe(this, paramString)).subscribeOn(Schedulers.computation());
  }

  public Observable getComicIPSiteInfo(String paramString)
  {
    return Observable.create(new IPSiteInfoOnSubscribe(this, paramString)).subscribeOn(Schedulers.computation());
  }

  public Observable requestAdData(boolean paramBoolean, String paramString1, String paramString2)
  {
    return Observable.create(new AdDataOnSubscribe(this, paramBoolean, paramString1, paramString2)).subscribeOn(Schedulers.computation());
  }

  /**
   * The checks in loadSections, requestSection and requestSectionRangeWithOptions call it
   * synchronously on the calling thread, and the posted tasks receive it to report their results.
   */
  public static abstract interface OnComicListener
  {
    public abstract void onComicLoaded(Comic paramComic, int paramInt);

    public abstract void onComicSectionLoaded(String paramString1, String paramString2, Comic paramComic, List<ComicSectionPicInfo> paramList);

    public abstract void onPicInfoLoaded(List<ComicSectionPicInfo> paramList, String paramString1, String paramString2);

    public abstract void onVideoInfoLoaded(List<VipComicVideoInfo> paramList, String paramString1, String paramString2);
  }

  /**
   * Carries an optional payload in mInfo alongside the message. The one-argument constructor
   * leaves mInfo null.
   */
  public static class ComicRecommendPageInfoException extends Exception
  {
    public Object mInfo;

    public ComicRecommendPageInfoException(String paramString)
    {
      this(paramString, null);
    }

    public ComicRecommendPageInfoException(String paramString, Object paramObject)
    {
      super(paramString);
      this.mInfo = paramObject;
    }
  }

  /**
   * Same shape as ComicRecommendPageInfoException, but with only the two-argument constructor, so
   * a payload is always passed, even if null.
   */
  public static class ComicIPSiteInfoException extends Exception
  {
    public Object mInfo;

    public ComicIPSiteInfoException(String paramString, Object paramObject)
    {
      super(paramString);
      this.mInfo = paramObject;
    }
  }
}
