package unnamed;

import com.lanrinor.activity.fragment.VipComicFavFragment;
import com.lanrinor.sso.VipComicBusinessObserver;

import java.util.List;

/**
 * Server answers for the favourites screen: a collections (15, 16) or history (23, 24) query ends
 * the refresh; a success, or a collect (13, 14) or clear (17, 18) reply, reloads the stored list.
 * A history page shorter than the page size means there is no more to page in.
 */
public class FavBusinessObserver extends VipComicBusinessObserver {
    final VipComicFavFragment fragment;

    public FavBusinessObserver(VipComicFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCmd13(Object param) {
        VipComicFavFragment.accessLoadLocalData(this.fragment);
    }

    @Override
    public void onCmd14(Object param) {
        VipComicFavFragment.accessLoadLocalData(this.fragment);
    }

    @Override
    public void onCmd15(Object param) {
        VipComicFavFragment.accessSetRefreshing(this.fragment, false);
        VipComicFavFragment.accessLoadLocalData(this.fragment);
    }

    @Override
    public void onCmd16(Object param) {
        // A failed collections query keeps the shown list; only the empty view is rechecked.
        VipComicFavFragment.accessSetRefreshing(this.fragment, false);
        VipComicFavFragment.accessUpdateEmptyView(this.fragment);
    }

    @Override
    public void onCmd17(Object param) {
        VipComicFavFragment.accessLoadLocalData(this.fragment);
    }

    @Override
    public void onCmd18(Object param) {
        VipComicFavFragment.accessLoadLocalData(this.fragment);
    }

    @Override
    public void onCmd23(Object param) {
        // A payload that is not a List counts as the last page. With a page size of 20, a page of
        // 12 items sets mNoMore and a page of 20 does not.
        this.fragment.mNoMore = !(param instanceof List) || ((List) param).size() < VipComicFavFragment.getPageSize(this.fragment);
        VipComicFavFragment.accessSetRefreshing(this.fragment, false);
        VipComicFavFragment.accessLoadLocalData(this.fragment);
    }

    @Override
    public void onCmd24(Object param) {
        // Same as onCmd16: a failed history query keeps the shown list.
        VipComicFavFragment.accessSetRefreshing(this.fragment, false);
        VipComicFavFragment.accessUpdateEmptyView(this.fragment);
    }
}
