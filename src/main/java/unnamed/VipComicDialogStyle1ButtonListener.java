/*
 * Button listener for the gift dialog: with a gift id and a plugin runtime it asks business
 * handler 1 to claim that gift, then closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanrinor.sso.VipComicBusinessHandler;
import com.lanrinor.widget.VipComicDialog;

/**
 * Gift dialog: the button claims the gift the dialog offers, then closes the dialog.
 */
public class VipComicDialogStyle1ButtonListener implements View.OnClickListener {
    final VipComicDialog dialog;
    final Context context;

    public VipComicDialogStyle1ButtonListener(VipComicDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Without a gift id or a runtime the claim is skipped, but the dialog still closes.
        if (!TextUtils.isEmpty(this.dialog.giftId) && this.dialog.pluginRuntime != null) {
            ((VipComicBusinessHandler) this.dialog.pluginRuntime.getBusinessHandler(1)).getMyLevelGift(this.dialog.giftId);
        }
        this.dialog.dismiss();
    }
}
