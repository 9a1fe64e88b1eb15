/*
 * Parses one ad response JSON into an ad record and wraps its exposure URL, click URL and trace id
 * in a report-info message for the GdtAd base class. parse checks the top-level and placement
 * return codes and takes the first list item. It then fills the fields, builds view-id report URLs
 * for GDT-sourced ads, reads size and top-decor settings, and posts a background preload of the
 * images. Each outcome is reported to ReportCenter when the runtime allows reporting. reportApUrl
 * and toAdItemInfo share a lazily built protobuf item that holds the identity fields.
 */
package com.lanrinor.widget.reader;

import android.net.Uri;
import android.text.TextUtils;

import com.lanrinor.Manager.VipComicPluginManager;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.pb.ComicPb$AdItemInfo;
import com.lanrinor.utils.VipComicAdRptHelper;
import com.tencent.gdtad.aditem.GdtAd;
import com.tencent.gdtad.aditem.GdtBaseAdItem;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.webview.utils.UrlMatcher;
import com.tencent.open.agent.report.ReportCenter;
import com.tencent.qphone.base.util.QLog;

import org.json.JSONObject;

import tencent.gdt.qq_ad_get;

import unnamed.DrawablePreloadTask;

public final class VipComicAdHelper$AdData extends GdtAd
{
    /**
     * Width and height come from the placement's cfg.playcfg and are 0 when absent, which makes
     * the ad view fall back to a fixed aspect ratio.
     */
    int height;
    /**
     * Built once by toAdItemInfo and reused afterwards, so later changes to id, comic, section or
     * type do not reach it.
     */
    private ComicPb$AdItemInfo mAdInfo;
    /**
     * Taken from the item's type field, default 0. A value of 0 marks the ad as GDT-sourced, and
     * the value doubles as the content id in reports.
     */
    private int mAdvertiserType;
    private String mApUrl;
    private String mComicId;
    String mCorpLogo;
    String mCorpName;
    /**
     * Set only for GDT-sourced ads with producttype 12. When it is non-null, clicks open through
     * GdtAppOpenUtil instead of the browser.
     */
    GdtBaseAdItem mGdtAppItem;
    /**
     * These report URLs are built from the viewid query parameter of mApUrl and are set only for
     * GDT-sourced ads; they stay null otherwise.
     */
    public String mHpUrl;
    private String mId;
    String mImgUrl;
    public boolean mIsFromGDT;
    public String mRpUrl;
    private String mSectionId;
    String mText;
    int mTopDecorHeight;
    String mTopDecorUrl;
    int mTopDecorWidth;
    private String mTraceId;
    /**
     * Holds producttype from the item; 12 selects the app-download path (ext data, download button
     * text).
     */
    int mType;
    String mUrl;
    /**
     * True only when the decor URL is valid and both decor sizes are positive, which keeps
     * mTopDecorWidth non-zero where the view divides by it.
     */
    boolean mUseTopDecor;
    int width;

    /**
     * Private, so instances come only from parse, which passes a report-info message built from
     * the item's exposure URL, click URL and trace id.
     */
    private VipComicAdHelper$AdData(qq_ad_get.QQAdGetRsp.AdInfo adInfo)
    {
        super(adInfo);
    }

    /**
     * Each exposure is counted in the shared counter that click reports include, but an item
     * report is sent only for non-GDT ads.
     */
    public synchronized void reportApUrl()
    {
        VipComicAdHelper.apReportCounter.incrementAndGet();
        if (!this.mIsFromGDT)
            VipComicAdRptHelper.reportAdItem(toAdItemInfo());
    }

    /**
     * Builds the protobuf item on the first call from id, comic, section and advertiser type, then
     * returns the same instance; the advertiser type is stored as the content id.
     */
    public ComicPb$AdItemInfo toAdItemInfo()
    {
        if (this.mAdInfo == null)
        {
            ComicPb$AdItemInfo itemInfo = new ComicPb$AdItemInfo();
            itemInfo.adId.set(this.mId);
            itemInfo.comicId.set(this.mComicId);
            itemInfo.sectionId.set(this.mSectionId);
            itemInfo.contentId.set(this.mAdvertiserType);
            this.mAdInfo = itemInfo;
        }
        return this.mAdInfo;
    }

    public String getContentId()
    {
        return String.valueOf(this.mAdvertiserType);
    }

    public String getAdId()
    {
        return this.mId;
    }

    public String getTraceId()
    {
        return this.mTraceId;
    }

    public String getApUrl()
    {
        return this.mApUrl;
    }

    /**
     * Returns null when any argument is empty, when either return code is non-zero, when a
     * required field is empty or when a GDT-sourced ad has no viewid. Each of these cases reports
     * its own code (9000, the server ret, 9001 or 9002) when reporting is on, and JSON exceptions
     * are reported as 9003.
     */
    public static VipComicAdHelper$AdData
    parse(String adJson, String comicId, String sectionId)
    {
        VipComicAdHelper$AdData data = null;
        VipComicPluginRuntime runtime = VipComicPluginManager.getInstance().getRuntime();
        if ((TextUtils.isEmpty(adJson)) || (TextUtils.isEmpty(comicId)) || (TextUtils.isEmpty(sectionId))) {
            if (runtime.isShouldReport())
            {
                ReportCenter reportCenter = ReportCenter.getInstance();
                reportCenter.report("LanriNor.ParseAdvInfo", 100, 9000, runtime.getCurrentAccountUin(), Integer.valueOf(VipComicConst.handlerTag).intValue(), "[动漫广告]获取广告失败. Empty Ad", true);
            }
            return data;
        }
        try
        {
            JSONObject json = new JSONObject(adJson);
            if (QLog.isColorLevel()) {
                QLog.i("VipComicAdHelper", QLog.CLR, "adjson: " + adJson);
            }
            // A missing ret reads as -1, so an absent code counts as a failure, not a success.
            int ret = json.optInt("ret", -1);
            if (ret != 0) {
                if (QLog.isColorLevel()) {
                    QLog.d("VipComicAdHelper", QLog.CLR, "parse ad failed, ret: " + ret + ", msg: " + json.optString("msg"));
                }
                if (runtime.isShouldReport())
                {
                    ReportCenter reportCenter = ReportCenter.getInstance();
                    reportCenter.report("LanriNor.ParseAdvInfo", 100, ret, runtime.getCurrentAccountUin(), Integer.valueOf(VipComicConst.handlerTag).intValue(), "[动漫广告]获取广告失败." + json.optString("msg"), true);
                }
                return data;
            }
            // Only this one fixed placement key under data is read; if it is missing, an exception
            // is thrown and the catch path handles it.
            JSONObject placementJson = json.getJSONObject("data").getJSONObject("7000714821015632");
            ret = placementJson.optInt("ret", -1);
            if (ret != 0)
            {
                if (QLog.isColorLevel()) {
                    QLog.d("VipComicAdHelper", QLog.CLR, "parse ad failed, ret: " + ret + ", msg: " + placementJson.optString("msg"));
                }
                if (runtime.isShouldReport())
                {
                    ReportCenter reportCenter = ReportCenter.getInstance();
                    reportCenter.report("LanriNor.ParseAdvInfo", 100, ret, runtime.getCurrentAccountUin(), Integer.valueOf(VipComicConst.handlerTag).intValue(), "[动漫广告]获取广告失败." + placementJson.optString("msg"), true);
                }
                return data;
            }

            // Only the first entry of list is used; an empty list throws and is reported as a JSON
            // failure.
            JSONObject itemJson = (JSONObject)placementJson.getJSONArray("list").get(0);
            String productId = itemJson.optString("productid");
            String traceId = itemJson.optString("traceid");
            String apUrl = itemJson.optString("apurl");
            String clickUrl = itemJson.optString("rl");
            qq_ad_get.QQAdGetRsp.AdInfo.ReportInfo.TraceInfo traceInfo = new qq_ad_get.QQAdGetRsp.AdInfo.ReportInfo.TraceInfo();
            traceInfo.traceid.set(traceId);
            // This view id is only a timestamp; the viewid used for the GDT report URLs is read
            // later from apurl.
            traceInfo.view_id.set(String.valueOf(System.currentTimeMillis()));
            qq_ad_get.QQAdGetRsp.AdInfo.ReportInfo reportInfo = new qq_ad_get.QQAdGetRsp.AdInfo.ReportInfo();
            reportInfo.exposure_url.set(apUrl);
            reportInfo.click_url.set(clickUrl);
            reportInfo.trace_info.set((MessageMicro) traceInfo);
            qq_ad_get.QQAdGetRsp.AdInfo adInfo = new qq_ad_get.QQAdGetRsp.AdInfo();
            adInfo.report_info.set((MessageMicro) reportInfo);
            data = new VipComicAdHelper$AdData(adInfo);
            data.mId = itemJson.getString("cl");
            data.mApUrl = apUrl;
            data.mImgUrl = itemJson.getString("img");
            data.mUrl = clickUrl;
            data.mType = itemJson.getInt("producttype");
            data.mAdvertiserType = itemJson.optInt("type", 0);
            // A missing or 0 type marks the ad as GDT-sourced. That flag decides whether apurl is
            // required, whether report URLs are built and whether a download item is created.
            data.mIsFromGDT = (data.mAdvertiserType == 0);
            // Falls back to the current time so getTraceId never returns an empty string.
            data.mTraceId = (TextUtils.isEmpty(traceId) ? String.valueOf(System.currentTimeMillis()) : traceId);
            data.mComicId = comicId;
            data.mSectionId = sectionId;
            // apurl is required only for GDT-sourced ads because their report URLs are derived
            // from it. getString already throws on missing keys, so these checks catch values that
            // are present but empty.
            if ((TextUtils.isEmpty(data.mId)) || ((data.mIsFromGDT) && (TextUtils.isEmpty(data.mApUrl))) || (TextUtils.isEmpty(data.mUrl)) || (TextUtils.isEmpty(data.mImgUrl)))
            {
                if (QLog.isColorLevel()) {
                    QLog.d("VipComicAdHelper", QLog.CLR, "ad json data error.");
                }
                if (runtime.isShouldReport())
                {
                    ReportCenter reportCenter = ReportCenter.getInstance();
                    reportCenter.report("LanriNor.ParseAdvInfo", 100, 9001, runtime.getCurrentAccountUin(), Integer.valueOf(VipComicConst.handlerTag).intValue(), "[动漫广告]广告URL信息解析失败.", true);
                }
                return null;
            }
            if (data.mIsFromGDT)
            {
                String viewId = null;
                // getQueryParameter throws on non-hierarchical URIs, hence the isHierarchical
                // check and the catch; any failure leaves viewId null.
                Uri uri = Uri.parse(data.mApUrl);
                if (uri != null)
                    try
                    {
                        if (uri.isHierarchical())
                            viewId = uri.getQueryParameter("viewid");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                if (viewId == null)
                {
                    if (QLog.isColorLevel()) {
                        QLog.d("VipComicAdHelper", QLog.CLR, "ad viewid not found.");
                    }
                    if (runtime.isShouldReport())
                    {
                        ReportCenter reportCenter = ReportCenter.getInstance();
                        reportCenter.report("LanriNor.ParseAdvInfo", 100, 9002, runtime.getCurrentAccountUin(), Integer.valueOf(VipComicConst.handlerTag).intValue(), "[动漫广告]广告ViewId信息解析失败.", true);
                    }
                    return null;
                }
                // Both report URLs use the same viewid and differ only in acttype.
                data.mHpUrl = String.format("https://adreport.example/report.fcg?viewid=%s&acttype=%s", new Object[] { viewId, "2001" });
                data.mRpUrl = String.format("https://adreport.example/report.fcg?viewid=%s&acttype=%s", new Object[] { viewId, "2206" });
            }
            // For producttype 12 the corporate logo and name come from ext, but only for
            // GDT-sourced ads. For a non-GDT type-12 ad they stay null, and the view then leaves
            // its logo and name unset.
            if (data.mType == 12)
            {
                JSONObject extJson = itemJson.getJSONObject("ext");
                if (data.mIsFromGDT)
                {
                    String invokeUrl = itemJson.optString("customized_invoke_url");
                    // The download item carries the ext JSON, the product id and the raw trace id.
                    // It also uses the click URL as download scheme and the customized invoke URL
                    // as deep link, with auto-download on.
                    data.mGdtAppItem = GdtBaseAdItem.obtain(extJson.toString()).setProductId(productId).setTraceId(traceId).setDownloadScheme(data.mUrl).setDeepLinkUrl(invokeUrl).setAutoDownLoad(true);
                    data.mCorpLogo = extJson.optString("applogo");
                    data.mCorpName = extJson.optString("appname");
                }
            }
            else
            {
                data.mCorpLogo = itemJson.optString("corporate_logo");
                data.mCorpName = itemJson.optString("corporate_image_name");
            }
            // txt is required: getString throws when it is missing, and the catch below reports
            // that as a JSON failure.
            data.mText = itemJson.getString("txt");
            JSONObject configJson = placementJson.optJSONObject("cfg");
            if (configJson != null)
            {
                configJson = configJson.optJSONObject("playcfg");
                if (configJson != null)
                {
                    data.width = configJson.optInt("w");
                    data.height = configJson.optInt("h");
                }
            }
            configJson = placementJson.optJSONObject("prvcfg");
            if (configJson != null)
            {
                configJson = configJson.optJSONObject("decor");
                if (configJson != null)
                {
                    data.mTopDecorUrl = configJson.optString("turl");
                    data.mTopDecorHeight = configJson.optInt("th");
                    data.mTopDecorWidth = configJson.optInt("tw");
                    data.mUseTopDecor = ((UrlMatcher.isValidUrl(data.mTopDecorUrl)) && (data.mTopDecorWidth > 0) && (data.mTopDecorHeight > 0));
                }
            }
            // Preloads the ad image on a background thread before any view binds it. The decor
            // image is preloaded too, but only when it passed the mUseTopDecor check.
            DrawablePreloadTask preloadTask = new DrawablePreloadTask(data.mImgUrl, data.mUseTopDecor ? data.mTopDecorUrl : null);
            ThreadManager.post(preloadTask, 5, null, true);
            if (runtime.isShouldReport())
            {
                ReportCenter reportCenter = ReportCenter.getInstance();
                reportCenter.report("LanriNor.ParseAdvInfo", 100, 0, runtime.getCurrentAccountUin(), Integer.valueOf(VipComicConst.handlerTag).intValue(), "[动漫广告]获取广告成功.", true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (runtime.isShouldReport())
            {
                ReportCenter reportCenter = ReportCenter.getInstance();
                reportCenter.report("LanriNor.ParseAdvInfo", 100, 9003, runtime.getCurrentAccountUin(), Integer.valueOf(VipComicConst.handlerTag).intValue(), "[动漫广告]广告json解析失败.", true);
            }
        }
        return data;
    }
}
