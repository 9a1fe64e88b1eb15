package unnamed;

import com.lanrinor.widget.SectionDownloadInfoAdapter;
import com.tencent.image.URLDrawable;

/**
 * Section thumbnails: a loaded one is redrawn, a failed one keeps its placeholder and is logged.
 */
public class ThumbnailDrawableListener implements URLDrawable.URLDrawableListener {
    final SectionDownloadInfoAdapter adapter;

    public ThumbnailDrawableListener(SectionDownloadInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadSuccessed(URLDrawable drawable) {
        // The holder of the drawable is asked to redraw it with the loaded image.
        drawable.invalidateSelf();
    }

    @Override
    public void onLoadFialed(URLDrawable drawable, Throwable throwable) {
        // The failure is only logged. The drawable is not reloaded here.
        SectionDownloadInfoAdapter.callLogMessage(this.adapter, "thumbnail load failed " + drawable.getURL());
    }
}
