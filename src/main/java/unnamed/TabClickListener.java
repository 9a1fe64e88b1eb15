package unnamed;

import android.view.View;

import com.lanrinor.widget.VipComicMyTabBarView;

/**
 * A tap on a tab selects it with the sliding indicator.
 */
public class TabClickListener implements View.OnClickListener {
    final VipComicMyTabBarView tabBar;
    final int index;

    public TabClickListener(VipComicMyTabBarView tabBar, int index) {
        this.tabBar = tabBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The second argument, true, animates the move. index is fixed when the listener is built.
        this.tabBar.setSelectedTab(this.index, true);
    }
}
