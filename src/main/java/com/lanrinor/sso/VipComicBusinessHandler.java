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

/**
 * Each query builds a NewIntent for VipComicServlet with cmd "ComicProtoConvSvr.tunnel" and a
 * subcmd. The intent carries extras that echo the arguments, plus the encoded head and body under
 * "data", and is then started on the runtime. Input that fails validation, or encoding that fails,
 * returns silently.
 */
public class VipComicBusinessHandler extends VipBusinessHandler {

    protected DisplayMetrics displayMetrics;

    VipEtagManager etagManager;

    public VipComicBusinessHandler(VipComicPluginRuntime runtime) {
        super(runtime);

        displayMetrics = runtime.getApp().getResources().getDisplayMetrics();

        // Read by queryComicDetail and querySectionDetail whenever isClearCache is false.
        etagManager = (VipEtagManager) runtime.getManager(9);
    }

    public void querySectionInfo(String comicId, String sectionId) {
        logInfo("querySimpleComicDetail , comicId = " + comicId
                + " , sectionId = " + sectionId);
        if (TextUtils.isEmpty(comicId) || TextUtils.isEmpty(sectionId)) {
            return;
        }
        NewIntent intent = new NewIntent(runtime.getApp(),
                VipComicServlet.class);
        intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
        intent.putExtra("subcmd", "QueryComicSectionInfo");
        intent.putExtra("comicID", comicId);
        intent.putExtra("sectionID", sectionId);
        // elapsedRealtime counts from boot and ignores wall-clock changes, so this value is only
        // comparable with other readings from the same boot.
        intent.putExtra("requestTime", SystemClock.elapsedRealtime());

        MqqComicHeadPb.ComicReqHead head = createReqHeadForUin(
                "QueryComicSectionInfo", null);
        ComicPb.QueryComicSectionInfoReqBody body = new ComicPb.QueryComicSectionInfoReqBody();
        body.comicId.set(comicId);
        body.sectionId.set(sectionId);
        // Until VipComicAdHelper reports the strategy loaded, every section info and comic detail
        // request asks for it again.
        if (!VipComicAdHelper.isStrategyLoaded() ) {
            body.requestAdStrategy.set(true);
        }
        byte[] data = encodeRequest(head, body);
        // A failed or empty encoding is only logged. No request is started, and no callback
        // reports the failure.
        if (null == data || data.length == 0) {
            logInfo("queryComicDetail error, data is null or empty. comicId = "
                    + comicId + " , sectionId = " + sectionId);
            return;
        }
        intent.putExtra("data", data);
        runtime.startServlet(intent);
    }

    public void queryComicDetail(String comicId, int page_type, int start,
            int end, int detailMode, boolean isClearCache) {
        logInfo("queryComicDetail , comicId = " + comicId + " , page_type = "
                + page_type + " , start = " + start + " , end = " + end);
        // Bad arguments return without sending anything or calling back. This covers an empty
        // comicId, any negative value, or start > end. start == end is allowed.
        if (TextUtils.isEmpty(comicId) || page_type < 0 || start < 0 || end < 0 || start > end) {
            return;
        }

        // etag stays null when the cache is bypassed or no usable entry exists, so the request
        // asks for a full reply.
        String etag = null;
        if (!isClearCache) {
            // check etagcache
            String cacheKey = joinMd5(new String[] { comicId, String.valueOf(page_type),
                    String.valueOf(start), String.valueOf(end), String.valueOf(detailMode),
                    "QueryComicDetail" });
            EtagCache cache = etagManager.findEtagCacheById(cacheKey);
            if (cache != null && etagManager.checkEtagFile(cache)) {
                // A usable cache entry takes one of two paths. When isCanRequest says no new
                // request is due, the stored bytes are handed to handleComicDetail and nothing is
                // sent. Otherwise its etag goes into the request head. If the stored bytes cannot
                // be read, the method falls through and sends a request without an etag.
                if (!etagManager.isCanRequest(cache)) {
                    byte[] cachedData = etagManager.readEtagCache(cache);
                    if (cachedData != null) {
                        // The cached reply is given to handleComicDetail through this error
                        // object. Its fields carry the request arguments: message is comicId, code
                        // is start, subCode is end, extraCode is page_type and status is
                        // detailMode. The same constant is used both in retryTimes and as the
                        // second argument.
                        ComicDetailError error = new ComicDetailError();
                        error.message = comicId;
                        error.code = start;
                        error.subCode = end;
                        error.extraCode = page_type;
                        error.status = detailMode;
                        error.retryTimes = 0x2E630;
                        handleComicDetail(error, cachedData, 0x2E630, null);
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
        intent.putExtra("subcmd", "QueryComicDetail");
        intent.putExtra("comicID", comicId);
        intent.putExtra("start", start);
        intent.putExtra("detailMode", detailMode);
        intent.putExtra("end", end);
        intent.putExtra("pageType", page_type);
        intent.putExtra("requestTime", SystemClock.elapsedRealtime());

        MqqComicHeadPb.ComicReqHead head = createReqHeadForUin("QueryComicDetail", etag);

        ComicPb.SectionPageInfo pageInfo = new ComicPb.SectionPageInfo();
        pageInfo.page_type.set(page_type);
        pageInfo.start.set(start);
        pageInfo.end.set(end);

        ComicPb.QueryComicDetailReqBody body = new ComicPb.QueryComicDetailReqBody();
        body.comicId.set(comicId);
        body.detailMode.set(detailMode);
        body.pageInfo.set(pageInfo);
        if (!VipComicAdHelper.isStrategyLoaded()) {
            body.requestAdStrategy.set(true);
        }
        // Marks the nested page info and the body as set, so they are encoded even when every
        // field holds its default, for example page_type 0 with range 0..0.
        body.pageInfo.setHasFlag(true);
        body.setHasFlag(true);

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

    public void querySectionDetail(String comicId, String sectionId, boolean isClearCache) {
        logInfo("querySectionDetail , comicId = " + comicId
                + " , sectionId = " + sectionId);
        if (TextUtils.isEmpty(comicId) || TextUtils.isEmpty(sectionId)) {
            return;
        }

        String etag = null;
        if (!isClearCache) {
            // check etagcache
            String cacheKey = joinMd5(new String[] { comicId, sectionId,
                    buildCacheKeySuffix(), "QuerySectionDetail" });
            EtagCache cache = etagManager.findEtagCacheById(cacheKey);
            if (cache != null && etagManager.checkEtagFile(cache)) {
                // Same cache rule as queryComicDetail. Bytes that can be read are replayed into
                // handleSectionDetail with no request. When isCanRequest allows a request, only
                // the etag is reused.
                if (!etagManager.isCanRequest(cache)) {
                    byte[] cachedData = etagManager.readEtagCache(cache);
                    if (cachedData != null) {
                        SectionDetailError error = new SectionDetailError();
                        error.sectionId = comicId;
                        error.message = sectionId;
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

    public void queryCollectComic(int start, int end, boolean clear,
            String[] comicIds, String callback) {
        // Same as the full overload with extraCode 0.
        queryCollectComic(start, end, clear, comicIds, callback, 0);
    }

    public void queryCollectComic(int start, int end, boolean clear,
            String[] comicIds, String callback, int extraCode) {
        NewIntent intent = new NewIntent(runtime.getApp(),
                VipComicServlet.class);
        intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
        intent.putExtra("subcmd", "QueryCollectComic");
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("isClear", clear);
        intent.putExtra("callback", callback);
        intent.putExtra("comicIds", comicIds);
        intent.putExtra("comicExtraCode", extraCode);
        intent.putExtra("requestTime", SystemClock.elapsedRealtime());

        MqqComicHeadPb.ComicReqHead head = createReqHead("QueryCollectComic");

        ComicPb.CollectHistoryReqBody body = new ComicPb.CollectHistoryReqBody();
        body.start.set(start);
        body.end.set(end);

        // MODE_MULTI_PROCESS makes the prefs file be reloaded, so a clear time written by another
        // process is seen.
        SharedPreferences sp = runtime.getApplication().getSharedPreferences(
                VipComicConst.getAccountFileName(),
                Context.MODE_PRIVATE
                        | Context.MODE_MULTI_PROCESS);
        if (null != sp) {
            long clearTs = sp.getLong("clear_collect_comic_time",
                    0L);
            // clearTs is sent only when a clear time above 0 was stored. The stored default of 0
            // leaves the field unset.
            if (clearTs > 0) {
                body.clearTs.set(clearTs);
                intent.putExtra("clear_collect_comic_time",
                        clearTs);
            }
        } else {
            body.clearTs.set(0L);
        }

        // Without the manager the body carries only the range and clearTs, with no local
        // collections.
        VipComicManager manager = (VipComicManager) this.runtime
                .getManager(8);
        if (manager != null) {
            List<ComicPb.CollectComicReqBody> _collects = new ArrayList<ComicPb.CollectComicReqBody>();
            // A range of exactly 3..3 selects the mode that sends only the given comicIds. Only
            // the other branch sets needUpdateTs. With a null or empty comicIds in this mode, the
            // body carries no reqs at all.
            if ((3 == start) && (3 == end)) {
                // only the given comics are queried
                if ((null != comicIds) && (0 < comicIds.length)) {
                    List<ComicCollection> collects = manager.findCollections(
                            runtime.getAccount(), comicIds);
                    // One entry is added per requested id, in comicIds order, so duplicate ids
                    // give duplicate entries. Ids with no local collection send only comicId.
                    for (String comicId : comicIds) {
                        boolean added = false;
                        ComicPb.CollectComicReqBody req = new ComicPb.CollectComicReqBody();
                        if (null != collects && 0 < collects.size()) {
                            for (ComicCollection temp : collects) {
                                // The first collection whose comicId matches is used, and later
                                // matches are ignored.
                                if (comicId.equals(temp.comicId)) {
                                    req.comicId.set(temp.comicId);
                                    req.opt.set(temp.opt);
                                    req.optTs.set(temp.collectTs);
                                    req.openTs.set(temp.maxTs);
                                    req.type.set(temp.type);
                                    req.land_page.set(VipComicHelper.landPageId);
                                    req.detailpage_from.set(VipComicHelper.detailPageFrom);
                                    req.mod.set(VipComicHelper.from);
                                    if(!TextUtils.isEmpty(VipComicHelper.objOwnerId)){
                                        req.obj_ownerid.set(VipComicHelper.objOwnerId);
                                    }

                                    // An empty "from", or the literal "NULL" in any case, is only
                                    // logged as an error. The request is still sent with that
                                    // value.
                                    if(!TextUtils.isEmpty(VipComicHelper.from) && !"NULL".equalsIgnoreCase(VipComicHelper.from)){
                                        if(QLog.isColorLevel()){
                                            QLog.d("VipComicBusinessHandler",2,"[QueryCollectComic 1] from is " + VipComicHelper.from);
                                        }
                                    }else{
                                        QLog.e("VipComicBusinessHandler",1,"[QueryCollectComic 1] from is null, landPageId=" + VipComicHelper.landPageId + ",detailPageFrom=" + VipComicHelper.detailPageFrom);
                                    }

                                    req.readParams.set(VipComicHelper.readParam.toReadParams());

                                    added = true;
                                    break;
                                }
                            }
                        }
                        if (!added) {
                            req.comicId.set(comicId);
                        }
                        _collects.add(req);
                    }
                    body.reqs.set(_collects);
                }
            } else {
                // Every locally stored collection of the current account is sent, and needUpdateTs
                // is set even when the list is empty.
                List<ComicCollection> collections = manager
                        .getCollections(runtime.getCurrentAccountUin());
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
                    if(!TextUtils.isEmpty(VipComicHelper.from) && !"NULL".equalsIgnoreCase(VipComicHelper.from)){
                        if(QLog.isColorLevel()){
                            QLog.d("VipComicBusinessHandler",2,"[QueryCollectComic 2] from is " + VipComicHelper.from);
                        }
                    }else{
                        QLog.e("VipComicBusinessHandler",1,"[QueryCollectComic 2] from is null, landPageId=" + VipComicHelper.landPageId + ",detailPageFrom=" + VipComicHelper.detailPageFrom);
                    }
                    body.reqs.set(_collects);
                }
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

    public void queryRecentReadComic(int start, int end, boolean clear) {
        // Only end is capped, for example a range of 0..500 becomes 0..300. start is passed on
        // unchanged.
        if (end > 300) {
            end = 300;
        }
        NewIntent intent = new NewIntent(runtime.getApp(),
                VipComicServlet.class);
        intent.putExtra("cmd", "ComicProtoConvSvr.tunnel");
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
            // optTs is filled from the history's maxTs. With no local history, reqs stays unset.
            List<ComicHistory> histories = manager
                    .getHistories(runtime.getCurrentAccountUin());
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
        intent.putExtra("uin", runtime.getAccount());
        intent.putExtra("readTs", readTs);
        intent.putExtra("type", type);
        intent.putExtra("need_sync_history", syncHistory);

        // readTs goes both into the head builder and into the intent extras.
        MqqComicHeadPb.ComicReqHead head = buildReqHead("SaveReadProgress", readTs, null);
        ComicPb.SaveReadProgressReqBody body = new ComicPb.SaveReadProgressReqBody();
        body.comicId.set(comicId);
        body.sectionId.set(sectionId);
        body.picId.set(picId);
        body.offset_y.set(offsetY);
        body.type.set(type);
        body.land_page.set(VipComicHelper.landPageId);
        body.detailpage_from.set(VipComicHelper.detailPageFrom);
        body.mod.set(VipComicHelper.from);
        body.readParams.set(VipComicHelper.readParam.toReadParams());

        if(!TextUtils.isEmpty(VipComicHelper.objOwnerId)){
            body.obj_ownerid.set(VipComicHelper.objOwnerId);
        }

        if(!TextUtils.isEmpty(VipComicHelper.from) && !"NULL".equalsIgnoreCase(VipComicHelper.from)){
            if(QLog.isColorLevel()){
                QLog.d("VipComicBusinessHandler",2,"[SaveReadProgress] from is " + VipComicHelper.from);
            }
        }else{
            QLog.e("VipComicBusinessHandler",1,"[SaveReadProgress] from is null, landPageId=" + VipComicHelper.landPageId + ",detailPageFrom=" + VipComicHelper.detailPageFrom);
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
            // Only local progress for the current account is considered. With no manager or no
            // progress, the body holds only comicId.
            ComicReadProgress progress = manager.getReadProgress(
                    runtime.getCurrentAccountUin(), comicId);

            if (progress != null && progress.sectionReadedList != null) {
                // Progress already marked as saved on the server sends no sections. Otherwise only
                // entries whose mSyncFlag is false are sent, in list order. In both cases the
                // request still goes out, possibly with an empty sectionReaded list.
                if (!progress.isSaveServer) {
                    for (int i = 0; i < progress.sectionReadedList.size(); ++i) {
                        ComicSectionReaded sectionReadedTmp = progress.sectionReadedList
                                .get(i);
                        // only sections not yet synced are sent
                        if(!sectionReadedTmp.mSyncFlag ) {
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

}
