package unnamed;

import com.lanrinor.activity.fragment.VipComicFavFragment;

/**
 * The adapter's data changed: the empty view and the edit button follow it.
 */
public class FavRefreshTask implements Runnable {
    final VipComicFavFragment fragment;

    public FavRefreshTask(VipComicFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The empty view is rechecked after every data change, whether items were added or
        // removed.
        VipComicFavFragment.accessUpdateEmptyView(this.fragment);
    }
}
