package unnamed;

import com.lanrinor.activity.fragment.VipComicMainFragmentActivity;
import com.lanrinor.redtouch.PluginRedTouchManager$PluginRedTouchObserver;
import com.tencent.mobileqq.app.ThreadManager;

/**
 * When the host pushes new red dots, loads them again for the main screen's tabs.
 */
public class MainRedTouchObserver extends PluginRedTouchManager$PluginRedTouchObserver {
    final VipComicMainFragmentActivity activity;

    public MainRedTouchObserver(VipComicMainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRedTouchChanged() {
        // Each change posts a fresh load task, so the callback returns at once and back-to-back
        // changes each trigger a load.
        ThreadManager.post(new RedTouchLoadTask(this.activity), null, false);
    }
}
