package unnamed;

class BarrageRefreshTask implements Runnable {

    final ReaderBusinessObserver observer;

    BarrageRefreshTask(ReaderBusinessObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        if (this.observer.activity.bottomBar != null) {
            this.observer.activity.bottomBar.refreshBarrage();
        }
    }
}
