/*
 * Decline button of the reader's update prompt; isForce decides whether declining also ends
 * reading.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.content.DialogInterface;

/**
 * "暂不更新": a forced update leaves the reader, otherwise reading goes on.
 */
public class UpdateDialogNegativeListener implements DialogInterface.OnClickListener {
    final VipComicBaseReadingActivity activity;
    final boolean isForce;

    public UpdateDialogNegativeListener(VipComicBaseReadingActivity activity, boolean isForce) {
        this.activity = activity;
        this.isForce = isForce;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes in both cases, before any exit from the reader.
        dialog.dismiss();
        if (this.isForce) {
            this.activity.exitReading();
        }
    }
}
