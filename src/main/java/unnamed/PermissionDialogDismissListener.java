package unnamed;

import android.content.DialogInterface;

import com.lanrinor.utils.VipComicUtils;

/**
 * Once the brightness permission dialog is closed, a later brightness change may ask again.
 */
public class PermissionDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismiss fires however the dialog closes, by either button or by back, so the flag is
        // always cleared.
        VipComicUtils.getPermissionDialogShown().set(false);
    }
}
