/*
 * Closes the taken-down notice and leaves the reader.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.content.DialogInterface;

/**
 * The comic was taken down: confirming leaves the reader.
 */
public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final VipComicBaseReadingActivity activity;

    public ExitDialogClickListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before exitReading so it does not outlive the screen.
        dialog.dismiss();
        this.activity.exitReading();
    }
}
