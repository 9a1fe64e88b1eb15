/*
 * Dispatches messages for a loading view: what 1 refreshes the speed label from computeSpeed, what
 * 2 calls recordTraffic, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lanrinor.widget.media.MediaLoadingView;

public class MediaLoadingHandler extends Handler {
    final MediaLoadingView loadingView;

    /**
     * The implicit no-argument Handler constructor binds to the Looper of the thread that creates
     * this object, so both actions run on that thread.
     */
    public MediaLoadingHandler(MediaLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                loadingView.speedText.setText(loadingView.computeSpeed());
                break;
            case 2:
                loadingView.recordTraffic();
                break;
            default:
                break;
        }
    }
}
