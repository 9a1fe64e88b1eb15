package com.lanrinor.activity.reader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.widget.EditText;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.R;
import com.lanrinor.app.VipComicConst;
import com.lanrinor.entity.ComicReadProgress;
import com.lanrinor.app.PluginHost;
import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.entity.ComicSectionPicInfo;
import com.lanrinor.widget.reader.VipComicScrollReaderHelper$ScrollReaderHolder;
import java.util.concurrent.Callable;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The picture reader's jobs, driven as the host opens it: runtime first, then the reader screen. */
@RunWith(RobolectricTestRunner.class)
public class VipComicReaderJobsTest {
    VipComicPluginRuntime runtime;

    @Before
    public void startRuntime() throws Exception {
        runtime = PluginHost.start();
    }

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
        runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).edit()
                .putInt("comic_watch_mode", watchMode).commit();
        Intent intent = new Intent();
        intent.putExtra("key_comic_id", "501");
        intent.putExtra("key_section_id", sectionId);
        intent.putExtra("key_pic_id", "");
        return Robolectric.buildActivity(reader, intent).setup();
    }

    static ComicSectionPicInfo shownPicture(ViewGroup list, int child) {
        View item = list.getChildAt(child);
        if (item == null || !(item.getTag() instanceof VipComicScrollReaderHelper$ScrollReaderHolder)) {
            return null;
        }
        VipComicScrollReaderHelper$ScrollReaderHolder holder = (VipComicScrollReaderHelper$ScrollReaderHolder) item.getTag();
        return holder.imageView.getDrawable() != null ? holder.picInfo : null;
    }

    @Test
    public void scrollModeShowsTheSectionsPictures() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 0).get();
        assertTrue(waitFor(() -> shownPicture(reader.mScrollListView, 0) != null));
        assertEquals(View.VISIBLE, reader.mScrollListView.getVisibility());
        assertEquals("50101_1", shownPicture(reader.mScrollListView, 0).picId);
        assertEquals(3, reader.mReadingState.currentPicInfoList.size());
        assertEquals("Placeholder Comic One", reader.mReadingState.getComicInfo().comicName);
    }

    @Test
    public void pagerModePagesIntoTheNextSection() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 1).get();
        assertTrue(waitFor(() -> reader.mViewPager.getVisibility() == View.VISIBLE && reader.mViewPager.getAdapter() != null));
        for (int i = 0; i < 3; i++) {
            reader.mViewPager.setCurrentItem(reader.mViewPager.getCurrentItem() + 1, false);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(waitFor(() -> "50102".equals(reader.mReadingState.getCurrentSectionId())));
        assertEquals("50102_1", reader.mReadingState.currentPicId);
    }

    @Test
    public void unpaidSectionStopsAtThePayPrompt() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50103", 0).get();
        assertTrue(waitFor(() -> shadowOf(reader).peekNextStartedActivityForResult() != null));
        Intent pay = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertTrue(pay.getStringExtra("url"), pay.getStringExtra("url").contains("sectionID=50103"));
        assertNull(shownPicture(reader.mScrollListView, 0));
        assertEquals(1, reader.mReadingState.getCurrentSection().payFlag);
    }

    @Test
    public void unpaidSectionInLandscapeAsksInADialogAndOpensNoPayPage() throws Exception {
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
        reader.mViewPager.setCurrentItem(reader.mViewPager.getCurrentItem() + 1, false);
        assertTrue(waitFor(() -> "50101_2".equals(reader.mReadingState.currentPicId)));
        Thread.sleep(1100); // progress times are in seconds: a save within the opening's second is older
        controller.windowFocusChanged(true);
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        VipComicManager manager = (VipComicManager) runtime.getManager(8);
        assertTrue(waitFor(() -> {
            ComicReadProgress progress = manager.loadComicReadProgress(runtime.getAccount(), "501");
            return progress != null && "50101_2".equals(progress.picId) && progress.isSaveServer;
        }));
        // the server replacement now holds the exit's picture: opening another section offers it
        VipComicPortraitReadingActivity next = open(VipComicPortraitReadingActivity.class, "50102", 1).get();
        assertTrue(waitFor(() -> next.mBottomBar.isReadProgressVisible()));
        assertEquals("50101_2", next.mReadingState.getLastReadPicId());
        next.mBottomBar.findViewById(R.id.comic_read_pro_text_man_button).performClick();
        Intent jump = shadowOf(next).getNextStartedActivity();
        assertEquals("50101", jump.getStringExtra("key_section_id"));
        assertEquals("50101_2", jump.getStringExtra("key_pic_id"));
    }

    @Test
    public void shareButtonOpensThePopupWhoseItemsShareAndOpenTheDetail() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 1).get();
        assertTrue(waitFor(() -> reader.mViewPager.getAdapter() != null));
        PluginHost.Events events = new PluginHost.Events();
        runtime.addObserver(events);
        reader.findViewById(R.id.share).performClick();
        View popup = VipComicBaseReadingActivity.getMenuPopup(reader).getContentView();
        popup.findViewById(R.id.reader_share).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(((android.widget.TextView) sheet.findViewById(R.id.qcn)).getText().toString().contains("Placeholder Comic One"));
        assertTrue(reader.isShareEnabled());
        reader.findViewById(R.id.share).performClick();
        popup.findViewById(R.id.reader_detail).performClick();
        assertNotNull(shadowOf(reader).getNextStartedActivity());
        assertEquals(59, events.await(59)); // the section's pay info, asked after the detail opened
    }

    @Test
    public void scrollingTheListHidesTheBars() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 0).get();
        assertTrue(waitFor(() -> shownPicture(reader.mScrollListView, 0) != null));
        if (!reader.isPortraitMode()) {
            reader.onPageTurn();
        }
        long t = android.os.SystemClock.uptimeMillis();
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
        assertEquals(2, reader.mReadingState.orientation);
    }

    @Test
    public void barrageIsLoadedForThePictureAndPostedFromTheBottomBar() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 1).get();
        assertTrue(waitFor(() -> reader.mViewPager.getAdapter() != null));
        ComicSectionPicInfo first = reader.mReadingState.currentPicInfoList.get(0);
        reader.onPageTurn();
        reader.mViewPager.setCurrentItem(reader.mViewPager.getCurrentItem() + 1, true);
        assertTrue(waitFor(() -> { reader.mViewPager.computeScroll(); return first.barrageList != null && !first.barrageList.isEmpty(); }));
        assertEquals("First!", first.barrageList.get(0).content);
        ((EditText) reader.mBottomBar.findViewById(R.id.tv_barrage_input)).setText("Hello reader");
        reader.mBottomBar.findViewById(R.id.tv_barrage_send).performClick();
        assertEquals(Integer.valueOf(1), reader.mReadingState.prefetchIndexMap.get("50101|50101_2"));
        assertEquals("", ((EditText) reader.mBottomBar.findViewById(R.id.tv_barrage_input)).getText().toString());
    }

    @Test
    public void bottomBarTurnsBarrageOffAndRemembersIt() throws Exception {
        VipComicPortraitReadingActivity reader = open(VipComicPortraitReadingActivity.class, "50101", 0).get();
        assertTrue(waitFor(() -> shownPicture(reader.mScrollListView, 0) != null && reader.mBottomBar.isBarrageEnabled()));
        reader.mBottomBar.findViewById(R.id.barrage_layout).performClick();
        assertEquals(View.GONE, reader.mBarrageContainer.getVisibility());
        assertEquals(2, runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4)
                .getInt("comic_barrage_toggle_config", 1));
    }
}
