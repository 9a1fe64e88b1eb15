/*
 * Runs on every dismissal of the reader's update prompt, whichever way it closed, and undoes the
 * state the prompt set up.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.content.DialogInterface;

/**
 * The update prompt closed: another may open later, and the list takes touches again.
 */
public class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {
    final VipComicBaseReadingActivity activity;
    final boolean isForce;

    public UpdateDialogDismissListener(VipComicBaseReadingActivity activity, boolean isForce) {
        this.activity = activity;
        this.isForce = isForce;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clearing the flag lets the activity show another update prompt later.
        VipComicBaseReadingActivity.setHasUpdateDialog(this.activity, false);
        // The list view may be null; when present, its touch handling is turned back on.
        if (this.activity.mScrollListView != null) {
            this.activity.mScrollListView.setTouchEventEnabled(true);
        }
    }
}
