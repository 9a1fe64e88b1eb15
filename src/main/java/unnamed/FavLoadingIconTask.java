/*
 * Runnable that adds an animated loading drawable to the left of the fragment's title view and
 * stores it in the fragment, so later runs can see it.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.lanrinor.R;
import com.lanrinor.activity.fragment.VipComicFavFragment;

/**
 * Shows the spinning loading icon left of the title while a refresh runs; setRefreshing(false)
 * removes it again.
 */
public class FavLoadingIconTask implements Runnable {
    final VipComicFavFragment fragment;

    public FavLoadingIconTask(VipComicFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Nothing happens without a title view or when a loading drawable is already stored, so
        // repeated runs neither stack icons nor restart the animation.
        if (this.fragment.titleView == null || VipComicFavFragment.getLoadingDrawable(this.fragment) != null) {
            return;
        }
        Drawable drawable = this.fragment.getResources().getDrawable(R.drawable.comic_title_bar_loading_anim);
        VipComicFavFragment.setLoadingDrawable(this.fragment, drawable);
        // The gap between icon and text is 10 times the fragment's scale, truncated: at scale 2.75
        // it is 27 px.
        this.fragment.titleView.setCompoundDrawablePadding((int) (10 * this.fragment.scale));
        this.fragment.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Only drawables that implement Animatable are started; any other drawable shows as a
        // still image.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }
}
