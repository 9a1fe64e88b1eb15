/*
 * Handles a click on the edit panel's close control the same way as a dialog cancel. Dismissal is
 * requested first, then the edit listener receives onCancel.
 */
package unnamed;

import android.view.View;

import com.lanrinor.widget.barrage.VipComicBarrageEditHelper;

public class BarrageEditCloseClickListener implements View.OnClickListener
{
    final VipComicBarrageEditHelper helper;

    public BarrageEditCloseClickListener(VipComicBarrageEditHelper paramVipComicBarrageEditHelper)
    {
        this.helper = paramVipComicBarrageEditHelper;
    }

    @Override
    public void onClick(View paramView)
    {
        // The clicked view is not inspected, so any view wired to this listener ends the edit.
        VipComicBarrageEditHelper.requestDismiss(this.helper);
        // Like the cancel listener, this calls the edit listener only when one is set.
        if (VipComicBarrageEditHelper.getListener(this.helper) != null)
        {
            VipComicBarrageEditHelper.getListener(this.helper).onCancel();
        }
    }
}
