/*
 * Broadcast receiver that turns a close-system-dialogs broadcast caused by the home key into a
 * call on the watcher's home-pressed listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrinor.screenshot.utils.VipComicHomeWatcher;

/**
 * Hears the system close-dialogs broadcast; its reason "homekey" means the home key was pressed.
 */
public class HomeKeyReceiver extends BroadcastReceiver {
    final VipComicHomeWatcher watcher;

    public HomeKeyReceiver(VipComicHomeWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) return;
        // A missing reason extra or a null listener drops the press; the listener is read twice,
        // once to check it and once to call it.
        if ("homekey".equals(intent.getStringExtra("reason")) && VipComicHomeWatcher.getListener(this.watcher) != null) {
            VipComicHomeWatcher.getListener(this.watcher).onHomePressed();
        }
    }
}
