/*
 * When the operator dialog is cancelled, dismisses it through the helper and then calls onCancel
 * on the helper's listener if one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.widget.media.DanmuOperatorHelper;

public class DanmuCancelListener implements DialogInterface.OnCancelListener
{
    final DanmuOperatorHelper helper;

    public DanmuCancelListener(DanmuOperatorHelper paramDanmuOperatorHelper)
    {
        this.helper = paramDanmuOperatorHelper;
    }

    @Override
    public void onCancel(DialogInterface paramDialogInterface)
    {
        // Dismissal comes before the listener is told.
        DanmuOperatorHelper.dismiss(this.helper);
        if (DanmuOperatorHelper.getListener(this.helper) != null) {
            DanmuOperatorHelper.getListener(this.helper).onCancel();
        }
    }
}
