package unnamed;

import com.lanrinor.redtouch.PluginRedTouchManager$PluginRedTouchObserver;

/**
 * Runs the observer's onRedTouchChanged on the thread it is posted to.
 */
public class RedTouchNotifyTask implements Runnable {
    final PluginRedTouchManager$PluginRedTouchObserver observer;

    public RedTouchNotifyTask(PluginRedTouchManager$PluginRedTouchObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        // Wrapping the call lets it be posted to another thread's queue.
        this.observer.onRedTouchChanged();
    }
}
