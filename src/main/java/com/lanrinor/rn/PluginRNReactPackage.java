/*
 * Extends the stock React Native package with one extra native module and one extra view manager.
 * Both are appended after the stock entries, so the stock ones keep their order.
 */
package com.lanrinor.rn;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.tencent.mobileqq.rn.QQBaseModule;
import com.tencent.mobileqq.rn.RCTAvatarViewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来创建NativeModule和ViewManager
 */

public class PluginRNReactPackage extends MainReactPackage {
    @Override
    public List<NativeModule> createNativeModules(
            ReactApplicationContext reactContext) {
        List<NativeModule> modules = super.createNativeModules(reactContext);
        // Copies into a new list instead of adding to the list returned by the base class.
        List<NativeModule> nativeModules = new ArrayList<>();
        nativeModules.addAll(modules);
        // 与QQ相关的模块
        nativeModules.add(new QQBaseModule(reactContext));
        return nativeModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = super.createViewManagers(reactContext);
        List<ViewManager> nativeViewManagers = new ArrayList<>();
        nativeViewManagers.addAll(viewManagers);

        // The avatar view manager is the only addition to the stock view managers.
        nativeViewManagers.add(new RCTAvatarViewManager());
        return nativeViewManagers;
    }

}
