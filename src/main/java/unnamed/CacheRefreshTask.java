package unnamed;

import com.lanrinor.activity.reader.VipComicReadingState;
import com.lanrinor.activity.reader.startup.ComicReadStartUpDirector;

/**
 * After data arrives, refreshes recommendations and ads; the comic's buy info is requested only
 * when the data did not come from cache.
 */
public class CacheRefreshTask implements Runnable {

    final ComicReadStartUpDirector director;
    final VipComicReadingState state;
    final boolean fromCache;

    public CacheRefreshTask(ComicReadStartUpDirector director, VipComicReadingState state, boolean fromCache) {
        this.director = director;
        this.state = state;
        this.fromCache = fromCache;
    }

    @Override
    public void run() {
        this.state.loadRecommendIfNeeded();
        this.state.updateAd();
        if (!this.fromCache) {
            this.director.subscribeBuyInfo(this.state, null);
        }
    }
}
