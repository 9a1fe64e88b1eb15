/*
 * Handles cancellation of the edit dialog. It requests dismissal through the helper and then calls
 * onCancel on the helper's edit listener if one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.widget.barrage.VipComicBarrageEditHelper;

public class BarrageEditCancelListener implements DialogInterface.OnCancelListener
{
    final VipComicBarrageEditHelper helper;

    public BarrageEditCancelListener(VipComicBarrageEditHelper paramVipComicBarrageEditHelper)
    {
        this.helper = paramVipComicBarrageEditHelper;
    }

    @Override
    public void onCancel(DialogInterface paramDialogInterface)
    {
        // Dismissal is requested before the listener is told, in the same order as the
        // close-button path.
        VipComicBarrageEditHelper.requestDismiss(this.helper);
        if (VipComicBarrageEditHelper.getListener(this.helper) != null) {
            VipComicBarrageEditHelper.getListener(this.helper).onCancel();
        }
    }
}
