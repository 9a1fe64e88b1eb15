package com.lanrinor.sso;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipEtagManager;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.ComicConfig;
import com.lanrinor.entity.EtagCache;
import com.lanrinor.entity.VipComicUpdateReadProgressFail;
import com.lanrinor.utils.VipComicReadTimeRptHelper;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.utils.httputils.PkgTools;
import com.tencent.open.agent.report.ReportCenter;
import com.tencent.pb.getpreload.PreloadInfoCheckUpdate;
import com.tencent.pb.mqqcomic.MqqComicHeadPb;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;

/**
 * Routes SSO responses for two service commands. "ComicProtoConvSvr.tunnel" carries many
 * operations, told apart by the "subcmd" extra of the request intent. Each tunnel reply is either
 * a transport failure, answered from the request extras and the fail code, or a framed reply whose
 * head retCode decides the outcome. "MqqControlSvr.GetFirstShow" carries a bare protobuf. Each
 * branch reports to ReportCenter when runtime.isShouldReport() allows it. Failed calls are also
 * passed to doSsoFailReport.
 */
public class VipComicBusinessHandler extends VipBusinessHandler
{
  /**
   * Read and refreshed only by the QueryComicDetail and QuerySectionDetail branches, keyed by
   * joinMd5 of the request fields.
   */
  VipEtagManager etagManager;
  
  /**
   * Checks one length-prefixed segment that starts at offset and returns its length, or -1. The
   * length read at offset counts its own 4-byte prefix, so it must be at least 4 and may not run
   * past the end of data. For a 30-byte buffer, a head length of 10 gives 6 protobuf bytes at
   * positions 4..9, and the next segment starts at offset 10 with at most 20 bytes. At offset 27
   * fewer than 4 bytes remain, so -1 is returned before anything is read.
   */
  private int readSegmentLength(byte[] data, int offset)
  {
    if ((data == null) || (offset < 0) || (offset > data.length - 4)) {
      return -1;
    }
    int len = readInt(data, offset);
    if ((len < 4) || (len > data.length - offset)) {
      return -1;
    }
    return len;
  }
  
  @Override
  public void handleServiceResponse(Intent intent, FromServiceMsg fromServiceMsg, Object respObj)
  {
    String serviceCmd = fromServiceMsg.getServiceCmd();
    String subCmd = "";
    // Request size is measured from the "data" extra; a request without it is logged and reported
    // as 0 bytes.
    byte[] reqBytes = intent.getByteArrayExtra("data");
    long reqSize = 0L;
    if (reqBytes != null) {
      reqSize = reqBytes.length;
    }
    long respSize = 0L;
    // Only a byte[] payload counts toward the response size; null or any other object is reported
    // as 0.
    if ((respObj != null) && ((respObj instanceof byte[]))) {
      respSize = ((byte[])respObj).length;
    }
    // A missing "requestTime" reads as 0, so the logged cost becomes the whole elapsedRealtime
    // uptime instead of the round trip.
    long reqTime = intent.getLongExtra("requestTime", 0L);
    // From here on bundle is never null: without extras an empty Bundle replaces it. The later
    // bundle null checks therefore always pass, and branches that read bundle directly get nulls
    // and zeros instead of throwing.
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      // getString returns null when "subcmd" is absent; TextUtils.isEmpty treats that like an
      // empty value, so such a tunnel reply is dropped.
      subCmd = bundle.getString("subcmd");
    } else {
      bundle = new Bundle();
    }
    // An empty service command drops the response before anything is logged or reported.
    if (!TextUtils.isEmpty(serviceCmd))
    {
      logInfo("[Comic SSO] onReceive " + subCmd + ", ssoReq: " + fromServiceMsg.getRequestSsoSeq() + ", reqLen: " + reqSize + ", respLen: " + respSize + ", cost: " + (SystemClock.elapsedRealtime() - reqTime));
      // Taken separately from reqTime so that the closing log measures only local handling, not
      // the network round trip.
      long handleResponseSsoStamp = SystemClock.elapsedRealtime();
      if ("ComicProtoConvSvr.tunnel".equals(serviceCmd))
      {
        // Tunnel replies without a subcommand are dropped: no observer is notified and nothing is
        // reported.
        if (!TextUtils.isEmpty(subCmd))
        {
          // Transport-level failure. There is no reply body, so each branch rebuilds its observer
          // payload from the request extras and uses getBusinessFailCode as the error code.
          if (!fromServiceMsg.isSuccess())
          {
            if (QLog.isColorLevel()) {
              QLog.i("VipComicBusinessHandler", 2, String.format("SubCmd: %s, msg: %s", new Object[] { subCmd, fromServiceMsg.getStringForLog() }));
            }
            if ("QueryComicDetail".equals(subCmd))
            {
              // Field mapping observers rely on: message holds comicID, code holds start, subCode
              // holds end, extraCode holds pageType, status holds detailMode. The success path
              // fills the same fields the same way.
              ComicDetailError comicDetailError = new ComicDetailError();
              if (bundle != null)
              {
                comicDetailError.message = bundle.getString("comicID");
                comicDetailError.code = bundle.getInt("start");
                comicDetailError.subCode = bundle.getInt("end");
                comicDetailError.extraCode = bundle.getInt("pageType");
                comicDetailError.status = bundle.getInt("detailMode");
                // On this path retryTimes carries the transport fail code; on the success path it
                // carries retCode.
                comicDetailError.retryTimes = fromServiceMsg.getBusinessFailCode();
              }
              // Every failure notification on this path passes true as the flag, except
              // ReportAdExposure, which passes false.
              notifyObservers(2, true, comicDetailError);
              if (runtime.isShouldReport())
              {
                // The account uin must parse as a decimal long. Otherwise Long.valueOf throws
                // NumberFormatException, and no report is made for this response.
                long qq = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryComicDetail", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), qq, VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画详情失败，" + comicDetailError.message + " , " + comicDetailError.code + " , " + comicDetailError.subCode + " , " + comicDetailError.extraCode + " , " + comicDetailError.status, false);
                // The fail report detail is a comma-separated Key:value string of the request
                // fields, led by the SSO sequence number.
                runtime.doSsoFailReport("QueryComicDetail", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicDetailError.message + ",Start:" + comicDetailError.code + ",End:" + comicDetailError.subCode + ",PageType:" + comicDetailError.extraCode + ",DetailMode:" + comicDetailError.status);
              }
            }
            else if ("QueryCollectComic".equals(subCmd))
            {
              ComicCollectionError comicCollectionError = new ComicCollectionError();
              if (bundle != null)
              {
                // The page range is echoed back so observers can tell which page request failed.
                comicCollectionError.start = bundle.getInt("start");
                comicCollectionError.end = bundle.getInt("end");
              }
              notifyObservers(16, true, comicCollectionError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryCollectComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询收藏的漫画失败，" + comicCollectionError.start + " , " + comicCollectionError.end, false);
                runtime.doSsoFailReport("QueryCollectComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Start:" + comicCollectionError.start + ",End:" + comicCollectionError.end);
              }
            }
            else if ("QueryRecentReadComic".equals(subCmd))
            {
              ReadHistoryError comicReadHistoryError = new ReadHistoryError();
              if (bundle != null)
              {
                comicReadHistoryError.start = bundle.getInt("start");
                comicReadHistoryError.end = bundle.getInt("end");
              }
              notifyObservers(24, true, comicReadHistoryError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryRecentReadComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画最近在看失败，" + comicReadHistoryError.start + " , " + comicReadHistoryError.end, false);
                runtime.doSsoFailReport("QueryRecentReadComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Start:" + comicReadHistoryError.start + ",End:" + comicReadHistoryError.end);
              }
            }
            else if ("QuerySectionDetail".equals(subCmd))
            {
              SectionDetailError comicGroupDetailError = new SectionDetailError();
              if (bundle != null)
              {
                comicGroupDetailError.sectionId = bundle.getString("comicID");
                comicGroupDetailError.message = bundle.getString("sectionID");
                comicGroupDetailError.code = fromServiceMsg.getBusinessFailCode();
              }
              notifyObservers(4, true, comicGroupDetailError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QuerySectionDetail", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画话别详情失败，" + comicGroupDetailError.sectionId + " , " + comicGroupDetailError.message, false);
                runtime.doSsoFailReport("QuerySectionDetail", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicGroupDetailError.sectionId + ",SectionId:" + comicGroupDetailError.message);
              }
            }
            else if ("SaveReadProgress".equals(subCmd))
            {
              logInfo("0x96 responseSaveReadProgress send fail");
              
              // The failed progress is stored through manager 8 so it can be sent again. Without
              // that manager the progress is lost, but observers still get event 6.
              VipComicUpdateReadProgressFail failData = new VipComicUpdateReadProgressFail();
              if (bundle != null)
              {
                failData.uin = bundle.getString("uin");
                failData.comicId = bundle.getString("comicID");
                failData.readTs = bundle.getLong("readTs");
                failData.sectionId = bundle.getString("comicSectionID");
                failData.picId = bundle.getString("comicPageID");
                failData.offsetY = bundle.getInt("comicPageOffset");
                failData.type = bundle.getInt("type");
                VipComicManager comicManager = (VipComicManager)runtime.getManager(8);
                if (comicManager != null) {
                  comicManager.saveReadProgressFail(failData);
                }
              }
              // Event 6 carries no payload, so observers learn only that a save failed, not which
              // one.
              notifyObservers(6, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("SaveReadProgress", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].保存阅读进度失败，" + failData.comicId + " , " + failData.sectionId + " , " + failData.picId, false);
                runtime.doSsoFailReport("SaveReadProgress", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + failData.comicId + ",SectionId:" + failData.sectionId + ",PicId:" + failData.picId);
              }
            }
            else if ("QueryReadProgress".equals(subCmd))
            {
              QueryRPNotifyPac queryRPNotifyPac = new QueryRPNotifyPac();
              // -1 marks the failure. The comic id and the caller's "callback" value are echoed
              // back so observers can match this reply to its request.
              queryRPNotifyPac.code = -1;
              queryRPNotifyPac.message = bundle.getString("comicID");
              queryRPNotifyPac.notifyText = bundle.getString("callback");
              // rpType falls back to -1 when the request had no "comicExtraCode".
              queryRPNotifyPac.rpType = bundle.getInt("comicExtraCode", -1);
              notifyObservers(8, true, queryRPNotifyPac);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryReadProgress", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询阅读进度失败，" + queryRPNotifyPac.message, false);
                runtime.doSsoFailReport("QueryReadProgress", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + queryRPNotifyPac.message);
              }
            }
            else if ("SaveReadMode".equals(subCmd))
            {
              notifyObservers(10, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("SaveReadMode", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].保存阅读模式失败", false);
                runtime.doSsoFailReport("SaveReadMode", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("SaveScreenDirection".equals(subCmd))
            {
              notifyObservers(12, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("SaveScreenDirection", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].保存屏幕方向失败", false);
                runtime.doSsoFailReport("SaveScreenDirection", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("CollectComic".equals(subCmd))
            {
              notifyObservers(14, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("CollectComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].收藏漫画失败", false);
                runtime.doSsoFailReport("CollectComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("RecentReadComic".equals(subCmd))
            {
              notifyObservers(32, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("RecentReadComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].设置最近在看失败", false);
                runtime.doSsoFailReport("RecentReadComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("GetLastReadInfo".equals(subCmd))
            {
              // Same shape as the QueryReadProgress failure, but without rpType and sent as event
              // 22.
              QueryRPNotifyPac queryRPNotifyPac = new QueryRPNotifyPac();
              queryRPNotifyPac.code = -1;
              queryRPNotifyPac.message = bundle.getString("comicID");
              queryRPNotifyPac.notifyText = bundle.getString("callback");
              notifyObservers(22, true, queryRPNotifyPac);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("GetLastReadInfo", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询最新的阅读进度失败，" + queryRPNotifyPac.message, false);
                runtime.doSsoFailReport("GetLastReadInfo", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + queryRPNotifyPac.message);
              }
            }
            else if ("ClearCollectComic".equals(subCmd))
            {
              notifyObservers(18, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("ClearCollectComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].收藏漫画失败", false);
                runtime.doSsoFailReport("ClearCollectComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("SetAttentionUpdate".equals(subCmd))
            {
              SetAttentionUpdateError setAttentionUpdateError = new SetAttentionUpdateError();
              if (bundle != null)
              {
                setAttentionUpdateError.message = bundle.getString("comicID");
                // code holds the "opt" value of the request here, not an error code.
                setAttentionUpdateError.code = bundle.getInt("opt");
              }
              notifyObservers(26, true, setAttentionUpdateError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("SetAttentionUpdate", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].设置更新提醒失败，" + setAttentionUpdateError.message + " , " + setAttentionUpdateError.code, false);
                runtime.doSsoFailReport("SetAttentionUpdate", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + setAttentionUpdateError.message + ",Opt:" + setAttentionUpdateError.code);
              }
            }
            else if ("QueryUserBuyInfo".equals(subCmd))
            {
              QueryUserBuyInfoError queryUserBuyInfoError = new QueryUserBuyInfoError();
              // The fail code is set before the request fields are copied, so it is present even
              // when the bundle is empty.
              queryUserBuyInfoError.code = fromServiceMsg.getBusinessFailCode();
              if (bundle != null)
              {
                queryUserBuyInfoError.buyReqList = bundle.getParcelableArrayList("vipComicBuyReqInfo");
                // Bundle's copy constructor copies the mappings, not the values, so the buy
                // request list is shared with the request bundle.
                queryUserBuyInfoError.extraData = new Bundle(bundle);
              }
              notifyObservers(28, true, queryUserBuyInfoError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryUserBuyInfo", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询指定漫画（指定话别）的购买状态失败，code = " + queryUserBuyInfoError.code, false);
                runtime.doSsoFailReport("QueryUserBuyInfo", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("BuyComicSection".equals(subCmd))
            {
              BuyComicSectionError buyComicSectionError = new BuyComicSectionError();
              buyComicSectionError.code = fromServiceMsg.getBusinessFailCode();
              // Bundle is read without a check because it can no longer be null at this point.
              buyComicSectionError.comicId = bundle.getString("comicID");
              buyComicSectionError.isAutoBuy = bundle.getInt("isAutoBuy");
              buyComicSectionError.sectionIdList = bundle.getStringArrayList("sectionIdList");
              notifyObservers(30, true, buyComicSectionError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("BuyComicSection", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].购买指定漫画（指定话别）失败 , buyComicSectionError = " + buyComicSectionError.toString(), false);
                runtime.doSsoFailReport("BuyComicSection", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Error:" + buyComicSectionError.toString());
              }
            }
            else if ("QueryDanmuBatch".equals(subCmd))
            {
              QueryDanmuBatchError queryDanmuBatchError = new QueryDanmuBatchError();
              // The request's "QueryDanmuByPage" list is echoed back so observers know which pages
              // failed.
              queryDanmuBatchError.danmuList = bundle.getParcelableArrayList("QueryDanmuByPage");
              queryDanmuBatchError.code = fromServiceMsg.getBusinessFailCode();
              notifyObservers(34, true, queryDanmuBatchError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryDanmuBatch", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].批量查询弹幕失败", false);
                runtime.doSsoFailReport("QueryDanmuBatch", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("PostDanmu".equals(subCmd))
            {
              PostDanmuResult postDanmuResult = new PostDanmuResult();
              // Mapping as the fields stand: danmuId holds comicID, content holds sectionID,
              // userId holds PIC_ID.
              postDanmuResult.danmuId = bundle.getString("comicID");
              postDanmuResult.content = bundle.getString("sectionID");
              postDanmuResult.userId = bundle.getString("PIC_ID");
              // "DanmuInfo" must be absent or a ComicBarrageInfo; any other Serializable throws
              // ClassCastException here.
              postDanmuResult.barrageInfo = ((ComicBarrageInfo)bundle.getSerializable("DanmuInfo"));
              postDanmuResult.code = fromServiceMsg.getBusinessFailCode();
              notifyObservers(36, true, postDanmuResult);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("PostDanmu", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].发送弹幕失败", false);
                runtime.doSsoFailReport("PostDanmu", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("GetMyLevelGift".equals(subCmd))
            {
              GetMyLevelGiftResult getMyLevelGiftResult = new GetMyLevelGiftResult();
              // Fixed JSON popup (style 3, dismiss true) handed to observers in place of a server
              // message. The success branch pre-fills the same text before its handler runs.
              getMyLevelGiftResult.message = "{\"style\":3,\"title\":\"加载失败啦，人家已经很努力了\",\"dismiss\":true}";
              getMyLevelGiftResult.code = fromServiceMsg.getBusinessFailCode();
              notifyObservers(38, true, getMyLevelGiftResult);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("GetMyLevelGift", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].领取礼包失败", false);
                runtime.doSsoFailReport("GetMyLevelGift", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("ComicCheckWords".equals(subCmd))
            {
              notifyObservers(42, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("ComicCheckWords", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].脏词查询失败", false);
                runtime.doSsoFailReport("ComicCheckWords", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("GetMyCollectPicCount".equals(subCmd))
            {
              notifyObservers(40, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("GetMyCollectPicCount", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].获取漫图数量失败", false);
                runtime.doSsoFailReport("GetMyCollectPicCount", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("GetLastSessionRecommend".equals(subCmd))
            {
              // The payload is the boxed fail code rather than an error object.
              notifyObservers(44, true, Integer.valueOf(fromServiceMsg.getBusinessFailCode()));
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("GetLastSessionRecommend", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].获取推荐页信息失败", false);
                runtime.doSsoFailReport("GetLastSessionRecommend", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("GetDanmuColorListV2".equals(subCmd))
            {
              notifyObservers(46, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("GetDanmuColorListV2", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].获取弹幕颜色列表失败", false);
                runtime.doSsoFailReport("GetDanmuColorListV2", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("ReportPicReadTime".equals(subCmd))
            {
              // The seconds sent come from the "privateData" extra (0 when absent) and are handed
              // back to the helper as unreported. The reporting flag is cleared so a later report
              // can start.
              int sec = intent.getIntExtra("privateData", 0);
              VipComicReadTimeRptHelper.onReportFail(sec);
              VipComicReadTimeRptHelper.reporting.set(false);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("ReportPicReadTime", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].上报阅读时长失败", false);
                runtime.doSsoFailReport("ReportPicReadTime", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if (!"GetAdvInfo".equals(subCmd) && !"GetAdvInfoFirstSession".equals(subCmd))
            {
              if ("QueryComicSectionInfo".equals(subCmd))
              {
                notifyObservers(50, true, null);
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("QueryComicSectionInfo", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画基本信息失败", false);
                  runtime.doSsoFailReport("QueryComicSectionInfo", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
              else if ("CheckACDownloadComic".equals(subCmd))
              {
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("CheckACDownloadComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询AC导流信息失败", false);
                  runtime.doSsoFailReport("CheckACDownloadComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
              else if ("GetACDownloadToggle".equals(subCmd))
              {
                // A failed toggle query is passed on as false.
                notifyObservers(54, true, Boolean.valueOf(false));
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("GetACDownloadToggle", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询AC导流开关失败", false);
                  runtime.doSsoFailReport("GetACDownloadToggle", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
              else if ("ReportAcEvent".equals(subCmd))
              {
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("ReportAcEvent", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].上报AC导流操作失败", false);
                  runtime.doSsoFailReport("ReportAcEvent", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
              else if ("FeedbackAdLikeInfo".equals(subCmd))
              {
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("FeedbackAdLikeInfo", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].上报广告负反馈失败", false);
                  runtime.doSsoFailReport("FeedbackAdLikeInfo", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
              else if ("ReportAdExposure".equals(subCmd))
              {
                // The ad position comes from "comicExtraCode"; -1 means the request did not carry
                // one.
                long adPos = bundle == null ? -1L : bundle.getLong("comicExtraCode", -1L);
                notifyObservers(56, false, Long.valueOf(adPos));
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("ReportAdExposure", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].上报广告曝光失败", false);
                  runtime.doSsoFailReport("ReportAdExposure", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
            }
            else
            {
              // Event 48 covers both ad-info subcommands. subCmd itself is used as the report
              // name, so the two stay apart in the reports.
              notifyObservers(48, true, null);
              if (QLog.isColorLevel()) {
                QLog.i("VipComicBusinessHandler", 2, String.format("SubCmd failed : %s, fail code: %d", new Object[] { subCmd, Integer.valueOf(fromServiceMsg.getBusinessFailCode()) }));
              }
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report(subCmd, reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询广告信息失败", false);
                runtime.doSsoFailReport(subCmd, fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
          }
          else
          {
            // respObj must be a byte[] or null here; null makes readSegmentLength return -1, which
            // ends in the invalid-length log.
            byte[] dataBuffer = (byte[])respObj;
            // Length-prefixed head, followed on success by a length-prefixed body
            int bodyLen = readSegmentLength(dataBuffer, 0);
            // Each length includes its own prefix, so the head length is also the offset where the
            // body segment starts. When it is -1 the head is discarded and this offset is never
            // read.
            int offset = bodyLen;
            
            MqqComicHeadPb.ComicRspHead comicRspHead = new MqqComicHeadPb.ComicRspHead();
            if (bodyLen < 0)
            {
              logInfo("onReceive comicRspHead invalid length");
              comicRspHead = null;
            }
            else
            {
              // The array leaves out the 4-byte prefix. Because readSegmentLength guarantees at
              // least 4, the size is never negative. A head length of exactly 4 gives an empty
              // array, which parses to a head without retCode.
              byte[] pbResponse = new byte[bodyLen - 4];
              PkgTools.copyData(pbResponse, 0, dataBuffer, 4, pbResponse.length);
              try
              {
                // A malformed head is logged and handled like a missing one.
                comicRspHead.mergeFrom(pbResponse);
              }
              catch (Exception e)
              {
                logInfo("onReceive comicRspHead mergeFrom exception:" + e.getMessage());
                comicRspHead = null;
              }
            }
            // Without a parsed head that carries retCode, nothing more happens. No observer is
            // notified, nothing is reported, and flags such as the read-time reporting flag keep
            // their state.
            if ((comicRspHead == null) || (!comicRspHead.retCode.has()))
            {
              logInfo("comicRspHead.retCode has not  or  comicRspHead = null , it is " + comicRspHead);
            }
            else
            {
              int retCode = comicRspHead.retCode.get();
              // The report rate is taken from every parsed head, whatever its retCode.
              runtime.reportRate = comicRspHead.reportRate.get();
              
              // This stays null unless retCode is 0 and the body segment is valid, so every
              // handler below receives null for non-zero codes. Even with code 0 it can still be
              // null.
              byte[] pbResponse2 = null;
              
              String cacheKey = "";
              if (retCode == 0)
              {
                // Example: a head length of 10 puts the body at offset 10. A body length of 20
                // then yields 16 protobuf bytes from position 14.
                bodyLen = readSegmentLength(dataBuffer, offset);
                if (bodyLen >= 0)
                {
                  pbResponse2 = new byte[bodyLen - 4];
                  PkgTools.copyData(pbResponse2, 0, dataBuffer, offset + 4, pbResponse2.length);
                }
                else
                {
                  logInfo("onReceive response body invalid length");
                }
              }
              if ("QueryComicDetail".equals(subCmd))
              {
                ComicDetailError comicDetailError = new ComicDetailError();
                if (bundle != null)
                {
                  // The key is built from comicID, pageType, start, end, detailMode and the
                  // subcommand name, in that order. The same key names a new cache entry and looks
                  // one up on 120000, so changing the fields or their order orphans entries stored
                  // earlier.
                  cacheKey = joinMd5(new String[] { bundle.getString("comicID"), String.valueOf(bundle.getInt("pageType")), String.valueOf(bundle.getInt("start")), String.valueOf(bundle.getInt("end")), String.valueOf(bundle.getInt("detailMode")), "QueryComicDetail" });
                  comicDetailError.message = bundle.getString("comicID");
                  comicDetailError.code = bundle.getInt("start");
                  comicDetailError.subCode = bundle.getInt("end");
                  comicDetailError.extraCode = bundle.getInt("pageType");
                  comicDetailError.status = bundle.getInt("detailMode");
                  comicDetailError.retryTimes = retCode;
                }
                // Code 0 brings a fresh body, which the handler gets together with an optional
                // cache entry.
                if (retCode == 0)
                {
                  EtagCache cache = null;
                  // Only replies that carry an etag are offered for caching; without one, cache
                  // stays null.
                  if (!TextUtils.isEmpty(comicRspHead.etag.get()))
                  {
                    cache = new EtagCache();
                    cache.id = cacheKey;
                    cache.etag = comicRspHead.etag.get();
                    // This stores an absolute expiry on the server clock, not a duration. A server
                    // time of 1,000,000 with maxCacheSec 300 gives 1,000,300. updateTime comes
                    // from the millisecond clock instead, so the two fields use different units.
                    cache.maxCacheSec = (NetConnInfoCenter.getServerTime() + comicRspHead.maxCacheSec.get());
                    cache.updateTime = NetConnInfoCenter.getServerTimeMillis();
                  }
                  handleComicDetail(comicDetailError, pbResponse2, retCode, cache);
                }
                else if (retCode == 120000)
                {
                  // 120000 is handled as a not-modified reply. The stored body is replayed under
                  // code 120000 and no new cache entry is made. Without a stored body, the detail
                  // is queried again with the last flag set to true. The expiry is refreshed in
                  // both cases.
                  byte[] cache = this.etagManager.getEtagCacheBytes(cacheKey);
                  if (cache != null)
                  {
                    handleComicDetail(comicDetailError, cache, 120000, null);
                  }
                  else
                  {
                    // The arguments read the payload fields back as comicID, pageType, start, end,
                    // detailMode, so the field mapping above must stay in step with this call.
                    queryComicDetail(comicDetailError.message, comicDetailError.extraCode, comicDetailError.code, comicDetailError.subCode, comicDetailError.status, true);
                  }
                  this.etagManager.updateMaxCacheSec(cacheKey, comicRspHead.maxCacheSec.get());
                }
                else
                {
                  // Any other code goes to observers as event 2, with retryTimes holding retCode.
                  notifyObservers(2, true, comicDetailError);
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryComicDetail", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画详情，" + comicDetailError.message + " , " + comicDetailError.code + " , " + comicDetailError.subCode + " , " + comicDetailError.extraCode, false);
                  // 120000 counts as success here, so only real errors reach the fail report.
                  if ((retCode != 0) && (retCode != 120000)) {
                    runtime.doSsoFailReport("QueryComicDetail", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicDetailError.message + ",Start:" + comicDetailError.code + ",End:" + comicDetailError.subCode + ",PageType:" + comicDetailError.extraCode);
                  }
                }
              }
              else if ("QuerySectionDetail".equals(subCmd))
              {
                SectionDetailError comicGroupDetailError = new SectionDetailError();
                if (bundle != null)
                {
                  // The output of buildCacheKeySuffix is part of the key, so a change there also
                  // orphans entries stored earlier.
                  cacheKey = joinMd5(new String[] { bundle.getString("comicID"), bundle.getString("sectionID"), buildCacheKeySuffix(), "QuerySectionDetail" });
                  // sectionId holds comicID and message holds sectionID; the re-query passes them
                  // back in that order.
                  comicGroupDetailError.sectionId = bundle.getString("comicID");
                  comicGroupDetailError.message = bundle.getString("sectionID");
                  comicGroupDetailError.code = retCode;
                }
                if (retCode == 0)
                {
                  EtagCache cache = null;
                  if (!TextUtils.isEmpty(comicRspHead.etag.get()))
                  {
                    cache = new EtagCache();
                    cache.id = cacheKey;
                    cache.etag = comicRspHead.etag.get();
                    cache.maxCacheSec = (NetConnInfoCenter.getServerTime() + comicRspHead.maxCacheSec.get());
                    cache.updateTime = NetConnInfoCenter.getServerTimeMillis();
                  }
                  handleSectionDetail(comicGroupDetailError, pbResponse2, retCode, cache);
                }
                else if (retCode == 120000)
                {
                  byte[] cache = this.etagManager.getEtagCacheBytes(cacheKey);
                  if (cache != null)
                  {
                    handleSectionDetail(comicGroupDetailError, cache, 120000, null);
                  }
                  else
                  {
                    // With no stored body, the section is queried again with the last flag set to
                    // true, like the comic detail branch.
                    querySectionDetail(comicGroupDetailError.sectionId, comicGroupDetailError.message, true);
                  }
                  this.etagManager.updateMaxCacheSec(cacheKey, comicRspHead.maxCacheSec.get());
                }
                else
                {
                  notifyObservers(4, true, comicGroupDetailError);
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QuerySectionDetail", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画话别详情，" + comicGroupDetailError.sectionId + " , " + comicGroupDetailError.message, false);
                  if ((retCode != 0) && (retCode != 120000)) {
                    runtime.doSsoFailReport("QuerySectionDetail", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicGroupDetailError.sectionId + ",SectionId:" + comicGroupDetailError.message);
                  }
                }
              }
              else if ("SaveReadProgress".equals(subCmd))
              {
                logInfo("0x96 responseSaveReadProgress code=" + retCode);
                
                VipComicUpdateReadProgressFail failData = new VipComicUpdateReadProgressFail();
                if (bundle != null)
                {
                  VipComicManager comicManager = (VipComicManager)runtime.getManager(8);
                  if (comicManager != null) {
                    // On success, a stored failure for this uin, comic and section is looked up
                    // for removal. On any other code, the progress is stored again for a later
                    // retry.
                    if (retCode == 0)
                    {
                      VipComicUpdateReadProgressFail tmpData = comicManager.getReadProgressFail(bundle
                        .getString("uin"), bundle
                        .getString("comicID"), bundle
                        .getString("comicSectionID"));
                      if (failData != null) {
                        comicManager.removeReadProgressFail(tmpData);
                      }
                    }
                    else
                    {
                      // The failure record is filled only on this branch, so the report for a
                      // successful save carries null ids.
                      failData.uin = bundle.getString("uin");
                      failData.comicId = bundle.getString("comicID");
                      failData.sectionId = bundle.getString("comicSectionID");
                      failData.picId = bundle.getString("comicPageID");
                      failData.offsetY = bundle.getInt("comicPageOffset");
                      failData.readTs = bundle.getLong("readTs");
                      failData.type = bundle.getInt("type");
                      comicManager.saveReadProgressFail(failData);
                    }
                  }
                }
                handleSaveReadProgress(comicRspHead, pbResponse2, retCode);
                // Only when the request set "need_sync_history" is recent history synced again,
                // after the save has been handled.
                if (bundle.getBoolean("need_sync_history", false))
                {
                  if (QLog.isColorLevel()) {
                    QLog.d("VipComicBusinessHandler", 2, "SYNC RECENT HISTORY.");
                  }
                  syncRecentReadHistory(0, 1, true);
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("SaveReadProgress", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].保存阅读记录, " + failData.comicId + " , " + failData.sectionId + " , " + failData.picId, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("SaveReadProgress", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + failData.comicId + ",SectionId:" + failData.sectionId + ",PicId:" + failData.picId);
                  }
                }
              }
              else if ("QueryReadProgress".equals(subCmd))
              {
                handleQueryReadProgress(comicRspHead, pbResponse2, retCode, false, bundle);
                
                String comicId = "";
                // The comic id is looked up only on failure, so reports for successful queries
                // carry an empty id.
                if ((bundle != null) && (retCode != 0)) {
                  comicId = bundle.getString("comicID");
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryReadProgress", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询阅读记录" + comicId, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("QueryReadProgress", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicId);
                  }
                }
              }
              else if ("SaveReadMode".equals(subCmd))
              {
                handleSaveReadMode(comicRspHead, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("SaveReadMode", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].保存阅读模式", false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("SaveReadMode", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("SaveScreenDirection".equals(subCmd))
              {
                handleSaveScreenDirection(comicRspHead, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("SaveScreenDirection", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].保存屏幕方向", false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("SaveScreenDirection", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("CollectComic".equals(subCmd))
              {
                handleCollectComicBatch(comicRspHead, pbResponse2, retCode, bundle);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("CollectComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].收藏 or 取消收藏", false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("CollectComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("RecentReadComic".equals(subCmd))
              {
                handleRecentHistoryBatch(comicRspHead, pbResponse2, retCode, bundle);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("RecentReadComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].设置最近在看隐藏 or 显示", false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("RecentReadComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("ClearCollectComic".equals(subCmd))
              {
                // Only retCode is passed on; the reply body is not used for this subcommand.
                handleClearManagerCache(retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("ClearCollectComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].全部清除漫画", false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("ClearCollectComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("GetLastReadInfo".equals(subCmd))
              {
                // The same handler as QueryReadProgress, with the flag set to true for the
                // last-read variant.
                handleQueryReadProgress(comicRspHead, pbResponse2, retCode, true, bundle);
                
                String comicId = "";
                if ((bundle != null) && (retCode != 0)) {
                  comicId = bundle.getString("comicID");
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("GetLastReadInfo", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询最后一次阅读记录 , " + comicId, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("GetLastReadInfo", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicId);
                  }
                }
              }
              else if ("QueryCollectComic".equals(subCmd))
              {
                handleQueryCollectComic(comicRspHead, pbResponse2, retCode, bundle);
                
                int start = 0;
                int end = 0;
                // Start and end stay 0 in reports unless the query failed.
                if ((bundle != null) && (retCode != 0))
                {
                  start = bundle.getInt("start");
                  end = bundle.getInt("end");
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryCollectComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询收藏漫画, " + start + " , " + end, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("QueryCollectComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Start:" + start + ",End:" + end);
                  }
                }
              }
              else if ("QueryRecentReadComic".equals(subCmd))
              {
                handleQueryRecentRead(comicRspHead, pbResponse2, retCode, bundle);
                
                int start = 0;
                int end = 0;
                if ((bundle != null) && (retCode != 0))
                {
                  start = bundle.getInt("start");
                  end = bundle.getInt("end");
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryRecentReadComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画最近在看, " + start + " , " + end, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("QueryRecentReadComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Start:" + start + ",End:" + end);
                  }
                }
              }
              else if ("SetAttentionUpdate".equals(subCmd))
              {
                responseSetAttentionUpdate(comicRspHead, pbResponse2, retCode, bundle);
                
                int opt = 0;
                String comicId = "";
                // comicId and opt are filled only on failure, so successful reports show an empty
                // id and 0.
                if ((bundle != null) && (retCode != 0))
                {
                  comicId = bundle.getString("comicID");
                  opt = bundle.getInt("opt");
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("SetAttentionUpdate", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].设置更新提醒，" + comicId + " , " + opt, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("SetAttentionUpdate", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicId + ",Opt:" + opt);
                  }
                }
              }
              else if ("QueryUserBuyInfo".equals(subCmd))
              {
                QueryUserBuyInfoError queryUserBuyInfoError = new QueryUserBuyInfoError();
                queryUserBuyInfoError.code = retCode;
                if (bundle != null)
                {
                  queryUserBuyInfoError.buyReqList = bundle.getParcelableArrayList("vipComicBuyReqInfo");
                  queryUserBuyInfoError.extraData = new Bundle(bundle);
                }
                // The handler gets the error object already filled with retCode and the request
                // list, whatever the outcome.
                handleQueryUserBuyInfo(queryUserBuyInfoError, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryUserBuyInfo", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询指定漫画（指定话别）的购买状态，code = " + queryUserBuyInfoError.code, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("QueryUserBuyInfo", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("BuyComicSection".equals(subCmd))
              {
                BuyComicSectionError buyComicSectionError = new BuyComicSectionError();
                buyComicSectionError.code = retCode;
                buyComicSectionError.comicId = bundle.getString("comicID");
                buyComicSectionError.isAutoBuy = bundle.getInt("isAutoBuy");
                buyComicSectionError.sectionIdList = bundle.getStringArrayList("sectionIdList");
                handleBuyComicSection(buyComicSectionError, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("BuyComicSection", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].购买指定漫画（指定话别），buyComicSectionError = " + buyComicSectionError.toString(), false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("BuyComicSection", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Error:" + buyComicSectionError.toString());
                  }
                }
              }
              else if ("QueryDanmuBatch".equals(subCmd))
              {
                QueryDanmuBatchError queryDanmuBatchError = new QueryDanmuBatchError();
                queryDanmuBatchError.danmuList = bundle.getParcelableArrayList("QueryDanmuByPage");
                queryDanmuBatchError.code = retCode;
                handleQueryDanmuBatchRsp(queryDanmuBatchError, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryDanmuBatch", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].批量查询弹幕，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("QueryDanmuBatch", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("PostDanmu".equals(subCmd))
              {
                PostDanmuResult postDanmuResult = new PostDanmuResult();
                postDanmuResult.danmuId = bundle.getString("comicID");
                postDanmuResult.content = bundle.getString("sectionID");
                postDanmuResult.userId = bundle.getString("PIC_ID");
                postDanmuResult.barrageInfo = ((ComicBarrageInfo)bundle.getSerializable("DanmuInfo"));
                postDanmuResult.code = retCode;
                handlePostDanmuRsp(postDanmuResult, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("PostDanmu", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].发送弹幕，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("PostDanmu", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("GetMyLevelGift".equals(subCmd))
              {
                GetMyLevelGiftResult getMyLevelGiftResult = new GetMyLevelGiftResult();
                getMyLevelGiftResult.message = "{\"style\":3,\"title\":\"加载失败啦，人家已经很努力了\",\"dismiss\":true}";
                getMyLevelGiftResult.code = retCode;
                responseMyLevelGift(getMyLevelGiftResult, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("GetMyLevelGift", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].领取礼包，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("GetMyLevelGift", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("ComicCheckWords".equals(subCmd))
              {
                responseComicCheckWords(pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("ComicCheckWords", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].脏词查询，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("ComicCheckWords", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("GetMyCollectPicCount".equals(subCmd))
              {
                responseMyCollectPicCount(pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("GetMyCollectPicCount", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取漫图数量，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("GetMyCollectPicCount", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("GetLastSessionRecommend".equals(subCmd))
              {
                // For this subcommand the "comicID" extra carries the value passed on as sidHead.
                String sidHead = bundle.getString("comicID");
                handleRecommendPageRsp(sidHead, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("GetLastSessionRecommend", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取推荐页信息，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("GetLastSessionRecommend", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("GetDanmuColorListV2".equals(subCmd))
              {
                responseDanmuColorList(pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("GetDanmuColorListV2", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取弹幕颜色列表，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("GetDanmuColorListV2", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("ReportPicReadTime".equals(subCmd))
              {
                // Seconds are credited on code 0 and handed back otherwise. The reporting flag is
                // cleared in both cases so the next report can start.
                int sec = intent.getIntExtra("privateData", 0);
                if (retCode == 0) {
                  VipComicReadTimeRptHelper.onReportSuccess(sec);
                } else {
                  VipComicReadTimeRptHelper.onReportFail(sec);
                }
                VipComicReadTimeRptHelper.reporting.set(false);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("ReportPicReadTime", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].上报阅读时长，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("ReportPicReadTime", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if (!"GetAdvInfo".equals(subCmd) && !"GetAdvInfoFirstSession".equals(subCmd))
              {
                // Mirrors the failure path. GetPlayerDiversion and GetSectionPayInfo are handled
                // here without any report, and unmatched subcommands are ignored.
                if ("QueryComicSectionInfo".equals(subCmd))
                {
                  handleComicSectionInfo(pbResponse2, retCode);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("QueryComicSectionInfo", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取漫画基本信息，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("QueryComicSectionInfo", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("CheckACDownloadComic".equals(subCmd))
                {
                  responseCheckACDownloadComic(pbResponse2, retCode);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("CheckACDownloadComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取AC导流信息，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("CheckACDownloadComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("GetPlayerDiversion".equals(subCmd))
                {
                  responsePlayerDiversion(pbResponse2, retCode);
                }
                else if ("GetACDownloadToggle".equals(subCmd))
                {
                  responseACDownloadToggle(pbResponse2, retCode);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("GetACDownloadToggle", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取AC导流权限，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("GetACDownloadToggle", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("ReportAcEvent".equals(subCmd))
                {
                  responseReportDiverterAction(pbResponse2, retCode);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("ReportAcEvent", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].上报AC导流操作，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("ReportAcEvent", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("FeedbackAdLikeInfo".equals(subCmd))
                {
                  responseFeedbackAdLikeInfo(pbResponse2, retCode);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("FeedbackAdLikeInfo", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].上报广告负反馈，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("FeedbackAdLikeInfo", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("ReportAdExposure".equals(subCmd))
                {
                  responseReportAdExposure(pbResponse2, retCode, bundle);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("ReportAdExposure", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].上报广告曝光，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("ReportAdExposure", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("GetSectionPayInfo".equals(subCmd))
                {
                  responseSectionPayInfo(pbResponse2, retCode, bundle);
                }
              }
              else
              {
                // Both ad-info subcommands share responseAdvInfo; the request bundle is passed
                // along so the handler can tell them apart.
                if (QLog.isColorLevel()) {
                  QLog.i("VipComicBusinessHandler", 2, "Success: subCmd: " + subCmd + ": onReceive! adCode: " + retCode);
                }
                responseAdvInfo(pbResponse2, retCode, bundle);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report(subCmd, reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取广告信息，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport(subCmd, retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              // Logged only when a head was parsed; the cost counts from handleResponseSsoStamp,
              // not from the request time.
              logInfo("[Comic SSO] Handle response " + subCmd + " finished, ssoReq: " + fromServiceMsg.getRequestSsoSeq() + ", reqLen: " + reqSize + ", respLen: " + respSize + ", cost: " + (SystemClock.elapsedRealtime() - handleResponseSsoStamp));
            }
          }
        }
      }
      else if ("MqqControlSvr.GetFirstShow".equals(serviceCmd))
      {
        // A failed GetFirstShow notifies no observer; it is only reported.
        if (!fromServiceMsg.isSuccess())
        {
          if (runtime.isShouldReport()) {
            ReportCenter.getInstance().report("MqqControlSvr.GetFirstShow", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[QQ动漫].获取首屏数据失败", false);
            runtime.doSsoFailReport("MqqControlSvr.GetFirstShow", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
          }
        }
        else
        {
          // Unlike tunnel replies, this reply is one bare protobuf with no length prefix.
          byte[] data = (byte[])respObj;
          PreloadInfoCheckUpdate.FirstShowRsp rsp = new PreloadInfoCheckUpdate.FirstShowRsp();
          try
          {
            rsp.mergeFrom(data);
          }
          catch (Exception e)
          {
            logInfo("onReceive FirstShowRsp mergeFrom exception:" + e.getMessage());
            rsp = null;
          }
          // A parse failure ends here without any report.
          if (rsp != null)
          {
            PreloadInfoCheckUpdate.ControlRspHead head = rsp.head.get();
            int code = head.code.get();
            // err_msg is optional and is reported as an empty text when absent.
            String errMsg = head.err_msg.has() ? head.err_msg.get() : "";
            if (code == 0)
            {
              if (rsp.data.has())
              {
                String firstScreenData = rsp.data.get();
                // The in-memory copy is set before persistence, so it changes even when the
                // manager is missing or the save fails.
                VipComicHelper.firstScreenData.set(firstScreenData);
                VipComicManager mgr = (VipComicManager)runtime.getManager(8);
                if (mgr != null)
                {
                  ComicConfig comicConfig = new ComicConfig();
                  comicConfig.key = "lanrinor_preload_first_screen_data";
                  comicConfig.value = firstScreenData;
                  // The update time is written only after the database save succeeds, using the
                  // device wall clock rather than server time. Mode 4 is
                  // Context.MODE_MULTI_PROCESS.
                  if (mgr.saveConfig(comicConfig)) {
                    BaseApplicationImpl.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).edit().putLong("firstScreenDataUpdateTime", System.currentTimeMillis()).apply();
                  } else {
                    QLog.e("VipComicBusinessHandler", 1, "onReceive FirstShowRsp saveDB fail");
                  }
                }
                logInfo("onReceive FirstShowRsp success, data=" + firstScreenData);
              }
              else
              {
                logInfo("onReceive FirstShowRsp success, but no data.");
              }
            }
            else {
              logInfo("onReceive FirstShowRsp failed. code=" + code + ", errMsg=" + errMsg);
            }
            // Every parsed reply is reported with its head code, even when the code is 0. Only a
            // non-zero code also goes to doSsoFailReport.
            if (runtime.isShouldReport()) {
              ReportCenter.getInstance().report("MqqControlSvr.GetFirstShow", reqTime, reqSize, respSize, code, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[QQ动漫].获取首屏数据，code=" + code + ", errMsg=" + errMsg, false);
              if (code != 0) {
                runtime.doSsoFailReport("MqqControlSvr.GetFirstShow", code, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
          }
        }
      }
    }
  }
}
