/*
 * Bridges requests from comic H5 pages to native features: handleRequest receives an API name plus
 * JSON arguments, acts on reading, collections, purchase status, local downloads, image sharing
 * and reader settings, and answers through the JS callback whose id came with the request. Simple
 * requests are answered inline. Others run as RxJava chains on the computation scheduler, or wait
 * for the business and downloader observers that the constructor registers with the plugin
 * runtime. The public static accessors let those helper classes read and update this instance's
 * state, notably the download status list and the three counters that the download branches
 * report. Calling destroy unregisters both observers.
 */
package com.lanrinor.webviewplugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.activity.media.VipComicMediaPlayActivity$OnVideoChangedListener;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.VipComicDownloadStatus;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.VipComicStatus;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicInfoWrapper;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.entity.SectionPermissonByUser;
import com.lanrinor.entity.VipComicBuyInfo;
import com.lanrinor.entity.VipComicBuyReqInfo;
import com.lanrinor.entity.VipSectionBuyStatus;
import com.lanrinor.screenshot.utils.BitmapUtil;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.utils.VipComicQRCodeUtils;
import com.lanrinor.utils.VipComicShareUtils;
import com.tencent.biz.common.util.HttpUtil;
import com.tencent.biz.qrcode.util.QRUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.utils.VipUtils;
import com.tencent.mobileqq.vip.DownloadTask;
import com.tencent.mobileqq.vip.DownloaderFactory;
import com.tencent.mobileqq.vip.DownloaderInterface;
import com.tencent.mobileqq.webview.swift.WebViewPlugin;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.wxapi.WXShareHelper;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;
import cooperation.comic.jsp.QQComicJsCallback;
import cooperation.comic.jsp.QQComicJsPluginProxy;
import cooperation.qzone.QZoneHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.VideoChangedListener;
import unnamed.CollectStatusMapper;
import unnamed.CollectStatusFlatMap;
import unnamed.EmoticonFetchTask;
import unnamed.EmoticonDownloadCallback;
import unnamed.ShareDialogRunnable;
import unnamed.SharePicDownloadCallback;
import unnamed.ComicFavoriteSubscriber;
import unnamed.ComicFavoriteMapper;
import unnamed.ComicFavoriteFilter;
import unnamed.ReadProgressToJson;
import unnamed.ComicFavoriteFlatMap;
import unnamed.SectionStatusSubscriber;
import unnamed.SectionStatusMapper;
import unnamed.SectionStatusFlatMap;
import unnamed.VipStatusSubscriber;
import unnamed.VipStatusOnSubscribe;
import unnamed.ProgressFromStringFunc;
import unnamed.JsPluginBusinessObserver;
import unnamed.DownloadObserver;
import unnamed.AddShortcutTask;
import unnamed.JsCallback;
import unnamed.CollectionIdMatcher;
import unnamed.BatchOpSubscriber;

public class LanriNorJsPluginImpl
    implements QQComicJsPluginProxy
{
    /**
     * May be null; in that case the constructor leaves businessHandler and comicManager null and
     * registers no observer.
     */
    private VipComicPluginRuntime pluginRuntime;
    private WebViewPlugin.PluginRuntime webViewRuntime;
    /**
     * Receives every JS reply; sendCallback drops replies while this is null.
     */
    private QQComicJsCallback jsCallback;

    /**
     * Looked up once in the constructor with the runtime id 1, as comicManager is with id 8; the
     * getReadInfo branch fetches the handler again instead of reading this field.
     */
    private VipComicBusinessHandler businessHandler;
    private VipComicManager comicManager;

    /**
     * Installed on the top media player activity by a videoChange request; the JS function name
     * that goes with it is kept in videoChangeCallback.
     */
    private VipComicMediaPlayActivity$OnVideoChangedListener videoChangedListener = new VideoChangedListener(this);

    /**
     * True from observer registration in the constructor until destroy removes both observers.
     */
    private boolean isObserving;

    /**
     * Holds callbackName from the last videoChange request that found a player; a request without
     * a player leaves the previous name in place.
     */
    private String videoChangeCallback; //视频换集回调
    /**
     * Final mapping stage of queryReadProgress, turning a loaded ComicReadProgress into the JSON
     * sent to JS.
     */
    private Func1<ComicReadProgress, JSONObject> progressToJson = new ReadProgressToJson(this);

    /**
     * First mapping stage of queryReadProgress, turning the comic id that passed the filter into a
     * ComicReadProgress.
     */
    private Func1<String, ComicReadProgress> stringToProgress = new ProgressFromStringFunc(this);

    /**
     * Registered with the runtime in the constructor; its hashCode is sent as the extra code with
     * read-progress and section pay-status queries.
     */
    private VipComicBusinessObserver businessObserver = new JsPluginBusinessObserver(this);
    private String pendingCallbackId;

    private QQProgressDialog progressDialog;
    private WXShareHelper.WXShareListener wxShareListener;

    /**
     * Stays null until a helper stores a list through setDownloadStatusList; while it is null,
     * modifyDownloadStatus and queryDownloadProgress reply code -2.
     */
    private ArrayList<VipComicDownloadStatus> downloadStatusList;
    /**
     * Both values are recorded by getDownloadList just before it asks the downloader for its
     * tasks, so only the most recent request's callback is kept; the hash is that of the WebView
     * activity and stays -1 before any such request.
     */
    private String downloadListCallback;
    private int downloadListHash = -1;
    /**
     * Per-state totals reported by queryDownloadProgress; helpers reset them with the setters and
     * raise them with the post-increment accessors.
     */
    private int downloadingCount;
    private int pausedCount;
    private int doneCount;

    /**
     * Second observer registered with the runtime in the constructor and removed again in destroy.
     */
    private VipComicDownloaderObserver downloaderObserver = new DownloadObserver(this);

    /**
     * Key of the most recent image download started by either share path; each new download
     * overwrites it.
     */
    private String downloadTaskId;

    /**
     * Fetched lazily from the runtime's downloader factory the first time a share needs a network
     * fetch, then reused by both share paths; if the factory returns none it stays null and the
     * next share asks again.
     */
    private DownloaderInterface downloader;

    // The static accessors below give the helpers in package unnamed access to the plugin's state.
    public static VipComicPluginRuntime getPluginRuntime(LanriNorJsPluginImpl impl)
    {
        return impl.pluginRuntime;
    }

    public static WebViewPlugin.PluginRuntime getWebViewRuntime(LanriNorJsPluginImpl impl)
    {
        return impl.webViewRuntime;
    }

    public static VipComicBusinessHandler getBusinessHandler(LanriNorJsPluginImpl impl)
    {
        return impl.businessHandler;
    }

    public static VipComicBusinessObserver getBusinessObserver(LanriNorJsPluginImpl impl)
    {
        return impl.businessObserver;
    }

    public static VipComicManager getComicManager(LanriNorJsPluginImpl impl)
    {
        return impl.comicManager;
    }

    public static ArrayList<VipComicDownloadStatus> getDownloadStatusList(LanriNorJsPluginImpl impl)
    {
        return impl.downloadStatusList;
    }

    public static void setDownloadStatusList(LanriNorJsPluginImpl impl, ArrayList<VipComicDownloadStatus> list)
    {
        impl.downloadStatusList = list;
    }

    public static String getDownloadListCallback(LanriNorJsPluginImpl impl)
    {
        return impl.downloadListCallback;
    }

    /**
     * Returns -1 until getDownloadList has run.
     */
    public static int getDownloadListHash(LanriNorJsPluginImpl impl)
    {
        return impl.downloadListHash;
    }

    public static void setDownloadingCount(LanriNorJsPluginImpl impl, int count)
    {
        impl.downloadingCount = count;
    }

    public static void setPausedCount(LanriNorJsPluginImpl impl, int count)
    {
        impl.pausedCount = count;
    }

    public static void setDoneCount(LanriNorJsPluginImpl impl, int count)
    {
        impl.doneCount = count;
    }

    /**
     * Returns the count before the increment: with downloadingCount at 2 it returns 2 and leaves
     * 3. The paused and done variants below work the same way.
     */
    public static int postIncrementDownloadingCount(LanriNorJsPluginImpl impl)
    {
        return impl.downloadingCount++;
    }

    public static int postIncrementPausedCount(LanriNorJsPluginImpl impl)
    {
        return impl.pausedCount++;
    }

    public static int postIncrementDoneCount(LanriNorJsPluginImpl impl)
    {
        return impl.doneCount++;
    }

    /**
     * Lets helpers use the same 1, 2, 3 state codes that queryDownloadProgress reports.
     */
    public static int classifyStatusOf(LanriNorJsPluginImpl impl, VipComicStatus status)
    {
        return impl.classifyStatus(status);
    }

    public static void invokeSendCallback(LanriNorJsPluginImpl impl, String callbackId, String data)
    {
        impl.sendCallback(callbackId, data);
    }

    public static boolean invokeContainsComicId(LanriNorJsPluginImpl impl, String uri, String comicId)
    {
        return impl.containsComicId(uri, comicId);
    }

    public static void invokeQueryReadProgress(LanriNorJsPluginImpl impl, String comicId, String callback, int extraCode)
    {
        impl.queryReadProgress(comicId, callback, extraCode);
    }

    public static void invokeReplyCollectStatus(LanriNorJsPluginImpl impl, VipComicBusinessHandler.WebQueryComicCollect info)
    {
        impl.replyCollectStatus(info);
    }

    public static void invokeReplyComicVipStatus(LanriNorJsPluginImpl impl, Bundle bundle, int code, String message, List<VipComicBuyInfo> buyInfos, int isComicVip)
    {
        impl.replyComicVipStatus(bundle, code, message, buyInfos, isComicVip);
    }

    public static void invokeReplySectionPayStatus(LanriNorJsPluginImpl impl, String callbackId, int code, String message, List<VipComicBuyInfo> buyInfos, HashMap<String, Boolean> privateData, ArrayList<VipComicBuyReqInfo> reqInfos)
    {
        impl.replySectionPayStatus(callbackId, code, message, buyInfos, privateData, reqInfos);
    }

    /**
     * Routes to showShareDialog, which posts the share dialog to the UI thread.
     */
    public static void notifySharePicReady(LanriNorJsPluginImpl impl, int type, String param, String url, String title, String callbackId)
    {
        impl.showShareDialog(type, param, url, title, callbackId);
    }

    public static String getVideoChangeCallback(LanriNorJsPluginImpl impl)
    {
        return impl.videoChangeCallback;
    }

    /**
     * Gives helpers the host activity outside any plugin wrapper, the same one the share paths
     * use.
     */
    public static Activity getOuterActivity(LanriNorJsPluginImpl impl)
    {
        return impl.findOuterActivity();
    }

    public static void invokeShareToQZone(LanriNorJsPluginImpl impl, String imageUrl)
    {
        impl.shareToQZone(imageUrl);
    }

    //constructor
    public LanriNorJsPluginImpl(VipComicPluginRuntime pluginRuntime, WebViewPlugin.PluginRuntime webViewRuntime, QQComicJsCallback jsCallback)
    {
        this.pluginRuntime = pluginRuntime;
        this.webViewRuntime = webViewRuntime;
        this.jsCallback = jsCallback;

        // With a null runtime nothing below runs, so the handler and manager fields stay null and
        // no observer is registered.
        if (this.pluginRuntime != null)
        {
            businessHandler = (VipComicBusinessHandler) pluginRuntime.getBusinessHandler(1);
            comicManager = (VipComicManager) pluginRuntime.getManager(8);

            if (QLog.isColorLevel())
            {
                QLog.d("LanriNorJsPluginImpl", QLog.CLR, "onCreate addObserver:" + businessObserver);
            }

            // Both observers added here must be removed by destroy.
            pluginRuntime.addObserver(businessObserver);
            //业务观察者
            pluginRuntime.addObserver(downloaderObserver);
            //下载observer
            isObserving = true;
        }
    }

    /**
     * Removes the two observers the constructor added; with a null runtime there is nothing to
     * remove.
     */
    @Override
    public void destroy()
    {
        if (pluginRuntime != null)
        {
            pluginRuntime.removeObserver(businessObserver);
            pluginRuntime.removeObserver(downloaderObserver);
            isObserving = false;
        }

        if (QLog.isColorLevel())
        {
            QLog.d("LanriNorDebug", QLog.CLR, "destroy LanriNorJsPluginImpl done");
        }
    }
    /**
     * handleRequest
     *
     * @return boolean 是否处理了这个请求
     */
    @Override
    public boolean handleRequest(String pkgName, JSONObject apiData)
    {
        // Every path past the null check ends with ret set to true, so the host sees any named
        // request as handled, including unknown names and branches that threw.
        boolean ret = false;

        // The only case reported as unhandled.
        if ((pkgName == null) || (apiData == null))
        {
            return false;
        }

        // A missing callback defaults to the empty string, and replies are still sent under that
        // id.
        String callbackId = apiData.optString("callback", ""); //h5端传过来的回调，进行回调给h5的js端

        // Required fields are read with getString, getInt or getJSONArray, which throw
        // JSONException when absent; the catch below logs it, and the request then gets no reply
        // unless the branch had already sent one.
        try
        {
            if ("getReadInfo".equals(pkgName))
            {
                // When the handler is missing the request still counts as handled but gets no
                // reply.
                VipComicBusinessHandler businessHandler = (VipComicBusinessHandler) pluginRuntime.getBusinessHandler(1);

                if (businessHandler == null)
                {
                    return true;
                }

                String comicId = apiData.optString("comicID", "");
                // The local-progress check comes first, so it decides even for an empty id;
                // otherwise an empty id uses the handler's overload without a comic id and a
                // non-empty one queries that comic.
                if (((VipComicManager) pluginRuntime.getManager(8)).isReconnectNeeded(comicId))
                {
                    //查询本地阅读进度
                    queryReadProgress(comicId, callbackId, businessObserver.hashCode());
                }
                else if (TextUtils.isEmpty(comicId))
                {
                    businessHandler.queryReadProgress(callbackId, businessObserver.hashCode());
                }
                else
                {
                    businessHandler.queryReadProgress(comicId, callbackId, businessObserver.hashCode());
                }
            }
            // 启动阅读器
            else if ("startRead".equals(pkgName))
            {
                // comicID, comicSectionID and comicPageID are required; the rest fall back to
                // defaults such as section index -1, offset 0, type 0, full screen on and player
                // 2.
                String comicID = apiData.getString("comicID");
                String sectionID = apiData.getString("comicSectionID");
                int sectionIndex = apiData.optInt("comicSectionIndex", -1);
                String pageID = apiData.getString("comicPageID"); //当前阅读位置
                int pageOffset = apiData.optInt("comicPageOffset", 0);
                int from = apiData.optInt("from");
                boolean returnToDetail = apiData.optBoolean("returnToDetail");
                int type = apiData.optInt("type", 0);
                Activity hostActivity = this.webViewRuntime.getActivity();
                boolean newInstance = apiData.optBoolean("newInstance");
                boolean isFullScreen = apiData.optBoolean("isFullScreen", true); //是否全屏
                boolean fromOtherEntry = apiData.optBoolean("fromOtherEntry", false);
                int player = apiData.optInt("player", 2);
                String cloudurl = apiData.optString("cloudUrl", "");
                // The reader entry receives the raw read_params string and the whole request
                // before either activity starts.
                VipComicHelper.readEntry.setReadParams(apiData.optString("read_params"));
                VipComicHelper.readEntry.setEntryData(apiData); //entry

                //视频类型使用播放页
                if(ComicInfoWrapper.isValidComicType(type))
                {
                    // newInstance is inverted before it is passed, so a request with newInstance
                    // true passes false to either launcher; cloudUrl and player reach only the
                    // media player.
                    VipComicMediaPlayActivity.launch(hostActivity, comicID, sectionID, cloudurl, pageOffset, returnToDetail, type, !newInstance, isFullScreen, player);
                }
                else
                {
                    VipComicBaseReadingActivity.startReadingActivity(hostActivity, comicID, sectionID, sectionIndex, pageID, pageOffset, returnToDetail, !newInstance);
                }

                // The ok reply and the click report come after the launch and are skipped if
                // launching throws.
                JSONObject data = new JSONObject();
                data.put("code", 0);
                data.put("message", "ok");
                this.sendCallback(callbackId, data.toString());
                VipUtils.reportClickEvent(null, "VIPCOMIC", "0X80052CB", "0X80052CB", from, 0, new String[0]);
            }
            // 获取漫画收藏状态
            else if ("getCollectStatus".equals(pkgName))
            {
                // comicIDList is required and split on commas, so "12,34" queries ids 12 and 34;
                // the reply comes later from the Rx chain in queryCollectStatus.
                String comicIDList = apiData.getString("comicIDList");
                String[] comicIDArray = comicIDList != null ? comicIDList.split(",") : new String[0];
                queryCollectStatus(comicIDArray, callbackId);
            }
            else if ("collectComic".equals(pkgName))
            {
                collectComic(apiData, callbackId);
            }
            // 下载漫画，跳转到下载选择页面 -> 列表
            else if ("downloadComic".equals(pkgName))
            {
                // No reply is sent; the static algoId is set before the selection page opens, and
                // the request's type is passed on as the source.
                String comicID = apiData.getString("comicID");
                int from = apiData.optInt("type", 0);
                Activity context = this.webViewRuntime.getActivity();
                VipComicHelper.algoId = apiData.optString("algo_id", "0");
                VipComicDownloadSelectActivity.openWithSource(context, comicID, 2, from);
            }
            // 查询某部漫画当前的任务数量
            else if ("getDownloadTaskCount".equals(pkgName))
            {
                String comicID = apiData.getString("comicID");

                // With no downloader instance the reply still succeeds, with total 0.
                VipComicDownloader db = VipComicDownloader.getInstance();

                int count = 0;

                if (db != null)
                {
                    count = db.getDownloadTaskCount(comicID);
                }

                JSONObject data = new JSONObject();
                JSONObject recv = new JSONObject();
                recv.put("total", count);
                data.put("code", 0);
                data.put("message", "ok");
                data.put("data", recv);
                this.sendCallback(callbackId, data.toString());
            }
            // 获取指定章节的购买状态
            else if ("getComicSectionPayStatus".equals(pkgName))
            {
                Context c = BaseApplicationImpl.getContext();

                // Without network the reply is code 2 with an empty array, and no query is made.
                if (!NetworkUtil.isNetworkAvailable(c))
                {
                    JSONObject data = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    data.put("code", 2);
                    data.put("message", "no network");
                    data.put("data", jsonArray);
                    this.sendCallback(callbackId, data.toString());
                }
                else
                {
                    String comicID = apiData.getString("comicID");
                    JSONArray jsonArray = apiData.getJSONArray("comicSectionIds");
                    ArrayList<String> sectionIDs = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        String sectionID = jsonArray.getString(i);
                        sectionIDs.add(sectionID);
                    }
                    ArrayList<VipComicBuyReqInfo> reqInfos = new ArrayList<>();
                    reqInfos.add(new VipComicBuyReqInfo(comicID, sectionIDs));

                    // Each requested section starts as false, in request order; the map travels in
                    // the bundle together with the callback id and the observer's hash code.
                    LinkedHashMap<String, Boolean> private_data = new LinkedHashMap<>();

                    for (String sectionId : sectionIDs)
                    {
                        private_data.put(sectionId, false);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("callback", callbackId);
                    bundle.putSerializable("privateData", private_data);
                    bundle.putInt("comicExtraCode", businessObserver.hashCode());
                    // Asynchronous: this branch sends no reply itself.
                    comicManager.queryUserBuyInfoWithExtras(reqInfos, bundle);
                }
            }
            else if ("getComicVipStatus".equals(pkgName))
            {
                Context context = BaseApplicationImpl.getContext();

                // Unlike the section pay-status branch, the no-network reply here uses code -1
                // with an empty object.
                if (!NetworkUtil.isNetworkAvailable(context))
                {
                    JSONObject data = new JSONObject();
                    JSONObject jsonObject = new JSONObject();
                    data.put("code", -1);
                    data.put("message", "no network");
                    data.put("data", jsonObject);
                    this.sendCallback(callbackId, data.toString());

                }
                else
                {
                    String comicID = apiData.optString("comicID", "");
                    // Section ids are optional here, and a missing array sends an empty list; from
                    // defaults to -1, and only from == 1 makes replyComicVipStatus compute
                    // readType.
                    JSONArray jsonArray = apiData.optJSONArray("comicSectionIds");
                    ArrayList<String> sectionIDs = new ArrayList<>();

                    if (jsonArray != null)
                    {
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            String sectionID = jsonArray.getString(i);
                            sectionIDs.add(sectionID);
                        }
                    }

                    int from = apiData.optInt("from", -1);
                    ArrayList<VipComicBuyReqInfo> reqInfos = new ArrayList<>();
                    reqInfos.add(new VipComicBuyReqInfo(comicID, sectionIDs));

                    // These keys are the ones replyComicVipStatus reads back from its bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("callback", callbackId);
                    bundle.putString("comicID", comicID);
                    bundle.putStringArrayList("comicSectionIds", sectionIDs);
                    bundle.putInt("from", from);
                    bundle.putString("comicVipStatus", "comicVipStatus");

                    comicManager.queryUserBuyInfoWithExtras(reqInfos, bundle);
                }
            }
            // 获取在当前手Q客户端已下载完成的章节
            else if ("getComicSectionDownloadStatus".equals(pkgName))
            {
                // Both fields are required; the JSON array is copied into a String array of the
                // same length for queryDownloadSectionStatus.
                String comicID = apiData.getString("comicID");
                JSONArray jsonArray = apiData.getJSONArray("comicSectionIds");
                String[] sectionIDs = new String[jsonArray.length()];

                for (int i = 0; i < jsonArray.length(); i++)
                {
                    String sectionID = jsonArray.getString(i);
                    sectionIDs[i] = sectionID;
                }

                queryDownloadSectionStatus(comicID, sectionIDs, callbackId);
            }
            // 设置是否开启自动订阅状态
            else if ("setAutoPayStatus".equals(pkgName))
            {
                JSONObject data = new JSONObject();
                String comicID = apiData.getString("comicID");
                int autoPayStatus = apiData.getInt("autoPayStatus");

                // The manager's boolean result picks the reply: true gives code 0, false gives
                // code 1.
                if (comicManager.setUserBuyInfo(comicID, autoPayStatus))
                {
                    data.put("code", 0);
                    data.put("message", "ok");
                }
                else
                {
                    data.put("code", 1);
                    data.put("message", "database error");
                }

                this.sendCallback(callbackId, data.toString());
            }
            // 使用android client弹出dialog
            else if ("showComicDialog".equals(pkgName))
            {
                // Shows the native dialog with the given text, empty when absent, and sends no
                // reply.
                String dialogText = apiData.optString("dialog", "");
                pluginRuntime.showComicDialog(dialogText);
            }
            // 返回阅读页面
            else if ("backToReader".equals(pkgName))
            {
                Activity activity = this.webViewRuntime.getActivity();

                // If the activity is gone or finishing nothing happens, not even a reply.
                // Otherwise result code 2 is set before finish, since a result set after finish
                // does not reach the caller.
                if ((activity != null) && !activity.isFinishing())
                {
                    activity.setResult(2);
                    JSONObject data = new JSONObject();
                    data.put("code", 0);
                    data.put("message", "ok");
                    this.sendCallback(callbackId, data.toString());
                    activity.finish();
                }
            }
            // 获取客户端收藏记录
            else if ("getClientFavoriteList".equals(pkgName))
            {
                queryClientFavorites(callbackId);
            }
            // 获取本地下载列表数据
            else if ("getDownloadList".equals(pkgName))
            {
                // No reply here: the callback id and activity hash are stored for the downloader
                // observer, and a later getDownloadList replaces them.
                this.downloadListCallback = callbackId;
                this.downloadListHash = this.webViewRuntime.getActivity().hashCode();
                VipComicDownloader.getInstance().queryDownloads();
            }
            // 下载管理：按type修改下载任务状态
            else if ("modifyDownloadStatus".equals(pkgName))
            {
                String comicIds = apiData.optString("comicIds");
                int type = apiData.optInt("type");
                JSONObject reply = new JSONObject();
                // ids must be non-empty and type must be 1, 2 or 3, which pause, start or delete
                // the listed downloads; anything else replies code -1.
                if (!TextUtils.isEmpty(comicIds) && type >= 1 && type <= 3)
                {
                    if (this.downloadStatusList == null)
                    {
                        reply.put("code", -2);
                        reply.put("message", "download list is empty.");
                    }
                    else
                    {
                        reply.put("code", 0);
                        reply.put("message", "ok");
                        // The set only filters which known tasks are reported. With comicIds "a,b"
                        // and a list holding a and c, data describes a alone, while the downloader
                        // still receives both a and b. The entries are built before the action, so
                        // they show the state before the change.
                        List<String> ids = Arrays.asList(comicIds.split(","));
                        Set<String> sets = new HashSet<>(ids);
                        JSONArray data = new JSONArray();
                        for (VipComicDownloadStatus vipComicDownloadStatus : this.downloadStatusList)
                        {
                            if (sets.contains(vipComicDownloadStatus.tag))
                            {
                                JSONObject obj = new JSONObject();
                                obj.put("comicId", vipComicDownloadStatus.tag);
                                obj.put("downloadSectionCount", vipComicDownloadStatus.snapshot.finishedCount);
                                obj.put("downloadSize", vipComicDownloadStatus.snapshot.downloadSize);
                                obj.put("totalDownloadSize", vipComicDownloadStatus.startTime);
                                data.put(obj);
                            }
                        }
                        reply.put("data", data);
                        if (type == 1)
                        {
                            VipComicDownloader.getInstance().pauseDownloads(ids);
                        }
                        else if (type == 2)
                        {
                            VipComicDownloader.getInstance().startDownload(ids);
                        }
                        else if (type == 3)
                        {
                            VipComicDownloader.getInstance().deleteDownloads(ids);
                        }
                    }
                }
                else
                {
                    reply.put("code", -1);
                    reply.put("message", "invalid param(s).");
                }
                this.sendCallback(callbackId, reply.toString());
            }
            // 查询漫画的下载进度
            else if ("queryDownloadProgress".equals(pkgName))
            {
                // The three counters are totals over all tasks, not just the requested ids; list
                // entries exist only for ids present in downloadStatusList.
                String comicIds = apiData.optString("ids");
                JSONObject reply = new JSONObject();
                if (TextUtils.isEmpty(comicIds))
                {
                    reply.put("code", -1);
                    reply.put("message", "invalid param.");
                }
                else if (this.downloadStatusList == null)
                {
                    reply.put("code", -2);
                    reply.put("message", "download list is empty.");
                }
                else
                {
                    reply.put("code", 0);
                    reply.put("message", "ok");
                    List<String> ids = Arrays.asList(comicIds.split(","));
                    Set<String> sets = new HashSet<>(ids);
                    JSONObject data = new JSONObject();
                    data.put("downloading", this.downloadingCount);
                    data.put("paused", this.pausedCount);
                    data.put("done", this.doneCount);
                    JSONArray list = new JSONArray();
                    for (VipComicDownloadStatus vipComicDownloadStatus : this.downloadStatusList)
                    {
                        if (sets.contains(vipComicDownloadStatus.tag))
                        {
                            JSONObject obj = new JSONObject();
                            obj.put("id", vipComicDownloadStatus.tag);
                            // downloadStatus uses classifyStatus: 1 for downloading or waiting, 2
                            // for paused, 3 for anything else; speed is computed against the
                            // server clock.
                            obj.put("downloadStatus", this.classifyStatus(vipComicDownloadStatus.snapshot));
                            obj.put("downloasSpeed", vipComicDownloadStatus.computeSpeed(NetConnInfoCenter.getServerTimeMillis()));
                            obj.put("downloadSectionCount", vipComicDownloadStatus.snapshot.finishedCount);
                            obj.put("downloadSize", vipComicDownloadStatus.snapshot.downloadSize);
                            obj.put("totalDownloadSize", vipComicDownloadStatus.startTime);
                            list.put(obj);
                        }
                    }
                    data.put("list", list);
                    reply.put("data", data);
                }
                this.sendCallback(callbackId, reply.toString());
            }
            // 打开下载详情页面
            else if ("openDownloadDetail".equals(pkgName))
            {
                String comicId = apiData.optString("id");
                String comicName = apiData.optString("name");
                int type = apiData.optInt("type");
                JSONObject reply = new JSONObject();
                // Both id and name must be non-empty; the detail activity starts before the ok
                // reply is sent.
                if (!TextUtils.isEmpty(comicId) && !TextUtils.isEmpty(comicName))
                {
                    reply.put("code", 0);
                    reply.put("message", "ok");
                    VipComicMyDownloadBySectionActivity.startDownloadManager(this.webViewRuntime.getActivity(), comicId, comicName, 2, type);
                }
                else
                {
                    reply.put("code", -1);
                    reply.put("message", "invalid param(s).");
                }
                this.sendCallback(callbackId, reply.toString());
            }
            // 获取用户最近下载的任务状态
            else if ("getRecentDownloadInfo".equals(pkgName))
            {
                // Mode 4 is Context.MODE_MULTI_PROCESS; maxts is -1 when the account file holds no
                // last download start time.
                SharedPreferences sp = this.webViewRuntime.getActivity().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
                long maxts = sp.getLong("comic_last_download_start_time", -1L);
                JSONObject reply = new JSONObject();
                reply.put("code", 0);
                reply.put("message", "ok");
                JSONObject data = new JSONObject();
                data.put("maxts", maxts);
                reply.put("data", data);
                this.sendCallback(callbackId, reply.toString());
            }
            // 视频换集
            else if ("videoChange".equals(pkgName))
            {
                // The JS function for later episode changes comes from callbackName, separate from
                // the callback that gets this reply; replies in this branch use the key result
                // instead of code.
                String callback = apiData.optString("callbackName");
                JSONObject reply = new JSONObject();
                // Only a media player on top of the runtime gets the listener; otherwise the reply
                // is result -1 and the stored name is left unchanged.
                if (pluginRuntime.mTopActivity instanceof VipComicMediaPlayActivity)
                {
                    ((VipComicMediaPlayActivity) pluginRuntime.mTopActivity).setOnVideoChangedListener(videoChangedListener);
                    this.videoChangeCallback = callback;
                    reply.put("result", 0);
                    reply.put("message", "ok");
                }
                else
                {
                    reply.put("result", -1);
                    reply.put("message", "no player.");
                }
                this.sendCallback(callbackId, reply.toString());
            }

            // 原图分享
            else if ("sharePicMessage".equals(pkgName))
            {
                // All four fields default to empty; sharePicture validates them and replies -1
                // when they are unusable.
                String md5 = apiData.optString("md5", "");
                String originPicUrl = apiData.optString("imageUrl", "");
                String thumb = apiData.optString("imageData", "");
                String sharePlatformData = apiData.optString("actionData", "");
                sharePicture(md5, originPicUrl, thumb, sharePlatformData, callbackId);
            }
            else if ("sharePicWithQRcode".equals(pkgName))
            {
                String md5 = apiData.optString("md5", "");
                String imageUrl = apiData.optString("imageUrl", "");
                int shareType = apiData.optInt("type", 0);
                // qrinfo is required, and without it the catch ends the request with no reply. The
                // QR url is wrapped in a one-entry map so HttpUtil.addUrlParams can rewrite it,
                // then read back under the same key.
                JSONObject qrinfo = apiData.getJSONObject("qrinfo");
                String url = qrinfo.optString("qrUrl", "");
                HashMap param = new HashMap<>();
                param.put("url", url);
                url = (String) HttpUtil.addUrlParams(param).get("url");
                String title = qrinfo.optString("title", "");
                String desc = qrinfo.optString("desc", "");
                sharePicWithQrCode(md5, imageUrl, url, title, callbackId, shareType, desc);
            }
            else if ("createShortcut".equals(pkgName))
            {
                // The shortcut work and its reply run in AddShortcutTask on a ThreadManager thread
                // rather than on the calling thread.
                ThreadManager.post(new AddShortcutTask(this, apiData, callbackId), 8, null, true);
            }
            else if ("setVolumePageSettingStatus".equals(pkgName))
            {
                int status = apiData.optInt("status");

                // status 1 sets mVolBtnCtrl true and 2 sets it false; any other value replies
                // result -1 without touching the setting. The preference is written only when the
                // value actually changes.
                if (status == 1 || status == 2)
                {
                    boolean volBtnCtrl = (status == 1) ? true : false;

                    if (pluginRuntime.mVolBtnCtrl != volBtnCtrl)
                    {
                        pluginRuntime.mVolBtnCtrl = volBtnCtrl;
                        SharedPreferences sp = this.pluginRuntime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 0);
                        sp.edit().putBoolean("comic_volume_btn_ctrl", this.pluginRuntime.mVolBtnCtrl).apply();
                    }

                    JSONObject reply = new JSONObject();
                    reply.put("result", 0);
                    reply.put("message", "ok");
                    this.sendCallback(callbackId, reply.toString());
                }
                else
                {
                    JSONObject reply = new JSONObject();
                    reply.put("result", -1);
                    reply.put("message", "invalid param");
                    this.sendCallback(callbackId, reply.toString());
                }
            }
            else if ("getVolumePageSettingStatus".equals(pkgName))
            {
                JSONObject reply = new JSONObject();
                reply.put("result", 0);
                reply.put("message", "ok");
                JSONObject data = new JSONObject();
                // Uses the same encoding as the setter, as strings: "1" for true, "2" for false.
                data.put("status", this.pluginRuntime.mVolBtnCtrl ? "1" : "2");
                reply.put("data", data);
                this.sendCallback(callbackId, reply.toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        ret = true;
        return ret;
    }

    /**
     * Single exit for all JS replies; a null jsCallback drops them silently.
     */
    private void sendCallback(String callbackId, String data)
    {
        if (this.jsCallback != null)
        {
            this.jsCallback.invokeCallback(callbackId, data);
        }
    }

    private void queryReadProgress(String comicId, String callback, int extraCode)
    {

        // The comic id passes CollectionIdMatcher with the extra code, becomes a progress object
        // and then JSON, and JsCallback delivers it under callback; the work runs on the
        // computation scheduler.
        Observable.just(comicId).filter(new CollectionIdMatcher(this, extraCode)).map(stringToProgress).map(progressToJson).subscribeOn(Schedulers.computation()).subscribe(new JsCallback(this, callback));
    }

    private void queryCollectStatus(String[] comicIds, String callback)
    {

        // The current account uin seeds the chain; CollectStatusFlatMap gets the requested ids,
        // and BatchOpSubscriber gets both the callback and the ids.
        Observable.just(pluginRuntime.getCurrentAccountUin()).flatMap(new CollectStatusFlatMap(this, comicIds)).map(new CollectStatusMapper(this)).subscribeOn(Schedulers.computation()).subscribe(new BatchOpSubscriber(this, callback, comicIds));
    }

    /**
     * A successful answer with entries lists them; a failed one falls back to the locally cached
     * collections for the same ids; a successful empty answer gives an empty array. The reply
     * always carries code 0 and is skipped when info.callback is empty.
     */
    private void replyCollectStatus(VipComicBusinessHandler.WebQueryComicCollect info)
    {
        try
        {
            JSONObject data = new JSONObject();
            JSONArray array = new JSONArray();

            if ((info.code == 0) && (info.collectionList != null) && (info.collectionList.size() > 0))
            {
                for (ComicCollection collect : info.collectionList)
                {
                    JSONObject obj = new JSONObject();
                    obj.put("comicID", collect.comicId);
                    obj.put("status", collect.opt);
                    array.put(obj);
                }
            }
            else if (info.code != 0)
            {
                List<ComicCollection> collectsCache = comicManager.loadCollectionsByIds(pluginRuntime.getAccount(), info.comicIds);

                if ((collectsCache != null) && (collectsCache.size() > 0))
                {
                    for (ComicCollection collect : collectsCache)
                    {
                        JSONObject obj = new JSONObject();
                        obj.put("comicID", collect.comicId);
                        obj.put("status", collect.opt);
                        array.put(obj);
                    }
                }
            }

            data.put("code", 0);
            data.put("data", array);

            if (!TextUtils.isEmpty(info.callback))
            {
                this.sendCallback(info.callback, data.toString());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Turns a buy-info answer into the JS reply and the activity result. With code 0, sections
     * come from the first buy info, and bVip stays true only if every returned section has
     * permission bit 1 set or payStatus 1. With any other code, comicID and section ids come from
     * the first request entry instead. Nothing is sent when callbackId is empty.
     */
    private void replySectionPayStatus(String callbackId, int code, String message, List<VipComicBuyInfo> buyInfos, HashMap<String, Boolean> private_data, ArrayList<VipComicBuyReqInfo> reqInfos)
    {
        if (!TextUtils.isEmpty(callbackId))
        {
            try
            {
                JSONObject obj = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                obj.put("code", code);
                obj.put("message", message);
                boolean bVip = false;
                String comicID = "";
                ArrayList<String> sectionIDs = new ArrayList<>();
                int comicExtraCode = -1;

                if (code == 0)
                {
                    // Even a successful answer leaves data empty, comicID empty and comicExtraCode
                    // -1 unless both the buy infos and the private map are non-empty.
                    if ((buyInfos != null) && (buyInfos.size() > 0) && (private_data != null) && (private_data.size() > 0))
                    {
                        VipComicBuyInfo buyInfo = buyInfos.get(0);

                        if ((buyInfo != null) && (buyInfo.sectionBuyStatuses != null))
                        {
                            comicID = buyInfo.comicId;
                            Map<String, Integer> sectionPermission = new HashMap<>();
                            // Permissions are indexed by section id so each status below can find
                            // its own.
                            if(buyInfo.sectionPermissions != null) {
                                for (SectionPermissonByUser user : buyInfo.sectionPermissions) {
                                    sectionPermission.put(user.mSectionId, user.mPermission);
                                }
                            }

                            bVip = true;
                            for (VipSectionBuyStatus buyStatus : buyInfo.sectionBuyStatuses)
                            {
                                sectionIDs.add(buyStatus.sectionId);
                                JSONObject jsonItem = new JSONObject();
                                jsonItem.put("sectionID", buyStatus.sectionId);
                                jsonItem.put("status", buyStatus.payStatus);
                                // Marks the section as answered in the map that came with the
                                // request.
                                private_data.put(buyStatus.sectionId, true);

                                int permission = 0;
                                try {
                                    // A section without a permission entry unboxes null, which
                                    // throws; the empty catch keeps permission at 0, so such a
                                    // section depends on payStatus alone.
                                    permission = sectionPermission.get(buyStatus.sectionId);
                                }catch(Exception e){
                                }

                                // Example: permission 3, or payStatus 1, keeps bVip; permission 2
                                // with payStatus 0 clears it for the whole answer.
                                if((permission & 1) == 1 || buyStatus.payStatus == 1){
                                }else{
                                    //无权限，并且没有付费
                                    bVip = false;
                                }

                                jsonArray.put(jsonItem);
                            }

                            // The position key joins comicID and the first section id with a
                            // colon, e.g. "100:7".
                            comicExtraCode = VipComicManager.getComicPosition(comicID + ":" + sectionIDs.get(0));
                        }
                    }
                }
                else if ((reqInfos != null) && (reqInfos.size() > 0))
                {
                    VipComicBuyReqInfo reqInfo = reqInfos.get(0);
                    comicID = reqInfo.comicId;
                    sectionIDs.addAll(reqInfo.sectionIds);
                    comicExtraCode = VipComicManager.getComicPosition(comicID + ":" + sectionIDs.get(0));
                }

                obj.put("data", jsonArray);
                Activity activity = this.webViewRuntime.getActivity();

                // The result is set only on a live activity: -1 is Activity.RESULT_OK, used when
                // the answer succeeded and every section is readable, and 1 otherwise. The JS
                // reply is sent whether or not a result was set.
                if ((activity != null) && !activity.isFinishing())
                {
                    Intent data = new Intent();
                    data.putExtra("comicID", comicID);
                    data.putExtra("sectionIdList", sectionIDs);
                    data.putExtra("comicExtraCode", comicExtraCode);

                    if ((code == 0) && bVip)
                    {
                        activity.setResult(-1, data);
                    }
                    else
                    {
                        activity.setResult(1, data);
                    }
                }

                this.sendCallback(callbackId, obj.toString());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives 1 when bit 1 of the permission is set, 0 when it is clear, and -1 when there is no
     * entry; e.g. mPermission 5 gives 1 and 4 gives 0. replyComicVipStatus treats only 0 as
     * unreadable, so a missing entry does not block reading.
     */
    private int permissionState(SectionPermissonByUser sectionPermissonByUser){
        if(sectionPermissonByUser != null){
            return (sectionPermissonByUser.mPermission & 1) == 1 ?1:0;
        }

        return -1;
    }



    /**
     * After validation, shares the image from the first source available: an existing file for
     * this uin and md5, the inline thumb data, or a download of imageUrl. The thumb wins over
     * imageUrl when both are given. Failures reply -1 for bad input, -2 without network and -3
     * without a downloader.
     */
    private void sharePicture(String md5, String imageUrl, String thumb, String sharePlatformData, String callbackId)
    {
        // md5 becomes part of a file name, so it must be a single path component; at least one of
        // imageUrl or thumb, plus the platform data, must be present.
        if (TextUtils.isEmpty(md5) || !isSingleNameComponent(md5) || (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(thumb)) || TextUtils.isEmpty(sharePlatformData))
        {
            JSONObject data = new JSONObject();
            try
            {
                data.put("code", -1);
                data.put("message", "invalid parameters.");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            this.sendCallback(callbackId, data.toString());
            return;
        }
        String fileName = BitmapUtil.buildFileName(pluginRuntime.getCurrentAccountUin(), md5);
        String path = BitmapUtil.getScreenshotDir(fileName);
        File toFile = new File(path);
        // A cached file is shared at once with empty title, summary and url, and this branch sends
        // no JS reply.
        if (toFile.exists())
        {
            Activity activity = findOuterActivity();
            VipComicShareUtils.shareImageToQQ(activity, path, "", "", "", sharePlatformData);
        }
        else if (!TextUtils.isEmpty(thumb))
        {
            // Fetching from the thumb data runs on the file thread; EmoticonFetchTask receives the
            // target file and platform data to finish the share.
            ThreadManager.getFileThreadHandler().post(new EmoticonFetchTask(this, toFile, thumb, path, sharePlatformData));
        }
        else if (NetworkUtil.isNetworkAvailable(this.pluginRuntime.mTopActivity))
        {
            // Fetched once and cached in the field; sharePicWithQrCode uses the same instance.
            if (this.downloader == null)
            {
                this.downloader = ((DownloaderFactory) this.pluginRuntime.getManager(14)).getDownloader(1);
            }

            if (this.downloader == null)
            {
                JSONObject data = new JSONObject();
                try
                {
                    data.put("code", -3);
                    data.put("message", "downloader is not available.");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                this.sendCallback(callbackId, data.toString());
            }
            else
            {
                DownloadTask task = new DownloadTask(imageUrl, toFile);
                // overwrite replaces any stale file at the target; the callback gets the callback
                // id, file, path and platform data needed to share once the download ends.
                task.overwrite = true;
                task.businessTag = "comic_emoticon";
                task.priority = 3;
                this.downloader.startDownload(task, new EmoticonDownloadCallback(this, callbackId, toFile, path, sharePlatformData), null);
                downloadTaskId = task.taskKey;
            }
        }
        else
        {
            JSONObject data = new JSONObject();
            try
            {
                data.put("code", -2);
                data.put("message", "network is not available.");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            this.sendCallback(callbackId, data.toString());
        }
    }

    /**
     * Puts the current account uin into the shared QZone UserInfo instance before sharing, then
     * shares imageUrl from the host activity with a summary string taken from the app's resources.
     */
    private void shareToQZone(String imageUrl)
    {
        QZoneHelper.UserInfo userInfo = QZoneHelper.UserInfo.getInstance();
        userInfo.uin = BaseApplicationImpl.getApplication().getRuntime().getAccount();
        Activity activity = findOuterActivity();
        QZoneHelper.shareImageToQZone(activity, userInfo, imageUrl, this.pluginRuntime.getApp().getResources().getString(2131495218), "", 1);
    }

    /**
     * Posts ShareDialogRunnable to the WebView activity's UI thread so the dialog is built on that
     * thread.
     */
    private void showShareDialog(int type, String param, String url, String title, String callbackId)
    {
        ShareDialogRunnable runnable = new ShareDialogRunnable(this, param, type, callbackId);
        this.webViewRuntime.getActivity().runOnUiThread(runnable);
    }

    /**
     * Shares a picture framed with a QR code. After validation, and a WeChat check for share types
     * 2 and 3, it reuses a composed image cached per share type; failing that, it composes one
     * from a cached raw image; failing that, it downloads the raw image first. Errors here use
     * codes -101 to -103.
     */
    private void sharePicWithQrCode(String md5, String imageUrl, String url, String title, String callbackId, int shareType, String desc)
    {

        // An empty callbackId also fails validation, and the -101 reply then goes to that empty
        // id.
        if ((TextUtils.isEmpty(md5)) || (!isSingleNameComponent(md5)) || (TextUtils.isEmpty(imageUrl)) || (TextUtils.isEmpty(url)) || (TextUtils.isEmpty(title)) || (TextUtils.isEmpty(callbackId)))
        {
            JSONObject data = new JSONObject();
            try
            {
                data.put("code", -101);
                data.put("message", "invalid parameters.");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            this.sendCallback(callbackId, data.toString());
            return;
        }


        int errorCode = -1;
        // Only types 2 and 3 need WeChat; other types go straight to the cache lookup.
        if ((2 != shareType) && (3 != shareType))
        {

        }
        else
        {
            if (!WXShareHelper.getInstance().isWeChatInstalled())
            {
                // errorCode holds a toast string resource id, and -1 means no problem was found.
                errorCode = 2131500697;
            }
            else if (!WXShareHelper.getInstance().isWeChatApiSupported())
            {
                errorCode = 2131500698;
            }

            // On a WeChat problem the user sees a toast, any showing progress dialog is dismissed,
            // and JS gets no reply.
            if (errorCode != -1)
            {
                QRUtils.showToast(0, errorCode);

                if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
                {
                    this.progressDialog.dismiss();
                }

                return;
            }
        }

        // Two cache files are used: the raw image keyed by uin and md5, and the composed image
        // also keyed by share type. With uin 123, md5 ab and type 2 the keys are "123-ab" and
        // "123-ab-2".
        String cachePath = VipComicQRCodeUtils.getQrCodePath(pluginRuntime.getCurrentAccountUin() + "-" + md5);
        final String activityPath = VipComicQRCodeUtils.getQrCodePath(pluginRuntime.getCurrentAccountUin() + "-" + md5 + "-" + shareType);
        File activityFile = new File(activityPath);

        if ((activityFile != null) && (activityFile.exists()))
        {
            this.showShareDialog(shareType, activityPath, url, title, callbackId);
        }
        else
        {
            File cacheFile = new File(cachePath);
            if ((cacheFile != null) && (cacheFile.exists()))
            {
                Bitmap qrCode = null;
                Resources resources = this.pluginRuntime.getApp().getResources();
                try
                {
                    // Running out of memory while decoding is caught and logged, so the flow still
                    // goes on to compose and share.
                    qrCode = BitmapFactory.decodeFile(cachePath);
                }
                catch (OutOfMemoryError ome)
                {
                    ome.printStackTrace();
                }
                Bitmap result = VipComicQRCodeUtils.composeShareImage(qrCode, url, resources, title, desc, false);
                // Saved at quality 100 under the per-type key, so the next request with the same
                // md5 and type takes the first branch.
                BitmapUtil.saveBitmap(result, activityPath, 100);
                this.showShareDialog(shareType, activityPath, url, title, callbackId);
            }
            else if (NetworkUtil.isNetworkAvailable(this.pluginRuntime.mTopActivity))
            {
                if (this.downloader == null)
                {
                    this.downloader = ((DownloaderFactory) this.pluginRuntime.getManager(14)).getDownloader(1);
                }

                if (this.downloader == null)
                {
                    JSONObject data = new JSONObject();
                    try
                    {
                        data.put("code", -103);
                        data.put("message", "downloader is not available.");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    this.sendCallback(callbackId, data.toString());
                }
                else
                {
                    // The raw image is downloaded into the shared cache file;
                    // SharePicDownloadCallback receives both paths and the text to compose and
                    // share once the download ends.
                    DownloadTask task = new DownloadTask(imageUrl, cacheFile);
                    task.overwrite = true;
                    task.businessTag = "comic_share_pic";
                    task.priority = 3;
                    this.downloader.startDownload(task, new SharePicDownloadCallback(this, callbackId, cachePath, url, title, desc, activityPath, shareType), null);
                    downloadTaskId = task.taskKey;
                }
            }
            else
            {
                JSONObject data = new JSONObject();
                try
                {
                    data.put("code", -102);
                    data.put("message", "network is not available.");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                this.sendCallback(callbackId, data.toString());
            }
        }
    }

    /**
     * True when name holds no slash, backslash or NUL and is neither . nor .., so it stays within
     * its directory when used as a file name. "ab12" passes, while "../ab" and ".." fail.
     */
    private static boolean isSingleNameComponent(String name)
    {
        return (name.indexOf('/') < 0) && (name.indexOf('\\') < 0) && (name.indexOf('\0') < 0)
            && !".".equals(name) && !"..".equals(name);
    }

    /**
     * Plugin activities expose the activity that hosts them; this follows that chain until it
     * reaches a non-plugin activity or null, so a plugin activity hosted by activity H yields H.
     */
    private Activity findOuterActivity()
    {
        Activity activity = this.webViewRuntime.getActivity();
        while ((activity != null) && ((activity instanceof BasePluginActivity)))
        {
            activity = ((BasePluginActivity) activity).getOutActivity();
        }
        return activity;
    }

    /**
     * isComicVip passes through only as 1 or 0, and any other value becomes -1. With code 0 and
     * from 1 it also computes readType; if the activity is alive and isComicVip is 1, it
     * broadcasts the permission map and, when readable, sets RESULT_OK with the same extras as
     * replySectionPayStatus. Any exception turns the reply into code -2 with whatever data was
     * already built.
     */
    private void replyComicVipStatus(Bundle bundle, int code, String message, List<VipComicBuyInfo> buyInfos, int isComicVip)
    {
        String callbackId = bundle.getString("callback");

        if (!TextUtils.isEmpty(callbackId))
        {
            JSONObject obj = new JSONObject();
            JSONObject data = new JSONObject();

            try
            {
                obj.put("code", code);
                obj.put("message", message);
                String comicID = bundle.getString("comicID");
                ArrayList<String> sectionIDs = bundle.getStringArrayList("comicSectionIds");
                int from = bundle.getInt("from");
                if (code == 0)
                {
                    //(1) 是否会员
                    if (isComicVip == 1)
                    {
                        data.put("isComicVip", 1);
                    }
                    else if (isComicVip == 0)
                    {
                        data.put("isComicVip", 0);
                    }
                    else
                    {
                        data.put("isComicVip", -1);
                    }

                    if (from == 1)
                    {
                        //(2) 按章节权限判断是否可读
                        int readType = 1;
                        Map<String, SectionPermissonByUser> privateDataMap = new HashMap<>();
                        if ((buyInfos != null) && (buyInfos.size() > 0))
                        {
                            VipComicBuyInfo buyInfo = buyInfos.get(0);
                            if (buyInfo.sectionPermissions != null && buyInfo.sectionPermissions.size() > 0) {
                                for (SectionPermissonByUser user : buyInfo.sectionPermissions) {
                                    // Keys are trimmed, so ids that arrive with stray whitespace
                                    // still match the requested section ids.
                                    privateDataMap.put(user.mSectionId.trim(), user);
                                }
                            }else{
                                if (QLog.isColorLevel()) {
                                    QLog.i("LanriNorJsPluginImpl", QLog.CLR, "VipComicWebViewPlugin : buyInfo.sectionPermissions is null");
                                }
                            }
                        }

                        //(3) 任一章节无权限则不可读
                        for (String sectionID : sectionIDs)
                        {
                            // Example: requested sections 1 and 2, with 1 at permission 1 and 2
                            // absent, give readType 1; if 2 had permission 2 the result would be
                            // 0.
                            SectionPermissonByUser key = privateDataMap.get(sectionID);

                            if (permissionState(key) == 0) {
                                readType = 0;
                                break;
                            }
                        }

                        data.put("readType", readType);
                        Activity activity = this.webViewRuntime.getActivity();

                        if ((activity != null) && !activity.isFinishing() && data.optInt("isComicVip", -1) == 1)
                        {
                            //(4) 广播会员开通
                            Intent intent = new Intent("com.tencent.mobileqq.openComicVip");
                            // The map is sent even when empty; it is a HashMap, so the
                            // Serializable cast holds.
                            intent.putExtra("sectionPermissionByUser", (Serializable) privateDataMap);
                            activity.sendBroadcast(intent);
                            if (data.optInt("readType", -1) == 1)
                            {
                                //(5) 可读时返回结果给上一页
                                Intent data1 = new Intent();
                                data1.putExtra("comicID", comicID);
                                data1.putExtra("sectionIdList", sectionIDs);
                                data1.putExtra("comicExtraCode", VipComicManager.getComicPosition(comicID + ":" + sectionIDs.get(0)));
                                activity.setResult(-1, data1);
                            }
                        }
                    }
                }

                obj.put("data", data);
                this.sendCallback(callbackId, obj.toString());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // The fallback reply overwrites code and message but keeps data as far as it had
                // been filled.
                try
                {
                    obj.put("code", -2);
                    obj.put("message", "handleComicVipStatus error");
                    obj.put("data", data);
                    this.sendCallback(callbackId, obj.toString());
                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取客户端收藏记录
     */
    private void queryClientFavorites(String callbackId)
    {
        // The time taken before subscribing is handed to ComicFavoriteSubscriber along with the
        // callback.
        long ts = System.currentTimeMillis();

        Observable.just(pluginRuntime.getCurrentAccountUin()).
            flatMap(new ComicFavoriteFlatMap(this)).filter(new ComicFavoriteFilter(this))
            .map(new ComicFavoriteMapper(this))
            .subscribeOn(Schedulers.computation()).subscribe(new ComicFavoriteSubscriber(this, callbackId, ts));
    }

    private void queryDownloadSectionStatus(String comicId, String[] sectionIds, String callbackId)
    {
        // Built like the other queries: the current uin seeds the chain, the flatMap gets the
        // comic and section ids, and SectionStatusSubscriber answers under the callback.
        Observable.just(pluginRuntime.getCurrentAccountUin()).flatMap(new SectionStatusFlatMap(this, comicId, sectionIds)).map(new SectionStatusMapper(this)).subscribeOn(Schedulers.computation()).subscribe(new SectionStatusSubscriber(this, callbackId));
    }

    private void collectComic(JSONObject data, String callbackId)
    {
        // The whole request object goes to VipStatusOnSubscribe, which runs on the computation
        // scheduler, and VipStatusSubscriber replies under the callback.
        Observable.create(new VipStatusOnSubscribe(this, data)).subscribeOn(Schedulers.computation()).subscribe(new VipStatusSubscriber(this, callbackId));
    }

    /**
     * Looks for the URL-encoded form comicid%3D followed by the id, as it appears when the
     * parameter sits inside an encoded URL; e.g. a uri containing "%3Fcomicid%3D505" with id 505
     * gives true. Empty inputs give false.
     */
    private boolean containsComicId(String uri, String comicId)
    {
        if (!TextUtils.isEmpty(comicId) && !TextUtils.isEmpty(uri))
        {
            return uri.contains("comicid%3D" + comicId); //url包含comicid参数
        }
        else
        {
            return false;
        }
    }

    /**
     * Any downloading or waiting task gives 1 even if others are paused; otherwise any paused task
     * gives 2; else 3. For example 0 downloading, 2 waiting and 5 paused gives 1.
     */
    private int classifyStatus(VipComicStatus vipComicStatus)
    {
        if ((vipComicStatus.downloadingCount > 0) || (vipComicStatus.waitingCount > 0))
        {
            return 1;
        }

        if (vipComicStatus.pausedCount > 0)
        {
            return 2;
        }
        return 3;
    }

}
