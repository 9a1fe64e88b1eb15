/*
 * Timer task that, on each run, sends empty message 1 to the loading view's handler, the code
 * MediaLoadingHandler uses for refreshing the speed text.
 */
package unnamed;

import com.lanrinor.widget.media.MediaLoadingView;

import java.util.TimerTask;

public class LoadingTimerTask extends TimerTask {
    final MediaLoadingView loadingView;

    public LoadingTimerTask(MediaLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        loadingView.handler.sendEmptyMessage(1);
    }
}
