package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrinor.redtouch.PluginRedTouchManager;

/**
 * On each red-point push, marks the manager changed and tells its observers.
 */
public class RedPointPushReceiver extends BroadcastReceiver {
    final PluginRedTouchManager manager;

    public RedPointPushReceiver(PluginRedTouchManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Marked changed first, then observers are told; every push notifies, whatever the intent
        // holds.
        PluginRedTouchManager.markChanged(this.manager);
        this.manager.notifyObservers();
    }
}
