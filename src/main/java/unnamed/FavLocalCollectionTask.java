package unnamed;

import com.lanrinor.activity.fragment.VipComicFavFragment;
import com.lanrinor.widget.VipComicHistoryLayout;

import java.util.List;

/**
 * On the main thread, fills the recent-history strip of the collection header with the stored
 * histories; none (null) empties it, and the strip's size change shows the empty tip.
 */
public class FavLocalCollectionTask implements Runnable {
    final VipComicFavFragment fragment;
    final List histories;

    public FavLocalCollectionTask(VipComicFavFragment fragment, List histories) {
        this.fragment = fragment;
        this.histories = histories;
    }

    @Override
    public void run() {
        VipComicHistoryLayout historyLayout = VipComicFavFragment.getHistoryLayout(this.fragment);
        // A null layout skips the update. Null histories are passed on as they are, which empties
        // the strip.
        if (historyLayout != null) {
            historyLayout.setData(this.histories);
        }
    }
}
