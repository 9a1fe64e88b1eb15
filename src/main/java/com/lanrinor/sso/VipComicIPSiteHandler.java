package com.lanrinor.sso;

import android.content.Intent;
import android.text.TextUtils;

import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.data.VipIPSiteInfo;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

import mqq.app.NewIntent;

/**
 * Queries a comic's IP site info with command "gxzbIpsit.ipsite". The request and the reply are
 * JSON objects in UTF-8: {"uin", "comicId"} and {"strType", "ipUrl"}. Observers get 51 with the
 * VipIPSiteInfo, or 52 with the comic id.
 */
public class VipComicIPSiteHandler extends VipBusinessHandler {
    public VipComicIPSiteHandler(VipComicPluginRuntime runtime) {
        super(runtime);
    }

    @Override
    protected Class<? extends BusinessObserver> getObserverClass() {
        return VipComicBusinessObserver.class;
    }

    public void getIPSiteInfo(String uin, String comicId) {
        if (TextUtils.isEmpty(comicId)) {
            notifyObservers(52, false, comicId);
            return;
        }
        try {
            JSONObject req = new JSONObject();
            req.put("uin", uin);
            req.put("comicId", comicId);
            NewIntent intent = new NewIntent(runtime.getApp(), VipComicServlet.class);
            intent.putExtra("cmd", "gxzbIpsit.ipsite");
            intent.putExtra("comicID", comicId);
            intent.putExtra("data", req.toString().getBytes("UTF-8"));
            runtime.startServlet(intent);
        } catch (Exception e) {
            QLog.e("VipComicIPSiteHandler", QLog.USR, "getIPSiteInfo error", e);
            notifyObservers(52, false, comicId);
        }
    }

    @Override
    public void handleServiceResponse(Intent intent, FromServiceMsg fromServiceMsg, Object data) {
        String comicId = intent.getStringExtra("comicID");
        if (fromServiceMsg.isSuccess() && data instanceof byte[]) {
            try {
                JSONObject rsp = new JSONObject(new String((byte[]) data, "UTF-8"));
                VipIPSiteInfo info = new VipIPSiteInfo();
                info.strType = rsp.optString("strType");
                info.ipUrl = rsp.optString("ipUrl");
                notifyObservers(51, true, info);
                return;
            } catch (Exception e) {
                QLog.e("VipComicIPSiteHandler", QLog.USR, "handleServiceResponse error", e);
            }
        }
        notifyObservers(52, false, comicId);
    }
}
