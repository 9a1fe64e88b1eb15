/*
 * Exercises the video play screen under Robolectric. open builds the activity from fixed extras
 * and a chosen player type, keeping its controller in a static field so tests can later drive
 * focus and lifecycle steps. playing first starts the media runtime, then taps the gesture guide
 * away and waits for playback. The tests cover pause and resume, switching the definition, the
 * player chosen for type 1 on mobile data, a drag before the length is known, and back with no
 * network.
 */
package com.lanrinor.activity.media;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lanrinor.R;
import com.lanrinor.downloader.MediaTestSupport;
import com.lanrinor.widget.media.MediaControllerView;
import com.lanrinor.widget.media.TencentVideoPlayer;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The video play screen, opened with the extras VipComicMediaPlayActivity.launch puts in. */
@RunWith(RobolectricTestRunner.class)
public class VipComicMediaPlayActivityTest {
    /**
     * Replaced by every open call, so a test can only drive the activity it opened last.
     */
    private static org.robolectric.android.controller.ActivityController<VipComicMediaPlayActivity> controller;

    /**
     * playerType goes into key_video_player_type; the tests use 1 and 2. setup() runs create,
     * start and resume before the activity is returned.
     */
    private static VipComicMediaPlayActivity open(int playerType) {
        Intent intent = new Intent();
        intent.putExtra("key_comic_id", "501");
        intent.putExtra("key_section_id", "50101");
        intent.putExtra("key_cloud_url", "http://127.0.0.1/live.flv");
        intent.putExtra("key_type", 100);
        intent.putExtra("key_is_fullscreen", true);
        intent.putExtra("key_video_player_type", playerType);
        controller = Robolectric.buildActivity(VipComicMediaPlayActivity.class, intent).setup();
        return controller.get();
    }

    /** The screen with the video player (type 2), playing once the guide is tapped away. */
    private static VipComicMediaPlayActivity playing() throws Exception {
        // The runtime is started before the activity is built.
        MediaTestSupport.startRuntime();
        VipComicMediaPlayActivity activity = open(2);
        MediaControllerView.getGestureGuideView(activity.controllerView).performClick();
        // Fails the test if playback has not started within 5000 ms.
        assertTrue(MediaTestSupport.await(() -> activity.videoPlayer.isPlaying(), 5000));
        return activity;
    }

    @Test
    public void videoPlaysAndThePlayButtonPausesAndResumesIt() throws Exception {
        VipComicMediaPlayActivity activity = playing();
        assertFalse(activity.isFinishing());
        // no buffering overlay over the playing video
        assertEquals(View.GONE, activity.findViewById(R.id.media_loading_view).getVisibility());

        // The same button both pauses and resumes; each click is followed by a wait for the new
        // state.
        activity.findViewById(R.id.play_start_pause_btn).performClick();
        assertTrue(MediaTestSupport.await(() -> !activity.videoPlayer.isPlaying(), 5000));
        activity.findViewById(R.id.play_start_pause_btn).performClick();
        assertTrue(MediaTestSupport.await(() -> activity.videoPlayer.isPlaying(), 5000));
        // After pause, stop and destroy, the player must no longer be playing.
        controller.pause().stop().destroy();
        assertFalse(activity.videoPlayer.isPlaying());
    }

    @Test
    public void definitionListFillsDuringPlaybackAndASwitchChangesIt() throws Exception {
        VipComicMediaPlayActivity activity = playing();
        TextView label = activity.findViewById(R.id.cur_clarity);
        ViewGroup list = activity.findViewById(R.id.defn_list_layout);
        // The current label and the first list entry differ before the switch; clicking that entry
        // must make it the label.
        assertEquals("高清", label.getText().toString());
        assertEquals("超清", ((TextView) list.getChildAt(0)).getText().toString());

        list.getChildAt(0).performClick();
        View loading = activity.findViewById(R.id.media_loading_view);
        // The label, playback and the hidden loading view are awaited together, so a switch that
        // still shows buffering fails.
        assertTrue(MediaTestSupport.await(() -> "超清".equals(label.getText().toString()) && activity.videoPlayer.isPlaying()
                && loading.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void liveStreamPlayerWithoutItsLibraryFallsBackAndMobileDataWaitsForConsent() throws Exception {
        MediaTestSupport.startRuntime();
        ConnectivityManager cm = (ConnectivityManager) BaseApplicationImpl.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network is set before open, so the screen starts on mobile data.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        VipComicMediaPlayActivity activity = open(1);
        // Player type 1 is expected to end up as this player class.
        assertTrue(activity.videoPlayer instanceof TencentVideoPlayer);
        // Playback must not start within one second, since no consent was given for mobile data.
        assertFalse(MediaTestSupport.await(() -> activity.videoPlayer.isPlaying(), 1000));
    }

    @Test
    public void aDragAcrossTheVideoBeforeItsLengthIsKnownSeeksToTheStart() throws Exception {
        VipComicMediaPlayActivity activity = playing();
        MediaControllerView view = activity.controllerView;
        // The drag runs across the middle, from a quarter to three quarters of the view's width,
        // in 150 ms.
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 4f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, view.getWidth() * 3 / 4f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, view.getWidth() * 3 / 4f, y, 0));
        // The progress bar must still read 0 after the drag.
        assertEquals(0, MediaControllerView.getProgressBar(view).getProgress());
    }

    @Test
    public void backLeavesTheScreenOpenedWithNoNetwork() throws Exception {
        MediaTestSupport.startRuntime();
        ConnectivityManager cm = (ConnectivityManager) BaseApplicationImpl.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, set before the screen is built.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        VipComicMediaPlayActivity activity = open(2);
        // The window is given focus before the key event is dispatched.
        controller.windowFocusChanged(true);
        // Only the key-down event is sent, and it alone must finish the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
