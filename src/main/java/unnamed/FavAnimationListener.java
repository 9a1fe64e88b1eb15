/*
 * Shows or hides both filter tab groups around the height animation. From 0 to 120 they show at
 * the start and stay visible. From 120 to 0 they stay visible while shrinking and hide only at the
 * end. From 120 to 40 nothing changes.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioGroup;

import com.lanrinor.activity.fragment.VipComicFavFragment;

/**
 * The filter tabs show before they open and hide after they have closed (to a height of 0).
 */
public class FavAnimationListener implements Animation.AnimationListener {
    final VipComicFavFragment fragment;
    final int from;
    final int to;

    public FavAnimationListener(VipComicFavFragment fragment, int from, int to) {
        this.fragment = fragment;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only a growing animation makes the tabs visible, before any height change is drawn.
        if (this.to > this.from) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only an animation that ends at 0 hides the tabs; shrinking to a non-zero height leaves
        // them shown.
        if (this.to == 0) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Applies the same visibility to the header and sticky groups, skipping whichever is null.
     */
    private void setVisibility(int visibility) {
        RadioGroup header = VipComicFavFragment.getHeaderTabGroup(this.fragment);
        if (header != null) {
            header.setVisibility(visibility);
        }
        RadioGroup sticky = VipComicFavFragment.getStickyTabGroup(this.fragment);
        if (sticky != null) {
            sticky.setVisibility(visibility);
        }
    }
}
