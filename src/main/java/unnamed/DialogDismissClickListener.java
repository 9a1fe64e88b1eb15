/*
 * Dismisses the reader's share sheet when its cancel button is tapped.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.view.View;

/**
 * Cancel button of the share sheet.
 */
public class DialogDismissClickListener implements View.OnClickListener {
    final VipComicBaseReadingActivity activity;

    public DialogDismissClickListener(VipComicBaseReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The null check covers a share sheet that was never created; the getter is called again
        // for the dismiss.
        if (VipComicBaseReadingActivity.getShareSheet(this.activity) != null) {
            VipComicBaseReadingActivity.getShareSheet(this.activity).dismiss();
        }
    }
}
