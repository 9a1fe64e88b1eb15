/*
 * Holds the reading state of one comic and broadcasts each change to Observers as an Object[] of
 * an Integer code and an Object[] of arguments. The state covers the ordered section id list with
 * its lookup maps, the previous, current and next section with their picture lists, the picture
 * position, timing figures, and load flags. Start-up goes through startUp, which hands this object
 * to ComicReadStartUpDirector; checkComicValid, updateSectionIndex and applySectionList then fill
 * the maps and the current section, and onPicListLoaded preloads the first picture. Neighbour
 * reads go through getPre/NextSectionData, which either reuse the held neighbour via
 * handleSectionData or call requestSectionFromSso. switchSection rotates the three slots and posts
 * main-looper messages (what 0 to 3) that refill the emptied slot. ComicSection.sectionIndex is
 * 1-based, while every index kept here, including the sectionsByIndex keys, is 0-based.
 */
package com.lanrinor.activity.reader;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lanrinor.Manager.VipComicBarrageManager;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.Manager.VipComicSectionPreloadManager;
import com.lanrinor.activity.reader.listeners.IRequestComicAndSectionsListener;
import com.lanrinor.activity.reader.listeners.IRequestSectionsDataListener;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector$QueryComicAndSectionListInfoException;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicRecommendPageInfo;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.DownloadHistory;
import com.lanrinor.entity.SectionPermissonByUser;
import com.lanrinor.utils.VipComicReadTimeRptHelper;
import com.lanrinor.widget.ComicGifImage;
import com.lanrinor.widget.reader.VipComicAdHelper;
import com.lanrinor.widget.reader.VipComicAdHelper$AdData;
import com.tencent.mobileqq.data.VipIPSiteInfo;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.VipUtils;
import com.tencent.mobileqq.vas.VasMonitorHandler;
import com.tencent.mobileqq.vaswebviewplugin.VasWebviewUtil;
import com.tencent.qphone.base.util.QLog;
import com.tencent.util.WeakReferenceHandler;

import cooperation.comic.VipComicHelper;
import cooperation.comic.VipComicReportUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdDataSubscriber;
import unnamed.ComicAndSectionsListener;
import unnamed.CurrentSectionPicListener;
import unnamed.IpSiteSubscriber;
import unnamed.NextSectionLoadCallback;
import unnamed.NextSectionPicListener;
import unnamed.PrevSectionLoadCallback;
import unnamed.PreloadFirstPicListener;
import unnamed.ReaderPicInfoListener;
import unnamed.RecommendPageSubscriber;
import unnamed.SectionFetchCallback;
import unnamed.SectionLoadCallback;
import unnamed.SectionPicRequestListener;

public class VipComicReadingState extends Observable
  implements Handler.Callback
{
  /**
   * Receives a section id from handleSectionData when autoPaying is on and a buyable section is
   * not yet marked with payFlag 2 or 3.
   */
  public VipComicSectionAutoPayingDispacher autoPayingDispatcher;
  public ComicReadStartUpDirector startUpDirector;
  private Comic comic;
  public ComicRecommendPageInfo mComicRecommendPageInfo;
  public VipIPSiteInfo mComicIPSiteInfo;
  public List<ComicSectionPicInfo> currentPicInfoList;
  private ComicSection currentSection;
  public boolean isFreeSection;
  public volatile boolean isLoading;
  public volatile boolean currentPicHasAd;
  /**
   * Section id to in-flight flag; updateAd sets it after sending an ad request so that later calls
   * for the same section do not request again.
   */
  private final Map<String, Boolean> adLoadingMap = new ConcurrentHashMap();
  public boolean autoPaying;
  public String comicId;
  public String currentPicId;
  /**
   * -1 until a picture is chosen; setCurrentPicIndex counts a read picture whenever this value
   * changes.
   */
  public int currentPicIndex = -1;
  /**
   * 0-based position in sectionIds; -1 until updateSectionIndex or applySectionList resolves it.
   */
  public int currentSectionIndex = -1;
  public int firstSectionIndex = -1;
  public Bitmap loadingBitmap;
  public int loadState;
  /**
   * Copied onto the current section in applySectionList; when it is 0, an unreadable current
   * section is marked 1 or reported with code 12.
   */
  public int payFlag;
  /**
   * Passed to the preload manager for what 2 and 3 messages; onDestroy sets it to null.
   */
  IRequestComicAndSectionsListener comicAndSectionsListener = new ComicAndSectionsListener(this);
  /**
   * Last section index counted by updateAd, so each section entered adds to sectionReadCount only
   * once in a row.
   */
  public int lastAdSectionIndex = -1;
  /**
   * Highest section index reached; starts at the opening section and is raised only by forward
   * switches.
   */
  public int lastSectionIndex = -1;
  /**
   * Guards loadComicRecommend; check and set happen under a lock on this object, and no method
   * here clears it.
   */
  public AtomicBoolean recommendLoading = new AtomicBoolean(false);
  public AtomicBoolean ipSiteLoading = new AtomicBoolean(false);
  public List<ComicSectionPicInfo> nextPicInfoList;
  public List<ComicSectionPicInfo> prevPicInfoList;
  public String requestSectionId;
  /**
   * Picture lists keyed by section id; switchSection reads neighbours from it, and onDestroy
   * clears it.
   */
  private ConcurrentHashMap<String, List<ComicSectionPicInfo>> sectionPicCache = new ConcurrentHashMap();
  public int sectionReadCount;
  /**
   * Ordered ids; a section's position here is its 0-based index, so sectionIndex n is at n - 1.
   */
  public List<String> sectionIds = new ArrayList();
  public ArrayMap<String, Integer> sectionIdToIndex = new ArrayMap();
  /**
   * Keyed by ComicSection.sectionIndex - 1, so the keys match positions in sectionIds.
   */
  public SparseArray<ComicSection> sectionsByIndex = new SparseArray();
  private boolean openReportSkipped;
  public ArrayMap<String, Integer> prefetchIndexMap = new ArrayMap();
  public int pictureReadCount;
  public int readPicCount;
  public ComicSection nextSection;
  public ComicSection prevSection;
  /**
   * Looked up once at construction through the plugin runtime, so the runtime must exist before
   * this object is built.
   */
  private VipComicManager comicManager = (VipComicManager)VipComicPluginManager.getInstance().getRuntime().getManager(8);
  /**
   * Start of the open_reader timeline; reportFirstPicShown subtracts it from requestSentTime and
   * pageShowTime, which are elapsedRealtime values, so it must be set on the same clock.
   */
  public long openReaderBeginTime;
  public long requestSentTime;
  public long picsStartTime;
  public long picDownloadTime;
  /**
   * Set once, in reportFirstPicShown; any value above 0 stops later first-picture reports.
   */
  public long pageShowTime;
  public VipComicSectionPreloadManager preloadManager = (VipComicSectionPreloadManager)VipComicPluginManager.getInstance().getRuntime().getManager(10);
  public ComicGifImage gifImage;
  public ComicGifImage nextGifImage;
  public long picLoadEndTime;
  public int ssoTime;
  public int picTime;
  public long timeCostBase;
  public int totalConsumedTime;
  /**
   * Wall-clock time of startUp; onPicListLoaded subtracts it from currentTimeMillis to get
   * ssoTime.
   */
  public long startTimeMillis;
  /**
   * Section ids that isSectionReadable accepts whatever their permission bits are.
   */
  public LinkedList<String> freeSectionIds = new LinkedList();
  /**
   * Per-user permission by section id; when present it replaces the section's own permission bits
   * in isSectionReadable and isSectionBuyable.
   */
  public Map<String, SectionPermissonByUser> sectionPermissions = new ConcurrentHashMap();
  public boolean hasPendingReport;
  public boolean showTip;
  public String extraInfo;
  public boolean payListReady;
  /**
   * Runs handleMessage on the main thread, so refill and preload work posted by switchSection runs
   * after the switch returns.
   */
  public Handler handler = new WeakReferenceHandler(Looper.getMainLooper(), this);
  /**
   * When false, reportReadProgress never sends code 18.
   */
  public boolean readReportEnabled = true;
  public int orientation;
  public LinkedList<String> paidSectionIds = new LinkedList();
  public boolean switchFlag;
  public boolean vipComic;
  public boolean mobileNetworkTipShown;
  public int readMode;
  public boolean picInfoOption;
  public String firstPicId;
  public Bitmap firstPicBitmap;
  public ComicGifImage firstPicGif;
  
  /**
   * Returns the live map rather than a copy, so changes by the caller affect this instance's
   * cache.
   */
  public static ConcurrentHashMap<String, List<ComicSectionPicInfo>> getSectionPicCache(VipComicReadingState paramVipComicReadingState)
  {
    return paramVipComicReadingState.sectionPicCache;
  }
  
  public static Map<String, Boolean> getAdLoadingMap(VipComicReadingState paramVipComicReadingState)
  {
    return paramVipComicReadingState.adLoadingMap;
  }
  
  /**
   * Observable.setChanged is protected, so this static lets code outside the subclass set the flag
   * before calling the public notifyObservers.
   */
  public static void markChanged(VipComicReadingState paramVipComicReadingState)
  {
    paramVipComicReadingState.setChanged();
  }
  
  /**
   * Static bridge to the private handleSectionData, with the same arguments in the same order.
   */
  public static void loadSectionData(VipComicReadingState paramVipComicReadingState, int paramInt, RequestConfig paramRequestConfig, IRequestSectionsDataListener paramIRequestSectionsDataListener, boolean paramBoolean1, boolean paramBoolean2)
  {
    paramVipComicReadingState.handleSectionData(paramInt, paramRequestConfig, paramIRequestSectionsDataListener, paramBoolean1, paramBoolean2);
  }
  
  /**
   * Runs the first-picture report before the code 9 notification, so observers of code 9 already
   * see pageShowTime set.
   */
  public void notifyPicReady(ComicSectionPicInfo paramComicSectionPicInfo)
  {
    reportFirstPicShown(paramComicSectionPicInfo);
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(9), new Object[] { paramComicSectionPicInfo } });
  }
  
  /**
   * Records the first-picture timeline once and always ends with code 20. With open 1000, request
   * sent 1200, pics start 1500, download 1800 and show 2000, the stages are 200|300|300|200 and
   * the total is 1000.
   */
  public void reportFirstPicShown(ComicSectionPicInfo paramComicSectionPicInfo)
  {
    if ((paramComicSectionPicInfo == null) || (this.pageShowTime > 0L)) {
      return;
    }
    // A picture with no download time counts as downloaded at picsStartTime, which makes its
    // download stage 0.
    if (paramComicSectionPicInfo.mDownloadTime <= 0L) {
      this.picDownloadTime = this.picsStartTime;
    } else {
      this.picDownloadTime = paramComicSectionPicInfo.mDownloadTime;
    }
    this.pageShowTime = SystemClock.elapsedRealtime();
    if (!this.openReportSkipped)
    {
      // Each stage is a long difference of clock readings cast to int milliseconds.
      int i = (int)(this.requestSentTime - this.openReaderBeginTime);
      int j = (int)(this.picsStartTime - this.requestSentTime);
      int m = (int)(this.picDownloadTime - this.picsStartTime);
      int n = (int)(this.pageShowTime - this.picDownloadTime);
      int k = (int)(this.pageShowTime - this.openReaderBeginTime);
      // The report key joins comic id, requested section id, picture id, device model and OS
      // release with underscores.
      String str3 = this.comicId + "_" + this.requestSectionId + "_" + paramComicSectionPicInfo.picId + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
      VasWebviewUtil.reportVasStatus("lanrinor", "open_reader", str3, i, j, m, n, VipComicHelper.reportFrom, Build.MANUFACTURER);
      if (QLog.isColorLevel())
      {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("[open_reader] show first picture ");
        localStringBuilder.append(paramComicSectionPicInfo.picId);
        localStringBuilder.append("; Cost: ");
        localStringBuilder.append(i);
        localStringBuilder.append("|");
        localStringBuilder.append(j);
        localStringBuilder.append("|");
        localStringBuilder.append(m);
        localStringBuilder.append("|");
        localStringBuilder.append(n);
        localStringBuilder.append("; Total: ");
        localStringBuilder.append(k);
        QLog.d("VipComicReadingState", QLog.CLR, localStringBuilder.toString());
      }
    }
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(20), new Object[0] });
  }
  
  /**
   * Suppresses only the open_reader statistics; reportFirstPicShown still sets pageShowTime and
   * sends code 20.
   */
  public void skipOpenReport()
  {
    if (QLog.isColorLevel()) {
      QLog.d("VipComicReadingState", QLog.CLR, "[open_reader] skip report");
    }
    this.openReportSkipped = true;
  }
  
  public void notifyPicChanged(ComicSectionPicInfo paramComicSectionPicInfo)
  {
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(13), new Object[] { paramComicSectionPicInfo } });
  }
  
  /**
   * Sends code 7 and then logs the timings that onPicListLoaded computed.
   */
  public void reportDataReady()
  {
    if (QLog.isColorLevel()) {
      QLog.d("VipComicReadingState", QLog.CLR, "[open_reader] send all data ready");
    }
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(7), new Object[0] });
    if (QLog.isColorLevel()) {
      QLog.i("dataTime", QLog.CLR, "totalConsumedTime = " + this.totalConsumedTime + " , ssoTime = " + this.ssoTime + " , picTime = " + this.picTime);
    }
  }
  
  /**
   * The director is created and started only once; isFreeSection is taken from whether the
   * requested section has download history with status 104.
   */
  public void startUp(VipComicPluginRuntime paramVipComicPluginRuntime, VipComicManager paramVipComicManager, VipComicBarrageManager paramVipComicBarrageManager)
  {
    this.startTimeMillis = System.currentTimeMillis();
    this.isFreeSection = isSectionDownloaded(this.requestSectionId);
    if (this.startUpDirector == null)
    {
      this.startUpDirector = new ComicReadStartUpDirector(paramVipComicPluginRuntime, paramVipComicManager, paramVipComicBarrageManager);
      this.startUpDirector.startLoading(this);
    }
  }
  
  /**
   * Has three outcomes: missing comic or id list gives code 14 through onError and false;
   * comicStatus 1 gives code 5 and false; otherwise the comic is stored and code 16 is sent.
   */
  public boolean checkComicValid(Comic paramComic)
  {
    if ((paramComic == null) || (paramComic.getSectionIdListAll() == null))
    {
      if (QLog.isColorLevel())
      {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("isValidComic : ");
        String str;
        if (paramComic == null) {
          str = "reqComic == null";
        } else {
          str = "reqComic.sectionIdListAll == null";
        }
        localStringBuilder.append(str);
        QLog.i("VipComicReadingState", QLog.CLR, localStringBuilder.toString());
      }
      StringBuilder localMessage = new StringBuilder();
      localMessage.append("req comicId: ");
      localMessage.append(this.comicId);
      localMessage.append("; req sectionId: ");
      localMessage.append(this.requestSectionId);
      // The message names the cause, so the error sent to observers says which part of the reply
      // was missing.
      if (paramComic == null)
      {
        localMessage.append("; msg: resp comic info is null");
      }
      else if ((paramComic.sectionIdListAll == null) || (paramComic.sectionIdListAll.isEmpty()))
      {
        localMessage.append("; msg: resp sectionId list is empty");
      }
      onError(new ComicReadStartUpDirector$QueryComicAndSectionListInfoException(localMessage.toString()));
      return false;
    }
    if (paramComic.comicStatus == 1)
    {
      if (QLog.isColorLevel()) {
        QLog.i("VipComicReadingState", QLog.CLR, "isValidComic : comic is downshelf");
      }
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(5), new Object[0] });
      return false;
    }
    // setComicInfo reports its own failure with code 10, so nothing more is sent here.
    if (!setComicInfo(paramComic)) {
      return false;
    }
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(16), new Object[0] });
    return true;
  }
  
  /**
   * Rebuilds id lookups from the stored comic and finds requestSectionId, which must be non-null.
   * It returns true only when the index did not change: from -1, an id found at 4 gives false, and
   * an absent id gives true with the index still -1.
   */
  public boolean updateSectionIndex()
  {
    boolean bool = false;
    Comic localComic = getComicInfo();
    if (localComic != null)
    {
      // getComicInfo sends code 10 when no comic is stored, and the method then returns false.
      this.sectionIds = localComic.getSectionIdListAll();
      if (this.sectionIds == null)
      {
        QLog.e("VipComicReadingState", QLog.USR, "sectionIdList is empty now! stack: " + QLog.getStackTraceString(new Throwable()));
        this.sectionIds = new ArrayList();
      }
      int j = this.currentSectionIndex;
      int m = this.sectionIds.size();
      for (int i = 0; i < m; i++)
      {
        // Entries are added but never removed, so ids from an earlier list stay mapped.
        this.sectionIdToIndex.put(this.sectionIds.get(i), Integer.valueOf(i));
        // Every match overwrites the index, so with duplicate ids the last position wins.
        if (this.requestSectionId.equals(this.sectionIds.get(i))) {
          this.currentSectionIndex = i;
        }
      }
      // The reading range starts as this single section; switchSection later raises
      // lastSectionIndex.
      this.firstSectionIndex = this.currentSectionIndex;
      this.lastSectionIndex = this.currentSectionIndex;
      if (j == this.currentSectionIndex) {
        bool = true;
      }
    }
    return bool;
  }
  
  /**
   * Stores sections under sectionIndex - 1 without changing the current, previous or next slot;
   * null or empty input is ignored.
   */
  public void cacheSections(List<ComicSection> paramList)
  {
    if ((paramList != null) && (paramList.size() > 0))
    {
      if (this.sectionsByIndex == null) {
        this.sectionsByIndex = new SparseArray();
      }
      for (ComicSection localComicSection : paramList) {
        this.sectionsByIndex.put(localComicSection.sectionIndex - 1, localComicSection);
      }
    }
  }
  
  /**
   * Stores the given sections and fills the current, previous and next slots by adjacency. With
   * currentSectionIndex 4 and sections numbered 4, 5 and 6, keys 3, 4 and 5 are stored and only 5
   * becomes current. It returns true only when a current section exists and was not blocked.
   */
  public boolean applySectionList(List<ComicSection> paramList)
  {
    boolean bool = false;
    if ((paramList != null) && (paramList.size() > 0))
    {
      if (this.sectionsByIndex == null) {
        this.sectionsByIndex = new SparseArray();
      }
      // With no resolved index, the first listed section becomes current and the bad index is
      // reported to the monitor with code "102".
      if (this.currentSectionIndex < 0)
      {
        this.currentSectionIndex = (paramList.get(0).sectionIndex - 1);
        VasMonitorHandler.report(null, "lanrinor_open_reader_fail", "102", "req comicId: " + this.comicId + "; req sectionId: " + this.requestSectionId + "; msg: invalid section index", null, 0.0F);
      }
      boolean bool1 = true;
      for (ComicSection localComicSection : paramList)
      {
        this.sectionsByIndex.put(localComicSection.sectionIndex - 1, localComicSection);
        int i = localComicSection.sectionIndex - 1;
        if (i == this.currentSectionIndex)
        {
          if (setCurrentSection(this.sectionsByIndex.get(i)))
          {
            ComicSection localCurrentSection = getCurrentSection();
            localCurrentSection.payFlag = this.payFlag;
            // Only an unset payFlag triggers the check: buyable sections get payFlag 1 and code 1,
            // others code 12, and either way the result is false.
            if ((!isSectionReadable(localCurrentSection)) && (this.payFlag == 0))
            {
              if (isSectionBuyable(localCurrentSection))
              {
                localCurrentSection.payFlag = 1;
                setChanged();
                notifyObservers(new Object[] { Integer.valueOf(1), new Object[] { null, Integer.valueOf(1) } });
              }
              else
              {
                setChanged();
                notifyObservers(new Object[] { Integer.valueOf(12), new Object[] { null, Integer.valueOf(1) } });
              }
              bool1 = false;
            }
          }
          else
          {
            onError(new ComicReadStartUpDirector$QueryComicAndSectionListInfoException("req comicId: " + this.comicId + "; req sectionId: " + this.requestSectionId + "; msg: current section info is null"));
            bool1 = false;
          }
        }
        else if (i == this.currentSectionIndex - 1)
        {
          this.prevSection = this.sectionsByIndex.get(i);
        }
        else if (i == this.currentSectionIndex + 1)
        {
          this.nextSection = this.sectionsByIndex.get(i);
        }
      }
      // currentSection is not reset first, so a current section from an earlier call also passes
      // this check.
      if (this.currentSection == null)
      {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("req comicId: ");
        localStringBuilder.append(this.comicId);
        localStringBuilder.append("; req sectionId: ");
        localStringBuilder.append(this.requestSectionId);
        localStringBuilder.append("; resp sectionIds: ");
        for (ComicSection localComicSection : paramList)
        {
          localStringBuilder.append(localComicSection.sectionId);
          localStringBuilder.append(" ");
        }
        localStringBuilder.append("; msg: no current section info");
        onError(new ComicReadStartUpDirector$QueryComicAndSectionListInfoException(localStringBuilder.toString()));
      }
      else
      {
        bool = bool1;
      }
    }
    else
    {
      onError(new ComicReadStartUpDirector$QueryComicAndSectionListInfoException("req comicId: " + this.comicId + "; req sectionId: " + this.requestSectionId + "; msg: section list is null"));
    }
    return bool;
  }
  
  /**
   * Without a per-user permission, a section passes on finished download (status 104), section
   * permission bit 0x1 or 0x2, or a free id. With a per-user permission, only finished download, a
   * free id or the user's bit 0x1 count.
   */
  public boolean isSectionReadable(ComicSection paramComicSection)
  {
    if (paramComicSection == null) {
      return false;
    }
    SectionPermissonByUser localSectionPermissonByUser = this.sectionPermissions.get(paramComicSection.sectionId);
    if (localSectionPermissonByUser != null)
    {
      if (QLog.isColorLevel()) {
        QLog.i("VipComicReadingState", QLog.CLR, paramComicSection.sectionIndex + " , sectionPermissonByUser = " + localSectionPermissonByUser);
      }
      return ((paramComicSection.isExistDownloadHistory) && (paramComicSection.downloadHistory != null) && (paramComicSection.downloadHistory.status == 104)) || ((this.freeSectionIds != null) && (this.freeSectionIds.contains(paramComicSection.sectionId))) || ((localSectionPermissonByUser.mPermission & 0x1) == 1);
    }
    if (QLog.isColorLevel())
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("话别ID ");
      localStringBuilder.append(paramComicSection.sectionId);
      localStringBuilder.append(", 话别索引 ");
      localStringBuilder.append(paramComicSection.sectionIndex);
      localStringBuilder.append(", 对应的用户身份相关的话别权限为null,但是该话别若是下载过的,那就没关系了");
      QLog.i("VipComicReadingState", QLog.CLR, localStringBuilder.toString());
    }
    if (((paramComicSection.isExistDownloadHistory) && (paramComicSection.downloadHistory != null) && (paramComicSection.downloadHistory.status == 104)) || ((paramComicSection.permission & 0x1) == 1) || ((paramComicSection.permission & 0x2) == 2) || ((this.freeSectionIds != null) && (this.freeSectionIds.contains(paramComicSection.sectionId)))) {
      return true;
    }
    return false;
  }
  
  /**
   * Buyable means per-user bit 0x4 when a per-user permission exists, otherwise section bit 0x10;
   * a per-user permission without 0x4 never falls back to the section's bits.
   */
  public boolean isSectionBuyable(ComicSection paramComicSection)
  {
    if (paramComicSection == null) {
      return false;
    }
    SectionPermissonByUser localSectionPermissonByUser = this.sectionPermissions.get(paramComicSection.sectionId);
    int i;
    if (localSectionPermissonByUser != null)
    {
      if ((localSectionPermissonByUser.mPermission & 0x4) == 4) {
        return true;
      }
    }
    else
    {
      if (QLog.isColorLevel())
      {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("话别ID ");
        localStringBuilder.append(paramComicSection.sectionId);
        localStringBuilder.append(", 话别索引 ");
        localStringBuilder.append(paramComicSection.sectionIndex);
        localStringBuilder.append(", 对应的用户身份相关的话别权限为null");
        QLog.i("VipComicReadingState", QLog.CLR, localStringBuilder.toString());
      }
      if ((paramComicSection.permission & 0x10) == 16) {
        i = 1;
      } else {
        i = 0;
      }
      if (i != 0) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Checks download history only, not permissions; the index must not be negative, since List.get
   * would throw.
   */
  public boolean isSectionReadableAt(int paramInt)
  {
    if ((this.sectionIds != null) && (paramInt < this.sectionIds.size())) {
      return isSectionDownloaded(this.sectionIds.get(paramInt));
    }
    return false;
  }
  
  /**
   * Queries the manager on every call for this comic, section and account uin; true only for
   * status 104.
   */
  public boolean isSectionDownloaded(String paramString)
  {
    DownloadHistory localDownloadHistory = this.comicManager.loadDownloadHistory(this.comicId, paramString, String.valueOf(VipComicPluginManager.getInstance().getRuntime().getLongAccountUin()));
    return (localDownloadHistory != null) && (localDownloadHistory.status == 104);
  }
  
  /**
   * Same status 104 test as isSectionDownloaded, but on the history already attached to the
   * section, with no manager lookup.
   */
  public boolean isSectionDownloadComplete(ComicSection paramComicSection)
  {
    return (paramComicSection != null) && (paramComicSection.isExistDownloadHistory) && (paramComicSection.downloadHistory != null) && (paramComicSection.downloadHistory.status == 104);
  }
  
  /**
   * A section the user may buy counts as readable only while autoPaying is on.
   */
  public boolean canReadSection(ComicSection paramComicSection)
  {
    return (paramComicSection != null) && ((isSectionReadable(paramComicSection)) || ((this.autoPaying) && (isSectionBuyable(paramComicSection))));
  }
  
  /**
   * Returns null when the id is unknown or its section has not been cached in sectionsByIndex yet.
   */
  public ComicSection getSectionById(String paramString)
  {
    ComicSection localComicSection = null;
    if (this.sectionIdToIndex.containsKey(paramString))
    {
      int i = this.sectionIdToIndex.get(paramString).intValue();
      localComicSection = this.sectionsByIndex.get(i);
    }
    return localComicSection;
  }
  
  /**
   * Smallest 0-based key, e.g. keys 3, 4 and 5 give 3; an empty cache gives 0.
   */
  public int getMinSectionIndex()
  {
    if ((this.sectionsByIndex == null) || (this.sectionsByIndex.size() == 0)) {
      return 0;
    }
    int i = 10000;
    for (int j = 0; j < this.sectionsByIndex.size(); j++) {
      if (this.sectionsByIndex.keyAt(j) < i) {
        i = this.sectionsByIndex.keyAt(j);
      }
    }
    return i;
  }
  
  /**
   * Largest key, e.g. keys 3, 4 and 5 give 5; an empty cache gives 0, the same as a cache holding
   * only key 0.
   */
  public int getMaxSectionIndex()
  {
    if ((this.sectionsByIndex == null) || (this.sectionsByIndex.size() == 0)) {
      return 0;
    }
    int j = 0;
    for (int k = 0; k < this.sectionsByIndex.size(); k++)
    {
      int i = j;
      if (this.sectionsByIndex.keyAt(k) > j) {
        i = this.sectionsByIndex.keyAt(k);
      }
      j = i;
    }
    return j;
  }
  
  /**
   * Needs a current section and a non-empty picture list; otherwise it sends code 10 and does
   * nothing else. On success it caches the list under requestSectionId, picks the starting
   * picture, preloads only that picture, and then reports data ready.
   */
  public void onPicListLoaded(Runnable paramRunnable)
  {
    if ((getCurrentSection() != null) && (this.currentPicInfoList != null) && (this.currentPicInfoList.size() > 0))
    {
      this.sectionPicCache.put(this.requestSectionId, this.currentPicInfoList);
      this.picLoadEndTime = System.currentTimeMillis();
      // ssoTime covers startUp to now on the wall clock; picTime is 0 here, so the total equals
      // ssoTime.
      this.ssoTime = ((int)(this.picLoadEndTime - this.startTimeMillis));
      this.picTime = 0;
      this.totalConsumedTime = this.ssoTime;
      for (ComicSectionPicInfo localComicSectionPicInfo : this.currentPicInfoList)
      {
        // currentPicId must be non-null; the matching picture's index field is used as the list
        // position.
        if (this.currentPicId.equals(localComicSectionPicInfo.picId))
        {
          setCurrentPicIndex(localComicSectionPicInfo.index);
          break;
        }
      }
      // An unknown picture id or an index outside the list falls back to the first picture and its
      // id.
      if ((this.currentPicIndex < 0) || (this.currentPicIndex >= this.currentPicInfoList.size()))
      {
        if (QLog.isColorLevel()) {
          QLog.i("VipComicReadingState", QLog.CLR, "invalid picId :" + this.currentPicId);
        }
        setCurrentPicIndex(0);
        this.currentPicId = this.currentPicInfoList.get(0).picId;
      }
      this.picsStartTime = SystemClock.elapsedRealtime();
      LinkedList localLinkedList = new LinkedList();
      localLinkedList.add(this.currentPicInfoList.get(this.currentPicIndex));
      // The runnable goes to PreloadFirstPicListener, so it belongs to the first picture's preload
      // and is not run here.
      this.preloadManager.loadPics(this, 0, localLinkedList, new PreloadFirstPicListener(this, paramRunnable));
      reportDataReady();
      VipUtils.reportEvent(null, "VIPCOMIC", "0X80053CA", "0X80053CA", 0, this.totalConsumedTime, new String[] { Integer.toString(this.ssoTime), Integer.toString(this.picTime), this.comicId, this.requestSectionId });
      return;
    }
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(10), new Object[0] });
    QLog.e("VipComicReadingState", QLog.USR, "currentSection or comicPicInfoList is null");
  }
  
  /**
   * Sends code 14 with the error and reports it to the monitor with code "101"; it does not clear
   * any state.
   */
  public void onError(Throwable paramThrowable)
  {
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(14), new Object[] { paramThrowable } });
    VasMonitorHandler.report(null, "lanrinor_open_reader_fail", "101", String.valueOf(paramThrowable), null, 0.0F);
  }
  
  /**
   * When the previous section has fewer than 2 pages and is not the first one, fetches picture
   * info for the section before it. A previous sectionIndex of 5 is list position 4, so position 3
   * is requested.
   */
  private void prefetchPrevSection()
  {
    if ((this.prevSection.pageCount < 2) && (this.prevSection.sectionIndex > 1))
    {
      String str = this.sectionIds.get(this.prevSection.sectionIndex - 2);
      this.preloadManager.requestPicInfo(this.comicId, str, Boolean.valueOf(false), this.isFreeSection, new ReaderPicInfoListener(this));
    }
  }
  
  /**
   * Type 0 checks that the previous slot is exactly current - 1 and type 1 that the next slot is
   * exactly current + 1; other types give false. The slot must be non-null, since it is read
   * without a check.
   */
  public boolean isAdjacentSectionReady(int paramInt)
  {
    if (paramInt != 1)
    {
      if (paramInt != 0) {
        return false;
      }
      if (this.prevSection.sectionIndex - 1 != this.currentSectionIndex - 1) {
        return false;
      }
    }
    else if (this.nextSection.sectionIndex - 1 != this.currentSectionIndex + 1)
    {
      return false;
    }
    return true;
  }
  
  public void getPreSectionData(RequestConfig paramRequestConfig, IRequestSectionsDataListener paramIRequestSectionsDataListener)
  {
    getPreSectionDataWithFlag(paramRequestConfig, paramIRequestSectionsDataListener, false);
  }
  
  /**
   * A true flag marks a preload: the out-of-range code 8 is skipped, and handleSectionData gets it
   * so that no pay prompt follows.
   */
  public void getPreSectionDataWithFlag(RequestConfig paramRequestConfig, IRequestSectionsDataListener paramIRequestSectionsDataListener, boolean paramBoolean)
  {
    if (QLog.isColorLevel())
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("getPreSectionData start, current section is ");
      localStringBuilder.append(this.currentSectionIndex);
      localStringBuilder.append(", total section count is ");
      localStringBuilder.append(this.sectionIds.size());
      QLog.d("VipComicReadingState", QLog.CLR, localStringBuilder.toString());
    }
    // Index 0 has no previous section, so it falls through to code 8 with 0.
    if ((this.currentSectionIndex > 0) && (this.currentSectionIndex < this.sectionIds.size()))
    {
      // Goes on only if the pay list is ready, the previous section is downloaded, or an adjacent
      // previous section with pictures is already held; otherwise code 3 with the listener.
      if ((this.payListReady) || (isSectionDownloaded(this.sectionIds.get(this.currentSectionIndex - 1))) || ((this.prevSection != null) && (this.prevPicInfoList != null) && (isAdjacentSectionReady(0))))
      {
        if ((this.prevSection != null) && (this.prevPicInfoList != null) && (isAdjacentSectionReady(0)))
        {
          // Config flag D skips the extra prefetch of the section before the previous one.
          if (!paramRequestConfig.getFlagD()) {
            prefetchPrevSection();
          }
          if (QLog.isColorLevel()) {
            QLog.d("VipComicReadingState", QLog.CLR, "getPreSectionData directly");
          }
          handleSectionData(0, paramRequestConfig, paramIRequestSectionsDataListener, false, paramBoolean);
          return;
        }
        if (QLog.isColorLevel()) {
          QLog.d("VipComicReadingState", QLog.CLR, "getPreSectionData from sso");
        }
        requestSectionFromSso(0, new PrevSectionLoadCallback(this, paramRequestConfig, paramIRequestSectionsDataListener, paramBoolean));
        return;
      }
      if (QLog.isColorLevel()) {
        QLog.d("VipComicReadingState", QLog.CLR, "pay list is not ready");
      }
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(3), new Object[] { paramIRequestSectionsDataListener } });
      return;
    }
    if (!paramBoolean)
    {
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(8), new Object[] { Integer.valueOf(0) } });
    }
  }
  
  public void getNextSectionData(RequestConfig paramRequestConfig, IRequestSectionsDataListener paramIRequestSectionsDataListener)
  {
    getNextSectionDataWithFlag(paramRequestConfig, paramIRequestSectionsDataListener, false);
  }
  
  public void getNextSectionDataWithFlag(RequestConfig paramRequestConfig, IRequestSectionsDataListener paramIRequestSectionsDataListener, boolean paramBoolean)
  {
    if (QLog.isColorLevel())
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("getNextSectionData start, current section is ");
      localStringBuilder.append(this.currentSectionIndex);
      localStringBuilder.append(", total section count is ");
      localStringBuilder.append(this.sectionIds.size());
      QLog.d("VipComicReadingState", QLog.CLR, localStringBuilder.toString());
    }
    // A free-section reading skips this bounds check; otherwise the last section or an unresolved
    // index ends with code 8 with 1, unless this is a preload.
    if ((!this.isFreeSection) && ((this.currentSectionIndex < 0) || (this.currentSectionIndex >= this.sectionIds.size() - 1)))
    {
      if (!paramBoolean)
      {
        setChanged();
        notifyObservers(new Object[] { Integer.valueOf(8), new Object[] { Integer.valueOf(1) } });
      }
      return;
    }
    if (!this.payListReady)
    {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicReadingState", QLog.CLR, "pay list is not ready");
      }
      // When the pay list is not ready, only a downloaded next section or an adjacent held one may
      // go on. The first test can only be true when isFreeSection let the bounds check pass.
      if ((this.currentSectionIndex >= this.sectionIds.size() - 1) || ((!isSectionDownloaded(this.sectionIds.get(this.currentSectionIndex + 1))) && ((this.nextSection == null) || (this.nextPicInfoList == null) || (!isAdjacentSectionReady(1)))))
      {
        setChanged();
        notifyObservers(new Object[] { Integer.valueOf(3), new Object[] { paramIRequestSectionsDataListener } });
        return;
      }
    }
    // A held, adjacent next section is served from memory; otherwise it is fetched and
    // NextSectionLoadCallback continues the flow.
    if ((this.nextSection != null) && (this.nextPicInfoList != null) && (isAdjacentSectionReady(1)))
    {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicReadingState", QLog.CLR, "getNextSectionData directly");
      }
      handleSectionData(1, paramRequestConfig, paramIRequestSectionsDataListener, false, paramBoolean);
      return;
    }
    if (QLog.isColorLevel()) {
      QLog.d("VipComicReadingState", QLog.CLR, "getNextSectionData from sso");
    }
    requestSectionFromSso(1, new NextSectionLoadCallback(this, paramRequestConfig, paramIRequestSectionsDataListener, paramBoolean));
  }
  
  /**
   * Type 0 uses the previous slot and type 1 the next; a missing section or picture list returns
   * silently. A readable section gives code 2 with type, config, listener and the handle flag. A
   * buyable one gives code 1, then with autoPaying it is queued and code 2 follows; without
   * autoPaying it is marked payFlag 1 and gets code 11 unless flag D is set. Anything else gives
   * code 12.
   */
  private void handleSectionData(int paramInt, RequestConfig paramRequestConfig, IRequestSectionsDataListener paramIRequestSectionsDataListener, boolean paramBoolean1, boolean paramBoolean2)
  {
    if (QLog.isColorLevel()) {
      QLog.d("VipComicReadingState", QLog.CLR, "handle section data. type is " + paramInt + ", handle it? " + paramBoolean1 + ", is only for preload? " + paramBoolean2);
    }
    ComicSection localComicSection = null;
    if (paramInt == 0)
    {
      if ((this.prevSection == null) || (this.prevPicInfoList == null)) {
        return;
      }
      localComicSection = this.prevSection;
    }
    else if (paramInt == 1)
    {
      if ((this.nextSection == null) || (this.nextPicInfoList == null)) {
        return;
      }
      localComicSection = this.nextSection;
    }
    if (isSectionReadable(localComicSection))
    {
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(2), new Object[] { Integer.valueOf(paramInt), paramRequestConfig, paramIRequestSectionsDataListener, Boolean.valueOf(paramBoolean1) } });
      return;
    }
    // a preload never asks the user to pay
    if (paramBoolean2) {
      return;
    }
    if (!isSectionBuyable(localComicSection))
    {
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(12), new Object[] { paramIRequestSectionsDataListener, Integer.valueOf(0) } });
      return;
    }
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(1), new Object[] { paramIRequestSectionsDataListener, Integer.valueOf(0) } });
    if (this.autoPaying)
    {
      // payFlag 2 or 3 is left untouched and not queued again, so one section is not added twice.
      if ((localComicSection.payFlag != 2) && (localComicSection.payFlag != 3))
      {
        localComicSection.payFlag = 1;
        if (this.autoPayingDispatcher != null) {
          this.autoPayingDispatcher.addTask(localComicSection.sectionId);
        }
      }
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(2), new Object[] { Integer.valueOf(paramInt), paramRequestConfig, paramIRequestSectionsDataListener, Boolean.valueOf(paramBoolean1) } });
      return;
    }
    localComicSection.payFlag = 1;
    if (!paramRequestConfig.getFlagD())
    {
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(11), new Object[] { Integer.valueOf(paramInt), localComicSection, Boolean.valueOf(paramBoolean1) } });
    }
  }
  
  /**
   * Same code 12 payload shape as in applySectionList, but with 0 as the second argument.
   */
  public void notifyNoPermission()
  {
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(12), new Object[] { null, Integer.valueOf(0) } });
  }
  
  /**
   * Targets current - 1 (type 0) or current + 1 (otherwise). A cached section gets only its
   * picture info requested; otherwise the comic and a one-section range are fetched. From index 0,
   * type 0 targets -1 and returns without calling back.
   */
  private void requestSectionFromSso(int paramInt, SectionLoadCallback paramSectionLoadCallback)
  {
    VipComicReadingState$ReqData localReqData = new VipComicReadingState$ReqData();
    if (paramInt == 0)
    {
      localReqData.sectionIndex = (this.currentSectionIndex - 1);
      localReqData.picInfoList = this.prevPicInfoList;
    }
    else
    {
      localReqData.sectionIndex = (this.currentSectionIndex + 1);
      localReqData.picInfoList = this.nextPicInfoList;
      boolean bool;
      // An index past the list marks a last-section request, which gets no id or cached section
      // and always goes to the range fetch.
      if (localReqData.sectionIndex >= this.sectionIds.size()) {
        bool = true;
      } else {
        bool = false;
      }
      localReqData.isLastSection = bool;
    }
    if (localReqData.sectionIndex < 0) {
      return;
    }
    if ((!localReqData.isLastSection) && (localReqData.sectionIndex < this.sectionIds.size())) {
      localReqData.sectionId = this.sectionIds.get(localReqData.sectionIndex);
    }
    if ((this.sectionsByIndex.get(localReqData.sectionIndex) != null) && (!localReqData.isLastSection)) {
      localReqData.section = this.sectionsByIndex.get(localReqData.sectionIndex);
    }
    if ((localReqData.section != null) && (!localReqData.isLastSection))
    {
      this.preloadManager.requestPicInfo(this.comicId, localReqData.sectionId, Boolean.valueOf(true), this.isFreeSection, new SectionPicRequestListener(this, paramSectionLoadCallback, localReqData));
      return;
    }
    // getComicInfo sends code 10 when no comic is stored.
    Comic localComic = getComicInfo();
    // The same index is passed as both ends of the range, so exactly one section is asked for.
    this.preloadManager.requestComicAndSections(this.comicId, localReqData.sectionIndex, localReqData.sectionIndex, new SectionFetchCallback(this, localReqData, paramSectionLoadCallback), localReqData.sectionIndex, true, false);
  }
  
  /**
   * Stores a new comic and re-anchors the existing current section in its id list. The section
   * cache is cut down to the current section alone, and the id map is cleared and rebuilt. An id
   * not found in the new list leaves the index and sectionIndex as they were.
   */
  public void applyComicInfo(Comic paramComic)
  {
    if (setComicInfo(paramComic))
    {
      ComicSection localComicSection = getCurrentSection();
      if (localComicSection != null)
      {
        this.isFreeSection = false;
        this.sectionIds = paramComic.sectionIdListAll;
        if (this.sectionIds == null)
        {
          QLog.e("VipComicReadingState", QLog.USR, "sectionIdList is empty now! stack: " + QLog.getStackTraceString(new Throwable()));
          this.sectionIds = new ArrayList();
        }
        int i = this.sectionIds.indexOf(localComicSection.sectionId);
        if (i >= 0)
        {
          this.currentSectionIndex = i;
          // Renumbers the section to match its new position, e.g. position 7 gives sectionIndex 8.
          localComicSection.sectionIndex = (this.currentSectionIndex + 1);
        }
        this.sectionsByIndex.clear();
        this.sectionsByIndex.put(localComicSection.sectionIndex - 1, localComicSection);
        this.sectionIdToIndex.clear();
        int j = this.sectionIds.size();
        for (i = 0; i < j; i++) {
          this.sectionIdToIndex.put(this.sectionIds.get(i), Integer.valueOf(i));
        }
      }
    }
  }
  
  // what: 0 and 1 load the pictures of the previous and next section, 2 and 3 preload section infos
  @Override
  public boolean handleMessage(Message paramMessage)
  {
    // Every message is reported as handled. What 3 and 2 preload section infos after the largest
    // or before the smallest cached index. What 1 and 0 expect an Object[] of a ComicSection and
    // an Integer, and fetch pictures only if the pay list is ready or the section is downloaded or
    // readable; otherwise they are dropped.
    switch (paramMessage.what)
    {
    default: 
      break;
    case 3: 
      this.preloadManager.requestNextSections(this, getMaxSectionIndex(), this.isFreeSection, this.comicAndSectionsListener);
      break;
    case 2: 
      this.preloadManager.requestPrevSections(this, getMinSectionIndex(), this.isFreeSection, this.comicAndSectionsListener);
      break;
    case 1: 
    {
      Object[] arrayOfObject = (Object[])paramMessage.obj;
      ComicSection localComicSection = (ComicSection)arrayOfObject[0];
      String str = localComicSection.sectionId;
      int i = ((Integer)arrayOfObject[1]).intValue();
      if ((this.payListReady) || (isSectionDownloaded(str)) || (isSectionReadable(localComicSection))) {
        this.preloadManager.requestPicInfo(this.comicId, str, Boolean.valueOf(false), this.isFreeSection, new NextSectionPicListener(this, arrayOfObject, i));
      }
      break;
    }
    case 0: 
      if ((paramMessage.obj instanceof Object[]))
      {
        Object[] arrayOfObject = (Object[])paramMessage.obj;
        ComicSection localComicSection = (ComicSection)arrayOfObject[0];
        String str = localComicSection.sectionId;
        int j = ((Integer)arrayOfObject[1]).intValue();
        if ((this.payListReady) || (isSectionDownloaded(str)) || (isSectionReadable(localComicSection))) {
          this.preloadManager.requestPicInfo(this.comicId, str, Boolean.valueOf(false), this.isFreeSection, new CurrentSectionPicListener(this, arrayOfObject, j));
        }
      }
      break;
    }
    return true;
  }
  
  /**
   * Type 0 moves back, any other value forward; nothing happens when the target slot or its
   * picture list is empty. The old current section becomes the opposite neighbour. The freed slot
   * is refilled from sectionsByIndex and sectionPicCache, and a what 0 or 1 message is posted when
   * pictures are missing. What 2 or 3 is always posted to preload more section infos.
   */
  public void switchSection(int paramInt)
  {
    Object[] arrayOfObject;
    if (paramInt == 0)
    {
      if ((this.prevSection != null) && (this.prevPicInfoList != null))
      {
        this.nextSection = getCurrentSection();
        this.nextPicInfoList = this.currentPicInfoList;
        setCurrentSection(this.prevSection);
        this.currentPicInfoList = this.prevPicInfoList;
        // sectionIndex is 1-based, so the 0-based index is one less.
        this.currentSectionIndex = (this.currentSection.sectionIndex - 1);
        // Going back opens the previous section on its last page; an empty list gives -1 and
        // currentPicId is kept.
        setCurrentPicIndex(this.currentPicInfoList.size() - 1);
        if (this.currentPicIndex >= 0) {
          // currentPicId is assigned only after setCurrentPicIndex has sent code 19, so observers
          // read the old id during that notification.
          this.currentPicId = this.currentPicInfoList.get(this.currentPicIndex).picId;
        }
        this.prevSection = null;
        this.prevPicInfoList = null;
        if (this.currentSectionIndex >= 1)
        {
          this.prevSection = this.sectionsByIndex.get(this.currentSectionIndex - 1);
          if (this.prevSection != null)
          {
            this.prevPicInfoList = ((List)this.sectionPicCache.get(this.prevSection.sectionId));
            if (this.prevPicInfoList == null)
            {
              arrayOfObject = new Object[] { this.prevSection, Integer.valueOf(paramInt) };
              Message.obtain(this.handler, 0, arrayOfObject).sendToTarget();
            }
          }
        }
        Message.obtain(this.handler, 2).sendToTarget();
      }
    }
    else if ((this.nextSection != null) && (this.nextPicInfoList != null))
    {
      this.prevSection = getCurrentSection();
      this.prevPicInfoList = this.currentPicInfoList;
      setCurrentSection(this.nextSection);
      this.currentPicInfoList = this.nextPicInfoList;
      this.currentSectionIndex = (this.currentSection.sectionIndex - 1);
      // Going forward opens the next section on its first page; an empty list keeps the old
      // currentPicId.
      setCurrentPicIndex(0);
      if (this.currentPicInfoList.size() > 0) {
        this.currentPicId = this.currentPicInfoList.get(this.currentPicIndex).picId;
      }
      this.nextSection = null;
      this.nextPicInfoList = null;
      if (this.currentSectionIndex < this.sectionIds.size() - 1)
      {
        this.nextSection = this.sectionsByIndex.get(this.currentSectionIndex + 1);
        if (this.nextSection != null)
        {
          this.nextPicInfoList = ((List)this.sectionPicCache.get(this.nextSection.sectionId));
          if (this.nextPicInfoList == null)
          {
            arrayOfObject = new Object[] { this.nextSection, Integer.valueOf(paramInt) };
            Message.obtain(this.handler, 1, arrayOfObject).sendToTarget();
          }
        }
      }
      // Only forward moves raise lastSectionIndex.
      if (this.currentSectionIndex > this.lastSectionIndex) {
        this.lastSectionIndex = this.currentSectionIndex;
      }
      Message.obtain(this.handler, 3).sendToTarget();
    }
  }
  
  /**
   * Builds a page that holds no image, only the recommend and IP-site info; ad data comes from
   * cache alone and only when both the comic id and the current section id are non-empty.
   */
  public ComicSectionPicInfo buildRecommendPicInfo()
  {
    if (this.mComicRecommendPageInfo == null) {
      return null;
    }
    ComicSectionPicInfo localComicSectionPicInfo = new ComicSectionPicInfo();
    localComicSectionPicInfo.mComicRecommendPageInfo = this.mComicRecommendPageInfo;
    localComicSectionPicInfo.mComicIPSiteInfo = this.mComicIPSiteInfo;
    if ((!TextUtils.isEmpty(this.comicId)) && (!TextUtils.isEmpty(getCurrentSectionId()))) {
      localComicSectionPicInfo.mAdData = VipComicAdHelper.getCachedAdData(this.comicId, getCurrentSectionId());
    }
    return localComicSectionPicInfo;
  }
  
  public void notifyRecommendShown()
  {
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(15), new Object[0] });
  }
  
  public void notifyPageEnd()
  {
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(21), new Object[0] });
  }
  
  /**
   * Does nothing outside a valid current index. Entering a new section counts it once and reports
   * progress. Then, with a network, cached ad data is sent as code 17, a request already in flight
   * is skipped, and otherwise a request is made if the helper says so.
   */
  public void updateAd()
  {
    if ((this.sectionIds != null) && (this.currentSectionIndex >= 0) && (this.currentSectionIndex < this.sectionIds.size()))
    {
      if (this.lastAdSectionIndex != this.currentSectionIndex)
      {
        this.lastAdSectionIndex = this.currentSectionIndex;
        VipComicAdHelper.incrementReadSectionCounter();
        this.sectionReadCount += 1;
        reportReadProgress(this.sectionReadCount, this.pictureReadCount);
      }
      if (!NetworkUtil.isNetworkAvailable(VipComicPluginManager.getInstance().getRuntime().getApplication()))
      {
        if (QLog.isColorLevel()) {
          QLog.d("VipComicReadingState", QLog.CLR, "[AD] update but no network.");
        }
        return;
      }
      String str = this.sectionIds.get(this.currentSectionIndex);
      VipComicAdHelper$AdData localAdData = VipComicAdHelper.getCachedAdData(this.comicId, str);
      if (localAdData != null)
      {
        if (QLog.isColorLevel()) {
          QLog.d("VipComicReadingState", QLog.CLR, "[AD] update with cached data.");
        }
        notifyAdData(this.comicId, str, localAdData);
        return;
      }
      Boolean localBoolean = this.adLoadingMap.get(str);
      if ((localBoolean != null) && (localBoolean.booleanValue()))
      {
        if (QLog.isColorLevel()) {
          QLog.d("VipComicReadingState", QLog.CLR, "[AD] data is loading.");
        }
        return;
      }
      boolean bool = VipComicAdHelper.needQueryAdForFirstSection();
      // shouldQueryAd is told whether the current section is the last one; a needed first-section
      // query also forces a request.
      if ((VipComicAdHelper.shouldQueryAd(this.currentSectionIndex == this.sectionIds.size() - 1)) || (bool))
      {
        this.comicManager.requestAdData(bool, this.comicId, str).subscribe(new AdDataSubscriber(this, str));
        this.adLoadingMap.put(str, Boolean.valueOf(true));
      }
    }
    else if (QLog.isColorLevel())
    {
      QLog.d("VipComicReadingState", QLog.CLR, "[AD] update index out of bound.");
    }
  }
  
  /**
   * Sends code 17 with comic id, section id and ad data; updateAd uses it for cached ads.
   */
  public void notifyAdData(String paramString1, String paramString2, VipComicAdHelper$AdData paramAdData)
  {
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(17), new Object[] { paramString1, paramString2, paramAdData } });
  }
  
  /**
   * Runs only at the last section, e.g. 10 ids and index 9 gives 10 >= 10; each info that is not
   * held yet is loaded.
   */
  public void loadRecommendIfNeeded()
  {
    if ((this.sectionIds != null) && (this.currentSectionIndex + 1 >= this.sectionIds.size()))
    {
      if (this.mComicRecommendPageInfo == null) {
        loadComicRecommend();
      }
      if (this.mComicIPSiteInfo == null) {
        loadIpSiteInfo();
      }
    }
  }
  
  /**
   * A null observable means nothing to load. The check and set of recommendLoading share one lock
   * so that only one caller subscribes, and the subscribe happens outside the lock.
   */
  public void loadComicRecommend()
  {
    rx.Observable<ComicRecommendPageInfo> localObservable = this.comicManager.getComicRecommendPageInfo(this.comicId);
    if (localObservable == null) {
      return;
    }
    synchronized (this.recommendLoading)
    {
      if (this.recommendLoading.get())
      {
        if (QLog.isColorLevel()) {
          QLog.i("VipComicReadingState", QLog.CLR, "in process of loading ComciRecommendPageInfo");
        }
        return;
      }
      this.recommendLoading.set(true);
      if (QLog.isColorLevel()) {
        QLog.i("VipComicReadingState", QLog.CLR, "getComicRecommendPageInfo");
      }
    }
    localObservable.subscribe(new RecommendPageSubscriber(this));
  }
  
  /**
   * Same single-flight pattern as loadComicRecommend, guarded by ipSiteLoading; this method never
   * clears the flag.
   */
  public void loadIpSiteInfo()
  {
    rx.Observable<VipIPSiteInfo> localObservable = this.comicManager.getComicIPSiteInfo(this.comicId);
    if (localObservable == null) {
      return;
    }
    synchronized (this.ipSiteLoading)
    {
      if (this.ipSiteLoading.get())
      {
        if (QLog.isColorLevel()) {
          QLog.i("VipComicReadingState", QLog.CLR, "in process of loading getComicIPSiteInfo");
        }
        return;
      }
      this.ipSiteLoading.set(true);
      if (QLog.isColorLevel()) {
        QLog.i("VipComicReadingState", QLog.CLR, "getComicIPSiteInfo");
      }
    }
    localObservable.subscribe(new IpSiteSubscriber(this));
  }
  
  /**
   * Drops the listener and director, stops and drops the current GIF, clears the picture cache,
   * shuts down the preload manager and releases the auto-pay dispatcher through a static call.
   */
  public void onDestroy()
  {
    this.comicAndSectionsListener = null;
    this.startUpDirector = null;
    if (this.gifImage != null)
    {
      this.gifImage.pausePlayback();
      this.gifImage = null;
    }
    this.sectionPicCache.clear();
    this.preloadManager.onDestroy();
    VipComicSectionAutoPayingDispacher.release();
  }
  
  /**
   * A different index adds one to pictureReadCount and reports progress, e.g. 3 to 4 counts, 4 to
   * 4 does not. Within a valid list it updates the ad flag and counts each picture as read once,
   * via mIsRead. It sends code 19 and reports either a normal page view (with a GIF report) or an
   * ad exposure.
   */
  public void setCurrentPicIndex(int paramInt)
  {
    if (this.currentPicIndex != paramInt)
    {
      this.pictureReadCount += 1;
      reportReadProgress(this.sectionReadCount, this.pictureReadCount);
    }
    // The index is stored even when it is out of range; getCurrentPicInfo guards reads.
    this.currentPicIndex = paramInt;
    ComicSection localComicSection = getCurrentSection();
    if ((localComicSection != null) && (this.currentPicInfoList != null) && (paramInt >= 0) && (paramInt < this.currentPicInfoList.size()))
    {
      ComicSectionPicInfo localComicSectionPicInfo = this.currentPicInfoList.get(this.currentPicIndex);
      this.currentPicHasAd = (localComicSectionPicInfo.mAdData != null);
      if (!localComicSectionPicInfo.mIsRead)
      {
        this.readPicCount += 1;
        localComicSectionPicInfo.mIsRead = true;
      }
      notifyPageChanged();
      if (QLog.isColorLevel())
      {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("onPageChanged: ");
        localStringBuilder.append(this.comicId);
        localStringBuilder.append("-");
        localStringBuilder.append(localComicSection.sectionId);
        localStringBuilder.append("-");
        localStringBuilder.append(localComicSectionPicInfo.picId);
        localStringBuilder.append(localComicSectionPicInfo.isGif() ? ", [GIF]" : "");
        localStringBuilder.append(this.currentPicHasAd ? ", [AD]" : "");
        QLog.d("VipComicReadingState", QLog.CLR, localStringBuilder.toString());
      }
      // Ad pages skip the read-time section report and send the ad report with the ad ids and the
      // last-section flag instead.
      if (!this.currentPicHasAd)
      {
        VipComicReadTimeRptHelper.reportSectionSwitch(this.comicId, localComicSection.sectionId, localComicSectionPicInfo.picId);
        if (localComicSectionPicInfo.isGif())
        {
          VipComicPluginRuntime localRuntime = VipComicPluginManager.getInstance().getRuntime();
          VipComicReportUtils.report(localRuntime, "3015", "3", "300173", localComicSectionPicInfo.comicId, VipComicHelper.reportFrom, VipComicHelper.reportSubChannel, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSource, "", new String[] { localComicSectionPicInfo.sectionId, localComicSectionPicInfo.picId, localRuntime.mGifAutoPlay ? "1" : "2" });
        }
      }
      else
      {
        VipComicReportUtils.report(VipComicPluginManager.getInstance().getRuntime(), "3056", "3", "300044", localComicSectionPicInfo.comicId, VipComicHelper.reportFrom, VipComicHelper.reportSubChannel, VipComicHelper.reportEntry, VipComicHelper.reportChannel, VipComicHelper.reportSource, "", new String[] { localComicSectionPicInfo.sectionId, isLastSection(localComicSectionPicInfo.sectionId) ? "1" : "0", VipComicAdHelper.getAdQueryStepString(), "", "", localComicSectionPicInfo.mAdData.getContentId(), localComicSectionPicInfo.mAdData.getAdId() });
        localComicSectionPicInfo.mAdData.reportApUrl();
      }
    }
    else if (QLog.isColorLevel())
    {
      QLog.d("VipComicReadingState", QLog.CLR, "onPageChanged: error data");
    }
  }
  
  /**
   * Compares by picture id only, so the same id in two sections also matches.
   */
  public boolean isCurrentPic(ComicSectionPicInfo paramComicSectionPicInfo)
  {
    return (paramComicSectionPicInfo != null) && (!TextUtils.isEmpty(this.currentPicId)) && (this.currentPicId.equals(paramComicSectionPicInfo.picId));
  }
  
  public void notifyPageChanged()
  {
    setChanged();
    notifyObservers(new Object[] { Integer.valueOf(19), new Object[0] });
  }
  
  public int getPicCountWithoutAd()
  {
    if ((this.currentPicInfoList != null) && (!this.currentPicInfoList.isEmpty()))
    {
      int j = this.currentPicInfoList.size();
      int i = 0;
      // the last page may be an ad page
      if ((j > 0) && (this.currentPicInfoList.get(j - 1).mAdData != null)) {
        i = 1;
      }
      return j - i;
    }
    return 0;
  }
  
  public boolean isLastSection(String paramString)
  {
    return (paramString != null) && (this.sectionIds != null) && (!this.sectionIds.isEmpty()) && (paramString.equals(this.sectionIds.get(this.sectionIds.size() - 1)));
  }
  
  /**
   * Uses the section's pageCount, not the list size: pageCount 20 at index 4 gives 20 - 5 = 15.
   * With no current section it gives Integer.MAX_VALUE.
   */
  public int getRemainingPageCount()
  {
    if (this.currentSection != null)
    {
      int i = this.currentPicIndex + 1;
      return this.currentSection.pageCount - i;
    }
    return 2147483647;
  }
  
  /**
   * Past 3 sections or 50 pictures, every call sends code 18 again, e.g. the 4th section and each
   * picture change after it.
   */
  private void reportReadProgress(int paramInt1, int paramInt2)
  {
    if (QLog.isColorLevel()) {
      QLog.d("VipComicReadingState", QLog.CLR, "Read " + paramInt1 + " sections and " + paramInt2 + " pictures.");
    }
    if ((this.readReportEnabled) && ((paramInt1 > 3) || (paramInt2 > 50)))
    {
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(18), new Object[0] });
    }
  }
  
  /**
   * On null it logs and sends code 10 but still returns null; the exception is built only for its
   * message and never thrown.
   */
  public Comic getComicInfo()
  {
    if (this.comic == null)
    {
      RuntimeException localRuntimeException = new RuntimeException("ComicInfo is null");
      QLog.e("VipComicReadingState", QLog.USR, "ComicInfo is null. " + localRuntimeException.getMessage());
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(10), new Object[0] });
    }
    return this.comic;
  }
  
  /**
   * A null comic is rejected with code 10 and the stored comic is kept.
   */
  public boolean setComicInfo(Comic paramComic)
  {
    if (paramComic == null)
    {
      RuntimeException localRuntimeException = new RuntimeException("ComicInfo is null");
      QLog.e("VipComicReadingState", QLog.USR, "ComicInfo is null. " + localRuntimeException.getMessage());
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(10), new Object[0] });
      return false;
    }
    this.comic = paramComic;
    return true;
  }
  
  /**
   * Falls back to the requested id and, unlike getCurrentSection, sends no code 10.
   */
  public String getCurrentSectionId()
  {
    if (this.currentSection == null) {
      return this.requestSectionId;
    }
    return this.currentSection.sectionId;
  }
  
  /**
   * Returns an empty string instead of null when there is no comic or no last-read id.
   */
  public String getLastReadSectionId()
  {
    if ((this.comic != null) && (this.comic.lastReadSectionId != null)) {
      return this.comic.lastReadSectionId;
    }
    return "";
  }
  
  public String getLastReadPicId()
  {
    if ((this.comic != null) && (this.comic.lastReadPicId != null)) {
      return this.comic.lastReadPicId;
    }
    return "";
  }
  
  public boolean shouldShowJumpTip()
  {
    return (this.comic != null) && (this.comic.showJumpTip);
  }
  
  /**
   * On null it sends code 10, so callers that only test for a section still notify observers.
   */
  public ComicSection getCurrentSection()
  {
    if (this.currentSection == null)
    {
      RuntimeException localRuntimeException = new RuntimeException("SectionInfo is null");
      QLog.e("VipComicReadingState", QLog.USR, "SectionInfo is null. " + localRuntimeException.getMessage());
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(10), new Object[0] });
    }
    return this.currentSection;
  }
  
  /**
   * A null section is rejected with code 10, and the current section is kept.
   */
  public boolean setCurrentSection(ComicSection paramComicSection)
  {
    if (paramComicSection == null)
    {
      RuntimeException localRuntimeException = new RuntimeException("SectionInfo is null");
      QLog.e("VipComicReadingState", QLog.USR, "SectionInfo is null. " + localRuntimeException.getMessage());
      setChanged();
      notifyObservers(new Object[] { Integer.valueOf(10), new Object[0] });
      return false;
    }
    this.currentSection = paramComicSection;
    return true;
  }
  
  /**
   * Returns null for an unset or out-of-range index or a missing list.
   */
  public ComicSectionPicInfo getCurrentPicInfo()
  {
    if ((this.currentPicInfoList != null) && (this.currentPicIndex >= 0) && (this.currentPicIndex < this.currentPicInfoList.size())) {
      return this.currentPicInfoList.get(this.currentPicIndex);
    }
    return null;
  }
  
  public boolean hasPicData()
  {
    return (this.comic != null) && (this.currentSection != null) && (this.currentPicInfoList != null) && (!this.currentPicInfoList.isEmpty());
  }
  
  /**
   * Preload mode with flag D and no listener: no end-of-list code 8, no pay prompt and no code 11,
   * but code 2 or 3 can still go out with a null listener.
   */
  public void preloadNextSection()
  {
    getNextSectionDataWithFlag(RequestConfig.builder().setFlagD().build(), null, true);
  }
  
  /**
   * Same preload settings for the previous side; flag D also skips prefetchPrevSection.
   */
  public void preloadPrevSection()
  {
    getPreSectionDataWithFlag(RequestConfig.builder().setFlagD().build(), null, true);
  }
}
