package unnamed;

import com.lanrinor.widget.VipComicMyComicItemAdapter;
import com.tencent.image.URLDrawable;

/**
 * Comic covers: the tag records the outcome (1 loaded, 2 failed) so a rebind knows the state, and
 * a loaded cover is redrawn.
 */
public class DrawableStateListener implements URLDrawable.URLDrawableListener {
    final VipComicMyComicItemAdapter adapter;

    public DrawableStateListener(VipComicMyComicItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadSuccessed(URLDrawable drawable) {
        // Tag 1 marks a loaded cover, and invalidateSelf redraws the views showing it. A failure
        // sets tag 2 and does not redraw.
        drawable.setTag(1);
        drawable.invalidateSelf();
    }

    @Override
    public void onLoadFialed(URLDrawable drawable, Throwable throwable) {
        drawable.setTag(2);
    }
}
