package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.fragment.VipComicFavFragment;

/**
 * Both buttons of the delete dialog: "delete" deletes the selected items, "cancel" only closes
 * the dialog.
 */
public class FavDeleteDialogListener implements DialogInterface.OnClickListener {
    final VipComicFavFragment fragment;

    public FavDeleteDialogListener(VipComicFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button deletes. Cancel and any other button do nothing here, and the
        // dialog closes on its own.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            VipComicFavFragment.accessDeleteSelected(this.fragment, true);
        }
    }
}
