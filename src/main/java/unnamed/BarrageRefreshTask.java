/*
 * Runnable that makes the observer activity's bottom bar refresh itself from its state, and does
 * nothing when there is no bottom bar.
 */
package unnamed;

class BarrageRefreshTask implements Runnable {

    final DanmuBusinessObserver observer;

    BarrageRefreshTask(DanmuBusinessObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        if (this.observer.activity.mBottomBar != null) {
            this.observer.activity.mBottomBar.updateFromState();
        }
    }
}
