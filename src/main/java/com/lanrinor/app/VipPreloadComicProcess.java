/*
 * Relays each received broadcast, with its extras, under the preload-comic action, then runs an
 * offline HTML update check for the comic plugin runtime when the network is available.
 */
package com.lanrinor.app;

import android.content.Context;
import android.content.Intent;

import com.tencent.biz.common.offline.HtmlOffline;
import com.tencent.mobileqq.pluginsdk.PluginBroadcastReceiver;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.qphone.base.util.QLog;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;

import unnamed.PreloadCallback;

public class VipPreloadComicProcess extends PluginBroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        Intent pluginSend = new Intent("com.tencent.mobileqq.PreLoadComicProcess");
        pluginSend.putExtras(intent.getExtras());
        context.sendBroadcast(pluginSend);
        // The plugin runtime is fetched before the network test, so this lookup happens even when
        // no check follows.
        AppRuntime localAppRuntime = MobileQQ.sMobileQQ.waitAppRuntime(null).getAppRuntime("comic_plugin.apk");
        if (NetworkUtil.isNetworkAvailable(MobileQQ.sMobileQQ))
        {
            HtmlOffline.initialize();
            // The callback is given this receiver.
            HtmlOffline.checkUpdate("354", localAppRuntime, true, new PreloadCallback(this));
        }
        if (QLog.isColorLevel()) {
            QLog.i("VipPreLoadComicProcess", QLog.CLR, "PreLoadComic onReceive");
        }
    }
}
