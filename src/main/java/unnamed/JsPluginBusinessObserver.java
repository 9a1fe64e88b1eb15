/*
 * Receives responses from the comic business handler and routes each one to a reply method on the
 * plugin. Collection-status commands 19 and 20 and pay-status commands 27 and 28 act only when a
 * tag in the response equals the hashCode of the plugin's current business observer. Responses
 * whose tag differs are ignored. Read-progress commands 7, 8, 21 and 22 are forwarded without that
 * check. Commands 27 and 28 first try a separate VIP-status branch, chosen by a marker string in
 * extraData.
 */
package unnamed;

import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.webviewplugin.LanriNorJsPluginImpl;

import java.io.Serializable;
import java.util.HashMap;

public class JsPluginBusinessObserver
  extends VipComicBusinessObserver
{
  final LanriNorJsPluginImpl plugin;
  
  public JsPluginBusinessObserver(LanriNorJsPluginImpl paramLanriNorJsPluginImpl)
  {
    this.plugin = paramLanriNorJsPluginImpl;
  }
  
  @Override
  public void onCmd19(Object paramObject)
  {
    // The payload is cast directly, so it must be a WebQueryComicCollect; any other type throws
    // ClassCastException.
    VipComicBusinessHandler.WebQueryComicCollect localWebQueryComicCollect = (VipComicBusinessHandler.WebQueryComicCollect)paramObject;
    // Here extraCode carries that tag, compared with the observer's hashCode.
    if (localWebQueryComicCollect.extraCode == ((Object)LanriNorJsPluginImpl.getBusinessObserver(this.plugin)).hashCode()) {
      LanriNorJsPluginImpl.invokeReplyCollectStatus(this.plugin, localWebQueryComicCollect);
    }
  }
  
  @Override
  public void onCmd20(Object paramObject)
  {
    // Handled exactly like onCmd19, with the same tag check.
    VipComicBusinessHandler.WebQueryComicCollect localWebQueryComicCollect = (VipComicBusinessHandler.WebQueryComicCollect)paramObject;
    if (localWebQueryComicCollect.extraCode == ((Object)LanriNorJsPluginImpl.getBusinessObserver(this.plugin)).hashCode()) {
      LanriNorJsPluginImpl.invokeReplyCollectStatus(this.plugin, localWebQueryComicCollect);
    }
  }
  
  @Override
  public void onCmd21(Object paramObject)
  {
    // The payload is cast directly and must be a QueryRPNotifyPac.
    VipComicBusinessHandler.QueryRPNotifyPac localQueryRPNotifyPac = (VipComicBusinessHandler.QueryRPNotifyPac)paramObject;
    // onCmd21, onCmd22, onCmd7 and onCmd8 all forward comicId, callback and extraCode unchanged,
    // with no tag check.
    LanriNorJsPluginImpl.invokeQueryReadProgress(this.plugin, localQueryRPNotifyPac.comicId, localQueryRPNotifyPac.callback, localQueryRPNotifyPac.extraCode);
  }
  
  @Override
  public void onCmd22(Object paramObject)
  {
    VipComicBusinessHandler.QueryRPNotifyPac localQueryRPNotifyPac = (VipComicBusinessHandler.QueryRPNotifyPac)paramObject;
    LanriNorJsPluginImpl.invokeQueryReadProgress(this.plugin, localQueryRPNotifyPac.comicId, localQueryRPNotifyPac.callback, localQueryRPNotifyPac.extraCode);
  }
  
  @Override
  public void onCmd27(Object paramObject)
  {
    // A payload of any other type is ignored without a reply, and so is one whose extraData is
    // null.
    if ((paramObject instanceof VipComicBusinessHandler.QueryUserBuyInfoPac))
    {
      VipComicBusinessHandler.QueryUserBuyInfoPac localObject = (VipComicBusinessHandler.QueryUserBuyInfoPac)paramObject;
      if (localObject.extraData != null)
      {
        // The VIP-status branch is chosen when extraData's comicVipStatus entry holds the literal
        // string comicVipStatus. It replies with code 0 and message ok, passes the buy list and
        // the response code, and does no observer-tag check.
        if ("comicVipStatus".equals(localObject.extraData.getString("comicVipStatus")))
        {
          LanriNorJsPluginImpl.invokeReplyComicVipStatus(this.plugin, localObject.extraData, 0, "ok", localObject.buyInfoList, localObject.code);
        }
        else if (localObject.extraData.getInt("comicExtraCode") == ((Object)LanriNorJsPluginImpl.getBusinessObserver(this.plugin)).hashCode())
        {
          // Reached only when comicExtraCode in extraData equals the observer's hashCode;
          // extraData then supplies the page callback id.
          String localString = localObject.extraData.getString("callback");
          Serializable localSerializable = localObject.extraData.getSerializable("privateData");
          // privateData is passed on only when it is a HashMap; any other Serializable, or a
          // missing entry, becomes null.
          HashMap localHashMap = (localSerializable instanceof HashMap) ? (HashMap)localSerializable : null;
          // Success reply: code 0, the buy info list and the private data map, with null in the
          // last argument slot, where onCmd28 passes the failed request list.
          LanriNorJsPluginImpl.invokeReplySectionPayStatus(this.plugin, localString, 0, "ok", localObject.buyInfoList, localHashMap, null);
        }
      }
    }
  }
  
  @Override
  public void onCmd28(Object paramObject)
  {
    if ((paramObject instanceof VipComicBusinessHandler.QueryUserBuyInfoError))
    {
      VipComicBusinessHandler.QueryUserBuyInfoError localObject = (VipComicBusinessHandler.QueryUserBuyInfoError)paramObject;
      if (localObject.extraData != null)
      {
        if ("comicVipStatus".equals(localObject.extraData.getString("comicVipStatus")))
        {
          // The error reply carries the response's own code, no buy list, and -1 in the slot where
          // onCmd27 passes the response code.
          LanriNorJsPluginImpl.invokeReplyComicVipStatus(this.plugin, localObject.extraData, localObject.code, "comicStatus error", null, -1);
        }
        else if (localObject.extraData.getInt("comicExtraCode") == ((Object)LanriNorJsPluginImpl.getBusinessObserver(this.plugin)).hashCode())
        {
          String localString = localObject.extraData.getString("callback");
          // The section-pay error reply has no buy list or private data and passes buyReqList in
          // the last slot instead.
          LanriNorJsPluginImpl.invokeReplySectionPayStatus(this.plugin, localString, localObject.code, "query pay status error", null, null, localObject.buyReqList);
        }
      }
    }
  }
  
  @Override
  public void onCmd7(Object paramObject)
  {
    VipComicBusinessHandler.QueryRPNotifyPac localQueryRPNotifyPac = (VipComicBusinessHandler.QueryRPNotifyPac)paramObject;
    LanriNorJsPluginImpl.invokeQueryReadProgress(this.plugin, localQueryRPNotifyPac.comicId, localQueryRPNotifyPac.callback, localQueryRPNotifyPac.extraCode);
  }
  
  @Override
  public void onCmd8(Object paramObject)
  {
    VipComicBusinessHandler.QueryRPNotifyPac localQueryRPNotifyPac = (VipComicBusinessHandler.QueryRPNotifyPac)paramObject;
    LanriNorJsPluginImpl.invokeQueryReadProgress(this.plugin, localQueryRPNotifyPac.comicId, localQueryRPNotifyPac.callback, localQueryRPNotifyPac.extraCode);
  }
}
