/*
 * When the edit dialog is shown, brings up the soft keyboard for the input field, but only if the
 * color selector is not showing.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanrinor.widget.barrage.VipComicBarrageEditHelper;

public class BarrageEditShowListener implements DialogInterface.OnShowListener
{
    final VipComicBarrageEditHelper helper;

    public BarrageEditShowListener(VipComicBarrageEditHelper paramVipComicBarrageEditHelper)
    {
        this.helper = paramVipComicBarrageEditHelper;
    }

    @Override
    public void onShow(DialogInterface paramDialogInterface)
    {
        // While the color selector is visible, the keyboard is left closed.
        if (!VipComicBarrageEditHelper.getColorSelector(this.helper).isShowing()) {
            VipComicBarrageEditHelper.getInputMethodManager(this.helper).showSoftInput(VipComicBarrageEditHelper.getInputEditText(this.helper), 0);
        }
    }
}
