/*
 * Handler that notifies no observers and ignores every service response.
 */
package com.lanrinor.sso;

import android.content.Intent;

import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.qphone.base.remote.FromServiceMsg;

public class VipComicHandler extends VipBusinessHandler {
    public VipComicHandler(VipComicPluginRuntime runtime) {
        super(runtime);
    }

    @Override
    protected Class<? extends BusinessObserver> getObserverClass() {
        // A null return makes notifyObservers skip every registered observer.
        return null;
    }

    @Override
    public void handleServiceResponse(Intent intent, FromServiceMsg fromServiceMsg, Object data) {
    }
}
