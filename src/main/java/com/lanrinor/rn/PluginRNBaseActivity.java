/*
 * Base activity for plugin React Native pages. It holds page identity fields and a chain of
 * startup timestamps, and it forwards events from native code to JavaScript through the device
 * event emitter.
 */
package com.lanrinor.rn;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.plugin.PluginBaseActivity;

/**
 * 插件RN Activity基类，记录各阶段耗时
 */
public class PluginRNBaseActivity extends PluginBaseActivity {

    public String routeName;
    public String moduleName;
    public String pageKey;
    /**
     * Defaults to an empty string, unlike the other identity fields, which start null.
     */
    public String launchParams = "";

    public long onCreateStartTime; //开启启动时间
    public long initRNEndTime; //渲染前
    public long initRNLoadStartTime; //下载bundle前
    public long getBundleEndTime;//下载bundle结束
    public long loadBundleCtxEndTime;//loadBundleCtx 结束
    public long initRNLoadEndTime; //渲染结束
    public String bundleName;

    /**
     * 给JS发送事件
     *
     * @param ctx
     * @param eventName
     * @param eventData
     */
    public void emitEvent(ReactContext ctx, String eventName, WritableMap eventData) {
        PreciseLogCat_raven.getInstance().log(this, "d52Ls+1mewaBqfCLFdY3rmi54TsvG5/VtzAypK16TB8qcOsAvBeZ6cLdq4EewRNC0NR/2upHQY3au0q5d96UPwfanAZqIuwS9DoGaytkttdSBtv4WN49Hg==");
        // A null context drops the event silently, and nothing is queued for later delivery.
        if (ctx != null) {
            ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, eventData);
        }
    }
}
