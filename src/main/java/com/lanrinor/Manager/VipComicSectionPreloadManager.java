package com.lanrinor.Manager;

import android.os.Bundle;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.listeners.IRequestComicAndSectionsListener;
import com.lanrinor.activity.reader.listeners.IRequestPayedSectionsListener;
import com.lanrinor.activity.reader.listeners.IRequestPicInfoListener;
import com.lanrinor.activity.reader.listeners.IRequestPicsListener;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicReadTaskListener;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.VipComicBuyReqInfo;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mqq.manager.Manager;

import unnamed.PayedSectionsObserver;
import unnamed.PicInfoRequestListener;
import unnamed.PicsChangedRequestListener;
import unnamed.PicsRequestListener;
import unnamed.SectionPreloadListener;

public class VipComicSectionPreloadManager
  implements Manager
{
  private VipComicBarrageManager barrageManager;
  private VipComicManager comicManager;
  private VipComicDownloader downloader;
  public int loadedCount = 0;

  public VipComicBusinessObserver payedObserver = new PayedSectionsObserver(this);
  private IRequestPayedSectionsListener payedSectionsListener;
  private VipComicPluginRuntime pluginRuntime;
  public int pendingCount = 0;
  public static int preSectionNum = 3;
  public static int postSectionNum = 3;
  public int sectionLoadedCount = 0;
  public int sectionPendingCount = 0;

  public static VipComicBarrageManager getBarrageManager(VipComicSectionPreloadManager manager)
  {
    return manager.barrageManager;
  }

  public static IRequestPayedSectionsListener getPayedSectionsListener(VipComicSectionPreloadManager manager)
  {
    return manager.payedSectionsListener;
  }

  public static VipComicPluginRuntime getPluginRuntime(VipComicSectionPreloadManager manager)
  {
    return manager.pluginRuntime;
  }

  public static VipComicDownloader getDownloader(VipComicSectionPreloadManager manager)
  {
    return manager.downloader;
  }

  public VipComicSectionPreloadManager(VipComicPluginRuntime runtime)
  {
    this.pluginRuntime = runtime;
    this.comicManager = ((VipComicManager)runtime.getManager(8));
    this.downloader = VipComicDownloader.getInstance();
    this.barrageManager = ((VipComicBarrageManager)VipComicPluginManager.getInstance().getRuntime().getManager(12));
  }

  /**
   * Indices are passed one-based: section indices 2..4 with current 3 become 3..5 with 4. The
   * counter array and list are shared state for the listener across callbacks.
   */
  public void requestComicAndSections(Object requestTag, int startIndex, int endIndex, IRequestComicAndSectionsListener listener, int currentIndex, boolean isCurrentRequest, boolean nearbyOnly)
  {
    int[] counter = { 0 };
    ArrayList sections = new ArrayList();
    this.comicManager.loadSections(requestTag, this.pluginRuntime.getCurrentAccountUin(), startIndex + 1, endIndex + 1, true, currentIndex + 1, nearbyOnly, new SectionPreloadListener(this, counter, sections, listener, isCurrentRequest));
  }

  public void requestPicInfo(String comicId, String sectionId, Boolean flag, boolean refresh, IRequestPicInfoListener listener)
  {
    this.comicManager.requestSection(comicId, sectionId, flag.booleanValue(), refresh, new PicInfoRequestListener(this, listener));
  }

  public void requestSections(VipComicReadingState readingState, IRequestComicAndSectionsListener listener, boolean nearbyOnly)
  {
    int current = readingState.currentSectionIndex;
    int size = readingState.sectionIds.size();
    int start;
    int end;
    if (nearbyOnly)
    {
      // Nearby mode widens by one section on each side only where that neighbour can be preloaded;
      // otherwise the window is three sections each way, clamped to the list bounds, e.g. current
      // 1 of 10 gives 0..4.
      start = (current > 0) && (readingState.isSectionReadableAt(current - 1)) ? current - 1 : current;
      end = (current + 1 < size) && (readingState.isSectionReadableAt(current + 1)) ? current + 1 : current;
    }
    else
    {
      start = current - 3 < 0 ? 0 : current - 3;
      end = current + 3 >= size ? size - 1 : current + 3;
    }
    requestComicAndSections(readingState.comicId, start, end, listener, current, true, nearbyOnly);
  }

  public void requestPrevSections(VipComicReadingState readingState, int index, boolean nearbyOnly, IRequestComicAndSectionsListener listener)
  {
    // Only preloads backwards when index is within one section ahead of, or anywhere behind, the
    // current section and has a predecessor; requests up to three sections before index.
    if ((readingState.currentSectionIndex - index < 2) && (index >= 1))
    {
      int end = index - 1;
      int start = index - 3 < 0 ? 0 : index - 3;
      requestComicAndSections(readingState.comicId, start, end, listener, readingState.currentSectionIndex, false, nearbyOnly);
    }
  }

  public void requestNextSections(VipComicReadingState readingState, int index, boolean nearbyOnly, IRequestComicAndSectionsListener listener)
  {
    int distance = index - readingState.currentSectionIndex;
    int size = readingState.sectionIds.size();
    // Mirror of requestPrevSections: up to three sections after index, clamped to the last one,
    // while index is less than two ahead of the current section.
    if ((distance < 2) && (index < size - 1))
    {
      int start = index + 1;
      int end = index + 3 >= size ? size - 1 : index + 3;
      requestComicAndSections(readingState.comicId, start, end, listener, readingState.currentSectionIndex, false, nearbyOnly);
    }
  }

  /**
   * Loads the current picture, then its successor, then its predecessor, crossing into the
   * neighbouring sections' lists at either end. If nothing can be loaded, the listener is told at
   * once.
   */
  public void preloadPics(VipComicReadingState readingState, IRequestPicsListener listener)
  {
    this.loadedCount = 0;
    // Reset to one here; loadPics overwrites it with the real count when mode is 3 and something
    // is queued.
    this.pendingCount = 1;
    int index = readingState.currentPicIndex;
    List picList = readingState.currentPicInfoList;
    List prevSectionPics = readingState.prevPicInfoList;
    List nextSectionPics = readingState.nextPicInfoList;
    LinkedList loadList = new LinkedList();
    // Throws if currentPicIndex is out of range of comicPicInfoList; a null list is not checked
    // here.
    ComicSectionPicInfo currentPic = (ComicSectionPicInfo)picList.get(index);
    loadList.add(currentPic);
    if (index < -1 + picList.size())
      loadList.add(picList.get(index + 1));
    else if ((nextSectionPics != null) && (nextSectionPics.size() > 0))
      loadList.add(nextSectionPics.get(0));
    if (index > 0)
    {
      index--;
      loadList.add(picList.get(index));
    }
    else if ((prevSectionPics != null) && (prevSectionPics.size() > 0))
    {
      loadList.add(prevSectionPics.get(-1 + prevSectionPics.size()));
    }
    if ((!loadPics(readingState, 3, loadList, new PicsRequestListener(this, listener, currentPic))) && (listener != null))
      listener.onPicsLoaded();
  }

  public void preloadPicsAtSectionChanged(VipComicReadingState readingState, IRequestPicsListener listener)
  {
    this.sectionLoadedCount = 0;
    this.sectionPendingCount = 0;
    List picList = readingState.currentPicInfoList;
    if (picList == null)
    {
      if (QLog.isColorLevel())
        QLog.i("VipComicSectionPreloadManager", QLog.CLR, "preloadPicsAtSectionChanged comicPicInfoList is null");
      return;
    }
    LinkedList loadList = new LinkedList();
    ComicSectionPicInfo currentPic = (ComicSectionPicInfo)picList.get(readingState.currentPicIndex);
    // Only pictures without a live bitmap are queued; contains() prevents the current picture from
    // being added twice.
    if ((currentPic.bitmap == null) || (currentPic.bitmap.isRecycled()))
      loadList.add(currentPic);
    if (picList.size() < 2)
    {
      for (ComicSectionPicInfo picInfo : (List<ComicSectionPicInfo>)picList)
      {
        if (((picInfo.bitmap != null) && (!picInfo.bitmap.isRecycled())) || (loadList.contains(picInfo)))
          continue;
        loadList.add(picInfo);
      }
    }
    else
    {
      // only the first two pictures of the section are preloaded
      for (int i = 0; i < 2; i++)
      {
        ComicSectionPicInfo picInfo = (ComicSectionPicInfo)picList.get(i);
        if (((picInfo.bitmap == null) || (picInfo.bitmap.isRecycled())) && (!loadList.contains(picInfo)))
          loadList.add(picInfo);
      }
    }
    // Note the listener is not notified when the listener is null; otherwise, if loadList is
    // empty or every queued picture belongs to an unpaid section, the listener is told at once.
    if (((loadList.size() == 0) || (!loadPics(readingState, 2, loadList, new PicsChangedRequestListener(this, currentPic, listener)))) && (listener != null))
      listener.onPicsLoaded();
  }

  public void preloadNearbyPics(VipComicReadingState readingState, ComicSectionPicInfo picInfo, int index, List picList, VipComicReadTaskListener listener, int mode)
  {
    if ((picInfo == null) || (picList == null) || (index >= picList.size()))
      return;
    LinkedList loadList = new LinkedList();
    loadList.add(picInfo);
    // Mode 2 reads forward: next, previous, then up to two more ahead. Other modes read backward:
    // next, previous, then up to two more behind; e.g. index 2 adds only picture 0 since picture 1
    // is already the previous one.
    if (mode == 2)
    {
      if (index < -1 + picList.size())
        loadList.add(picList.get(index + 1));
      if (index > 0)
        loadList.add(picList.get(index - 1));
      // With exactly two pictures left after index, both are taken; with one left, it was already
      // added as the next picture.
      if (index < -3 + picList.size())
      {
        loadList.add(picList.get(index + 2));
        loadList.add(picList.get(index + 3));
      }
      else if (index < -2 + picList.size())
      {
        for (int i = index + 2; i < picList.size(); i++)
          loadList.add(picList.get(i));
      }
    }
    else
    {
      if (index < -1 + picList.size())
        loadList.add(picList.get(index + 1));
      if (index > 0)
        loadList.add(picList.get(index - 1));
      if (index > 2)
      {
        loadList.add(picList.get(index - 2));
        loadList.add(picList.get(index - 3));
      }
      else if (index == 2)
      {
        loadList.add(picList.get(0));
      }
    }
    if (loadList.size() > 0)
      loadPics(readingState, 1, loadList, listener);
  }

  public void preloadPicsAtPagerChanged(VipComicBaseReadingActivity activity, ComicSectionPicInfo picInfo, VipComicReadTaskListener listener)
  {
    List picList = activity.mReadingState.currentPicInfoList;
    if (picList == null)
    {
      if (QLog.isColorLevel())
        QLog.i("VipComicSectionPreloadManager", QLog.CLR, "preloadPicsAtPagerChanged comicPicInfoList is null");
      return;
    }
    // Ignores pictures from another section than the loaded list, since their index would not
    // match this list.
    if (!picInfo.sectionId.equals(((ComicSectionPicInfo)picList.get(0)).sectionId))
      return;
    int index = picInfo.index;
    LinkedList loadList = new LinkedList();
    loadList.add(picInfo);
    ComicSectionPicInfo nextPic;
    if (index < -1 + picList.size())
      nextPic = (ComicSectionPicInfo)picList.get(index + 1);
    else if ((activity.mReadingState.nextPicInfoList != null) && (activity.mReadingState.nextPicInfoList.size() > 0))
      nextPic = activity.mReadingState.nextPicInfoList.get(0);
    else
      nextPic = null;
    if (nextPic != null)
      loadList.add(nextPic);
    ComicSectionPicInfo prevPic;
    if (index > 0)
      prevPic = (ComicSectionPicInfo)picList.get(index - 1);
    else if ((activity.mReadingState.prevPicInfoList != null) && (activity.mReadingState.prevPicInfoList.size() > 0))
      prevPic = activity.mReadingState.prevPicInfoList.get(-1 + activity.mReadingState.prevPicInfoList.size());
    else
      prevPic = null;
    if (prevPic != null)
      loadList.add(prevPic);
    if (loadList.size() > 0)
      loadPics(activity.mReadingState, 0, loadList, listener);
  }

  public void requestPayedSections(String comicId, IRequestPayedSectionsListener listener, Bundle bundle)
  {
    // Only one listener is held; a second request replaces the first. The observer is added on
    // every call.
    this.payedSectionsListener = listener;
    ArrayList buyReqInfos = new ArrayList();
    buyReqInfos.add(new VipComicBuyReqInfo(comicId, null));
    this.pluginRuntime.addObserver(this.payedObserver);
    this.comicManager.queryUserBuyInfoWithExtras(buyReqInfos, bundle);
  }

  /**
   * Pictures whose section is unknown are also loaded; only a known section with a nonzero payFlag
   * is skipped. Returns whether a download was started.
   */
  public void preloadPic(ComicSectionPicInfo picInfo, VipComicReadTaskListener listener)
  {
    LinkedList picInfos = new LinkedList();
    picInfos.add(picInfo);
    this.downloader.downloadPics(picInfos, listener, false);
  }

  public boolean loadPics(VipComicReadingState readingState, int mode, LinkedList picInfos, VipComicReadTaskListener listener)
  {
    boolean started = false;
    LinkedList loadList = new LinkedList();
    for (ComicSectionPicInfo picInfo : (LinkedList<ComicSectionPicInfo>)picInfos)
    {
      ComicSection section = readingState.getSectionById(picInfo.sectionId);
      // skip pictures of sections that still need to be paid for
      if (((section != null) && (section.payFlag == 0)) || (section == null))
        loadList.add(picInfo);
    }
    if (loadList.size() > 0)
    {
      // Only modes 3 and 2 set the pending counts that the preload listeners compare against;
      // modes 0 and 1 leave them untouched.
      if ((mode == 3) || (mode == 2))
      {
        this.sectionPendingCount = loadList.size();
        this.pendingCount = loadList.size();
      }
      this.downloader.downloadPics(loadList, listener, false);
      started = true;
    }
    return started;
  }

  @Override
  public void onDestroy()
  {
  }

}
