/*
 * Button listener for the link dialog: it opens the dialog's link through the manager when it can,
 * then closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.widget.VipComicDialog;

/**
 * Link dialog: the button opens the dialog's link, then closes the dialog.
 */
public class VipComicDialogStyle2ButtonListener implements View.OnClickListener {
    final VipComicDialog dialog;
    final Context context;

    public VipComicDialogStyle2ButtonListener(VipComicDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Opening a link needs an Activity; with another context type, or an empty link, the
        // button only closes the dialog.
        if (!TextUtils.isEmpty(this.dialog.gotoUrl) && this.context instanceof Activity) {
            VipComicManager.openUrl((Activity) this.context, this.dialog.gotoUrl);
        }
        this.dialog.dismiss();
    }
}
