package unnamed;

import android.view.View;

import com.lanrinor.widget.VipComicFavDialog;

/**
 * A tap on the message beside the check box toggles the box.
 */
public class VipComicFavDialogMessageClickListener implements View.OnClickListener {
    final VipComicFavDialog dialog;

    public VipComicFavDialogMessageClickListener(VipComicFavDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The message acts as a larger touch target for the box. toggle flips the box's state just
        // as a tap on the box would.
        this.dialog.checkBox.toggle();
    }
}
