/*
 * Click listener for the favourite dialog's close button; it only dismisses and leaves the check
 * box state as it is.
 */
package unnamed;

import android.view.View;

import com.lanrinor.widget.VipComicFavDialog;

/**
 * The close button dismisses the dialog.
 */
public class VipComicFavDialogCloseClickListener implements View.OnClickListener {
    final VipComicFavDialog dialog;

    public VipComicFavDialogCloseClickListener(VipComicFavDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
