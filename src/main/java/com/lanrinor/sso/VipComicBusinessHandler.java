/*
 * Sends the comic reader's requests to the comic backend and turns the replies into local records
 * and observer events. Each public request method builds a protobuf body, frames it behind a
 * request head and packs it into a NewIntent for VipComicServlet, then starts it on the runtime.
 * The reply comes back through handleServiceResponse, which reads the request's own extras back to
 * pick the response method and to rebuild error objects. The comic and section detail queries
 * share etagManager: an entry that is still usable is replayed locally, an older one sends its
 * etag, and a 120000 retCode replays the stored bytes. Response methods save through the
 * VipComicManager that the runtime returns as manager 8, and report through notifyObservers with
 * event ids.
 */
package com.lanrinor.sso;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.Manager.VipEtagManager;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicHistory;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.entity.ComicSectionReaded;
import com.lanrinor.entity.EtagCache;
import com.lanrinor.pb.ComicPb;
import com.lanrinor.widget.reader.VipComicAdHelper;
import com.tencent.pb.mqqcomic.MqqComicHeadPb;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicHelper;

import java.util.ArrayList;
import java.util.List;
import mqq.app.NewIntent;
import android.os.Bundle;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.ComicRecommendPageInfo;
import com.lanrinor.entity.RecommendComicInfo;
import com.lanrinor.entity.VipComicBuyReqInfo;
import com.lanrinor.entity.VipPageDanmuInfo;
import com.lanrinor.entity.VipQueryDanmuByPage;
import com.lanrinor.pb.ComicPb.BuyComicSectionReqBody;
import com.lanrinor.pb.ComicPb.ComicBuyReqInfo;
import com.lanrinor.pb.ComicPb.GetLastSessionRecommendReq;
import com.lanrinor.pb.ComicPb.GetLastSessionRecommendRsp;
import com.lanrinor.pb.ComicPb.PostDanmuReqBody;
import com.lanrinor.pb.ComicPb.PostDanmuRspBody;
import com.lanrinor.pb.ComicPb.QueryDanmuBatchReqBody;
import com.lanrinor.pb.ComicPb.QueryDanmuBatchRspBody;
import com.lanrinor.pb.ComicPb.QueryDanmuReqBody;
import com.lanrinor.pb.ComicPb.QueryDanmuRspBody;
import com.lanrinor.pb.ComicPb.QueryReadProgressReqBody;
import com.lanrinor.pb.ComicPb.QueryUserBuyInfoReqBody;
import com.lanrinor.pb.ComicPb.RecommendComic;
import com.lanrinor.pb.ComicPb.SDanmuDetail;
import com.lanrinor.pb.ComicPb.SectionReaded;
import com.lanrinor.pb.ComicPb$AdItemInfo;
import com.lanrinor.pb.ComicPb$AttenctionUpdateRsqBody;
import com.lanrinor.pb.ComicPb$CheckACDownloadComicReqBody;
import com.lanrinor.pb.ComicPb$CheckACDownloadComicRspBody;
import com.lanrinor.pb.ComicPb$ComicCheckWordsReq;
import com.lanrinor.pb.ComicPb$ComicCheckWordsRsp;
import com.lanrinor.pb.ComicPb$FeedbackAdLikeInfoReqBody;
import com.lanrinor.pb.ComicPb$GetACDownloadToggleReqBody;
import com.lanrinor.pb.ComicPb$GetACDownloadToggleRspBody;
import com.lanrinor.pb.ComicPb$GetAdvInfoReqBody;
import com.lanrinor.pb.ComicPb$GetAdvInfoRspBody;
import com.lanrinor.pb.ComicPb$GetMyCollectPicCountReq;
import com.lanrinor.pb.ComicPb$GetMyCollectPicCountRsp;
import com.lanrinor.pb.ComicPb$GetMyLevelGiftReqBody;
import com.lanrinor.pb.ComicPb$GetMyLevelGiftRspBody;
import com.lanrinor.pb.ComicPb$GetPlayerDiversionReqBody;
import com.lanrinor.pb.ComicPb$GetPlayerDiversionRspBody;
import com.lanrinor.pb.ComicPb$QueryDanmuColorReqBodyV2;
import com.lanrinor.pb.ComicPb$QueryDanmuColorRspBodyV2;
import com.lanrinor.pb.ComicPb$ReportAcEventReqBody;
import com.lanrinor.pb.ComicPb$ReportAdExposureReqBody;
import com.lanrinor.pb.ComicPb$ReportPicReadTimeReqBody;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.lanrinor.app.VipComicURLUtil;
import com.lanrinor.entity.Chapter;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.SectionPermissonByUser;
import com.lanrinor.entity.UserBuyAndAutoPayInfo;
import com.lanrinor.entity.VipBuyComicSectionResult;
import com.lanrinor.entity.VipComicBuyInfo;
import com.lanrinor.entity.VipSectionBuyStatus;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import cooperation.comic.utils.QQComicRedTouchManager;
import java.util.HashSet;
import java.util.Set;
import mqq.app.MobileQQ;
import com.lanrinor.entity.ComicInfoWrapper;
import com.lanrinor.utils.DanmuColorHelper;
import com.lanrinor.widget.reader.VipComicAdHelper$AdData;
import com.lanrinor.widget.reader.VipComicReaderDiverter;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.gdtad.net.GdtNetUtil;
import com.tencent.gdtad.qqproxy.GdtLocationUtil;
import com.tencent.gdtad.util.GdtDeviceUtil;
import android.content.Intent;
import com.lanrinor.entity.ComicConfig;
import com.lanrinor.entity.VipComicUpdateReadProgressFail;
import com.lanrinor.utils.VipComicReadTimeRptHelper;
import com.tencent.mobileqq.utils.httputils.PkgTools;
import com.tencent.open.agent.report.ReportCenter;
import com.tencent.pb.getpreload.PreloadInfoCheckUpdate;
import com.tencent.qphone.base.remote.FromServiceMsg;
import android.os.Build;
import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.emosm.vipcomic.VipComicMqqHandler;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.qphone.base.util.MD5;
import java.util.Iterator;

/**
 * Each query builds a NewIntent for VipComicServlet with cmd "ComicProtoConvSvr.tunnel" and a
 * subcmd. The intent carries extras that echo the arguments, plus the encoded head and body under
 * "data", and is then started on the runtime. Input that fails validation, or encoding that fails,
 * returns silently.
 * <p>
 * Each request builds a protobuf body, wraps it with a head from createReqHead under the tunnel
 * command, and hands it to VipComicServlet. The response handlers below report results through
 * notifyObservers. The "subcmd" extra always matches the name given to createReqHead.
 * "requestTime" uses elapsedRealtime, so it is unaffected by wall-clock changes.
 * <p>
 * Turns comic protobuf responses into entities and reports them through notifyObservers with
 * numeric result ids. Results with code 0 are also saved through VipComicManager. This class also
 * builds and sends the collect or clear-collection request.
 * <p>
 * Turns comic service responses into local records and observer notifications. Each request type
 * has its own success and failure event codes, and a non-zero responseCode always goes to the
 * failure code.
 * <p>
 * Request methods wrap a protobuf body in a ComicProtoConvSvr.tunnel intent. The subcmd extra
 * matches the name given to createReqHead. Response methods take the transport result, where 0
 * means the call went through, then parse the body and notify observers with a pair of type codes,
 * the lower one for success. A body that fails to parse is reported like a transport failure
 * unless noted otherwise.
 * <p>
 * Routes SSO responses for two service commands. "ComicProtoConvSvr.tunnel" carries many
 * operations, told apart by the "subcmd" extra of the request intent. Each tunnel reply is either
 * a transport failure, answered from the request extras and the fail code, or a framed reply whose
 * head retCode decides the outcome. "MqqControlSvr.GetFirstShow" carries a bare protobuf. Each
 * branch reports to ReportCenter when runtime.isShouldReport() allows it. Failed calls are also
 * passed to doSsoFailReport.
 */
public class VipComicBusinessHandler extends VipBusinessHandler {

    /**
     * Captured once in the constructor. buildCacheKeySuffix reads it so that the section-detail
     * cache key depends on the screen's two side lengths.
     */
    protected DisplayMetrics displayMetrics;

    /**
     * This is used without a null check whenever a code-0 comic or section detail is saved and a
     * non-null EtagCache was passed in.
     * Read and refreshed only by the QueryComicDetail and QuerySectionDetail branches, keyed by
     * joinMd5 of the request fields.
     */
    VipEtagManager etagManager;

    /**
     * Both fields come from the runtime, so the runtime must already have its app and manager 9
     * available when the handler is built.
     */
    public VipComicBusinessHandler(VipComicPluginRuntime runtime) {
        super(runtime);

        // Only the width and height of these metrics are used later, and only by
        // buildCacheKeySuffix.
        displayMetrics = runtime.getApp().getResources().getDisplayMetrics();

        // Manager id 9 is cast to VipEtagManager. queryComicDetail, querySectionDetail and the
        // detail reply branches all call it.
        etagManager = (VipEtagManager) runtime.getManager(9);
    }

    /**
     * Asks for the basic info of one section. handleComicSectionInfo answers with event 49 or 50.
     * Both ids are required: an empty one returns before any intent is built, so no event follows.
     */
    public void querySectionInfo(String comicId, String sectionId) {
        logInfo("querySimpleComicDetail , comicId = " + comicId
                + " , sectionId = " + sectionId);
        if (TextUtils.isEmpty(comicId) || TextUtils.isEmpty(sectionId)) {
            return;
        }
        // The extras put on this intent come back in handleServiceResponse as the request bundle,
        // so the subcmd here decides which response method runs.
        NewIntent intent = new NewIntent(runtime.getApp(),
                VipComicServlet.class);
        intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
        intent.putExtra("subcmd", "QueryComicSectionInfo");
        intent.putExtra("comicID", comicId);
        intent.putExtra("sectionID", sectionId);
        intent.putExtra("requestTime", SystemClock.elapsedRealtime());

        // Passing a null uin gives the same head as createReqHead, stamped with the current server
        // time.
        MqqComicHeadPb.ComicReqHead head = createReqHeadForUin(
                "QueryComicSectionInfo", null);
        ComicPb.QueryComicSectionInfoReqBody body = new ComicPb.QueryComicSectionInfoReqBody();
        body.comicId.set(comicId);
        body.sectionId.set(sectionId);
        // The ad strategy is asked for only until VipComicAdHelper reports one loaded.
        // handleComicSectionInfo and handleComicDetail pass any strategy found in a reply to
        // updateAdStrategy.
        if (!VipComicAdHelper.isStrategyLoaded() ) {
            body.requestAdStrategy.set(true);
        }
        // encodeRequest hands head and body to VipComicMqqHandler.packComicRequest. A null or
        // empty result ends the call with a log line and no observer event.
        byte[] data = encodeRequest(head, body);
        if (null == data || data.length == 0) {
            logInfo("queryComicDetail error, data is null or empty. comicId = "
                    + comicId + " , sectionId = " + sectionId);
            return;
        }
        intent.putExtra("data", data);
        runtime.startServlet(intent);
    }

    /**
     * Requests one page range of a comic's detail. The arguments must be a non-empty id with
     * page_type >= 0 and 0 <= start <= end; for example start 5 with end 3 returns at once. Unless
     * isClearCache is set, the etag cache is consulted first. A usable entry is replayed and
     * nothing is sent, and an older entry sends its etag in the head.
     */
    public void queryComicDetail(String comicId, int page_type, int start,
            int end, int detailMode, boolean isClearCache) {
        logInfo("queryComicDetail , comicId = " + comicId + " , page_type = "
                + page_type + " , start = " + start + " , end = " + end);
        if (TextUtils.isEmpty(comicId) || page_type < 0 || start < 0 || end < 0 || start > end) {
            return;
        }

        // Stays null unless a cache entry that allows a request exists. A null etag gives the same
        // head as a request with no cache at all.
        String etag = null;
        if (!isClearCache) {
            // check etagcache
            String cacheKey = joinMd5(new String[] { comicId, String.valueOf(page_type),
                    String.valueOf(start), String.valueOf(end), String.valueOf(detailMode),
                    "QueryComicDetail" });
            // The key is the MD5 of the six strings joined with no separator, in the same order
            // handleServiceResponse uses with the echoed extras. For example, comic "a", type 1,
            // range 0 to 10 and mode 0 hash the text "a10100QueryComicDetail".
            EtagCache cache = etagManager.findEtagCacheById(cacheKey);
            // An entry whose file check fails is ignored, and the request goes out without an
            // etag.
            if (cache != null && etagManager.checkEtagFile(cache)) {
                // When isCanRequest is false the entry is served locally. If reading its bytes
                // returns null, control falls through to a full request with etag still null.
                if (!etagManager.isCanRequest(cache)) {
                    byte[] cachedData = etagManager.readEtagCache(cache);
                    if (cachedData != null) {
                        // The cached reply is given to handleComicDetail through this error
                        // object. Its fields carry the request arguments, code holding start. The
                        // same constant is used both in resultCode and as the second argument.
                        ComicDetailError error = new ComicDetailError();
                        error.comicId = comicId;
                        error.code = start;
                        error.end = end;
                        error.pageType = page_type;
                        error.detailMode = detailMode;
                        // 0x2E630 is 190000 in decimal, one of the two non-zero codes
                        // handleComicDetail accepts. Saving needs code 0, so a replay never
                        // rewrites the store, and a replayed body that fails to parse makes
                        // handleComicDetail re-query with isClearCache true.
                        error.resultCode = 0x2E630;
                        // The replay runs on the calling thread, so any observer event it sends
                        // arrives before queryComicDetail returns.
                        handleComicDetail(error, cachedData, 0x2E630, null);
                        return;
                    }
                } else {
                    // isCanRequest is true, so the request is sent and carries this entry's etag.
                    etag = cache.etag;
                }
            }
        }
        NewIntent intent = new NewIntent(runtime.getApp(),
                VipComicServlet.class);
        intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
        // handleServiceResponse reads comicID, start, end, pageType and detailMode back from these
        // extras to rebuild the cache key and the ComicDetailError. The key names must stay in
        // step with that code.
        intent.putExtra("subcmd", "QueryComicDetail");
        intent.putExtra("comicID", comicId);
        intent.putExtra("start", start);
        intent.putExtra("detailMode", detailMode);
        intent.putExtra("end", end);
        intent.putExtra("pageType", page_type);
        intent.putExtra("requestTime", SystemClock.elapsedRealtime());

        // The head carries the etag from the cache check, or null.
        MqqComicHeadPb.ComicReqHead head = createReqHeadForUin("QueryComicDetail", etag);

        ComicPb.SectionPageInfo pageInfo = new ComicPb.SectionPageInfo();
        pageInfo.page_type.set(page_type);
        pageInfo.start.set(start);
        pageInfo.end.set(end);

        // The body repeats the range inside a SectionPageInfo. handleComicDetail reads page_type,
        // start and end back from the reply's pageInfo, not from the request.
        ComicPb.QueryComicDetailReqBody body = new ComicPb.QueryComicDetailReqBody();
        body.comicId.set(comicId);
        body.detailMode.set(detailMode);
        body.pageInfo.set(pageInfo);
        if (!VipComicAdHelper.isStrategyLoaded()) {
            body.requestAdStrategy.set(true);
        }
        // The has-flags of pageInfo and of the body are set after every field is filled.
        body.pageInfo.setHasFlag(true);
        body.setHasFlag(true);

        // A failed encode drops the request with a log line, and no observer event is sent for it.
        byte[] data = encodeRequest(head, body);
        if (null == data || data.length == 0) {
            logInfo("queryComicDetail error,data = " + data + "comicId = " + comicId
                    + " , page_type = " + page_type + " , start = " + start
                    + " , end = " + end);
            return;
        }
        intent.putExtra("data", data);
        runtime.startServlet(intent);
    }

    /**
     * Requests the picture list of one section, with the same cache flow as queryComicDetail. The
     * key also holds the screen size from buildCacheKeySuffix, so entries differ between screen
     * sizes but not between orientations.
     */
    public void querySectionDetail(String comicId, String sectionId, boolean isClearCache) {
        logInfo("querySectionDetail , comicId = " + comicId
                + " , sectionId = " + sectionId);
        if (TextUtils.isEmpty(comicId) || TextUtils.isEmpty(sectionId)) {
            return;
        }

        // Filled only from a cache entry that allows a request. It then travels in the head.
        String etag = null;
        if (!isClearCache) {
            // check etagcache
            String cacheKey = joinMd5(new String[] { comicId, sectionId,
                    buildCacheKeySuffix(), "QuerySectionDetail" });
            // Example key: comic "c", section "s" on a 1080 by 1920 screen hash the text
            // "cs1080*1920QuerySectionDetail".
            EtagCache cache = etagManager.findEtagCacheById(cacheKey);
            if (cache != null && etagManager.checkEtagFile(cache)) {
                // A usable entry is replayed through handleSectionDetail. If its bytes cannot be
                // read, a full request without an etag follows.
                if (!etagManager.isCanRequest(cache)) {
                    byte[] cachedData = etagManager.readEtagCache(cache);
                    if (cachedData != null) {
                        SectionDetailError error = new SectionDetailError();
                        error.comicId = comicId;
                        error.sectionId = sectionId;
                        // For sections the code field carries 0x2E630, which is 190000.
                        // handleSectionDetail accepts it but writes to the store only for code 0.
                        error.code = 0x2E630;
                        handleSectionDetail(error, cachedData, 0x2E630, null);
                        return;
                    }
                } else {
                    etag = cache.etag;
                }
            }
        }

        NewIntent intent = new NewIntent(runtime.getApp(),
                VipComicServlet.class);
        intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
        intent.putExtra("subcmd", "QuerySectionDetail");
        // comicID and sectionID are read back to rebuild the cache key and the SectionDetailError
        // in handleServiceResponse.
        intent.putExtra("comicID", comicId);
        intent.putExtra("sectionID", sectionId);
        intent.putExtra("requestTime", SystemClock.elapsedRealtime());

        MqqComicHeadPb.ComicReqHead head = createReqHeadForUin("QuerySectionDetail", etag);
        ComicPb.QuerySectionDetailReqBody body = new ComicPb.QuerySectionDetailReqBody();
        body.comicId.set(comicId);
        body.sectionId.set(sectionId);

        byte[] data = encodeRequest(head, body);
        if (null == data || data.length == 0) {
            logInfo("querySectionDetail error , data = " + data + " , comicId = "
                    + comicId + " , sectionId = " + sectionId);
            return;
        }
        intent.putExtra("data", data);

        runtime.startServlet(intent);
    }

    /**
     * Same as the six-argument form with extraCode 0. responseQueryCollectComic echoes the value
     * back in WebQueryComicCollect.extraCode.
     */
    public void queryCollectComic(int start, int end, boolean clear,
            String[] comicIds, String callback) {
        queryCollectComic(start, end, clear, comicIds, callback, 0);
    }

    /**
     * Sends the local collection state and asks for collections back. When start and end are both
     * 3, only the given comicIds are looked up, and responseQueryCollectComic answers with event
     * 19 or 20. Any other range sends every stored collection and is answered with 15 or 16.
     * Nothing is validated, so a null comicIds in lookup mode sends a body with no entries.
     */
    public void queryCollectComic(int start, int end, boolean clear,
            String[] comicIds, String callback, int extraCode) {
        NewIntent intent = new NewIntent(runtime.getApp(),
                VipComicServlet.class);
        intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
        intent.putExtra("subcmd", "QueryCollectComic");
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        // isClear, callback, comicIds and comicExtraCode are not used in the body.
        // responseQueryCollectComic reads them back from these extras.
        intent.putExtra("isClear", clear);
        intent.putExtra("callback", callback);
        intent.putExtra("comicIds", comicIds);
        intent.putExtra("comicExtraCode", extraCode);
        intent.putExtra("requestTime", SystemClock.elapsedRealtime());

        MqqComicHeadPb.ComicReqHead head = createReqHead("QueryCollectComic");

        ComicPb.CollectHistoryReqBody body = new ComicPb.CollectHistoryReqBody();
        body.start.set(start);
        body.end.set(end);

        // MODE_PRIVATE combined with MODE_MULTI_PROCESS is the value 4 that the other preference
        // reads in this class pass as a literal.
        SharedPreferences sp = runtime.getApplication().getSharedPreferences(
                VipComicConst.getAccountFileName(),
                Context.MODE_PRIVATE
                        | Context.MODE_MULTI_PROCESS);
        if (null != sp) {
            // collectComic writes this time when the user clears all collections. A positive value
            // is sent to the server and echoed so that responseQueryCollectComic can reset it to 0
            // after a code-0 reply.
            long clearTs = sp.getLong("clear_collect_comic_time",
                    0L);
            // 0 means no clear is pending, and then clearTs is not set at all.
            if (clearTs > 0) {
                body.clearTs.set(clearTs);
                intent.putExtra("clear_collect_comic_time",
                        clearTs);
            }
        } else {
            body.clearTs.set(0L);
        }

        // Without this store the body carries no per-comic entries, but the request is still sent.
        VipComicManager manager = (VipComicManager) this.runtime
                .getManager(8);
        if (manager != null) {
            List<ComicPb.CollectComicReqBody> _collects = new ArrayList<ComicPb.CollectComicReqBody>();
            // responseQueryCollectComic tests the same start == end == 3 pair to pick the lookup
            // reply path.
            if ((3 == start) && (3 == end)) {
                // only the given comics are queried
                if ((null != comicIds) && (0 < comicIds.length)) {
                    // The lookup loads by runtime.getAccount(). The sync branch below loads by
                    // getCurrentAccountUin().
                    List<ComicCollection> collects = manager.loadCollectionsByIds(
                            runtime.getAccount(), comicIds);
                    // One request entry per given id, in the caller's order. An id with no stored
                    // collection sends only its comicId, with opt and the timestamps unset.
                    for (String comicId : comicIds) {
                        boolean added = false;
                        ComicPb.CollectComicReqBody req = new ComicPb.CollectComicReqBody();
                        if (null != collects && 0 < collects.size()) {
                            for (ComicCollection temp : collects) {
                                // Ids are matched with exact equals. The break keeps only the
                                // first stored collection that matches each id.
                                if (comicId.equals(temp.comicId)) {
                                    req.comicId.set(temp.comicId);
                                    req.opt.set(temp.opt);
                                    // optTs carries collectTs and openTs carries maxTs. The
                                    // response handlers keep maxTs as the largest of the stored,
                                    // read and collect times.
                                    req.optTs.set(temp.collectTs);
                                    req.openTs.set(temp.maxTs);
                                    req.type.set(temp.type);
                                    req.land_page.set(VipComicHelper.landPageId);
                                    req.detailpage_from.set(VipComicHelper.detailPageFrom);
                                    req.mod.set(VipComicHelper.from);
                                    // objOwnerId is added only when non-empty. The other
                                    // VipComicHelper values are set whatever they hold.
                                    if(!TextUtils.isEmpty(VipComicHelper.objOwnerId)){
                                        req.obj_ownerid.set(VipComicHelper.objOwnerId);
                                    }

                                    // This check only logs. The entry is sent either way, and mod
                                    // then carries whatever from holds, including an empty value.
                                    if(!TextUtils.isEmpty(VipComicHelper.from) && !"NULL".equalsIgnoreCase(VipComicHelper.from)){
                                        if(QLog.isColorLevel()){
                                            QLog.d("VipComicBusinessHandler",QLog.CLR,"[QueryCollectComic 1] from is " + VipComicHelper.from);
                                        }
                                    }else{
                                        QLog.e("VipComicBusinessHandler",QLog.USR,"[QueryCollectComic 1] from is null, landPageId=" + VipComicHelper.landPageId + ",detailPageFrom=" + VipComicHelper.detailPageFrom);
                                    }

                                    // Every entry carries the same global read parameters, taken
                                    // when the request is built.
                                    req.readParams.set(VipComicHelper.readParam.toReadParams());

                                    added = true;
                                    break;
                                }
                            }
                        }
                        // An id that matched nothing still goes to the server, as a bare comicId.
                        if (!added) {
                            req.comicId.set(comicId);
                        }
                        _collects.add(req);
                    }
                    body.reqs.set(_collects);
                }
            } else {
                // Sync mode sends every stored collection for the current account, whatever its
                // opt. This includes the opt 2 entries that collectComic marks when clearing.
                List<ComicCollection> collections = manager
                        .loadCollections(runtime.getCurrentAccountUin());
                logInfo("QueryCollectComic, collectionsList = "
                        + collections);
                if (collections != null && collections.size() > 0) {
                    for (ComicCollection c : collections) {
                        ComicPb.CollectComicReqBody req = new ComicPb.CollectComicReqBody();
                        req.comicId.set(c.comicId);
                        req.opt.set(c.opt);
                        req.optTs.set(c.collectTs);
                        req.openTs.set(c.maxTs);
                        req.land_page.set(VipComicHelper.landPageId);
                        req.detailpage_from.set(VipComicHelper.detailPageFrom);
                        req.mod.set(VipComicHelper.from);
                        req.readParams.set(VipComicHelper.readParam.toReadParams());

                        if(!TextUtils.isEmpty(VipComicHelper.objOwnerId)){
                            req.obj_ownerid.set(VipComicHelper.objOwnerId);
                        }
                        _collects.add(req);
                    }
                    // Logged once for the whole batch here, not once per entry as in the lookup
                    // branch.
                    if(!TextUtils.isEmpty(VipComicHelper.from) && !"NULL".equalsIgnoreCase(VipComicHelper.from)){
                        if(QLog.isColorLevel()){
                            QLog.d("VipComicBusinessHandler",QLog.CLR,"[QueryCollectComic 2] from is " + VipComicHelper.from);
                        }
                    }else{
                        QLog.e("VipComicBusinessHandler",QLog.USR,"[QueryCollectComic 2] from is null, landPageId=" + VipComicHelper.landPageId + ",detailPageFrom=" + VipComicHelper.detailPageFrom);
                    }
                    // reqs is left unset when nothing is stored.
                    body.reqs.set(_collects);
                }
                // needUpdateTs is asked for only in sync mode, even when nothing is stored.
                // responseQueryCollectComic turns any returned updateTs into
                // runtime.mCollectionUpdateInterval.
                body.needUpdateTs.set(true);
            }
        }

        byte[] data = encodeRequest(head, body);
        if (null == data || data.length == 0) {
            logInfo("QueryCollectComic error , data = " + data);
            return;
        }
        intent.putExtra("data", data);
        runtime.startServlet(intent);
    }

    /**
     * Syncs the local reading history with the server and asks for a range back.
     * responseQueryRecentRead answers with event 23 or 24. end is capped at 300 before it is sent
     * or echoed, so 500 becomes 300; start is not checked. clear is echoed as isClear and decides
     * how the reply is saved.
     */
    public void queryRecentReadComic(int start, int end, boolean clear) {
        if (end > 300) {
            end = 300;
        }
        NewIntent intent = new NewIntent(runtime.getApp(),
                VipComicServlet.class);
        intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
        // The subcmd must stay QueryRecentReadComic. handleServiceResponse routes RecentReadComic
        // to a different handler.
        intent.putExtra("subcmd", "QueryRecentReadComic");
        intent.putExtra("isClear", clear);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("requestTime", SystemClock.elapsedRealtime());

        MqqComicHeadPb.ComicReqHead head = createReqHead("QueryRecentReadComic");
        ComicPb.QueryRecentReadComicReqBody body = new ComicPb.QueryRecentReadComicReqBody();
        body.start.set(start);
        body.end.set(end);

        SharedPreferences sp = runtime.getApplication().getSharedPreferences(
                VipComicConst.getAccountFileName(),
                Context.MODE_PRIVATE
                        | Context.MODE_MULTI_PROCESS);
        if (null != sp) {
            // deleteHistories writes this time when every history is cleared. It is sent and
            // echoed until a reply with a list resets it to 0.
            long clearTs = sp.getLong("clear_history_comic_time",
                    0L);
            if (clearTs > 0) {
                body.clearTs.set(clearTs);
                intent.putExtra("clear_history_comic_time",
                        clearTs);
            }
        } else {
            body.clearTs.set(0L);
        }

        VipComicManager manager = (VipComicManager) this.runtime
                .getManager(8);
        if (manager != null) {
            List<ComicPb.RecentReadComicReqBody> _recent = new ArrayList<ComicPb.RecentReadComicReqBody>();
            // Every stored history is sent with its opt and with maxTs as optTs. This is how the
            // opt 2 marks from deleteHistories reach the server.
            List<ComicHistory> histories = manager
                    .loadHistories(runtime.getCurrentAccountUin());
            if (histories != null && histories.size() > 0) {
                for (ComicHistory history : histories) {
                    ComicPb.RecentReadComicReqBody req = new ComicPb.RecentReadComicReqBody();
                    req.comicId.set(history.comicId);
                    req.type.set(history.type);
                    req.opt.set(history.opt);
                    req.optTs.set(history.maxTs);
                    _recent.add(req);
                }
                body.reqs.set(_recent);
            }
        }

        byte[] data = encodeRequest(head, body);
        if (null == data || data.length == 0) {
            logInfo("QueryReadComic error , data = " + data);
            return;
        }
        intent.putExtra("data", data);
        runtime.startServlet(intent);
    }

    /**
     * Stores one reading position on the server. Nothing is validated. Every field is repeated in
     * the extras so that handleServiceResponse can keep a VipComicUpdateReadProgressFail when the
     * send fails, and delete such a record for the same uin, comic and section when a later reply
     * has code 0.
     */
    public void saveReadProgress(String comicId, String sectionId, String picId,
            int offsetY, long readTs,int type, boolean syncHistory) {

        NewIntent intent = new NewIntent(runtime.getApp(),
                VipComicServlet.class);
        intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
        intent.putExtra("subcmd", "SaveReadProgress");
        intent.putExtra("comicID", comicId);
        intent.putExtra("comicSectionID", sectionId);
        intent.putExtra("comicPageID", picId);
        intent.putExtra("comicPageOffset", offsetY);
        intent.putExtra("requestTime", SystemClock.elapsedRealtime());
        // The account at send time. The fail record and the success lookup use this uin, not the
        // account that is current when the reply arrives.
        intent.putExtra("uin", runtime.getAccount());
        intent.putExtra("readTs", readTs);
        intent.putExtra("type", type);
        // When true, any reply whose head parses, whatever its retCode, is followed by
        // queryRecentReadComic(0, 1, true). A transport failure skips it.
        intent.putExtra("need_sync_history", syncHistory);

        // The head is stamped with readTs instead of the server time that createReqHead uses.
        MqqComicHeadPb.ComicReqHead head = createHead("SaveReadProgress", readTs, null);
        ComicPb.SaveReadProgressReqBody body = new ComicPb.SaveReadProgressReqBody();
        body.comicId.set(comicId);
        body.sectionId.set(sectionId);
        body.picId.set(picId);
        body.offset_y.set(offsetY);
        body.type.set(type);
        // Land page, detail-page source and mod are taken from the global VipComicHelper state at
        // the moment of the call.
        body.land_page.set(VipComicHelper.landPageId);
        body.detailpage_from.set(VipComicHelper.detailPageFrom);
        body.mod.set(VipComicHelper.from);
        body.readParams.set(VipComicHelper.readParam.toReadParams());

        if(!TextUtils.isEmpty(VipComicHelper.objOwnerId)){
            body.obj_ownerid.set(VipComicHelper.objOwnerId);
        }

        // This check only logs. The body keeps whatever value from holds.
        if(!TextUtils.isEmpty(VipComicHelper.from) && !"NULL".equalsIgnoreCase(VipComicHelper.from)){
            if(QLog.isColorLevel()){
                QLog.d("VipComicBusinessHandler",QLog.CLR,"[SaveReadProgress] from is " + VipComicHelper.from);
            }
        }else{
            QLog.e("VipComicBusinessHandler",QLog.USR,"[SaveReadProgress] from is null, landPageId=" + VipComicHelper.landPageId + ",detailPageFrom=" + VipComicHelper.detailPageFrom);
        }

        byte[] data = encodeRequest(head, body);
        if (null == data || data.length == 0) {
        	logInfo("saveReadProgress error,data = " + data + "comicId = " + comicId + ", "
                    + "sectionId = " + sectionId + ", picId = " + picId + ", offset_y = " + offsetY +", type=" + type);
        	return;
        }
        intent.putExtra("data", data);

        runtime.startServlet(intent);
    }

    /**
     * Asks for the server's read progress on one comic while it uploads the local sections not yet
     * synced. responseQueryReadProgress merges the two with isClear false and sends event 7 or 8.
     * comicId is not checked.
     */
    public void queryReadProgress(String comicId, String callback, int extraCode) {
        NewIntent intent = new NewIntent(runtime.getApp(),
                VipComicServlet.class);
        intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
        intent.putExtra("subcmd", "QueryReadProgress");
        intent.putExtra("comicID", comicId);
        intent.putExtra("callback", callback);
        intent.putExtra("comicExtraCode", extraCode);
        intent.putExtra("requestTime", SystemClock.elapsedRealtime());

        MqqComicHeadPb.ComicReqHead head = createReqHead("QueryReadProgress");
        ComicPb.QueryReadProgressReqBody body = new ComicPb.QueryReadProgressReqBody();
        body.comicId.set(comicId);

        VipComicManager manager = (VipComicManager) runtime
                .getManager(8);

        if (manager != null) {
            ComicReadProgress progress = manager.loadComicReadProgress(
                    runtime.getCurrentAccountUin(), comicId);

            // Nothing is uploaded when the stored progress is already marked isSaveServer, even if
            // some of its sections still have mSyncFlag false.
            if (progress != null && progress.sectionReadedList != null) {
                if (!progress.isSaveServer) {
                    for (int i = 0; i < progress.sectionReadedList.size(); ++i) {
                        ComicSectionReaded sectionReadedTmp = progress.sectionReadedList
                                .get(i);
                        // only sections not yet synced are sent
                        if(!sectionReadedTmp.mSyncFlag ) {
                            // The fields map one to one. sectionSeq comes from the local
                            // mSectionIndex.
                            ComicPb.SectionReaded pbSectionReaded = new ComicPb.SectionReaded();
                            pbSectionReaded.sectionId.set(sectionReadedTmp.sectionId);
                            pbSectionReaded.picId.set(sectionReadedTmp.picId);
                            pbSectionReaded.offset_y.set(sectionReadedTmp.offsetY);
                            pbSectionReaded.readTs.set(sectionReadedTmp.readTs);
                            pbSectionReaded.sectionSeq.set(sectionReadedTmp.mSectionIndex);
                            body.sectionReaded.add(pbSectionReaded);
                        }
                    }
                }
            }
        }

        byte[] data = encodeRequest(head, body);
        if (null == data || data.length == 0) {
            logInfo("queryReadProgress error , data = null, comicId = "
                    + comicId);
            return;
        }
        intent.putExtra("data", data);

        runtime.startServlet(intent);
    }


  /**
   * Asks for the newest read progress across all comics, under subcmd GetLastReadInfo. The reply
   * is merged with isClear true and answered with event 21 or 22. The newest local progress, if
   * any, supplies the comicId and its unsynced sections.
   */
  public void queryReadProgress(String callback, int extraCode)
  {
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "GetLastReadInfo");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    MqqComicHeadPb.ComicReqHead head = createReqHead("GetLastReadInfo");
    QueryReadProgressReqBody body = new QueryReadProgressReqBody();
    // An empty comicId is the default, so the body and the comicID extra are both set even when no
    // local progress exists.
    body.comicId.set("");
    intent.putExtra("comicID", "");
    VipComicManager manager = (VipComicManager)this.runtime.getManager(8);
    if (manager != null)
    {
      ComicReadProgress progress = manager.loadLatestReadProgress(this.runtime.getCurrentAccountUin());
      if (progress != null)
      {
        body.comicId.set(progress.comicId);
        intent.putExtra("comicID", progress.comicId);
        // only sections not yet synced to the server are reported
        if ((progress.sectionReadedList != null) && (!progress.isSaveServer)) {
          for (int i = 0; i < progress.sectionReadedList.size(); i++)
          {
            ComicSectionReaded readed = progress.sectionReadedList.get(i);
            if (!readed.mSyncFlag)
            {
              SectionReaded sectionReaded = new SectionReaded();
              sectionReaded.sectionId.set(readed.sectionId);
              sectionReaded.picId.set(readed.picId);
              sectionReaded.offset_y.set(readed.offsetY);
              sectionReaded.readTs.set(readed.readTs);
              sectionReaded.sectionSeq.set(readed.mSectionIndex);
              body.sectionReaded.add(sectionReaded);
            }
          }
        }
      }
    }
    byte[] data = encodeRequest(head, body);
    if ((data == null) || (data.length == 0))
    {
      logInfo("queryReadProgress error , data = " + data);
      return;
    }
    intent.putExtra("data", data);
    // callback and comicExtraCode are added only after encoding succeeds.
    // responseQueryReadProgress reads them back, and a missing comicExtraCode becomes -1 there.
    intent.putExtra("callback", callback);
    intent.putExtra("comicExtraCode", extraCode);
    this.runtime.startServlet(intent);
  }
  
  /**
   * Asks which sections of the given comics the user has bought. handleQueryUserBuyInfo answers
   * with event 27 or 28. reqInfoList must not be null, since its size is read. When every entry
   * has an empty comicId nothing is sent and only a log line follows.
   */
  public void queryUserBuyInfo(ArrayList<VipComicBuyReqInfo> reqInfoList, Bundle extras)
  {
    logInfo("vipComicBuyReqInfoList = " + reqInfoList);
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "QueryUserBuyInfo");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    // The original list travels in the intent, so a failure can hand it back in
    // QueryUserBuyInfoError.buyReqList.
    intent.putParcelableArrayListExtra("vipComicBuyReqInfo", reqInfoList);
    if (extras != null) {
      // Caller extras are merged after the fixed keys. Callers must avoid keys such as cmd, subcmd
      // or requestTime, which would replace the values set above; data is set later and keeps its
      // value.
      intent.putExtras(extras);
    }
    MqqComicHeadPb.ComicReqHead head = createReqHead("QueryUserBuyInfo");
    // Sized for the whole input, although entries with an empty id are dropped.
    ArrayList<ComicBuyReqInfo> buyReqInfoList = new ArrayList<ComicBuyReqInfo>(reqInfoList.size());
    for (VipComicBuyReqInfo info : reqInfoList)
    {
      // Entries with an empty comicId are dropped. A null or empty sectionIds leaves that field
      // unset.
      if (!TextUtils.isEmpty(info.comicId))
      {
        ComicBuyReqInfo buyReqInfo = new ComicBuyReqInfo();
        buyReqInfo.comicId.set(info.comicId);
        if ((info.sectionIds != null) && (info.sectionIds.size() > 0)) {
          buyReqInfo.sectionIdList.set(info.sectionIds);
        }
        buyReqInfoList.add(buyReqInfo);
      }
    }
    // Encoding and sending happen only when at least one valid entry remains.
    if (buyReqInfoList.size() > 0)
    {
      QueryUserBuyInfoReqBody body = new QueryUserBuyInfoReqBody();
      body.comicInfoList.set(buyReqInfoList);
      body.setHasFlag(true);
      byte[] data = encodeRequest(head, body);
      if ((data == null) || (data.length == 0))
      {
        logInfo("queryUserBuyInfo error , data = " + data + " , vipComicBuyReqInfoList = " + reqInfoList);
        return;
      }
      intent.putExtra("data", data);
      this.runtime.startServlet(intent);
      return;
    }
    logInfo("queryUserBuyInfo error , comicBuyReqInfoList.size() = " + buyReqInfoList.size());
  }
  
  /**
   * Buys sections of a comic. handleBuyComicSection answers with event 29 or 30. Checks report at
   * once on event 30 with a BuyComicSectionError: code -1 for an empty comicId or an isAutoBuy
   * other than 1 or 2, and -1030 when no network is available. A null sectionIdList is allowed and
   * leaves that field unset.
   */
  public void buyComicSection(String comicId, ArrayList<String> sectionIdList, int isAutoBuy)
  {
    logInfo("comicId = " + comicId + " , isAutoBuy = " + isAutoBuy + " sectionIdList = " + sectionIdList);
    // Built before the checks so both early exits report the caller's arguments to observers.
    BuyComicSectionError error = new BuyComicSectionError();
    error.comicId = comicId;
    error.isAutoBuy = isAutoBuy;
    error.sectionIdList = sectionIdList;
    if ((TextUtils.isEmpty(comicId)) || ((isAutoBuy != 1) && (isAutoBuy != 2)))
    {
      error.code = -1;
      notifyObservers(30, true, error);
      return;
    }
    // The network check comes after argument checks, so a bad argument reports -1 even when
    // offline.
    if (!NetworkUtil.isNetworkAvailable(this.runtime.getApplication()))
    {
      error.code = -1030;
      notifyObservers(30, true, error);
      return;
    }
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "BuyComicSection");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    // handleServiceResponse rebuilds the BuyComicSectionError from comicID, isAutoBuy and
    // sectionIdList on both reply paths.
    intent.putExtra("comicID", comicId);
    intent.putExtra("isAutoBuy", isAutoBuy);
    intent.putStringArrayListExtra("sectionIdList", sectionIdList);
    MqqComicHeadPb.ComicReqHead head = createReqHead("BuyComicSection");
    BuyComicSectionReqBody body = new BuyComicSectionReqBody();
    body.comicId.set(comicId);
    body.isAutoBuy.set(isAutoBuy);
    if (sectionIdList != null) {
      body.sectionIdList.set(sectionIdList);
    }
    body.land_page.set(VipComicHelper.landPageId);
    body.detailpage_from.set(VipComicHelper.detailPageFrom);
    body.mod.set(VipComicHelper.from);
    if (!TextUtils.isEmpty(VipComicHelper.objOwnerId)) {
      body.obj_ownerid.set(VipComicHelper.objOwnerId);
    }
    // This check only logs. mod is set above whatever from holds.
    if ((TextUtils.isEmpty(VipComicHelper.from)) || ("NULL".equalsIgnoreCase(VipComicHelper.from)))
    {
      QLog.e("VipComicBusinessHandler", QLog.USR, "[BuyComicSection] from is null, landPageId=" + VipComicHelper.landPageId + ",detailPageFrom=" + VipComicHelper.detailPageFrom);
    }
    else if (QLog.isColorLevel())
    {
      QLog.d("VipComicBusinessHandler", QLog.CLR, "[BuyComicSection] from is " + VipComicHelper.from);
    }
    body.readParams.set(VipComicHelper.readParam.toReadParams());
    body.setHasFlag(true);
    byte[] data = encodeRequest(head, body);
    if ((data == null) || (data.length == 0))
    {
      logInfo("buyComicSection error , data = " + data + " , comicId = " + comicId + " , isAutoBuy = " + isAutoBuy + " sectionIdList = " + sectionIdList);
      return;
    }
    intent.putExtra("data", data);
    this.runtime.startServlet(intent);
  }
  
  /**
   * Fetches danmu for several pages in one call. handleQueryDanmuBatchRsp answers with event 33 or
   * 34. A null or empty list returns with a log line and no event. Null string fields of each page
   * are sent as empty strings.
   */
  public void queryDanmuBatch(ArrayList<VipQueryDanmuByPage> pageList)
  {
    if ((pageList == null) || (pageList.size() < 1))
    {
      logInfo("批量查询（多页）弹幕 , 参数为null or 长度为0");
      return;
    }
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "QueryDanmuBatch");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    // Echoed so that a failure can return the requested pages in QueryDanmuBatchError.danmuList.
    intent.putParcelableArrayListExtra("QueryDanmuByPage", pageList);
    MqqComicHeadPb.ComicReqHead head = createReqHead("QueryDanmuBatch");
    ArrayList<QueryDanmuReqBody> reqList = new ArrayList<QueryDanmuReqBody>();
    // One request entry per page, in list order.
    for (VipQueryDanmuByPage page : pageList)
    {
      QueryDanmuReqBody reqBody = new QueryDanmuReqBody();
      reqBody.comicId.set(page.comicId == null ? "" : page.comicId);
      reqBody.sectionId.set(page.sectionId == null ? "" : page.sectionId);
      reqBody.picId.set(page.picId == null ? "" : page.picId);
      reqBody.lastDanmuId.set(page.lastDanmuId == null ? "" : page.lastDanmuId);
      reqBody.num.set(page.num);
      reqList.add(reqBody);
    }
    QueryDanmuBatchReqBody body = new QueryDanmuBatchReqBody();
    body.reqs.set(reqList);
    body.setHasFlag(true);
    byte[] data = encodeRequest(head, body);
    if ((data == null) || (data.length == 0))
    {
      logInfo("queryDanmuBatch error , vipQueryDanmuByPageList = " + pageList);
      return;
    }
    intent.putExtra("data", data);
    this.runtime.startServlet(intent);
  }
  
  /**
   * Posts one danmu on a picture. handlePostDanmuRsp answers with event 35 or 36. All three ids
   * and barrageInfo are required; otherwise the method returns with a log line and no event.
   * handleServiceResponse reads barrageInfo back with getSerializable, so it must be put and read
   * as a Serializable.
   */
  public void postDanmu(String comicId, String sectionId, String picId, ComicBarrageInfo barrageInfo)
  {
    if ((TextUtils.isEmpty(comicId)) || (TextUtils.isEmpty(sectionId)) || (TextUtils.isEmpty(picId)) || (barrageInfo == null))
    {
      logInfo("发送弹幕，参数有问题");
      return;
    }
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "PostDanmu");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    intent.putExtra("comicID", comicId);
    intent.putExtra("sectionID", sectionId);
    intent.putExtra("PIC_ID", picId);
    intent.putExtra("DanmuInfo", barrageInfo);
    MqqComicHeadPb.ComicReqHead head = createReqHead("PostDanmu");
    PostDanmuReqBody body = new PostDanmuReqBody();
    body.comicId.set(comicId);
    body.sectionId.set(sectionId);
    body.picId.set(picId);
    SDanmuDetail detail = new SDanmuDetail();
    detail.content.set(barrageInfo.content == null ? "" : barrageInfo.content);
    // without an explicit uin the current account posts the danmu
    detail.uin.set(TextUtils.isEmpty(barrageInfo.uin) ? Long.valueOf(this.runtime.getCurrentAccountUin()) : Long.valueOf(barrageInfo.uin));
    detail.coordinateX.set(barrageInfo.coordinateX);
    // The Y sent is percentCoordinateY. handleQueryDanmuBatchRsp stores the returned Y in
    // coordinateY.
    detail.coordinateY.set(barrageInfo.percentCoordinateY);
    detail.danmuId.set(barrageInfo.danmuId == null ? "" : barrageInfo.danmuId);
    detail.frontColor.set(barrageInfo.frontColor == null ? "" : barrageInfo.frontColor);
    detail.frontSize.set(barrageInfo.frontSize);
    // A postTs of 0 is replaced by the device clock in milliseconds. Any other value is sent
    // unchanged.
    detail.postTs.set(barrageInfo.postTs == 0L ? System.currentTimeMillis() : barrageInfo.postTs);
    body.danmu.set(detail);
    body.danmu.setHasFlag(true);
    body.setHasFlag(true);
    byte[] data = encodeRequest(head, body);
    if ((data == null) || (data.length == 0))
    {
      logInfo("postDanmu error , comicBarrageInfo = " + barrageInfo);
      return;
    }
    intent.putExtra("data", data);
    this.runtime.startServlet(intent);
  }
  
  /**
   * Asks for the recommendation page of a comic. handleRecommendPageRsp answers with event 43 or
   * 44. An empty comicId is only logged at color level, and the request is still sent.
   */
  public void queryRecommendPageInfo(String comicId)
  {
    if ((TextUtils.isEmpty(comicId)) && (QLog.isColorLevel())) {
      QLog.i("VipComicBusinessHandler", QLog.CLR, "queryRecommendPageInfo param error , comicId = " + comicId);
    }
    NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    intent.putExtra("subcmd", "GetLastSessionRecommend");
    intent.putExtra("requestTime", SystemClock.elapsedRealtime());
    // handleServiceResponse reads comicID back and passes it on as the page id of the result.
    intent.putExtra("comicID", comicId);
    MqqComicHeadPb.ComicReqHead head = createReqHead("GetLastSessionRecommend");
    GetLastSessionRecommendReq req = new GetLastSessionRecommendReq();
    req.comicId.set(comicId);
    byte[] data = encodeRequest(head, req);
    if ((data == null) || (data.length == 0))
    {
      logInfo("queryRecommendPageInfo error , comicId = " + comicId);
      return;
    }
    intent.putExtra("data", data);
    this.runtime.startServlet(intent);
  }
  
  /**
   * Builds a ComicRecommendPageInfo from the reply. A non-zero resultCode sends event 44 with that
   * code. A body that fails to parse or is empty sends 44 with -1. Otherwise event 43 carries the
   * page. Fields absent from the reply keep the entity's defaults.
   */
  public void handleRecommendPageRsp(String comicId, byte[] data, int resultCode)
  {
    if (resultCode == 0)
    {
      GetLastSessionRecommendRsp rsp = new GetLastSessionRecommendRsp();
      try
      {
        rsp.mergeFrom(data);
      }
      catch (Exception e)
      {
        logInfo("comicCheckWordsRsp mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if ((rsp != null) && (rsp.has()))
      {
        ComicRecommendPageInfo pageInfo = new ComicRecommendPageInfo();
        pageInfo.pageId = comicId;
        // The names differ between protobuf and entity: collectStatus goes to recommendType,
        // status to pageType and prompt to pageName.
        if (rsp.collectStatus.has()) {
          pageInfo.recommendType = rsp.collectStatus.get();
        }
        if (rsp.status.has()) {
          pageInfo.pageType = rsp.status.get();
        }
        if (rsp.prompt.has()) {
          pageInfo.pageName = rsp.prompt.get();
        }
        // On the success path recommendComics is always a list, empty when the reply has no
        // comics.
        pageInfo.recommendComics = new ArrayList<RecommendComicInfo>();
        if (rsp.recommendComic.has())
        {
          List comicList = rsp.recommendComic.get();
          if (comicList != null)
          {
            // Comics are added in reply order. Each keeps the defaults for fields the reply leaves
            // out.
            for (RecommendComic comic : (List<RecommendComic>) comicList)
            {
              RecommendComicInfo comicInfo = new RecommendComicInfo();
              if (comic.comicId.has()) {
                comicInfo.comicId = comic.comicId.get();
              }
              if (comic.name.has()) {
                comicInfo.comicName = comic.name.get();
              }
              if (comic.imgUrl.has()) {
                comicInfo.coverUrl = comic.imgUrl.get();
              }
              if (comic.type.has()) {
                comicInfo.comicType = comic.type.get();
              }
              if (comic.isFree.has()) {
                comicInfo.isFree = comic.isFree.get();
              }
              if (comic.isRead.has()) {
                comicInfo.isRead = comic.isRead.get();
              }
              if (comic.algoId.has())
              {
                if (QLog.isColorLevel()) {
                  QLog.i("VipComicBusinessHandler", QLog.CLR, "receive algoId: " + comic.algoId.get());
                }
                comicInfo.algoId = comic.algoId.get();
              }
              pageInfo.recommendComics.add(comicInfo);
            }
          }
        }
        notifyObservers(43, true, pageInfo);
        return;
      }
      notifyObservers(44, true, Integer.valueOf(-1));
      return;
    }
    notifyObservers(44, true, Integer.valueOf(resultCode));
  }
  
  /**
   * Turns a batch danmu reply into one VipPageDanmuInfo per returned page, in reply order, sent on
   * event 33. A body that fails to parse or has no rsps sets code -1022 and sends the error object
   * on 34. A non-zero resultCode sends it unchanged, with code already set to that value by
   * handleServiceResponse.
   */
  public void handleQueryDanmuBatchRsp(QueryDanmuBatchError error, byte[] data, int resultCode)
  {
    if (resultCode == 0)
    {
      QueryDanmuBatchRspBody body = new QueryDanmuBatchRspBody();
      try
      {
        body.mergeFrom(data);
      }
      catch (Exception e)
      {
        logInfo("QueryDanmuBatchRspBody mergeFrom exception : " + e.getMessage());
        body = null;
      }
      if ((body != null) && (body.rsps.has()))
      {
        List<VipPageDanmuInfo> pageInfoList = new ArrayList<VipPageDanmuInfo>();
        for (QueryDanmuRspBody rspBody : (List<QueryDanmuRspBody>) (List) body.rsps.get())
        {
          VipPageDanmuInfo pageInfo = new VipPageDanmuInfo();
          // The page object's fields are reused under other names. pageId holds comicId, tip holds
          // sectionId, url holds picId, pageIndex holds totalCount, status holds showType and
          // hasMore holds isEnd. Observers must read them with this mapping.
          pageInfo.pageId = rspBody.comicId.get();
          pageInfo.tip = rspBody.sectionId.get();
          pageInfo.url = rspBody.picId.get();
          pageInfo.pageIndex = rspBody.totalCount.get();
          pageInfo.status = rspBody.showType.get();
          pageInfo.hasMore = rspBody.isEnd.get();
          if (rspBody.danmuArray.has())
          {
            List detailList = rspBody.danmuArray.get();
            List<ComicBarrageInfo> barrageList = new ArrayList<ComicBarrageInfo>();
            for (SDanmuDetail detail : (List<SDanmuDetail>) detailList)
            {
              // Each barrage copies the page's ids, so every entry carries its comic, section and
              // picture.
              ComicBarrageInfo barrageInfo = new ComicBarrageInfo();
              barrageInfo.comicId = pageInfo.pageId;
              barrageInfo.sectionId = pageInfo.tip;
              barrageInfo.picId = pageInfo.url;
              barrageInfo.content = detail.content.get();
              // The numeric uin is kept as its decimal string, the form postDanmu parses back with
              // Long.valueOf.
              barrageInfo.uin = String.valueOf(detail.uin.get());
              barrageInfo.coordinateX = detail.coordinateX.get();
              barrageInfo.coordinateY = detail.coordinateY.get();
              barrageInfo.danmuId = detail.danmuId.get();
              barrageInfo.frontSize = detail.frontSize.get();
              barrageInfo.frontColor = detail.frontColor.get();
              barrageInfo.postTs = detail.postTs.get();
              barrageList.add(barrageInfo);
            }
            // barrages stays unset, not an empty list, for a page with no danmu.
            pageInfo.barrages = barrageList;
          }
          pageInfoList.add(pageInfo);
        }
        notifyObservers(33, true, pageInfoList);
        return;
      }
      error.code = -1022;
      notifyObservers(34, true, error);
      return;
    }
    notifyObservers(34, true, error);
  }
  
  /**
   * Reports a posted danmu. A parsed reply sends event 35 with the result. A body that fails to
   * parse sets code -1022 and sends 36. A non-zero resultCode sends 36 with code already set by
   * handleServiceResponse.
   */
  public void handlePostDanmuRsp(PostDanmuResult result, byte[] data, int resultCode)
  {
    if (resultCode == 0)
    {
      PostDanmuRspBody body = new PostDanmuRspBody();
      try
      {
        body.mergeFrom(data);
      }
      catch (Exception e)
      {
        logInfo("responsePostDanmu mergeFrom exception : " + e.getMessage());
        body = null;
      }
      if (body != null)
      {
        // danmuId receives the returned danmu id even when the echoed ids do not match.
        result.danmuId = body.danmuId.get();
        // the new danmu id is only taken over when the echoed ids match the request
        if ((TextUtils.equals(result.comicId, body.comicId.get())) && (TextUtils.equals(result.sectionId, body.sectionId.get())) && (TextUtils.equals(result.picId, body.picId.get()))) {
          // barrageInfo is the object echoed from the request extras. Only its danmuId changes
          // here.
          result.barrageInfo.danmuId = body.danmuId.get();
        } else {
          logInfo("responsePostDanmu 数据不匹配，协议框架透传的数据和后台透传的数据不匹配");
        }
        notifyObservers(35, true, result);
        return;
      }
      result.code = -1022;
      notifyObservers(36, true, result);
      return;
    }
    notifyObservers(36, true, result);
  }


  /**
   * Turns a purchase reply into a QueryUserBuyInfoPac for event 27, then saves each comic's bought
   * sections and auto-buy status. A body that fails to parse or has no userBuyList sets code -1022
   * and sends 28. A non-zero code sends 28 with the error as handleServiceResponse built it.
   */
  public void handleQueryUserBuyInfo(QueryUserBuyInfoError paramQueryUserBuyInfoError, byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb.QueryUserBuyInfoRspBody rspBody = new ComicPb.QueryUserBuyInfoRspBody();
      try
      {
        rspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception mergeException)
      {
        logInfo("responseQueryUserBuyInfo mergeFrom exception : " + mergeException.getMessage());
        rspBody = null;
      }
      if ((rspBody != null) && (rspBody.userBuyList.has()))
      {
        List<ComicPb.ComicBuyInfo> userBuyList = (List<ComicPb.ComicBuyInfo>) (List) rspBody.userBuyList.get();
        QueryUserBuyInfoPac localQueryUserBuyInfoPac = new QueryUserBuyInfoPac();
        // userType goes into a static field of VipComicManager, shared by every reader of that
        // field, and is copied into the result.
        VipComicManager.userType = rspBody.userType.get();
        localQueryUserBuyInfoPac.userType = VipComicManager.userType;
        localQueryUserBuyInfoPac.buyInfoList = new ArrayList<>(userBuyList.size());
        List<UserBuyAndAutoPayInfo> autoPayInfoList = new ArrayList<>(userBuyList.size());
        for (ComicPb.ComicBuyInfo buyInfo : userBuyList)
        {
          String comicId = buyInfo.comicId.get();
          int isAutoBuy = buyInfo.isAutoBuy.get();
          UserBuyAndAutoPayInfo localUserBuyAndAutoPayInfo = new UserBuyAndAutoPayInfo();
          localUserBuyAndAutoPayInfo.comicId = comicId;
          localUserBuyAndAutoPayInfo.autoPayStatus = isAutoBuy;
          // buildSectionBuyStatusList fills this set as a side effect with the sections whose
          // payStatus is 1.
          localUserBuyAndAutoPayInfo.boughtSectionIds = new HashSet<>();
          autoPayInfoList.add(localUserBuyAndAutoPayInfo);
          List<VipSectionBuyStatus> buyStatusList = buildSectionBuyStatusList(buyInfo, localUserBuyAndAutoPayInfo.boughtSectionIds);
          List<SectionPermissonByUser> permissionList = new ArrayList<>();
          if (buyInfo.sectionPermission.has())
          {
            for (ComicPb.SectionPermisson localSectionPermisson : (List<ComicPb.SectionPermisson>) (List) buyInfo.sectionPermission.get())
            {
              // A missing showText becomes an empty string, and a missing textColor becomes 0.
              permissionList.add(new SectionPermissonByUser(localSectionPermisson.sId.get(), localSectionPermisson.permission.get(),
                  localSectionPermisson.showText.has() ? localSectionPermisson.showText.get() : "",
                  localSectionPermisson.textColor.has() ? localSectionPermisson.textColor.get() : 0));
            }
          }
          VipComicBuyInfo localVipComicBuyInfo = new VipComicBuyInfo(comicId, isAutoBuy, buyStatusList, permissionList);
          localQueryUserBuyInfoPac.buyInfoList.add(localVipComicBuyInfo);
        }
        // The extras copied into the error by handleServiceResponse are copied again, so the
        // result holds its own Bundle.
        if (paramQueryUserBuyInfoError.extraData != null) {
          localQueryUserBuyInfoPac.extraData = new Bundle(paramQueryUserBuyInfoError.extraData);
        }
        // Observers are notified before the save, so they run even when saving fails. A false
        // result from saveUserBuyInfos is only logged.
        notifyObservers(27, true, localQueryUserBuyInfoPac);
        if (!((VipComicManager)this.runtime.getManager(8)).saveUserBuyInfos(autoPayInfoList)) {
          logInfo("saveAutoPayInfoList fail , \u7f13\u5b58\u7528\u6237\u8d2d\u4e70\u7684\u8bdd\u522b\u548c\u6f2b\u753b\u81ea\u52a8\u8d2d\u4e70\u72b6\u6001\u5931\u8d25");
        }
      }
      else
      {
        logInfo("\u6570\u636e\u89e3\u6790\u51fa\u9519");
        paramQueryUserBuyInfoError.code = -1022;
        notifyObservers(28, true, paramQueryUserBuyInfoError);
      }
    }
    else
    {
      notifyObservers(28, true, paramQueryUserBuyInfoError);
    }
  }

  /**
   * Copies every section status in reply order. Sections with payStatus 1 are also added to the
   * given set, which may be null. For example, statuses (s1, 1) and (s2, 0) give a two-entry list
   * and add only s1.
   */
  private List<VipSectionBuyStatus> buildSectionBuyStatusList(ComicPb.ComicBuyInfo paramComicBuyInfo, Set<String> paramSet)
  {
    List<VipSectionBuyStatus> localArrayList = new ArrayList<>();
    if (paramComicBuyInfo.sectionBuyStatusList.has())
    {
      for (ComicPb.SectionBuyStatus localSectionBuyStatus : (List<ComicPb.SectionBuyStatus>) (List) paramComicBuyInfo.sectionBuyStatusList.get())
      {
        String sectionId = localSectionBuyStatus.sectionId.get();
        int payStatus = localSectionBuyStatus.payStatus.get();
        // a pay status of 1 marks a bought section
        if ((payStatus == 1) && (paramSet != null)) {
          paramSet.add(sectionId);
        }
        localArrayList.add(new VipSectionBuyStatus(sectionId, payStatus));
      }
    }
    return localArrayList;
  }

  /**
   * On a reply with sectionIdListSuc, sends event 29 with the cost, the succeeded sections and the
   * remaining sections, then records the succeeded sections as bought. Otherwise it sends 30: with
   * code -1022 for a bad body, or with the code handleServiceResponse set for a non-zero
   * resultCode.
   */
  public void handleBuyComicSection(BuyComicSectionError paramBuyComicSectionError, byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb.BuyComicSectionRspBody localBuyComicSectionRspBody = new ComicPb.BuyComicSectionRspBody();
      try
      {
        localBuyComicSectionRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("responseBuyComicSection mergeFrom exception : " + localException.getMessage());
        localBuyComicSectionRspBody = null;
      }
      if ((localBuyComicSectionRspBody != null) && (localBuyComicSectionRspBody.sectionIdListSuc.has()))
      {
        List<String> successList = localBuyComicSectionRspBody.sectionIdListSuc.get();
        // sectionIdListLeft is read without a has check. It is passed on as the remaining list.
        List<String> leftList = localBuyComicSectionRspBody.sectionIdListLeft.get();
        String str = localBuyComicSectionRspBody.comicId.get();
        notifyObservers(29, true, new VipBuyComicSectionResult(str, localBuyComicSectionRspBody.costDX.get(), localBuyComicSectionRspBody.costCYD.get(), successList, leftList));
        UserBuyAndAutoPayInfo localUserBuyAndAutoPayInfo = new UserBuyAndAutoPayInfo();
        localUserBuyAndAutoPayInfo.comicId = str;
        // autoPayStatus is set to -1 here. handleQueryUserBuyInfo instead copies the isAutoBuy
        // value from its reply.
        localUserBuyAndAutoPayInfo.autoPayStatus = -1;
        localUserBuyAndAutoPayInfo.boughtSectionIds = new HashSet<>(successList);
        if (!((VipComicManager)this.runtime.getManager(8)).saveUserBuyInfo(localUserBuyAndAutoPayInfo)) {
          logInfo("saveAutoPayInfo fail , \u7f13\u5b58\u7528\u6237\u8d2d\u4e70\u7684\u8bdd\u522b\u548c\u6f2b\u753b\u81ea\u52a8\u8d2d\u4e70\u72b6\u6001\u5931\u8d25");
        }
      }
      else
      {
        paramBuyComicSectionError.code = -1022;
        notifyObservers(30, true, paramBuyComicSectionError);
      }
    }
    else
    {
      notifyObservers(30, true, paramBuyComicSectionError);
    }
  }

  /**
   * Collects or uncollects the given comics, or, when paramBoolean is set, clears every
   * collection. Local records are changed and saved first with isSaveServer false, then one batch
   * request is sent; responsecollectComic or responseClearManagerCache handle the reply. Any
   * exception is caught and printed, and local changes already saved stay in place.
   */
  public void collectComic(List<ComicCollection> paramList, boolean paramBoolean)
  {
    VipComicManager localVipComicManager = (VipComicManager)this.runtime.getManager(8);
    List<ComicCollection> changedList = new ArrayList<>();
    // One server timestamp stamps the head, the clear time and every changed collection, so all of
    // them compare equal.
    long serverTime = NetConnInfoCenter.getServerTime();
    try
    {
      ComicPb.CollectComicBatchReqBody batchReqBody = new ComicPb.CollectComicBatchReqBody();
      List<ComicPb.CollectComicReqBody> reqList = new ArrayList<>();
      NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      intent.putExtra("requestTime", SystemClock.elapsedRealtime());
      MqqComicHeadPb.ComicReqHead reqHead;
      if (paramBoolean)
      {
        // clear all collected comics of the current account
        intent.putExtra("subcmd", "ClearCollectComic");
        reqHead = createHead("ClearCollectComic", serverTime, null);
        SharedPreferences sharedPreferences = this.runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
        // The stored clear time only moves forward: it is replaced when it is earlier than
        // serverTime. queryCollectComic sends it until responseQueryCollectComic resets it to 0.
        if ((sharedPreferences != null) && (sharedPreferences.getLong("clear_collect_comic_time", 0L) < serverTime)) {
          sharedPreferences.edit().putLong("clear_collect_comic_time", serverTime).apply();
        }
        // Every stored collection loaded with opt 1 is marked opt 2 and unsynced, so later syncs
        // in queryCollectComic send those marks.
        List<ComicCollection> collectedList = localVipComicManager.loadCollectionsByOpt(this.runtime.getCurrentAccountUin(), 1, false);
        if ((collectedList != null) && (collectedList.size() > 0))
        {
          for (ComicCollection collection : collectedList)
          {
            collection.isSaveServer = false;
            collection.opt = 2;
            changedList.add(collection);
          }
        }
      }
      else
      {
        intent.putExtra("subcmd", "CollectComic");
        reqHead = createHead("CollectComic", serverTime, null);
        if ((paramList != null) && (paramList.size() > 0))
        {
          for (ComicCollection collection : paramList)
          {
            // An entry with an empty comicId or an opt other than 1 or 2 is skipped both locally
            // and in the request.
            if ((!TextUtils.isEmpty(collection.comicId)) && ((collection.opt == 1) || (collection.opt == 2)))
            {
              collection.uin = this.runtime.getCurrentAccountUin();
              collection.isSaveServer = false;
              collection.isTsUpdate = false;
              // collectTs and maxTs both take the server time, so the record counts as the newest
              // until a reply replaces it.
              collection.collectTs = serverTime;
              collection.maxTs = serverTime;
              changedList.add(collection);
              ComicPb.CollectComicReqBody reqBody = new ComicPb.CollectComicReqBody();
              reqBody.comicId.set(collection.comicId);
              reqBody.opt.set(collection.opt);
              reqBody.optTs.set(collection.collectTs);
              // openTs is sent as collectTs, which equals maxTs at this point.
              reqBody.openTs.set(collection.collectTs);
              reqBody.type.set(collection.type);
              // Land page, detail-page source and mod come from the collection itself here. Only
              // objOwnerId and readParams come from the global VipComicHelper state.
              reqBody.land_page.set(collection.landPageId);
              reqBody.detailpage_from.set(collection.detailPageFrom);
              reqBody.mod.set(collection.fromCode);
              if (!TextUtils.isEmpty(VipComicHelper.objOwnerId)) {
                reqBody.obj_ownerid.set(VipComicHelper.objOwnerId);
              }
              if ((!TextUtils.isEmpty(collection.fromCode)) && (!"NULL".equalsIgnoreCase(collection.fromCode)))
              {
                if (QLog.isColorLevel()) {
                  QLog.d("VipComicBusinessHandler", QLog.CLR, "[CollectComic] from is " + collection.fromCode);
                }
              }
              else
              {
                QLog.e("VipComicBusinessHandler", QLog.USR, "[CollectComic] from is null, landPageId=" + collection.landPageId
                    + ",detailPageFrom=" + collection.detailPageFrom);
              }
              // The collection's pageId is sent in ext1.
              reqBody.ext1.set(collection.pageId);
              reqBody.readParams.set(VipComicHelper.readParam.toReadParams());
              reqList.add(reqBody);
            }
          }
        }
      }
      // Saved before encoding, so the local state changes even when the request is never sent.
      localVipComicManager.saveComicCollections(changedList, false);
      batchReqBody.reqs.set(reqList);
      byte[] data = encodeRequest(reqHead, batchReqBody);
      if ((data != null) && (data.length != 0))
      {
        intent.putExtra("data", data);
        this.runtime.startServlet(intent);
      }
      else
      {
        logInfo("collectComic error , data = " + data);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * The histories are marked opt 2 at the server time, and with paramBoolean every stored history
   * is and the clear time is kept too, so that the history query sent here carries the deletion
   * to the server; they are then dropped from the stored list, which the query's reply replaces.
   */
  public void deleteHistories(List<ComicHistory> paramList, boolean paramBoolean)
  {
    VipComicManager localVipComicManager = (VipComicManager)this.runtime.getManager(8);
    if (localVipComicManager == null)
      return;
    long serverTime = NetConnInfoCenter.getServerTime();
    List<ComicHistory> storedList = localVipComicManager.loadHistories(this.runtime.getCurrentAccountUin());
    // A null store becomes an empty list. The query below then asks for 0 to 0, and the keep loop
    // runs over nothing.
    if (storedList == null)
      storedList = new ArrayList<>();
    if (paramBoolean)
    {
      SharedPreferences sharedPreferences = this.runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4);
      if ((sharedPreferences != null) && (sharedPreferences.getLong("clear_history_comic_time", 0L) < serverTime)) {
        sharedPreferences.edit().putLong("clear_history_comic_time", serverTime).apply();
      }
      // With paramBoolean the caller's list is ignored, and every stored history is marked
      // instead.
      paramList = storedList;
    }
    List<ComicHistory> changedList = new ArrayList<>();
    Set<String> deletedIds = new HashSet<>();
    if (paramList != null)
    {
      for (ComicHistory history : paramList)
      {
        // Entries with an empty comicId are neither marked nor removed.
        if (!TextUtils.isEmpty(history.comicId))
        {
          history.uin = this.runtime.getCurrentAccountUin();
          history.opt = 2;
          history.isSaveServer = false;
          history.collectTs = serverTime;
          history.maxTs = serverTime;
          changedList.add(history);
          deletedIds.add(history.comicId);
        }
      }
    }
    localVipComicManager.saveComicHistories(changedList, false);
    // The query must run between the two saves. queryRecentReadComic reloads histories from the
    // store, so it sends the opt 2 marks just saved, before the rows are dropped. The end is the
    // stored count, capped at 300 there; for example, 450 stored histories ask for 0 to 300.
    queryRecentReadComic(0, storedList.size(), true);
    List<ComicHistory> keptList = new ArrayList<>();
    // Ids are matched with exact equals. Every stored history whose comicId was marked is dropped,
    // duplicates included.
    for (ComicHistory history : storedList)
    {
      if (!deletedIds.contains(history.comicId))
        keptList.add(history);
    }
    localVipComicManager.saveComicHistories(keptList, true);
  }

  /**
   * Parses the basic section info reply into a Comic holding only its first section, plus that
   * section's pictures, and sends them on event 49 in a SimpleComicDataBundle. Event 50 with null
   * covers a non-zero code, a bad body, and a reply without section ids or sections. Any parsed
   * body's ad strategy and red-touch switch are applied even after event 50.
   */
  public void handleComicSectionInfo(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb.QueryComicSectionInfoRespBody rspBody = new ComicPb.QueryComicSectionInfoRespBody();
      try
      {
        rspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception e)
      {
        logInfo("responseComicDetail mergeFrom exception : " + e.getMessage());
        rspBody = null;
      }
      if ((rspBody != null) && (rspBody.comicInfo.has()))
      {
        ComicPb.SimpleComicInfo comicInfo = rspBody.comicInfo.get();
        Comic comic = new Comic();
        comic.comicId = comicInfo.comicId.get();
        comic.comicName = comicInfo.comicName.get();
        comic.comicStatus = comicInfo.comicStatus.get();
        comic.type = comicInfo.type.get();
        comic.nationState = comicInfo.nationState.get();
        if (rspBody.readProgress.has())
        {
          // The last-read position is filled only when the reply has readProgress. Otherwise the
          // Comic keeps its defaults.
          comic.lastReadSectionId = rspBody.readProgress.sectionId.get();
          comic.lastReadPicId = rspBody.readProgress.picId.get();
          comic.showJumpTip = rspBody.readProgress.showJumpTip.get();
        }
        // Both lists must be non-empty. Only the first comicSection is turned into a ComicSection.
        if ((comicInfo.sectionIds.has()) && (!comicInfo.sectionIds.isEmpty()) && (comicInfo.comicSection.has())
            && (!comicInfo.comicSection.isEmpty()))
        {
          comic.sectionIdListAll = comicInfo.sectionIds.get();
          // sectionCount is the size of the full id list, not the number of sections returned.
          comic.sectionCount = comic.sectionIdListAll.size();
          comic.sectionList = new ArrayList<>();
          ComicPb.SimpleComicSection simpleSection = comicInfo.comicSection.get(0);
          ComicSection section = new ComicSection();
          section.comicId = comic.comicId;
          section.sectionId = simpleSection.sectionId.get();
          section.sectionIndex = simpleSection.index.get();
          // The section name is built from its index between two fixed strings, not taken from the
          // reply.
          section.name = "\u7b2c" + section.sectionIndex + "\u8bdd";
          section.pageCount = simpleSection.pageCount.get();
          section.shareStatus = simpleSection.shareStatus.get();
          section.voucherBought = simpleSection.voucherBuyed.get();
          comic.sectionList.add(section);
          List<ComicPb.ComicSectionPicInfo> pbPicInfoList = (List<ComicPb.ComicSectionPicInfo>) (List) simpleSection.picInfo.get();
          List<ComicSectionPicInfo> picInfoList = new ArrayList<>();
          // Picture indices start at 0 and follow reply order.
          int picIndex = 0;
          for (ComicPb.ComicSectionPicInfo pbPicInfo : pbPicInfoList)
          {
            picInfoList.add(new ComicSectionPicInfo(pbPicInfo.picUrl.get(), pbPicInfo.picId.get(), pbPicInfo.width.get(),
                pbPicInfo.height.get(), picIndex, comic.comicId, section.sectionId));
            picIndex++;
          }
          SimpleComicDataBundle dataBundle = new SimpleComicDataBundle();
          dataBundle.comicId = comic.comicId;
          dataBundle.sectionId = section.sectionId;
          dataBundle.comic = comic;
          dataBundle.picInfoList = picInfoList;
          notifyObservers(49, true, dataBundle);
        }
        else
        {
          notifyObservers(50, true, null);
          logInfo("responseComicDetail , COMICDETAIL_ERROR_DECODE");
        }
      }
      else
      {
        notifyObservers(50, true, null);
        logInfo("responseComicDetail , COMICDETAIL_ERROR_DECODE");
      }
      if ((rspBody != null) && (rspBody.adStrategy.has()))
      {
        VipComicAdHelper.updateAdStrategy(rspBody.adStrategy.get());
        logInfo("Receive ad strategy: " + rspBody.adStrategy.get());
      }
      // Only a value of exactly 1 clears the two fixed red-touch ids.
      if ((rspBody != null) && (rspBody.collectRedtouchOff.has()) && (rspBody.collectRedtouchOff.get() == 1))
      {
        // The red-touch manager is fetched as manager 212 of the modular_web runtime. A null
        // manager skips the clearing but still logs.
        QQComicRedTouchManager redTouchManager = (QQComicRedTouchManager) ((AppInterface) MobileQQ.sMobileQQ.waitAppRuntime(null)
            .getAppRuntime("modular_web")).getManager(212);
        if (redTouchManager != null)
        {
          redTouchManager.clearRedTouch("1113.100801");
          redTouchManager.clearRedTouch("1113.100100801");
        }
        logInfo("Receive collectRedtouchOff: " + rspBody.collectRedtouchOff.get());
      }
    }
    else
    {
      notifyObservers(50, true, null);
    }
  }

  /**
   * Parses a comic detail body and sends the Comic on event 1. Codes other than 0, 190000 and
   * 120000 go straight to event 2. Only code 0 saves to the store and the etag cache. 190000 comes
   * from queryComicDetail's local replay and 120000 from handleServiceResponse's cached bytes. For
   * those two codes, a body that fails to parse or lacks section ids forces a new query that skips
   * the cache, instead of sending event 2.
   */
  public void handleComicDetail(ComicDetailError paramComicDetailError, byte[] paramArrayOfByte, int paramInt, EtagCache paramEtagCache)
  {
    if ((paramInt != 0) && (paramInt != 190000) && (paramInt != 120000))
    {
      notifyObservers(2, true, paramComicDetailError);
    }
    else
    {
      ComicPb.QueryComicDetailRspBody rspBody = new ComicPb.QueryComicDetailRspBody();
      try
      {
        rspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception mergeException)
      {
        logInfo("responseComicDetail mergeFrom exception : " + mergeException.getMessage());
        rspBody = null;
      }
      // A body missing comicInfo or pageInfo is handled like one that failed to parse.
      if ((rspBody != null) && (rspBody.comicInfo.has()) && (rspBody.pageInfo.has()))
      {
        ComicPb.ComicInfo comicInfo = rspBody.comicInfo.get();
        ComicPb.SectionPageInfo pageInfo = rspBody.pageInfo.get();
        int pageType = pageInfo.page_type.get();
        int start = pageInfo.start.get();
        int end = pageInfo.end.get();
        int detailMode = rspBody.detailMode.get();
        Comic comic = new Comic();
        comic.comicId = comicInfo.comicId.get();
        comic.comicName = comicInfo.comicName.get();
        comic.chapterCount = comicInfo.comicChapterCount.get();
        comic.sectionCount = comicInfo.comicSectionCount.get();
        comic.comicSize = comicInfo.comicSize.get();
        comic.isChapterSplit = comicInfo.chapterSplit.get();
        comic.firstPaySectionId = comicInfo.firstPaySectionId.get();
        comic.comicStatus = comicInfo.comicStatus.get();
        comic.maxPicWidth = comicInfo.maxPicWidth.get();
        comic.maxPicHeight = comicInfo.maxPicHeight.get();
        // Cover type 2 uses the URL from the reply. Any other type builds the URL from the comic
        // id.
        comic.comicCoverUrl = comicInfo.comicCoverType.get() == 2 ? comicInfo.comicCoverUrl.get()
            : VipComicURLUtil.getCoverUrl(comic.comicId);
        comic.type = comicInfo.type.get();
        comic.nationState = comicInfo.nationState.get();
        comic.start = start;
        comic.end = end;
        comic.pageType = pageType;
        comic.detailMode = detailMode;
        // toComicSectionList returns null when the reply has no sections or no comicId.
        comic.sectionList = toComicSectionList(comicInfo);
        boolean hasSectionIds;
        // For a split comic the full id list is rebuilt by joining each chapter's ids in chapter
        // order. For example, chapters [a, b] and [c] give [a, b, c]. sectionCount only sets the
        // starting capacity.
        if (comic.isChapterSplit)
        {
          comic.sectionIdListAll = new ArrayList<>(comic.sectionCount);
          comic.chapterList = new ArrayList<>(comicInfo.comicChapterSplit.get().size());
          for (ComicPb.ComicChapterSplit chapterSplit : (List<ComicPb.ComicChapterSplit>) (List) comicInfo.comicChapterSplit.get())
          {
            Chapter chapter = toChapter(chapterSplit);
            comic.sectionIdListAll.addAll(chapter.sectionIdList);
            comic.chapterList.add(chapter);
          }
          hasSectionIds = true;
        }
        else if (comicInfo.sectionIds.has())
        {
          comic.sectionIdListAll = comicInfo.sectionIds.get();
          hasSectionIds = true;
        }
        else
        {
          logInfo("it is error , it is not important comic ,but no sectionIds info ");
          hasSectionIds = false;
        }
        if (hasSectionIds)
        {
          // Observers get the comic before anything is saved, whatever the save returns.
          notifyObservers(1, true, comic);
          if (paramInt == 0)
          {
            VipComicManager localVipComicManager = (VipComicManager)this.runtime.getManager(8);
            boolean saved = localVipComicManager.saveComic(comic);
            // Sections are saved only in detail mode 0. saved stays true only when both saves
            // succeed.
            if (detailMode == 0) {
              saved = localVipComicManager.saveComicSections(comic.sectionList) && saved;
            }
            // The etag entry and the raw reply bytes are written only after the store accepted the
            // comic, and in mode 0 its sections. A failed save skips the cache write.
            if (saved && (paramEtagCache != null)) {
              this.etagManager.saveEtagCache(paramEtagCache, paramArrayOfByte);
            }
          }
        }
        else
        {
          if ((paramInt != 190000) && (paramInt != 120000))
          {
            // -1024 marks a parsed body without section ids. -1022 below marks a body that failed
            // to parse.
            paramComicDetailError.code = -1024;
            notifyObservers(2, true, paramComicDetailError);
          }
          else
          {
            // The forced query passes isClearCache true, so it skips the cache lookup and sends no
            // etag. code holds start, as both callers fill it.
            queryComicDetail(paramComicDetailError.comicId, paramComicDetailError.pageType, paramComicDetailError.code, paramComicDetailError.end, paramComicDetailError.detailMode, true);
            logInfo("\u672c\u5730\u6570\u636e\u88ab\u7be1\u6539\uff0c\u90a3\u4e48\u91cd\u65b0\u5f3a\u5236\u8bf7\u6c42,comicId = "
                + paramComicDetailError.comicId + ", start = " + paramComicDetailError.code + " , end = " + paramComicDetailError.end + " , pageType = " + paramComicDetailError.pageType);
          }
          logInfo("responseComicDetail , COMICDETAIL_ERROR_NOTMATCH");
        }
      }
      else
      {
        if ((paramInt != 190000) && (paramInt != 120000))
        {
          paramComicDetailError.code = -1022;
          notifyObservers(2, true, paramComicDetailError);
        }
        else
        {
          queryComicDetail(paramComicDetailError.comicId, paramComicDetailError.pageType, paramComicDetailError.code, paramComicDetailError.end, paramComicDetailError.detailMode, true);
          logInfo("DECODE\u672c\u5730\u6570\u636e\u88ab\u7be1\u6539\uff0c\u90a3\u4e48\u91cd\u65b0\u5f3a\u5236\u8bf7\u6c42,comicId = "
              + paramComicDetailError.comicId + ", start = " + paramComicDetailError.code + " , end = " + paramComicDetailError.end + " , pageType = " + paramComicDetailError.pageType);
        }
        logInfo("responseComicDetail , COMICDETAIL_ERROR_DECODE");
      }
      // The ad strategy is applied from any parsed body, whatever event was sent.
      if ((rspBody != null) && (rspBody.adStrategy.has()))
      {
        VipComicAdHelper.updateAdStrategy(rspBody.adStrategy.get());
        logInfo("Receive ad strategy: " + rspBody.adStrategy.get());
      }
    }
  }

  /**
   * Parses a section's picture list and sends it on event 3. It accepts the same three codes as
   * handleComicDetail, and only code 0 writes the serialized list into the store and then the etag
   * entry. For 190000 and 120000, a bad body forces querySectionDetail with isClearCache true. For
   * code 0 a bad body sends event 4 with code -1022.
   */
  public void handleSectionDetail(SectionDetailError paramSectionDetailError, byte[] paramArrayOfByte, int paramInt, EtagCache paramEtagCache)
  {
    if ((paramInt != 0) && (paramInt != 190000) && (paramInt != 120000))
    {
      notifyObservers(4, true, paramSectionDetailError);
    }
    else
    {
      ComicPb.QuerySectionDetailRspBody localQuerySectionDetailRspBody = new ComicPb.QuerySectionDetailRspBody();
      try
      {
        localQuerySectionDetailRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception mergeException)
      {
        logInfo("responseSectionDetail mergeFrom exception : " + mergeException.getMessage());
        localQuerySectionDetailRspBody = null;
      }
      // The ids come from the reply, not the request, and every picture is labelled with them.
      if ((localQuerySectionDetailRspBody != null) && (localQuerySectionDetailRspBody.picInfo.has()) && (localQuerySectionDetailRspBody.comicId.has()) && (localQuerySectionDetailRspBody.sectionId.has()))
      {
        String str1 = localQuerySectionDetailRspBody.comicId.get();
        String str2 = localQuerySectionDetailRspBody.sectionId.get();
        List<ComicPb.ComicSectionPicInfo> pbPicInfoList = (List<ComicPb.ComicSectionPicInfo>) (List) localQuerySectionDetailRspBody.picInfo.get();
        List<ComicSectionPicInfo> picInfoList = new ArrayList<>();
        // Picture indices start at 0 in reply order.
        int i = 0;
        for (ComicPb.ComicSectionPicInfo localComicSectionPicInfo : pbPicInfoList)
        {
          picInfoList.add(new ComicSectionPicInfo(localComicSectionPicInfo.picUrl.get(), localComicSectionPicInfo.picId.get(), localComicSectionPicInfo.width.get(),
              localComicSectionPicInfo.height.get(), i, str1, str2));
          i++;
        }
        notifyObservers(3, true, picInfoList);
        if (paramInt == 0)
        {
          VipComicManager localVipComicManager = (VipComicManager)this.runtime.getManager(8);
          // An empty or null buffer from serializeList is only logged, and nothing is stored or
          // cached.
          byte[] buffer = VipComicManager.serializeList(picInfoList, 20);
          if ((buffer != null) && (buffer.length != 0))
          {
            // A false return, for example when no row exists for that comic and section, skips the
            // etag write, so no cache entry is kept for this reply.
            if (!localVipComicManager.updateComicSectionPicInfo(str1, str2, buffer)) {
              logInfo("updateComicSectionPicInfo fail, comicId " + str1 + ", sectionId " + str2 + "  may not exist");
            } else if (paramEtagCache != null) {
              this.etagManager.saveEtagCache(paramEtagCache, paramArrayOfByte);
            }
          }
          else
          {
            logInfo("serializeList error , buffer = " + buffer);
          }
        }
      }
      else
      {
        if ((paramInt != 190000) && (paramInt != 120000))
        {
          paramSectionDetailError.code = -1022;
          notifyObservers(4, true, paramSectionDetailError);
        }
        else
        {
          // A cached reply that cannot be used is replaced by a full request without an etag.
          querySectionDetail(paramSectionDetailError.comicId, paramSectionDetailError.sectionId, true);
        }
        logInfo("responseSectionDetail , COMICDETAIL_ERROR_NOTMATCH");
      }
    }
  }



  /**
   * Handles a SaveReadProgress reply. A body with comicId, sectionId and picId sends event 5 with
   * the body. A body that fails that test sends 6 with -1, and a non-zero code sends 6 with that
   * code. The stored progress changes only when its sectionId equals the reply's, ignoring case.
   */
  public void responseSaveReadProgress(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode) {
    ComicPb.SaveReadProgressRspBody rsp = null;
    if (responseCode == 0) {
      rsp = new ComicPb.SaveReadProgressRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("0x96 responseSaveReadProgress mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if (rsp != null && rsp.comicId.has() && rsp.sectionId.has() && rsp.picId.has()) {
        logInfo("0x96 responseSaveReadProgress package ok, comicId=" + rsp.comicId.get() + ",sectionId=" + rsp.sectionId.get());
        VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
        if (comicManager != null) {
          // The lookup uses the uin from the response head, not the current account.
          ComicReadProgress readProgress = comicManager.loadComicReadProgress("" + comicRspHead.uin.get(), rsp.comicId.get());
          if (readProgress != null && readProgress.sectionId.equalsIgnoreCase(rsp.sectionId.get())) {
            // Section name, picture sequence and, when given, the section index are refreshed when
            // any of them differs from the stored value.
            if (!readProgress.sectionName.equalsIgnoreCase(rsp.comicSectionName.get()) || readProgress.picSeq != rsp.picSeq.get() || (rsp.sectionSeq.has() && readProgress.mSectionIndex != rsp.sectionSeq.get())) {
              readProgress.sectionName = rsp.comicSectionName.get();
              readProgress.picSeq = rsp.picSeq.get();
              if (rsp.sectionSeq.has()) {
                readProgress.mSectionIndex = rsp.sectionSeq.get();
              }
              logInfo("0x96 responseSaveReadProgress comicId=" + rsp.comicId.get() + ",sectionId=" + rsp.sectionId.get());
            }
            // isSaveServer is set and saved whenever the section matches, even when nothing
            // changed. queryReadProgress then stops uploading this progress's sections.
            readProgress.isSaveServer = true;
            comicManager.saveComicReadProgress(readProgress);
          }
        }
        notifyObservers(5, true, rsp);
      } else {
        notifyObservers(6, true, -1);
      }
    } else {
      notifyObservers(6, true, responseCode);
    }
  }

  /**
   * Merges the server's read progress with the local one and notifies with a QueryRPNotifyPac.
   * isClear picks the event pair: true, used for GetLastReadInfo, sends 21 or 22, and false, used
   * for QueryReadProgress, sends 7 or 8. Codes 120105 and 120102 send the success event without
   * reading a body.
   */
  public void responseQueryReadProgress(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode, boolean isClear, Bundle extraData) {
    QueryRPNotifyPac notifyPac = new QueryRPNotifyPac();
    // The pac keeps the raw code, so observers can tell 120105 or 120102 from 0.
    notifyPac.code = responseCode;
    // extraData must be non-null. Keys that are absent give null strings and an extraCode of -1.
    notifyPac.comicId = extraData.getString("comicID");
    notifyPac.callback = extraData.getString("callback");
    notifyPac.extraCode = extraData.getInt("comicExtraCode", -1);
    VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
    if (responseCode == 120105 || responseCode == 120102) {
      if (isClear) {
        if (comicManager != null) {
          // In clear mode the store is told a reconnect is pending. For a single comic its id is
          // added instead.
          comicManager.setReconnectPending(true);
        }
        notifyObservers(21, true, notifyPac);
      } else {
        if (comicManager != null) {
          comicManager.addReconnectComicId(notifyPac.comicId);
        }
        notifyObservers(7, true, notifyPac);
      }
    } else if (responseCode == 0) {
      ComicPb.QueryReadProgressRspBody rsp = new ComicPb.QueryReadProgressRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseQueryReadProgress mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      // All three ids must be present before the reply is used as a progress.
      if (rsp != null && rsp.comicId.has() && rsp.comicSectionId.has() && rsp.comicPicId.has()) {
        ComicReadProgress rpOnServer = new ComicReadProgress();
        rpOnServer.comicId = rsp.comicId.get();
        rpOnServer.comicName = rsp.comicName.get();
        rpOnServer.sectionId = rsp.comicSectionId.get();
        rpOnServer.sectionName = rsp.comicSectionName.get();
        rpOnServer.picId = rsp.comicPicId.get();
        rpOnServer.offsetY = rsp.offset_y.get();
        rpOnServer.readTs = rsp.readTs.get();
        rpOnServer.uin = String.valueOf(comicRspHead.uin.get());
        rpOnServer.picSeq = rsp.picSeq.get();
        rpOnServer.type = rsp.type.get();
        rpOnServer.player = rsp.player.get();
        rpOnServer.cloudUrl = rsp.cloudUrl.get();
        rpOnServer.sectionImgUrl = rsp.sectionImgUrl.get();
        if (rsp.sectionSeq.has()) {
          rpOnServer.mSectionIndex = rsp.sectionSeq.get();
        }
        if (rsp.sectionReaded.has()) {
          List<ComicPb.SectionReaded> crList = rsp.sectionReaded.get();
          if (crList != null && crList.size() != 0) {
            rpOnServer.sectionReadedList = new ArrayList<>(crList.size());
            for (ComicPb.SectionReaded sr : crList) {
              ComicSectionReaded csr = new ComicSectionReaded(sr.sectionId.get(), sr.picId.get(), sr.offset_y.get(), sr.readTs.get(), sr.sectionSeq.get());
              // Sections from the server are marked synced, so queryReadProgress does not upload
              // them back.
              csr.mSyncFlag = true;
              rpOnServer.sectionReadedList.add(csr);
            }
          }
        }
        VipComicManager comicManager2 = (VipComicManager) runtime.getManager(8);
        if (comicManager2 != null) {
          ComicReadProgress rpOnLocal = comicManager2.loadComicReadProgress("" + comicRspHead.uin.get(), rpOnServer.comicId);
          // The local progress wins when it was read later than the one on the server
          if (rpOnLocal != null && rpOnLocal.readTs > rpOnServer.readTs) {
            // Every position field comes from the local record when it is newer. For example,
            // local readTs 200 against server 150 keeps the local section, picture and offset.
            // sectionReadedList is merged separately below.
            rpOnServer.comicName = rpOnLocal.comicName;
            rpOnServer.sectionId = rpOnLocal.sectionId;
            rpOnServer.sectionName = rpOnLocal.sectionName;
            rpOnServer.picId = rpOnLocal.picId;
            rpOnServer.offsetY = rpOnLocal.offsetY;
            rpOnServer.readTs = rpOnLocal.readTs;
            rpOnServer.uin = rpOnLocal.uin;
            rpOnServer.picSeq = rpOnLocal.picSeq;
            rpOnServer.type = rpOnLocal.type;
            rpOnServer.mSectionIndex = rpOnLocal.mSectionIndex;
            rpOnServer.player = rpOnLocal.player;
            rpOnServer.cloudUrl = rpOnLocal.cloudUrl;
            rpOnServer.sectionImgUrl = rpOnLocal.sectionImgUrl;
          }
          // Merge the read sections, keeping the later one of each section
          if (rpOnLocal != null && rpOnLocal.sectionReadedList != null) {
            if (rpOnServer.sectionReadedList == null) {
              rpOnServer.sectionReadedList = rpOnLocal.sectionReadedList;
            } else {
              // For each local section, a case-insensitive id match in the server list takes the
              // local picture, offset and readTs when the local one is later. The local index is
              // taken only when the server index is negative. A local section with no match is
              // appended with its own sync flag. Example: server [s1 at 100] and local [s1 at 120,
              // s2 at 90] give [s1 at 120, s2 at 90].
              for (int ii = 0; ii < rpOnLocal.sectionReadedList.size(); ii++) {
                ComicSectionReaded crLocal = rpOnLocal.sectionReadedList.get(ii);
                int jj = 0;
                while (jj < rpOnServer.sectionReadedList.size()) {
                  ComicSectionReaded crServer = rpOnServer.sectionReadedList.get(jj);
                  if (crLocal.sectionId.equalsIgnoreCase(crServer.sectionId)) {
                    if (crLocal.readTs > crServer.readTs) {
                      crServer.picId = crLocal.picId;
                      crServer.offsetY = crLocal.offsetY;
                      crServer.readTs = crLocal.readTs;
                      if (crServer.mSectionIndex < 0) {
                        crServer.mSectionIndex = crLocal.mSectionIndex;
                      }
                    }
                    break;
                  } else {
                    jj++;
                  }
                }
                // jj equals the size only when the scan ended without a match, because a match
                // breaks with jj at the matching index.
                if (jj == rpOnServer.sectionReadedList.size()) {
                  rpOnServer.sectionReadedList.add(crLocal);
                }
              }
            }
          }
          // The merged progress is marked isSaveServer, so the next queryReadProgress uploads no
          // sections for it.
          rpOnServer.isSaveServer = true;
          comicManager2.saveComicReadProgress(rpOnServer);
        }
        // The notification happens only after a body with all three ids. The reconnect bookkeeping
        // matches the 120105 and 120102 branch above.
        if (isClear) {
          if (comicManager != null) {
            comicManager.setReconnectPending(true);
          }
          notifyObservers(21, true, notifyPac);
        } else {
          if (comicManager != null) {
            comicManager.addReconnectComicId(notifyPac.comicId);
          }
          notifyObservers(7, true, notifyPac);
        }
      }
    } else if (isClear) {
      notifyObservers(22, true, notifyPac);
    } else {
      notifyObservers(8, true, notifyPac);
    }
  }

  /**
   * A parsed body with readMode sends event 9 with the body. A non-zero code sends 10 with that
   * code.
   */
  public void responseSaveReadMode(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode) {
    ComicPb.SaveReadModeRspBody rsp = null;
    if (responseCode == 0) {
      rsp = new ComicPb.SaveReadModeRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseReadMode mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if (rsp != null && rsp.readMode.has()) {
        notifyObservers(9, true, rsp);
      }
    } else {
      notifyObservers(10, true, responseCode);
    }
  }

  /**
   * A parsed body with screenDirection sends event 11 with the body. A non-zero code sends 12 with
   * that code.
   */
  public void responseScreenDirection(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode) {
    ComicPb.SaveScreenDirectionRspBody rsp = null;
    if (responseCode == 0) {
      rsp = new ComicPb.SaveScreenDirectionRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseScreenDirection mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if (rsp != null && rsp.screenDirection.has()) {
        notifyObservers(11, true, rsp);
      }
    } else {
      notifyObservers(12, true, responseCode);
    }
  }

  /**
   * Applies a collect reply to the store. Items with opt 1 are built and saved as synced, items
   * with opt 2 are deleted, other items are ignored, and then event 13 follows. A non-zero code
   * sends 14.
   */
  public void responsecollectComic(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode, Bundle extraData) {
    ComicPb.CollectComicBatchRspBody rsp = null;
    if (responseCode == 0) {
      rsp = new ComicPb.CollectComicBatchRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responsecollectComic mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if (rsp != null && rsp.rsps.has()) {
        VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
        List<ComicPb.MyHistoryComicInfo> list = rsp.rsps.get();
        List<ComicCollection> toAddCollections = new ArrayList<>();
        List<ComicCollection> toDeleteCollections = new ArrayList<>();
        if (list != null && list.size() > 0 && comicManager != null) {
          for (ComicPb.MyHistoryComicInfo rspItem : list) {
            if (rspItem.opt.has()) {
              // The current account owns both the saved and the deleted records, not the uin in
              // the response head.
              String uin = runtime.getCurrentAccountUin();
              if (rspItem.opt.get() == 1) {
                ComicCollection item = new ComicCollection();
                item.uin = uin;
                item.comicId = rspItem.comicId.get();
                item.comicName = rspItem.comicName.get();
                item.comicCoverUrl = rspItem.comicCoverUrl.get();
                item.updateSectionId = rspItem.updateSectionId.get();
                item.collectTs = rspItem.collectTs.get();
                // maxTs becomes the largest of the new item's starting value, the reply's readTs
                // and its collectTs. For example, readTs 500 and collectTs 300 give 500.
                item.maxTs = Math.max(item.maxTs,Math.max(rspItem.readTs.get(),item.collectTs ));
                item.status = rspItem.status.get();
                item.isSaveServer = true;
                item.isTsUpdate = false;
                item.opt = rspItem.opt.get();
                item.attentionUpdateOpt = rspItem.attenctionUpdateOpt.get();
                item.iegComicStatus = rspItem.iegComicStatus.get();
                item.type = rspItem.type.get();
                item.updateTs = rspItem.updateTs.get();
                item.sectionName = rspItem.sectionName.get();
                // For a type ComicInfoWrapper accepts, picSeq is lastReadSection's offset_y, or 0
                // when absent. For other types it is the reply's picSeq.
                if (ComicInfoWrapper.isValidComicType(item.type)) {
                  if (rspItem.lastReadSection.has()) {
                    item.picSeq = rspItem.lastReadSection.get().offset_y.get();
                  } else {
                    item.picSeq = 0;
                  }
                } else {
                  item.picSeq = rspItem.picSeq.get();
                }
                toAddCollections.add(item);
              } else if (rspItem.opt.get() == 2) {
                ComicCollection item = new ComicCollection();
                item.uin = uin;
                item.comicId = rspItem.comicId.get();
                // A deletion needs only the uin and comicId.
                toDeleteCollections.add(item);
              }
            }
          }
          // batch add or update collections
          comicManager.saveComicCollections(toAddCollections, false);
          // batch delete collections
          comicManager.deleteComicCollections(toDeleteCollections);
        }
        // Event 13 is sent even when the list was empty or the store was missing.
        notifyObservers(13, true, responseCode);
      }
    } else {
      notifyObservers(14, true, responseCode);
    }
  }

  /**
   * Handles a RecentReadComic reply. Each item updates only a history already stored for the
   * current account: opt and collectTs come from the reply, and maxTs rises to at least collectTs.
   * Then event 31 follows. Items with no stored history are skipped, and a non-zero code sends 32.
   */
  public void responseRecentHistory(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode, Bundle extraData) {
    ComicPb.RecentReadComicBatchRspBody rsp = null;
    if (responseCode == 0) {
      rsp = new ComicPb.RecentReadComicBatchRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseRecentHistory mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      if (rsp != null && rsp.rsps.has()) {
        VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
        List<ComicPb.RecentReadComicRspBody> list = rsp.rsps.get();
        List<ComicHistory> toUpdateHistories = new ArrayList<>();
        if (list != null && list.size() > 0 && comicManager != null) {
          String uin = runtime.getCurrentAccountUin();
          for (ComicPb.RecentReadComicRspBody rspItem : list) {
            if (rspItem.comicId.has()) {
              ComicHistory history = comicManager.loadComicHistory(uin, rspItem.comicId.get());
              if (history != null) {
                history.isSaveServer = true;
                history.isTsUpdate = false;
                history.opt = rspItem.opt.get();
                history.collectTs = rspItem.optTs.get();
                // maxTs never decreases. For example, stored 400 with optTs 500 gives 500, and
                // stored 600 keeps 600.
                history.maxTs = Math.max(history.maxTs,history.collectTs);
                toUpdateHistories.add(history);
              }
            }
          }
          comicManager.saveComicHistories(toUpdateHistories, false);
        }
        notifyObservers(31, true, responseCode);
      }
    } else {
      notifyObservers(32, true, responseCode);
    }
  }

  /**
   * On code 0 the store's collections are cleared and event 17 follows. Otherwise event 18 carries
   * the code.
   */
  public void responseClearManagerCache(int responseCode) {
    if (responseCode == 0) {
      VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
      if (comicManager != null) {
        comicManager.clearComicCollections();
      }
      notifyObservers(17, true, responseCode);
    } else {
      notifyObservers(18, true, responseCode);
    }
  }

  /**
   * Handles a QueryCollectComic reply. Every returned item becomes a synced ComicCollection, and
   * only items with opt 1 are saved, with the request's isClear passed through. The echoed start
   * and end pick the reply. Both 3 means a lookup, answered on 19 with the whole parsed list or on
   * 20 with null. Any other range sends the saved list on 15 or the code on 16. extraData must not
   * be null.
   */
  public void responseQueryCollectComic(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode, Bundle extraData) {
    WebQueryComicCollect wqcc = new WebQueryComicCollect();
    int beginIndex = extraData.getInt("start");
    int endIndex = extraData.getInt("end");
    wqcc.callback = extraData.getString("callback");
    wqcc.comicIds = extraData.getStringArray("comicIds");
    wqcc.code = responseCode;
    // getInt without a default gives 0 when the request had no comicExtraCode.
    wqcc.extraCode = extraData.getInt("comicExtraCode");
    if (responseCode == 0) {
      ComicPb.MyHistoryComicInfoRspBody rsp = null;
      rsp = new ComicPb.MyHistoryComicInfoRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseQueryCollectComic mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      boolean isClear = extraData.getBoolean("isClear", false);
      List<ComicCollection> list = new ArrayList<>();
      List<ComicCollection> saveCollections = new ArrayList<>();
      VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
      if (rsp != null && rsp.list.has()) {
        List<ComicPb.MyHistoryComicInfo> collections = rsp.list.get();
        if (collections != null && collections.size() > 0) {
          String uin = runtime.getCurrentAccountUin();
          for (ComicPb.MyHistoryComicInfo collection : collections) {
            ComicCollection item = new ComicCollection();
            item.uin = uin;
            item.comicId = collection.comicId.get();
            item.comicName = collection.comicName.get();
            item.comicCoverUrl = collection.comicCoverUrl.get();
            item.updateSectionId = collection.updateSectionId.get();
            item.collectTs = collection.collectTs.get();
            // maxTs is the largest of the reply's maxTs, readTs and collectTs.
            item.maxTs = Math.max(collection.maxTs.get(),Math.max(collection.readTs.get(),item.collectTs));
            item.status = collection.status.get();
            item.isSaveServer = true;
            item.isTsUpdate = false;
            item.opt = collection.opt.get();
            item.attentionUpdateOpt = collection.attenctionUpdateOpt.get();
            item.iegComicStatus = collection.iegComicStatus.get();
            item.type = collection.type.get();
            item.updateTs = collection.updateTs.get();
            // In lookup mode a stored record with a later maxTs keeps its time and its isTsUpdate
            // flag. For example, stored 900 against returned 700 keeps 900.
            if (beginIndex==endIndex && beginIndex==3) {
              ComicCollection cc = comicManager.loadComicCollection(item.uin, item.comicId);
              if (cc!=null) {
                if (cc.maxTs > item.maxTs) {
                  item.maxTs = cc.maxTs;
                  item.isTsUpdate = cc.isTsUpdate;
                }
              }
            }
            item.sectionName = collection.sectionName.get();
            if (ComicInfoWrapper.isValidComicType(item.type)) {
              if (collection.lastReadSection.has()) {
                item.picSeq = collection.lastReadSection.get().offset_y.get();
              } else {
                item.picSeq = 0;
              }
            } else {
              item.picSeq = collection.picSeq.get();
            }
            list.add(item);
          }
          // Only opt 1 items are saved. Lookup observers still get every parsed item in list.
          for (ComicCollection cc : list) {
            if (cc.opt==1) {
              saveCollections.add(cc);
            }
          }
        }
      }
      if (rsp!=null && rsp.updateTs.has()) {
        // updateTs is multiplied by 1000 and logged as milliseconds. For example, 60 becomes
        // 60000.
        runtime.mCollectionUpdateInterval = rsp.updateTs.get() * 1000L;
        if (QLog.isColorLevel()) {
          QLog.d("VipComicBusinessHandler", QLog.CLR,"Query collection min interval time is set to " + runtime.mCollectionUpdateInterval + "ms");
        }
      }
      // The save also runs when the body failed to parse, then with an empty list and the
      // request's isClear.
      comicManager.saveComicCollections(saveCollections, isClear);
      // The pending clear time is reset after any code-0 reply whose request carried one.
      if (extraData.containsKey("clear_collect_comic_time") && extraData.getLong("clear_collect_comic_time") > 0) {
        runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4)
            .edit().putLong("clear_collect_comic_time", 0).apply();
      }
      if (beginIndex==endIndex && beginIndex==3) {
        wqcc.collectionList = list;
        notifyObservers(19, true, wqcc);
      } else {
        // Only the range 0 to 10000 records last_query_collection_time, set to the server time.
        if (beginIndex==0 && endIndex==10000) {
          SharedPreferences pref = runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(),0);
          long currentTimestamp = NetConnInfoCenter.getServerTime();
          pref.edit().putLong("last_query_collection_time", currentTimestamp).apply();
          if (QLog.isColorLevel()) {
            QLog.d("VipComicBusinessHandler", QLog.CLR,"Query all collections success, update timestamp to " + currentTimestamp);
          }
        }
        notifyObservers(15, true, saveCollections);
      }
    } else {
      if (beginIndex==endIndex && beginIndex==3) {
        wqcc.collectionList = null;
        notifyObservers(20, true, wqcc);
      } else {
        notifyObservers(16, true, responseCode);
      }
    }
  }

  /**
   * Handles a QueryRecentReadComic reply. Every returned item becomes a synced ComicHistory, all
   * of them are saved with the request's isClear, and event 23 carries the list, which is empty
   * when the body failed to parse. A non-zero code sends 24 with the code.
   */
  public void responseQueryRecentRead(MqqComicHeadPb.ComicRspHead comicRspHead, byte[] responseData, int responseCode, Bundle extraData) {
    if (responseCode == 0) {
      ComicPb.QueryRecentReadComicRspBody rsp = null;
      rsp = new ComicPb.QueryRecentReadComicRspBody();
      try {
        rsp.mergeFrom(responseData);
      } catch (Exception e) {
        logInfo("responseQueryCollectComic mergeFrom exception : " + e.getMessage());
        rsp = null;
      }
      List<ComicHistory> list = new ArrayList<>();
      boolean isClear = extraData.getBoolean("isClear", false);
      if (rsp != null && rsp.list.has()) {
        List<ComicPb.MyHistoryComicInfo> collections = rsp.list.get();
        // The save and the clear-time reset run only when the reply has a list. After a failed
        // parse the pending clear time stays and is sent again on the next query.
        if (collections != null) {
          String uin = runtime.getCurrentAccountUin();
          for (ComicPb.MyHistoryComicInfo collection : collections) {
            ComicHistory item = new ComicHistory();
            item.uin = uin;
            item.comicId = collection.comicId.get();
            item.comicName = collection.comicName.get();
            item.comicCoverUrl = collection.comicCoverUrl.get();
            item.updateSectionId = collection.updateSectionId.get();
            item.collectTs = collection.collectTs.get();
            item.maxTs = Math.max(collection.maxTs.get(),Math.max(collection.readTs.get(),item.collectTs));
            item.status = collection.status.get();
            item.isSaveServer = true;
            item.isTsUpdate = false;
            item.opt = collection.opt.get();
            item.attentionUpdateOpt = collection.attenctionUpdateOpt.get();
            item.iegComicStatus = collection.iegComicStatus.get();
            item.type = collection.type.get();
            item.updateTs = collection.updateTs.get();
            item.sectionName = collection.sectionName.get();
            // Unlike collections, picSeq always comes from the reply's picSeq field.
            item.picSeq = collection.picSeq.get();
            list.add(item);
          }
          VipComicManager comicManager = (VipComicManager) runtime.getManager(8);
          comicManager.saveComicHistories(list, isClear);
          if (extraData.containsKey("clear_history_comic_time") && extraData.getLong("clear_history_comic_time") > 0L) {
            runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4)
                .edit().putLong("clear_history_comic_time", 0L).apply();
          }
        }
      }
      notifyObservers(23, true, list);
    } else {
      notifyObservers(24, true, responseCode);
    }
  }


  /**
   * Code 0 sends event 25 with the reply's rsps, or null when the body fails to parse or has none.
   * Otherwise event 26 carries the comic id and opt echoed in the request extras, null and 0 when
   * absent.
   */
  public void responseSetAttentionUpdate(MqqComicHeadPb.ComicRspHead paramComicRspHead, byte[] paramArrayOfByte, int paramInt, Bundle paramBundle)
  {
    String localResult = null;
    if (paramInt == 0)
    {
      ComicPb$AttenctionUpdateRsqBody localAttenctionUpdateRsqBody = new ComicPb$AttenctionUpdateRsqBody();
      try
      {
        localAttenctionUpdateRsqBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("responseSetAttentionUpdate mergeFrom exception : " + localException.getMessage());
        localAttenctionUpdateRsqBody = null;
      }
      notifyObservers(25, true, localAttenctionUpdateRsqBody != null && localAttenctionUpdateRsqBody.rsps.has() ? localAttenctionUpdateRsqBody.rsps.get() : localResult);
    }
    else
    {
      SetAttentionUpdateError localSetAttentionUpdateError = new SetAttentionUpdateError();
      if (paramBundle != null)
      {
        localSetAttentionUpdateError.comicId = paramBundle.getString("comicID");
        localSetAttentionUpdateError.opt = paramBundle.getInt("opt");
      }
      notifyObservers(26, true, localSetAttentionUpdateError);
    }
  }
  
  /**
   * Claims a level gift. responseMyLevelGift answers with event 37 or 38. The gift id is not
   * checked.
   */
  public void getMyLevelGift(String paramString)
  {
    NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    localIntent.putExtra("subcmd", "GetMyLevelGift");
    localIntent.putExtra("giftID", paramString);
    localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
    MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("GetMyLevelGift");
    ComicPb$GetMyLevelGiftReqBody localGetMyLevelGiftReqBody = new ComicPb$GetMyLevelGiftReqBody();
    localGetMyLevelGiftReqBody.giftId.set(paramString);
    byte[] localData = encodeRequest(localComicReqHead, localGetMyLevelGiftReqBody);
    if ((localData != null) && (localData.length != 0))
    {
      localIntent.putExtra("data", localData);
      this.runtime.startServlet(localIntent);
    }
    else
    {
      logInfo("getMyLevelGift error , data = " + localData + ", giftId = " + paramString);
    }
  }
  
  /**
   * On a parsed reply, the reply's status and tips replace code and message and event 37 is sent,
   * whatever status holds. A bad body sets -1022 and sends 38 with the preset failure message
   * handleServiceResponse put in message. A non-zero code sends 38 unchanged.
   */
  public void responseMyLevelGift(GetMyLevelGiftResult paramGetMyLevelGiftResult, byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$GetMyLevelGiftRspBody localGetMyLevelGiftRspBody = new ComicPb$GetMyLevelGiftRspBody();
      try
      {
        localGetMyLevelGiftRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("getMyLevelGiftRspBody mergeFrom exception : " + localException.getMessage());
        localGetMyLevelGiftRspBody = null;
      }
      if (localGetMyLevelGiftRspBody != null)
      {
        paramGetMyLevelGiftResult.code = localGetMyLevelGiftRspBody.status.get();
        paramGetMyLevelGiftResult.message = localGetMyLevelGiftRspBody.tips.get();
        notifyObservers(37, true, paramGetMyLevelGiftResult);
      }
      else
      {
        paramGetMyLevelGiftResult.code = -1022;
        notifyObservers(38, true, paramGetMyLevelGiftResult);
      }
    }
    else
    {
      notifyObservers(38, true, paramGetMyLevelGiftResult);
    }
  }
  
  /**
   * Sends words for checking. responseComicCheckWords answers with event 41 or 42. A null list
   * sends nothing, while an empty list is still sent.
   */
  public void comicCheckWords(List<String> paramList)
  {
    if (paramList != null)
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "ComicCheckWords");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("ComicCheckWords");
      ComicPb$ComicCheckWordsReq localComicCheckWordsReq = new ComicPb$ComicCheckWordsReq();
      localComicCheckWordsReq.words.addAll(paramList);
      byte[] localData = encodeRequest(localComicReqHead, localComicCheckWordsReq);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  /**
   * Event 41 carries the reply's status entries in reply order, as an empty list when there are
   * none. A bad body or a non-zero code sends 42 with null.
   */
  public void responseComicCheckWords(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$ComicCheckWordsRsp localComicCheckWordsRsp = new ComicPb$ComicCheckWordsRsp();
      try
      {
        localComicCheckWordsRsp.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("comicCheckWordsRsp mergeFrom exception : " + localException.getMessage());
        localComicCheckWordsRsp = null;
      }
      if (localComicCheckWordsRsp != null)
      {
        ArrayList localArrayList = new ArrayList<>();
        if (localComicCheckWordsRsp.status.has()) {
          localArrayList.addAll(localComicCheckWordsRsp.status.get());
        }
        notifyObservers(41, true, localArrayList);
      }
      else
      {
        notifyObservers(42, true, null);
      }
    }
    else
    {
      notifyObservers(42, true, null);
    }
  }
  
  /**
   * Uploads read-time records, one per list entry, with the global read parameters. The list's
   * hash travels as privateData. handleServiceResponse gives it to completeReport on retCode 0 and
   * to discardReport otherwise, and clears the reporting flag in both cases.
   */
  public void reportPicReadTime(List<VipComicReadTimeRptHelper.ReadTimeInfo> paramList)
  {
    if (paramList != null)
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "ReportPicReadTime");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      // List.hashCode is computed from the elements at this moment, and the reply hands exactly
      // this number back to the helper.
      localIntent.putExtra("privateData", paramList.hashCode());
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("ReportPicReadTime");
      ComicPb$ReportPicReadTimeReqBody localReportPicReadTimeReqBody = new ComicPb$ReportPicReadTimeReqBody();
      for (VipComicReadTimeRptHelper.ReadTimeInfo localReadTimeInfo : paramList) {
        localReportPicReadTimeReqBody.reportList.add(localReadTimeInfo.toProto());
      }
      localReportPicReadTimeReqBody.readParams.set(VipComicHelper.readParam.toReadParams());
      byte[] localData = encodeRequest(localComicReqHead, localReportPicReadTimeReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  /**
   * Asks for the number of pictures the user collected; the reply comes back as 39 (or 40).
   */
  public void refreshCollectionInfo()
  {
    NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    localIntent.putExtra("subcmd", "GetMyCollectPicCount");
    localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
    byte[] localData = encodeRequest(createReqHead("GetMyCollectPicCount"), new ComicPb$GetMyCollectPicCountReq());
    if ((localData != null) && (localData.length != 0))
    {
      localIntent.putExtra("data", localData);
      this.runtime.startServlet(localIntent);
    }
    else
    {
      logInfo("intent error , data = " + localData);
    }
  }

  /**
   * Event 39 carries the count as a Long, 0 when the reply has none. Failures send 40 with null.
   */
  public void responseMyCollectPicCount(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$GetMyCollectPicCountRsp localGetMyCollectPicCountRsp = new ComicPb$GetMyCollectPicCountRsp();
      try
      {
        localGetMyCollectPicCountRsp.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("getMyCollectPicCountRsp mergeFrom exception : " + localException.getMessage());
        localGetMyCollectPicCountRsp = null;
      }
      if (localGetMyCollectPicCountRsp != null) {
        notifyObservers(39, true, Long.valueOf(localGetMyCollectPicCountRsp.count.has() ? localGetMyCollectPicCountRsp.count.get() : 0L));
      } else {
        notifyObservers(40, true, null);
      }
    }
    else
    {
      notifyObservers(40, true, null);
    }
  }
  
  /**
   * Requests the danmu colour list. The reply updates DanmuColorHelper and sends event 45 or 46.
   */
  public void getDanmuColorList()
  {
    NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
    localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
    localIntent.putExtra("subcmd", "GetDanmuColorListV2");
    localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
    byte[] localData = encodeRequest(createReqHead("GetDanmuColorListV2"), new ComicPb$QueryDanmuColorReqBodyV2());
    if ((localData != null) && (localData.length != 0))
    {
      localIntent.putExtra("data", localData);
      this.runtime.startServlet(localIntent);
    }
    else
    {
      logInfo("intent error , data = " + localData);
    }
  }
  
  /**
   * Colours are updated only when the reply has a list. Event 45 is sent either way once the body
   * parses.
   */
  public void responseDanmuColorList(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$QueryDanmuColorRspBodyV2 localQueryDanmuColorRspBodyV2 = new ComicPb$QueryDanmuColorRspBodyV2();
      try
      {
        localQueryDanmuColorRspBodyV2.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("getMyCollectPicCountRsp mergeFrom exception : " + localException.getMessage());
        localQueryDanmuColorRspBodyV2 = null;
      }
      if (localQueryDanmuColorRspBodyV2 != null)
      {
        if (localQueryDanmuColorRspBodyV2.colorList.has()) {
          DanmuColorHelper.updateColors(localQueryDanmuColorRspBodyV2.colorList.get());
        }
        notifyObservers(45, true, null);
      }
      else
      {
        notifyObservers(46, true, null);
      }
    }
    else
    {
      notifyObservers(46, true, null);
    }
  }
  
  /**
   * Requests ad info for a section. paramBoolean selects subcmd GetAdvInfoFirstSession, otherwise
   * GetAdvInfo. Both ids are required, or nothing is sent. The body carries the account uin,
   * VipComicAdHelper's device type and id, the connection type, the carrier and, when available,
   * latitude and longitude.
   */
  public void getAdvInfo(boolean paramBoolean, String paramString1, String paramString2)
  {
    if ((!TextUtils.isEmpty(paramString1)) && (!TextUtils.isEmpty(paramString2)))
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      String localSubCmd;
      if (paramBoolean) {
        localSubCmd = "GetAdvInfoFirstSession";
      } else {
        localSubCmd = "GetAdvInfo";
      }
      if (QLog.isColorLevel()) {
        QLog.i("VipComicBusinessHandler", QLog.CLR, "getAdvInfo: " + localSubCmd);
      }
      localIntent.putExtra("subcmd", localSubCmd);
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      localIntent.putExtra("comicID", paramString1);
      localIntent.putExtra("sectionID", paramString2);
      // The head uses the chosen subcmd. handleServiceResponse routes both names to
      // responseAdvInfo and the same failure branch.
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead(localSubCmd);
      ComicPb$GetAdvInfoReqBody localGetAdvInfoReqBody = new ComicPb$GetAdvInfoReqBody();
      localGetAdvInfoReqBody.comicId.set(paramString1);
      localGetAdvInfoReqBody.sectionId.set(paramString2);
      localGetAdvInfoReqBody.posId.set("AD_POS_ID_PLACEHOLDER");
      localGetAdvInfoReqBody.uin.set(this.runtime.getLongAccountUin());
      localGetAdvInfoReqBody.muidType.set(VipComicAdHelper.deviceType);
      localGetAdvInfoReqBody.muid.set(VipComicAdHelper.deviceId);
      localGetAdvInfoReqBody.c_os.set("android");
      BaseApplicationImpl localApplication = BaseApplicationImpl.getApplication();
      localGetAdvInfoReqBody.conn.set(GdtNetUtil.getConnectionType(localApplication));
      localGetAdvInfoReqBody.carrier.set(GdtDeviceUtil.getCarrier(localApplication));
      // Index 0 of the result is sent as lat and index 1 as lng. A null result is only logged and
      // leaves both unset.
      int[] localLocation = GdtLocationUtil.INSTANCE.getLocation();
      if (localLocation != null)
      {
        localGetAdvInfoReqBody.lat.set(localLocation[0]);
        localGetAdvInfoReqBody.lng.set(localLocation[1]);
      }
      else
      {
        logInfo("Cannot get location info");
      }
      byte[] localData = encodeRequest(localComicReqHead, localGetAdvInfoReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  /**
   * Parses the ad reply together with the comic and section ids from the request extras. Event 47
   * carries an AdDataBundle only when both ids and the parsed AdData are non-null. Every other
   * outcome sends 48 with null.
   */
  public void responseAdvInfo(byte[] paramArrayOfByte, int paramInt, Bundle paramBundle)
  {
    if (paramInt == 0)
    {
      ComicPb$GetAdvInfoRspBody localGetAdvInfoRspBody = new ComicPb$GetAdvInfoRspBody();
      try
      {
        localGetAdvInfoRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("getAdvInfoRspBody mergeFrom exception : " + localException.getMessage());
        localGetAdvInfoRspBody = null;
      }
      if ((paramBundle != null) && (localGetAdvInfoRspBody != null) && (localGetAdvInfoRspBody.advInfo.has()))
      {
        String str1 = paramBundle.getString("comicID");
        String str2 = paramBundle.getString("sectionID");
        VipComicAdHelper$AdData localAdData = VipComicAdHelper$AdData.parse(localGetAdvInfoRspBody.advInfo.get(), str1, str2);
        if ((str1 != null) && (str2 != null) && (localAdData != null))
        {
          AdDataBundle localAdDataBundle = new AdDataBundle();
          localAdDataBundle.comicId = str1;
          localAdDataBundle.sectionId = str2;
          localAdDataBundle.adData = localAdData;
          notifyObservers(47, true, localAdDataBundle);
        }
        else
        {
          notifyObservers(48, true, null);
        }
      }
      else
      {
        notifyObservers(48, true, null);
      }
    }
    else
    {
      notifyObservers(48, true, null);
    }
  }
  
  /**
   * Fetches the diverter settings for a comic. responseCheckACDownloadComic applies the reply to
   * VipComicReaderDiverter and sends no observer event.
   */
  public void checkACDownloadComic(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "CheckACDownloadComic");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      localIntent.putExtra("comicID", paramString);
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("CheckACDownloadComic");
      ComicPb$CheckACDownloadComicReqBody localCheckACDownloadComicReqBody = new ComicPb$CheckACDownloadComicReqBody();
      localCheckACDownloadComicReqBody.comicid.set(paramString);
      byte[] localData = encodeRequest(localComicReqHead, localCheckACDownloadComicReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  /**
   * Any body that parses is passed to applyConfig. Failures are only logged.
   */
  public void responseCheckACDownloadComic(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$CheckACDownloadComicRspBody localCheckACDownloadComicRspBody = new ComicPb$CheckACDownloadComicRspBody();
      try
      {
        localCheckACDownloadComicRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("checkACDownloadComicRspBody mergeFrom exception : " + localException.getMessage());
        localCheckACDownloadComicRspBody = null;
      }
      if (localCheckACDownloadComicRspBody != null)
      {
        VipComicReaderDiverter.getInstance().applyConfig(localCheckACDownloadComicRspBody);
        logInfo("UPDATE DIVERTER CONFIG SUCCESS");
      }
      else
      {
        logInfo("UPDATE DIVERTER CONFIG FAILED");
      }
    }
    else
    {
      logInfo("UPDATE DIVERTER CONFIG FAILED RET:" + paramInt);
    }
  }
  
  /**
   * Requests player diversion info for a comic, with type 1 in the body.
   * responsePlayerDiversionComic answers with event 57 or 58. An empty id is logged as an error
   * and nothing is sent.
   */
  public void reqComicPlayerDiversionInfo(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
    {
      QLog.e("VipComicBusinessHandler", QLog.USR, "reqComicPlayerDiversionInfo error comic id is empty");
    }
    else
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "GetPlayerDiversion");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      localIntent.putExtra("comicID", paramString);
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("GetPlayerDiversion");
      ComicPb$GetPlayerDiversionReqBody localGetPlayerDiversionReqBody = new ComicPb$GetPlayerDiversionReqBody();
      localGetPlayerDiversionReqBody.target_id.set(paramString);
      localGetPlayerDiversionReqBody.type.set(1);
      byte[] localData = encodeRequest(localComicReqHead, localGetPlayerDiversionReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        QLog.e("VipComicBusinessHandler", QLog.USR, "reqComicPlayerDiversionInfo data error");
      }
    }
  }
  
  /**
   * Only a parsed body whose ret is 0 sends event 57 with the body. Every failure sends 58 with
   * false and null, where the other event pairs in this class pass true.
   */
  public void responsePlayerDiversionComic(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$GetPlayerDiversionRspBody localGetPlayerDiversionRspBody = new ComicPb$GetPlayerDiversionRspBody();
      try
      {
        localGetPlayerDiversionRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("responsePlayerDiversionComic mergeFrom exception : " + localException.getMessage());
        localGetPlayerDiversionRspBody = null;
      }
      if (localGetPlayerDiversionRspBody != null)
      {
        // A non-zero ret logs the reply's errmsg before the failure event.
        if (localGetPlayerDiversionRspBody.ret.get() == 0)
        {
          notifyObservers(57, true, localGetPlayerDiversionRspBody);
        }
        else
        {
          QLog.e("VipComicBusinessHandler", QLog.USR, "responsePlayerDiversionComic error msg = " + localGetPlayerDiversionRspBody.errmsg.get());
          notifyObservers(58, false, null);
        }
      }
      else
      {
        notifyObservers(58, false, null);
      }
    }
    else
    {
      notifyObservers(58, false, null);
      logInfo("responsePlayerDiversionComic UPDATE DIVERTER CONFIG FAILED RET:" + paramInt);
    }
  }
  
  /**
   * Asks whether the diverter toggle is shown for a comic. responseACDownloadToggle answers with
   * event 53 or 54.
   */
  public void requestACDownloadToggle(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "GetACDownloadToggle");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      localIntent.putExtra("comicID", paramString);
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("GetACDownloadToggle");
      ComicPb$GetACDownloadToggleReqBody localGetACDownloadToggleReqBody = new ComicPb$GetACDownloadToggleReqBody();
      localGetACDownloadToggleReqBody.comicid.set(paramString);
      byte[] localData = encodeRequest(localComicReqHead, localGetACDownloadToggleReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  /**
   * Event 53 carries the reply's bShow. Failures send 54 with false, so an observer reading only
   * the Boolean sees false for both a hidden toggle and an error, and must use the event id to
   * tell them apart.
   */
  public void responseACDownloadToggle(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0)
    {
      ComicPb$GetACDownloadToggleRspBody localGetACDownloadToggleRspBody = new ComicPb$GetACDownloadToggleRspBody();
      try
      {
        localGetACDownloadToggleRspBody.mergeFrom(paramArrayOfByte);
      }
      catch (Exception localException)
      {
        logInfo("getACDownloadToggleRspBody mergeFrom exception : " + localException.getMessage());
        localGetACDownloadToggleRspBody = null;
      }
      if (localGetACDownloadToggleRspBody != null)
      {
        notifyObservers(53, true, Boolean.valueOf(localGetACDownloadToggleRspBody.bShow.get()));
        logInfo("GET DIVERTER TOGGLE SUCCESS");
      }
      else
      {
        notifyObservers(54, true, Boolean.valueOf(false));
        logInfo("GET DIVERTER TOGGLE FAILED");
      }
    }
    else
    {
      notifyObservers(54, true, Boolean.valueOf(false));
      logInfo("GET DIVERTER TOGGLE FAILED RET:" + paramInt);
    }
  }
  
  /**
   * Reports a diverter event of the given type for a comic. The reply is only logged by
   * responseReportDiverterAction.
   */
  public void reportAcEvent(String paramString, int paramInt)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "ReportAcEvent");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      localIntent.putExtra("comicID", paramString);
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("ReportAcEvent");
      ComicPb$ReportAcEventReqBody localReportAcEventReqBody = new ComicPb$ReportAcEventReqBody();
      localReportAcEventReqBody.comicid.set(paramString);
      localReportAcEventReqBody.type.set(paramInt);
      byte[] localData = encodeRequest(localComicReqHead, localReportAcEventReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  public void responseReportDiverterAction(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0) {
      logInfo("REPORT DIVERTER ACTION SUCCESS");
    } else {
      logInfo("REPORT DIVERTER ACTION FAILED RET:" + paramInt);
    }
  }
  
  /**
   * Reports ad exposures. paramLong is echoed as comicExtraCode, and a transport failure sends it
   * back on event 56. A null or empty list sends nothing.
   */
  public void reportAdExposure(List<ComicPb$AdItemInfo> paramList, long paramLong)
  {
    if ((paramList != null) && (!paramList.isEmpty()))
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "ReportAdExposure");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      // Stored as a long, so it must be read back with getLong. handleServiceResponse does so with
      // a default of -1.
      localIntent.putExtra("comicExtraCode", paramLong);
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("ReportAdExposure");
      ComicPb$ReportAdExposureReqBody localReportAdExposureReqBody = new ComicPb$ReportAdExposureReqBody();
      localReportAdExposureReqBody.rptAdExplosureItem.addAll(paramList);
      byte[] localData = encodeRequest(localComicReqHead, localReportAdExposureReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  /**
   * Code 0 sends event 55 with null. Any other code sends 56 with false and null. The echoed
   * position reaches observers only through the transport-failure branch.
   */
  public void responseReportAdExposure(byte[] paramArrayOfByte, int paramInt, Bundle paramBundle)
  {
    if (paramInt == 0)
    {
      notifyObservers(55, true, null);
      logInfo("REPORT AD EXPOSURE SUCCESS");
    }
    else
    {
      notifyObservers(56, false, null);
      logInfo("REPORT AD EXPOSURE FAILED RET:" + paramInt);
    }
  }
  
  /**
   * Sends a like flag for an ad, using the AdItemInfo that toAdItemInfo builds from the AdData. A
   * null AdData sends nothing, and the reply is only logged.
   */
  public void feedbackAdLikeInfo(VipComicAdHelper$AdData paramAdData, int paramInt)
  {
    if (paramAdData != null)
    {
      NewIntent localIntent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
      localIntent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
      localIntent.putExtra("subcmd", "FeedbackAdLikeInfo");
      localIntent.putExtra("requestTime", SystemClock.elapsedRealtime());
      MqqComicHeadPb.ComicReqHead localComicReqHead = createReqHead("FeedbackAdLikeInfo");
      ComicPb$FeedbackAdLikeInfoReqBody localFeedbackAdLikeInfoReqBody = new ComicPb$FeedbackAdLikeInfoReqBody();
      ComicPb$AdItemInfo localAdItemInfo = paramAdData.toAdItemInfo();
      localFeedbackAdLikeInfoReqBody.stAdItem.set(localAdItemInfo);
      localFeedbackAdLikeInfoReqBody.likeFlag.set(paramInt);
      byte[] localData = encodeRequest(localComicReqHead, localFeedbackAdLikeInfoReqBody);
      if ((localData != null) && (localData.length != 0))
      {
        localIntent.putExtra("data", localData);
        this.runtime.startServlet(localIntent);
      }
      else
      {
        logInfo("intent error , data = " + localData);
      }
    }
  }
  
  public void responseFeedbackAdLikeInfo(byte[] paramArrayOfByte, int paramInt)
  {
    if (paramInt == 0) {
      logInfo("FEEDBACK AD LIKE INFO SUCCESS");
    } else {
      logInfo("FEEDBACK AD LIKE INFO FAILED RET:" + paramInt);
    }
  }

  
  /**
   * Returns the length of the segment at offset, counting its own 4-byte big-endian prefix. It
   * returns -1 when the prefix does not fit, when the value is under 4, or when it runs past the
   * buffer. Example: a 20-byte buffer starting 00 00 00 0A gives 10, the payload is bytes 4 to 9,
   * and the next segment starts at 10.
   */
  private int readSegmentLength(byte[] data, int offset)
  {
    // offset > length - 4 rejects a prefix that would be cut off. A 3-byte buffer fails even at
    // offset 0.
    if ((data == null) || (offset < 0) || (offset > data.length - 4)) {
      return -1;
    }
    int len = readInt(data, offset);
    // A value under 4 would make the caller's new byte[len - 4] negative. A value past the end
    // would make its copy overrun the buffer.
    if ((len < 4) || (len > data.length - offset)) {
      return -1;
    }
    return len;
  }
  
  /**
   * reqSize is the encoded request length and respSize the raw reply length, each 0 when absent.
   * reqTime is the elapsedRealtime stamp set by the request method, so the logged cost is the time
   * in milliseconds since sending.
   */
  @Override
  public void handleServiceResponse(Intent intent, FromServiceMsg fromServiceMsg, Object respObj)
  {
    String serviceCmd = fromServiceMsg.getServiceCmd();
    String subCmd = "";
    byte[] reqBytes = intent.getByteArrayExtra("data");
    long reqSize = 0L;
    if (reqBytes != null) {
      reqSize = reqBytes.length;
    }
    long respSize = 0L;
    if ((respObj != null) && ((respObj instanceof byte[]))) {
      respSize = ((byte[])respObj).length;
    }
    long reqTime = intent.getLongExtra("requestTime", 0L);
    // A missing extras bundle becomes an empty one. subCmd then stays empty, so a tunnel reply
    // without extras is dropped, and later bundle reads never meet null.
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      subCmd = bundle.getString("subcmd");
    } else {
      bundle = new Bundle();
    }
    if (!TextUtils.isEmpty(serviceCmd))
    {
      logInfo("[Comic SSO] onReceive " + subCmd + ", ssoReq: " + fromServiceMsg.getRequestSsoSeq() + ", reqLen: " + reqSize + ", respLen: " + respSize + ", cost: " + (SystemClock.elapsedRealtime() - reqTime));
      long handleResponseSsoStamp = SystemClock.elapsedRealtime();
      if ("ComicProtoConvSvr.tunnel".equals(serviceCmd))
      {
        if (!TextUtils.isEmpty(subCmd))
        {
          // A transport failure has no reply head. Each branch answers from the request extras and
          // the business fail code.
          if (!fromServiceMsg.isSuccess())
          {
            if (QLog.isColorLevel()) {
              QLog.i("VipComicBusinessHandler", QLog.CLR, String.format("SubCmd: %s, msg: %s", new Object[] { subCmd, fromServiceMsg.getStringForLog() }));
            }
            if ("QueryComicDetail".equals(subCmd))
            {
              // Observers rely on code holding start. The success path fills the same fields the
              // same way.
              ComicDetailError comicDetailError = new ComicDetailError();
              if (bundle != null)
              {
                comicDetailError.comicId = bundle.getString("comicID");
                comicDetailError.code = bundle.getInt("start");
                comicDetailError.end = bundle.getInt("end");
                comicDetailError.pageType = bundle.getInt("pageType");
                comicDetailError.detailMode = bundle.getInt("detailMode");
                // On this path resultCode carries the transport fail code; on the success path it
                // carries retCode.
                comicDetailError.resultCode = fromServiceMsg.getBusinessFailCode();
              }
              notifyObservers(2, true, comicDetailError);
              if (runtime.isShouldReport())
              {
                // Long.valueOf parses the current account uin. Every report in this method needs
                // that uin to be numeric.
                long qq = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryComicDetail", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), qq, VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画详情失败，" + comicDetailError.comicId + " , " + comicDetailError.code + " , " + comicDetailError.end + " , " + comicDetailError.pageType + " , " + comicDetailError.detailMode, false);
                runtime.doSsoFailReport("QueryComicDetail", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicDetailError.comicId + ",Start:" + comicDetailError.code + ",End:" + comicDetailError.end + ",PageType:" + comicDetailError.pageType + ",DetailMode:" + comicDetailError.detailMode);
              }
            }
            else if ("QueryCollectComic".equals(subCmd))
            {
              ComicCollectionError comicCollectionError = new ComicCollectionError();
              if (bundle != null)
              {
                comicCollectionError.start = bundle.getInt("start");
                comicCollectionError.end = bundle.getInt("end");
              }
              notifyObservers(16, true, comicCollectionError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryCollectComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询收藏的漫画失败，" + comicCollectionError.start + " , " + comicCollectionError.end, false);
                runtime.doSsoFailReport("QueryCollectComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Start:" + comicCollectionError.start + ",End:" + comicCollectionError.end);
              }
            }
            else if ("QueryRecentReadComic".equals(subCmd))
            {
              ReadHistoryError comicReadHistoryError = new ReadHistoryError();
              if (bundle != null)
              {
                comicReadHistoryError.start = bundle.getInt("start");
                comicReadHistoryError.end = bundle.getInt("end");
              }
              notifyObservers(24, true, comicReadHistoryError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryRecentReadComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画最近在看失败，" + comicReadHistoryError.start + " , " + comicReadHistoryError.end, false);
                runtime.doSsoFailReport("QueryRecentReadComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Start:" + comicReadHistoryError.start + ",End:" + comicReadHistoryError.end);
              }
            }
            else if ("QuerySectionDetail".equals(subCmd))
            {
              SectionDetailError sectionDetailError = new SectionDetailError();
              if (bundle != null)
              {
                sectionDetailError.comicId = bundle.getString("comicID");
                sectionDetailError.sectionId = bundle.getString("sectionID");
                sectionDetailError.code = fromServiceMsg.getBusinessFailCode();
              }
              notifyObservers(4, true, sectionDetailError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QuerySectionDetail", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画话别详情失败，" + sectionDetailError.comicId + " , " + sectionDetailError.sectionId, false);
                runtime.doSsoFailReport("QuerySectionDetail", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + sectionDetailError.comicId + ",SectionId:" + sectionDetailError.sectionId);
              }
            }
            else if ("SaveReadProgress".equals(subCmd))
            {
              // A failed send is kept as a fail record. A later code-0 reply for the same uin,
              // comic and section deletes it.
              logInfo("0x96 responseSaveReadProgress send fail");
              
              VipComicUpdateReadProgressFail failData = new VipComicUpdateReadProgressFail();
              if (bundle != null)
              {
                failData.uin = bundle.getString("uin");
                failData.comicId = bundle.getString("comicID");
                failData.readTs = bundle.getLong("readTs");
                failData.sectionId = bundle.getString("comicSectionID");
                failData.picId = bundle.getString("comicPageID");
                failData.offsetY = bundle.getInt("comicPageOffset");
                failData.type = bundle.getInt("type");
                // The fail record is saved only when the store is present. The failure event is
                // sent either way.
                VipComicManager comicManager = (VipComicManager)runtime.getManager(8);
                if (comicManager != null) {
                  comicManager.saveReadProgressFail(failData);
                }
              }
              notifyObservers(6, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("SaveReadProgress", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].保存阅读进度失败，" + failData.comicId + " , " + failData.sectionId + " , " + failData.picId, false);
                runtime.doSsoFailReport("SaveReadProgress", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + failData.comicId + ",SectionId:" + failData.sectionId + ",PicId:" + failData.picId);
              }
            }
            else if ("QueryReadProgress".equals(subCmd))
            {
              // bundle is read without a null test here, which holds because a missing bundle was
              // replaced by an empty one above.
              QueryRPNotifyPac queryRPNotifyPac = new QueryRPNotifyPac();
              queryRPNotifyPac.code = -1;
              queryRPNotifyPac.comicId = bundle.getString("comicID");
              queryRPNotifyPac.callback = bundle.getString("callback");
              // extraCode falls back to -1 when the request had no "comicExtraCode".
              queryRPNotifyPac.extraCode = bundle.getInt("comicExtraCode", -1);
              notifyObservers(8, true, queryRPNotifyPac);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryReadProgress", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询阅读进度失败，" + queryRPNotifyPac.comicId, false);
                runtime.doSsoFailReport("QueryReadProgress", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + queryRPNotifyPac.comicId);
              }
            }
            else if ("SaveReadMode".equals(subCmd))
            {
              notifyObservers(10, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("SaveReadMode", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].保存阅读模式失败", false);
                runtime.doSsoFailReport("SaveReadMode", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("SaveScreenDirection".equals(subCmd))
            {
              notifyObservers(12, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("SaveScreenDirection", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].保存屏幕方向失败", false);
                runtime.doSsoFailReport("SaveScreenDirection", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("CollectComic".equals(subCmd))
            {
              notifyObservers(14, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("CollectComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].收藏漫画失败", false);
                runtime.doSsoFailReport("CollectComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("RecentReadComic".equals(subCmd))
            {
              notifyObservers(32, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("RecentReadComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].设置最近在看失败", false);
                runtime.doSsoFailReport("RecentReadComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("GetLastReadInfo".equals(subCmd))
            {
              // Same shape as the QueryReadProgress failure, but without extraCode and sent as
              // event 22.
              QueryRPNotifyPac queryRPNotifyPac = new QueryRPNotifyPac();
              queryRPNotifyPac.code = -1;
              queryRPNotifyPac.comicId = bundle.getString("comicID");
              queryRPNotifyPac.callback = bundle.getString("callback");
              // No comicExtraCode is copied for this subcmd, so extraCode stays at its default.
              notifyObservers(22, true, queryRPNotifyPac);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("GetLastReadInfo", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询最新的阅读进度失败，" + queryRPNotifyPac.comicId, false);
                runtime.doSsoFailReport("GetLastReadInfo", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + queryRPNotifyPac.comicId);
              }
            }
            else if ("ClearCollectComic".equals(subCmd))
            {
              notifyObservers(18, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("ClearCollectComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].收藏漫画失败", false);
                runtime.doSsoFailReport("ClearCollectComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("SetAttentionUpdate".equals(subCmd))
            {
              SetAttentionUpdateError setAttentionUpdateError = new SetAttentionUpdateError();
              if (bundle != null)
              {
                setAttentionUpdateError.comicId = bundle.getString("comicID");
                setAttentionUpdateError.opt = bundle.getInt("opt");
              }
              notifyObservers(26, true, setAttentionUpdateError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("SetAttentionUpdate", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].设置更新提醒失败，" + setAttentionUpdateError.comicId + " , " + setAttentionUpdateError.opt, false);
                runtime.doSsoFailReport("SetAttentionUpdate", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + setAttentionUpdateError.comicId + ",Opt:" + setAttentionUpdateError.opt);
              }
            }
            else if ("QueryUserBuyInfo".equals(subCmd))
            {
              QueryUserBuyInfoError queryUserBuyInfoError = new QueryUserBuyInfoError();
              queryUserBuyInfoError.code = fromServiceMsg.getBusinessFailCode();
              if (bundle != null)
              {
                queryUserBuyInfoError.buyReqList = bundle.getParcelableArrayList("vipComicBuyReqInfo");
                // The copy keeps every request extra, including the caller's extras merged in by
                // queryUserBuyInfo.
                queryUserBuyInfoError.extraData = new Bundle(bundle);
              }
              notifyObservers(28, true, queryUserBuyInfoError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryUserBuyInfo", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询指定漫画（指定话别）的购买状态失败，code = " + queryUserBuyInfoError.code, false);
                runtime.doSsoFailReport("QueryUserBuyInfo", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("BuyComicSection".equals(subCmd))
            {
              BuyComicSectionError buyComicSectionError = new BuyComicSectionError();
              buyComicSectionError.code = fromServiceMsg.getBusinessFailCode();
              buyComicSectionError.comicId = bundle.getString("comicID");
              buyComicSectionError.isAutoBuy = bundle.getInt("isAutoBuy");
              buyComicSectionError.sectionIdList = bundle.getStringArrayList("sectionIdList");
              notifyObservers(30, true, buyComicSectionError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("BuyComicSection", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].购买指定漫画（指定话别）失败 , buyComicSectionError = " + buyComicSectionError.toString(), false);
                runtime.doSsoFailReport("BuyComicSection", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Error:" + buyComicSectionError.toString());
              }
            }
            else if ("QueryDanmuBatch".equals(subCmd))
            {
              QueryDanmuBatchError queryDanmuBatchError = new QueryDanmuBatchError();
              queryDanmuBatchError.danmuList = bundle.getParcelableArrayList("QueryDanmuByPage");
              queryDanmuBatchError.code = fromServiceMsg.getBusinessFailCode();
              notifyObservers(34, true, queryDanmuBatchError);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("QueryDanmuBatch", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].批量查询弹幕失败", false);
                runtime.doSsoFailReport("QueryDanmuBatch", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("PostDanmu".equals(subCmd))
            {
              PostDanmuResult postDanmuResult = new PostDanmuResult();
              postDanmuResult.comicId = bundle.getString("comicID");
              postDanmuResult.sectionId = bundle.getString("sectionID");
              postDanmuResult.picId = bundle.getString("PIC_ID");
              // The danmu sent with the request is handed back, so observers can tell which post
              // failed.
              postDanmuResult.barrageInfo = ((ComicBarrageInfo)bundle.getSerializable("DanmuInfo"));
              postDanmuResult.code = fromServiceMsg.getBusinessFailCode();
              notifyObservers(36, true, postDanmuResult);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("PostDanmu", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].发送弹幕失败", false);
                runtime.doSsoFailReport("PostDanmu", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("GetMyLevelGift".equals(subCmd))
            {
              GetMyLevelGiftResult getMyLevelGiftResult = new GetMyLevelGiftResult();
              // This fixed JSON text is the message observers receive with event 38. The success
              // path presets the same text before parsing.
              getMyLevelGiftResult.message = "{\"style\":3,\"title\":\"加载失败啦，人家已经很努力了\",\"dismiss\":true}";
              getMyLevelGiftResult.code = fromServiceMsg.getBusinessFailCode();
              notifyObservers(38, true, getMyLevelGiftResult);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("GetMyLevelGift", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].领取礼包失败", false);
                runtime.doSsoFailReport("GetMyLevelGift", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("ComicCheckWords".equals(subCmd))
            {
              notifyObservers(42, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("ComicCheckWords", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].脏词查询失败", false);
                runtime.doSsoFailReport("ComicCheckWords", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("GetMyCollectPicCount".equals(subCmd))
            {
              notifyObservers(40, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("GetMyCollectPicCount", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].获取漫图数量失败", false);
                runtime.doSsoFailReport("GetMyCollectPicCount", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("GetLastSessionRecommend".equals(subCmd))
            {
              notifyObservers(44, true, Integer.valueOf(fromServiceMsg.getBusinessFailCode()));
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("GetLastSessionRecommend", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].获取推荐页信息失败", false);
                runtime.doSsoFailReport("GetLastSessionRecommend", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("GetDanmuColorListV2".equals(subCmd))
            {
              notifyObservers(46, true, null);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("GetDanmuColorListV2", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].获取弹幕颜色列表失败", false);
                runtime.doSsoFailReport("GetDanmuColorListV2", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if ("ReportPicReadTime".equals(subCmd))
            {
              // privateData is the list hash from reportPicReadTime. A transport failure discards
              // that batch and clears the reporting flag, and sends no observer event.
              int sec = intent.getIntExtra("privateData", 0);
              VipComicReadTimeRptHelper.discardReport(sec);
              VipComicReadTimeRptHelper.reporting.set(false);
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report("ReportPicReadTime", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].上报阅读时长失败", false);
                runtime.doSsoFailReport("ReportPicReadTime", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
            else if (!"GetAdvInfo".equals(subCmd) && !"GetAdvInfoFirstSession".equals(subCmd))
            {
              if ("QueryComicSectionInfo".equals(subCmd))
              {
                notifyObservers(50, true, null);
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("QueryComicSectionInfo", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画基本信息失败", false);
                  runtime.doSsoFailReport("QueryComicSectionInfo", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
              else if ("CheckACDownloadComic".equals(subCmd))
              {
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("CheckACDownloadComic", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询AC导流信息失败", false);
                  runtime.doSsoFailReport("CheckACDownloadComic", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
              else if ("GetACDownloadToggle".equals(subCmd))
              {
                notifyObservers(54, true, Boolean.valueOf(false));
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("GetACDownloadToggle", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询AC导流开关失败", false);
                  runtime.doSsoFailReport("GetACDownloadToggle", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
              else if ("ReportAcEvent".equals(subCmd))
              {
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("ReportAcEvent", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].上报AC导流操作失败", false);
                  runtime.doSsoFailReport("ReportAcEvent", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
              else if ("FeedbackAdLikeInfo".equals(subCmd))
              {
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("FeedbackAdLikeInfo", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].上报广告负反馈失败", false);
                  runtime.doSsoFailReport("FeedbackAdLikeInfo", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
              else if ("ReportAdExposure".equals(subCmd))
              {
                // The position stored by reportAdExposure, or -1 when absent.
                long adPos = bundle == null ? -1L : bundle.getLong("comicExtraCode", -1L);
                notifyObservers(56, false, Long.valueOf(adPos));
                if (runtime.isShouldReport())
                {
                  long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                  ReportCenter.getInstance().report("ReportAdExposure", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].上报广告曝光失败", false);
                  runtime.doSsoFailReport("ReportAdExposure", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                }
              }
            }
            else
            {
              notifyObservers(48, true, null);
              if (QLog.isColorLevel()) {
                QLog.i("VipComicBusinessHandler", QLog.CLR, String.format("SubCmd failed : %s, fail code: %d", new Object[] { subCmd, Integer.valueOf(fromServiceMsg.getBusinessFailCode()) }));
              }
              if (runtime.isShouldReport())
              {
                long uin = Long.valueOf(runtime.getCurrentAccountUin()).longValue();
                ReportCenter.getInstance().report(subCmd, reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), uin, VipComicConst.REPORT_SOURCE, "[会员中心].查询广告信息失败", false);
                runtime.doSsoFailReport(subCmd, fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
          }
          else
          {
            byte[] dataBuffer = (byte[])respObj;
            // Length-prefixed head, followed on success by a length-prefixed body
            int bodyLen = readSegmentLength(dataBuffer, 0);
            // offset points just past the head segment, where the body's prefix starts.
            int offset = bodyLen;
            
            MqqComicHeadPb.ComicRspHead comicRspHead = new MqqComicHeadPb.ComicRspHead();
            if (bodyLen < 0)
            {
              logInfo("onReceive comicRspHead invalid length");
              comicRspHead = null;
            }
            else
            {
              // The head payload is copied without its prefix. For example, bodyLen 10 gives a
              // 6-byte array taken from index 4.
              byte[] pbResponse = new byte[bodyLen - 4];
              PkgTools.copyData(pbResponse, 0, dataBuffer, 4, pbResponse.length);
              try
              {
                comicRspHead.mergeFrom(pbResponse);
              }
              catch (Exception e)
              {
                logInfo("onReceive comicRspHead mergeFrom exception:" + e.getMessage());
                comicRspHead = null;
              }
            }
            // Without a head or a retCode the reply is only logged, and no subcmd branch runs.
            if ((comicRspHead == null) || (!comicRspHead.retCode.has()))
            {
              logInfo("comicRspHead.retCode has not  or  comicRspHead = null , it is " + comicRspHead);
            }
            else
            {
              int retCode = comicRspHead.retCode.get();
              // reportRate from every parsed head is stored on the runtime before any subcmd
              // handling.
              runtime.reportRate = comicRspHead.reportRate.get();
              
              // Stays null unless retCode is 0 and the body segment is valid. Handlers therefore
              // get null data for every non-zero retCode and test the code first.
              byte[] pbResponse2 = null;
              
              String cacheKey = "";
              if (retCode == 0)
              {
                // Reads the second segment. For example, a 30-byte reply with head length 10 and
                // body length 20 gives a 16-byte body from index 14.
                bodyLen = readSegmentLength(dataBuffer, offset);
                if (bodyLen >= 0)
                {
                  pbResponse2 = new byte[bodyLen - 4];
                  PkgTools.copyData(pbResponse2, 0, dataBuffer, offset + 4, pbResponse2.length);
                }
                else
                {
                  logInfo("onReceive response body invalid length");
                }
              }
              if ("QueryComicDetail".equals(subCmd))
              {
                ComicDetailError comicDetailError = new ComicDetailError();
                if (bundle != null)
                {
                  // The key is rebuilt from the echoed extras in the order queryComicDetail used,
                  // so it matches the key of the cache lookup.
                  cacheKey = joinMd5(new String[] { bundle.getString("comicID"), String.valueOf(bundle.getInt("pageType")), String.valueOf(bundle.getInt("start")), String.valueOf(bundle.getInt("end")), String.valueOf(bundle.getInt("detailMode")), "QueryComicDetail" });
                  comicDetailError.comicId = bundle.getString("comicID");
                  comicDetailError.code = bundle.getInt("start");
                  comicDetailError.end = bundle.getInt("end");
                  comicDetailError.pageType = bundle.getInt("pageType");
                  comicDetailError.detailMode = bundle.getInt("detailMode");
                  comicDetailError.resultCode = retCode;
                }
                if (retCode == 0)
                {
                  EtagCache cache = null;
                  // A cache entry is built only when the head has an etag. Its expiry is the
                  // server time plus maxCacheSec; for example, 1000 and 300 give 1300.
                  // handleComicDetail writes it only after the store accepts the comic.
                  if (!TextUtils.isEmpty(comicRspHead.etag.get()))
                  {
                    cache = new EtagCache();
                    cache.id = cacheKey;
                    cache.etag = comicRspHead.etag.get();
                    cache.maxCacheSec = (NetConnInfoCenter.getServerTime() + comicRspHead.maxCacheSec.get());
                    cache.updateTime = NetConnInfoCenter.getServerTimeMillis();
                  }
                  handleComicDetail(comicDetailError, pbResponse2, retCode, cache);
                }
                else if (retCode == 120000)
                {
                  // On retCode 120000 pbResponse2 is null, so the bytes stored under the key are
                  // replayed. With none stored, the query is sent again without cache.
                  byte[] cache = this.etagManager.getEtagCacheBytes(cacheKey);
                  if (cache != null)
                  {
                    handleComicDetail(comicDetailError, cache, 120000, null);
                  }
                  else
                  {
                    queryComicDetail(comicDetailError.comicId, comicDetailError.pageType, comicDetailError.code, comicDetailError.end, comicDetailError.detailMode, true);
                  }
                  // The entry's lifetime is refreshed from the head whether or not bytes were
                  // found.
                  this.etagManager.updateMaxCacheSec(cacheKey, comicRspHead.maxCacheSec.get());
                }
                else
                {
                  // Any other code goes to observers as event 2, with resultCode holding retCode.
                  notifyObservers(2, true, comicDetailError);
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryComicDetail", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画详情，" + comicDetailError.comicId + " , " + comicDetailError.code + " , " + comicDetailError.end + " , " + comicDetailError.pageType, false);
                  // 120000 is reported to ReportCenter but not to doSsoFailReport.
                  if ((retCode != 0) && (retCode != 120000)) {
                    runtime.doSsoFailReport("QueryComicDetail", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicDetailError.comicId + ",Start:" + comicDetailError.code + ",End:" + comicDetailError.end + ",PageType:" + comicDetailError.pageType);
                  }
                }
              }
              else if ("QuerySectionDetail".equals(subCmd))
              {
                SectionDetailError sectionDetailError = new SectionDetailError();
                if (bundle != null)
                {
                  // buildCacheKeySuffix is read again at reply time, in the same key order
                  // querySectionDetail used.
                  cacheKey = joinMd5(new String[] { bundle.getString("comicID"), bundle.getString("sectionID"), buildCacheKeySuffix(), "QuerySectionDetail" });
                  sectionDetailError.comicId = bundle.getString("comicID");
                  sectionDetailError.sectionId = bundle.getString("sectionID");
                  sectionDetailError.code = retCode;
                }
                if (retCode == 0)
                {
                  EtagCache cache = null;
                  if (!TextUtils.isEmpty(comicRspHead.etag.get()))
                  {
                    cache = new EtagCache();
                    cache.id = cacheKey;
                    cache.etag = comicRspHead.etag.get();
                    cache.maxCacheSec = (NetConnInfoCenter.getServerTime() + comicRspHead.maxCacheSec.get());
                    cache.updateTime = NetConnInfoCenter.getServerTimeMillis();
                  }
                  handleSectionDetail(sectionDetailError, pbResponse2, retCode, cache);
                }
                else if (retCode == 120000)
                {
                  byte[] cache = this.etagManager.getEtagCacheBytes(cacheKey);
                  if (cache != null)
                  {
                    handleSectionDetail(sectionDetailError, cache, 120000, null);
                  }
                  else
                  {
                    querySectionDetail(sectionDetailError.comicId, sectionDetailError.sectionId, true);
                  }
                  this.etagManager.updateMaxCacheSec(cacheKey, comicRspHead.maxCacheSec.get());
                }
                else
                {
                  notifyObservers(4, true, sectionDetailError);
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QuerySectionDetail", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画话别详情，" + sectionDetailError.comicId + " , " + sectionDetailError.sectionId, false);
                  if ((retCode != 0) && (retCode != 120000)) {
                    runtime.doSsoFailReport("QuerySectionDetail", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + sectionDetailError.comicId + ",SectionId:" + sectionDetailError.sectionId);
                  }
                }
              }
              else if ("SaveReadProgress".equals(subCmd))
              {
                logInfo("0x96 responseSaveReadProgress code=" + retCode);
                
                VipComicUpdateReadProgressFail failData = new VipComicUpdateReadProgressFail();
                if (bundle != null)
                {
                  VipComicManager comicManager = (VipComicManager)runtime.getManager(8);
                  if (comicManager != null) {
                    if (retCode == 0)
                    {
                      // A code-0 reply removes the fail record kept for the same uin, comic and
                      // section, if one exists.
                      VipComicUpdateReadProgressFail tmpData = comicManager.loadReadProgressFail(bundle
                        .getString("uin"), bundle
                        .getString("comicID"), bundle
                        .getString("comicSectionID"));
                      if (tmpData != null) {
                        comicManager.deleteReadProgressFail(tmpData);
                      }
                    }
                    else
                    {
                      // A non-zero retCode keeps the request as a fail record, as the
                      // transport-failure branch does.
                      failData.uin = bundle.getString("uin");
                      failData.comicId = bundle.getString("comicID");
                      failData.sectionId = bundle.getString("comicSectionID");
                      failData.picId = bundle.getString("comicPageID");
                      failData.offsetY = bundle.getInt("comicPageOffset");
                      failData.readTs = bundle.getLong("readTs");
                      failData.type = bundle.getInt("type");
                      comicManager.saveReadProgressFail(failData);
                    }
                  }
                }
                responseSaveReadProgress(comicRspHead, pbResponse2, retCode);
                // The history sync follows any parsed reply, success or not, when the request
                // asked for it.
                if (bundle.getBoolean("need_sync_history", false))
                {
                  if (QLog.isColorLevel()) {
                    QLog.d("VipComicBusinessHandler", QLog.CLR, "SYNC RECENT HISTORY.");
                  }
                  queryRecentReadComic(0, 1, true);
                }
                if (runtime.isShouldReport()) {
                  // failData stays empty on a success, so the report text then carries nulls for
                  // the ids.
                  ReportCenter.getInstance().report("SaveReadProgress", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].保存阅读记录, " + failData.comicId + " , " + failData.sectionId + " , " + failData.picId, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("SaveReadProgress", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + failData.comicId + ",SectionId:" + failData.sectionId + ",PicId:" + failData.picId);
                  }
                }
              }
              else if ("QueryReadProgress".equals(subCmd))
              {
                // The bundle here is never null, since a missing one was replaced above.
                responseQueryReadProgress(comicRspHead, pbResponse2, retCode, false, bundle);
                
                // The comic id goes into the report only for a non-zero retCode.
                String comicId = "";
                if ((bundle != null) && (retCode != 0)) {
                  comicId = bundle.getString("comicID");
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryReadProgress", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询阅读记录" + comicId, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("QueryReadProgress", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicId);
                  }
                }
              }
              else if ("SaveReadMode".equals(subCmd))
              {
                responseSaveReadMode(comicRspHead, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("SaveReadMode", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].保存阅读模式", false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("SaveReadMode", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("SaveScreenDirection".equals(subCmd))
              {
                responseScreenDirection(comicRspHead, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("SaveScreenDirection", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].保存屏幕方向", false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("SaveScreenDirection", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("CollectComic".equals(subCmd))
              {
                responsecollectComic(comicRspHead, pbResponse2, retCode, bundle);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("CollectComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].收藏 or 取消收藏", false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("CollectComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("RecentReadComic".equals(subCmd))
              {
                responseRecentHistory(comicRspHead, pbResponse2, retCode, bundle);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("RecentReadComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].设置最近在看隐藏 or 显示", false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("RecentReadComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("ClearCollectComic".equals(subCmd))
              {
                responseClearManagerCache(retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("ClearCollectComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].全部清除漫画", false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("ClearCollectComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("GetLastReadInfo".equals(subCmd))
              {
                responseQueryReadProgress(comicRspHead, pbResponse2, retCode, true, bundle);
                
                String comicId = "";
                if ((bundle != null) && (retCode != 0)) {
                  comicId = bundle.getString("comicID");
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("GetLastReadInfo", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询最后一次阅读记录 , " + comicId, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("GetLastReadInfo", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicId);
                  }
                }
              }
              else if ("QueryCollectComic".equals(subCmd))
              {
                responseQueryCollectComic(comicRspHead, pbResponse2, retCode, bundle);
                
                int start = 0;
                int end = 0;
                if ((bundle != null) && (retCode != 0))
                {
                  start = bundle.getInt("start");
                  end = bundle.getInt("end");
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryCollectComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询收藏漫画, " + start + " , " + end, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("QueryCollectComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Start:" + start + ",End:" + end);
                  }
                }
              }
              else if ("QueryRecentReadComic".equals(subCmd))
              {
                responseQueryRecentRead(comicRspHead, pbResponse2, retCode, bundle);
                
                int start = 0;
                int end = 0;
                if ((bundle != null) && (retCode != 0))
                {
                  start = bundle.getInt("start");
                  end = bundle.getInt("end");
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryRecentReadComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询漫画最近在看, " + start + " , " + end, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("QueryRecentReadComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Start:" + start + ",End:" + end);
                  }
                }
              }
              else if ("SetAttentionUpdate".equals(subCmd))
              {
                responseSetAttentionUpdate(comicRspHead, pbResponse2, retCode, bundle);
                
                int opt = 0;
                String comicId = "";
                if ((bundle != null) && (retCode != 0))
                {
                  comicId = bundle.getString("comicID");
                  opt = bundle.getInt("opt");
                }
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("SetAttentionUpdate", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].设置更新提醒，" + comicId + " , " + opt, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("SetAttentionUpdate", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",ComicId:" + comicId + ",Opt:" + opt);
                  }
                }
              }
              else if ("QueryUserBuyInfo".equals(subCmd))
              {
                QueryUserBuyInfoError queryUserBuyInfoError = new QueryUserBuyInfoError();
                // The code is preset to retCode. handleQueryUserBuyInfo replaces it with -1022 for
                // a bad body.
                queryUserBuyInfoError.code = retCode;
                if (bundle != null)
                {
                  queryUserBuyInfoError.buyReqList = bundle.getParcelableArrayList("vipComicBuyReqInfo");
                  queryUserBuyInfoError.extraData = new Bundle(bundle);
                }
                handleQueryUserBuyInfo(queryUserBuyInfoError, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryUserBuyInfo", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].查询指定漫画（指定话别）的购买状态，code = " + queryUserBuyInfoError.code, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("QueryUserBuyInfo", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("BuyComicSection".equals(subCmd))
              {
                BuyComicSectionError buyComicSectionError = new BuyComicSectionError();
                buyComicSectionError.code = retCode;
                buyComicSectionError.comicId = bundle.getString("comicID");
                buyComicSectionError.isAutoBuy = bundle.getInt("isAutoBuy");
                buyComicSectionError.sectionIdList = bundle.getStringArrayList("sectionIdList");
                handleBuyComicSection(buyComicSectionError, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("BuyComicSection", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].购买指定漫画（指定话别），buyComicSectionError = " + buyComicSectionError.toString(), false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("BuyComicSection", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq() + ",Error:" + buyComicSectionError.toString());
                  }
                }
              }
              else if ("QueryDanmuBatch".equals(subCmd))
              {
                QueryDanmuBatchError queryDanmuBatchError = new QueryDanmuBatchError();
                queryDanmuBatchError.danmuList = bundle.getParcelableArrayList("QueryDanmuByPage");
                queryDanmuBatchError.code = retCode;
                handleQueryDanmuBatchRsp(queryDanmuBatchError, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("QueryDanmuBatch", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].批量查询弹幕，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("QueryDanmuBatch", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("PostDanmu".equals(subCmd))
              {
                PostDanmuResult postDanmuResult = new PostDanmuResult();
                postDanmuResult.comicId = bundle.getString("comicID");
                postDanmuResult.sectionId = bundle.getString("sectionID");
                postDanmuResult.picId = bundle.getString("PIC_ID");
                postDanmuResult.barrageInfo = ((ComicBarrageInfo)bundle.getSerializable("DanmuInfo"));
                postDanmuResult.code = retCode;
                handlePostDanmuRsp(postDanmuResult, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("PostDanmu", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].发送弹幕，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("PostDanmu", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("GetMyLevelGift".equals(subCmd))
              {
                GetMyLevelGiftResult getMyLevelGiftResult = new GetMyLevelGiftResult();
                // The same preset failure text as the transport-failure branch.
                // responseMyLevelGift replaces it with the reply's tips on a parsed body.
                getMyLevelGiftResult.message = "{\"style\":3,\"title\":\"加载失败啦，人家已经很努力了\",\"dismiss\":true}";
                getMyLevelGiftResult.code = retCode;
                responseMyLevelGift(getMyLevelGiftResult, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("GetMyLevelGift", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].领取礼包，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("GetMyLevelGift", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("ComicCheckWords".equals(subCmd))
              {
                responseComicCheckWords(pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("ComicCheckWords", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].脏词查询，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("ComicCheckWords", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("GetMyCollectPicCount".equals(subCmd))
              {
                responseMyCollectPicCount(pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("GetMyCollectPicCount", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取漫图数量，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("GetMyCollectPicCount", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("GetLastSessionRecommend".equals(subCmd))
              {
                // The requested comic id becomes the page id of the ComicRecommendPageInfo.
                String sidHead = bundle.getString("comicID");
                handleRecommendPageRsp(sidHead, pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("GetLastSessionRecommend", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取推荐页信息，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("GetLastSessionRecommend", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("GetDanmuColorListV2".equals(subCmd))
              {
                responseDanmuColorList(pbResponse2, retCode);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("GetDanmuColorListV2", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取弹幕颜色列表，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("GetDanmuColorListV2", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if ("ReportPicReadTime".equals(subCmd))
              {
                // The hash from reportPicReadTime picks the batch to complete or discard. The
                // reporting flag is cleared in both cases.
                int sec = intent.getIntExtra("privateData", 0);
                if (retCode == 0) {
                  VipComicReadTimeRptHelper.completeReport(sec);
                } else {
                  VipComicReadTimeRptHelper.discardReport(sec);
                }
                VipComicReadTimeRptHelper.reporting.set(false);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report("ReportPicReadTime", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].上报阅读时长，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport("ReportPicReadTime", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              else if (!"GetAdvInfo".equals(subCmd) && !"GetAdvInfoFirstSession".equals(subCmd))
              {
                if ("QueryComicSectionInfo".equals(subCmd))
                {
                  handleComicSectionInfo(pbResponse2, retCode);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("QueryComicSectionInfo", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取漫画基本信息，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("QueryComicSectionInfo", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("CheckACDownloadComic".equals(subCmd))
                {
                  responseCheckACDownloadComic(pbResponse2, retCode);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("CheckACDownloadComic", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取AC导流信息，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("CheckACDownloadComic", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("GetPlayerDiversion".equals(subCmd))
                {
                  // GetPlayerDiversion is handled without any ReportCenter report.
                  responsePlayerDiversionComic(pbResponse2, retCode);
                }
                else if ("GetACDownloadToggle".equals(subCmd))
                {
                  responseACDownloadToggle(pbResponse2, retCode);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("GetACDownloadToggle", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取AC导流权限，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("GetACDownloadToggle", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("ReportAcEvent".equals(subCmd))
                {
                  responseReportDiverterAction(pbResponse2, retCode);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("ReportAcEvent", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].上报AC导流操作，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("ReportAcEvent", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("FeedbackAdLikeInfo".equals(subCmd))
                {
                  responseFeedbackAdLikeInfo(pbResponse2, retCode);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("FeedbackAdLikeInfo", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].上报广告负反馈，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("FeedbackAdLikeInfo", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("ReportAdExposure".equals(subCmd))
                {
                  responseReportAdExposure(pbResponse2, retCode, bundle);
                  if (runtime.isShouldReport()) {
                    ReportCenter.getInstance().report("ReportAdExposure", reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].上报广告曝光，code = " + retCode, false);
                    if (retCode != 0) {
                      runtime.doSsoFailReport("ReportAdExposure", retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                    }
                  }
                }
                else if ("GetSectionPayInfo".equals(subCmd))
                {
                  // GetSectionPayInfo is handled without any ReportCenter report.
                  responseSectionPayInfo(pbResponse2, retCode, bundle);
                }
              }
              else
              {
                if (QLog.isColorLevel()) {
                  QLog.i("VipComicBusinessHandler", QLog.CLR, "Success: subCmd: " + subCmd + ": onReceive! adCode: " + retCode);
                }
                // Both ad subcmds end here and share one report, filed under the actual subcmd
                // name.
                responseAdvInfo(pbResponse2, retCode, bundle);
                if (runtime.isShouldReport()) {
                  ReportCenter.getInstance().report(subCmd, reqTime, reqSize, respSize, retCode, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[会员中心].获取广告信息，code = " + retCode, false);
                  if (retCode != 0) {
                    runtime.doSsoFailReport(subCmd, retCode, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
                  }
                }
              }
              // The cost here measures only the handling time since handleResponseSsoStamp, not
              // the round trip.
              logInfo("[Comic SSO] Handle response " + subCmd + " finished, ssoReq: " + fromServiceMsg.getRequestSsoSeq() + ", reqLen: " + reqSize + ", respLen: " + respSize + ", cost: " + (SystemClock.elapsedRealtime() - handleResponseSsoStamp));
            }
          }
        }
      }
      else if ("MqqControlSvr.GetFirstShow".equals(serviceCmd))
      {
        // This service replies with a bare FirstShowRsp, without the length framing of the tunnel,
        // so the raw reply is parsed directly.
        if (!fromServiceMsg.isSuccess())
        {
          if (runtime.isShouldReport()) {
            ReportCenter.getInstance().report("MqqControlSvr.GetFirstShow", reqTime, reqSize, respSize, fromServiceMsg.getBusinessFailCode(), Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[QQ动漫].获取首屏数据失败", false);
            runtime.doSsoFailReport("MqqControlSvr.GetFirstShow", fromServiceMsg.getBusinessFailCode(), "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
          }
        }
        else
        {
          byte[] data = (byte[])respObj;
          PreloadInfoCheckUpdate.FirstShowRsp rsp = new PreloadInfoCheckUpdate.FirstShowRsp();
          try
          {
            rsp.mergeFrom(data);
          }
          catch (Exception e)
          {
            logInfo("onReceive FirstShowRsp mergeFrom exception:" + e.getMessage());
            rsp = null;
          }
          if (rsp != null)
          {
            PreloadInfoCheckUpdate.ControlRspHead head = rsp.head.get();
            // The control head's code decides success. A missing err_msg becomes an empty string.
            int code = head.code.get();
            String errMsg = head.err_msg.has() ? head.err_msg.get() : "";
            if (code == 0)
            {
              if (rsp.data.has())
              {
                String firstScreenData = rsp.data.get();
                // The data goes into the shared VipComicHelper holder first, then into the store
                // as a ComicConfig. The update time is written to preferences only when that save
                // succeeds.
                VipComicHelper.firstScreenData.set(firstScreenData);
                VipComicManager mgr = (VipComicManager)runtime.getManager(8);
                if (mgr != null)
                {
                  ComicConfig comicConfig = new ComicConfig();
                  comicConfig.key = "lanrinor_preload_first_screen_data";
                  comicConfig.value = firstScreenData;
                  if (mgr.saveComicConfig(comicConfig)) {
                    BaseApplicationImpl.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).edit().putLong("firstScreenDataUpdateTime", System.currentTimeMillis()).apply();
                  } else {
                    QLog.e("VipComicBusinessHandler", QLog.USR, "onReceive FirstShowRsp saveDB fail");
                  }
                }
                logInfo("onReceive FirstShowRsp success, data=" + firstScreenData);
              }
              else
              {
                logInfo("onReceive FirstShowRsp success, but no data.");
              }
            }
            else {
              logInfo("onReceive FirstShowRsp failed. code=" + code + ", errMsg=" + errMsg);
            }
            if (runtime.isShouldReport()) {
              ReportCenter.getInstance().report("MqqControlSvr.GetFirstShow", reqTime, reqSize, respSize, code, Long.valueOf(runtime.getCurrentAccountUin()).longValue(), VipComicConst.REPORT_SOURCE, "[QQ动漫].获取首屏数据，code=" + code + ", errMsg=" + errMsg, false);
              if (code != 0) {
                runtime.doSsoFailReport("MqqControlSvr.GetFirstShow", code, "SsoSeq:" + fromServiceMsg.getRequestSsoSeq());
              }
            }
          }
        }
      }
    }
  }

	/**
	 * Every head in this class is built here, from the command name, a request time and an
	 * optional uin handed on to VipComicMqqHandler.buildComicReqHead.
	 */
	private MqqComicHeadPb.ComicReqHead createHead(String cmd, long requestTime, String frontSelfUin) {
		return VipComicMqqHandler.buildComicReqHead(this.runtime, cmd, requestTime, frontSelfUin);
	}
	/**
	 * Stamps the head with NetConnInfoCenter.getServerTime() and no uin.
	 */
	public MqqComicHeadPb.ComicReqHead createReqHead(String cmd)
	{
		long requestTime = NetConnInfoCenter.getServerTime();
		return createHead(cmd, requestTime, null);
	}

	/**
	 * Same as createReqHead, but passes uin on. The detail queries use it to carry their etag
	 * string, or null.
	 */
	public MqqComicHeadPb.ComicReqHead createReqHeadForUin(String cmd, String uin) {
		long requestTime = NetConnInfoCenter.getServerTime();
		return createHead(cmd, requestTime, uin);
	}
	/**
	 * Packs head and body with VipComicMqqHandler.packComicRequest. Every request method treats a
	 * null or empty result as failure and sends nothing.
	 */
	private byte[] encodeRequest(MqqComicHeadPb.ComicReqHead head, MessageMicro body) {
		return VipComicMqqHandler.packComicRequest(head, body);
	}

	/**
	 * Names VipComicBusinessObserver as the observer class of this handler.
	 */
	@Override
	protected Class<? extends BusinessObserver> getObserverClass()
	{
		return VipComicBusinessObserver.class;
	}
	// Reads a big-endian 32-bit int starting at the given offset.
	private int readInt(byte[] body, int of) {
		// A null buffer gives 0. The only caller checks the bounds first, so the indices here stay
		// inside the buffer.
		if (body == null)
			return 0;
		else {
			// Each byte is masked with 0xFF before shifting, so a negative byte adds no sign bits.
			// For example, bytes 00 00 01 F4 give 500.
			int ret = (0xFF & body[of]) << 24;
			ret += ((0xFF & body[(of + 1)]) << 16);
			ret += ((0xFF & body[(of + 2)]) << 8);
			ret += ((0xFF & body[(of + 3)]) << 0);
			return ret;
		}
	}

	/**
	 * A chapter without sectionIds gets the no-argument Chapter. handleComicDetail passes
	 * chapter.sectionIdList to addAll, which needs that list non-null.
	 */
	private Chapter toChapter(ComicPb.ComicChapterSplit cmd) {
		Chapter chapter;
		if (cmd.sectionIds.has()) {
			List ids = (List)cmd.sectionIds.get();
			chapter = new Chapter(ids.size());
			chapter.sectionIdList = ids;
		}
		else {
			chapter = new Chapter();
		}
		if (cmd.chapterName.has()) {
			chapter.chapterName = cmd.chapterName.get();
		}

		if (cmd.chapterTitle.has())
			chapter.chapterTitle = cmd.chapterTitle.get();

		return chapter;
	}

	/**
	 * Copies only the fields present in the reply, and absent ones keep the ComicSection defaults.
	 * comicId comes from the parent comic, passed in by toComicSectionList.
	 */
	private ComicSection toComicSection(ComicPb.ComicSection cmd, String comicID) {
		ComicSection info = new ComicSection();
		info.comicId = comicID;
		if (cmd.sectionId.has()) {
			info.sectionId = cmd.sectionId.get();
		}
		if (cmd.name.has()) {
			info.name = cmd.name.get();
		}

		if (cmd.sectionSize.has()) {
			info.size = cmd.sectionSize.get();
		}

		if (cmd.pageCount.has()) {
			info.pageCount = cmd.pageCount.get();
		}

		if (cmd.permission.has()) {
			info.permission = cmd.permission.get();
		}

		if (cmd.index.has()) {
			info.sectionIndex = cmd.index.get();
		}

		if (cmd.coverUrl.has()) {
			info.coverUrl = cmd.coverUrl.get();
		}

		if (cmd.maxPicWidth.has()) {
			info.maxPicWidth = cmd.maxPicWidth.get();
		}

		if (cmd.maxPicHeight.has()) {
			info.maxPicHeight = cmd.maxPicHeight.get();
		}

		if (cmd.shareStatus.has()) {
			info.shareStatus = cmd.shareStatus.get();
		}

		if (cmd.sectionTitle.has()) {
			info.sectionTitle = cmd.sectionTitle.get();
		}

		if (cmd.definition.has()) {
			info.definition = cmd.definition.get();
		}

		if (cmd.cloudUrl.has()) {
			info.cloudUrl = cmd.cloudUrl.get();
		}

		if (cmd.sectionImgUrl.has()) {
			info.sectionImgUrl = cmd.sectionImgUrl.get();
		}

		if (cmd.canRead.has()) {
			info.canRead = cmd.canRead.get();
		}

		if (cmd.canDownload.has()) {
			info.canDownload = cmd.canDownload.get();
		}
		return info;
	}

	/**
	 * Returns null, not an empty list, when the reply has no sections or no comicId. A present but
	 * empty section list gives an empty list.
	 */
	private List<ComicSection> toComicSectionList(ComicPb.ComicInfo info) {
		List list = null;
		if ((info.comicSection.has()) && (info.comicId.has())) {
			String comicID = info.comicId.get();
			list = new ArrayList();
			List<ComicPb.ComicSection> inputs = info.comicSection.get();
			if ((inputs != null) && (inputs.size() > 0)) {
				Iterator localIterator = inputs.iterator();

				while (localIterator.hasNext()) {
					ComicPb.ComicSection s = (ComicPb.ComicSection)localIterator.next();
					ComicSection out = toComicSection(s, comicID);
					list.add(out);
				}
			}
		}

		return list;
	}

	/**
	 * Joins the parts with no separator, then hashes with MD5. A null part adds the text "null",
	 * so a missing extra still gives a key.
	 */
	private String joinMd5(String... strs) {
		StringBuffer sb = new StringBuffer();
		for (String str : strs)
			sb.append(str);

		return MD5.toMD5(sb.toString());
	}
	/**
	 * Requests first-screen data from MqqControlSvr.GetFirstShow. The request is a bare
	 * FirstShowReq with its own control head, without the comic head or length framing, and
	 * handleServiceResponse parses the reply the same way.
	 */
	public void requestFirstScreen() {
		PreloadInfoCheckUpdate.ControlReqHead head = new PreloadInfoCheckUpdate.ControlReqHead();
		head.protocol_ver.set(1);
		head.client_plat_id.set(109);
		head.client_ver.set("8.0.0");
		head.os_ver.set(Build.VERSION.SDK);
		head.uin.set(this.runtime.getLongAccountUin());
		// Shifting right by 20 divides by 1048576 and drops the rest. For example, 4294967296
		// gives 4096.
		head.mem.set((int)(DeviceInfoUtil.getSystemTotalMemory() >> 20));

		PreloadInfoCheckUpdate.FirstShowReq body = new PreloadInfoCheckUpdate.FirstShowReq();
		body.head.set(head);
		body.appid.set(1113);
		byte[] data = body.toByteArray();

		if ((data != null) && (data.length != 0)) {
			NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
			intent.putExtra("cmd", "MqqControlSvr.GetFirstShow");
			intent.putExtra("data", data);
			intent.putExtra("requestTime", SystemClock.elapsedRealtime());
			this.runtime.startServlet(intent);
		}
		else {
			logInfo("GetFirstScreenData error , data = " + data);
		}
	}

	/**
	 * Asks for the price of one section, with page 0 and a one-entry section list.
	 * responseSectionPayInfo handles the reply. The ids are only logged, not checked.
	 */
	public void querySectionPayInfo(String comicId, String sectionId) {
		if (QLog.isColorLevel()) {
			QLog.i("VipComicBusinessHandler", QLog.CLR, "querySectionPayInfo param: comicId = " + comicId + " sectionId=" + sectionId);
		}

		NewIntent intent = new NewIntent(this.runtime.getApp(), VipComicServlet.class);
		intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
		intent.putExtra("subcmd", "GetSectionPayInfo");
		intent.putExtra("requestTime", SystemClock.elapsedRealtime());
		intent.putExtra("comicID", comicId);
		intent.putExtra("sectionID", sectionId);
		MqqComicHeadPb.ComicReqHead head = createReqHead("GetSectionPayInfo");
		ComicPb.SGetSectionPayInfoReqBody body = new ComicPb.SGetSectionPayInfoReqBody();
		body.comicID.set(comicId);
		body.page.set(0);
		body.sectionList.add(sectionId);
		byte[] data = encodeRequest(head, body);

		if ((data == null) || (data.length == 0)) {
			logInfo("queryRecommendPageInfo error , comicId = " + comicId + ' ' + "sectionId=" + sectionId);
			return;
		}

		intent.putExtra("data", data);
		this.runtime.startServlet(intent);
	}

	/**
	 * Only a parsed body with ret 0 notifies, on event 59. The payload carries the ids from the
	 * request extras, empty strings when absent, plus disPrice and voucherBuyed. Every failure is
	 * only logged.
	 */
	private void responseSectionPayInfo(byte[] response, int resultCode, Bundle extraData) {
		if (resultCode == 0)
		{
			ComicPb.SGetSectionPayInfoRspBody rspBody = new ComicPb.SGetSectionPayInfoRspBody();
			try {
				rspBody.mergeFrom(response);
			} catch (Exception e) {
				logInfo("responseSectionPayInfo mergeFrom exception : " + e.getMessage());
				rspBody = null;
			}

			if (rspBody != null) {
				int ret = rspBody.ret.get();
				if (ret == 0) {
					SectionPayInfoSuccess success = new SectionPayInfoSuccess();
					if(extraData != null){
						success.comicId = extraData.getString("comicID","");
						success.sectionId = extraData.getString("sectionID","");
					}
					success.disPrice = rspBody.disPrice.get();
					success.voucherBought = rspBody.voucherBuyed.get();
					notifyObservers(59, true, success);
				}
				else
				{
					QLog.e("VipComicBusinessHandler", QLog.USR, "responseSectionPayInfo error msg = " + rspBody.errmsg.get());
				}
			}
			else {
				QLog.e("VipComicBusinessHandler", QLog.CLR, "responseSectionPayInfo: rspBody is null");
			}
		}
		else {
			logInfo("responseSectionPayInfo, failed, code=" + resultCode);
		}
	}
	/**
	 * Puts the smaller side first, so 1080 by 1920 and 1920 by 1080 both give "1080*1920" and
	 * rotation keeps the same key.
	 */
	private String buildCacheKeySuffix() {
		int width = Math.min(this.displayMetrics.widthPixels, this.displayMetrics.heightPixels);
		int height = Math.max(this.displayMetrics.widthPixels, this.displayMetrics.heightPixels);
		return width + "*" + height;
	}
	/**
	 * Messages are logged at info level only when color-level logging is on, and dropped
	 * otherwise.
	 */
	private void logInfo(String msg) {
		if (QLog.isColorLevel())
			QLog.i("VipComicBusinessHandler", QLog.CLR, msg);
	}

    /**
     * Event 47 payload built by responseAdvInfo. It is filled only when both ids and the AdData
     * are non-null.
     */
    public static class AdDataBundle {
        /** Comic id */
        public String comicId;
        /** Section id */
        public String sectionId;
        /**
         * The AdData parsed from the reply's advInfo with the two ids above.
         */
        public VipComicAdHelper$AdData adData;
    }

    /**
     * 购买漫画章节失败的返回结果
     */
    public static class BuyComicSectionError {
        /** 漫画ID */
        public String comicId;
        /** 是否自动购买 */
        public int isAutoBuy;

        /** 章节ID列表 */
        public ArrayList<String> sectionIdList;

        /** 请求返回的错误码 */
        public int code;

        /**
         * The reports in handleServiceResponse include this text for BuyComicSection on both reply
         * paths.
         */
        @Override
        public String toString() {
            return "comicId = " + comicId + " , isAutoBuy = " + isAutoBuy + " , sectionIdList = " + sectionIdList
                + " , code = " + code;
        }
    }

    /**
     * Event 16 payload for a QueryCollectComic transport failure, with start and end from the
     * request extras. code and type are left at 0.
     */
    public static class ComicCollectionError {

        public int code;
        public int type;
        public int start;
        public int end;

        public ComicCollectionError() {
        }
    }

    public static class ComicCollectionListAndAttentionCount {
        public ComicCollectionListAndAttentionCount() {
        }
    }

    /**
     * 查询漫画详情
     */
    public static class ComicDetailError {
        /** Detail mode of the request */
        public int detailMode;
        /** Comic id */
        public String comicId;
        /** Start of the requested range, or the error code a failed decode sets */
        public int code;
        /** End of the requested range */
        public int end;
        /**
         * Result code of the reply. Starts at -1 rather than 0, so an unset value is not zero.
         */
        public int resultCode = -1;
        /** Page type of the request */
        public int pageType;
    }

    /**
     * 领取等级礼包
     */
    public static class GetMyLevelGiftResult {
        /**
         * On event 37 code holds the reply's status. On 38 it holds the fail code, the retCode or
         * -1022.
         */
        public int code;
        /**
         * Either the reply's tips or the preset failure JSON set by handleServiceResponse.
         */
        public String message;
    }

    /**
     * 发送弹幕返回结果
     */
    public static class PostDanmuResult {
        /** Picture id */
        public String picId;
        /** Comic id */
        public String comicId;
        /** Section id */
        public String sectionId;
        /** Danmu id the server returned */
        public String danmuId;
        /** 错误码 */
        public int code;

        /**
         * The danmu echoed from the request. Its danmuId is updated only when the reply's ids
         * match the request.
         */
        public ComicBarrageInfo barrageInfo;
    }

    /**
     * 分页查询弹幕返回结果
     */
    public static class QueryDanmuBatchError {
        /** 错误码 */
        public int code;
        /** 传送的弹幕数据 */
        public ArrayList<VipQueryDanmuByPage> danmuList;
    }

    /**
     * 查询通知返回结果
     */
    public static class QueryRPNotifyPac {
        /**
         * -1 when the request carried no comicExtraCode.
         */
        public int extraCode;
        /**
         * Echoed from the request extras so the caller can match the reply to its call.
         */
        public String callback;
        /** 错误码 */
        public int code;
        /** Comic id */
        public String comicId;
    }

    /**
     * 查询购买信息返回结果
     */
    public static class QueryUserBuyInfoError {
        /**
         * Starts as the fail code or retCode. handleQueryUserBuyInfo sets -1022 for a bad body.
         */
        public int code;
        /**
         * The request list echoed from the intent.
         */
        public ArrayList<VipComicBuyReqInfo> buyReqList;

        /**
         * A copy of the request's extras, including any the caller merged in.
         */
        public Bundle extraData;
    }

    /**
     * 查询购买信息返回结果
     */
    public static class QueryUserBuyInfoPac {
        /**
         * handleQueryUserBuyInfo does not set this field, so it stays 0 on event 27.
         */
        public int code;
        public List<VipComicBuyInfo> buyInfoList;
        /**
         * A copy of the static VipComicManager.userType taken at reply time.
         */
        public int userType;

        public Bundle extraData;
    }

    /**
     * Event 24 payload for a QueryRecentReadComic transport failure, with start and end from the
     * request extras. code and type stay 0.
     */
    public static class ReadHistoryError {

        public int code;
        public int type;
        public int start;
        public int end;

        public ReadHistoryError() {
        }
    }

    /**
     * 查询集数信息
     */
    public static class SectionDetailError {
        /** 错误码 */
        public int code = -1;
        /** Comic id */
        public String comicId;
        /** Section id */
        public String sectionId;
    }

    /**
     * Event 59 payload from responseSectionPayInfo.
     */
    public static class SectionPayInfoSuccess {
        /** Price the reply gives (disPrice) */
        public int disPrice;
        /** Comic id */
        public String comicId;
        /** Whether the section was bought with a voucher */
        public int voucherBought;
        /** Section id */
        public String sectionId;
    }

    /**
     * 关注或取消关注漫画数据返回后的对象
     */
    public static class SetAttentionUpdateError {
        /**
         * Opt of the request. Defaults to 0 and null until filled.
         */
        public int opt;
        /** Comic id */
        public String comicId;
    }

    /**
     * 用于传递简单的漫画数据
     */
    public static class SimpleComicDataBundle {
        /**
         * Pictures of the first section, with indices from 0 in reply order.
         */
        public List<ComicSectionPicInfo> picInfoList;
        /**
         * A Comic holding only its first section in sectionList.
         */
        public Comic comic;
        public String comicId;
        public String sectionId;
        /**
         * handleComicSectionInfo leaves comicTitle and coverUrl unset.
         */
        public String comicTitle;
        public String coverUrl;
    }

    public static class WebQueryComicCollect {
        /**
         * The response code of the reply, 0 on event 19.
         */
        public int code;
        /** Callback name of the request */
        public String callback;
        /** Extra code of the request */
        public int extraCode;
        /**
         * The comic ids echoed from the lookup request.
         */
        public String[] comicIds;

        /**
         * Every parsed item on event 19, whatever its opt, and null on event 20.
         */
        public List<ComicCollection> collectionList;
    }
}
