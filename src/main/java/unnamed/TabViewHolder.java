package unnamed;

import android.widget.TextView;

import com.lanrinor.widget.VipComicMyTabBarView;

/**
 * Views of one tab, kept in the tab view's tag.
 */
public class TabViewHolder {
    final VipComicMyTabBarView tabBar;
    public TextView titleView;
    public TextView messageView;

    /**
     * The text views start null and are set by the code that builds the tab.
     */
    public TabViewHolder(VipComicMyTabBarView tabBar) {
        this.tabBar = tabBar;
    }
}
