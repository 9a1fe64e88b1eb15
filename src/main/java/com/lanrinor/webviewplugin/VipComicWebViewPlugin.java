/*
 * Answers JavaScript bridge calls in the "comic" namespace from a web page. handleJsRequest parses
 * the first argument as JSON and dispatches on the method name. It answers each call in one of
 * three ways: at once through callJs with a JSON object built from code/message/data; through
 * numbered UI messages; or by starting work that replies later, namely RxJava chains on the
 * computation scheduler, downloader tasks or comicManager purchase queries. onCreate takes the
 * plugin runtime, business handler and comic manager, then registers the two observers, and
 * handleEvent removes them or adds them back. Download counters and the download status list are
 * written only through the static accessors and are read back by the download-related JS methods.
 */
package com.lanrinor.webviewplugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.activity.media.VipComicMediaPlayActivity;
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
import com.lanrinor.sso.VipComicBusinessObserver;
import com.lanrinor.utils.VipComicQRCodeUtils;
import com.lanrinor.utils.VipComicShareUtils;
import com.lanrinor.webview.VipComicWebViewBaseBuilder;
import com.lanrinor.webview.VipComicWebViewBaseBuilder$SubTabParam;
import com.lanrinor.webview.VipComicWebViewBaseBuilder$SubTabRedHotParam;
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
import com.tencent.mobileqq.webview.swift.JsBridgeListener;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.wxapi.WXShareHelper;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;

import cooperation.comic.VipComicHelper;
import cooperation.qzone.QZoneHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.AddShortcutWebTask;
import unnamed.BatchResultSubscriber;
import unnamed.CallJsAction;
import unnamed.CollectComicTask;
import unnamed.CollectionQuery;
import unnamed.CollectionToJsonMapper;
import unnamed.ComicBusinessObserver;
import unnamed.ComicCollectionQuery;
import unnamed.ComicCollectionToJson;
import unnamed.ComicDownloadObserver;
import unnamed.FavListSubscriber;
import unnamed.HistoryQuery;
import unnamed.HistoryToJsonMapper;
import unnamed.ImageDownloadListener;
import unnamed.JsonListSubscriber;
import unnamed.NotSavedFilter;
import unnamed.PluginStateCheck;
import unnamed.QrImageDownloadListener;
import unnamed.ReadProgressQuery;
import unnamed.WebViewPluginReadProgressToJson;
import unnamed.SaveImageRunnable;
import unnamed.ShareResultRunnable;
import unnamed.VoidResultSubscriber;

public class VipComicWebViewPlugin
  extends VipComicWebViewBasePlugin
{
  /**
   * Finished-download count reported as "done" by queryDownloadProgress; it is changed only
   * through setDoneCount and incrementDoneCount.
   */
  private int doneCount;
  /**
   * Hash code of the activity that last called getDownloadList. It stays -1 until that method
   * runs, and getDownloadActivityHash exposes it.
   */
  private int downloadActivityHash = -1;
  /**
   * Callback name stored by getDownloadList. That branch sends no reply itself; the name stays
   * readable through getDownloadCallback after queryDownloads has been started.
   */
  private String downloadCallback;
  /**
   * Reported as "downloading" by queryDownloadProgress; set and incremented only through the
   * static accessors, as with pausedCount below.
   */
  private int downloadingCount;
  private int pausedCount;
  /**
   * Stays null until setDownloadStatusList assigns it. While it is null, modifyDownloadStatus and
   * queryDownloadProgress answer code -2 instead of reading it.
   */
  private ArrayList<VipComicDownloadStatus> downloadStatusList;
  /**
   * Key of the latest image download started by either share method; each new download overwrites
   * it.
   */
  private String downloadTaskKey;
  /**
   * Fetched lazily on the first share that needs a network download, then reused by both share
   * methods.
   */
  private DownloaderInterface downloaderInterface;
  /**
   * Dismissed by sharePicWithQrCode when the WX availability check fails, but only if it is
   * showing.
   */
  private QQProgressDialog progressDialog;
  /**
   * Set true when onCreate or event type 2 registers both observers, and false when the other
   * event type removes them. This stops event 2 from adding the same observers twice.
   */
  private boolean observersRegistered;
  /**
   * Constructed with this plugin; always added to and removed from pluginRuntime together with
   * businessObserver.
   */
  private VipComicDownloaderObserver downloaderObserver = new ComicDownloadObserver(this);
  public VipComicBusinessHandler businessHandler;
  public VipComicManager comicManager;
  /**
   * Its hashCode is the observerHash passed with every read-progress query started from
   * getReadInfo.
   */
  public VipComicBusinessObserver businessObserver = new ComicBusinessObserver(this);
  /**
   * Null when VipComicPluginManager had no runtime during onCreate; handleEvent and getReadInfo
   * test it before use.
   */
  public VipComicPluginRuntime pluginRuntime;
  public String shareCallback;
  public WXShareHelper.WXShareListener wxShareListener;
  /**
   * The lookup step of queryReadProgress, kept as a field so that every query reuses the same
   * function object.
   */
  Func1<String, ComicReadProgress> readProgressQuery = new ReadProgressQuery(this);
  /**
   * The second map step of queryReadProgress: it converts the looked-up progress into the JSON
   * handed to CallJsAction.
   */
  Func1<ComicReadProgress, JSONObject> readProgressToJson = new WebViewPluginReadProgressToJson(this);
  
  /**
   * The static methods from here to incrementDoneCount take the plugin as an explicit argument,
   * giving code outside the instance access to private fields and methods.
   */
  public static int getDownloadActivityHash(VipComicWebViewPlugin plugin)
  {
    return plugin.downloadActivityHash;
  }
  
  /**
   * Each static setter returns the value it stored, just as an assignment expression does.
   */
  public static int setDownloadingCount(VipComicWebViewPlugin plugin, int count)
  {
    plugin.downloadingCount = count;
    return count;
  }
  
  public static int getDownloadState(VipComicWebViewPlugin plugin, VipComicStatus status)
  {
    return plugin.toDownloadState(status);
  }
  
  public static Activity getHostActivityOf(VipComicWebViewPlugin plugin)
  {
    return plugin.getHostActivity();
  }
  
  public static String getDownloadCallback(VipComicWebViewPlugin plugin)
  {
    return plugin.downloadCallback;
  }
  
  public static ArrayList<VipComicDownloadStatus> getDownloadStatusList(VipComicWebViewPlugin plugin)
  {
    return plugin.downloadStatusList;
  }
  
  public static ArrayList setDownloadStatusList(VipComicWebViewPlugin plugin, ArrayList statusList)
  {
    plugin.downloadStatusList = statusList;
    return statusList;
  }
  
  /**
   * Forwards to runShareResultOnUi, so the share result is still posted to the UI thread.
   */
  public static void postShareResult(VipComicWebViewPlugin plugin, int type, String path, String qrUrl, String title, String callback)
  {
    plugin.runShareResultOnUi(type, path, qrUrl, title, callback);
  }
  
  public static void dispatchComicVipStatus(VipComicWebViewPlugin plugin, Bundle bundle, int code, String message, List buyInfos, int vipStatus)
  {
    plugin.handleComicVipStatus(bundle, code, message, buyInfos, vipStatus);
  }
  
  public static void dispatchCollectStatus(VipComicWebViewPlugin plugin, VipComicBusinessHandler.WebQueryComicCollect collect)
  {
    plugin.sendCollectStatus(collect);
  }
  
  public static void dispatchShareToQZone(VipComicWebViewPlugin plugin, String text)
  {
    plugin.shareToQZone(text);
  }
  
  public static void dispatchBuyStatus(VipComicWebViewPlugin plugin, String callback, int code, String message, List buyInfos, HashMap privateData, ArrayList reqInfos)
  {
    plugin.sendBuyStatus(callback, code, message, buyInfos, privateData, reqInfos);
  }
  
  public static void dispatchReadProgressQuery(VipComicWebViewPlugin plugin, String comicId, String callback, int observerHash)
  {
    plugin.queryReadProgress(comicId, callback, observerHash);
  }
  
  public static boolean matchesComicId(VipComicWebViewPlugin plugin, String url, String comicId)
  {
    return plugin.containsComicId(url, comicId);
  }
  
  /**
   * Post-increment returns the old value: with downloadingCount at 4 this returns 4 and leaves 5.
   * incrementPausedCount and incrementDoneCount work the same way.
   */
  public static int incrementDownloadingCount(VipComicWebViewPlugin plugin)
  {
    return plugin.downloadingCount++;
  }
  
  public static int setPausedCount(VipComicWebViewPlugin plugin, int count)
  {
    plugin.pausedCount = count;
    return count;
  }
  
  public static int incrementPausedCount(VipComicWebViewPlugin plugin)
  {
    return plugin.pausedCount++;
  }
  
  public static int setDoneCount(VipComicWebViewPlugin plugin, int count)
  {
    plugin.doneCount = count;
    return count;
  }
  
  public static int incrementDoneCount(VipComicWebViewPlugin plugin)
  {
    return plugin.doneCount++;
  }
  
  /**
   * Sets the namespace to the same "comic" string that handleJsRequest requires as pkgName.
   */
  public VipComicWebViewPlugin()
  {
    mPluginNameSpace = "comic";
  }
  
  // 1 = downloading, 2 = paused, 3 = done
  private int toDownloadState(VipComicStatus status)
  {
    if ((status.waitingCount <= 0) && (status.downloadingCount <= 0))
    {
      if (status.pausedCount <= 0) {
        return 3;
      }
    }
    else
    {
      return 1;
    }
    return 2;
  }
  
  private boolean containsComicId(String url, String comicId)
  {
    // Empty input on either side returns false. Otherwise it searches the URL for the
    // percent-encoded fragment "comicid%3D" followed by the id, so the match is case-sensitive and
    // only that encoded form is found.
    return (!TextUtils.isEmpty(url)) && (!TextUtils.isEmpty(comicId)) && (url.indexOf("comicid%3D" + comicId) != -1);
  }
  
  private void collectComic(JSONObject params, String callback)
  {
    // The task runs on the computation scheduler, and nothing here moves delivery back to the main
    // thread, so VoidResultSubscriber receives the result with the callback off the UI thread.
    Observable.create(new CollectComicTask(this, params)).subscribeOn(Schedulers.computation()).subscribe(new VoidResultSubscriber(this, callback));
  }
  
  /**
   * Reads the keys that the getComicVipStatus branch put into the bundle. No callback means
   * nothing is sent. Only code 0 fills data. vipStatus 1 or 0 is copied to isComicVip, and any
   * other value becomes -1. readType, the broadcast and the activity result happen only when
   * "from" was 1.
   */
  private void handleComicVipStatus(Bundle bundle, int code, String message, List<VipComicBuyInfo> buyInfos, int vipStatus)
  {
    String callback = bundle.getString("callback");
    if (!TextUtils.isEmpty(callback))
    {
      JSONObject result = new JSONObject();
      JSONObject data = new JSONObject();
      try
      {
        result.put("code", code);
        result.put("message", message);
        String comicId = bundle.getString("comicID");
        ArrayList<String> sectionIds = bundle.getStringArrayList("comicSectionIds");
        int from = bundle.getInt("from");
        // When code is not 0, data stays empty and the reply just passes on the given code and
        // message.
        if (code == 0)
        {
          if (vipStatus == 1) {
            data.put("isComicVip", 1);
          } else if (vipStatus == 0) {
            data.put("isComicVip", 0);
          } else {
            data.put("isComicVip", -1);
          }
          if (from == 1)
          {
            // Only the first buy info is read; with no buy infos, permissions stays empty and
            // every lookup below yields -1.
            HashMap<String, SectionPermissonByUser> permissions = new HashMap<>();
            if ((buyInfos != null) && (buyInfos.size() > 0))
            {
              VipComicBuyInfo buyInfo = buyInfos.get(0);
              if ((buyInfo.sectionPermissions != null) && (buyInfo.sectionPermissions.size() > 0))
              {
                for (SectionPermissonByUser permission : buyInfo.sectionPermissions) {
                  // Map keys are trimmed section ids, but the ids looked up below come untrimmed
                  // from the bundle, so they must already be in trimmed form to match.
                  permissions.put(permission.mSectionId.trim(), permission);
                }
              }
              else if (QLog.isColorLevel())
              {
                QLog.i("VipComicWebViewPlugin", QLog.CLR, "VipComicWebViewPlugin : buyInfo.sectionPermissonByUserList is null");
              }
            }
            // The loop stops at the first section whose permission is exactly 0. Sections missing
            // from the map give -1 and do not stop it. Example: A has permission 3 (1), B is
            // missing (-1), C has permission 2 (0), so readType is 0. A null id list throws, and
            // the catch below answers -2.
            Iterator<String> iterator = sectionIds.iterator();
            int readType;
            while (true)
            {
              if (!iterator.hasNext())
              {
                readType = 1;
                break;
              }
              if (getReadPermission(permissions.get(iterator.next())) == 0)
              {
                readType = 0;
                break;
              }
            }
            data.put("readType", readType);
            Activity activity = mRuntime.getActivity();
            // Both the broadcast and the activity result require a live activity and isComicVip 1.
            if ((activity != null) && (!activity.isFinishing()) && (data.optInt("isComicVip", -1) == 1))
            {
              Intent broadcast = new Intent("com.tencent.mobileqq.openComicVip");
              broadcast.putExtra("sectionPermissionByUser", permissions);
              activity.sendBroadcast(broadcast);
              if (data.optInt("readType", -1) == 1)
              {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("comicID", comicId);
                resultIntent.putExtra("sectionIdList", sectionIds);
                // The position key is "comicId:firstSectionId", for example "100:5". An empty id
                // list makes get(0) throw, so the catch replies -2 after the broadcast has already
                // gone out.
                resultIntent.putExtra("comicExtraCode", VipComicManager.getComicPosition(comicId + ":" + sectionIds.get(0)));
                // -1 is Activity.RESULT_OK; it is set only when every requested section was found
                // readable.
                activity.setResult(-1, resultIntent);
              }
            }
          }
        }
        result.put("data", data);
        callJs(callback, new String[] { result.toString() });
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // The fallback reply keeps the same callback. It sends whatever data had been filled
        // before the failure, with code -2.
        try
        {
          result.put("code", -2);
          result.put("message", "handleComicVipStatus error");
          result.put("data", data);
          callJs(callback, new String[] { result.toString() });
        }
        catch (JSONException jsonException)
        {
          jsonException.printStackTrace();
        }
      }
    }
  }
  
  private void queryComicCollectStatus(String[] comicIds, String callback)
  {
    // The current account uin starts the chain, ComicCollectionQuery expands it against the
    // requested ids, and the results become JSON for BatchResultSubscriber, all on the computation
    // scheduler.
    Observable.just(pluginRuntime.getCurrentAccountUin()).flatMap(new ComicCollectionQuery(this, comicIds)).map(new ComicCollectionToJson(this)).subscribeOn(Schedulers.computation()).subscribe(new BatchResultSubscriber(this, callback, comicIds));
  }
  
  private void queryComicSectionDownloadStatus(String comicId, String[] sectionIds, String callback)
  {
    // The chain has the same shape as the collect query: a history lookup for one comic's
    // sections, mapped to JSON and delivered as a list through JsonListSubscriber.
    Observable.just(pluginRuntime.getCurrentAccountUin()).flatMap(new HistoryQuery(this, comicId, sectionIds)).map(new HistoryToJsonMapper(this)).subscribeOn(Schedulers.computation()).subscribe(new JsonListSubscriber(this, callback));
  }
  
  private void queryFavoriteList(String callback)
  {
    // The time is taken before the chain is built and handed to FavListSubscriber together with
    // the callback.
    long startTime = System.currentTimeMillis();
    // NotSavedFilter sits between the collection query and the JSON mapping, so items it rejects
    // never reach the subscriber.
    Observable.just(pluginRuntime.getCurrentAccountUin()).flatMap(new CollectionQuery(this)).filter(new NotSavedFilter(this)).map(new CollectionToJsonMapper(this)).subscribeOn(Schedulers.computation()).subscribe(new FavListSubscriber(this, callback, startTime));
  }
  
  private void queryReadProgress(String comicId, String callback, int observerHash)
  {
    // PluginStateCheck gets the observer hash. If it rejects the id, neither map step runs and
    // CallJsAction is never called, so the page receives no reply.
    Observable.just(comicId).filter(new PluginStateCheck(this, observerHash)).map(this.readProgressQuery).map(this.readProgressToJson).subscribeOn(Schedulers.computation()).subscribe(new CallJsAction(this, callback));
  }
  
  private void runShareResultOnUi(int type, String path, String qrUrl, String title, String callback)
  {
    // Only path, type and callback go into the runnable. mRuntime.getActivity() must be non-null
    // here, because the runnable is posted to that activity's UI thread.
    ShareResultRunnable runnable = new ShareResultRunnable(this, path, type, callback);
    mRuntime.getActivity().runOnUiThread(runnable);
  }
  
  /**
   * Builds the reply for a section pay-status query; an empty callback skips everything. On code 0
   * each returned section becomes a {sectionID, status} item, and the activity result tells the
   * caller whether all of them are readable.
   */
  private void sendBuyStatus(String callback, int code, String message, List<VipComicBuyInfo> buyInfos, HashMap<String, Boolean> privateData, ArrayList<VipComicBuyReqInfo> reqInfos)
  {
    if (!TextUtils.isEmpty(callback)) {
      try
      {
        JSONObject result = new JSONObject();
        JSONArray statusArray = new JSONArray();
        result.put("code", code);
        result.put("message", message);
        int canRead = 0;
        String comicId = "";
        ArrayList<String> sectionIds = new ArrayList<>();
        int extraCode = -1;
        if (code == 0)
        {
          // With code 0 but no buy infos or an empty privateData map, the reply has an empty data
          // array, comicId "", extraCode -1 and canRead 0, so the activity result is 1.
          if ((buyInfos != null) && (buyInfos.size() > 0) && (privateData != null) && (privateData.size() > 0))
          {
            VipComicBuyInfo buyInfo = buyInfos.get(0);
            if ((buyInfo != null) && (buyInfo.sectionBuyStatuses != null))
            {
              comicId = buyInfo.comicId;
              HashMap<String, Integer> permissions = new HashMap<>();
              if (buyInfo.sectionPermissions != null) {
                for (SectionPermissonByUser permission : buyInfo.sectionPermissions) {
                  permissions.put(permission.mSectionId, permission.mPermission);
                }
              }
              // canRead starts at 1 and drops to 0 for any section that has neither permission bit
              // 1 nor payStatus 1. Example: s1 has permission 1 and pay 0, s2 has no permission
              // and pay 1, so both pass and canRead stays 1; if s2 had pay 0, canRead would be 0.
              canRead = 1;
              for (VipSectionBuyStatus buyStatus : buyInfo.sectionBuyStatuses)
              {
                sectionIds.add(buyStatus.sectionId);
                JSONObject item = new JSONObject();
                item.put("sectionID", buyStatus.sectionId);
                item.put("status", buyStatus.payStatus);
                // Each section returned by the query is marked true in the caller's map.
                privateData.put(buyStatus.sectionId, true);
                int permission = 0;
                try
                {
                  // A section missing from the permission map makes the Integer unboxing throw.
                  // The empty catch absorbs it and leaves permission at 0, so only payStatus 1 can
                  // still make that section readable.
                  permission = permissions.get(buyStatus.sectionId);
                }
                catch (Exception e) {}
                if (((permission & 1) != 1) && (buyStatus.payStatus != 1)) {
                  canRead = 0;
                }
                statusArray.put(item);
              }
              extraCode = VipComicManager.getComicPosition(comicId + ":" + sectionIds.get(0));
            }
            else
            {
              extraCode = -1;
              comicId = "";
              canRead = 0;
            }
          }
        }
        else if ((reqInfos != null) && (reqInfos.size() > 0))
        {
          VipComicBuyReqInfo reqInfo = reqInfos.get(0);
          comicId = reqInfo.comicId;
          sectionIds.addAll(reqInfo.sectionIds);
          extraCode = VipComicManager.getComicPosition(comicId + ":" + sectionIds.get(0));
        }
        result.put("data", statusArray);
        Activity activity = mRuntime.getActivity();
        if ((activity != null) && (!activity.isFinishing()))
        {
          Intent intent = new Intent();
          intent.putExtra("comicID", comicId);
          intent.putExtra("sectionIdList", sectionIds);
          intent.putExtra("comicExtraCode", extraCode);
          // RESULT_OK (-1) only for a successful query where every section is readable; every
          // other case sets result code 1.
          if ((code == 0) && (canRead != 0)) {
            activity.setResult(-1, intent);
          } else {
            activity.setResult(1, intent);
          }
        }
        // The JS reply goes out after the activity result is set; any exception skips it and is
        // only printed.
        callJs(callback, new String[] { result.toString() });
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Three-way result: null gives -1, a clear low bit gives 0, and a set low bit gives 1. For
   * example, mPermission 2 gives 0, and 3 gives 1.
   */
  private int getReadPermission(SectionPermissonByUser permission)
  {
    int result = 1;
    if (permission != null)
    {
      if ((permission.mPermission & 1) != 1) {
        result = 0;
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
  
  private void sharePicMessage(String md5, String imageUrl, String imageData, String actionData, String callback)
  {
    // Requires md5 and actionData, plus at least one image source, either a URL or inline data.
    if ((!TextUtils.isEmpty(md5)) && ((!TextUtils.isEmpty(imageUrl)) || (!TextUtils.isEmpty(imageData))) && (!TextUtils.isEmpty(actionData)))
    {
      // The cached file name is built from the account uin and md5, so a repeated share of the
      // same image by the same account finds the existing file.
      String path = BitmapUtil.getScreenshotDir(BitmapUtil.buildFileName(this.pluginRuntime.getCurrentAccountUin(), md5));
      File file = new File(path);
      if (file.exists())
      {
        // A cached file is shared at once, after the same pair of UI messages that
        // sharePicWithQrCode sends before sharing.
        sendEmptyMessage(10010);
        sendMessageWithObject(10009, callback);
        VipComicShareUtils.shareImageToQQ(getHostActivity(), path, "", "", "", actionData);
      }
      else if (!TextUtils.isEmpty(imageData))
      {
        // Inline image data is written on the file thread. SaveImageRunnable receives everything
        // it needs to reply and share once the file is saved.
        ThreadManager.getFileThreadHandler().post(new SaveImageRunnable(this, file, imageData, callback, path, actionData));
      }
      else if (!NetworkUtil.isNetworkAvailable(this.pluginRuntime.mTopActivity))
      {
        JSONObject result = new JSONObject();
        try
        {
          result.put("code", -2);
          result.put("message", "network is not available.");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        callJs(callback, new String[] { result.toString() });
      }
      else
      {
        if (this.downloaderInterface == null) {
          // Manager 14 is cast to DownloaderFactory. A failed lookup leaves the field null and
          // tries again on the next share.
          this.downloaderInterface = ((DownloaderFactory)this.pluginRuntime.getManager(14)).getDownloader(1);
        }
        if (this.downloaderInterface == null)
        {
          JSONObject result = new JSONObject();
          try
          {
            result.put("code", -3);
            result.put("message", "downloader is not available.");
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          callJs(callback, new String[] { result.toString() });
        }
        else
        {
          // forceDownload and three retries apply to the comic_emoticon download.
          // ImageDownloadListener gets the callback, file, path and actionData to finish the
          // share.
          DownloadTask task = new DownloadTask(imageUrl, file);
          task.forceDownload = true;
          task.businessTag = "comic_emoticon";
          task.retryCount = 3;
          this.downloaderInterface.startDownload(task, new ImageDownloadListener(this, callback, file, path, actionData), null);
          this.downloadTaskKey = task.key;
        }
      }
    }
    else
    {
      JSONObject result = new JSONObject();
      try
      {
        result.put("code", -1);
        result.put("message", "invalid parameters.");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      callJs(callback, new String[] { result.toString() });
    }
  }
  
  /**
   * All five strings must be non-empty; otherwise the reply is -101. This method's error codes,
   * -101 to -103, are separate from sharePicMessage's -1 to -3.
   */
  private void sharePicWithQrCode(String md5, String imageUrl, String qrUrl, String title, String callback, int type, String desc)
  {
    if ((!TextUtils.isEmpty(md5)) && (!TextUtils.isEmpty(imageUrl)) && (!TextUtils.isEmpty(qrUrl)) && (!TextUtils.isEmpty(title)) && (!TextUtils.isEmpty(callback)))
    {
      // types 2 and 3 share to WeChat
      if ((2 == type) || (3 == type))
      {
        int toastResId = -1;
        if (!WXShareHelper.getInstance().isWXInstalled()) {
          toastResId = 2131500697;
        } else if (!WXShareHelper.getInstance().isWXSupportApi()) {
          toastResId = 2131500698;
        }
        // When the WX check fails, only a toast is shown and any visible progress dialog is
        // dismissed; the JS callback is not called on this path.
        if (toastResId != -1)
        {
          QRUtils.showToast(0, toastResId);
          if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            this.progressDialog.dismiss();
          }
          return;
        }
      }
      // Two cache files: the downloaded source image under "uin-md5", and the composed share image
      // under "uin-md5-type". For example, uin 10001, md5 "ab" and type 2 give "10001-ab" and
      // "10001-ab-2", so each share type keeps its own composed image.
      String imagePath = VipComicQRCodeUtils.getQrCodePath(this.pluginRuntime.getCurrentAccountUin() + "-" + md5);
      String sharePath = VipComicQRCodeUtils.getQrCodePath(this.pluginRuntime.getCurrentAccountUin() + "-" + md5 + "-" + type);
      File shareFile = new File(sharePath);
      // Fastest path: a composed image already exists for this type and is shared directly.
      if ((shareFile != null) && (shareFile.exists()))
      {
        sendEmptyMessage(10010);
        sendMessageWithObject(10009, callback);
        runShareResultOnUi(type, sharePath, qrUrl, title, callback);
      }
      else
      {
        File imageFile = new File(imagePath);
        if ((imageFile != null) && (imageFile.exists()))
        {
          Resources resources = this.pluginRuntime.getApp().getResources();
          Bitmap bitmap = null;
          try
          {
            // An OutOfMemoryError is caught, which leaves bitmap null, and that null is what
            // composeShareImage receives.
            bitmap = BitmapFactory.decodeFile(imagePath);
          }
          catch (OutOfMemoryError e)
          {
            e.printStackTrace();
          }
          // Composing and saving at quality 100 happen on the calling thread before the share is
          // posted to the UI thread.
          BitmapUtil.saveBitmap(VipComicQRCodeUtils.composeShareImage(bitmap, qrUrl, resources, title, desc, false), sharePath, 100);
          sendEmptyMessage(10010);
          sendMessageWithObject(10009, callback);
          runShareResultOnUi(type, sharePath, qrUrl, title, callback);
        }
        else if (!NetworkUtil.isNetworkAvailable(this.pluginRuntime.mTopActivity))
        {
          JSONObject result = new JSONObject();
          try
          {
            result.put("code", -102);
            result.put("message", "network is not available.");
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          callJs(callback, new String[] { result.toString() });
        }
        else
        {
          if (this.downloaderInterface == null) {
            this.downloaderInterface = ((DownloaderFactory)this.pluginRuntime.getManager(14)).getDownloader(1);
          }
          if (this.downloaderInterface == null)
          {
            JSONObject result = new JSONObject();
            try
            {
              result.put("code", -103);
              result.put("message", "downloader is not available.");
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            callJs(callback, new String[] { result.toString() });
          }
          else
          {
            // This message goes out only before a network download, not on the cached paths.
            sendEmptyMessage(10017);
            DownloadTask task = new DownloadTask(imageUrl, imageFile);
            task.forceDownload = true;
            task.businessTag = "comic_share_pic";
            task.retryCount = 3;
            // QrImageDownloadListener receives both paths and the QR text, so it can compose and
            // save the share image once the download finishes.
            this.downloaderInterface.startDownload(task, new QrImageDownloadListener(this, callback, imagePath, qrUrl, title, desc, sharePath, type), null);
            this.downloadTaskKey = task.key;
          }
        }
      }
    }
    else
    {
      JSONObject result = new JSONObject();
      try
      {
        result.put("code", -101);
        result.put("message", "invalid parameters.");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      callJs(callback, new String[] { result.toString() });
    }
  }
  
  // unwraps plugin activities down to the hosting activity
  private Activity getHostActivity()
  {
    Activity activity;
    // Returns null if the runtime has no activity.
    for (activity = mRuntime.getActivity(); (activity != null) && ((Object)activity instanceof BasePluginActivity); activity = ((BasePluginActivity)(Object)activity).getOutActivity()) {}
    return activity;
  }
  
  /**
   * Three cases. A successful query with items replies with the server list. A failed query falls
   * back to locally stored collections for the requested ids. A successful query with no items
   * replies with an empty array. The code is always 0, and a null result or empty callback sends
   * nothing.
   */
  private void sendCollectStatus(VipComicBusinessHandler.WebQueryComicCollect collect)
  {
    try
    {
      JSONObject result = new JSONObject();
      JSONArray collectArray = new JSONArray();
      if ((collect != null) && (collect.code == 0) && (collect.collectionList != null) && (collect.collectionList.size() > 0))
      {
        for (ComicCollection collection : collect.collectionList)
        {
          JSONObject item = new JSONObject();
          item.put("comicID", collection.comicId);
          item.put("status", collection.opt);
          collectArray.put(item);
        }
      }
      else if ((collect != null) && (collect.code != 0))
      {
        // The local fallback reads by the current account and collect.comicIds; a null or empty
        // result leaves the data array empty.
        List<ComicCollection> collections = this.comicManager.loadCollectionsByIds(this.pluginRuntime.getAccount(), collect.comicIds);
        if ((collections != null) && (collections.size() > 0)) {
          for (ComicCollection collection : collections)
          {
            JSONObject item = new JSONObject();
            item.put("comicID", collection.comicId);
            item.put("status", collection.opt);
            collectArray.put(item);
          }
        }
      }
      result.put("code", 0);
      result.put("data", collectArray);
      if ((collect != null) && (!TextUtils.isEmpty(collect.callback))) {
        callJs(collect.callback, new String[] { result.toString() });
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  private void shareToQZone(String text)
  {
    // The shared UserInfo singleton is changed in place, so its account field keeps this value
    // after the call.
    QZoneHelper.UserInfo userInfo = QZoneHelper.UserInfo.getInstance();
    userInfo.account = BaseApplicationImpl.getApplication().getRuntime().getAccount();
    // The post is published from the unwrapped host activity, with a fixed string resource as the
    // second text and an empty fourth argument.
    QZoneHelper.publishToQzone(getHostActivity(), userInfo, text, this.pluginRuntime.getApp().getResources().getString(2131495218), "", 1);
  }
  
  protected boolean handleEvent(String url, long type, Map<String, Object> info)
  {
    // One event type removes both observers whenever the runtime exists. Event 2 adds them back
    // only while observersRegistered is false, so repeated events of either kind do not stack
    // registrations.
    if (type == 8589934597L)
    {
      if ((this.pluginRuntime != null) && (this.businessObserver != null))
      {
        if (QLog.isColorLevel()) {
          QLog.d("VipComicWebViewPlugin", QLog.CLR, "handleEvent removeObserver:" + this.businessObserver + ", url=" + url);
        }
        this.pluginRuntime.removeObserver(this.businessObserver);
        this.pluginRuntime.removeObserver(this.downloaderObserver);
        this.observersRegistered = false;
      }
    }
    else if ((type == 2L) && (this.pluginRuntime != null) && (this.businessObserver != null) && (!this.observersRegistered))
    {
      if (QLog.isColorLevel()) {
        QLog.d("VipComicWebViewPlugin", QLog.CLR, "handleEvent addObserver:" + this.businessObserver + ", url=" + url);
      }
      this.pluginRuntime.addObserver(this.businessObserver);
      this.pluginRuntime.addObserver(this.downloaderObserver);
      this.observersRegistered = true;
    }
    // Returns false for every event type, including the two it acts on.
    return false;
  }
  
  protected boolean handleJsRequest(JsBridgeListener listener, String url, String pkgName, String method, String... args)
  {
    if (QLog.isColorLevel()) {
      QLog.d("VipComicWebViewPlugin", QLog.CLR, "handleJsRequest, url=" + url);
    }
    boolean handled;
    // Only the "comic" namespace with a non-null url and method is claimed. Every other request
    // returns false so that other plugins can handle it.
    if (("comic".equals(pkgName)) && (url != null) && (method != null))
    {
      try
      {
        JSONObject params;
        // Only args[0] is read. An argument that is not JSON throws into the outer catch, and the
        // request counts as handled with no reply.
        if (args.length > 0) {
          params = new JSONObject(args[0]);
        } else {
          params = new JSONObject();
        }
        String callback;
        // A missing callback becomes "", and the branches below still pass it to callJs or to the
        // UI messages.
        if (params.has("callback")) {
          callback = params.getString("callback");
        } else {
          callback = "";
        }
        if ("getReadInfo".equals(method))
        {
          // Returning true here ends the request without any reply when the runtime or business
          // handler is missing.
          if (this.pluginRuntime == null) {
            return true;
          }
          VipComicBusinessHandler handler = (VipComicBusinessHandler)this.pluginRuntime.getBusinessHandler(1);
          if (handler == null) {
            return true;
          }
          String comicId;
          if (params.has("comicID")) {
            comicId = params.getString("comicID");
          } else {
            comicId = "";
          }
          // Three routes: the local Rx query when the manager reports a reconnect is needed,
          // otherwise the handler's query with or without a comic id. Every route passes the
          // business observer's hashCode.
          if (((VipComicManager)this.pluginRuntime.getManager(8)).isReconnectNeeded(comicId)) {
            queryReadProgress(comicId, callback, this.businessObserver.hashCode());
          } else if (TextUtils.isEmpty(comicId)) {
            handler.queryReadProgress(callback, this.businessObserver.hashCode());
          } else {
            handler.queryReadProgress(comicId, callback, this.businessObserver.hashCode());
          }
        }
        else if ("setTitleBarBackground".equals(method))
        {
          // A missing alpha value is sent as 0.
          sendMessageWithArgs(10000, params.has("alpha") ? params.getInt("alpha") : 0, 0);
        }
        else if ("onWebViewScrollChanged".equals(method))
        {
          sendMessageWithObject(10001, callback);
        }
        else if ("setTitleName".equals(method))
        {
          sendMessageWithObject(10002, params.has("name") ? params.getString("name") : "");
        }
        else if ("attachSwitchChannel".equals(method))
        {
          // The message object is a two-element array: the switch callback or null, then the
          // normal callback.
          sendMessageWithObject(10012, new String[] { params.has("switchCallback") ? params.getString("switchCallback") : null, callback });
        }
        else if ("setSwitchChannel".equals(method))
        {
          // Defaults are tabNum 2, subIndex 0 and no switch callback. subTexts stays null when the
          // array is missing or empty.
          int tabNum = params.has("tabNum") ? params.getInt("tabNum") : 2;
          int subIndex = params.has("subIndex") ? params.getInt("subIndex") : 0;
          String switchCallback = params.has("switchCallback") ? params.getString("switchCallback") : null;
          JSONArray textArray;
          if (params.has("subTextArray")) {
            textArray = params.getJSONArray("subTextArray");
          } else {
            textArray = null;
          }
          String[] subTexts = null;
          if ((textArray != null) && (textArray.length() > 0))
          {
            subTexts = new String[textArray.length()];
            for (int index = 0; index < textArray.length(); index++) {
              subTexts[index] = textArray.getString(index);
            }
          }
          sendMessageWithObject(10011, new VipComicWebViewBaseBuilder$SubTabParam(subIndex, tabNum, switchCallback, callback, subTexts));
        }
        else if ("getSwitchChannel".equals(method))
        {
          sendMessageWithObject(10013, callback);
        }
        else if ("showSwitchChannel".equals(method))
        {
          sendMessageWithObject(10014, callback);
        }
        else if ("hideSwitchChannel".equals(method))
        {
          sendMessageWithObject(10015, callback);
        }
        else if ("setTabRedPoint".equals(method))
        {
          int action;
          if (params.has("action")) {
            action = params.getInt("action");
          } else {
            action = 0;
          }
          JSONArray indexArray;
          if (params.has("subIndexArray")) {
            indexArray = params.getJSONArray("subIndexArray");
          } else {
            indexArray = null;
          }
          int[] subIndexes = null;
          if ((indexArray != null) && (indexArray.length() > 0))
          {
            subIndexes = new int[indexArray.length()];
            for (int index = 0; index < indexArray.length(); index++) {
              subIndexes[index] = indexArray.getInt(index);
            }
          }
          // The action must be 1 or 2, and at least one index must be given. For example, action 1
          // with an empty subIndexArray is answered with -1.
          if (((action != 1) && (action != 2)) || (subIndexes == null))
          {
            JSONObject result = new JSONObject();
            result.put("code", -1);
            result.put("message", "param is invalid");
            callJs(callback, new String[] { result.toString() });
          }
          else
          {
            sendMessageWithObject(10016, new VipComicWebViewBaseBuilder$SubTabRedHotParam(subIndexes, action, callback));
          }
        }
        else if ("startRead".equals(method))
        {
          // comicID, comicSectionID and comicPageID are read with getString, so any missing one
          // throws into the outer catch before a player opens, and the page gets no reply.
          String comicId = params.getString("comicID");
          String sectionId = params.getString("comicSectionID");
          int sectionIndex = params.optInt("comicSectionIndex", -1);
          String pageId = params.getString("comicPageID");
          int pageOffset = params.optInt("comicPageOffset", 0);
          int from = params.optInt("from");
          boolean returnToDetail = params.optBoolean("returnToDetail");
          int type = params.optInt("type", 0);
          Activity activity = mRuntime.getActivity();
          boolean newInstance = params.optBoolean("newInstance");
          boolean isFullScreen = params.optBoolean("isFullScreen", true);
          int player = params.optInt("player", 2);
          String cloudUrl = params.optString("cloudUrl", "");
          // The read report info is updated from the params before either activity launches.
          VipComicHelper.readReportInfo.updateReadParams(params.optString("read_params"));
          VipComicHelper.readReportInfo.update(params);
          // A valid comic type opens the media player with cloudUrl and the player number; any
          // other type opens the reader with section index and page id. Both receive the inverse
          // of newInstance.
          if (ComicInfoWrapper.isValidComicType(type)) {
            VipComicMediaPlayActivity.launch(activity, comicId, sectionId, cloudUrl, pageOffset, returnToDetail, type, !newInstance, isFullScreen, player);
          } else {
            VipComicBaseReadingActivity.startReadingActivity(activity, comicId, sectionId, sectionIndex, pageId, pageOffset, returnToDetail, !newInstance);
          }
          JSONObject result = new JSONObject();
          result.put("code", 0);
          result.put("message", "ok");
          callJs(callback, new String[] { result.toString() });
          // The click report is sent after the JS reply and carries the "from" value, which
          // defaults to 0.
          VipUtils.reportClickEvent(null, "VIPCOMIC", "0X80052CB", "0X80052CB", from, 0, new String[0]);
        }
        else if ("getCollectStatus".equals(method))
        {
          String comicIdList = params.getString("comicIDList");
          // The id list is comma-separated. For example, "1,2,3" becomes three ids for the collect
          // query.
          queryComicCollectStatus(comicIdList != null ? comicIdList.split(",") : new String[0], callback);
        }
        else if ("collectComic".equals(method))
        {
          collectComic(params, callback);
        }
        else if ("downloadComic".equals(method))
        {
          String comicId = params.getString("comicID");
          int type = params.optInt("type", 0);
          Activity activity = mRuntime.getActivity();
          // The algo id is stored in a static field on VipComicHelper, default "0", before the
          // select screen opens.
          VipComicHelper.algoId = params.optString("algo_id", "0");
          VipComicDownloadSelectActivity.openWithSource(activity, comicId, 2, type);
        }
        else if ("getDownloadTaskCount".equals(method))
        {
          String comicId = params.getString("comicID");
          VipComicDownloader downloader = VipComicDownloader.getInstance();
          // If no downloader instance exists, the reply reports total 0 instead of failing.
          int total = downloader != null ? downloader.getDownloadTaskCount(comicId) : 0;
          JSONObject result = new JSONObject();
          JSONObject data = new JSONObject();
          data.put("total", total);
          result.put("code", 0);
          result.put("message", "ok");
          result.put("data", data);
          callJs(callback, new String[] { result.toString() });
        }
        else if ("getTitleBarHeight".equals(method))
        {
          JSONObject result = new JSONObject();
          JSONObject data = new JSONObject();
          int titleBarHeight = mRuntime.getActivity().getResources().getDimensionPixelSize(2131296306);
          // When immersive mode is supported (the call returns 1), the status bar height is added.
          // For example, a 48px title bar and a 24px status bar give 72.
          data.put("height", ImmersiveUtils.isSupporImmersive() == 1 ? titleBarHeight + ImmersiveUtils.getStatusBarHeight(mRuntime.getActivity()) : titleBarHeight);
          result.put("code", 0);
          result.put("message", "ok");
          result.put("data", data);
          callJs(callback, new String[] { result.toString() });
        }
        else if ("openQQBrowser".equals(method))
        {
          Intent intent = new Intent();
          intent.putExtra("url", params.optString("url"));
          VipComicHelper.openQQBrowser(mRuntime.getActivity(), intent, -1);
        }
        else if ("getComicSectionPayStatus".equals(method))
        {
          // Offline replies use code 2 with an empty array. getComicVipStatus uses -1 with an
          // empty object for the same case.
          if (!NetworkUtil.isNetworkAvailable(BaseApplicationImpl.getContext()))
          {
            JSONObject result = new JSONObject();
            JSONArray data = new JSONArray();
            result.put("code", 2);
            result.put("message", "no network");
            result.put("data", data);
            callJs(callback, new String[] { result.toString() });
          }
          else
          {
            // comicID and comicSectionIds are required; getString and getJSONArray throw when they
            // are missing.
            String comicId = params.getString("comicID");
            JSONArray sectionArray = params.getJSONArray("comicSectionIds");
            ArrayList<String> sectionIds = new ArrayList<>();
            for (int index = 0; index < sectionArray.length(); index++) {
              sectionIds.add(sectionArray.getString(index));
            }
            ArrayList<VipComicBuyReqInfo> reqInfos = new ArrayList<>();
            reqInfos.add(new VipComicBuyReqInfo(comicId, sectionIds));
            // LinkedHashMap keeps the request order, and every section starts as false. The map
            // travels in the bundle together with the callback, and no reply is sent from this
            // branch.
            HashMap<String, Boolean> privateData = new LinkedHashMap<>();
            for (String sectionId : sectionIds) {
              privateData.put(sectionId, false);
            }
            Bundle bundle = new Bundle();
            bundle.putString("callback", callback);
            bundle.putSerializable("privateData", privateData);
            this.comicManager.queryUserBuyInfoWithExtras(reqInfos, bundle);
          }
        }
        else if ("getComicVipStatus".equals(method))
        {
          if (!NetworkUtil.isNetworkAvailable(BaseApplicationImpl.getContext()))
          {
            JSONObject result = new JSONObject();
            JSONObject data = new JSONObject();
            result.put("code", -1);
            result.put("message", "no network");
            result.put("data", data);
            callJs(callback, new String[] { result.toString() });
          }
          else
          {
            // The opt* reads make every field optional: a missing comic id gives "", missing
            // sections give an empty list, and a missing from gives -1.
            String comicId = params.optString("comicID", "");
            JSONArray sectionArray = params.optJSONArray("comicSectionIds");
            ArrayList<String> sectionIds = new ArrayList<>();
            if (sectionArray != null) {
              for (int index = 0; index < sectionArray.length(); index++) {
                sectionIds.add(sectionArray.getString(index));
              }
            }
            int from = params.optInt("from", -1);
            ArrayList<VipComicBuyReqInfo> reqInfos = new ArrayList<>();
            reqInfos.add(new VipComicBuyReqInfo(comicId, sectionIds));
            Bundle bundle = new Bundle();
            bundle.putString("callback", callback);
            bundle.putString("comicID", comicId);
            bundle.putStringArrayList("comicSectionIds", sectionIds);
            bundle.putInt("from", from);
            // Besides this marker key, the bundle carries comicID, comicSectionIds and from, which
            // are the keys that handleComicVipStatus reads. The pay-status request's bundle has
            // none of them.
            bundle.putString("comicVipStatus", "comicVipStatus");
            this.comicManager.queryUserBuyInfoWithExtras(reqInfos, bundle);
          }
        }
        else if ("closeCurrentWebview".equals(method))
        {
          Activity activity = mRuntime.getActivity();
          // The activity is closed only if it is still alive; no JS reply is sent either way.
          if ((activity != null) && (!activity.isFinishing())) {
            activity.finish();
          }
        }
        else if ("getComicSectionDownloadStatus".equals(method))
        {
          String comicId = params.getString("comicID");
          JSONArray sectionArray = params.getJSONArray("comicSectionIds");
          String[] sectionIds = new String[sectionArray.length()];
          for (int index = 0; index < sectionArray.length(); index++) {
            sectionIds[index] = sectionArray.getString(index);
          }
          queryComicSectionDownloadStatus(comicId, sectionIds, callback);
        }
        else if ("setAutoPayStatus".equals(method))
        {
          JSONObject result = new JSONObject();
          String comicId = params.getString("comicID");
          int autoPayStatus = params.getInt("autoPayStatus");
          // A false return from setUserBuyInfo is answered with code 1.
          if (this.comicManager.setUserBuyInfo(comicId, autoPayStatus))
          {
            result.put("code", 0);
            result.put("message", "ok");
          }
          else
          {
            result.put("code", 1);
            result.put("message", "database error");
          }
          callJs(callback, new String[] { result.toString() });
        }
        else if ("setTitleAndBottomBar".equals(method))
        {
          boolean titleHide = params.optBoolean("titleHide");
          boolean bottomHide = params.optBoolean("bottomHide");
          // The page sends "hide" flags, and they are inverted into "show" values for the two
          // messages.
          sendMessageWithObject(10003, Boolean.valueOf(!titleHide));
          sendMessageWithObject(10004, Boolean.valueOf(!bottomHide));
        }
        else if ("setLeftCallback".equals(method))
        {
          sendMessageWithObject(10005, params.optString("leftcallback"));
        }
        else if ("goToSpecifiedTab".equals(method))
        {
          sendMessageWithArgs(10006, params.optInt("tabIndex"), 0);
        }
        else if ("createShortcut".equals(method))
        {
          // The shortcut task runs through ThreadManager with this plugin, the params and the
          // callback.
          ThreadManager.post(new AddShortcutWebTask(this, params, callback), 8, null, true);
        }
        else if ("showComicDialog".equals(method))
        {
          String dialog = params.optString("dialog", "");
          this.pluginRuntime.showComicDialog(dialog);
        }
        else if ("getFirstShowData".equals(method))
        {
          String firstShowData = VipComicHelper.firstShowData.get();
          JSONObject result = new JSONObject();
          // When the first-screen data is missing or empty, the reply is code -1 with a fixed
          // message and empty data.
          if (!TextUtils.isEmpty(firstShowData))
          {
            result.put("code", 0);
            result.put("message", "ok");
            result.put("data", firstShowData);
          }
          else
          {
            result.put("code", -1);
            result.put("message", "\u9996\u5c4f\u6570\u636e\u672a\u51c6\u5907\u597d");
            result.put("data", "");
          }
          callJs(callback, new String[] { result.toString() });
          if (QLog.isColorLevel()) {
            QLog.d("VipComicWebViewPlugin", QLog.CLR, "js getFirstShowData:" + firstShowData);
          }
        }
        else if ("sharePicMessage".equals(method))
        {
          sharePicMessage(params.optString("md5", ""), params.optString("imageUrl", ""), params.optString("imageData", ""), params.optString("actionData", ""), callback);
        }
        else if ("sharePicWithQRcode".equals(method))
        {
          String md5 = params.optString("md5", "");
          String imageUrl = params.optString("imageUrl", "");
          int type = params.optInt("type", 0);
          // qrinfo is required, because getJSONObject throws when it is absent. The raw qrUrl is
          // put in a one-entry map, and the value HttpUtil.encodeUrlParams returns under "url" is
          // what gets used.
          JSONObject qrInfo = params.getJSONObject("qrinfo");
          String qrUrl = qrInfo.optString("qrUrl", "");
          HashMap<String, String> urlParams = new HashMap<>();
          urlParams.put("url", qrUrl);
          sharePicWithQrCode(md5, imageUrl, HttpUtil.encodeUrlParams(urlParams).get("url"), qrInfo.optString("title", ""), callback, type, qrInfo.optString("desc", ""));
        }
        else if ("setTitleBarClickThrough".equals(method))
        {
          // The reply is sent right after the message is queued, so "ok" does not wait for the
          // title bar to change.
          sendMessageWithObject(10007, Boolean.valueOf(params.optBoolean("isClickThrough")));
          JSONObject result = new JSONObject();
          result.put("code", 0);
          result.put("message", "ok");
          callJs(callback, new String[] { result.toString() });
        }
        else if ("isTitleBarClickThrough".equals(method))
        {
          sendMessageWithObject(10008, callback);
        }
        else if ("backToReader".equals(method))
        {
          Activity activity = mRuntime.getActivity();
          // With no live activity, this branch does nothing and the page gets no reply.
          if ((activity != null) && (!activity.isFinishing()))
          {
            // Result code 2 is set, and the reply is sent before finish() closes the activity.
            activity.setResult(2);
            JSONObject result = new JSONObject();
            result.put("code", 0);
            result.put("message", "ok");
            callJs(callback, new String[] { result.toString() });
            activity.finish();
          }
        }
        else if ("getClientFavoriteList".equals(method))
        {
          queryFavoriteList(callback);
        }
        else if ("getDownloadList".equals(method))
        {
          // The callback and activity hash are stored before queryDownloads starts, so they are
          // already in place while that query runs.
          this.downloadCallback = callback;
          this.downloadActivityHash = mRuntime.getActivity().hashCode();
          VipComicDownloader.getInstance().queryDownloads();
        }
        else if ("modifyDownloadStatus".equals(method))
        {
          String comicIds = params.optString("comicIds");
          int type = params.optInt("type");
          JSONObject result = new JSONObject();
          // Requires a non-empty id list and a type from 1 to 3; anything else gets -1.
          if ((!TextUtils.isEmpty(comicIds)) && (type >= 1) && (type <= 3))
          {
            if (this.downloadStatusList == null)
            {
              result.put("code", -2);
              result.put("message", "download list is empty.");
            }
            else
            {
              result.put("code", 0);
              result.put("message", "ok");
              // Arrays.asList gives a fixed-size list over the split ids; the same list is passed
              // to the downloader action below.
              List<String> idList = Arrays.asList(comicIds.split(","));
              HashSet<String> idSet = new HashSet<>(idList);
              JSONArray statusArray = new JSONArray();
              // The status items are collected before start, pause or delete runs, so the reply
              // shows each comic's state from before the action.
              for (VipComicDownloadStatus downloadStatus : this.downloadStatusList) {
                if (idSet.contains(downloadStatus.tag))
                {
                  JSONObject item = new JSONObject();
                  item.put("comicId", downloadStatus.tag);
                  item.put("downloadSectionCount", downloadStatus.snapshot.finishedCount);
                  item.put("downloadSize", downloadStatus.snapshot.downloadSize);
                  item.put("totalDownloadSize", downloadStatus.totalSize);
                  statusArray.put(item);
                }
              }
              result.put("data", statusArray);
              // Type 1 starts the downloads, 2 pauses them and 3 deletes them.
              if (type == 1) {
                VipComicDownloader.getInstance().startDownload(idList);
              } else if (type == 2) {
                VipComicDownloader.getInstance().pauseDownloads(idList);
              } else if (type == 3) {
                VipComicDownloader.getInstance().deleteDownloads(idList);
              }
            }
          }
          else
          {
            result.put("code", -1);
            result.put("message", "invalid param(s).");
          }
          callJs(callback, new String[] { result.toString() });
        }
        else if ("queryDownloadProgress".equals(method))
        {
          // ids is a comma-separated list; an empty value gets -1 before the status list is
          // checked.
          String ids = params.optString("ids");
          JSONObject result = new JSONObject();
          if (TextUtils.isEmpty(ids))
          {
            result.put("code", -1);
            result.put("message", "invalid param.");
          }
          else if (this.downloadStatusList == null)
          {
            result.put("code", -2);
            result.put("message", "download list is empty.");
          }
          else
          {
            result.put("code", 0);
            result.put("message", "ok");
            List<String> idList = Arrays.asList(ids.split(","));
            HashSet<String> idSet = new HashSet<>(idList);
            JSONObject data = new JSONObject();
            // The three counters are totals over all downloads, while "list" holds only the
            // requested ids.
            data.put("downloading", this.downloadingCount);
            data.put("paused", this.pausedCount);
            data.put("done", this.doneCount);
            JSONArray statusArray = new JSONArray();
            for (VipComicDownloadStatus downloadStatus : this.downloadStatusList) {
              if (idSet.contains(downloadStatus.tag))
              {
                JSONObject item = new JSONObject();
                item.put("id", downloadStatus.tag);
                item.put("downloadStatus", toDownloadState(downloadStatus.snapshot));
                // Speed is computed against the server clock from NetConnInfoCenter rather than
                // the device clock.
                item.put("downloasSpeed", downloadStatus.computeSpeed(NetConnInfoCenter.getServerTimeMillis()));
                item.put("downloadSectionCount", downloadStatus.snapshot.finishedCount);
                item.put("downloadSize", downloadStatus.snapshot.downloadSize);
                item.put("totalDownloadSize", downloadStatus.totalSize);
                statusArray.put(item);
              }
            }
            data.put("list", statusArray);
            result.put("data", data);
          }
          callJs(callback, new String[] { result.toString() });
        }
        else if ("openDownloadDetail".equals(method))
        {
          String id = params.optString("id");
          String name = params.optString("name");
          int type = params.optInt("type");
          JSONObject result = new JSONObject();
          // Both id and name must be non-empty; the download manager then opens with source 2 and
          // the given type.
          if ((!TextUtils.isEmpty(id)) && (!TextUtils.isEmpty(name)))
          {
            result.put("code", 0);
            result.put("message", "ok");
            VipComicMyDownloadBySectionActivity.startDownloadManager(mRuntime.getActivity(), id, name, 2, type);
          }
          else
          {
            result.put("code", -1);
            result.put("message", "invalid param(s).");
          }
          callJs(callback, new String[] { result.toString() });
        }
        else if ("openView".equals(method))
        {
          // options is required and is passed on as a JSON string extra. name is used as the class
          // inside a fixed package, and no reply is sent.
          JSONObject options = params.getJSONObject("options");
          String name = params.optString("name");
          Intent intent = new Intent();
          intent.setComponent(new ComponentName("com.tencent.mobileqq", name));
          intent.putExtra("options", options.toString());
          mRuntime.getActivity().startActivity(intent);
        }
        else if ("getRecentDownloadInfo".equals(method))
        {
          // The time comes from the per-account preferences file; it is -1 if it was never stored.
          long lastStartTime = mRuntime.getActivity().getSharedPreferences(VipComicConst.getAccountFileName(), 4).getLong("comic_last_download_start_time", -1L);
          JSONObject result = new JSONObject();
          result.put("code", 0);
          result.put("message", "ok");
          JSONObject data = new JSONObject();
          data.put("maxts", lastStartTime);
          result.put("data", data);
          callJs(callback, new String[] { result.toString() });
        }
        else if ("timeTest".equals(method))
        {
          // Replies with an empty JSON array and performs no other work.
          callJs(callback, new String[] { "[]" });
        }
        else if ("getReporterInfo".equals(method))
        {
          JSONObject result = new JSONObject();
          JSONObject data = new JSONObject();
          data.put("mod", VipComicHelper.reportMod);
          data.put("land_page", VipComicHelper.landPage);
          result.put("data", data);
          // This reply uses "resultCode" instead of "code", so callers must read that key.
          result.put("resultCode", 0);
          result.put("message", "ok");
          callJs(callback, new String[] { result.toString() });
        }
        else if ("videoChange".equals(method))
        {
          String callbackName = params.optString("callbackName");
          JSONObject result = new JSONObject();
          // The message is sent only when the runtime's top activity is the media player. The
          // reply reports this under "result" as 0 or -1.
          if (this.pluginRuntime.mTopActivity instanceof VipComicMediaPlayActivity)
          {
            sendMessageWithObject(10018, callbackName);
            result.put("result", 0);
            result.put("message", "ok");
          }
          else
          {
            result.put("result", -1);
            result.put("message", "no player.");
          }
          callJs(callback, new String[] { result.toString() });
        }
      }
      catch (Exception e)
      {
        // Every exception in a branch, including missing required JSON keys, is only printed, and
        // the page gets no reply.
        e.printStackTrace();
      }
      // Once the namespace matches, the request counts as handled, even when it failed or sent
      // nothing.
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
  
  @Override
  protected void onCreate()
  {
    // The runtime comes from the plugin manager singleton. If it is null, no handler, manager or
    // observer is set up, and observersRegistered stays false.
    this.pluginRuntime = VipComicPluginManager.getInstance().getRuntime();
    if (this.pluginRuntime != null)
    {
      this.businessHandler = ((VipComicBusinessHandler)this.pluginRuntime.getBusinessHandler(1));
      this.comicManager = ((VipComicManager)this.pluginRuntime.getManager(8));
      if (QLog.isColorLevel()) {
        QLog.d("VipComicWebViewPlugin", QLog.CLR, "onCreate addObserver:" + this.businessObserver);
      }
      // Both observers are registered before super.onCreate runs, and the flag records this so a
      // later event 2 does not add them again.
      this.pluginRuntime.addObserver(this.businessObserver);
      this.pluginRuntime.addObserver(this.downloaderObserver);
      this.observersRegistered = true;
    }
    super.onCreate();
  }
  
  @Override
  protected void onDestroy()
  {
    // Only delegates to the base class.
    super.onDestroy();
  }
}
