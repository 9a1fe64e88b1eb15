/*
 * Gesture listener for the favourites fragment that handles only double taps, reading the
 * fragment's list view through a static accessor on each tap.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanrinor.activity.fragment.VipComicFavFragment;
import com.lanrinor.widget.VipComicSwipeListView;

/**
 * A double tap on the title bar scrolls the list back to the top.
 */
public class FavGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VipComicFavFragment fragment;

    public FavGestureListener(VipComicFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // The list may be null, and a list already at position 0 is left alone even if its first
        // row is partly scrolled off; the tap is consumed either way.
        VipComicSwipeListView listView = VipComicFavFragment.getListView(this.fragment);
        if (listView != null && listView.getFirstVisiblePosition() > 0) {
            listView.setSelection(0);
        }
        return true;
    }
}
