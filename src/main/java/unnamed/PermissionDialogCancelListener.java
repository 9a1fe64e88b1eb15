package unnamed;

import android.content.DialogInterface;

/**
 * The user declined to grant the brightness permission: the dialog closes.
 */
public class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; no settings page is opened.
        dialog.dismiss();
    }
}
