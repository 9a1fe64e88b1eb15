/*
 * Drives the host-launched screens under Robolectric against a plugin runtime that is started
 * again before every test. The screens covered are the main tabs and their red dots, the
 * favourites and history lists, download selection, My Downloads, the RN page and web page title
 * bar features. Each test builds an activity from an Intent carrying the extras that screen reads,
 * then waits for asynchronous replies: idle and await alternate real sleeps with main-looper
 * drains. Private state is read through field, which walks the class chain by reflection. Dialogs
 * are answered by clickText, which searches a view tree for a shown TextView with the exact text.
 * favList stores the favourites activity in lastFav, so the calling test can reach into its
 * fragment afterwards.
 */
package com.lanrinor.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.R;
import com.lanrinor.activity.fragment.VipComicFavFragment;
import com.lanrinor.activity.fragment.VipComicFavFragmentActivity;
import com.lanrinor.activity.fragment.VipComicMainFragmentActivity;
import com.lanrinor.activity.fragment.VipComicWebFragment;
import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.app.PluginHost;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.downloader.MediaTestSupport;
import com.lanrinor.downloader.VipComicDownloader;
import com.lanrinor.downloader.VipComicDownloaderObserver;
import com.lanrinor.downloader.cache.VipComicFileUtil;
import com.lanrinor.entity.Comic;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicInfoWrapper;
import com.lanrinor.entity.ComicSection;
import com.lanrinor.entity.VipComicVideoInfo;
import com.lanrinor.rn.VipComicRNBaseActivity;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.utils.VipComicWebViewHelper;
import com.lanrinor.widget.XTabBarView;
import com.lanrinor.widget.media.IVideoPlayer;
import com.lanrinor.widget.media.MediaControllerView;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import unnamed.TabInfo;
import unnamed.VideoPlayerListener;

/** The screens as the host starts them: main tabs, favourites and history, download select, my downloads, the RN page. */
@RunWith(RobolectricTestRunner.class)
public class JobsScreensTest {
    /**
     * The runtime PluginHost.start returned for the current test; tests fetch business handlers
     * and managers from it by number (handler 1, manager 8).
     */
    private VipComicPluginRuntime runtime;

    @Before
    public void startRuntime() throws Exception {
        // Runs before every test, so each test gets a newly started runtime rather than one left
        // over from an earlier test.
        runtime = PluginHost.start();
        // free space for the download screen's check
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
    }

    @Test
    public void mainScreenOpensTheNamedTabAndSwitchesToAWebTab() throws Exception {
        // Besides key_maintab, which picks the favourites tab at start, key_source_from 3 and
        // isRedHome true are asserted below to reappear in the web tab's URL as _cfrom=3 and
        // hasRedDot=1.
        Intent intent = new Intent();
        intent.putExtra("key_maintab", "fav");
        intent.putExtra("key_source_from", 3);
        intent.putExtra("isRedHome", true);
        VipComicMainFragmentActivity main = Robolectric.buildActivity(VipComicMainFragmentActivity.class, intent).setup().get();
        // currentTab is private and is read by reflection; its fragment type shows which tab the
        // screen opened on.
        assertTrue(((TabInfo) field(main, "currentTab")).fragment instanceof VipComicFavFragment);

        // Message what 10006 with arg1 0 leads to the web fragment here, while the tab-switch test
        // sends arg1 1 and gets tab 1. handleMessage must return true, and idle(5) then gives
        // about 250 ms of sleeps and looper drains for the fragment to load.
        Message msg = Message.obtain(null, 10006, 0, 0);
        assertTrue(main.handleMessage(msg));
        idle(5);
        assertTrue(((TabInfo) field(main, "currentTab")).fragment instanceof VipComicWebFragment);
        // The WebView is found in the decor tree, and its shadow reports the last URL passed to
        // loadUrl; the URL is also the assertion message, so a failure prints it.
        String url = Shadows.shadowOf(PluginHost.findWebView(main.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("/page/comicIndex?_cwv=5&_bid=354&_cfrom=3&hasRedDot=1"));
    }

    @Test
    public void aFinishedDownloadPutsARedDotOnTheMyComicsTab() throws Exception {
        VipComicMainFragmentActivity main = Robolectric.buildActivity(VipComicMainFragmentActivity.class, new Intent()).setup().get();
        // Tab index 1 is where the red dot must appear; the tab-switch test shows the same index
        // selected by the tab bar.
        TabInfo fav = ((List<TabInfo>) field(main, "tabs")).get(1);
        assertFalse(fav.redTouchUi.isVisible());
        // a free section downloaded from the comic server onto the SD card: its finish brings the dot up
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ComicSection free = new ComicSection();
        free.comicId = "502";
        free.sectionId = "50201";
        free.sectionIndex = 1;
        // The downloader takes the sections as a LinkedList; only one free section of comic 502 is
        // queued.
        VipComicDownloader.getInstance().startDownload(new LinkedList<ComicSection>(Arrays.asList(free)), false);
        // PluginHost.until polls the condition and returns whether it became true; the dot is
        // raised later by the finished download, not by this call.
        assertTrue(PluginHost.until(() -> fav.redTouchUi.isVisible()));
    }

    @Test
    public void favouritesListCollectionsAndHistoryAndDeleteOneOfThem() throws Exception {
        VipComicBusinessHandler handler = (VipComicBusinessHandler) runtime.getBusinessHandler(1);
        ArrayList<ComicCollection> collect = new ArrayList<ComicCollection>();
        // Two collections, 502 and 503, both with opt 1, are sent in one collectComic call.
        for (String id : new String[] {"502", "503"}) {
            ComicCollection c = new ComicCollection();
            c.comicId = id;
            c.opt = 1;
            c.comicName = "comic " + id;
            collect.add(c);
        }
        handler.collectComic(collect, false);
        // Dividing by 1000 gives epoch seconds; subtracting 100000 places the reads about 27.8
        // hours in the past.
        long now = System.currentTimeMillis() / 1000 - 100000; // older than other tests' reading
        // Read progress for 503 and 504 makes history hold 504 and 503, while collections hold 502
        // and 503; 503 is in both.
        handler.saveReadProgress("503", "50301", "1", 0, now, 0, true);
        handler.saveReadProgress("504", "50401", "1", 0, now, 0, true);
        // idle(20) is about one second of 50 ms sleeps, each followed by a main-looper drain, for
        // the handler's replies to be stored.
        idle(20);

        // collections (type 0), then history (type 2): the list shows both, one is deleted by its row's delete
        for (String[] c : new String[][] {{"0", "503", "502"}, {"2", "504", "503"}}) {
            Intent intent = new Intent();
            intent.putExtra("key_fav_type", Integer.parseInt(c[0]));
            BaseAdapter list = favList(intent);
            // Both ids must be present before the count is taken, since the adapter is filled
            // asynchronously and an early count would be too small.
            await(() -> position(list, c[1]) >= 0 && position(list, c[2]) >= 0);
            int before = list.getCount();
            VipComicFavFragment fragment = (VipComicFavFragment) field(lastFav, "favFragment");
            // The row is deleted through the fragment's handler at the deleted id's current
            // position, which brings up a confirmation dialog.
            fragment.onDeleteClick(position(list, c[1]));
            assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
            idle(20);
            // A freshly built activity is used, so the count comes from stored data rather than
            // the adapter that was edited in place.
            BaseAdapter reopened = favList(intent);
            // Exactly one row must be gone; a larger drop would mean another entry was removed
            // too.
            await(() -> reopened.getCount() == before - 1);
            assertEquals(-1, position(reopened, c[1]));
        }
    }

    @Test
    public void aShortSlowDragOnAFavouriteRowLetsItSpringBackShut() throws Exception {
        // The account property gives this test its own collections; the finally block clears it so
        // later tests run as the default account.
        System.setProperty("comic.account", "10041");
        try {
            ComicCollection c = new ComicCollection();
            c.comicId = "502";
            c.opt = 1;
            c.comicName = "comic 502";
            ((VipComicBusinessHandler) runtime.getBusinessHandler(1)).collectComic(new ArrayList<ComicCollection>(Arrays.asList(c)), false);
            idle(20);
            Intent intent = new Intent();
            intent.putExtra("key_fav_type", 0);
            BaseAdapter list = favList(intent);
            await(() -> position(list, "502") >= 0);
            ListView listView = (ListView) field(field(lastFav, "favFragment"), "mListView");
            View row = null;
            // The first child whose tag under key -3 is an Integer is taken as the dragged row;
            // children without that tag are skipped, and the loop stops once one is found.
            for (int i = 0; row == null && i < listView.getChildCount(); i++) {
                if (listView.getChildAt(i).getTag(-3) instanceof Integer) row = listView.getChildAt(i);
            }
            // the finger goes 20 px left in a second and lifts: too short and too slow to open the row
            float x = listView.getWidth() * 0.8f, y = row.getTop() + row.getHeight() / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // Each step is 50 ms later and 1 px further left than the one before; the up event
            // repeats the last step's time and position.
            for (int step = 1; step <= 20; step++) {
                listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * step, MotionEvent.ACTION_MOVE, x - step, y, 0));
            }
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x - 20, y, 0));
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // the row's animation runs to its end
            idle(2);
            // A scrollX of 0 means the row's content is back at its rest position rather than held
            // open.
            assertEquals(0, row.getScrollX());
        } finally {
            System.clearProperty("comic.account");
        }
    }

    @Test
    public void collectionsWithNoHistoryShowTheFirstEmptyHistoryTip() throws Exception {
        // The property is cleared in the finally block so later tests return to the default
        // account.
        System.setProperty("comic.account", "10015"); // a new user: the server holds no history for it
        try {
            Intent intent = new Intent();
            intent.putExtra("key_fav_type", 0);
            favList(intent);
            Object fragment = field(lastFav, "favFragment");
            // The history empty view appears only after the reply arrives, so it is polled instead
            // of checked at once.
            await(() -> ((View) field(fragment, "mHistoryEmptyView")).getVisibility() == View.VISIBLE);
            assertEquals(lastFav.getString(R.string.vipcomic_favempty_first), ((TextView) field(fragment, "mEmptyHistoryTitle")).getText().toString());
            // The history list itself stays hidden while the empty tip is shown.
            assertEquals(View.GONE, ((View) field(fragment, "mHistoryLayout")).getVisibility());
        } finally {
            System.clearProperty("comic.account");
        }
    }

    @Test
    public void downloadSelectQueuesTheSelectedSectionsAndMyDownloadsListsThem() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("comicID", "502");
        // openDownloadSelect makes the screen visible and waits until the comic and the list
        // adapter are loaded.
        VipComicDownloadSelectActivity select = openDownloadSelect(intent);
        // the title bar leaves the section list and the bottom bar their height
        assertTrue(((View) field(select, "listView")).getHeight() > 0);
        // rightText selects every section of comic 502, which has two, as selectedCount shows.
        select.rightText.performClick(); // select all
        assertEquals(2, field(select, "selectedCount"));
        select.findViewById(R.id.download_select_bottom_begin).performClick();
        // not on Wi-Fi: the user agrees
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "要"));
        // After consent the select screen finishes itself; the download continues without it.
        assertTrue(select.isFinishing());
        // My Downloads lists the sections once the queue has stored them
        VipComicManager manager = (VipComicManager) runtime.getManager(8);
        // The null check guards the size call; the list is loaded twice because each call reads
        // stored data again.
        await(() -> manager.loadDownloadHistoryList("502", runtime.getCurrentAccountUin()) != null
                && manager.loadDownloadHistoryList("502", runtime.getCurrentAccountUin()).size() == 2);

        // The same intent, now carrying comicName as well, opens My Downloads for comic 502.
        intent.putExtra("comicName", "comic 502");
        VipComicMyDownloadBySectionActivity mine = Robolectric.buildActivity(VipComicMyDownloadBySectionActivity.class, intent).setup().get();
        // adapter stays null until the list loads, so it is checked before getGroupCount is
        // called.
        await(() -> field(mine, "adapter") != null && ((ExpandableListAdapter) field(mine, "adapter")).getGroupCount() == 1);
        ExpandableListAdapter sections = (ExpandableListAdapter) field(mine, "adapter");
        assertEquals(2, sections.getChildrenCount(0));
        // The first child of group 0 is the first section, 50201.
        assertEquals("50201", ((ComicSection) sections.getChild(0, 0)).sectionId);

        // edit mode: select all, delete, confirm
        mine.rightText.performClick();
        // Half a second of looper time runs the posted work of entering edit mode before its
        // bottom buttons are clicked.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        mine.findViewById(R.id.comic_my_history_stl).performClick();
        mine.findViewById(R.id.comic_my_history_sdel).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), mine.getString(R.string.real_true)));
        // With every section deleted, the adapter is left with no groups.
        await(() -> ((ExpandableListAdapter) field(mine, "adapter")).getGroupCount() == 0);
    }

    @Test
    public void anUnpaidSectionGoesToThePayPageAndStaysUnpaid() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("comicID", "501");
        VipComicDownloadSelectActivity select = openDownloadSelect(intent);
        // Index 2 of comic 501's section list is the unpaid section 50103.
        ComicSection unpaid = ((Comic) field(select, "comic")).sectionList.get(2);
        assertEquals("50103", unpaid.sectionId);
        assertEquals(4, unpaid.sectionPermissonByUser.mPermission); // purchasable, not downloadable
        // Selecting all includes 50103, so starting the download leads to its pay page rather than
        // a download.
        select.rightText.performClick();
        select.findViewById(R.id.download_select_bottom_begin).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "要"));

        // The pay page is started for a result with request code 1001, and its URL names both the
        // comic and the unpaid section.
        ShadowActivity.IntentForResult pay = Shadows.shadowOf(select).getNextStartedActivityForResult();
        assertEquals(1001, pay.requestCode);
        assertEquals(VipComicTranslucentBrowserActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertTrue(pay.intent.getStringExtra("url"), pay.intent.getStringExtra("url").contains("comicID=501&sectionIDList=50103"));
        // the pay page comes back without a purchase: nothing is downloaded
        Shadows.shadowOf(select).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);
        // After a cancelled pay result the select screen stays open, unlike the paid path, which
        // finishes it.
        assertFalse(select.isFinishing());
    }

    @Test
    public void aVideoSectionDownloadedFromTheSelectScreenPlaysFromMyDownloadsWithItsPlaylistAndKey() throws Exception {
        // Unlike the tests above, no consent dialog is answered after the begin click; the support
        // setup reports an SD card and Wi-Fi.
        MediaTestSupport.sdCardAndWifi();
        Intent intent = new Intent();
        intent.putExtra("comicID", "505");
        intent.putExtra("type", 100);
        VipComicDownloadSelectActivity select = openDownloadSelect(intent);
        select.rightText.performClick();
        select.findViewById(R.id.download_select_bottom_begin).performClick();
        VipComicManager manager = (VipComicManager) runtime.getManager(8);
        idle(5);
        // Polls for up to 15000 ms until the downloader has no task left and section 50501's
        // stored status is 104, the value the tip-bar test also waits for.
        assertTrue(MediaTestSupport.await(() -> !VipComicDownloader.getInstance().hasDownloadTask()
                && manager.loadDownloadHistory("505", "50501", runtime.getCurrentAccountUin()).status == 104, 15000));
        VipComicVideoInfo video = new VipComicVideoInfo();
        video.comicId = "505";
        video.sectionId = "50501";
        // getVideoDir gives the section's folder for this account; both the segments and the
        // rewritten playlist are read from it.
        String dir = VipComicFileUtil.getVideoDir(runtime.getCurrentAccountUin(), video);
        // the chosen variant's (360p) segments, from its own folder
        assertEquals("segment lo_b of the 360p variant\n", new String(Files.readAllBytes(new File(dir, "lo_b.ts").toPath())));
        // The unchosen variant's segment must not have been downloaded.
        assertFalse(new File(dir, "hi_a.ts").exists());

        VipComicMyDownloadBySectionActivity mine = Robolectric.buildActivity(VipComicMyDownloadBySectionActivity.class, intent).setup().get();
        await(() -> field(mine, "adapter") != null && ((ExpandableListAdapter) field(mine, "adapter")).getGroupCount() == 1);
        // Group 0, child 0 is the downloaded video section; parent and view are passed as null
        // because only the positions are used.
        mine.onChildClick(null, null, 0, 0, 0);
        Intent play = Shadows.shadowOf(mine).getNextStartedActivity();
        // dir is concatenated without a separator, so the expected URL assumes getVideoDir ends
        // with one.
        assertEquals("file:/" + dir + "playList.m3u8", play.getStringExtra("key_cloud_url"));
        VipComicMediaPlayActivity player = Robolectric.buildActivity(VipComicMediaPlayActivity.class, play).setup().get();
        IVideoPlayer videoPlayer = (IVideoPlayer) field(player, "videoPlayer");
        // A tap on the gesture guide starts playback, as in the player's own tests.
        MediaControllerView.getGestureGuideView((MediaControllerView) field(player, "controllerView")).performClick();
        await(() -> videoPlayer.isPlaying());
        // The player's vid field must hold the local playlist URL, not a server address.
        assertEquals(play.getStringExtra("key_cloud_url"), field(videoPlayer, "vid"));
        String playlist = new String(Files.readAllBytes(new File(dir, "playList.m3u8").toPath()));
        // The stored playlist points its segments at absolute paths in the section folder.
        assertTrue(playlist, playlist.contains(dir + "lo_a.ts"));
        // The first URI="..." value made only of word characters is taken as the key id;
        // key.group(1) then serves both calls below.
        Matcher key = Pattern.compile("URI=\"(\\w+)\"").matcher(playlist);
        assertTrue(playlist, key.find());
        await(() -> manager.getVideoEncryptInfo(key.group(1)) != null);
        // The key returned for that id is decoded with the platform charset and compared as text.
        assertEquals("0123456789abcdef", new String(new VideoPlayerListener(player).getKey(key.group(1))));
    }

    @Test
    public void rnPageOpensAndFallsBackToTheWebPageWithNoNetwork() throws Exception {
        Intent intent = new Intent();
        // options is a JSON string whose toUrl is the page the screen falls back to when there is
        // no network.
        intent.putExtra("options", "{\"title\":\"t\",\"toUrl\":\"http://127.0.0.1/page/rn\",\"initialProperties\":\"{}\"}");
        VipComicRNBaseActivity rn = Robolectric.buildActivity(VipComicRNBaseActivity.class, intent).setup().get();
        assertFalse(rn.isFinishing());
        // The RN root view as the container's first child shows the RN page was built, and no web
        // activity was started instead.
        assertSame(rn.rnRootView, rn.contentContainer.getChildAt(0));
        assertNull(Shadows.shadowOf(rn).getNextStartedActivity());

        ConnectivityManager network = (ConnectivityManager) rn.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connectivity; the second screen is built only after
        // this is set.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        rn = Robolectric.buildActivity(VipComicRNBaseActivity.class, intent).setup().get();
        // With no network the RN screen finishes itself and hands toUrl on to the web activity as
        // its url extra.
        assertTrue(rn.isFinishing());
        Intent web = Shadows.shadowOf(rn).getNextStartedActivity();
        assertEquals(VipComicWebViewHelper.getWebActivityClass().getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page/rn", web.getStringExtra("url"));
    }

    @Test
    public void aPagesTabSwitchMovesTheTabBarAndTheOpenedTabLosesItsRedDot() throws Exception {
        VipComicMainFragmentActivity main = Robolectric.buildActivity(VipComicMainFragmentActivity.class, new Intent()).setup().get();
        TabInfo fav = ((List<TabInfo>) field(main, "tabs")).get(1);
        // The section-finish notice is sent straight to the downloader's observers, raising the
        // dot without a real download.
        VipComicDownloader.getInstance().notifyResult(VipComicDownloaderObserver.TYPE_SECTION_FINISH, true, null);
        await(() -> fav.redTouchUi.isVisible());
        // arg1 1 selects tab 1, the tab carrying the red dot.
        assertTrue(main.handleMessage(Message.obtain(null, 10006, 1, 0)));
        assertEquals(1, ((XTabBarView) main.findViewById(R.id.main_tab_bar)).getSelectedTab());
        assertSame(fav, field(main, "currentTab"));
        // Opening the tab clears its dot.
        assertFalse(fav.redTouchUi.isVisible());
    }

    @Test
    public void aWebPagesRightButtonOpensItsShareSheet() throws Exception {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/page/comicIndex");
        // asSubclass narrows the helper's class so buildActivity accepts it as an Activity class.
        Activity page = (Activity) Robolectric.buildActivity(VipComicWebViewHelper.getWebActivityClass().asSubclass(Activity.class), intent).setup().get();
        page.findViewById(R.id.ivTitleBtnRightImage).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ListView items = (ListView) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, items.getCount()); // QQ, QZone, WeChat, Moments, add shortcut
        // Clicking the first item must close the sheet.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aWebPagesChannelParamNamesItsSubTabs() throws Exception {
        // the page sends its channel JSON encoded twice
        String channel = URLEncoder.encode(URLEncoder.encode("{\"tabNum\":2,\"subTextArray\":[\"A+B\",\"100%\"]}", "UTF-8"), "UTF-8");
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/page/comicIndex?channel=" + channel);
        Activity page = (Activity) Robolectric.buildActivity(VipComicWebViewHelper.getWebActivityClass().asSubclass(Activity.class), intent).setup().get();
        ArrayList<View> tabs = new ArrayList<View>();
        // Both searches add to the same list, so 2 means one view was found for each name.
        page.getWindow().getDecorView().findViewsWithText(tabs, "A+B", View.FIND_VIEWS_WITH_TEXT);
        page.getWindow().getDecorView().findViewsWithText(tabs, "100%", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, tabs.size());
    }

    @Test
    public void myDownloadsTipBarCountsTheSavedStatusesInAFreshProcess() throws Exception {
        // Storage is reported mounted before the sections are queued, so both can be stored as
        // finished.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent();
        intent.putExtra("comicID", "503");
        VipComicDownloadSelectActivity select = openDownloadSelect(intent);
        select.rightText.performClick();
        select.findViewById(R.id.download_select_bottom_begin).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "要"));
        // both sections finished (104), then no live status, as after a restart
        VipComicDownloader downloader = VipComicDownloader.getInstance();
        assertTrue(PluginHost.until(() -> downloader.getComicStatus("503") != null && downloader.getComicStatus("503").status == 104));
        // Only the downloader's in-memory map is cleared; the saved statuses stay for My Downloads
        // to count.
        downloader.comicStatusMap.clear();

        VipComicMyDownloadBySectionActivity mine = Robolectric.buildActivity(VipComicMyDownloadBySectionActivity.class, intent).setup().get();
        await(() -> field(mine, "adapter") != null);
        assertEquals(View.VISIBLE, ((View) field(mine, "tipBar")).getVisibility());
        // The tip text is the resource's format filled with count 2 and a fixed suffix, matching
        // the two stored sections.
        assertEquals(String.format(mine.getString(R.string.pauseing_hint_info), 2, "话漫画"), ((TextView) field(mine, "tipText")).getText().toString());
    }

    /**
     * Set by every favList call and read by tests to reach the favourites fragment; each call
     * replaces it, so only the latest activity is reachable.
     */
    private Activity lastFav;

    /**
     * Builds the favourites activity, idles five steps and returns its fragment's item adapter,
     * which may still be empty; callers poll it with await.
     */
    private BaseAdapter favList(Intent intent) throws Exception {
        lastFav = Robolectric.buildActivity(VipComicFavFragmentActivity.class, intent).setup().get();
        idle(5);
        return (BaseAdapter) field(field(lastFav, "favFragment"), "mItemAdapter");
    }

    /**
     * visible() attaches and lays out the window, which the list-height check needs; the wait
     * covers the comic load and the list adapter being set.
     */
    private VipComicDownloadSelectActivity openDownloadSelect(Intent intent) throws Exception {
        VipComicDownloadSelectActivity select = Robolectric.buildActivity(VipComicDownloadSelectActivity.class, intent).setup().visible().get();
        await(() -> field(select, "comic") != null && ((android.widget.ListView) field(select, "listView")).getAdapter() != null);
        return select;
    }

    /**
     * Linear scan returning the first index whose item has the comic id, or -1 when none does;
     * items are cast to ComicInfoWrapper.
     */
    private static int position(BaseAdapter list, String comicId) {
        for (int i = 0; i < list.getCount(); i++) {
            if (comicId.equals(((ComicInfoWrapper) list.getItem(i)).comicId)) return i;
        }
        return -1;
    }


    /**
     * Depth-first, parent before children: the first shown TextView whose whole text equals text
     * is clicked, and its performClick result is returned; a match whose click returns false lets
     * the search go on with the parent's later children.
     */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Walks from the object's own class up to Object, so a field declared in a subclass hides a
     * superclass field of the same name; NoSuchFieldException is thrown when no class declares it.
     */
    static Object field(Object owner, String name) throws Exception {
        for (Class<?> k = owner.getClass(); k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                // setAccessible lets private fields be read.
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Each step sleeps 50 ms of real time so background threads can progress, then runs what they
     * posted to the main looper; idle(5) is about 250 ms.
     */
    static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Waits (at most 5 s) for the server's reply to reach the screen. */
    static void await(Callable<Boolean> condition) throws Exception {
        // At most 100 checks, each followed by idle(1); the final call checks again, so a
        // condition that turns true only at the end still passes.
        for (int i = 0; i < 100 && !condition.call(); i++) idle(1);
        assertTrue(condition.call());
    }
}
