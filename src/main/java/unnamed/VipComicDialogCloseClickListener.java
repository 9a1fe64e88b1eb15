/*
 * Click listener for the dialog's close button; it closes through dismiss, the same path the back
 * key and the auto-close timer take.
 */
package unnamed;

import android.view.View;

import com.lanrinor.widget.VipComicDialog;

/**
 * The close button closes the dialog.
 */
public class VipComicDialogCloseClickListener implements View.OnClickListener {
    final VipComicDialog dialog;

    public VipComicDialogCloseClickListener(VipComicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
