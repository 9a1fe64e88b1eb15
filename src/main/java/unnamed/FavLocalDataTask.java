package unnamed;

import com.lanrinor.activity.fragment.VipComicFavFragment;
import com.lanrinor.widget.VipComicMyComicItemAdapter;

import java.util.List;

/**
 * On the main thread, shows the locally loaded items in the list; a null list leaves the items as
 * they are. The empty view follows either way.
 */
public class FavLocalDataTask implements Runnable {
    final VipComicFavFragment fragment;
    final List results;

    public FavLocalDataTask(VipComicFavFragment fragment, List results) {
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void run() {
        VipComicMyComicItemAdapter adapter = VipComicFavFragment.getItemAdapter(this.fragment);
        // A null result keeps the shown items, so a failed local load does not blank the list. The
        // empty view is rechecked in both cases.
        if (adapter != null && this.results != null) {
            adapter.replaceItems(this.results);
        }
        VipComicFavFragment.accessUpdateEmptyView(this.fragment);
    }
}
