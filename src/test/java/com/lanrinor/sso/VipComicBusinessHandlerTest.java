/*
 * Checks the business handler's request jobs end to end: each test fires a request through the
 * handler or the manager, reads the payload of the event the runtime posts to a registered
 * observer, and then checks what the manager has stored. setUp sets a fixed account through a
 * system property before starting the runtime, and tearDown clears it. The call helper clears
 * earlier events, runs the request, waits for the first of a success/failure pair of event types
 * and fails unless the success type came; callFailing expects the failure type instead. Event
 * types and the handler and manager indexes are plain numbers as the runtime defines them.
 */
package com.lanrinor.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrinor.Manager.VipComicBarrageManager;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.app.PluginHost;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicBarrageInfo;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicHistory;
import com.lanrinor.entity.ComicRecommendPageInfo;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.entity.ComicSectionReaded;
import com.lanrinor.entity.VipComicBuyReqInfo;
import com.lanrinor.entity.VipPageDanmuInfo;
import com.lanrinor.entity.VipQueryDanmuByPage;
import com.lanrinor.entity.VipSectionBuyStatus;
import com.lanrinor.utils.DanmuColorHelper;
import com.lanrinor.widget.barrage.data.VipComicBarrageTaskListener;
import com.tencent.mobileqq.data.VipIPSiteInfo;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.persistence.EntityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The business handler's request jobs, driven through the runtime against the comic server replacement. */
@RunWith(RobolectricTestRunner.class)
public class VipComicBusinessHandlerTest {
    private VipComicPluginRuntime runtime;
    private VipComicBusinessHandler handler;
    private VipComicManager manager;
    /**
     * Records the events the runtime posts; the helpers clear its got collection and read payloads
     * from it by event type.
     */
    private PluginHost.Events events;

    @Before
    public void setUp() {
        // an account of its own, so the server's per-account state is this class's alone
        System.setProperty("comic.account", "18801");
        runtime = PluginHost.start();
        handler = (VipComicBusinessHandler) runtime.getBusinessHandler(1);
        manager = (VipComicManager) runtime.getManager(8);
        events = new PluginHost.Events();
        // The observer is registered before any request, so no event fired during a test can be
        // missed.
        runtime.addObserver(events);
    }

    @After
    public void tearDown() {
        // Clearing the property keeps this account from reaching other test classes run in the
        // same JVM.
        System.clearProperty("comic.account");
    }

    /** Clears the recorded events, runs the request and returns the payload of the first event of the types. */
    private Object call(Runnable request, int... types) {
        // Clearing first means await cannot return an event left over from an earlier request.
        events.got.clear();
        request.run();
        int type = events.await(types);
        // await returns whichever listed type comes first; requiring types[0] makes the first type
        // the expected success, so call(r, 1, 2) fails if event 2 arrives.
        assertEquals("event", types[0], type);
        return events.got.get(type);
    }

    /**
     * The mirror of call for expected failures: it waits for either type, asserts that the failure
     * type came and returns its payload, such as the error objects checked below.
     */
    private Object callFailing(Runnable request, int success, int failure) {
        events.got.clear();
        request.run();
        assertEquals("event", failure, events.await(success, failure));
        return events.got.get(failure);
    }

    private String account() {
        return runtime.getAccount();
    }

    @Test
    public void comicDetailIsSavedThenReplayedFromItsEtagCacheOnNotModified() {
        // Types 1 and 2 are the success and failure pair for the comic detail query.
        Comic comic = (Comic) call(() -> handler.queryComicDetail("501", 1, 0, 10, 0, false), 1, 2);
        assertEquals("Placeholder Comic One", comic.comicName);
        assertEquals(Arrays.asList("50101", "50102", "50103"), comic.sectionIdListAll);
        // observers hear of the comic before it is saved
        assertTrue(PluginHost.until(() -> manager.loadComicSection("501", "50103") != null));
        assertEquals("Placeholder Comic One", manager.loadComic("501").comicName);
        assertEquals("第2话", manager.loadComicSection("501", "50102").name);

        // the etag is sent, the server answers 120000 and the saved body is replayed: nothing is saved again
        EntityManager em = runtime.getEntityManagerFactory().createEntityManager();
        // Removing the saved comic gives the last check its meaning: if the not-modified answer
        // were saved again, loadComic would find the comic.
        em.remove(em.find(Comic.class, "501"));
        comic = (Comic) call(() -> handler.queryComicDetail("501", 1, 0, 10, 0, false), 1, 2);
        // The replayed body still has all three sections.
        assertEquals(3, comic.sectionList.size());
        assertNull(manager.loadComic("501"));
    }

    @Test
    public void sectionPicturesAreStoredOnTheSectionAnUnpaidSectionsComeWithoutUrlsAndAnUnknownOneFails() {
        // The detail is fetched first, with the last flag true, so that the section row exists
        // before its pictures are stored on it.
        call(() -> handler.queryComicDetail("502", 1, 0, 10, 0, true), 1, 2);
        assertTrue(PluginHost.until(() -> manager.loadComicSection("502", "50202") != null));
        // Types 3 and 4 are the section detail success and failure pair.
        List<ComicSectionPicInfo> pics = (List<ComicSectionPicInfo>) call(() -> handler.querySectionDetail("502", "50202", false), 3, 4);
        assertEquals(Arrays.asList("50202_1", "50202_2"), Arrays.asList(pics.get(0).picId, pics.get(1).picId));
        // The list is stored on the section asynchronously, so the test polls for picInfoList.
        assertTrue(PluginHost.until(() -> manager.loadComicSection("502", "50202").picInfoList != null));
        assertEquals(2, manager.loadComicSection("502", "50202").picInfoList.size());
        // the cached pictures come back the same way
        pics = (List<ComicSectionPicInfo>) call(() -> handler.querySectionDetail("502", "50202", false), 3, 4);
        // Pictures served from the stored section still carry their comicId.
        assertEquals("502", pics.get(1).comicId);

        // an unpaid section's pictures come with no url
        pics = (List<ComicSectionPicInfo>) call(() -> handler.querySectionDetail("501", "50103", false), 3, 4);
        // The unpaid section still lists its picture id, with an empty url.
        assertEquals(Arrays.asList("50103_1", ""), Arrays.asList(pics.get(0).picId, pics.get(0).picUrl));

        // a section the server does not know fails with its id and the server's code
        VipComicBusinessHandler.SectionDetailError error = (VipComicBusinessHandler.SectionDetailError)
                callFailing(() -> handler.querySectionDetail("501", "50199", false), 3, 4);
        // The error names the requested section and carries the server's code 1.
        assertEquals("50199", error.sectionId);
        assertEquals(1, error.code);
    }

    @Test
    public void comicWithOneSectionCarriesTheReadProgressAndAnUnknownSectionFails() {
        // Progress is saved on section 50302, 20 seconds back, before section 50301 is queried, so
        // the saved position differs from the one opened.
        saveProgress("503", "50302", 2, "50302_1", NetConnInfoCenter.getServerTime() - 20);
        VipComicBusinessHandler.SimpleComicDataBundle bundle = (VipComicBusinessHandler.SimpleComicDataBundle)
                call(() -> handler.querySectionInfo("503", "50301"), 49, 50);
        assertEquals("50301", bundle.sectionId);
        assertEquals(2, bundle.picInfoList.size());
        // The bundle's comic reports the saved section as last read, and the test expects the jump
        // tip to be shown because it differs from the opened one.
        assertEquals("50302", bundle.comic.lastReadSectionId);
        assertTrue(bundle.comic.showJumpTip);
        // An unknown section id ends with event 50 rather than 49.
        callFailing(() -> handler.querySectionInfo("503", "59999"), 49, 50);
    }

    @Test
    public void favouritesAreCollectedLookedUpUncollectedAndCleared() {
        ComicCollection collect = new ComicCollection();
        collect.comicId = "503";
        // opt 1 collects the comic; opt 2, used further down, uncollects it.
        collect.opt = 1;
        call(() -> handler.collectComic(new ArrayList<ComicCollection>(Collections.singletonList(collect)), false), 13, 14);
        ComicCollection saved = manager.loadComicCollection(account(), "503");
        // Once the server accepts it, the saved row is marked as stored on the server and filled
        // with the comic's name.
        assertTrue(saved.isSaveServer);
        assertEquals("Placeholder Comic Three", saved.comicName);
        // Only 503 is collected, so a lookup of 503 and 504 finds one row.
        assertEquals(1, manager.loadCollectionsByIds(account(), new String[] {"503", "504"}).size());

        // With the flag true the paged query answers event 15 with the list.
        List<ComicCollection> list = (List<ComicCollection>) call(() -> handler.queryCollectComic(0, 10, true, null, ""), 15, 16);
        assertEquals("503", list.get(0).comicId);
        VipComicBusinessHandler.WebQueryComicCollect lookup = (VipComicBusinessHandler.WebQueryComicCollect)
                call(() -> handler.queryCollectComic(3, 3, false, new String[] {"503", "504"}, "cb"), 19, 20);
        // The lookup form with explicit ids and a callback name answers event 19, echoes the
        // callback and returns one entry for each requested id, collected or not.
        assertEquals("cb", lookup.callback);
        assertEquals(2, lookup.collectionList.size());

        ComicCollection uncollect = new ComicCollection();
        uncollect.comicId = "503";
        uncollect.opt = 2;
        call(() -> handler.collectComic(new ArrayList<ComicCollection>(Collections.singletonList(uncollect)), false), 13, 14);
        // Uncollecting deletes the local row.
        assertNull(manager.loadComicCollection(account(), "503"));

        ComicCollection again = new ComicCollection();
        again.comicId = "504";
        again.opt = 1;
        call(() -> handler.collectComic(new ArrayList<ComicCollection>(Collections.singletonList(again)), false), 13, 14);
        // A null list with the flag true clears every favourite, answered by event 17, which is
        // why the next query comes back empty.
        call(() -> handler.collectComic(null, true), 17, 18);
        list = (List<ComicCollection>) call(() -> handler.queryCollectComic(0, 10, true, null, ""), 15, 16);
        assertTrue(list.isEmpty());
    }

    /**
     * Stores progress through the manager and waits for event 5, not 6, so the server has answered
     * before the test goes on.
     */
    private void saveProgress(String comicId, String sectionId, int sectionIndex, String picId, long readTs) {
        events.got.clear();
        assertTrue(manager.updateUserLocalComicReadProgress(account(), comicId, "name", sectionId, sectionIndex, "Section", picId, 0, readTs, 1, 0, false));
        assertEquals(5, events.await(5, 6));
    }

    /**
     * Collects the comic ids of a history list in order, so the tests can check membership.
     */
    private static List<String> historyIds(List<ComicHistory> list) {
        List<String> ids = new ArrayList<String>();
        for (ComicHistory history : list) {
            ids.add(history.comicId);
        }
        return ids;
    }

    @Test
    public void recentHistoryIsSyncedAndAHistoryDeleted() {
        // A fresh read of section 50401 puts comic 504 in the recent history.
        saveProgress("504", "50401", 1, "50401_2", NetConnInfoCenter.getServerTime() - 50);
        // Types 23 and 24 answer both the history query and the deletion below.
        List<ComicHistory> list = (List<ComicHistory>) call(() -> handler.queryRecentReadComic(0, 10, true), 23, 24);
        assertTrue(historyIds(list).contains("504"));
        // The sync also stores the history locally, with the comic's name filled in.
        ComicHistory stored = manager.loadComicHistory(account(), "504");
        assertEquals("Placeholder Comic Four", stored.comicName);

        // Deleting answers with the updated list, which no longer has 504, and the local row goes
        // too.
        list = (List<ComicHistory>) call(() -> handler.deleteHistories(new ArrayList<ComicHistory>(Collections.singletonList(stored)), false), 23, 24);
        assertFalse(historyIds(list).contains("504"));
        assertNull(manager.loadComicHistory(account(), "504"));
    }

    @Test
    public void readProgressIsSavedAndMergedWithNewerLocalProgress() {
        long now = NetConnInfoCenter.getServerTime();
        // Progress on 50201, 100 back from now, is saved and sent, so the server holds the older
        // position.
        saveProgress("502", "50201", 1, "50201_2", now - 100);
        assertTrue(manager.loadComicReadProgress(account(), "502").isSaveServer);

        // read further locally, not yet sent: the local progress is newer than the server's
        assertEquals(0, manager.saveReadProgress(account(), "502", "name", "50202", 2, "Section 2", "50202_1", 0, now - 10, 1, 0));
        VipComicBusinessHandler.QueryRPNotifyPac pac = (VipComicBusinessHandler.QueryRPNotifyPac)
                call(() -> handler.queryReadProgress("502", "cb", 1), 7, 8);
        // The packet names the comic the query was for.
        assertEquals("502", pac.comicId);
        // The merged row keeps the newer local section and timestamp over the server's older ones,
        // and lists both sections as read, in order.
        ComicReadProgress merged = manager.loadComicReadProgress(account(), "502");
        assertEquals("50202", merged.sectionId);
        assertEquals(now - 10, merged.readTs);
        List<String> sections = new ArrayList<String>();
        for (ComicSectionReaded readed : merged.sectionReadedList) {
            sections.add(readed.sectionId);
        }
        assertEquals(Arrays.asList("50201", "50202"), sections);

        // The two-argument overload answers with types 21 and 22 instead of 7 and 8.
        call(() -> handler.queryReadProgress("cb", 1), 21, 22);
    }

    @Test
    public void purchasesStayUnpaid() {
        ArrayList<VipComicBuyReqInfo> req = new ArrayList<VipComicBuyReqInfo>(Collections.singletonList(
                new VipComicBuyReqInfo("501", new ArrayList<String>(Arrays.asList("50101", "50103")))));
        VipComicBusinessHandler.QueryUserBuyInfoPac pac = (VipComicBusinessHandler.QueryUserBuyInfoPac)
                call(() -> manager.queryUserBuyInfo(req), 27, 28);
        // Each requested section reports payStatus 0 for this account.
        for (VipSectionBuyStatus status : pac.buyInfoList.get(0).sectionBuyStatuses) {
            assertEquals(status.sectionId, 0, status.payStatus);
        }
        VipComicBusinessHandler.BuyComicSectionError error = (VipComicBusinessHandler.BuyComicSectionError)
                callFailing(() -> handler.buyComicSection("501", new ArrayList<String>(Collections.singletonList("50103")), 0), 29, 30);
        // Buying fails with event 30, and the error names the comic.
        assertEquals("501", error.comicId);
        VipComicBusinessHandler.SectionPayInfoSuccess payInfo = (VipComicBusinessHandler.SectionPayInfoSuccess)
                call(() -> handler.querySectionPayInfo("501", "50103"), 59);
        // Only type 59 is awaited for the pay info, whose payload has disPrice 10 and
        // voucherBought 0.
        assertEquals(10, payInfo.disPrice);
        assertEquals(0, payInfo.voucherBought);
    }

    @Test
    public void barrageIsQueriedPostedAndLoadedThroughTheBarrageManager() {
        VipQueryDanmuByPage page = new VipQueryDanmuByPage();
        page.comicId = "501";
        page.sectionId = "50101";
        page.picId = "50101_1";
        page.num = 50;
        List<VipPageDanmuInfo> pages = (List<VipPageDanmuInfo>)
                call(() -> handler.queryDanmuBatch(new ArrayList<VipQueryDanmuByPage>(Collections.singletonList(page))), 33, 34);
        // The answer holds a page for the queried picture, whose first barrage text is checked.
        assertEquals("First!", pages.get(0).barrages.get(0).content);

        ComicBarrageInfo barrage = new ComicBarrageInfo();
        barrage.content = "posted";
        VipComicBusinessHandler.PostDanmuResult posted = (VipComicBusinessHandler.PostDanmuResult)
                call(() -> handler.postDanmu("504", "50401", "50401_1", barrage), 35, 36);
        // The posted barrage comes back with an id, used below to find it again.
        assertNotNull(posted.barrageInfo.danmuId);

        // Holds the error message or the barrage list, whichever callback comes first.
        final List<Object> loaded = new ArrayList<Object>();
        // The picture is the one posted to, so the manager's fetch must include the new barrage.
        ComicSectionPicInfo pic = new ComicSectionPicInfo("url", "50401_1", 100, 100, 0, "504", "50401");
        ((VipComicBarrageManager) runtime.getManager(12)).getBarrages(new ArrayList<ComicSectionPicInfo>(Collections.singletonList(pic)),
                new VipComicBarrageTaskListener() {
                    public void onLoadStart(ComicSectionPicInfo picInfo) {
                    }

                    public void onLoadFailed(ComicSectionPicInfo picInfo, int reqId, String errMsg) {
                        loaded.add(errMsg);
                    }

                    public void onLoadSuccess(ComicSectionPicInfo picInfo, String result) {
                        loaded.add(picInfo.barrageList);
                    }
                });
        assertTrue(PluginHost.until(() -> !loaded.isEmpty()));
        List<String> ids = new ArrayList<String>();
        for (ComicBarrageInfo info : (List<ComicBarrageInfo>) loaded.get(0)) {
            ids.add(info.danmuId);
        }
        assertTrue(ids.contains(posted.barrageInfo.danmuId));

        call(() -> handler.getDanmuColorList(), 45, 46);
        // Fetching the colour list fills DanmuColorHelper, after which this colour is marked
        // limited.
        assertTrue(DanmuColorHelper.getColor("#ffd906").limited);
        // The payload holds one result per checked word, 0 for each of them here.
        assertEquals(Arrays.asList(0, 0), call(() -> handler.comicCheckWords(Arrays.asList("a", "b")), 41, 42));
    }

    @Test
    public void recommendationDiversionTogglesAndIpSite() {
        // The manager returns an observable; timeout and toBlocking().first() make the test wait
        // at most 5 s for its first item.
        ComicRecommendPageInfo page = (ComicRecommendPageInfo) manager.getComicRecommendPageInfo("501").timeout(5, TimeUnit.SECONDS).toBlocking().first();
        // Four recommendations come back, led by comic 502.
        assertEquals(4, page.recommendComics.size());
        assertEquals("502", page.recommendComics.get(0).comicId);
        // The download toggle answers FALSE for 501, as event 53.
        assertEquals(Boolean.FALSE, call(() -> handler.requestACDownloadToggle("501"), 53, 54));
        assertNotNull(call(() -> handler.reqComicPlayerDiversionInfo("501"), 57, 58));
        VipIPSiteInfo info = (VipIPSiteInfo) manager.getComicIPSiteInfo("501").timeout(5, TimeUnit.SECONDS).toBlocking().first();
        assertTrue(info.ipUrl.endsWith("ipsite-501"));
    }
}
