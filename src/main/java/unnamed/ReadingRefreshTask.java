package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;

/**
 * Same refresh as CacheRefreshTask, but the buy info request is gated on whether the pay list is
 * already ready.
 */
public class ReadingRefreshTask implements Runnable {

    final ComicReadStartUpDirector director;
    final VipComicReadingState state;

    public ReadingRefreshTask(ComicReadStartUpDirector director, VipComicReadingState state) {
        this.director = director;
        this.state = state;
    }

    @Override
    public void run() {
        this.state.loadRecommendIfNeeded();
        this.state.updateAd();
        if (!this.state.payListReady) {
            this.director.subscribeBuyInfo(this.state, null);
        }
    }
}
