package unnamed;

import com.lanrinor.widget.VipComicDialog;

/**
 * Closes the dialog when its display time is over.
 */
public class VipComicDialogDismissRunnable implements Runnable {
    final VipComicDialog dialog;

    public VipComicDialogDismissRunnable(VipComicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Posted with displayDuration as its delay, and only when autoDismiss is set.
        this.dialog.dismiss();
    }
}
