/*
 * Key listener that closes the dialog when the back key is released.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.lanrinor.widget.VipComicDialog;

/**
 * The back key closes the dialog.
 */
public class VipComicDialogKeyListener implements DialogInterface.OnKeyListener {
    final VipComicDialog dialog;

    public VipComicDialogKeyListener(VipComicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the release of back is acted on; the press and all other keys return false, so
        // default handling still sees them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.dialog.dismiss();
            return true;
        }
        return false;
    }
}
