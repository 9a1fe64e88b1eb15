package unnamed;

import com.lanrinor.activity.fragment.VipComicMainFragmentActivity;
import com.lanrinor.rn.VipComicRNUtils;

/**
 * Deferred start-up work: preloads the RN bundle (id 27, version 1) the RN pages open with.
 */
public class MainDelayedTask implements Runnable {
    final VipComicMainFragmentActivity activity;

    public MainDelayedTask(VipComicMainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This is skipped once the activity is finishing, so no preload starts for a screen that
        // is closing.
        if (!this.activity.isFinishing()) {
            VipComicRNUtils.preloadRN(this.activity.pluginRuntime, 27, 1);
        }
    }
}
