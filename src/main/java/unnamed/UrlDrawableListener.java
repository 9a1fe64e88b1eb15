package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import com.tencent.image.URLDrawable;

/**
 * Recommend covers: a loaded cover is redrawn, a failed one keeps its placeholder.
 */
public class UrlDrawableListener implements URLDrawable.URLDrawableListener {
    final VipComicBaseReadingActivity activity;

    public UrlDrawableListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSuccessed(URLDrawable drawable) {
        // The cover redraws with the loaded image.
        drawable.invalidateSelf();
    }

    /**
     * Failures are ignored, and nothing is reloaded here.
     */
    @Override
    public void onLoadFialed(URLDrawable drawable, Throwable throwable) {
    }
}
