package unnamed;

import android.content.DialogInterface;

import com.lanrinor.widget.VipComicDialog;

/**
 * However the dialog closes, the next one may show and a pending auto-dismiss is dropped.
 */
public class VipComicDialogDismissListener implements DialogInterface.OnDismissListener {
    final VipComicDialog dialog;

    public VipComicDialogDismissListener(VipComicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // shown is static, so it is shared by every instance.
        VipComicDialog.shown = false;
        // Drops a pending auto-dismiss so it cannot fire after the dialog is gone.
        this.dialog.handler.removeCallbacks(this.dialog.dismissRunnable);
    }
}
