/*
 * Handles the cancel button of the mobile data dialog: dismisses and forgets the activity's
 * dialog, then sets actionEnabled back to true so the action can be used again.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.activity.VipComicMyDownloadBySectionActivity;
import com.tencent.mobileqq.utils.QQCustomDialog;

public class MobileDataCancelListener implements android.content.DialogInterface.OnClickListener {
    final VipComicMyDownloadBySectionActivity activity;

    public MobileDataCancelListener(VipComicMyDownloadBySectionActivity vipcomicmydownloadbysectionactivity) {
        activity = vipcomicmydownloadbysectionactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        VipComicMyDownloadBySectionActivity.getDialog(activity).dismiss();
        VipComicMyDownloadBySectionActivity.setDialog(activity, (QQCustomDialog) null);
        // The confirm listener sets this flag to false once downloads start; cancelling turns it
        // back on.
        activity.actionEnabled = true;
    }
}
