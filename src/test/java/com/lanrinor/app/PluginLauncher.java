package com.lanrinor.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.R;
import com.lanrinor.activity.VipComicDownloadSelectActivity;
import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.lanrinor.activity.fragment.VipComicFavFragment;
import com.lanrinor.activity.fragment.VipComicMainFragmentActivity;
import com.lanrinor.activity.media.VipComicMediaPlayActivity;
import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.lanrinor.rn.VipComicRNBaseActivity;
import com.tencent.mobileqq.activity.SplashActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (not a test: `mvn test` leaves it out). Does the host's part: the application the
 * manifest names, the plug-in runtime and its onCreate, then opens the screen named by the property
 * `screen` the way the program opens it, prints its visible texts and writes target/launcher-SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginLauncher {
    /**
     * An empty property counts as unset.
     */
    static String property(String name, String fallback) {
        String value = System.getProperty(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    @Test
    public void open() throws Exception {
        VipComicPluginRuntime runtime = PluginHost.start();
        // the host's device: a mounted SD card with free storage, on Wi-Fi
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // registerStats(path, blocks, free, available): half of the million blocks are free.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
        ConnectivityManager network = (ConnectivityManager) runtime.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String screen = property("screen", "main");
        // the downloads screen queues all sections first: its default comic has no unpaid one
        String comic = property("comic", screen.equals("downloads") ? "502" : screen.equals("video") ? "505" : "501");
        // The default section is the comic id plus "01", e.g. 501 gives 50101.
        String section = property("section", comic + "01");
        String page = "http://" + property("comic.server.host", "127.0.0.1") + ":" + property("comic.server.port", "18765") + "/page/";
        // Every screen is started from this activity, and follow() reads what it started.
        Activity host = Robolectric.buildActivity(SplashActivity.class).setup().get();
        switch (screen) {
            case "main":
                // Without the property `tab`, the extra is null.
                host.startActivity(new Intent(host, VipComicMainFragmentActivity.class).putExtra("key_maintab", System.getProperty("tab")));
                break;
            case "fav":
                VipComicFavFragment.openFavList(host, Integer.parseInt(property("type", "0")), null);
                break;
            case "web":
                VipComicManager.openUrl(host, property("url", page + "comicIndex"));
                break;
            case "reader":
            case "screenshot":
                // The qualifiers are set before the reader starts, so it is built in landscape.
                if (Boolean.getBoolean("landscape")) {
                    org.robolectric.RuntimeEnvironment.setQualifiers("+land");
                }
                // Mode 4 is Context.MODE_MULTI_PROCESS. The preferences are committed
                // synchronously before the reader starts, so it reads them: orientation 2 for
                // landscape, else 1; mode 0 for scroll, else 1.
                runtime.getApplication().getSharedPreferences(VipComicConst.getAccountFileName(), 4).edit()
                        .putInt("comic_watch_orien", Boolean.getBoolean("landscape") ? 2 : 1)
                        .putInt("comic_watch_mode", Boolean.getBoolean("scroll") ? 0 : 1).commit();
                VipComicBaseReadingActivity.startReadingActivity(host, comic, section, 0, "", 0, false, false);
                break;
            case "select":
                VipComicDownloadSelectActivity.openWithSource(host, comic, 0, 0);
                break;
            case "downloads":
                // first the comic's sections are queued from the select screen, as a user does
                VipComicDownloadSelectActivity.openWithSource(host, comic, 0, 0);
                VipComicDownloadSelectActivity select = (VipComicDownloadSelectActivity) follow(host);
                select.rightText.performClick();
                select.findViewById(R.id.download_select_bottom_begin).performClick();
                // The queued downloads run before the downloads screen opens, so it has rows to
                // show.
                settle();
                Properties catalogue = new Properties();
                try (FileInputStream in = new FileInputStream(new File(property("comic.server.dir", "stubs/comicserver"), "catalogue.properties"))) {
                    catalogue.load(in);
                }
                // The title comes from the stub server's catalogue, falling back to the comic id.
                VipComicMyDownloadBySectionActivity.startDownloadManager(host, comic, catalogue.getProperty("comic." + comic + ".name", comic), 0, 0);
                break;
            case "video":
                VipComicMediaPlayActivity.launch(host, comic, property("vid", section), property("url", page.replace("/page/", "/hls/master.m3u8")), 0, false, 0, false, true, 2);
                break;
            case "rn":
                // initialProperties is itself a string holding "{}", hence the escaped quotes.
                host.startActivity(new Intent(host, VipComicRNBaseActivity.class).putExtra("options",
                        "{\"title\":\"comic\",\"toUrl\":\"" + page + "rn\",\"initialProperties\":\"{}\"}"));
                break;
            default:
                throw new IllegalArgumentException("unknown screen " + screen);
        }
        Activity shown = follow(host);
        if (screen.equals("screenshot")) {
            VipComicBaseReadingActivity reader = (VipComicBaseReadingActivity) shown;
            // The screenshot is taken only once the reader has a current picture. Then the
            // activity it starts becomes the shown one.
            PluginHost.until(() -> reader.mReadingState != null && reader.mReadingState.currentPicId != null);
            reader.takeScreenShot(null);
            shown = follow(reader);
        }
        if (Boolean.getBoolean("tap")) {
            // a finger's tap in the middle of the picture; frames then follow the clock, as the
            // barrage lines would keep an unpaused choreographer drawing without end
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            View root = shown.getWindow().getDecorView();
            long time = android.os.SystemClock.uptimeMillis();
            // DOWN and UP at the same point 20 ms apart make a tap rather than a long press or a
            // drag.
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, root.getWidth() / 2f, root.getHeight() / 2f, 0));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 20, android.view.MotionEvent.ACTION_UP, root.getWidth() / 2f, root.getHeight() / 2f, 0));
            settle();
        }
        Activity last = shown;
        if (System.getProperty("click") != null) {
            // a tap on the view of that id name, e.g. ivTitleBtnRightImage (a page's right button)
            last.findViewById(last.getResources().getIdentifier(System.getProperty("click"), "id", last.getPackageName())).performClick();
            settle();
        }
        View window = last.getWindow().getDecorView();
        // A dialog still showing covers the activity, so its window is the one read and drawn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            window = dialog.getWindow().getDecorView();
        }
        List<String> texts = new ArrayList<String>();
        collectTexts(window, texts);
        // Top and left are zero-padded to five digits, so string order matches screen order, e.g.
        // "00120 00016 Title" before "00120 00200 More".
        texts.sort(null);
        System.out.println("screen " + screen + ": " + last.getClass().getName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File png = new File("target/launcher-" + screen + ".png");
        // createBitmap rejects a zero width or height, hence the minimum of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        // the frame's time, which a device's display sets before it draws (running animations, as the barrage's, follow it)
        ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /** Builds the activity the given one started last, as the system would, or null if it started none. */
    static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // An implicit intent has no component to build.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // visible() attaches the window, so its views get a size to lay out and draw.
            Activity activity = Robolectric.buildActivity(type, next).setup().visible().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock and the background loads for `wait` seconds (default 3). */
    static void settle() {
        // Ten rounds per second: the default 3 gives 30 rounds. Each advances the looper clock 100
        // ms and sleeps 100 ms of real time for background threads.
        for (int i = 0; i < 10 * Integer.parseInt(property("wait", "3")); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The visible texts with their place on screen (top, left), which sorts them top to bottom and left to right. */
    static void collectTexts(View view, List<String> texts) {
        // Invisible and gone subtrees are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] at = new int[2];
            // at[0] is left and at[1] is top, in screen coordinates.
            view.getLocationOnScreen(at);
            texts.add(String.format("%05d %05d %s", at[1], at[0], ((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
