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
        VipComicBarrageEditHelper.dismiss(this.helper);
        // The edit listener may be unset here, so it is checked before onCancel.
        if (VipComicBarrageEditHelper.getEditListener(this.helper) != null) {
            VipComicBarrageEditHelper.getEditListener(this.helper).onCancel();
        }
    }
}
