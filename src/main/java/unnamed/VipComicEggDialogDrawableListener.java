package unnamed;

import com.lanrinor.widget.VipComicEggDialog;
import com.tencent.image.URLDrawable;

/**
 * The egg picture is shown once it has loaded; a failed load shows nothing.
 */
public class VipComicEggDialogDrawableListener implements URLDrawable.URLDrawableListener {
    final VipComicEggDialog dialog;

    public VipComicEggDialogDrawableListener(VipComicEggDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadSuccessed(URLDrawable drawable) {
        // Runs once loading has finished, so the picture is shown only when it is ready.
        this.dialog.showImage(drawable);
    }

    /**
     * A failed load leaves the dialog without a picture, and nothing is reloaded.
     */
    @Override
    public void onLoadFialed(URLDrawable drawable, Throwable throwable) {
    }
}
