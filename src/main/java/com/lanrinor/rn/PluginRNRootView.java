/*
 * React Native root view that loads a bundle by module id and version and reports progress through
 * IRNRootViewListener. initViews records the request and picks the cached bundle description, or a
 * fresh one when the cache is older than asked. It then signals loading and hands the work to
 * BundleFacade with a weak reference to a listener this view holds strongly. debugInitViews
 * instead loads a given bundle through an instance manager obtained for the app field.
 */
package com.lanrinor.rn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.react.ReactRootView;
import com.tencent.bitapp.bundle.BundleFacade;
import com.tencent.bitapp.bundle.BundleStruct;
import com.tencent.bitapp.bundle.BundleStructCache;
import com.tencent.bitapp.bundle.IBundleListener;
import com.tencent.bitapp.manager.BitAppInstanceManager;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.rn.RNAppManager;
import com.tencent.qphone.base.util.QLog;

import java.lang.ref.WeakReference;

import unnamed.DebugBundleCallback;
import unnamed.RootViewBundleListener;

/**
 * 插件RN根视图
 */
public class PluginRNRootView extends ReactRootView {
    static final String TAG = "PluginRNRootView";
    /**
     * Bundle的唯一Id
     */
    int mModuleId;
    int mModuleVersion;
    String mFile;

    /**
     * PackageFactory类
     */
    public Class mPackageFactory;
    /**
     * Decimal string of the module id, passed to the listener's onBundleLoading.
     */
    public String mKey;
    public Bundle mLaunchOptions = new Bundle();

    /**
     * 加载回调，不要用WeakReference否则会被释放
     */
    IBundleListener mBundleListener = null;
    /**
     * Set only by the constructor that takes an AppInterface; the other constructors leave it
     * null.
     */
    public AppInterface app = null;
    public com.tencent.bitapp.bundle.Bundle mBundle;
    public IRNRootViewListener mListener;

    public PluginRNRootView(Context context) {
        super(context);
    }


    public PluginRNRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PluginRNRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PluginRNRootView(Context context, AppInterface app) {
        super(context);
        this.app = app;
    }


    public void initViews(int moduleId, int moduleVersion, String file, IRNRootViewListener callBack, Class packageFactory) {

        if (QLog.isColorLevel()) {
            QLog.i(TAG, QLog.CLR, "initViews：moduleId" + moduleId + ",moduleVersion:" + moduleVersion + ",file:" + file);
        }
        this.mModuleId = moduleId;
        this.mModuleVersion = moduleVersion;
        this.mFile = file;
        this.mPackageFactory = packageFactory;
        this.mListener = callBack;
        this.mKey = String.valueOf(mModuleId);
        // Created once and reused by later initViews calls on the same view.
        if (mBundleListener == null) {
            mBundleListener = new RootViewBundleListener(this);
        }


        BundleStruct bs = BundleStructCache.INSTANCE.get(mModuleId);
        // A cached entry is kept when its version is at least the requested one. For example,
        // cached 5 and requested 3 keeps version 5, while cached 3 and requested 5 builds a fresh
        // struct at version 5, which is not put back in the cache here.
        if (bs.module_version < mModuleVersion) {
            bs = new BundleStruct(mModuleId);
            bs.module_version = mModuleVersion; //初始化版本号
        }
        // An empty or null file leaves whatever localFile the chosen struct already carries.
        if (!TextUtils.isEmpty(mFile)) {
            bs.localFile = mFile;
        }

        if (this.mListener != null) this.mListener.onBundleLoading(mKey);
        // Only a weak reference is passed, so the field is what keeps the listener reachable while
        // loading runs.
        BundleFacade.loadBundle(bs, new WeakReference<>(mBundleListener));

    }


    /***
     * 调试时直接加载传入的bundle
     * @param bundleStruct
     * @param debugServerAddress
     * @param packageFactory
     * @param callBack --debug调试，有可能业务想获取一些事件
     */
    public void debugInitViews(final com.tencent.bitapp.bundle.Bundle bundleStruct, String debugServerAddress, Class packageFactory, IRNRootViewListener callBack) {
        //开始调试
        BitAppInstanceManager mgr = RNAppManager.getInstanceManager(app, false, packageFactory);
        // With no instance manager the debug load is skipped and the callback is never called.
        if (mgr != null) {
            //调用Loadbundle接口加载
            mgr.loadBundle(bundleStruct, new DebugBundleCallback(this, debugServerAddress, callBack, mgr, bundleStruct), false);
        }

    }



    /**
     * 设置mLaunchOptions的参数,这个是打开页面时带的参数
     *
     * @param options
     */
    public void setLaunchOptions(Bundle options) {
        this.mLaunchOptions = options;
    }



    public interface IRNRootViewListener {
        void onBundleLoading(String moduleId);

        void onBundleError(String moduleId, int retCode, String errMsg);

        void onBundleReady(String moduleId);

        void onViewReady(String moduleId);

        void onViewDestroyed(String moduleId);
    }
}
