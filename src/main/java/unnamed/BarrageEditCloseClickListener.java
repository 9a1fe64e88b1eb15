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
        VipComicBarrageEditHelper.requestDismiss(this.helper);
        // Unlike the cancel listener, this calls the edit listener with no null check.
        VipComicBarrageEditHelper.getListener(this.helper).onCancel();
    }
}
