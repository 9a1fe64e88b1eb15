package unnamed;

import com.lanrinor.widget.VipComicDialog;

/**
 * Once the background picture is on disk: puts it behind the dialog, shows the dialog and, when
 * asked, closes it after the display time.
 */
public class VipComicDialogBackgroundRunnable implements Runnable {
    final VipComicDialog dialog;

    public VipComicDialogBackgroundRunnable(VipComicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The background is applied before show, so the dialog does not appear without it.
        VipComicDialog.applyBackground(this.dialog, this.dialog.downloadPath);
        this.dialog.show();
        // If the dialog closes first, the dismiss listener removes this delayed dismiss.
        if (this.dialog.autoDismiss) {
            this.dialog.handler.postDelayed(this.dialog.dismissRunnable, this.dialog.displayDuration);
        }
    }
}
