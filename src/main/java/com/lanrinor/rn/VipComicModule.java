/*
 * React Native native module exposed to JavaScript as VipComicModule. openView starts an activity
 * from the plugin runtime's top activity, and sendRequest issues an HTTP request through the
 * runtime's net engine, adding session cookies for matching hosts. getTimePoint returns startup
 * phase costs from the top activity, and setTitleBarBackground posts an alpha change to the UI
 * thread. Bad JSON and other exceptions are printed and swallowed, so JavaScript gets no error
 * back.
 */
package com.lanrinor.rn;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.commonsdk.pool.ByteArrayPool;
import com.tencent.mobileqq.msf.sdk.MsfSdkUtils;
import com.tencent.mobileqq.transfile.HttpNetReq;
import com.tencent.mobileqq.transfile.NetEngineFactory;
import com.tencent.mobileqq.utils.PoolingByteArrayOutputStream;
import com.tencent.qphone.base.util.QLog;

import java.net.URL;

import mqq.manager.TicketManager;

import org.json.JSONObject;

import unnamed.RequestCallback;
import unnamed.TitleBarBackgroundTask;

public class VipComicModule extends ReactContextBaseJavaModule {

    public static String TAG = "VipComicModule";

    public VipComicModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this string, so changing it breaks JS callers.
        return "VipComicModule";
    }

    @ReactMethod
    public void openView(String options) {
        if (!TextUtils.isEmpty(options)) {
            try {
                JSONObject optionsJson = new JSONObject(options);
                // The nested "options" object is required: getJSONObject throws when it is
                // missing, and the catch below then skips the launch.
                JSONObject optionJson = optionsJson.getJSONObject("options");
                String name = optionsJson.optString("name");
                String url = optionJson.optString("url");
                VipComicPluginRuntime mPluginRuntime = VipComicPluginManager.getInstance().getRuntime();

                Intent intent = new Intent();
                // The name field is used as the target activity's class name within the top
                // activity's package.
                ComponentName componentName = new ComponentName(mPluginRuntime.mTopActivity, name);
                intent.setComponent(componentName);
                intent.putExtra("url", url);
                intent.putExtra("options", optionJson.toString());
                mPluginRuntime.mTopActivity.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void sendRequest(String options, final Callback callback) {
        if (!TextUtils.isEmpty(options)) {
            try {
                JSONObject optionsJson = new JSONObject(options);
                String url = optionsJson.optString("url");
                String type = optionsJson.optString("type");
                // A missing timeout reads as 0, and a missing type reads as an empty string, which
                // falls to the non-POST branch.
                int timeout = optionsJson.optInt("timeout");

                String skey = "";
                String uin = "";

                String host = new URL(url).getHost();
                long gtk = 0;
                // Only hosts with this suffix get the account's skey, uin and a g_tk hashed from
                // the skey; other hosts get empty credentials and g_tk 0.
                if (!TextUtils.isEmpty(host) && host.endsWith(".qq.com")) {
                    VipComicPluginRuntime mpluginRuntime = VipComicPluginManager.getInstance().getRuntime();
                    TicketManager ticketManager = (TicketManager) mpluginRuntime.getManager(2);
                    skey = ticketManager.getSkey(mpluginRuntime.getCurrentAccountUin());
                    uin = mpluginRuntime.getCurrentAccountUin();
                    gtk = PluginRNUtils.hashString(skey);
                }

                url = MsfSdkUtils.insertMtype("VIP_lanrinor", url);

                HttpNetReq req = new HttpNetReq();
                req.callback = new RequestCallback(this, callback);// 设置回调接口
                if (type.equalsIgnoreCase("POST")) {
                    // The type match ignores case, so "post" also sends the body.
                    req.httpMethod = 1;// 上传数据时必填
                    if (optionsJson.has("data")) {
                        String postDataStr = optionsJson.optString("data");
                        if (postDataStr != null) {
                            // getBytes() encodes with the platform default charset.
                            byte[] postData = postDataStr.getBytes();
                            req.sendData = postData;
                        }

                    }
                } else {
                    req.httpMethod = 0;// 下载数据时填写
                }
                // Response bytes collect in a pooled stream sized with 150 * 1024 = 153600 bytes.
                req.outStream = new PoolingByteArrayOutputStream(ByteArrayPool.getMaxBufInstance(), 150 * 1024);
                req.reqUrl = url + "&g_tk=" + gtk;// 请求地址
                req.needRawHeader = true;// 是否需要原始header
                // The JSON timeout is scaled by 1000, so 15 becomes 15000.
                req.timeout = timeout * 1000;
                req.headers.put("Connection", "Keep-Alive");
                // With uin "10001" and skey "abc", this header reads "uin=o10001; skey=abc;".
                req.headers.put("Cookie", String.format("uin=o%s; skey=%s;", uin, skey));
                VipComicPluginRuntime mpluginRuntime = VipComicPluginManager.getInstance().getRuntime();
                NetEngineFactory neteng = (NetEngineFactory) mpluginRuntime.getManager(11);
                // The response goes to RequestCallback, which wraps the JavaScript callback; if
                // anything above throws, the callback is never invoked.
                neteng.getNetEngine(mpluginRuntime).sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void getTimePoint(Callback callback){

        VipComicPluginRuntime mPluginRuntime = VipComicPluginManager.getInstance().getRuntime();
        // The callback is invoked only when the top activity is a VipComicRNBaseActivity;
        // otherwise JavaScript never hears back.
        if (mPluginRuntime != null && mPluginRuntime.mTopActivity != null && mPluginRuntime.mTopActivity instanceof VipComicRNBaseActivity){

            VipComicRNBaseActivity mActivity = (VipComicRNBaseActivity) mPluginRuntime.mTopActivity;
            WritableMap nativeMap = Arguments.createMap();
            // The five phase costs add up to allcost. With timestamps 1000, 1200, 1250, 1600, 1900
            // and 2300, the phases are 200, 50, 350, 300 and 400, summing to 1300. Each difference
            // is cast to int.
            nativeMap.putInt("allcost", (int) (mActivity.initRNLoadEndTime - mActivity.onCreateStartTime));
            nativeMap.putInt("intRNcost", (int) (mActivity.initRNEndTime - mActivity.onCreateStartTime));
            nativeMap.putInt("checkBundlecost", (int)(mActivity.initRNLoadStartTime - mActivity.initRNEndTime));
            nativeMap.putInt("getBundlecost", (int) (mActivity.getBundleEndTime - mActivity.initRNLoadStartTime));
            nativeMap.putInt("initCtxRNcost", (int)(mActivity.loadBundleCtxEndTime - mActivity.getBundleEndTime));
            nativeMap.putInt("starAppcost", (int)(mActivity.initRNLoadEndTime - mActivity.loadBundleCtxEndTime));

            nativeMap.putInt("hasInit", mActivity.rnActive);
            if (QLog.isColorLevel()){

                QLog.i(TAG, QLog.CLR, "getTimePoint allcost=" + (mActivity.initRNLoadEndTime - mActivity.onCreateStartTime) +
                        ",intRNcost[initRNEndTime-onCreateStartTime]=" + (mActivity.initRNEndTime - mActivity.onCreateStartTime)+
                        ",checkBundlecost[initRNLoadStartTime - initRNEndTime]="+(mActivity.initRNLoadStartTime - mActivity.initRNEndTime)+
                        ",getBundlecost[getBundleEndTime - initRNLoadStartTime]="+ (mActivity.getBundleEndTime - mActivity.initRNLoadStartTime)+
                        ",initCtxRNcost[loadBundleCtxEndTime - getBundleEndTime]="+ (mActivity.loadBundleCtxEndTime - mActivity.getBundleEndTime)+
                        ",starAppcost[initRNLoadEndTime - loadBundleCtxEndTime]="+(mActivity.initRNLoadEndTime - mActivity.loadBundleCtxEndTime)
                        +",hasInit="+mActivity.rnActive);

            }
            callback.invoke(nativeMap);
        }
    }

    @ReactMethod
    public void setTitleBarBackground(String options){

        if (!TextUtils.isEmpty(options)) {
            try {
                JSONObject optionsJson = new JSONObject(options);
                // A missing alpha reads as 0.
                int alpha = optionsJson.optInt("alpha");
                VipComicPluginRuntime mPluginRuntime = VipComicPluginManager.getInstance().getRuntime();
                if (mPluginRuntime != null && mPluginRuntime.mTopActivity != null && mPluginRuntime.mTopActivity instanceof VipComicRNBaseActivity){
                    // The change is posted to the UI thread because Android views may only be
                    // touched there.
                    UiThreadUtil.runOnUiThread(new TitleBarBackgroundTask(this,mPluginRuntime,alpha));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
