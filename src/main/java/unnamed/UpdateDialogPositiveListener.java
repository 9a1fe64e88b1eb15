/*
 * Accept button of the update prompt: it closes the prompt, tries to open the host app's store
 * page, and on a forced update leaves the reader whether or not the store opened.
 */
package unnamed;

import com.lanrinor.activity.reader.VipComicBaseReadingActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "现在更新": opens the app market page of the host, and leaves the reader on a forced update.
 */
public class UpdateDialogPositiveListener implements DialogInterface.OnClickListener {
    final VipComicBaseReadingActivity activity;
    final boolean isForce;

    public UpdateDialogPositiveListener(VipComicBaseReadingActivity activity, boolean isForce) {
        this.activity = activity;
        this.isForce = isForce;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Starting the store can fail, for example when no app handles the market scheme; the
        // exception is only printed, so the forced-exit step below still runs.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mobileqq"));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.isForce) {
            this.activity.exitReading();
        }
    }
}
