/*
 * Loads the red-dot info for the main screen's tabs in two passes of one Runnable. The first run,
 * off the main thread, queries the red-touch manager with the tab keys and reposts this same
 * object to the UI thread. The second run, on the main thread, binds each tab's info.
 */
package unnamed;

import android.os.Looper;

import com.lanrinor.activity.fragment.VipComicMainFragmentActivity;
import com.lanrinor.redtouch.PluginRedTouchManager;
import com.lanrinor.redtouch.RedTouchUiEx;
import com.lanrinor.redtouch.SimpleBiMap;
import com.tencent.mobileqq.redtouch.RedAppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Asks the host for the red dots of the tabs off the main thread, then binds each tab's red dot
 * view on the main thread.
 */
public class RedTouchLoadTask implements Runnable {
    final VipComicMainFragmentActivity activity;
    /**
     * Filled by the background pass and read by the UI pass, so the task must first run off the
     * main thread for it to be set.
     */
    private Map infoMap;

    public RedTouchLoadTask(VipComicMainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SimpleBiMap redTouchUiByKey = VipComicMainFragmentActivity.getRedTouchUiByKey(this.activity);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            PluginRedTouchManager manager = VipComicMainFragmentActivity.getRedTouchManager(this.activity);
            if (manager == null) {
                return;
            }
            this.infoMap = manager.getRedTouchInfoMap(this.activity.pluginInterface, new ArrayList(redTouchUiByKey.keySet()));
            // With no manager or no map nothing is posted, and the tabs stay as they are.
            if (this.infoMap != null) {
                this.activity.runOnUiThread(this);
            }
            return;
        }
        Iterator iterator = redTouchUiByKey.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            RedAppInfo info = (RedAppInfo) this.infoMap.get(entry.getKey());
            // Tabs with no entry in the map keep their current red dot.
            if (info != null) {
                ((RedTouchUiEx) entry.getValue()).a(info);
            }
        }
    }
}
