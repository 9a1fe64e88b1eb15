package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.content.DialogInterface;

/**
 * The share sheet was closed: any save still showing its progress dialog is dropped.
 */
public class ReaderDismissFinishListener implements DialogInterface.OnDismissListener {
    final VipComicBaseReadingActivity activity;

    public ReaderDismissFinishListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on any dismiss, by a choice or by back, so a save's progress dialog does not
        // outlive the sheet.
        VipComicBaseReadingActivity.dismissProgressDialogFor(this.activity);
    }
}
