package com.lanrinor.sso;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.entity.ComicRecommendPageInfo;
import com.lanrinor.entity.ComicSectionReaded;
import com.lanrinor.entity.RecommendComicInfo;
import com.lanrinor.entity.VipComicBuyReqInfo;
import com.lanrinor.entity.VipPageDanmuInfo;
import com.lanrinor.entity.VipQueryDanmuByPage;
import com.lanrinor.pb.ComicPb.BuyComicSectionReqBody;
import com.lanrinor.pb.ComicPb.ComicBuyReqInfo;
import com.lanrinor.pb.ComicPb.GetLastSessionRecommendReq;
import com.lanrinor.pb.ComicPb.GetLastSessionRecommendRsp;
import com.lanrinor.pb.ComicPb.PostDanmuReqBody;
import com.lanrinor.pb.ComicPb.PostDanmuRspBody;
import com.lanrinor.pb.ComicPb.QueryDanmuBatchReqBody;
import com.lanrinor.pb.ComicPb.QueryDanmuBatchRspBody;
import com.lanrinor.pb.ComicPb.QueryDanmuReqBody;
import com.lanrinor.pb.ComicPb.QueryDanmuRspBody;
import com.lanrinor.pb.ComicPb.QueryReadProgressReqBody;
import com.lanrinor.pb.ComicPb.QueryUserBuyInfoReqBody;
import com.lanrinor.pb.ComicPb.RecommendComic;
import com.lanrinor.pb.ComicPb.SDanmuDetail;
import com.lanrinor.pb.ComicPb.SectionReaded;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.pb.mqqcomic.MqqComicHeadPb;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;

import java.util.ArrayList;
import java.util.List;
import mqq.app.NewIntent;

/**
 * Each request builds a protobuf body, wraps it with a head from createReqHead under the tunnel
 * command, and hands it to VipComicServlet. The response handlers below report results through
 * notifyObservers. The "subcmd" extra always matches the name given to createReqHead.
 * "requestTime" uses elapsedRealtime, so it is unaffected by wall-clock changes.
 */
public class VipComicBusinessHandler
  extends VipBusinessHandler
{
  /**
   * Sends the locally stored last-read position and any sections not yet synced. callback and
   * extraCode travel in the intent so they come back with the response.
   */
  public void queryReadProgress(String callback, int extraCode)
  {
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "GetLastReadInfo");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    MqqComicHeadPb.ComicReqHead head = createReqHead("GetLastReadInfo");
    QueryReadProgressReqBody body = new QueryReadProgressReqBody();
    // comicId defaults to empty in both body and intent, so the request still goes out when there
    // is no manager or no stored progress.
    body.comicId.set("");
    intent.putExtra("comicID", "");
    VipComicManager manager = (VipComicManager)this.runtime.getManager(8);
    if (manager != null)
    {
      ComicReadProgress progress = manager.getReadProgress(this.runtime.getCurrentAccountUin());
      if (progress != null)
      {
        body.comicId.set(progress.comicId);
        intent.putExtra("comicID", progress.comicId);
        // only sections not yet synced to the server are reported
        if ((progress.sectionReadedList != null) && (!progress.isSaveServer)) {
          // Sections whose mSyncFlag is set are skipped. When isSaveServer is true, no sections
          // are added at all.
          for (int i = 0; i < progress.sectionReadedList.size(); i++)
          {
            ComicSectionReaded readed = progress.sectionReadedList.get(i);
            if (!readed.mSyncFlag)
            {
              SectionReaded sectionReaded = new SectionReaded();
              sectionReaded.sectionId.set(readed.sectionId);
              sectionReaded.picId.set(readed.picId);
              sectionReaded.offset_y.set(readed.offsetY);
              sectionReaded.readTs.set(readed.readTs);
              sectionReaded.sectionSeq.set(readed.mSectionIndex);
              body.sectionReaded.add(sectionReaded);
            }
          }
        }
      }
    }
    // If encoding fails, the servlet is not started and nothing is reported to the caller beyond
    // the log line.
    byte[] data = encodeRequest(head, body);
    if ((data == null) || (data.length == 0))
    {
      logInfo("queryReadProgress error , data = " + data);
      return;
    }
    intent.putExtra("data", data);
    intent.putExtra("callback", callback);
    intent.putExtra("comicExtraCode", extraCode);
    this.runtime.startServlet(intent);
  }
  
  /**
   * reqInfoList must not be null, because its size() is read before any check. The full original
   * list is also put into the intent so it returns with the response.
   */
  public void queryUserBuyInfo(ArrayList<VipComicBuyReqInfo> reqInfoList, Bundle extras)
  {
    logInfo("vipComicBuyReqInfoList = " + reqInfoList);
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "QueryUserBuyInfo");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    intent.putParcelableArrayListExtra("vipComicBuyReqInfo", reqInfoList);
    // extras are merged after the fixed keys, so an extra with the same name as "cmd", "subcmd" or
    // "data" replaces it.
    if (extras != null) {
      intent.putExtras(extras);
    }
    MqqComicHeadPb.ComicReqHead head = createReqHead("QueryUserBuyInfo");
    ArrayList<ComicBuyReqInfo> buyReqInfoList = new ArrayList<ComicBuyReqInfo>(reqInfoList.size());
    for (VipComicBuyReqInfo info : reqInfoList)
    {
      // Entries with an empty comicId are dropped. A null or empty sectionIdList leaves that field
      // unset.
      if (!TextUtils.isEmpty(info.comicId))
      {
        ComicBuyReqInfo buyReqInfo = new ComicBuyReqInfo();
        buyReqInfo.comicId.set(info.comicId);
        if ((info.sectionIdList != null) && (info.sectionIdList.size() > 0)) {
          buyReqInfo.sectionIdList.set(info.sectionIdList);
        }
        buyReqInfoList.add(buyReqInfo);
      }
    }
    // If every entry was dropped, nothing is sent and only a log line records it.
    if (buyReqInfoList.size() > 0)
    {
      QueryUserBuyInfoReqBody body = new QueryUserBuyInfoReqBody();
      body.comicInfoList.set(buyReqInfoList);
      body.setHasFlag(true);
      byte[] data = encodeRequest(head, body);
      if ((data == null) || (data.length == 0))
      {
        logInfo("queryUserBuyInfo error , data = " + data + " , vipComicBuyReqInfoList = " + reqInfoList);
        return;
      }
      intent.putExtra("data", data);
      this.runtime.startServlet(intent);
      return;
    }
    logInfo("queryUserBuyInfo error , comicBuyReqInfoList.size() = " + buyReqInfoList.size());
  }
  
  /**
   * isAutoBuy must be 1 or 2, and comicId must be non-empty. Validation and network failures are
   * reported on observer 30 with success flag true. The caller reads error.code: -1 for bad
   * arguments, -1030 for no network.
   */
  public void buyComicSection(String comicId, ArrayList<String> sectionIdList, int isAutoBuy)
  {
    logInfo("comicId = " + comicId + " , isAutoBuy = " + isAutoBuy + " sectionIdList = " + sectionIdList);
    BuyComicSectionError error = new BuyComicSectionError();
    error.comicId = comicId;
    error.isAutoBuy = isAutoBuy;
    error.sectionIdList = sectionIdList;
    if ((TextUtils.isEmpty(comicId)) || ((isAutoBuy != 1) && (isAutoBuy != 2)))
    {
      error.code = -1;
      notifyObservers(30, true, error);
      return;
    }
    if (!NetworkUtil.isNetworkAvailable(this.runtime.getApplication()))
    {
      error.code = -1030;
      notifyObservers(30, true, error);
      return;
    }
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "BuyComicSection");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    intent.putExtra("comicID", comicId);
    intent.putExtra("isAutoBuy", isAutoBuy);
    intent.putStringArrayListExtra("sectionIdList", sectionIdList);
    MqqComicHeadPb.ComicReqHead head = createReqHead("BuyComicSection");
    BuyComicSectionReqBody body = new BuyComicSectionReqBody();
    body.comicId.set(comicId);
    body.isAutoBuy.set(isAutoBuy);
    // A null sectionIdList leaves the field unset instead of sending an empty list.
    if (sectionIdList != null) {
      body.sectionIdList.set(sectionIdList);
    }
    // Attribution values are read from static VipComicHelper fields at call time, so they reflect
    // whatever page set them last.
    body.land_page.set(VipComicHelper.landPageId);
    body.detailpage_from.set(VipComicHelper.detailPageFrom);
    body.mod.set(VipComicHelper.fromModule);
    if (!TextUtils.isEmpty(VipComicHelper.objOwnerId)) {
      body.obj_ownerid.set(VipComicHelper.objOwnerId);
    }
    // An empty or "NULL" (any case) fromModule is only logged as an error. The purchase is still
    // sent.
    if ((TextUtils.isEmpty(VipComicHelper.fromModule)) || ("NULL".equalsIgnoreCase(VipComicHelper.fromModule)))
    {
      QLog.e("VipComicBusinessHandler", 1, "[BuyComicSection] from is null, landPageId=" + VipComicHelper.landPageId + ",detailPageFrom=" + VipComicHelper.detailPageFrom);
    }
    else if (QLog.isColorLevel())
    {
      QLog.d("VipComicBusinessHandler", 2, "[BuyComicSection] from is " + VipComicHelper.fromModule);
    }
    body.readParams.set(VipComicHelper.readContext.getReadParams());
    body.setHasFlag(true);
    byte[] data = encodeRequest(head, body);
    if ((data == null) || (data.length == 0))
    {
      logInfo("buyComicSection error , data = " + data + " , comicId = " + comicId + " , isAutoBuy = " + isAutoBuy + " sectionIdList = " + sectionIdList);
      return;
    }
    intent.putExtra("data", data);
    this.runtime.startServlet(intent);
  }
  
  /**
   * A null or empty pageList returns before any request is built. The page list rides along in the
   * intent so the response can be matched to it.
   */
  public void queryDanmuBatch(ArrayList<VipQueryDanmuByPage> pageList)
  {
    if ((pageList == null) || (pageList.size() < 1))
    {
      logInfo("批量查询（多页）弹幕 , 参数为null or 长度为0");
      return;
    }
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "QueryDanmuBatch");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    intent.putParcelableArrayListExtra("QueryDanmuByPage", pageList);
    MqqComicHeadPb.ComicReqHead head = createReqHead("QueryDanmuBatch");
    ArrayList<QueryDanmuReqBody> reqList = new ArrayList<QueryDanmuReqBody>();
    for (VipQueryDanmuByPage page : pageList)
    {
      QueryDanmuReqBody reqBody = new QueryDanmuReqBody();
      // Null strings are sent as empty strings, one request entry per page in list order.
      reqBody.comicId.set(page.comicId == null ? "" : page.comicId);
      reqBody.sectionId.set(page.sectionId == null ? "" : page.sectionId);
      reqBody.picId.set(page.picId == null ? "" : page.picId);
      reqBody.lastDanmuId.set(page.lastDanmuId == null ? "" : page.lastDanmuId);
      reqBody.num.set(page.num);
      reqList.add(reqBody);
    }
    QueryDanmuBatchReqBody body = new QueryDanmuBatchReqBody();
    body.reqs.set(reqList);
    body.setHasFlag(true);
    byte[] data = encodeRequest(head, body);
    if ((data == null) || (data.length == 0))
    {
      logInfo("queryDanmuBatch error , vipQueryDanmuByPageList = " + pageList);
      return;
    }
    intent.putExtra("data", data);
    this.runtime.startServlet(intent);
  }
  
  /**
   * comicId, sectionId, picId and barrageInfo are required. If any is missing, the call only logs
   * and returns.
   */
  public void postDanmu(String comicId, String sectionId, String picId, ComicBarrageInfo barrageInfo)
  {
    if ((TextUtils.isEmpty(comicId)) || (TextUtils.isEmpty(sectionId)) || (TextUtils.isEmpty(picId)) || (barrageInfo == null))
    {
      logInfo("发送弹幕，参数有问题");
      return;
    }
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "PostDanmu");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    intent.putExtra("comicID", comicId);
    intent.putExtra("sectionID", sectionId);
    intent.putExtra("PIC_ID", picId);
    intent.putExtra("DanmuInfo", barrageInfo);
    MqqComicHeadPb.ComicReqHead head = createReqHead("PostDanmu");
    PostDanmuReqBody body = new PostDanmuReqBody();
    body.comicId.set(comicId);
    body.sectionId.set(sectionId);
    body.picId.set(picId);
    SDanmuDetail detail = new SDanmuDetail();
    detail.content.set(barrageInfo.content == null ? "" : barrageInfo.content);
    // without an explicit uin the current account posts the danmu
    detail.uin.set(TextUtils.isEmpty(barrageInfo.uin) ? Long.valueOf(this.runtime.getCurrentAccountUin()) : Long.valueOf(barrageInfo.uin));
    detail.coordinateX.set(barrageInfo.coordinateX);
    // The percent form of Y is sent. The batch query handler writes the returned value into
    // coordinateY.
    detail.coordinateY.set(barrageInfo.percentCoordinateY);
    detail.danmuId.set(barrageInfo.danmuId == null ? "" : barrageInfo.danmuId);
    detail.frontColor.set(barrageInfo.frontColor == null ? "" : barrageInfo.frontColor);
    detail.frontSize.set(barrageInfo.frontSize);
    // A postTs of 0 means "now" in wall-clock milliseconds.
    detail.postTs.set(barrageInfo.postTs == 0L ? System.currentTimeMillis() : barrageInfo.postTs);
    body.danmu.set(detail);
    // Both the nested danmu and the body are marked present so they are encoded.
    body.danmu.setHasFlag(true);
    body.setHasFlag(true);
    byte[] data = encodeRequest(head, body);
    if ((data == null) || (data.length == 0))
    {
      logInfo("postDanmu error , comicBarrageInfo = " + barrageInfo);
      return;
    }
    intent.putExtra("data", data);
    this.runtime.startServlet(intent);
  }
  
  public void queryRecommendPageInfo(String comicId)
  {
    if ((TextUtils.isEmpty(comicId)) && (QLog.isColorLevel())) {
      QLog.i("VipComicBusinessHandler", 2, "queryRecommendPageInfo param error , comicId = " + comicId);
    }
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "GetLastSessionRecommend");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    intent.putExtra("comicID", comicId);
    MqqComicHeadPb.ComicReqHead head = createReqHead("GetLastSessionRecommend");
    GetLastSessionRecommendReq req = new GetLastSessionRecommendReq();
    req.comicId.set(comicId);
    byte[] data = encodeRequest(head, req);
    if ((data == null) || (data.length == 0))
    {
      logInfo("queryRecommendPageInfo error , comicId = " + comicId);
      return;
    }
    intent.putExtra("data", data);
    this.runtime.startServlet(intent);
  }
  
  /**
   * A non-zero resultCode goes to observer 44 with that code. A parse failure or empty message
   * goes to 44 with -1. Success goes to 43 with a ComicRecommendPageInfo.
   */
  public void handleRecommendPageRsp(String comicId, byte[] data, int resultCode)
  {
    if (resultCode == 0)
    {
      GetLastSessionRecommendRsp rsp = new GetLastSessionRecommendRsp();
      try
      {
        rsp.mergeFrom(data);
      }
      catch (Exception e)
      {
        logInfo("comicCheckWordsRsp mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if ((rsp != null) && (rsp.has()))
      {
        // Fields absent from the response keep ComicRecommendPageInfo's defaults. The mapping is
        // collectStatus to recommendType, status to pageType, and prompt to pageName.
        ComicRecommendPageInfo pageInfo = new ComicRecommendPageInfo();
        pageInfo.pageId = comicId;
        if (rsp.collectStatus.has()) {
          pageInfo.recommendType = rsp.collectStatus.get();
        }
        if (rsp.status.has()) {
          pageInfo.pageType = rsp.status.get();
        }
        if (rsp.prompt.has()) {
          pageInfo.pageName = rsp.prompt.get();
        }
        // recommendComics is always non-null on the success path, possibly empty.
        pageInfo.recommendComics = new ArrayList<RecommendComicInfo>();
        if (rsp.recommendComic.has())
        {
          List comicList = rsp.recommendComic.get();
          if (comicList != null)
          {
            for (RecommendComic comic : (List<RecommendComic>) comicList)
            {
              RecommendComicInfo comicInfo = new RecommendComicInfo();
              if (comic.comicId.has()) {
                comicInfo.comicId = comic.comicId.get();
              }
              if (comic.name.has()) {
                comicInfo.name = comic.name.get();
              }
              if (comic.imgUrl.has()) {
                comicInfo.imgUrl = comic.imgUrl.get();
              }
              if (comic.type.has()) {
                comicInfo.type = comic.type.get();
              }
              if (comic.isFree.has()) {
                comicInfo.isFree = comic.isFree.get();
              }
              if (comic.isRead.has()) {
                comicInfo.isRead = comic.isRead.get();
              }
              if (comic.algoId.has())
              {
                if (QLog.isColorLevel()) {
                  QLog.i("VipComicBusinessHandler", 2, "receive algoId: " + comic.algoId.get());
                }
                comicInfo.algoId = comic.algoId.get();
              }
              pageInfo.recommendComics.add(comicInfo);
            }
          }
        }
        notifyObservers(43, true, pageInfo);
        return;
      }
      notifyObservers(44, true, Integer.valueOf(-1));
      return;
    }
    notifyObservers(44, true, Integer.valueOf(resultCode));
  }
  
  /**
   * On success, observer 33 gets one VipPageDanmuInfo per response entry, in server order. A parse
   * failure or missing rsps sets -1022 and notifies 34. A non-zero resultCode notifies 34 with
   * error left as passed in.
   */
  public void handleQueryDanmuBatchRsp(QueryDanmuBatchError error, byte[] data, int resultCode)
  {
    if (resultCode == 0)
    {
      QueryDanmuBatchRspBody body = new QueryDanmuBatchRspBody();
      try
      {
        body.mergeFrom(data);
      }
      catch (Exception e)
      {
        logInfo("QueryDanmuBatchRspBody mergeFrom exception : " + e.getMessage());
        body = null;
      }
      if ((body != null) && (body.rsps.has()))
      {
        List<VipPageDanmuInfo> pageInfoList = new ArrayList<VipPageDanmuInfo>();
        for (QueryDanmuRspBody rspBody : (List<QueryDanmuRspBody>) (List) body.rsps.get())
        {
          VipPageDanmuInfo pageInfo = new VipPageDanmuInfo();
          // The mapping is comicId to pageId, sectionId to tip, picId to url, totalCount to
          // pageIndex, showType to status, and isEnd to hasMore.
          pageInfo.pageId = rspBody.comicId.get();
          pageInfo.tip = rspBody.sectionId.get();
          pageInfo.url = rspBody.picId.get();
          pageInfo.pageIndex = rspBody.totalCount.get();
          pageInfo.status = rspBody.showType.get();
          pageInfo.hasMore = rspBody.isEnd.get();
          // barrages stays unset when the entry has no danmuArray.
          if (rspBody.danmuArray.has())
          {
            List detailList = rspBody.danmuArray.get();
            List<ComicBarrageInfo> barrageList = new ArrayList<ComicBarrageInfo>();
            for (SDanmuDetail detail : (List<SDanmuDetail>) detailList)
            {
              ComicBarrageInfo barrageInfo = new ComicBarrageInfo();
              barrageInfo.comicId = pageInfo.pageId;
              barrageInfo.sectionId = pageInfo.tip;
              barrageInfo.picId = pageInfo.url;
              barrageInfo.content = detail.content.get();
              // The numeric uin is turned back into a string to match what postDanmu accepts.
              barrageInfo.uin = String.valueOf(detail.uin.get());
              barrageInfo.coordinateX = detail.coordinateX.get();
              barrageInfo.coordinateY = detail.coordinateY.get();
              barrageInfo.danmuId = detail.danmuId.get();
              barrageInfo.frontSize = detail.frontSize.get();
              barrageInfo.frontColor = detail.frontColor.get();
              barrageInfo.postTs = detail.postTs.get();
              barrageList.add(barrageInfo);
            }
            pageInfo.barrages = barrageList;
          }
          pageInfoList.add(pageInfo);
        }
        notifyObservers(33, true, pageInfoList);
        return;
      }
      error.code = -1022;
      notifyObservers(34, true, error);
      return;
    }
    notifyObservers(34, true, error);
  }
  
  /**
   * Once the body parses, observer 35 is notified whether or not the echoed ids match. Only a
   * parse failure sets -1022 and notifies 36. A non-zero resultCode notifies 36 with result
   * unchanged.
   */
  public void handlePostDanmuRsp(PostDanmuResult result, byte[] data, int resultCode)
  {
    if (resultCode == 0)
    {
      PostDanmuRspBody body = new PostDanmuRspBody();
      try
      {
        body.mergeFrom(data);
      }
      catch (Exception e)
      {
        logInfo("responsePostDanmu mergeFrom exception : " + e.getMessage());
        body = null;
      }
      if (body != null)
      {
        // errorMsg receives the returned danmu id even when the echoed ids do not match.
        result.errorMsg = body.danmuId.get();
        // the new danmu id is only taken over when the echoed ids match the request
        if ((TextUtils.equals(result.danmuId, body.comicId.get())) && (TextUtils.equals(result.content, body.sectionId.get())) && (TextUtils.equals(result.userId, body.picId.get()))) {
          result.barrageInfo.danmuId = body.danmuId.get();
        } else {
          logInfo("responsePostDanmu 数据不匹配，协议框架透传的数据和后台透传的数据不匹配");
        }
        notifyObservers(35, true, result);
        return;
      }
      result.code = -1022;
      notifyObservers(36, true, result);
      return;
    }
    notifyObservers(36, true, result);
  }
}
