/*
 * Drives the reader's first load as RxJava pipelines: startLoading builds cold request
 * Observables, zips them according to whether the section is free, and hands the joined result to
 * subscribers on new threads. Those subscribers call back through the static helpers, mainly into
 * handleZipUnion. handleZipUnion stores the holder, applies purchase data to the shared
 * VipComicReadingState, and then either shows the section's pictures or first fetches the section
 * list. retryLoadSection can redisplay the stored pictures without a new request. A config-gated
 * AC data load runs alongside the main requests.
 */
package com.lanrinor.activity.reader.startup;

import com.lanrinor.Manager.VipComicBarrageManager;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.SectionPermissonByUser;
import com.lanrinor.entity.VipComicBuyInfo;
import com.lanrinor.entity.VipSectionBuyStatus;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.tencent.qphone.base.util.QLog;

import cooperation.comic.VipComicConfigHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.schedulers.Schedulers;

import unnamed.QueryUserBuyInfoOnSubscribe;
import unnamed.AcDataSubscriber;
import unnamed.AcDataLoader;
import unnamed.SectionListSubscriber;
import unnamed.CacheRefreshTask;
import unnamed.ReadingRefreshTask;
import unnamed.SectionListLoader;
import unnamed.ComicAndSectionListLoader;
import unnamed.SectionPicLoader;
import unnamed.SectionPicInfoLoader;
import unnamed.ZipResultSubscriber;
import unnamed.ZipUnionFunc;
import unnamed.BuyInfoZipFunc;
import unnamed.StartUpResultSubscriber;
import unnamed.ComicAndSectionResult;
import unnamed.PicInfoResult;
import unnamed.ComicSectionPicResult;
import unnamed.SectionListHolder;

/**
 * 漫画阅读器启动类
 * 所有的数据处理都在这里处理
 */
public class ComicReadStartUpDirector {

    public AtomicInteger stepCounter;

    private VipComicPluginRuntime pluginRuntime;

    private VipComicManager comicManager;

    private VipComicBarrageManager barrageManager;
    /**
     * Last holder passed to handleZipUnion; it is cleared at each startLoading and read back by
     * retryLoadSection.
     */
    private SectionListHolder zipUnion;

    public ComicReadStartUpDirector(VipComicPluginRuntime pluginRuntime,VipComicManager comicManager,VipComicBarrageManager barrageManager)
    {
        stepCounter = new AtomicInteger(0);
        this.pluginRuntime = pluginRuntime;
        this.comicManager = comicManager;
        //弹幕管理类
        this.barrageManager = barrageManager;
    }

    /**
     * 网络请求真正处理开始的地方
     * 统一在这里处理，然后返回结果
     * @param state
     * @return Observable 框架的核心，若不太清楚，请百度一下
     */
    public Observable<VipComicBusinessHandler.QueryUserBuyInfoPac> requestUserBuyInfo(VipComicReadingState state,boolean loadPicInfo)
    {
        /**
         * 函数式控制，rxjava框架的使用，若不明白，请百度
         * create 是通过 QueryUserBuyInfoOnSubscribe 来创建Observable 这里相当于数据产生的源头
         * subscribeOn Observable 网络请求发生的地点，在这里是新启线程
         */
        return Observable.create(new QueryUserBuyInfoOnSubscribe(this,state,loadPicInfo))
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * 请求章节列表信息
     * @param state
     * @return
     */
    public Observable<List<ComicSection>> requestSectionList(VipComicReadingState state)
    {
        // No subscribeOn here, so the loader's work starts on whichever thread subscribes; in
        // handleZipUnion that is the thread delivering the zipped result, and observeOn only moves
        // the subscriber's callbacks.
        return Observable.create(new SectionListLoader(this,state));
    }

    public Observable<ComicAndSectionResult> requestComicInfo(VipComicReadingState state)
    {
        // Like the other request methods, this returns a cold Observable: the loader runs only
        // once it is subscribed, and runs again on a fresh thread for each subscription.
        return Observable.create(new ComicAndSectionListLoader(this,state))
                .subscribeOn(Schedulers.newThread());
    }

    public Observable<ComicSectionPicResult> requestSectionPicInfo(VipComicReadingState state)
    {
        return Observable.create(new SectionPicLoader(this,state))
                .subscribeOn(Schedulers.newThread());
    }
    public Observable<PicInfoResult> requestSectionInfo(VipComicReadingState state)
    {
        return Observable.create(new SectionPicInfoLoader(this,state))
                .subscribeOn(Schedulers.newThread());
    }

    public void subscribeBuyInfo(VipComicReadingState state,Observable<VipComicBusinessHandler.QueryUserBuyInfoPac> observable)
    {
        // A null observable is replaced by a fresh buy-info request without picture info; either
        // way, ZipResultSubscriber receives the result.
        if(observable == null)
        {
            observable = requestUserBuyInfo(state,false);
        }
        observable
                .subscribe(new ZipResultSubscriber(this,state));
    }
    /**
     * 开始执行阅读器打开处理业务流程线
     * 上面的工作都是为这方法做准备
     * @param state 主要传递阅读器各个viewmodel和view之间的交互
     */
    public void startLoading(VipComicReadingState state)
    {
        if (QLog.isColorLevel()) QLog.d("ComicReadStartUpDirector", QLog.CLR, "[open_reader] start load data");
        // Dropping the previous holder first keeps retryLoadSection from serving pictures of an
        // earlier load while the new requests are in flight.
        zipUnion = null;
        // Both are only built here; being cold, they issue no request unless the free-section
        // branch zips and subscribes them.
        Observable<ComicAndSectionResult> zipInfo = requestComicInfo(state);
        Observable<PicInfoResult> picInfo = requestSectionInfo(state);
        Observable zip;
        // For a free section, comic info and picture info are zipped and buy info is subscribed on
        // its own, so the zip does not wait for it. Otherwise, section-picture info and buy info
        // (requested with loadPicInfo true) must both arrive before the zip emits, and an error
        // from either source ends the zip.
        if(state.isFreeSection)
        {
            //漫画信息和图片信息同时加载
            zip = Observable.zip(zipInfo,picInfo,new ZipUnionFunc(this));
            subscribeBuyInfo(state,requestUserBuyInfo(state,false));

        }else{
            Observable<VipComicBusinessHandler.QueryUserBuyInfoPac> buyInfo = requestUserBuyInfo(state,true);
            zip = Observable.zip(requestSectionPicInfo(state),buyInfo,
                    new BuyInfoZipFunc(this,state));
        }
        //所有请求完成以后，在新线程处理完成逻辑
        zip.observeOn(Schedulers.newThread())
                .subscribe(new StartUpResultSubscriber(this,state));
        //按配置从 AC 加载数据
        loadAcData(state);

    }




    /**
     * 按配置从 AC 加载数据
     * @param state
     */
    private void loadAcData(VipComicReadingState state) {
        // Any value other than 1 for use_ac_data (default 1) skips the AC load.
        if (VipComicConfigHelper.getIntConfig("use_ac_data", 1) != 1) {
            if (QLog.isColorLevel()) QLog.d("AcSdk", QLog.CLR, "skip get data from ac.");
        } else {
            // Taken before subscribing so AcDataSubscriber receives the moment the load began.
            long startTime = System.currentTimeMillis();
            // Without subscribeOn, the loader's work begins on the thread that called
            // startLoading; only the subscriber's callbacks move to a new thread.
            Observable.create(new AcDataLoader(this, state))
                    .observeOn(Schedulers.newThread())
                    .subscribe(new AcDataSubscriber(this, startTime,state));
        }
    }

    /**
     * 控制购买权限
     * @param state 阅读器状态管理类
     * @param queryUserBuyInfoPac 网络结果pack
     */
    private synchronized void applyBuyInfo(VipComicReadingState state, VipComicBusinessHandler.QueryUserBuyInfoPac queryUserBuyInfoPac, boolean isCache) {
        // Synchronized because buy info can arrive on different request threads through
        // handleZipUnion and applyBuyInfoFrom; a null state or packet leaves state unchanged.
        if (state == null || queryUserBuyInfoPac == null) {
            return;
        }
        // When the flag is set (handleZipUnion passes isInitialLoad), the pay list is marked ready
        // and the previous and next sections are preloaded before the purchase data below is
        // applied.
        if (isCache)
        {
            state.payListReady = true;
            state.preloadPrevSection();
            state.preloadNextSection();
        }
        List<VipComicBuyInfo> infoList = queryUserBuyInfoPac.buyInfoList;
        if (infoList != null && infoList.size() > 0) {
            // Only the first entry of the list is used; autoPaying becomes true only for
            // autoBuyStatus 1.
            VipComicBuyInfo buyInfo = infoList.get(0);
            state.autoPaying = buyInfo.autoBuyStatus == 1;

            if (buyInfo.sectionBuyStatuses != null) {
                // An existing list is extended and never cleared, so ids added by earlier calls
                // stay.
                if (state.freeSectionIds == null)
                    state.freeSectionIds = new LinkedList<>();
                for (VipSectionBuyStatus vipSectionBuyStatus : buyInfo.sectionBuyStatuses) {
                    // Sections with payStatus 1 are added once each: statuses A:1, B:0, A:1 add
                    // only A, and A is also skipped if an earlier call already added it.
                    if (vipSectionBuyStatus.payStatus == 1 && !state.freeSectionIds.contains(vipSectionBuyStatus.sectionId)) {
                        state.freeSectionIds.add(vipSectionBuyStatus.sectionId);
                    }
                }

            } else {
                if (QLog.isColorLevel()) {
                    QLog.i("ComicReadStartUpDirector", QLog.CLR, "RequestPayedSectionsStep : buyInfo.sectionBuyStatusList is null");
                }
            }
            //获取章节阅读权限
            if(buyInfo.sectionPermissions != null && buyInfo.sectionPermissions.size() > 0)
            {
                for (SectionPermissonByUser user : buyInfo.sectionPermissions)
                {
                    // Keyed by section id, so a later entry for the same section replaces an
                    // earlier one.
                    state.sectionPermissions.put(user.mSectionId,user);
                }

            }else{
                if (QLog.isColorLevel()) {
                    QLog.i("ComicReadStartUpDirector", QLog.CLR, "RequestPayedSectionsStep : buyInfo.sectionPermissonByUserList is null");
                }
            }
        } else {
            if (QLog.isColorLevel()) {
                QLog.i("ComicReadStartUpDirector", QLog.CLR, "RequestPayedSectionsStep : queryUserBuyInfoPac.infoList is null");
            }
        }
    }

    public void handleZipUnion(VipComicReadingState state, SectionListHolder zipUnion) {
        if (QLog.isColorLevel()) QLog.i("ComicReadStartUpDirector", QLog.CLR, "zipUnion " + zipUnion);
        // A null holder is ignored and leaves the stored one in place; otherwise the holder is
        // stored for retryLoadSection.
        if (zipUnion == null) {
            return;
        }
        this.zipUnion = zipUnion;
        //apply user buy info
        if (zipUnion.buyInfo != null)
            applyBuyInfo(state, zipUnion.buyInfo,zipUnion.isInitialLoad);
        // Buy info is applied before this check, so permissions and free ids are in place before
        // any pictures are shown; a comic rejected by checkComicValid stops the flow here.
        if (state.checkComicValid(zipUnion.comicInfo.comic)) {
            // When updateSectionIndex succeeds, the holder is handled at once; otherwise a
            // section-list request runs first and SectionListSubscriber carries on with the same
            // holder.
            if(state.updateSectionIndex())
            {
                handleSectionResponse(state,zipUnion);
            }else{
                requestSectionList(state)
                        .observeOn(Schedulers.newThread())
                        .subscribe(new SectionListSubscriber(this,state,zipUnion));
            }
        }
    }
    /**
     * 网络请求成功，设置主界面显示最终结果
     * @param state 阅读器state类
     * @param querySectionPicInfoPac 网络结果pack
     */
    private void handleSectionResponse(VipComicReadingState state, SectionListHolder querySectionPicInfoPac) {
        // Nothing is shown unless the state accepts the holder's section list.
        if (state.applySectionList(querySectionPicInfoPac.comicInfo.sections)) {
            // Pictures are used only if they belong to the requested section; a response for
            // another section (for example, requested 12 but answered 11) goes to state.onError
            // with both ids in the message.
            if (querySectionPicInfoPac.picInfo.sectionId.equals(state.requestSectionId)) {
                state.currentPicInfoList = querySectionPicInfoPac.picInfo.picInfoList;
                // isInitialLoad becomes the cache flag of the CacheRefreshTask.
                boolean fromCache = querySectionPicInfoPac.isInitialLoad;
                state.onPicListLoaded(new CacheRefreshTask(this,state,fromCache));
            } else {
                String req_comic_id = state.comicId;
                String req_section_id = state.requestSectionId;
                String resp_section_id = querySectionPicInfoPac.picInfo.sectionId;
                state.onError(new ComicReadStartUpDirector$QueryComicAndSectionListInfoException("req comicId: " + req_comic_id
                        + "; req sectionId: " + req_section_id + "; msg: sectionId not match, resp sectionId is " + resp_section_id
                ));
            }
        }
    }

    public void retryLoadSection(VipComicReadingState state) {

        // Redisplays the stored pictures without a new request, but only when they belong to the
        // requested section and that section is readable; otherwise it does nothing.
        if (zipUnion != null && zipUnion.picInfo != null
                && state.requestSectionId.equals(zipUnion.picInfo.sectionId)
                && state.isSectionReadable(state.getCurrentSection())) {
            state.currentPicInfoList = zipUnion.picInfo.picInfoList;
            state.onPicListLoaded(new ReadingRefreshTask(this,state));
        }
    }

    /**
     * These static helpers take the director as their first argument and give code outside this
     * class access to its private fields and methods.
     */
    public static VipComicBarrageManager getBarrageManager(ComicReadStartUpDirector comicReadStartUpDirector) {
        return comicReadStartUpDirector.barrageManager;
    }

    public static VipComicManager getComicManager(ComicReadStartUpDirector comicReadStartUpDirector) {
        return comicReadStartUpDirector.comicManager;
    }

    public static VipComicPluginRuntime getPluginRuntime(ComicReadStartUpDirector comicReadStartUpDirector) {
        return comicReadStartUpDirector.pluginRuntime;
    }

    public static void zipUnionFrom(ComicReadStartUpDirector comicReadStartUpDirector, VipComicReadingState state, SectionListHolder sectionListHolder) {
        comicReadStartUpDirector.handleZipUnion(state, sectionListHolder);
    }


    /**
     * The boolean becomes applyBuyInfo's flag, so passing true also marks the pay list ready and
     * preloads the neighbouring sections.
     */
    public static void applyBuyInfoFrom(ComicReadStartUpDirector comicReadStartUpDirector, VipComicReadingState state, VipComicBusinessHandler.QueryUserBuyInfoPac queryUserBuyInfoPac, boolean z) {
        comicReadStartUpDirector.applyBuyInfo(state, queryUserBuyInfoPac, z);
    }

    public static void handleSectionFrom(ComicReadStartUpDirector comicReadStartUpDirector, VipComicReadingState state, SectionListHolder sectionListHolder) {
        comicReadStartUpDirector.handleSectionResponse(state, sectionListHolder);
    }
}
