package com.lanrinor.downloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import com.lanrinor.app.PluginHost;
import com.lanrinor.app.VipComicPluginRuntime;
import com.tencent.common.app.BaseApplicationImpl;
import java.util.concurrent.Callable;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the plug-in as the host does (runtime created, then onCreate) on a device with an SD card and wifi. */
public final class MediaTestSupport {
    private MediaTestSupport() {
    }

    public static VipComicPluginRuntime startRuntime() throws Exception {
        // Device state is set before PluginHost.start so it is already in place when the plug-in's
        // onCreate runs.
        sdCardAndWifi();
        return PluginHost.start();
    }

    public static void sdCardAndWifi() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) BaseApplicationImpl.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until the condition holds, for at most the given time. */
    public static boolean await(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Idling first delivers callbacks posted to the main looper. Without it, observers
            // that run there would never fire, and the wait would always time out.
            ShadowLooper.idleMainLooper();
            if (condition.call()) return true;
            Thread.sleep(50);
        }
        // One last idle and check after the deadline, so a condition met during the final sleep is
        // not reported as a timeout.
        ShadowLooper.idleMainLooper();
        return condition.call();
    }
}
