/*
 * Dismisses the activity's current dialog when its cancel button is pressed and clears the
 * activity's stored reference to it, so a later dialog can be created fresh.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class ClearDownloadCancelListener implements DialogInterface.OnClickListener {
    final VipComicMyDownloadBySectionActivity activity;

    public ClearDownloadCancelListener(VipComicMyDownloadBySectionActivity Vipcomicmydownloadbysectionactivity) {
        activity = Vipcomicmydownloadbysectionactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // getDialog must return a live dialog here; a null would throw before the stored reference
        // is reset.
        VipComicMyDownloadBySectionActivity.getDialog(activity).dismiss();
        VipComicMyDownloadBySectionActivity.setDialog(activity, (QQCustomDialog) null);
    }
}
