package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lanrinor.Manager.VipComicManager;
import com.lanrinor.widget.VipComicDialog;

/**
 * A tap on the picture dialog opens its link, if it has one, and closes the dialog.
 */
public class VipComicDialogLayoutClickListener implements View.OnClickListener {
    final VipComicDialog dialog;

    public VipComicDialogLayoutClickListener(VipComicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // openUrl needs an Activity. From another context the link is skipped, but the dialog
        // still closes.
        if (!TextUtils.isEmpty(this.dialog.gotoUrl) && v.getContext() instanceof Activity) {
            VipComicManager.openUrl((Activity) v.getContext(), this.dialog.gotoUrl);
        }
        this.dialog.dismiss();
    }
}
