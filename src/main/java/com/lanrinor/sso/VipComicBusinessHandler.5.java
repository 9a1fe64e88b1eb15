package com.lanrinor.sso;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import com.lanrinor.pb.ComicPb$AdItemInfo;
import com.lanrinor.pb.ComicPb$AttenctionUpdateRsqBody;
import com.lanrinor.pb.ComicPb$CheckACDownloadComicReqBody;
import com.lanrinor.pb.ComicPb$CheckACDownloadComicRspBody;
import com.lanrinor.pb.ComicPb$ComicCheckWordsReq;
import com.lanrinor.pb.ComicPb$ComicCheckWordsRsp;
import com.lanrinor.pb.ComicPb$FeedbackAdLikeInfoReqBody;
import com.lanrinor.pb.ComicPb$GetACDownloadToggleReqBody;
import com.lanrinor.pb.ComicPb$GetACDownloadToggleRspBody;
import com.lanrinor.pb.ComicPb$GetAdvInfoReqBody;
import com.lanrinor.pb.ComicPb$GetAdvInfoRspBody;
import com.lanrinor.pb.ComicPb$GetMyCollectPicCountRsp;
import com.lanrinor.pb.ComicPb$GetMyLevelGiftReqBody;
import com.lanrinor.pb.ComicPb$GetMyLevelGiftRspBody;
import com.lanrinor.pb.ComicPb$GetPlayerDiversionReqBody;
import com.lanrinor.pb.ComicPb$GetPlayerDiversionRspBody;
import com.lanrinor.pb.ComicPb$QueryDanmuColorReqBodyV2;
import com.lanrinor.pb.ComicPb$QueryDanmuColorRspBodyV2;
import com.lanrinor.pb.ComicPb$ReportAcEventReqBody;
import com.lanrinor.pb.ComicPb$ReportAdExposureReqBody;
import com.lanrinor.pb.ComicPb$ReportPicReadTimeReqBody;
import com.lanrinor.utils.DanmuColorHelper;
import com.lanrinor.utils.VipComicReadTimeRptHelper$ReadTimeInfo;
import com.lanrinor.widget.reader.VipComicAdHelper;
import com.lanrinor.widget.reader.VipComicAdHelper$AdData;
import com.lanrinor.widget.reader.VipComicReaderDiverter;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.gdtad.net.GdtNetUtil;
import com.tencent.gdtad.qqproxy.GdtLocationUtil;
import com.tencent.gdtad.util.GdtDeviceUtil;
import com.tencent.pb.mqqcomic.MqqComicHeadPb;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;

import java.util.ArrayList;
import java.util.List;
import mqq.app.NewIntent;

/**
 * Request methods wrap a protobuf body in a ComicProtoConvSvr.tunnel intent. The subcmd extra
 * matches the name given to createReqHead. Response methods take the transport result, where 0
 * means the call went through, then parse the body and notify observers with a pair of type codes,
 * the lower one for success. A body that fails to parse is reported like a transport failure
 * unless noted otherwise.
 */
public class VipComicBusinessHandler extends VipBusinessHandler
{
  public void responseSetAttentionUpdate(MqqComicHeadPb.ComicRspHead paramComicRspHead, byte[] paramArrayOfByte, int paramInt, Bundle paramBundle)
  {
    String localResult = null;
    if (paramInt == 0)
    {
      ComicPb$AttenctionUpdateRsqBody localAttenctionUpdateRsqBody = new ComicPb$AttenctionUpdateRsqBody();
      try
      {
        localAttenctionUpdateRsqBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("responseSetAttentionUpdate mergeFrom exception : " + localException.getMessage());
        localAttenctionUpdateRsqBody = null;
      }
      // Success is notified even when the body fails to parse or has no rsps; observers then get
      // null.
      notifyObservers(25, true, localAttenctionUpdateRsqBody != null && localAttenctionUpdateRsqBody.rsps.has() ? localAttenctionUpdateRsqBody.rsps.get() : localResult);
    }
    else
    {
      // On failure the error carries the comicID and opt values from the request bundle. With no
      // bundle both fields stay at their defaults, and a missing opt key reads as 0.
      SetAttentionUpdateError localSetAttentionUpdateError = new SetAttentionUpdateError();
      if (paramBundle != null)
      {
        localSetAttentionUpdateError.message = paramBundle.getString("comicID");
        localSetAttentionUpdateError.code = paramBundle.getInt("opt");
      }
      notifyObservers(26, true, localSetAttentionUpdateError);
    }
  }
  
  public void getMyLevelGift(String paramString)
  {
    NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    localIntent.putExtra("subcmd", "GetMyLevelGift");
    localIntent.putExtra("giftID", paramString);
    // elapsedRealtime is monotonic and counts deep sleep, so any duration measured from this extra
    // must also use elapsedRealtime, not wall-clock time.
    localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
    MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("GetMyLevelGift");
    ComicPb$GetMyLevelGiftReqBody localGetMyLevelGiftReqBody = new ComicPb$GetMyLevelGiftReqBody();
    localGetMyLevelGiftReqBody.giftId.set(paramString);
    byte[] localData = encodeRequest(localComicReqHead, localGetMyLevelGiftReqBody);
    // If encoding yields null or an empty array, nothing is sent and no observer is notified, so a
    // caller waiting for 37 or 38 never gets an answer. Every request method here follows the same
    // rule.
    if ((localData != null) && (localData.length != 0))
    {
      localIntent.putExtra("data", localData);
      this.runtime.startServlet(localIntent);
    }
    else
    {
      logInfo("getMyLevelGift error , data = " + localData + ", giftId = " + paramString);
    }
  }
  
  public void responseMyLevelGift(GetMyLevelGiftResult paramGetMyLevelGiftResult, byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$GetMyLevelGiftRspBody localGetMyLevelGiftRspBody = new ComicPb$GetMyLevelGiftRspBody();
      try
      {
        localGetMyLevelGiftRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("getMyLevelGiftRspBody mergeFrom exception : " + localException.getMessage());
        localGetMyLevelGiftRspBody = null;
      }
      if (localGetMyLevelGiftRspBody != null)
      {
        // status and tips are copied even when unset, so observers get the protobuf field
        // defaults.
        paramGetMyLevelGiftResult.code = localGetMyLevelGiftRspBody.status.get();
        paramGetMyLevelGiftResult.message = localGetMyLevelGiftRspBody.tips.get();
        notifyObservers(37, true, paramGetMyLevelGiftResult);
      }
      else
      {
        // -1022 marks a body that failed to parse, so observers can tell it apart from a transport
        // failure, where code keeps whatever the caller set.
        paramGetMyLevelGiftResult.code = -1022;
        notifyObservers(38, true, paramGetMyLevelGiftResult);
      }
    }
    else
    {
      // A transport failure forwards the caller's result object untouched.
      notifyObservers(38, true, paramGetMyLevelGiftResult);
    }
  }
  
  public void comicCheckWords(List<String> paramList)
  {
    // A null list sends nothing; an empty list still sends a request with no words.
    if (paramList != null)
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "ComicCheckWords");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("ComicCheckWords");
      ComicPb$ComicCheckWordsReq localComicCheckWordsReq = new ComicPb$ComicCheckWordsReq();
      localComicCheckWordsReq.words.addAll(paramList);
      byte[] localData = encodeRequest(localComicReqHead, localComicCheckWordsReq);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  public void responseComicCheckWords(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$ComicCheckWordsRsp localComicCheckWordsRsp = new ComicPb$ComicCheckWordsRsp();
      try
      {
        localComicCheckWordsRsp.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("comicCheckWordsRsp mergeFrom exception : " + localException.getMessage());
        localComicCheckWordsRsp = null;
      }
      if (localComicCheckWordsRsp != null)
      {
        ArrayList localArrayList = new ArrayList<>();
        // A response without status gives an empty list on 41, not null; null is sent only with
        // 42.
        if (localComicCheckWordsRsp.status.has()) {
          localArrayList.addAll(localComicCheckWordsRsp.status.get());
        }
        notifyObservers(41, true, localArrayList);
      }
      else
      {
        notifyObservers(42, true, null);
      }
    }
    else
    {
      notifyObservers(42, true, null);
    }
  }
  
  public void reportPicReadTime(List<VipComicReadTimeRptHelper$ReadTimeInfo> paramList)
  {
    // A null list skips the report; an empty list still sends a body with no items.
    if (paramList != null)
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "ReportPicReadTime");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      // This is the list's hashCode at send time, and it depends on the elements. The same list
      // changed later hashes differently, and two lists with equal contents give the same value.
      localIntent.putExtra("privateData", paramList.hashCode());
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("ReportPicReadTime");
      ComicPb$ReportPicReadTimeReqBody localReportPicReadTimeReqBody = new ComicPb$ReportPicReadTimeReqBody();
      for (VipComicReadTimeRptHelper$ReadTimeInfo localReadTimeInfo : paramList) {
        localReportPicReadTimeReqBody.reportList.add(localReadTimeInfo.toReportItem());
      }
      // Read params come from the shared provider on every send, not from the items.
      localReportPicReadTimeReqBody.readParams.set(VipComicHelper.readParamsProvider.getReadParams());
      byte[] localData = encodeRequest(localComicReqHead, localReportPicReadTimeReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  public void responseMyCollectPicCount(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$GetMyCollectPicCountRsp localGetMyCollectPicCountRsp = new ComicPb$GetMyCollectPicCountRsp();
      try
      {
        localGetMyCollectPicCountRsp.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("getMyCollectPicCountRsp mergeFrom exception : " + localException.getMessage());
        localGetMyCollectPicCountRsp = null;
      }
      if (localGetMyCollectPicCountRsp != null) {
        // An absent count is reported as 0, the same as a real zero.
        notifyObservers(39, true, Long.valueOf(localGetMyCollectPicCountRsp.count.has() ? localGetMyCollectPicCountRsp.count.get() : 0L));
      } else {
        notifyObservers(40, true, null);
      }
    }
    else
    {
      notifyObservers(40, true, null);
    }
  }
  
  public void getDanmuColorList()
  {
    NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    localIntent.putExtra("subcmd", "GetDanmuColorListV2");
    localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
    byte[] localData = encodeRequest(createReqHead("GetDanmuColorListV2"), new ComicPb$QueryDanmuColorReqBodyV2());
    if ((localData != null) && (localData.length != 0))
    {
      localIntent.putExtra("data", localData);
      this.runtime.startServlet(localIntent);
    }
    else
    {
      logInfo("intent error , data = " + localData);
    }
  }
  
  public void responseDanmuColorList(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$QueryDanmuColorRspBodyV2 localQueryDanmuColorRspBodyV2 = new ComicPb$QueryDanmuColorRspBodyV2();
      try
      {
        localQueryDanmuColorRspBodyV2.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("getMyCollectPicCountRsp mergeFrom exception : " + localException.getMessage());
        localQueryDanmuColorRspBodyV2 = null;
      }
      if (localQueryDanmuColorRspBodyV2 != null)
      {
        // Colors are replaced only when the response has a list. 45 carries no payload, so
        // observers read the colors from DanmuColorHelper.
        if (localQueryDanmuColorRspBodyV2.colorList.has()) {
          DanmuColorHelper.updateColors(localQueryDanmuColorRspBodyV2.colorList.get());
        }
        notifyObservers(45, true, null);
      }
      else
      {
        notifyObservers(46, true, null);
      }
    }
    else
    {
      notifyObservers(46, true, null);
    }
  }
  
  public void getAdvInfo(boolean paramBoolean, String paramString1, String paramString2)
  {
    // Both IDs must be non-empty or the call does nothing, with no log and no observer
    // notification.
    if ((!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2)))
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      String localSubCmd;
      // The first-session variant differs only in subcmd. The body is built the same way, and the
      // head uses the same name.
      if (paramBoolean) {
        localSubCmd = "GetAdvInfoFirstSession";
      } else {
        localSubCmd = "GetAdvInfo";
      }
      if (QLog.isColorLevel()) {
        QLog.i("VipComicBusinessHandler", 2, "getAdvInfo: " + localSubCmd);
      }
      localIntent.putExtra("subcmd", localSubCmd);
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      // comicID and sectionID go on the intent as well as in the body; responseAdvInfo reads these
      // same keys from its bundle.
      localIntent.putExtra("comicID", paramString1);
      localIntent.putExtra("sectionID", paramString2);
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead(localSubCmd);
      ComicPb$GetAdvInfoReqBody localGetAdvInfoReqBody = new ComicPb$GetAdvInfoReqBody();
      localGetAdvInfoReqBody.comicId.set(paramString1);
      localGetAdvInfoReqBody.sectionId.set(paramString2);
      localGetAdvInfoReqBody.posId.set("AD_POS_ID_PLACEHOLDER");
      localGetAdvInfoReqBody.uin.set(this.runtime.getLongAccountUin());
      localGetAdvInfoReqBody.muidType.set(VipComicAdHelper.muidType);
      localGetAdvInfoReqBody.muid.set(VipComicAdHelper.muid);
      localGetAdvInfoReqBody.c_os.set("android");
      BaseApplicationImpl localApplication = BaseApplicationImpl.getApplication();
      localGetAdvInfoReqBody.conn.set(GdtNetUtil.getConnectionType(localApplication));
      localGetAdvInfoReqBody.carrier.set(GdtDeviceUtil.getCarrier(localApplication));
      // Index 0 is latitude and index 1 longitude. Without a location these fields stay unset and
      // the request is still sent.
      int[] localLocation = GdtLocationUtil.INSTANCE.getLocation();
      if (localLocation != null)
      {
        localGetAdvInfoReqBody.lat.set(localLocation[0]);
        localGetAdvInfoReqBody.lng.set(localLocation[1]);
      }
      else
      {
        logInfo("Cannot get location info");
      }
      byte[] localData = encodeRequest(localComicReqHead, localGetAdvInfoReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  public void responseAdvInfo(byte[] paramArrayOfByte, int paramInt, Bundle paramBundle)
  {
    if (paramInt == 0)
    {
      ComicPb$GetAdvInfoRspBody localGetAdvInfoRspBody = new ComicPb$GetAdvInfoRspBody();
      try
      {
        localGetAdvInfoRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("getAdvInfoRspBody mergeFrom exception : " + localException.getMessage());
        localGetAdvInfoRspBody = null;
      }
      // Success needs the bundle, a parsed body with advInfo, both IDs and a non-null parse
      // result. Every other case sends 48 with null.
      if ((paramBundle != null) && (localGetAdvInfoRspBody != null) && (localGetAdvInfoRspBody.advInfo.has()))
      {
        String str1 = paramBundle.getString("comicID");
        String str2 = paramBundle.getString("sectionID");
        // parse runs before the ID null check, so it can be called with null IDs.
        VipComicAdHelper$AdData localAdData = VipComicAdHelper$AdData.parse(localGetAdvInfoRspBody.advInfo.get(), str1, str2);
        if ((str1 != null) && (str2 != null) && (localAdData != null))
        {
          AdDataBundle localAdDataBundle = new AdDataBundle();
          localAdDataBundle.adUrl = str1;
          localAdDataBundle.adText = str2;
          localAdDataBundle.adData = localAdData;
          notifyObservers(47, true, localAdDataBundle);
        }
        else
        {
          notifyObservers(48, true, null);
        }
      }
      else
      {
        notifyObservers(48, true, null);
      }
    }
    else
    {
      notifyObservers(48, true, null);
    }
  }
  
  public void checkACDownloadComic(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "CheckACDownloadComic");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      localIntent.putExtra("comicID", paramString);
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("CheckACDownloadComic");
      ComicPb$CheckACDownloadComicReqBody localCheckACDownloadComicReqBody = new ComicPb$CheckACDownloadComicReqBody();
      localCheckACDownloadComicReqBody.comicid.set(paramString);
      byte[] localData = encodeRequest(localComicReqHead, localCheckACDownloadComicReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  public void responseCheckACDownloadComic(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$CheckACDownloadComicRspBody localCheckACDownloadComicRspBody = new ComicPb$CheckACDownloadComicRspBody();
      try
      {
        localCheckACDownloadComicRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("checkACDownloadComicRspBody mergeFrom exception : " + localException.getMessage());
        localCheckACDownloadComicRspBody = null;
      }
      if (localCheckACDownloadComicRspBody != null)
      {
        // This response only updates the shared diverter config; no observer is notified on
        // success or failure.
        VipComicReaderDiverter.getInstance().applyConfig(localCheckACDownloadComicRspBody);
        logInfo("UPDATE DIVERTER CONFIG SUCCESS");
      }
      else
      {
        logInfo("UPDATE DIVERTER CONFIG FAILED");
      }
    }
    else
    {
      logInfo("UPDATE DIVERTER CONFIG FAILED RET:" + paramInt);
    }
  }
  
  public void reqComicPlayerDiversionInfo(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
    {
      QLog.e("VipComicBusinessHandler", 1, "reqComicPlayerDiversionInfo error comic id is empty");
    }
    else
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "GetPlayerDiversion");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      localIntent.putExtra("comicID", paramString);
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("GetPlayerDiversion");
      ComicPb$GetPlayerDiversionReqBody localGetPlayerDiversionReqBody = new ComicPb$GetPlayerDiversionReqBody();
      localGetPlayerDiversionReqBody.target_id.set(paramString);
      // The type is fixed at 1 for every request.
      localGetPlayerDiversionReqBody.type.set(1);
      byte[] localData = encodeRequest(localComicReqHead, localGetPlayerDiversionReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        QLog.e("VipComicBusinessHandler", 1, "reqComicPlayerDiversionInfo data error");
      }
    }
  }
  
  public void responsePlayerDiversionComic(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$GetPlayerDiversionRspBody localGetPlayerDiversionRspBody = new ComicPb$GetPlayerDiversionRspBody();
      try
      {
        localGetPlayerDiversionRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("responsePlayerDiversionComic mergeFrom exception : " + localException.getMessage());
        localGetPlayerDiversionRspBody = null;
      }
      if (localGetPlayerDiversionRspBody != null)
      {
        // A body that parsed is still a failure unless its ret is 0.
        if (localGetPlayerDiversionRspBody.ret.get() == 0)
        {
          notifyObservers(57, true, localGetPlayerDiversionRspBody);
        }
        else
        {
          QLog.e("VipComicBusinessHandler", 1, "responsePlayerDiversionComic error msg = " + localGetPlayerDiversionRspBody.errmsg.get());
          // Unlike most failures in this class, 58 is notified with the flag set to false.
          notifyObservers(58, false, null);
        }
      }
      else
      {
        notifyObservers(58, false, null);
      }
    }
    else
    {
      notifyObservers(58, false, null);
      logInfo("responsePlayerDiversionComic UPDATE DIVERTER CONFIG FAILED RET:" + paramInt);
    }
  }
  
  public void requestACDownloadToggle(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "GetACDownloadToggle");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      localIntent.putExtra("comicID", paramString);
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("GetACDownloadToggle");
      ComicPb$GetACDownloadToggleReqBody localGetACDownloadToggleReqBody = new ComicPb$GetACDownloadToggleReqBody();
      localGetACDownloadToggleReqBody.comicid.set(paramString);
      byte[] localData = encodeRequest(localComicReqHead, localGetACDownloadToggleReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  public void responseACDownloadToggle(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$GetACDownloadToggleRspBody localGetACDownloadToggleRspBody = new ComicPb$GetACDownloadToggleRspBody();
      try
      {
        localGetACDownloadToggleRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("getACDownloadToggleRspBody mergeFrom exception : " + localException.getMessage());
        localGetACDownloadToggleRspBody = null;
      }
      if (localGetACDownloadToggleRspBody != null)
      {
        // A toggle missing from the body reads as false.
        notifyObservers(53, true, Boolean.valueOf(localGetACDownloadToggleRspBody.bShow.get()));
        logInfo("GET DIVERTER TOGGLE SUCCESS");
      }
      else
      {
        // Failure sends Boolean false rather than null, so observers see the same value as a
        // hidden toggle and need no null check.
        notifyObservers(54, true, Boolean.valueOf(false));
        logInfo("GET DIVERTER TOGGLE FAILED");
      }
    }
    else
    {
      notifyObservers(54, true, Boolean.valueOf(false));
      logInfo("GET DIVERTER TOGGLE FAILED RET:" + paramInt);
    }
  }
  
  public void reportAcEvent(String paramString, int paramInt)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "ReportAcEvent");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      localIntent.putExtra("comicID", paramString);
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("ReportAcEvent");
      ComicPb$ReportAcEventReqBody localReportAcEventReqBody = new ComicPb$ReportAcEventReqBody();
      localReportAcEventReqBody.comicid.set(paramString);
      localReportAcEventReqBody.type.set(paramInt);
      byte[] localData = encodeRequest(localComicReqHead, localReportAcEventReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  public void responseReportDiverterAction(byte[] paramArrayOfByte, int paramInt)
  {
    // Only logs the outcome; no observer is notified.
    if (paramInt == 0) {
      logInfo("REPORT DIVERTER ACTION SUCCESS");
    } else {
      logInfo("REPORT DIVERTER ACTION FAILED RET:" + paramInt);
    }
  }
  
  public void reportAdExposure(List<ComicPb$AdItemInfo> paramList, long paramLong)
  {
    // Null or empty lists are not reported, unlike the read-time and check-words requests.
    if ((paramList != null) && (!paramList.isEmpty()))
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "ReportAdExposure");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      // The extra code goes only on the intent, not into the request body.
      localIntent.putExtra("comicExtraCode", paramLong);
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("ReportAdExposure");
      ComicPb$ReportAdExposureReqBody localReportAdExposureReqBody = new ComicPb$ReportAdExposureReqBody();
      localReportAdExposureReqBody.rptAdExplosureItem.addAll(paramList);
      byte[] localData = encodeRequest(localComicReqHead, localReportAdExposureReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  public void responseReportAdExposure(byte[] paramArrayOfByte, int paramInt, Bundle paramBundle)
  {
    if (paramInt == 0)
    {
      notifyObservers(55, true, null);
      logInfo("REPORT AD EXPOSURE SUCCESS");
    }
    else
    {
      // Failure here is notified with the flag false, while success uses true.
      notifyObservers(56, false, null);
      logInfo("REPORT AD EXPOSURE FAILED RET:" + paramInt);
    }
  }
  
  public void feedbackAdLikeInfo(VipComicAdHelper$AdData paramAdData, int paramInt)
  {
    if (paramAdData != null)
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "FeedbackAdLikeInfo");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("FeedbackAdLikeInfo");
      ComicPb$FeedbackAdLikeInfoReqBody localFeedbackAdLikeInfoReqBody = new ComicPb$FeedbackAdLikeInfoReqBody();
      ComicPb$AdItemInfo localAdItemInfo = paramAdData.toAdItemInfo();
      localFeedbackAdLikeInfoReqBody.stAdItem.set(localAdItemInfo);
      // The flag is passed through unchanged, with no range check.
      localFeedbackAdLikeInfoReqBody.likeFlag.set(paramInt);
      byte[] localData = encodeRequest(localComicReqHead, localFeedbackAdLikeInfoReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  public void responseFeedbackAdLikeInfo(byte[] paramArrayOfByte, int paramInt)
  {
    // Only logs the outcome; no observer is notified.
    if (paramInt == 0) {
      logInfo("FEEDBACK AD LIKE INFO SUCCESS");
    } else {
      logInfo("FEEDBACK AD LIKE INFO FAILED RET:" + paramInt);
    }
  }
}
