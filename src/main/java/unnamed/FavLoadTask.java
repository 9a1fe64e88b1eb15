package unnamed;

import com.lanrinor.activity.fragment.VipComicFavFragment;

/**
 * Shows the locally stored list first, then asks the server for it again from the start.
 */
public class FavLoadTask implements Runnable {
    final VipComicFavFragment fragment;

    public FavLoadTask(VipComicFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Local data is shown first, so the screen is filled before the server answers; true
        // queries from the start.
        VipComicFavFragment.accessLoadLocalData(this.fragment);
        VipComicFavFragment.accessQueryData(this.fragment, true);
    }
}
