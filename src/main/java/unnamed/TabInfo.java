package unnamed;

import com.lanrinor.activity.fragment.VipComicBaseFragment;
import com.lanrinor.redtouch.RedTouchUiEx;

/**
 * One tab of the main screen: its name, red touch key, fragment, red dot view, and whether the
 * fragment has been added. Type 1 holds a web fragment, type 2 the favourites fragment.
 */
public class TabInfo {
    /**
     * type never changes after construction. The other fields are filled in later and start null
     * or false.
     */
    public final int type;
    public String tabName;
    public String key;
    public VipComicBaseFragment fragment;
    public RedTouchUiEx redTouchUi;
    public boolean added;

    public TabInfo(int type) {
        this.type = type;
    }
}
