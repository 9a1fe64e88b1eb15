/*
 * Robolectric tests that drive the screenshot editor through its bar buttons, the way a user
 * would. The helper openEditor fills the static VipComicScreenShotUtils.screenShotInfo with a
 * capture and a crop rect before it builds the activity with comic extras. It then draws one frame
 * so that the views have a layout. The tests read the activity's doodleView layers,
 * shareIdentifier, screenView selection and the next started intent. Because screenShotInfo is
 * static, each test sets it again through openEditor rather than relying on what an earlier test
 * left there.
 */
package com.lanrinor.activity.screenshot;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import com.lanrinor.R;
import com.lanrinor.downloader.MediaTestSupport;
import com.lanrinor.utils.VipComicScreenShotUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

/** The screenshot editor, opened as the reader opens it after a capture. */
@RunWith(RobolectricTestRunner.class)
public class VipComicScreenShotActivityTest {
    /**
     * Order matters here: startRuntime runs first, and the static capture and crop are set before
     * buildActivity. setup() then drives the activity through create, start and resume until it is
     * visible.
     */
    private static ActivityController<VipComicScreenShotActivity> openEditor() throws Exception {
        MediaTestSupport.startRuntime();
        Bitmap capture = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        capture.eraseColor(0xffff0000);
        VipComicScreenShotUtils.screenShotInfo.image = capture;
        // The crop covers the top 400x400 square of the 400x600 capture.
        VipComicScreenShotUtils.screenShotInfo.cropRect.set(0, 0, 400, 400);
        Intent intent = new Intent();
        intent.putExtra("comicID", "501");
        intent.putExtra("comicName", "Placeholder Comic One");
        intent.putExtra("comicSectionID", "50101");
        intent.putExtra("comicSectionName", "Section 1");
        intent.putExtra("comicPageID", "50101_1");
        intent.putExtra("comicPageName", 1);
        intent.putExtra("type", 1);
        ActivityController<VipComicScreenShotActivity> controller = Robolectric.buildActivity(VipComicScreenShotActivity.class, intent).setup();
        drawFrame(controller.get());
        return controller;
    }

    /** One frame drawn, as the device does, lays out the crop frame. */
    private static void drawFrame(VipComicScreenShotActivity activity) {
        View decor = activity.getWindow().getDecorView();
        // The off-screen canvas matches the decor size. This relies on setup() having given the
        // decor a nonzero size, because createBitmap rejects a width or height of zero.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void bubbleIsUndoneRedoneAndTheSharedPictureIsUploaded() throws Exception {
        ActivityController<VipComicScreenShotActivity> controller = openEditor();
        VipComicScreenShotActivity activity = controller.get();

        activity.findViewById(R.id.bottom_bar_bubble).performClick();
        // The bubble layer may appear only after the click returns, so the test polls for up to
        // 3000 before it asserts.
        assertTrue(MediaTestSupport.await(() -> activity.doodleView.layers.size() == 1, 3000));
        // Undo must empty the layer list, and redo must bring back exactly the one layer.
        activity.findViewById(R.id.top_bar_undo).performClick();
        assertTrue(activity.doodleView.layers.isEmpty());
        activity.findViewById(R.id.top_bar_redo).performClick();
        assertEquals(1, activity.doodleView.layers.size());
        assertTrue(activity.doodleView.hasDrawing());

        activity.findViewById(R.id.bottom_bar_finish).performClick();
        // The share identifier is set after the save click, so the test waits up to 5000 for it.
        activity.findViewById(R.id.top_bar_save).performClick();
        assertTrue(MediaTestSupport.await(() -> activity.shareIdentifier != null, 5000));
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
        // Passing the data string as the message shows the actual URI if the check fails.
        assertTrue(share.getDataString(), share.getDataString().contains(activity.shareIdentifier));
        controller.pause().stop().destroy();
    }

    @Test
    public void backInTheScreenshotTabDropsTheMovedSelection() throws Exception {
        ActivityController<VipComicScreenShotActivity> controller = openEditor();
        VipComicScreenShotActivity activity = controller.get();
        activity.findViewById(R.id.bottom_bar_finish).performClick();
        // This is the screen rect in effect after finishing, kept as the baseline for the cancel
        // check.
        RectF applied = activity.doodleView.getScreenRect();
        activity.findViewById(R.id.bottom_bar_screen_shot).performClick();
        // The screenshot tab shows screenView, which needs a new frame before it has a size to
        // touch.
        drawFrame(activity);

        View screen = activity.screenView;
        float x = screen.getWidth() / 2f;
        float y = screen.getHeight() / 2f;
        // Drag from the centre 40 px straight down, with event times of 0, 10 and 20 and meta
        // state 0.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + 40, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y + 40, 0));
        // Copying into a new RectF freezes the selection's values at this moment for the
        // comparison.
        assertNotEquals(applied, new RectF(activity.screenView.getSelectRect()));

        activity.findViewById(R.id.top_bar_cancel).performClick();
        assertEquals(applied, activity.doodleView.getScreenRect());
        controller.pause().stop().destroy();
    }
}
