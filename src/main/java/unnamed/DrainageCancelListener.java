package unnamed;

import android.content.DialogInterface;

/**
 * The user declined the download: the dialog closes.
 */
public class DrainageCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the dialog; no download starts.
        dialog.dismiss();
    }
}
