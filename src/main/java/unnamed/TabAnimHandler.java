/*
 * Drives either an XTabBarView or a VipComicMyTabBarView, whichever the constructor received; the
 * other field stays null and handleMessage branches on it. Each step adds STEP (0.1), so a full
 * slide from 0 takes about ten 16 ms steps, roughly 160 ms.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrinor.widget.VipComicMyTabBarView;
import com.lanrinor.widget.XTabBarView;

/**
 * Moves a tab bar's indicator from the old tab to the new one in steps of 16 ms. Message 0 starts
 * (or continues) the slide; for XTabBarView message 2 jumps to the end.
 */
public class TabAnimHandler extends Handler {
    private static final float STEP = 0.1f;
    final XTabBarView tabBar;
    final VipComicMyTabBarView myTabBar;

    public TabAnimHandler(XTabBarView view, Looper looper) {
        super(looper);
        this.tabBar = view;
        this.myTabBar = null;
    }

    public TabAnimHandler(VipComicMyTabBarView view, Looper looper) {
        super(looper);
        this.tabBar = null;
        this.myTabBar = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.tabBar != null) {
            // Any message other than 0, or progress already at 1, falls through to the finish.
            // Example: 0.95 becomes min(1, 1.05) = 1 and still schedules one more message, and
            // that message finishes the switch.
            if (msg.what == 0 && XTabBarView.getAnimProgress(this.tabBar) < 1.0f) {
                XTabBarView.setAnimProgress(this.tabBar, Math.min(1.0f, XTabBarView.getAnimProgress(this.tabBar) + STEP));
                this.tabBar.invalidate();
                sendEmptyMessageDelayed(0, 16);
                return;
            }
            XTabBarView.setAnimProgress(this.tabBar, 1.0f);
            XTabBarView.finishTabSwitch(this.tabBar);
            this.tabBar.invalidate();
            return;
        }
        // This branch ignores msg.what and compares the offset returned after the step with 1.
        if (VipComicMyTabBarView.addSlideOffset(this.myTabBar, STEP) < 1.0f) {
            this.myTabBar.invalidate();
            sendEmptyMessageDelayed(0, 16);
            return;
        }
        // Both indices are read before setSelectedTabIndex overwrites the selection, so the colors
        // of the old and new tab are refreshed. The offset then goes back to 0 for the next slide.
        int oldIndex = VipComicMyTabBarView.getSelectedTabOf(this.myTabBar);
        int newIndex = VipComicMyTabBarView.getTargetTab(this.myTabBar);
        VipComicMyTabBarView.refreshTabColors(this.myTabBar, oldIndex, newIndex);
        VipComicMyTabBarView.setSelectedTabIndex(this.myTabBar, newIndex);
        VipComicMyTabBarView.setSlideOffset(this.myTabBar, 0.0f);
        this.myTabBar.invalidate();
    }
}
