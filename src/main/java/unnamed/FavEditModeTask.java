package unnamed;

import com.lanrinor.activity.fragment.VipComicFavFragment;

/**
 * After a delete: a delete confirmed from the delete dialog leaves edit mode; the empty view
 * follows the remaining items.
 */
public class FavEditModeTask implements Runnable {
    final VipComicFavFragment fragment;
    final boolean isDelMenu;

    public FavEditModeTask(VipComicFavFragment fragment, boolean isDelMenu) {
        this.fragment = fragment;
        this.isDelMenu = isDelMenu;
    }

    @Override
    public void run() {
        // Only a delete confirmed from the dialog leaves edit mode, and only if edit mode is still
        // on. Other deletes keep edit mode open.
        if (this.isDelMenu && VipComicFavFragment.accessIsEditMode(this.fragment)) {
            VipComicFavFragment.accessExitEditMode(this.fragment);
        }
        VipComicFavFragment.accessUpdateEmptyView(this.fragment);
    }
}
