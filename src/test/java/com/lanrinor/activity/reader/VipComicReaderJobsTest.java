/*
 * Tests the comic reader under Robolectric, opened as the host opens it: a runtime started before
 * each test, then a portrait or landscape reader for comic 501 at a given section. open writes the
 * watch mode to the account preferences before building the reader; the tests use mode 0 to get
 * the scroll list and mode 1 to get the pager. waitFor polls while advancing the main looper,
 * shownPicture and pagerShowsPicture report whether a picture is drawn, and tap, watchBarrage and
 * crossed follow the bars and barrage lines. Tests that set the comic.account property clear it in
 * a finally block.
 */
package com.lanrinor.activity.reader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.EditText;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.R;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.entity.ComicCollection;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.app.PluginHost;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper$ScrollReaderHolder;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The picture reader's jobs, driven as the host opens it: runtime first, then the reader screen. */
@RunWith(RobolectricTestRunner.class)
public class VipComicReaderJobsTest {
    /**
     * Started anew before each test; tests read its preferences, managers and business handler.
     */
    VipComicPluginRuntime runtime;

    @Before
    public void startRuntime() throws Exception {
        runtime = PluginHost.start();
    }

    /**
     * Up to 200 rounds, each advancing the looper 50 ms, checking, then sleeping 50 ms of real
     * time. It returns false instead of failing, so callers assert, and a null result counts as
     * false.
     */
    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    <T extends VipComicBaseReadingActivity> ActivityController<T> open(Class<T> reader, String sectionId, int watchMode) {
        // 4 is Context.MODE_MULTI_PROCESS; commit writes synchronously, so the reader sees the
        // mode when it is created.
        runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).edit()
                .putInt("comic_watch_mode", watchMode).commit();
        Intent intent = new Intent();
        intent.putExtra("key_comic_id", "501");
        intent.putExtra("key_section_id", sectionId);
        // An empty pic id is passed.
        intent.putExtra("key_pic_id", "");
        return Robolectric.buildActivity(reader, intent).setup();
    }

    /**
     * Returns the child's picture only once its image view has a drawable; it returns null when
     * the child is missing, is not a reader holder, or has no image yet.
     */
    static ComicSectionPicInfo shownPicture(ViewGroup list, int child) {
        View item = list.getChildAt(child);
        if (item == null || !(item.getTag() instanceof VipComicScrollReaderHelper$ScrollReaderHolder)) {
            return null;
        }
        VipComicScrollReaderHelper$ScrollReaderHolder holder = (VipComicScrollReaderHelper$ScrollReaderHolder) item.getTag();
        return holder.imageView.getDrawable() != null ? holder.picInfo : null;
    }

    static boolean pagerShowsPicture(VipComicPortraitReadingActivity reader) {
        // currentPage modulo the page count picks the recycled page view, so pageViews must not be
        // empty.
        View page = reader.pageViews.get(reader.currentPage % reader.pageViews.size());
        return page != null && reader.mViewPager.getCurrentImageView().getDrawable() != null;
    }

    /**
     * A tap in the middle of the window, as a finger gives it, then the single-tap wait. Frames
     * follow the test's clock: with the bars gone the barrage lines play on in a loop, and would
     * keep an unpaused choreographer drawing without end.
     */
    static void tap(android.app.Activity reader) {
        View root = reader.getWindow().getDecorView();
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up only 20 ms apart at the window centre, so the touch counts as a tap rather
        // than a press.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Each barrage line's left edges, frame by frame, as the container draws them. */
    static java.util.Map<String, java.util.List<Integer>> watchBarrage(VipComicBaseReadingActivity reader) {
        // The listener runs on each pre-draw, recording the left edge of every visible line under
        // its text; returning true lets the frame draw. The map fills only as frames run after the
        // call.
        java.util.Map<String, java.util.List<Integer>> lines = new java.util.HashMap<String, java.util.List<Integer>>();
        reader.mBarrageContainer.getViewTreeObserver().addOnPreDrawListener(() -> {
            for (int i = 0; i < reader.mBarrageContainer.getChildCount(); i++) {
                TextView line = (TextView) reader.mBarrageContainer.getChildAt(i);
                if (line.getVisibility() == View.VISIBLE) {
                    lines.computeIfAbsent(line.getText().toString(), text -> new java.util.ArrayList<Integer>()).add(line.getLeft());
                }
            }
            return true;
        });
        return lines;
    }

    static boolean crossed(java.util.List<Integer> lefts) {
        // True when there are at least two samples and the last is left of the first: [300, 250,
        // 120] gives true, while [300] or null gives false.
        return lefts != null && lefts.size() > 1 && lefts.get(lefts.size() - 1) < lefts.get(0);
    }

    @Test
    public void scrollModeShowsTheSectionsPictures() throws Exception {
        // Watch mode 0 gives the scroll list.
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 0).get();
        assertTrue(waitFor(() -> shownPicture(reader.mScrollListView, 0) != null));
        assertEquals(View.VISIBLE, reader.mScrollListView.getVisibility());
        assertEquals("50101_1", shownPicture(reader.mScrollListView, 0).picId);
        // Section 50101 has three pictures, which is why the pager tests take three steps to leave
        // it.
        assertEquals(3, reader.mReadingState.currentPicInfoList.size());
        assertEquals("Placeholder Comic One", reader.mReadingState.getComicInfo().comicName);
    }

    @Test
    public void pagerModePagesIntoTheNextSection() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 1).get();
        assertTrue(waitFor(() -> reader.mViewPager.getVisibility() == View.VISIBLE && reader.mViewPager.getAdapter() != null));
        // Three single steps without animation go past the section's three pictures into the next
        // section.
        for (int i = 0; i < 3; i++) {
            reader.mViewPager.setCurrentItem(reader.mViewPager.getCurrentItem() + 1, false);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(waitFor(() -> "50102".equals(reader.mReadingState.getCurrentSectionId())));
        // Entering 50102 lands on its first picture.
        assertEquals("50102_1", reader.mReadingState.currentPicId);
    }

    @Test
    public void unpaidSectionStopsAtThePayPrompt() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50103", 0).get();
        // peek leaves the started intent in place, so getNextStartedActivityForResult can then
        // take it.
        assertTrue(waitFor(() -> shadowOf(reader).peekNextStartedActivityForResult() != null));
        Intent pay = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertTrue(pay.getStringExtra("url"), pay.getStringExtra("url").contains("sectionID=50103"));
        assertNull(shownPicture(reader.mScrollListView, 0));
        // payFlag is 1 while the pay page is pending.
        assertEquals(1, reader.mReadingState.getCurrentSection().payFlag);
    }

    /** Opens 50102 in pager mode, pages past its end and returns the pay page that 50103 opens. */
    private Intent pageIntoTheUnpaidSection(VipComicPortraitReadingActivity reader) throws Exception {
        assertTrue(waitFor(() -> reader.mViewPager.getAdapter() != null));
        // Same three steps as the pager test, starting here from 50102.
        for (int i = 0; i < 3; i++) {
            reader.mViewPager.setCurrentItem(reader.mViewPager.getCurrentItem() + 1, false);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(waitFor(() -> shadowOf(reader).peekNextStartedActivityForResult() != null));
        return shadowOf(reader).getNextStartedActivityForResult().intent;
    }

    @Test
    public void pagingFromTheLastFreeSectionIntoAnUnpaidOneAsksToPay() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50102", 1).get();
        assertTrue(pageIntoTheUnpaidSection(reader).getStringExtra("url").contains("sectionID=50103"));
        // The next section's pictures have empty URLs while it is unpaid.
        assertTrue(reader.mReadingState.nextPicInfoList.stream().allMatch(pic -> pic.picUrl.isEmpty()));
    }

    @Test
    public void cancellingThePayPageOfTheNextSectionMarksItCancelled() throws Exception {
        System.setProperty("comic.account", "18101"); // a read progress of its own
        try {
            VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50102", 1).get();
            Intent pay = pageIntoTheUnpaidSection(reader);
            // the result wakes the auto-pay dispatcher on the main thread: its lock must be free while it waits for a task
            java.util.concurrent.locks.ReentrantLock lock = VipComicSectionAutoPayingDispacher.getLock(reader.mReadingState.autoPayingDispatcher);
            // tryLock waits up to 2 s and is released at once, so the test holds no lock when the
            // result arrives.
            assertTrue(lock.tryLock(2, java.util.concurrent.TimeUnit.SECONDS));
            lock.unlock();
            // The cancelled result carries the defaultResultData extra that the pay intent itself
            // supplied.
            shadowOf(reader).receiveResult(pay, android.app.Activity.RESULT_CANCELED, (Intent) pay.getParcelableExtra("defaultResultData"));
            // After the cancel, 50103's payFlag becomes 3, where the pending state was 1.
            assertEquals(3, reader.mReadingState.getSectionById("50103").payFlag);
        } finally {
            System.clearProperty("comic.account");
        }
    }

    @Test
    public void unpaidSectionInLandscapeAsksInADialogAndOpensNoPayPage() throws Exception {
        // The landscape reader at unpaid 50103 shows a dialog and starts no pay activity.
        VipComicLandReadingActivity reader = open(VipComicLandReadingActivity.class, "50103", 0).get();
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(reader).peekNextStartedActivityForResult());
        assertNull(shownPicture(reader.mScrollListView, 0));
    }

    @Test
    public void leavingTheReaderSavesTheReadProgressAndTheNextOpeningOffersToJumpBack() throws Exception {
        ActivityController<VipComicPortraitReadingActivity> controller = open(VipComicPortraitReadingActivity.class, "50101", 1);
        VipComicPortraitReadingActivity reader = controller.get();
        assertTrue(waitFor(() -> reader.mViewPager.getAdapter() != null));
        // One step forward, to the second picture of 50101.
        reader.mViewPager.setCurrentItem(reader.mViewPager.getCurrentItem() + 1, false);
        assertTrue(waitFor(() -> "50101_2".equals(reader.mReadingState.currentPicId)));
        Thread.sleep(1100); // progress times are in seconds: a save within the opening's second is older
        // Focus is given before the back key so the reader handles it.
        controller.windowFocusChanged(true);
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        VipComicManager manager = (VipComicManager) runtime.getManager(8);
        // Waits until the stored progress has the exit's picture and is marked as saved to the
        // server.
        assertTrue(waitFor(() -> {
            ComicReadProgress progress = manager.loadComicReadProgress(runtime.getAccount(), "501");
            return progress != null && "50101_2".equals(progress.picId) && progress.isSaveServer;
        }));
        // the server replacement now holds the exit's picture: opening another section offers it
        VipComicPortraitReadingActivity next = open(VipComicPortraitReadingActivity.class, "50102", 1).get();
        // Opening 50102 shows the offer to jump back to the saved place.
        assertTrue(waitFor(() -> next.mBottomBar.isReadProgressVisible()));
        assertEquals("50101_2", next.mReadingState.getLastReadPicId());
        // The jump button starts a reader at the saved section and picture.
        next.mBottomBar.findViewById(R.id.comic_read_pro_text_man_button).performClick();
        Intent jump = shadowOf(next).getNextStartedActivity();
        assertEquals("50101", jump.getStringExtra("key_section_id"));
        assertEquals("50101_2", jump.getStringExtra("key_pic_id"));
    }

    @Test
    public void shareButtonOpensThePopupWhoseItemsShareAndOpenTheDetail() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 1).get();
        assertTrue(waitFor(() -> reader.mViewPager.getAdapter() != null));
        // The observer is added before any click, so the later request is recorded.
        PluginHost.Events events = new PluginHost.Events();
        runtime.addObserver(events);
        reader.findViewById(R.id.share).performClick();
        View popup = VipComicBaseReadingActivity.getMenuPopup(reader).getContentView();
        popup.findViewById(R.id.reader_share).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The share sheet names the comic.
        assertTrue(((android.widget.TextView) sheet.findViewById(R.id.qcn)).getText().toString().contains("Placeholder Comic One"));
        assertTrue(reader.isShareEnabled());
        // The share button is clicked again so the popup's detail item can be used.
        reader.findViewById(R.id.share).performClick();
        popup.findViewById(R.id.reader_detail).performClick();
        assertNotNull(shadowOf(reader).getNextStartedActivity());
        assertEquals(59, events.await(59)); // the section's pay info, asked after the detail opened
    }

    @Test
    public void scrollingTheListHidesTheBars() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 0).get();
        assertTrue(waitFor(() -> shownPicture(reader.mScrollListView, 0) != null));
        // When isPortraitMode is already false, onPageTurn is called first, so the false found at
        // the end comes from the drag.
        if (!reader.isPortraitMode()) {
            reader.onPageTurn();
        }
        long t = android.os.SystemClock.uptimeMillis();
        // An upward drag of 150 px in 100 ms across the list.
        reader.mScrollListView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        reader.mScrollListView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 200, 0));
        reader.mScrollListView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 150, 0));
        assertFalse(reader.isPortraitMode());
    }

    @Test
    public void landscapeReaderShowsTheSectionsPictures() throws Exception {
        VipComicLandReadingActivity reader = open(VipComicLandReadingActivity.class, "50101", 0).get();
        assertTrue(waitFor(() -> shownPicture(reader.mScrollListView, 0) != null));
        assertEquals("50101_1", shownPicture(reader.mScrollListView, 0).picId);
        // The landscape reader reports orientation 2.
        assertEquals(2, reader.mReadingState.orientation);
    }

    @Test
    public void barrageIsLoadedForThePictureAndPostedFromTheBottomBar() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // see tap
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 1).get();
        assertTrue(waitFor(() -> reader.mViewPager.getAdapter() != null));
        ComicSectionPicInfo first = reader.mReadingState.currentPicInfoList.get(0);
        // onPageTurn runs before the animated page change.
        reader.onPageTurn();
        reader.mViewPager.setCurrentItem(reader.mViewPager.getCurrentItem() + 1, true);
        // With the choreographer paused, computeScroll is called in each poll to move the animated
        // page change along.
        assertTrue(waitFor(() -> { reader.mViewPager.computeScroll(); return first.barrageList != null && !first.barrageList.isEmpty(); }));
        assertEquals("First!", first.barrageList.get(0).content);
        assertEquals(View.GONE, reader.mBottomBar.findViewById(R.id.tv_barrage_send).getVisibility()); // no text yet
        ((EditText) reader.mBottomBar.findViewById(R.id.tv_barrage_input)).setText("Hello reader");
        reader.mBottomBar.findViewById(R.id.tv_barrage_send).performClick();
        // The key is "section|picture"; sending on 50101_2 must leave 1 under that key.
        assertEquals(Integer.valueOf(1), reader.mReadingState.prefetchIndexMap.get("50101|50101_2"));
        // The input box is emptied after sending.
        assertEquals("", ((EditText) reader.mBottomBar.findViewById(R.id.tv_barrage_input)).getText().toString());
    }

    @Test
    public void bottomBarTurnsBarrageOffAndRemembersIt() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 0).get();
        // Waits for the first picture and for barrage to be enabled before the toggle is clicked.
        assertTrue(waitFor(() -> shownPicture(reader.mScrollListView, 0) != null && reader.mBottomBar.isBarrageEnabled()));
        reader.mBottomBar.findViewById(R.id.barrage_layout).performClick();
        assertEquals(View.GONE, reader.mBarrageContainer.getVisibility());
        // The toggle stores 2, where the default read here is 1.
        assertEquals(2, runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4)
                .getInt("comic_barrage_toggle_config", 1));
    }

    @Test
    public void aTapOnThePictureHidesAndShowsTheBarsInBothPortraitModes() throws Exception {
        // Paused for the same reason as in tap; mode 1 (pager) is tried first, then mode 0 (list),
        // each with a new reader.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        for (int mode : new int[] {1, 0}) {
            VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", mode).get();
            assertTrue(waitFor(() -> mode == 1 ? pagerShowsPicture(reader) : shownPicture(reader.mScrollListView, 0) != null));
            tap(reader);
            assertEquals(View.GONE, reader.mBottomBar.getVisibility());
            assertEquals(View.GONE, reader.mTopView.getVisibility());
            tap(reader);
            assertEquals(View.VISIBLE, reader.mBottomBar.getVisibility());
            assertEquals(View.VISIBLE, reader.mTopView.getVisibility());
        }
    }

    @Test
    public void aTapInLandscapeSlidesTheBarsOutAndIn() throws Exception {
        VipComicLandReadingActivity land = open(VipComicLandReadingActivity.class, "50101", 0).get();
        assertTrue(waitFor(() -> shownPicture(land.mScrollListView, 0) != null));
        assertNull(land.findViewById(R.id.comic_titlebar_content_container)); // no host title bar over the reader
        tap(land);
        assertEquals(View.GONE, VipComicLandReadingActivity.getTopBar(land).getVisibility());
        // The bottom bar keeps its full height while slid out.
        assertEquals(land.bottomBarHeight, land.mBottomBar.getHeight()); // slid by its whole height
        tap(land);
        assertEquals(View.VISIBLE, VipComicLandReadingActivity.getTopBar(land).getVisibility());
        // The margin returns to 0 as the bar slides back in, so it is polled.
        assertTrue(waitFor(() -> ((ViewGroup.MarginLayoutParams) land.mBottomBar.getLayoutParams()).bottomMargin == 0));
    }

    @Test
    public void theReadingMenuSwitchesModeGifAndVolumeKeysAndTheBarSwitchesDayAndNight() throws Exception {
        ActivityController<VipComicPortraitReadingActivity> controller = open(VipComicPortraitReadingActivity.class, "50101", 1);
        VipComicPortraitReadingActivity reader = controller.get();
        assertTrue(waitFor(() -> pagerShowsPicture(reader)));
        controller.windowFocusChanged(true);
        // With volume keys enabled, volume down is handled and moves to the next picture.
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(waitFor(() -> "50101_2".equals(reader.mReadingState.currentPicId)));

        reader.findViewById(R.id.reader_settings).performClick();
        assertTrue(reader.mReaderMenu.isShowing());
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The setting is read first, so the test checks that the switch flips it either way.
        boolean gif = runtime.mGifAutoPlay;
        menu.findViewById(R.id.gif_autoplay_switch).performClick();
        menu.findViewById(R.id.reading_menu_lock).performClick();
        android.content.SharedPreferences preferences = runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 0);
        assertEquals(!gif, preferences.getBoolean("comic_gif_autoplay_ctrl", gif));
        assertFalse(preferences.getBoolean("comic_volume_btn_ctrl", true));
        // Once the lock switch is off, volume down is no longer handled.
        assertFalse(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        // Mode 0 closes the menu, shows the list instead of the pager and stores 0.
        menu.findViewById(R.id.reading_menu_mode_0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(reader.mReaderMenu.isShowing());
        assertEquals(View.VISIBLE, reader.mScrollListView.getVisibility());
        assertEquals(View.GONE, reader.mViewPager.getVisibility());
        assertEquals(0, preferences.getInt("comic_watch_mode", 1)); // the next open scrolls too

        int dayOrNight = reader.mOrientationMode;
        reader.findViewById(R.id.switch_brightness_mode).performClick();
        // The brightness button flips the mode between 0 and 1, and the label shows the day text
        // when the old mode was 0.
        assertEquals(1 - dayOrNight, reader.mOrientationMode);
        assertEquals(reader.getString(dayOrNight == 0 ? R.string.reader_brightness_mode_day : R.string.reader_brightness_mode_night),
                ((TextView) reader.findViewById(R.id.brightness_mode_text)).getText().toString());

        // A landscape reader must also open its menu.
        VipComicLandReadingActivity land = open(VipComicLandReadingActivity.class, "50101", 0).get();
        assertTrue(waitFor(() -> shownPicture(land.mScrollListView, 0) != null));
        land.findViewById(R.id.reader_settings).performClick();
        assertTrue(waitFor(() -> land.mReaderMenu.isShowing()));
    }

    @Test
    public void inLandscapeTheMenuShowsLandscapeAndAPortraitModeOpensThePortraitReaderInIt() throws Exception {
        VipComicLandReadingActivity land = open(VipComicLandReadingActivity.class, "50101", 0).get();
        assertTrue(waitFor(() -> shownPicture(land.mScrollListView, 0) != null));
        land.findViewById(R.id.reader_settings).performClick();
        assertTrue(waitFor(() -> land.mReaderMenu.isShowing()));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The landscape menu marks mode 3 as selected, not mode 0.
        assertTrue(menu.findViewById(R.id.reading_menu_mode_3).isSelected());
        assertFalse(menu.findViewById(R.id.reading_menu_mode_0).isSelected());
        // Mode 2 starts the portrait reader and stores 2 as the watch mode.
        menu.findViewById(R.id.reading_menu_mode_2).performClick();
        assertEquals(VipComicPortraitReadingActivity.class.getName(), shadowOf(land).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).getInt("comic_watch_mode", 0));
    }

    @Test
    public void inLandscapeTheStatusBarStaysOverTheMenuAndHidesAgainOnceItIsClosed() throws Exception {
        ActivityController<VipComicLandReadingActivity> controller = open(VipComicLandReadingActivity.class, "50101", 0);
        VipComicLandReadingActivity land = controller.get();
        assertTrue(waitFor(() -> shownPicture(land.mScrollListView, 0) != null));
        // The window is focused before the menu opens, and again after it closes, since the flags
        // are set against window focus.
        controller.windowFocusChanged(true);
        View decor = land.getWindow().getDecorView();
        land.findViewById(R.id.reader_settings).performClick();
        assertTrue(waitFor(() -> land.mReaderMenu.isShowing()));
        // The mask isolates the fullscreen bit, which must be clear while the menu is open.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        land.mReaderMenu.dismissDialog();
        assertTrue(waitFor(() -> !land.mReaderMenu.isShowing()));
        controller.windowFocusChanged(true);
        // Once the menu is closed and the window refocused, the fullscreen bit is set again.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Test
    public void barrageLinesCrossThePictureOnceTheBarsAreGoneAndASentLineJoinsThem() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 1).get();
        assertTrue(waitFor(() -> pagerShowsPicture(reader) && reader.mReadingState.currentPicInfoList.get(0).barrageList != null));
        java.util.Map<String, java.util.List<Integer>> lines = watchBarrage(reader);
        // A second of looper time with the bars shown; no line may be recorded.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(lines.isEmpty()); // the bars are on screen
        // The first tap hides the bars, after which the loaded line must move left.
        tap(reader);
        assertTrue(waitFor(() -> crossed(lines.get("First!"))));
        // The second tap brings the bars back so the input can be used.
        tap(reader);
        ((EditText) reader.mBottomBar.findViewById(R.id.tv_barrage_input)).setText("Hello reader");
        reader.mBottomBar.findViewById(R.id.tv_barrage_send).performClick();
        assertTrue(waitFor(() -> crossed(lines.get("Hello reader"))));
    }

    @Test
    public void aCollectedComicReadsAsCollectedAndItsIdIsNotToasted() throws Exception {
        System.setProperty("comic.account", "17701"); // collections of its own
        try {
            ComicCollection collect = new ComicCollection();
            collect.comicId = "501";
            collect.opt = 1;
            ((VipComicBusinessHandler) runtime.getBusinessHandler(1)).collectComic(new java.util.ArrayList<ComicCollection>(java.util.Collections.singletonList(collect)), false);
            VipComicLandReadingActivity land = open(VipComicLandReadingActivity.class, "50101", 0).get();
            // The reader must see the comic as collected, with menuLayout hidden.
            assertTrue(waitFor(() -> land.isComicCollected() && land.menuLayout.getVisibility() == View.GONE));
            // No toast showed the comic id.
            assertFalse(ShadowToast.showedToast("501"));
        } finally {
            System.clearProperty("comic.account");
        }
    }
}
