package unnamed;

import android.view.View;

import com.lanrinor.widget.XTabBarView;

/**
 * A tap on a tab of the XTabBarView selects it with the sliding indicator; a tap on the selected
 * tab reports it reselected.
 */
public class XTabClickListener implements View.OnClickListener {
    final XTabBarView tabBar;
    final int index;

    public XTabClickListener(XTabBarView tabBar, int index) {
        this.tabBar = tabBar;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab already selected reports the same index as both old and new. With no
        // listener set, such a tap does nothing.
        if (this.tabBar.getSelectedTab() == this.index) {
            if (this.tabBar.tabChangeListener != null) {
                this.tabBar.tabChangeListener.onTabReselected(this.index, this.index);
            }
        } else {
            this.tabBar.setSelectedTab(this.index, true);
        }
    }
}
