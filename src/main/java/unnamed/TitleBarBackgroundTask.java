/*
 * Runs on the UI thread and changes the title bar background's alpha only when the top activity is
 * an RN page; any other top activity, a missing container or a container without a background
 * leaves everything as it was.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.lanrinor.app.VipComicPluginRuntime;
import com.lanrinor.rn.VipComicModule;
import com.lanrinor.rn.VipComicRNBaseActivity;

/**
 * Sets the alpha (0 to 255) of the RN page's title bar background, on the UI thread.
 */
public class TitleBarBackgroundTask implements Runnable {
    final VipComicModule module;
    final VipComicPluginRuntime runtime;
    final int alpha;

    public TitleBarBackgroundTask(VipComicModule module, VipComicPluginRuntime runtime, int alpha) {
        this.module = module;
        this.runtime = runtime;
        this.alpha = alpha;
    }

    @Override
    public void run() {
        if (this.runtime.mTopActivity instanceof VipComicRNBaseActivity) {
            FrameLayout container = VipComicRNBaseActivity.getTitleBarContainer((VipComicRNBaseActivity) this.runtime.mTopActivity);
            Drawable background = container == null ? null : container.getBackground();
            if (background != null) {
                // mutate() gives this view its own drawable state, so the alpha change does not
                // spread to other views sharing the same background; the clamp turns 300 into 255
                // and -5 into 0.
                background.mutate().setAlpha(Math.max(0, Math.min(this.alpha, 255)));
            }
        }
    }
}
