package com.lanrinor.sso;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipEtagManager;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.app.VipComicURLUtil;
import com.lanrinor.entity.Chapter;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.EtagCache;
import com.lanrinor.entity.SectionPermissonByUser;
import com.lanrinor.entity.UserBuyAndAutoPayInfo;
import com.lanrinor.entity.VipBuyComicSectionResult;
import com.lanrinor.entity.VipComicBuyInfo;
import com.lanrinor.entity.VipSectionBuyStatus;
import com.lanrinor.pb.ComicPb;
import com.lanrinor.widget.reader.VipComicAdHelper;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.pb.mqqcomic.MqqComicHeadPb;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;
import cooperation.comic.utils.QQComicRedTouchManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mqq.app.MobileQQ;
import mqq.app.NewIntent;

/**
 * Turns comic protobuf responses into entities and reports them through notifyObservers with
 * numeric result ids. Results with code 0 are also saved through VipComicManager. This class also
 * builds and sends the collect or clear-collection request.
 */
public class VipComicBusinessHandler extends VipBusinessHandler
{
  /**
   * This is used without a null check whenever a code-0 comic or section detail is saved and a
   * non-null EtagCache was passed in.
   */
  VipEtagManager etagManager;

  /**
   * Only code 0 is parsed. Any other code forwards the given error unchanged with id 28. A body
   * that fails to decode or has no userBuyList gets code -1022 and is also reported with 28.
   */
  public void handleQueryUserBuyInfo(QueryUserBuyInfoError paramQueryUserBuyInfoError, byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb.QueryUserBuyInfoRspBody rspBody = new ComicPb.QueryUserBuyInfoRspBody();
      try
      {
        rspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception mergeException)
      {
        logInfo("responseQueryUserBuyInfo mergeFrom exception : " + mergeException.getMessage());
        rspBody = null;
      }
      // A decode failure sets the body to null, so it takes the same error path as a missing list.
      if ((rspBody != null) && (rspBody.userBuyList.has()))
      {
        List<ComicPb.ComicBuyInfo> userBuyList = (List<ComicPb.ComicBuyInfo>) (List) rspBody.userBuyList.get();
        QueryUserBuyInfoPac localQueryUserBuyInfoPac = new QueryUserBuyInfoPac();
        // userType is stored in a static field before observers are told, so they read the new
        // value.
        VipComicManager.userType = rspBody.userType.get();
        localQueryUserBuyInfoPac.userType = VipComicManager.userType;
        localQueryUserBuyInfoPac.buyInfoList = new ArrayList<>(userBuyList.size());
        List<UserBuyAndAutoPayInfo> autoPayInfoList = new ArrayList<>(userBuyList.size());
        for (ComicPb.ComicBuyInfo buyInfo : userBuyList)
        {
          String comicId = buyInfo.comicId.get();
          int isAutoBuy = buyInfo.isAutoBuy.get();
          UserBuyAndAutoPayInfo localUserBuyAndAutoPayInfo = new UserBuyAndAutoPayInfo();
          localUserBuyAndAutoPayInfo.comicId = comicId;
          localUserBuyAndAutoPayInfo.isAutoBuy = isAutoBuy;
          localUserBuyAndAutoPayInfo.boughtSectionIds = new HashSet<>();
          autoPayInfoList.add(localUserBuyAndAutoPayInfo);
          // This call fills boughtSectionIds as a side effect, and that same set is already held
          // by the entry added above.
          List<VipSectionBuyStatus> buyStatusList = buildSectionBuyStatusList(buyInfo, localUserBuyAndAutoPayInfo.boughtSectionIds);
          List<SectionPermissonByUser> permissionList = new ArrayList<>();
          if (buyInfo.sectionPermission.has())
          {
            for (ComicPb.SectionPermisson localSectionPermisson : (List<ComicPb.SectionPermisson>) (List) buyInfo.sectionPermission.get())
            {
              // A missing showText becomes "" and a missing textColor becomes 0.
              permissionList.add(new SectionPermissonByUser(localSectionPermisson.sId.get(), localSectionPermisson.permission.get(),
                  localSectionPermisson.showText.has() ? localSectionPermisson.showText.get() : "",
                  localSectionPermisson.textColor.has() ? localSectionPermisson.textColor.get() : 0));
            }
          }
          VipComicBuyInfo localVipComicBuyInfo = new VipComicBuyInfo(comicId, isAutoBuy, buyStatusList, permissionList);
          localQueryUserBuyInfoPac.buyInfoList.add(localVipComicBuyInfo);
        }
        if (paramQueryUserBuyInfoError.extraData != null) {
          localQueryUserBuyInfoPac.extraData = new Bundle(paramQueryUserBuyInfoError.extraData);
        }
        // Observers are told before caching, so a failed save is only logged.
        notifyObservers(27, true, localQueryUserBuyInfoPac);
        if (!((VipComicManager)this.runtime.getManager(8)).saveAutoPayInfoList(autoPayInfoList)) {
          logInfo("saveAutoPayInfoList fail , \u7f13\u5b58\u7528\u6237\u8d2d\u4e70\u7684\u8bdd\u522b\u548c\u6f2b\u753b\u81ea\u52a8\u8d2d\u4e70\u72b6\u6001\u5931\u8d25");
        }
      }
      else
      {
        logInfo("\u6570\u636e\u89e3\u6790\u51fa\u9519");
        paramQueryUserBuyInfoError.code = -1022;
        notifyObservers(28, true, paramQueryUserBuyInfoError);
      }
    }
    else
    {
      notifyObservers(28, true, paramQueryUserBuyInfoError);
    }
  }

  /**
   * This returns one status per server entry in order, bought or not, and an empty list when the
   * field is absent. With a null set, only the list is built.
   */
  private List<VipSectionBuyStatus> buildSectionBuyStatusList(ComicPb.ComicBuyInfo paramComicBuyInfo, Set<String> paramSet)
  {
    List<VipSectionBuyStatus> localArrayList = new ArrayList<>();
    if (paramComicBuyInfo.sectionBuyStatusList.has())
    {
      for (ComicPb.SectionBuyStatus localSectionBuyStatus : (List<ComicPb.SectionBuyStatus>) (List) paramComicBuyInfo.sectionBuyStatusList.get())
      {
        String sectionId = localSectionBuyStatus.sectionId.get();
        int payStatus = localSectionBuyStatus.payStatus.get();
        // a pay status of 1 marks a bought section
        if ((payStatus == 1) && (paramSet != null)) {
          paramSet.add(sectionId);
        }
        localArrayList.add(new VipSectionBuyStatus(sectionId, payStatus));
      }
    }
    return localArrayList;
  }

  /**
   * Only code 0 is parsed. A decode failure or a missing success list is reported with id 30 and
   * code -1022, and other codes forward the error unchanged.
   */
  public void handleBuyComicSection(BuyComicSectionError paramBuyComicSectionError, byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb.BuyComicSectionRspBody localBuyComicSectionRspBody = new ComicPb.BuyComicSectionRspBody();
      try
      {
        localBuyComicSectionRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("responseBuyComicSection mergeFrom exception : " + localException.getMessage());
        localBuyComicSectionRspBody = null;
      }
      if ((localBuyComicSectionRspBody != null) && (localBuyComicSectionRspBody.sectionIdListSuc.has()))
      {
        List<String> successList = localBuyComicSectionRspBody.sectionIdListSuc.get();
        List<String> leftList = localBuyComicSectionRspBody.sectionIdListLeft.get();
        String str = localBuyComicSectionRspBody.comicId.get();
        notifyObservers(29, true, new VipBuyComicSectionResult(str, localBuyComicSectionRspBody.costDX.get(), localBuyComicSectionRspBody.costCYD.get(), successList, leftList));
        UserBuyAndAutoPayInfo localUserBuyAndAutoPayInfo = new UserBuyAndAutoPayInfo();
        localUserBuyAndAutoPayInfo.comicId = str;
        // No auto-buy flag is read from this response, so -1 is stored.
        localUserBuyAndAutoPayInfo.isAutoBuy = -1;
        // Only the ids in the success list are recorded as bought.
        localUserBuyAndAutoPayInfo.boughtSectionIds = new HashSet<>(successList);
        if (!((VipComicManager)this.runtime.getManager(8)).saveAutoPayInfo(localUserBuyAndAutoPayInfo)) {
          logInfo("saveAutoPayInfo fail , \u7f13\u5b58\u7528\u6237\u8d2d\u4e70\u7684\u8bdd\u522b\u548c\u6f2b\u753b\u81ea\u52a8\u8d2d\u4e70\u72b6\u6001\u5931\u8d25");
        }
      }
      else
      {
        paramBuyComicSectionError.code = -1022;
        notifyObservers(30, true, paramBuyComicSectionError);
      }
    }
    else
    {
      notifyObservers(30, true, paramBuyComicSectionError);
    }
  }

  /**
   * When paramBoolean is true, all collections are cleared and paramList is ignored; the request
   * then carries an empty reqs list. When it is false, only entries with a non-empty comicId and
   * opt 1 or 2 are sent, and the rest are skipped silently. Local state is saved before the
   * request is encoded, so it changes even if nothing is sent.
   */
  public void collectComic(List<ComicCollection> paramList, boolean paramBoolean)
  {
    VipComicManager localVipComicManager = (VipComicManager)this.runtime.getManager(8);
    List<ComicCollection> changedList = new ArrayList<>();
    // A single server time is shared by the clear timestamp, the request head and every entry's
    // timestamps, so they all agree.
    long serverTime = NetConnInfoCenter.getServerTime();
    try
    {
      ComicPb.CollectComicBatchReqBody batchReqBody = new ComicPb.CollectComicBatchReqBody();
      List<ComicPb.CollectComicReqBody> reqList = new ArrayList<>();
      NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      // elapsedRealtime is monotonic, so requestTime is unaffected by wall-clock changes.
      intent.putExtra("requestTime", SystemClock.elapsedRealtime());
      MqqComicHeadPb.ComicReqHead reqHead;
      if (paramBoolean)
      {
        // clear all collected comics of the current account
        intent.putExtra("subcmd", "ClearCollectComic");
        reqHead = buildReqHead("ClearCollectComic", serverTime, null);
        // Mode 4 is MODE_MULTI_PROCESS. The stored clear time only ever moves forward.
        SharedPreferences sharedPreferences = this.runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
        if ((sharedPreferences != null) && (sharedPreferences.getLong("clear_collect_comic_time", 0L) < serverTime)) {
          sharedPreferences.edit().putLong("clear_collect_comic_time", serverTime).apply();
        }
        // Local collections are marked opt 2 and unsynced so they match the clear that was sent.
        List<ComicCollection> collectedList = localVipComicManager.getCollectComics(this.runtime.getCurrentAccountUin(), 1, false);
        if ((collectedList != null) && (collectedList.size() > 0))
        {
          for (ComicCollection collection : collectedList)
          {
            collection.isSaveServer = false;
            collection.opt = 2;
            changedList.add(collection);
          }
        }
      }
      else
      {
        intent.putExtra("subcmd", "CollectComic");
        reqHead = buildReqHead("CollectComic", serverTime, null);
        if ((paramList != null) && (paramList.size() > 0))
        {
          for (ComicCollection collection : paramList)
          {
            if ((!TextUtils.isEmpty(collection.comicId)) && ((collection.opt == 1) || (collection.opt == 2)))
            {
              // The caller's objects are changed in place, and these same objects are saved below.
              collection.uin = this.runtime.getCurrentAccountUin();
              collection.isSaveServer = false;
              collection.isTsUpdate = false;
              collection.collectTs = serverTime;
              collection.maxTs = serverTime;
              changedList.add(collection);
              ComicPb.CollectComicReqBody reqBody = new ComicPb.CollectComicReqBody();
              reqBody.comicId.set(collection.comicId);
              reqBody.opt.set(collection.opt);
              reqBody.optTs.set(collection.collectTs);
              reqBody.openTs.set(collection.collectTs);
              reqBody.type.set(collection.type);
              reqBody.land_page.set(collection.landPageId);
              reqBody.detailpage_from.set(collection.detailPageFrom);
              reqBody.mod.set(collection.fromCode);
              if (!TextUtils.isEmpty(VipComicHelper.ownerId)) {
                reqBody.obj_ownerid.set(VipComicHelper.ownerId);
              }
              // A fromCode of "NULL" in any letter case counts as missing. It is only logged, and
              // the entry is still sent.
              if ((!TextUtils.isEmpty(collection.fromCode)) && (!"NULL".equalsIgnoreCase(collection.fromCode)))
              {
                if (QLog.isColorLevel()) {
                  QLog.d("VipComicBusinessHandler", 2, "[CollectComic] from is " + collection.fromCode);
                }
              }
              else
              {
                QLog.e("VipComicBusinessHandler", 1, "[CollectComic] from is null, landPageId=" + collection.landPageId
                    + ",detailPageFrom=" + collection.detailPageFrom);
              }
              reqBody.ext1.set(collection.pageId);
              reqBody.readParams.set(VipComicHelper.readParamsHelper.getReadParams());
              reqList.add(reqBody);
            }
          }
        }
      }
      // This runs before encoding, so when the encoded data is null or empty the local changes
      // remain while no request leaves.
      localVipComicManager.saveCollectComics(changedList, false);
      batchReqBody.reqs.set(reqList);
      byte[] data = encodeRequest(reqHead, batchReqBody);
      if ((data != null) && (data.length != 0))
      {
        intent.putExtra("data", data);
        this.runtime.startServlet(intent);
      }
      else
      {
        logInfo("collectComic error , data = " + data);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Only the first entry of comicSection is turned into a section, and both sectionIds and
   * comicSection must be present and non-empty. Ad strategy and the red-touch switch are applied
   * whenever the body decodes, even if the comic part failed.
   */
  public void handleComicSectionInfo(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb.QueryComicSectionInfoRespBody rspBody = new ComicPb.QueryComicSectionInfoRespBody();
      try
      {
        rspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception e)
      {
        logInfo("responseComicDetail mergeFrom exception : " + e.getMessage());
        rspBody = null;
      }
      if ((rspBody != null) && (rspBody.comicInfo.has()))
      {
        ComicPb.SimpleComicInfo comicInfo = (ComicPb.SimpleComicInfo) rspBody.comicInfo.get();
        Comic comic = new Comic();
        comic.comicId = comicInfo.comicId.get();
        comic.comicName = comicInfo.comicName.get();
        comic.comicStatus = comicInfo.comicStatus.get();
        comic.type = comicInfo.type.get();
        comic.nationState = comicInfo.nationState.get();
        if (rspBody.readProgress.has())
        {
          comic.lastReadSectionId = rspBody.readProgress.sectionId.get();
          comic.lastReadPicId = rspBody.readProgress.picId.get();
          comic.showJumpTip = rspBody.readProgress.showJumpTip.get();
        }
        if ((comicInfo.sectionIds.has()) && (!comicInfo.sectionIds.isEmpty()) && (comicInfo.comicSection.has())
            && (!comicInfo.comicSection.isEmpty()))
        {
          comic.sectionIdListAll = comicInfo.sectionIds.get();
          // This is the size of the full id list, not the single section parsed here.
          comic.sectionCount = comic.sectionIdListAll.size();
          comic.sectionList = new ArrayList<>();
          ComicPb.SimpleComicSection simpleSection = (ComicPb.SimpleComicSection) comicInfo.comicSection.get(0);
          ComicSection section = new ComicSection();
          section.comicId = comic.comicId;
          section.sectionId = simpleSection.sectionId.get();
          section.sectionIndex = simpleSection.index.get();
          section.name = "\u7b2c" + section.sectionIndex + "\u8bdd";
          section.pageCount = simpleSection.pageCount.get();
          section.shareStatus = simpleSection.shareStatus.get();
          section.voucherBought = simpleSection.voucherBuyed.get();
          comic.sectionList.add(section);
          List<ComicPb.ComicSectionPicInfo> pbPicInfoList = (List<ComicPb.ComicSectionPicInfo>) (List) simpleSection.picInfo.get();
          List<ComicSectionPicInfo> picInfoList = new ArrayList<>();
          // Pictures are indexed by their position in the response from 0. For example, three
          // pictures get 0, 1 and 2.
          int picIndex = 0;
          for (ComicPb.ComicSectionPicInfo pbPicInfo : pbPicInfoList)
          {
            picInfoList.add(new ComicSectionPicInfo(pbPicInfo.picUrl.get(), pbPicInfo.picId.get(), pbPicInfo.width.get(),
                pbPicInfo.height.get(), picIndex, comic.comicId, section.sectionId));
            picIndex++;
          }
          SimpleComicDataBundle dataBundle = new SimpleComicDataBundle();
          dataBundle.comicId = comic.comicId;
          dataBundle.sectionId = section.sectionId;
          dataBundle.comic = comic;
          dataBundle.picInfoList = picInfoList;
          notifyObservers(49, true, dataBundle);
        }
        else
        {
          notifyObservers(50, true, null);
          logInfo("responseComicDetail , COMICDETAIL_ERROR_DECODE");
        }
      }
      else
      {
        notifyObservers(50, true, null);
        logInfo("responseComicDetail , COMICDETAIL_ERROR_DECODE");
      }
      if ((rspBody != null) && (rspBody.adStrategy.has()))
      {
        VipComicAdHelper.updateAdStrategy(rspBody.adStrategy.get());
        logInfo("Receive ad strategy: " + rspBody.adStrategy.get());
      }
      // Both red-touch ids are cleared only when the flag is exactly 1.
      if ((rspBody != null) && (rspBody.collectRedtouchOff.has()) && (rspBody.collectRedtouchOff.get() == 1))
      {
        QQComicRedTouchManager redTouchManager = (QQComicRedTouchManager) ((AppInterface) MobileQQ.sMobileQQ.waitAppRuntime(null)
            .getAppRuntime("modular_web")).getManager(212);
        if (redTouchManager != null)
        {
          redTouchManager.clearRedTouch("1113.100801");
          redTouchManager.clearRedTouch("1113.100100801");
        }
        logInfo("Receive collectRedtouchOff: " + rspBody.collectRedtouchOff.get());
      }
    }
    else
    {
      notifyObservers(50, true, null);
    }
  }

  /**
   * The codes 0, 190000 and 120000 all have their body parsed, and any other code forwards the
   * error unchanged with id 2. Only code 0 is saved and records an etag. For 190000 and 120000, a
   * body that fails to decode or lacks section ids triggers a forced re-query instead of an error
   * notification.
   */
  public void handleComicDetail(ComicDetailError paramComicDetailError, byte[] paramArrayOfByte, int paramInt, EtagCache paramEtagCache)
  {
    if ((paramInt != 0) && (paramInt != 190000) && (paramInt != 120000))
    {
      notifyObservers(2, true, paramComicDetailError);
    }
    else
    {
      ComicPb.QueryComicDetailRspBody rspBody = new ComicPb.QueryComicDetailRspBody();
      try
      {
        rspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception mergeException)
      {
        logInfo("responseComicDetail mergeFrom exception : " + mergeException.getMessage());
        rspBody = null;
      }
      if ((rspBody != null) && (rspBody.comicInfo.has()) && (rspBody.pageInfo.has()))
      {
        ComicPb.ComicInfo comicInfo = (ComicPb.ComicInfo) rspBody.comicInfo.get();
        ComicPb.SectionPageInfo pageInfo = (ComicPb.SectionPageInfo) rspBody.pageInfo.get();
        int pageType = pageInfo.page_type.get();
        int start = pageInfo.start.get();
        int end = pageInfo.end.get();
        int detailMode = rspBody.detailMode.get();
        Comic comic = new Comic();
        comic.comicId = comicInfo.comicId.get();
        comic.comicName = comicInfo.comicName.get();
        comic.chapterCount = comicInfo.comicChapterCount.get();
        comic.sectionCount = comicInfo.comicSectionCount.get();
        comic.comicSize = comicInfo.comicSize.get();
        comic.isChapterSplit = comicInfo.chapterSplit.get();
        comic.firstPaySectionId = comicInfo.firstPaySectionId.get();
        comic.comicStatus = comicInfo.comicStatus.get();
        comic.maxPicWidth = comicInfo.maxPicWidth.get();
        comic.maxPicHeight = comicInfo.maxPicHeight.get();
        // Cover type 2 uses the server URL, and any other type builds the URL from comicId.
        comic.comicCoverUrl = comicInfo.comicCoverType.get() == 2 ? comicInfo.comicCoverUrl.get()
            : VipComicURLUtil.getCoverUrl(comic.comicId);
        comic.type = comicInfo.type.get();
        comic.nationState = comicInfo.nationState.get();
        comic.start = start;
        comic.end = end;
        comic.pageType = pageType;
        comic.detailMode = detailMode;
        comic.sectionList = parseSectionList(comicInfo);
        boolean hasSectionIds;
        // In chapter-split mode the full id list is the chapters' lists joined in order. For
        // example, chapters with 3 and 2 ids give 5 ids. The sectionCount capacity is only a
        // sizing hint.
        if (comic.isChapterSplit)
        {
          comic.sectionIdListAll = new ArrayList<>(comic.sectionCount);
          comic.chapterList = new ArrayList<>(comicInfo.comicChapterSplit.get().size());
          for (ComicPb.ComicChapterSplit chapterSplit : (List<ComicPb.ComicChapterSplit>) (List) comicInfo.comicChapterSplit.get())
          {
            Chapter chapter = parseChapter(chapterSplit);
            comic.sectionIdListAll.addAll(chapter.sectionIdList);
            comic.chapterList.add(chapter);
          }
          hasSectionIds = true;
        }
        else if (comicInfo.sectionIds.has())
        {
          comic.sectionIdListAll = comicInfo.sectionIds.get();
          hasSectionIds = true;
        }
        else
        {
          logInfo("it is error , it is not important comic ,but no sectionIds info ");
          hasSectionIds = false;
        }
        if (hasSectionIds)
        {
          // Observers get the comic before anything is saved, so a failed save never withholds the
          // result.
          notifyObservers(1, true, comic);
          if (paramInt == 0)
          {
            VipComicManager localVipComicManager = (VipComicManager)this.runtime.getManager(8);
            boolean saved = localVipComicManager.saveComic(comic);
            // saveSectionList runs even when saveComic failed, because the call comes before "&&
            // saved". The etag is recorded only when every attempted save succeeded, so a partial
            // save leaves no etag behind.
            if (detailMode == 0) {
              saved = localVipComicManager.saveSectionList(comic.sectionList) && saved;
            }
            if (saved && (paramEtagCache != null)) {
              this.etagManager.saveEtagCache(paramEtagCache, paramArrayOfByte);
            }
          }
        }
        else
        {
          if ((paramInt != 190000) && (paramInt != 120000))
          {
            paramComicDetailError.code = -1024;
            notifyObservers(2, true, paramComicDetailError);
          }
          else
          {
            queryComicDetail(paramComicDetailError.comicId, paramComicDetailError.pageType, paramComicDetailError.start, paramComicDetailError.end, paramComicDetailError.detailMode, true);
            logInfo("\u672c\u5730\u6570\u636e\u88ab\u7be1\u6539\uff0c\u90a3\u4e48\u91cd\u65b0\u5f3a\u5236\u8bf7\u6c42,comicId = "
                + paramComicDetailError.comicId + ", start = " + paramComicDetailError.start + " , end = " + paramComicDetailError.end + " , pageType = " + paramComicDetailError.pageType);
          }
          logInfo("responseComicDetail , COMICDETAIL_ERROR_NOTMATCH");
        }
      }
      else
      {
        if ((paramInt != 190000) && (paramInt != 120000))
        {
          paramComicDetailError.code = -1022;
          notifyObservers(2, true, paramComicDetailError);
        }
        else
        {
          queryComicDetail(paramComicDetailError.comicId, paramComicDetailError.pageType, paramComicDetailError.start, paramComicDetailError.end, paramComicDetailError.detailMode, true);
          logInfo("DECODE\u672c\u5730\u6570\u636e\u88ab\u7be1\u6539\uff0c\u90a3\u4e48\u91cd\u65b0\u5f3a\u5236\u8bf7\u6c42,comicId = "
              + paramComicDetailError.comicId + ", start = " + paramComicDetailError.start + " , end = " + paramComicDetailError.end + " , pageType = " + paramComicDetailError.pageType);
        }
        logInfo("responseComicDetail , COMICDETAIL_ERROR_DECODE");
      }
      if ((rspBody != null) && (rspBody.adStrategy.has()))
      {
        VipComicAdHelper.updateAdStrategy(rspBody.adStrategy.get());
        logInfo("Receive ad strategy: " + rspBody.adStrategy.get());
      }
    }
  }

  /**
   * This follows the same code rules as the comic detail handler. A decoded body must carry
   * picInfo, comicId and sectionId, otherwise it counts as a decode error.
   */
  public void handleSectionDetail(SectionDetailError paramSectionDetailError, byte[] paramArrayOfByte, int paramInt, EtagCache paramEtagCache)
  {
    if ((paramInt != 0) && (paramInt != 190000) && (paramInt != 120000))
    {
      notifyObservers(4, true, paramSectionDetailError);
    }
    else
    {
      ComicPb.QuerySectionDetailRspBody localQuerySectionDetailRspBody = new ComicPb.QuerySectionDetailRspBody();
      try
      {
        localQuerySectionDetailRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception mergeException)
      {
        logInfo("responseSectionDetail mergeFrom exception : " + mergeException.getMessage());
        localQuerySectionDetailRspBody = null;
      }
      if ((localQuerySectionDetailRspBody != null) && (localQuerySectionDetailRspBody.picInfo.has()) && (localQuerySectionDetailRspBody.comicId.has()) && (localQuerySectionDetailRspBody.sectionId.has()))
      {
        String str1 = localQuerySectionDetailRspBody.comicId.get();
        String str2 = localQuerySectionDetailRspBody.sectionId.get();
        List<ComicPb.ComicSectionPicInfo> pbPicInfoList = (List<ComicPb.ComicSectionPicInfo>) (List) localQuerySectionDetailRspBody.picInfo.get();
        List<ComicSectionPicInfo> picInfoList = new ArrayList<>();
        int i = 0;
        for (ComicPb.ComicSectionPicInfo localComicSectionPicInfo : pbPicInfoList)
        {
          picInfoList.add(new ComicSectionPicInfo(localComicSectionPicInfo.picUrl.get(), localComicSectionPicInfo.picId.get(), localComicSectionPicInfo.width.get(),
              localComicSectionPicInfo.height.get(), i, str1, str2));
          i++;
        }
        notifyObservers(3, true, picInfoList);
        if (paramInt == 0)
        {
          VipComicManager localVipComicManager = (VipComicManager)this.runtime.getManager(8);
          byte[] buffer = VipComicManager.serializeList(picInfoList, 20);
          if ((buffer != null) && (buffer.length != 0))
          {
            if (!localVipComicManager.updateComicSectionPicInfo(str1, str2, buffer)) {
              logInfo("updateComicSectionPicInfo fail, comicId " + str1 + ", sectionId " + str2 + "  may not exist");
            } else if (paramEtagCache != null) {
              this.etagManager.saveEtagCache(paramEtagCache, paramArrayOfByte);
            }
          }
          else
          {
            logInfo("serializeList error , buffer = " + buffer);
          }
        }
      }
      else
      {
        if ((paramInt != 190000) && (paramInt != 120000))
        {
          paramSectionDetailError.code = -1022;
          notifyObservers(4, true, paramSectionDetailError);
        }
        else
        {
          // For these two codes a bad body forces a fresh query and sends no error notification.
          querySectionDetail(paramSectionDetailError.comicId, paramSectionDetailError.sectionId, true);
        }
        logInfo("responseSectionDetail , COMICDETAIL_ERROR_NOTMATCH");
      }
    }
  }

}
