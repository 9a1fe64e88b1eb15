package unnamed;

import com.lanrinor.activity.fragment.VipComicFavFragment;

/**
 * A refresh that got no answer within 30 s is ended, so the loading state clears.
 */
public class FavRefreshTimeoutTask implements Runnable {
    final VipComicFavFragment fragment;

    public FavRefreshTimeoutTask(VipComicFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The refresh ends whether or not an answer came, with the same two calls as a failed
        // server reply.
        VipComicFavFragment.accessSetRefreshing(this.fragment, false);
        VipComicFavFragment.accessUpdateEmptyView(this.fragment);
    }
}
