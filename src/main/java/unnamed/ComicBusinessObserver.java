/*
 * Receives business handler callbacks and forwards each result to a static dispatch method on
 * VipComicWebViewPlugin for the bound plugin. Read-progress commands unpack a QueryRPNotifyPac
 * into comic id, callback and extra code, while collect-status commands pass the
 * WebQueryComicCollect on unchanged. Buy-info success and error commands branch on a marker in
 * extraData and report either VIP status or purchase status. The read-progress and collect
 * handlers cast without checking, whereas onCmd27 and onCmd28 ignore objects of any other type.
 */
package unnamed;

import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.webviewplugin.VipComicWebViewPlugin;

import java.io.Serializable;
import java.util.HashMap;

public class ComicBusinessObserver extends VipComicBusinessObserver {

    final VipComicWebViewPlugin plugin;

    public ComicBusinessObserver(VipComicWebViewPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * onCmd7, onCmd8, onCmd21 and onCmd22 share the same read-progress path.
     */
    @Override
    public void onCmd7(Object obj) {
        VipComicBusinessHandler.QueryRPNotifyPac pac = (VipComicBusinessHandler.QueryRPNotifyPac) obj;
        VipComicWebViewPlugin.dispatchReadProgressQuery(plugin, pac.comicId, pac.callback, pac.extraCode);
    }

    @Override
    public void onCmd8(Object obj) {
        VipComicBusinessHandler.QueryRPNotifyPac pac = (VipComicBusinessHandler.QueryRPNotifyPac) obj;
        VipComicWebViewPlugin.dispatchReadProgressQuery(plugin, pac.comicId, pac.callback, pac.extraCode);
    }

    @Override
    public void onCmd21(Object obj) {
        VipComicBusinessHandler.QueryRPNotifyPac pac = (VipComicBusinessHandler.QueryRPNotifyPac) obj;
        VipComicWebViewPlugin.dispatchReadProgressQuery(plugin, pac.comicId, pac.callback, pac.extraCode);
    }

    @Override
    public void onCmd22(Object obj) {
        VipComicBusinessHandler.QueryRPNotifyPac pac = (VipComicBusinessHandler.QueryRPNotifyPac) obj;
        VipComicWebViewPlugin.dispatchReadProgressQuery(plugin, pac.comicId, pac.callback, pac.extraCode);
    }

    /**
     * onCmd19 and onCmd20 both deliver the collect result the same way.
     */
    @Override
    public void onCmd19(Object obj) {
        VipComicBusinessHandler.WebQueryComicCollect result = (VipComicBusinessHandler.WebQueryComicCollect) obj;
        VipComicWebViewPlugin.dispatchCollectStatus(plugin, result);
    }

    @Override
    public void onCmd20(Object obj) {
        VipComicBusinessHandler.WebQueryComicCollect result = (VipComicBusinessHandler.WebQueryComicCollect) obj;
        VipComicWebViewPlugin.dispatchCollectStatus(plugin, result);
    }

    @Override
    public void onCmd27(Object obj) {
        if (obj instanceof VipComicBusinessHandler.QueryUserBuyInfoPac) {
            VipComicBusinessHandler.QueryUserBuyInfoPac result = (VipComicBusinessHandler.QueryUserBuyInfoPac) obj;
            // A VIP-status request is marked by the "comicVipStatus" key holding that same string.
            // Any other value is treated as a purchase-status request answered to the "callback"
            // string.
            if ("comicVipStatus".equals(result.extraData.getString("comicVipStatus"))) {
                // Success reports code 0 with "ok" and forwards the buy list together with the
                // handler's result code.
                VipComicWebViewPlugin.dispatchComicVipStatus(plugin, result.extraData, 0, "ok", result.buyInfoList, result.code);
            } else {
                String callback = result.extraData.getString("callback");
                // privateData is passed on only when it is a HashMap; any other type becomes null.
                Serializable serializable = result.extraData.getSerializable("privateData");
                HashMap hashMap = null;
                if (serializable instanceof HashMap) {
                    hashMap = (HashMap) serializable;
                }
                VipComicWebViewPlugin.dispatchBuyStatus(plugin, callback, 0, "ok", result.buyInfoList, hashMap, null);
            }
        }
    }

    @Override
    public void onCmd28(Object obj) {
        if (obj instanceof VipComicBusinessHandler.QueryUserBuyInfoError) {
            VipComicBusinessHandler.QueryUserBuyInfoError error = (VipComicBusinessHandler.QueryUserBuyInfoError) obj;
            if ("comicVipStatus".equals(error.extraData.getString("comicVipStatus"))) {
                // The error path reports the error's code with a fixed message and -1 in place of
                // a result code.
                VipComicWebViewPlugin.dispatchComicVipStatus(plugin, error.extraData, error.code, "comicStatus error", null, -1);
            } else {
                String callback = error.extraData.getString("callback");
                // The purchase error branch passes the original request list where the success
                // branch passes the buy list.
                VipComicWebViewPlugin.dispatchBuyStatus(plugin, callback, error.code, "query pay status error", null, null, error.buyReqList);
            }
        }
    }
}
