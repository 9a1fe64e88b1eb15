package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.react.bridge.Arguments;
import com.lanrinor.rn.VipComicRNBaseActivity;
import com.tencent.bitapp.manager.BitAppInstanceManager;

/**
 * A double tap on the title tells the page's JS ("titleBarDoubleTap"), which scrolls back to the
 * top.
 */
public class RNDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final VipComicRNBaseActivity activity;

    public RNDoubleTapListener(VipComicRNBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        BitAppInstanceManager instance = BitAppInstanceManager.getInstance();
        // Without an instance the tap is still consumed, but no event goes to JS.
        if (instance != null) {
            this.activity.emitEvent(instance.getCurrentReactContext(), "titleBarDoubleTap", Arguments.createMap());
        }
        // True marks the double tap as handled even when no event was sent.
        return true;
    }
}
